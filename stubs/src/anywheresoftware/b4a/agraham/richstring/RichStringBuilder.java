// Stand-in for agraham's RichString library: RichStringBuilder.RichString (a Spannable text).
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

public class RichStringBuilder {
	public static class RichString {
		private SpannableString text;

		public void Initialize(CharSequence Text) {
			text = new SpannableString(Text);
		}

		// End is the index of the last character struck through
		public void Strikethrough(int Start, int End) {
			text.setSpan(new StrikethroughSpan(), Start, Math.min(End + 1, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		public CharSequence getObject() {
			return text;
		}
	}
}
