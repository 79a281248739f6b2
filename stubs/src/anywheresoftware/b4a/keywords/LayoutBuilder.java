// Stand-in for B4A's LayoutBuilder: loads a layout (src/main/assets/<name>.bal, JSON) into an activity or panel, binds its views, runs its designer script.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {
	private static double scale = 1;
	private static int layoutWidth, layoutHeight;

	public static class ViewWrapperAndAnchor {
		public final View view;

		public ViewWrapperAndAnchor(View view) {
			this.view = view;
		}
	}

	/** Loads the layout into parent (an activity's BALayout, a panel, a page): its views raise their events through ba. */
	public static void loadLayout(String file, BA ba, ViewGroup parent) throws Exception {
		String name = file.toLowerCase(BA.cul).replaceAll("\\.bal$", "");
		JSONArray views;
		try (InputStream in = ba.context.getAssets().open(name + ".bal")) {
			views = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("views");
		}
		int width = ViewWrapper.sizeOf(parent, true), height = ViewWrapper.sizeOf(parent, false);
		Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
		HashMap<String, ViewGroup> containers = new HashMap<String, ViewGroup>();
		LinkedHashMap<String, ViewWrapperAndAnchor> all = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = 0; i < views.length(); i++) {
			JSONObject o = views.getJSONObject(i);
			String vname = o.getString("name"), type = o.getString("type");
			ViewGroup into = o.optString("parent").length() == 0 ? parent : containers.get(o.getString("parent").toLowerCase(BA.cul));
			BALayout.LayoutParams lp = new BALayout.LayoutParams(size(o.opt("left"), width, height), size(o.opt("top"), width, height),
					size(o.opt("width"), width, height), size(o.opt("height"), width, height));
			Object wrapper;
			View v;
			if (type.equals("CustomView")) {
				PanelWrapper base = new PanelWrapper();
				base.Initialize(ba, "");
				v = base.getObject();
				into.addView(v, lp);
				LabelWrapper lbl = new LabelWrapper();
				lbl.Initialize(ba, "");
				apply(o, lbl.getObject());
				// The props map reaches _designercreateview empty in this stub, unlike B4A, which
				// fills it with the view's designer properties.
				Map props = new Map();
				props.Initialize();
				Class<?> c = Class.forName(ba.packageName + "." + o.getString("class"));
				wrapper = c.getDeclaredConstructor().newInstance();
				for (Method m : c.getMethods())
					if (m.getName().equals("_initialize"))
						m.invoke(wrapper, ba, null, vname);
				c.getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, Map.class).invoke(wrapper, base, lbl, props);
			} else {
				Class<?> c;
				try {
					c = Class.forName("anywheresoftware.b4a.objects." + type + "Wrapper");
				} catch (ClassNotFoundException e) {
					c = Class.forName("anywheresoftware.b4a.objects." + type);
				}
				wrapper = c.getDeclaredConstructor().newInstance();
				c.getMethod("Initialize", BA.class, String.class).invoke(wrapper, ba, vname);
				v = (View) ((AbsObjectWrapper<?>) wrapper).getObject();
				into.addView(v, lp);
				apply(o, v);
				if (v instanceof ScrollView)
					containers.put(vname.toLowerCase(BA.cul), (ViewGroup) ((ScrollView) v).getChildAt(0));
				else if (v instanceof ViewGroup)
					containers.put(vname.toLowerCase(BA.cul), (ViewGroup) v);
			}
			all.put(vname.toLowerCase(BA.cul), new ViewWrapperAndAnchor(v));
			bind(module, vname, wrapper, v);
		}
		try {
			Method script = Class.forName(ba.packageName + ".designerscripts.LS_" + name).getMethod("LS_general", LinkedHashMap.class, int.class, int.class,
					float.class);
			layoutWidth = width;
			layoutHeight = height;
			script.invoke(null, all, width, height, BALayout.getDeviceScale());
		} catch (ClassNotFoundException e) {
			// this layout has no designer script
		}
	}

	/** A number is dip; "N%x" / "N%y" is percent of the loading parent's width / height. */
	private static int size(Object value, int width, int height) {
		String s = String.valueOf(value);
		if (s.endsWith("%x"))
			return (int) (Double.parseDouble(s.substring(0, s.length() - 2)) / 100 * width);
		if (s.endsWith("%y"))
			return (int) (Double.parseDouble(s.substring(0, s.length() - 2)) / 100 * height);
		return (int) (Double.parseDouble(s) * Common.Density);
	}

	private static void apply(JSONObject o, View v) {
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			if (o.has("text"))
				t.setText(o.optString("text"));
			if (o.has("hint"))
				t.setHint(o.optString("hint"));
			if (o.has("textSize"))
				t.setTextSize((float) o.optDouble("textSize"));
			if (o.has("textColor"))
				t.setTextColor((int) Long.parseLong(o.optString("textColor").substring(1), 16));
			if (o.optBoolean("password") && v instanceof EditText)
				t.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
		}
		if (o.has("color"))
			v.setBackgroundColor((int) Long.parseLong(o.optString("color").substring(1), 16));
		if (!o.optBoolean("visible", true))
			v.setVisibility(View.GONE);
	}

	/** Sets the module's (activity's or class instance's) field _name to the view's wrapper, as its own type when the field wants another. */
	@SuppressWarnings("unchecked")
	private static void bind(Object module, String name, Object wrapper, View v) throws Exception {
		if (module == null)
			return;
		Field f;
		try {
			f = module.getClass().getField("_" + name.toLowerCase(BA.cul));
		} catch (NoSuchFieldException e) {
			return;
		}
		if (!f.getType().isInstance(wrapper) && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
			wrapper = f.getType().getDeclaredConstructor().newInstance();
			((AbsObjectWrapper<Object>) wrapper).setObject(v);
		}
		f.set(module, wrapper);
	}

	public static void setScaleRate(double rate) {
		scale = 1 + rate * ((layoutWidth + layoutHeight) / (750 * Common.Density) - 1);
	}

	/** Scales every view's place, size and text size by the rate set last. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor a : views.values()) {
			View v = a.view;
			if (v.getLayoutParams() instanceof BALayout.LayoutParams) {
				BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
				lp.left = (int) (lp.left * scale);
				lp.top = (int) (lp.top * scale);
				lp.width = (int) (lp.width * scale);
				lp.height = (int) (lp.height * scale);
				v.requestLayout();
			}
			if (v instanceof TextView)
				((TextView) v).setTextSize((float) (((TextView) v).getTextSize() / v.getResources().getDisplayMetrics().scaledDensity * scale));
		}
	}
}
