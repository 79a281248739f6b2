// Stand-in for B4A's EditTextWrapper: an EditText that raises _focuschanged.
package anywheresoftware.b4a.objects;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;

	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new EditText(ba.context));
		super.innerInitialize(ba, eventName, true);
		final EditText v = getObject();
		// Only _focuschanged is wired in this stub; B4A's EditText also raises _textchanged and
		// _enterpressed.
		if (ba.subExists(eventName + "_focuschanged")) {
			v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View x, boolean hasFocus) {
					ba.raiseEvent(v, eventName + "_focuschanged", hasFocus);
				}
			});
		}
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setPasswordMode(boolean value) {
		getObject().setTransformationMethod(value ? PasswordTransformationMethod.getInstance() : null);
	}
}
