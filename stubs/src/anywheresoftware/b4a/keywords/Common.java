// Stand-in for B4A's Common: the language keywords (starting modules, calling their subs, dialogs, bitmaps, sizes, values).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String QUOTE = "\"", CRLF = "\n";
	public static final float Density = Resources.getSystem().getDisplayMetrics().density;
	public static final File File = new File();
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final Bit Bit = new Bit();
	public static final Regex Regex = new Regex();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final ApplicationWrapper Application = new ApplicationWrapper();

	public static class ApplicationWrapper {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}

		// the manifest's android:versionCode / android:versionName
		public static int getVersionCode() throws android.content.pm.PackageManager.NameNotFoundException {
			return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		}

		public static String getVersionName() throws android.content.pm.PackageManager.NameNotFoundException {
			return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return (ba.processBA == null ? ba : ba.processBA).lastException;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance();
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		return f.format(number);
	}

	@SuppressWarnings("unchecked")
	public static <T> List ArrayToList(T[] array) {
		List l = new List();
		l.setObject((java.util.List<Object>) Arrays.asList((Object[]) array));
		return l;
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	private static BALayout layoutOf(BA ba) {
		if (ba.vg != null)
			return ba.vg;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.vg;
	}

	/** Percent of the activity's width. */
	public static int PerXToCurrent(float percentage, BA ba) {
		BALayout vg = layoutOf(ba);
		return (int) (percentage / 100 * (vg == null ? Resources.getSystem().getDisplayMetrics().widthPixels : ViewWrapper.sizeOf(vg, true)));
	}

	/** Percent of the activity's height. */
	public static int PerYToCurrent(float percentage, BA ba) {
		BALayout vg = layoutOf(ba);
		return (int) (percentage / 100 * (vg == null ? Resources.getSystem().getDisplayMetrics().heightPixels : ViewWrapper.sizeOf(vg, false)));
	}

	private static Activity activityOf(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	private static Intent intentOf(BA ba, Object target) throws ClassNotFoundException {
		if (target instanceof Intent)
			return (Intent) target;
		if (target instanceof IntentWrapper)
			return ((IntentWrapper) target).getObject();
		return new Intent(ba.context, moduleClass(ba, target));
	}

	private static Class<?> moduleClass(BA ba, Object module) throws ClassNotFoundException {
		return module instanceof Class ? (Class<?>) module : Class.forName(ba.packageName + "." + String.valueOf(module).toLowerCase(BA.cul));
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i = intentOf(ba, activity);
		Context c = ba.activity != null ? ba.activity : ba.context;
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(intentOf(ba, service));
	}

	/** The BA that runs the module's subs (a module's processBA, a class instance's own BA), or null. */
	private static BA targetOf(BA ba, Object component) throws ClassNotFoundException {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		try {
			return (BA) moduleClass(ba, component).getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/** Whether the target takes calls now: a class instance always, a service while it runs, an activity while in front. */
	private static boolean ready(BA t, Object component) {
		if (component instanceof B4AClass)
			return true;
		return t.context instanceof Service ? t.service != null : !t.sharedProcessBA.isActivityPaused;
	}

	private static Object callSub(BA ba, Object component, String sub, Object... args) throws ClassNotFoundException {
		BA t = targetOf(ba, component);
		if (t == null || !ready(t, component))
			return null;
		return t.raiseEvent2(null, true, sub, false, args);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws ClassNotFoundException {
		return callSub(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		callSubDelayed(ba, component, sub, argument);
	}

	/** Calls the sub from the main looper; a service that is not running gets it after its Service_Start, an activity in the background when it resumes. */
	private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					BA t = targetOf(ba, component);
					if (t != null && ready(t, component)) {
						t.raiseEvent2(null, true, sub, false, args);
						return;
					}
					Class<?> cls = moduleClass(ba, component);
					if (Service.class.isAssignableFrom(cls)) {
						BA.addWaiting(cls.getName(), this);
						ba.context.startService(new Intent(ba.context, cls));
					} else if (t != null) {
						BA.addWaiting(cls.getName(), this);
					}
				} catch (ClassNotFoundException e) {
					throw BA.unchecked(e);
				}
			}
		});
	}

	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					sub.resume(ba, null);
				} catch (Exception e) {
					throw BA.unchecked(e);
				}
			}
		}, milliseconds);
	}

	/**
	 * Returns as soon as the dialog is shown, while B4A's Msgbox is modal and waits for the user
	 * to close it. Without an activity, this stub logs the title and message instead of showing
	 * anything.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Activity a = activityOf(ba);
		if (a == null) {
			BA.LogInfo(title + ": " + message);
			return;
		}
		Msgbox.show(new AlertDialog.Builder(a).setTitle(title).setMessage(message).setPositiveButton("OK", null).create());
	}

	/** Shows the dialog and answers DialogResponse.CANCEL at once (the host cannot wait), unless a test set Msgbox.nextAnswer. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		if (Msgbox.nextAnswer != null) {
			int r = Msgbox.nextAnswer;
			Msgbox.nextAnswer = null;
			return r;
		}
		Activity a = activityOf(ba);
		if (a == null)
			return DialogResponse.CANCEL;
		AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, null);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, null);
		if (negative.length() > 0)
			b.setNegativeButton(negative, null);
		if (icon != null)
			b.setIcon(new BitmapDrawable(a.getResources(), icon));
		Msgbox.show(b.create());
		return DialogResponse.CANCEL;
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Activity a = activityOf(ba);
		if (a == null)
			return;
		ProgressDialog d = new ProgressDialog(a);
		d.setMessage(text);
		d.setCancelable(cancelable);
		d.show();
		Msgbox.progressDialog = d;
	}

	public static void ProgressDialogHide() {
		if (Msgbox.progressDialog != null) {
			Msgbox.progressDialog.dismiss();
			Msgbox.progressDialog = null;
		}
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** An empty (hidden) name gives no image. */
	private static Bitmap decode(String dir, String name, BitmapFactory.Options options) throws IOException {
		if (name.length() == 0)
			return null;
		try (InputStream in = File.open(dir, name)) {
			return BitmapFactory.decodeStream(in, null, options);
		}
	}

	private static BitmapWrapper wrap(Bitmap b) {
		BitmapWrapper w = new BitmapWrapper();
		w.setObject(b);
		return w;
	}

	public static BitmapWrapper LoadBitmapResize(String dir, String name, int width, int height, boolean keepAspectRatio) throws IOException {
		Bitmap b = decode(dir, name, null);
		if (b == null || width <= 0 || height <= 0) // an unsized target (a hidden size) gets no image
			return wrap(null);
		float sx = (float) width / b.getWidth(), sy = (float) height / b.getHeight();
		if (keepAspectRatio)
			sx = sy = Math.min(sx, sy);
		return wrap(Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * sx), Math.round(b.getHeight() * sy), true));
	}

	public static BitmapWrapper LoadBitmapSample(String dir, String name, int maxWidth, int maxHeight) throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		decode(dir, name, o);
		int sample = 1;
		while (o.outWidth / (sample * 2) >= Math.max(1, maxWidth) && o.outHeight / (sample * 2) >= Math.max(1, maxHeight))
			sample *= 2;
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = sample;
		return wrap(decode(dir, name, o2));
	}
}
