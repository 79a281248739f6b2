// Stand-in for B4A's Gravity keyword: android.view.Gravity's values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT, TOP = android.view.Gravity.TOP,
			BOTTOM = android.view.Gravity.BOTTOM, CENTER = android.view.Gravity.CENTER,
			CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
}
