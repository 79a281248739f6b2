// Stand-in for B4A's EditTextWrapper: an EditText that raises _textchanged, _enterpressed and _focuschanged.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;

	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new EditText(ba.context));
		super.innerInitialize(ba, eventName, true);
		final EditText v = getObject();
		if (ba.subExists(eventName + "_textchanged")) {
			v.addTextChangedListener(new TextWatcher() {
				private String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(v, eventName + "_textchanged", old, s.toString());
				}
			});
		}
		if (ba.subExists(eventName + "_enterpressed")) {
			v.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView t, int actionId, KeyEvent event) {
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
						return true;
					ba.raiseEvent(v, eventName + "_enterpressed");
					return false;
				}
			});
		}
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
