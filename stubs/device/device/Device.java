// Device stand-in: plays the phone's and the OS's part under Robolectric (starts the server stand-in, launches the
// manifest's launcher, runs the main looper, builds every activity and service the app starts, taps, types, keys).
package device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.json.JSONArray;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    public static final String PACKAGE = "com.tornevel.app";
    public static final File ROOT = new File(System.getProperty("user.dir"));

    /** Loads the app's and the runtime's classes anew: what a new process of the app would hold. */
    static class ProcessLoader extends ClassLoader {
        ProcessLoader(ClassLoader parent) { super(parent); }
        /**
         * Only classes under these prefixes are defined anew by each launch, so only their static
         * fields start over. Statics of Android, Robolectric and every other library live on
         * across launches, unlike a new process on Android, which keeps none of them.
         */
        static boolean ours(String name) {
            return name.startsWith(PACKAGE + ".") || name.startsWith("anywheresoftware.") || name.startsWith("de.amberhome.")
                    || name.startsWith("uk.co.martinpearman.");
        }
        @Override protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!ours(name)) return super.loadClass(name, resolve);
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    byte[] b = in.readAllBytes();
                    c = defineClass(name, b, 0, b.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private ClassLoader process;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The intents for other apps (a browser, the dialer, ...), in the order the app sent them. */
    public final List<Intent> outside = new ArrayList<>();
    private String lastScreen = "";
    private int shots;
    private static final Map<WebView, String> pages = new java.util.WeakHashMap<>();
    private static final Pattern NTH = Pattern.compile("(.+)#(\\d+)");
    private static final Pattern CALL_SUB = Pattern.compile("application\\.CallSub\\(([^;]*)\\);");

    /** The server stand-in up with its seed data, then the app started as a new process. */
    public static Device start() {
        server("start");
        server("reset");
        Device d = new Device();
        d.launch();
        return d;
    }

    public static void server(String command) {
        try {
            Process p = new ProcessBuilder("bash", new File(ROOT, "stubs/server/server.sh").getPath(), command)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) throw new IllegalStateException("server.sh " + command + ": " + out);
            Properties env = new Properties();
            try (InputStream in = Files.newInputStream(new File(ROOT, "stubs/server/settings.env").toPath())) {
                env.load(in);
            }
            System.setProperty("app.base.url", "http://127.0.0.1:" + env.getProperty("HTTP_PORT").trim() + "/");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs SQL on the server stand-in's database (for a test's own checks and settings). */
    public static String sql(String query) {
        try {
            Process p = new ProcessBuilder("bash", new File(ROOT, "stubs/server/server.sh").getPath(), "sql", query)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes()).trim();
            if (p.waitFor() != 0) throw new IllegalStateException(out);
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity in a new process; the app's files stay, as on a phone. */
    public Device launch() {
        kill();
        process = new ProcessLoader(Device.class.getClassLoader());
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(PACKAGE, PACKAGE + ".main");
        startActivity(i);
        return settle();
    }

    /** Ends the app's process: every activity and service goes, as when Android kills it. */
    public void kill() {
        // Android kills a process without calling onPause, onStop or onDestroy. This kill pauses,
        // stops and destroys every activity left, front first, and destroys each service, so the
        // app's own lifecycle code does run here.
        for (int n = stack.size() - 1; n >= 0; n--) {
            ActivityController<? extends Activity> c = stack.get(n);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        stack.clear();
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        idle(50);
        while (app().getNextStartedActivity() != null) { }
        while (app().getNextStartedService() != null) { }
    }

    private static org.robolectric.shadows.ShadowApplication app() {
        return shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) process.loadClass(intent.getComponent().getClassName());
            ActivityController<? extends Activity> before = front();
            if (before != null) before.pause();
            // Each intent builds and pushes a new activity. Launch modes and flags such as
            // FLAG_ACTIVITY_CLEAR_TOP, which Android honours, are ignored here, and there is a
            // single stack with no tasks.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
            if (before != null && !before.get().isFinishing()) before.stop();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> s = services.get(name);
            if (s == null) {
                s = Robolectric.buildService((Class<? extends Service>) process.loadClass(name), intent);
                services.put(name, s);
                s.create();
            }
            // Every start passes flags 0 and start id 1, whereas Android gives each start of a
            // running service a new start id.
            s.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The activity in front, or null when the app has no screen left. */
    public Activity activity() {
        return front() == null ? null : front().get();
    }

    /** The front activity's module name (home, login, ...). */
    public String screenName() {
        return activity() == null ? "" : activity().getClass().getSimpleName();
    }

    private boolean step() {
        boolean changed = false;
        Intent i;
        while ((i = app().getNextStartedService()) != null) { startService(i); changed = true; }
        while ((i = app().getNextStartedActivity()) != null) {
            // On Android an intent with no component is resolved against the installed apps, this
            // one included. Here it is never resolved, only printed and kept in outside.
            if (i.getComponent() == null) { System.out.println("-- intent: " + i); outside.add(i); continue; }
            startActivity(i);
            changed = true;
        }
        for (int n = stack.size() - 1; n >= 0; n--) {
            ActivityController<? extends Activity> c = stack.get(n);
            if (c.get().isFinishing()) {
                boolean wasFront = n == stack.size() - 1;
                stack.remove(n);
                if (wasFront) c.pause();
                c.stop().destroy();
                if (wasFront && front() != null && !front().get().isFinishing()) front().restart().resume();
                changed = true;
            }
        }
        changed |= browse();
        return changed;
    }

    /**
     * Plays the browser for the app's WebViews (Robolectric's load no page): a newly loaded URL is fetched, its
     * client hears onPageFinished, and the page script's calls of the app's JavaScript interface
     * (application.CallSub(...)) are made with the page's own arguments.
     */
    @SuppressWarnings("unchecked")
    private boolean browse() {
        boolean changed = false;
        try {
            java.util.Set<WebView> loading = (java.util.Set<WebView>) process.loadClass("anywheresoftware.b4a.objects.WebViewWrapper").getField("loading").get(null);
            for (WebView w : new ArrayList<>(loading)) {
                loading.remove(w);
                changed |= browse(w);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return changed;
    }

    private boolean browse(WebView w) {
        String url = shadowOf(w).getLastLoadedUrl();
        if (url == null || !url.startsWith("http")) return false;
        String body = "";
        try {
            if (java.net.CookieHandler.getDefault() == null) java.net.CookieHandler.setDefault(new java.net.CookieManager());
            try (InputStream in = new java.net.URL(url).openStream()) { body = new String(in.readAllBytes(), "UTF-8"); }
        } catch (Exception e) {
            System.out.println("-- page " + url + ": " + e);
        }
        pages.put(w, body);
        WebViewClient c = shadowOf(w).getWebViewClient();
        if (c != null) c.onPageFinished(w, url);
        Object app = shadowOf(w).getJavascriptInterface("application");
        // A real WebView runs the page's scripts; here no script runs. Only literal
        // application.CallSub(...) statements found by this pattern are replayed, in page order,
        // with their arguments parsed as JSON values, so any other call, or an argument built at
        // run time, does nothing.
        Matcher m = CALL_SUB.matcher(body);
        while (app != null && m.find()) {
            try {
                JSONArray a = new JSONArray("[" + m.group(1) + "]");
                app.getClass().getMethod("CallSub", String.class, boolean.class, String.class, String.class)
                        .invoke(app, a.getString(0), a.getBoolean(1), a.getString(2), a.getString(3));
            } catch (Exception e) {
                throw new IllegalStateException("page " + url, e);
            }
        }
        return true;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper and the hosts' work until the app is quiet (no start, no finish, no task, no request for a while). */
    public Device settle() {
        long end = System.currentTimeMillis() + 20000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("httputils2"));
            idle(20);
            if (step() || busy) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() - quietSince > 400) break;
            try { Thread.sleep(10); } catch (InterruptedException e) { break; }
        }
        show();
        return this;
    }

    /** A dialog that is showing, or null. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at. When it is gone, an older dialog that is still
        // showing is not seen, though Android keeps it on screen.
        if (d == null || !d.isShowing()) return null;
        // a dialog of a screen that is gone went with its window, as Android removes a finished activity's windows
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && c != activity() ? null : d;
    }

    private View root() {
        if (dialog() != null) return dialog().getWindow().getDecorView();
        return activity() == null ? null : activity().getWindow().getDecorView();
    }

    /** The visible texts of the screen (the dialog when one shows), in view order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof WebView) {
            // a WebView shows its page's text (the page fetched for a URL, else the HTML it was given)
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL h = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            String html = pages.getOrDefault(v, h == null ? "" : h.data);
            String t = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            if (!t.isEmpty()) out.add(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Prints the screen when it changed, and writes its PNG where Robolectric's native graphics run. */
    public void show() {
        String toast = ShadowToast.getTextOfLatestToast();
        String s = "== " + screenName() + (dialog() != null ? " [dialog]" : "") + ": " + String.join(" | ", texts());
        if (toast != null) { s += "\n-- toast: " + toast; ShadowToast.reset(); }
        if (s.equals(lastScreen)) return;
        lastScreen = s;
        System.out.println(s);
        View r = root();
        String png = System.getProperty("device.png");
        if (r == null || png == null || r.getWidth() == 0) return;
        try {
            Bitmap b = Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888);
            r.draw(new Canvas(b));
            File f = new File(png, String.format("%02d-%s.png", ++shots, screenName()));
            f.getParentFile().mkdirs();
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        } catch (Throwable e) {
            System.out.println("-- no PNG here: " + e);
        }
    }

    /** The view whose B4A event name (case aside) or text is the given one; dialogs first. "name#n": the n-th one. */
    public View find(String nameOrText) {
        View v = find(root(), nameOrText);
        if (v == null) throw new AssertionError("no view '" + nameOrText + "' on " + screenName() + ": " + texts());
        return v;
    }

    private View find(View root, String key) {
        View v = find(root, key, new int[]{1});
        Matcher m = NTH.matcher(key);
        return v != null || !m.matches() ? v : find(root, m.group(1), new int[]{Integer.parseInt(m.group(2))});
    }

    private View find(View v, String key, int[] left) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if ((key.equalsIgnoreCase(eventName(v)) || v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText())))
                && --left[0] == 0) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, left);
                if (f != null) return f;
            }
        }
        return null;
    }

    private String eventName(View v) {
        try {
            Object n = process.loadClass("anywheresoftware.b4a.objects.ViewWrapper").getMethod("eventNameOf", View.class).invoke(null, v);
            return n == null ? null : n.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean has(String nameOrText) {
        return find(root(), nameOrText) != null;
    }

    /** Taps the view (or its nearest clickable parent), then lets the app settle. */
    public Device tap(String nameOrText) {
        View v = find(nameOrText);
        while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return settle();
    }

    /** Types a text into an EditText (replacing what it held). */
    public Device type(String nameOrText, String text) {
        View v = find(nameOrText);
        if (!(v instanceof EditText)) throw new AssertionError(nameOrText + " is no EditText");
        ((EditText) v).setText(text);
        return settle();
    }

    /** Picks the item with the given text in a Spinner. */
    public Device select(String name, String item) {
        AdapterView<?> s = (AdapterView<?>) find(name);
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(String.valueOf(s.getItemAtPosition(i)))) {
                s.setSelection(i);
                return settle();
            }
        }
        throw new AssertionError("no item '" + item + "' in " + name);
    }

    public Device back() { return key(KeyEvent.KEYCODE_BACK); }

    public Device menu() { return key(KeyEvent.KEYCODE_MENU); }

    private Device key(int code) {
        Activity a = activity();
        // Any key here dismisses a showing dialog rather than cancelling it, so an
        // OnCancelListener never hears it and even a dialog set not cancelable closes. On Android
        // the back key cancels a dialog, and only when it is cancelable.
        if (dialog() != null) dialog().dismiss();
        else {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        return settle();
    }

    /** A static field of one of the app's modules in this process. */
    public Object field(String module, String field) {
        try {
            return process.loadClass(PACKAGE + "." + module).getField(field).get(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's own files folder (File.DirInternal). */
    public File files() {
        return RuntimeEnvironment.getApplication().getFilesDir();
    }
}
