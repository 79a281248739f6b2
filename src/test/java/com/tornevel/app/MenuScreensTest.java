/*
 * Tests the remaining menu screens by opening them from the main menu. It compares the shown texts
 * with server data changed through Device.sql and with columns of the app's local member row. The
 * admin tests sign in with a host taken from app.base.url. The last test builds autotextsizelabel
 * directly on a bare Activity and a B4A BA to check how it fits the font size.
 */
package com.tornevel.app;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The menu's other screens: forms, inbox, article_list, app_upgrade, admin_authenticate, admin_unreaded; autotextsizelabel. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * Card caption of pending order 3, and the text shown when no order is waiting.
     */
    private static final String PENDING_3 = " کد سفارش : 3", NONE_PENDING = "سفارش در انتظاری وجود ندارد";

    private static Device menuItem(Device d, String caption) {
        return d.tap("btnMenu").tap(caption);
    }

    /**
     * The column name is placed into the query as given. An empty string comes back when there is
     * no member row, and null when the column's value is NULL.
     */
    private static String local(Device d, String column) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(d.files(), "app.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select " + column + " from member", null)) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    /** The server stand-in's address as a user would type it for their site. */
    private static String host() {
        return System.getProperty("app.base.url").replaceFirst("^http://", "").replaceFirst("/+$", "");
    }

    private static Device signIn(Device d, String key) {
        return d.type("EditText_host", host()).type("EditText_key", key).tap("btnAuthenticate");
    }

    /**
     * The forms screen lists both forms. Opening one shows it in browserx, and back returns to the
     * list.
     */
    @Test
    public void formsListedAndOneOpened() {
        Device d = menuItem(Device.start(), "Forms");
        assertEquals("forms", d.screenName());
        assertTrue(d.texts().toString(), d.has("Contact form") && d.has("Job application"));
        d.tap("Job application");
        assertEquals("browserx", d.screenName());
        assertTrue(d.texts().toString(), d.texts().contains("Form 2"));
        d.back();
        assertEquals("forms", d.screenName());
    }

    /**
     * Giving menu item 20 a default_cid of 1 makes the Forms item open form 1 directly. back then
     * goes to context_menu and skips the list.
     */
    @Test
    public void formNamedByTheMenuItemOpensAtOnceAndBackSkipsTheList() {
        Device.server("start");
        Device.server("reset");
        Device.sql("update app_menu set default_cid=1 where id=20");
        Device d = menuItem(new Device().launch(), "Forms");
        assertEquals("browserx", d.screenName());
        assertTrue(d.texts().toString(), d.texts().contains("Form 1"));
        d.back();
        assertEquals("context_menu", d.screenName());
    }

    /**
     * Each unread message is preceded by a "mail" text. Opening one stores its id 15 in the local
     * readed_messages column. After that, the opened message is preceded by "drafts" while the
     * other keeps "mail".
     */
    @Test
    public void inboxMessageReadsAsReadAfterItIsOpened() {
        Device d = menuItem(Device.start(), "Inbox");
        List<String> t = d.texts();
        assertTrue(t.toString(), t.indexOf("New laptops") < t.indexOf("Summer sale"));
        assertEquals(t.toString(), 2, Collections.frequency(t, "mail"));
        d.tap("New laptops");
        assertEquals("submenu", d.screenName());
        assertEquals("15", local(d, "readed_messages"));
        d.back();
        t = d.texts();
        assertEquals("inbox", d.screenName());
        assertEquals(t.toString(), "drafts", t.get(t.indexOf("New laptops") - 1));
        assertEquals(t.toString(), "mail", t.get(t.indexOf("Summer sale") - 1));
    }

    /**
     * Only visible articles are listed, so the draft is missing. Tapping an article opens its text
     * in submenu.
     */
    @Test
    public void articleListShowsTheVisibleArticlesAndOneArticle() {
        Device d = menuItem(Device.start(), "Articles");
        assertEquals("article_list", d.screenName());
        assertTrue(d.texts().toString(), d.has("Choosing a phone") && d.has("Caring for books"));
        assertFalse(d.has("Draft article"));
        d.tap("Caring for books");
        assertEquals("submenu", d.screenName());
        assertTrue(d.texts().toString(), d.texts().toString().contains("Keep them dry."));
        d.back();
        assertEquals("article_list", d.screenName());
    }

    /**
     * The update screen offers version 1.1, and the download button starts an outside intent with
     * the APK address. Once the server's version is set down to 1.0, the screen says the app is up
     * to date and has no download button.
     */
    @Test
    public void appUpgradeOffersTheNewerVersionAndSaysWhenUpToDate() {
        Device d = menuItem(Device.start(), "Update");
        assertTrue(d.texts().toString(), d.texts().get(0).contains("1.1"));
        d.tap("btnDownload");
        assertEquals("http://example.com/download/shop.apk", d.outside.get(0).getDataString());
        Device.sql("update apps set version_code=1, version_name='1.0'");
        d.back().tap("Update");
        assertTrue(d.texts().toString(), d.texts().get(0).contains("به روز"));
        assertFalse(d.has("btnDownload"));
    }

    /**
     * A wrong key keeps the sign-in screen, shows the server's error and stores no key. The right
     * key opens admin_unreaded and stores the host and key locally, so after a relaunch the menu
     * item skips sign-in.
     */
    @Test
    public void adminSignInRefusedForAWrongKeyKeptForTheRightOneAndSkippedWhenKept() {
        Device d = menuItem(Device.start(), "Site admin");
        signIn(d, "wrong");
        assertEquals("admin_authenticate", d.screenName());
        assertTrue(d.texts().toString(), d.has("wrong admin key"));
        assertNull(local(d, "admin_key"));
        signIn(d, "k13admin");
        assertEquals("admin_unreaded", d.screenName());
        assertEquals(host() + "|k13admin", local(d, "admin_domain") + "|" + local(d, "admin_key"));
        menuItem(d.launch(), "Site admin");
        assertEquals("admin_unreaded", d.screenName());
    }

    /**
     * Only pending orders are listed: order 3 shows with its time and order 2 does not. After
     * order 3 is set to status 4, the list shows the empty message.
     */
    @Test
    public void adminUnreadedListsPendingOrdersOnlyAndSaysWhenNoneWait() {
        Device d = menuItem(Device.start(), "Pending orders");
        assertEquals("admin_authenticate", d.screenName());
        signIn(d, "k13admin");
        assertEquals("admin_unreaded", d.screenName());
        assertTrue(d.texts().toString(), d.has(PENDING_3) && d.has("1402/11/21 18:00:00"));
        assertFalse(d.has(" کد سفارش : 2"));
        Device.sql("update market_order set status=4 where id=3");
        d.back().tap("Pending orders");
        assertTrue(d.texts().toString(), d.has(NONE_PENDING) && !d.has(PENDING_3));
    }

    /**
     * Builds the label inside a 300 by 60 panel, once for a short text and once for a long one.
     * Each text must measure at most 300 wide with a line height of at most 60, and the long text
     * must get the smaller size. NATIVE graphics mode gives real font measurement.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoTextSizeLabelGivesALongTextASmallerSizeThatFits() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        // The BA ties the wrappers to the bare activity under the app's package and main class
        // name.
        BA ba = new BA(a, null, null, Device.PACKAGE, Device.PACKAGE + ".main");
        float[] sizes = new float[2];
        String[] texts = {"Sale", "A long caption that must shrink to fit"};
        for (int i = 0; i < 2; i++) {
            PanelWrapper base = new PanelWrapper();
            base.Initialize(ba, "");
            base.setWidth(300);
            base.setHeight(60);
            LabelWrapper lbl = new LabelWrapper();
            lbl.Initialize(ba, "");
            lbl.setText("");
            autotextsizelabel l = new autotextsizelabel();
            l._initialize(ba, null, "atl");
            // The designer path receives the panel as its base and the empty label. The empty Map
            // passes no designer properties.
            l._designercreateview(base, lbl, new Map());
            l._settext(texts[i]);
            assertEquals(texts[i], l._gettext());
            TextView tv = (TextView) lbl.getObject();
            // The size the label chose is kept so that both texts can be compared after the loop.
            sizes[i] = tv.getTextSize();
            assertTrue(texts[i] + " " + sizes[i], tv.getPaint().measureText(texts[i]) <= 300);
            assertTrue(texts[i] + " " + sizes[i], tv.getPaint().getFontMetricsInt(null) <= 60);
        }
        assertTrue(sizes[0] + " " + sizes[1], sizes[1] < sizes[0]);
    }
}
