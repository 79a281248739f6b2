// Stand-in for B4A's TypefaceWrapper (the Typeface keyword): Android's typefaces and fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	public static final int STYLE_BOLD = Typeface.BOLD;

	/** An empty name (a hidden one) gives Android's default typeface. */
	public static Typeface LoadFromAssets(String name) {
		return name.length() == 0 ? Typeface.DEFAULT : Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
	}

	public static Typeface CreateNew(Typeface typeface, int style) {
		return Typeface.create(typeface, style);
	}
}
