// Stand-in for B4A's IME library object: the custom input filter of an EditText.
package anywheresoftware.b4a.objects;

import android.text.method.NumberKeyListener;
import android.widget.EditText;

public class IME {
	/**
	 * The event name is ignored in this stub, while B4A's IME library raises its HeightChanged and
	 * HandleAction events under that name.
	 */
	public void Initialize(String EventName) {
	}

	public void SetCustomFilter(EditText EditText, final int DefaultInputType, final String AcceptedCharacters) {
		EditText.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return AcceptedCharacters.toCharArray();
			}

			@Override
			public int getInputType() {
				return DefaultInputType;
			}
		});
	}
}
