// Stand-in for B4A's StringUtils library object (text measuring through android.text.StaticLayout).
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView TextView, CharSequence Text) {
		int w = Math.max(0, ViewWrapper.sizeOf(TextView, true) - TextView.getPaddingLeft() - TextView.getPaddingRight());
		return new StaticLayout(Text, TextView.getPaint(), w, Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getHeight();
	}
}
