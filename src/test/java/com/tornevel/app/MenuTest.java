/*
 * Drives the app's menu, search, message, error and header screens under Robolectric through the
 * Device harness, with a fresh app process for each test. Each test taps views by B4A event name
 * or visible text, then checks the front activity's simple class name and the texts on screen. The
 * error test launches against an address it expects to fail and starts the server only afterwards.
 * The message test reads the app's own SQLite file.
 */
package com.tornevel.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's menu and page screens: context_menu, activity_search, browserx, submenu, iconnection_error, last_errors. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Returns the screen a menu item opens as the module name, a space and the texts list, e.g.
     * "login [...]", so callers check the screen with startsWith. One back closes that screen; a
     * second back is taken only when the first uncovered context_menu.
     */
    private static String opened(Device d, String item) {
        d.tap("btnMenu").tap(item);
        String screen = d.screenName() + " " + d.texts();
        d.back();
        if (d.screenName().equals("context_menu")) d.back();
        return screen;
    }

    @Test
    public void menuListsTheMainMenuAndEachItemOpensItsScreen() {
        Device d = Device.start();
        d.tap("btnMenu");
        assertEquals("context_menu", d.screenName());
        assertTrue(d.texts().toString(), d.texts().containsAll(java.util.List.of("About us", "All products", "Mobile phones", "Our website", "Login", "contact_info", "Summer sale")));
        assertFalse(d.has("Old offers"));
        d.back();
        assertEquals("home", d.screenName());
        assertTrue(opened(d, "About us").startsWith("html_doc"));
        assertTrue(opened(d, "All products").startsWith("product_category"));
        assertTrue(opened(d, "Mobile phones").startsWith("list_products"));
        assertTrue(opened(d, "Login").startsWith("login"));
        String contact = opened(d, "contact_info");
        assertTrue(contact, contact.startsWith("contact_info") && contact.contains("021-12345678") && contact.contains("09120000000"));
        // opened must leave the app on home, or the next tap on btnMenu would start from another
        // screen.
        assertEquals("home", d.screenName());
        d.tap("btnMenu").tap("Our website");
        assertEquals("browserx", d.screenName());
        assertTrue(d.texts().toString(), d.texts().contains("Information"));
        d.back();
        // Unlike the items checked through opened, leaving the browser screen shows the menu
        // again, which is why Our blog can be tapped next without reopening it.
        assertEquals("context_menu", d.screenName());
        d.tap("Our blog");
        // Our blog sends an intent that names no activity, so Device keeps it in outside instead
        // of starting a screen; its data string is the address.
        assertEquals("an https address opens the browser", "https://blog.example.com/", d.outside.get(0).getDataString());
    }

    @Test
    public void searchFindsProductsByAWordOfTheirCaption() {
        Device d = Device.start();
        d.tap("btnSearch").type("txt_search", "Phone").tap("btn_search");
        assertEquals("list_products", d.screenName());
        // Laptop X must be missing, so the list is filtered by the word rather than showing the
        // whole catalogue.
        assertTrue(d.texts().toString(), d.has("Phone A") && d.has("Phone B") && !d.has("Laptop X"));
        d.back();
        assertEquals("activity_search", d.screenName());
        // The search screen is still under the result list, so a second search runs from it.
        d.type("txt_search", "zzz").tap("btn_search");
        assertFalse(d.texts().toString(), d.has("Phone A"));
        d.back().back();
        assertEquals("home", d.screenName());
    }

    @Test
    public void messageOpensInSubmenuAndIsMarkedRead() {
        Device d = Device.start();
        d.tap("btnMenu").tap("Summer sale");
        assertEquals("submenu", d.screenName());
        assertTrue(d.texts().toString(), d.texts().contains("Ten percent off all books."));
        // The app's database file is opened read-only from its files folder while the app still
        // runs, so the check cannot change what the app stored.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(d.files(), "app.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select readed_messages from member", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("14", c.getString(0));
        }
        d.back();
        assertEquals("context_menu", d.screenName());
    }

    @Test
    public void failedRequestShowsTheErrorRetryReachesTheScreenAndTheLogListsIt() {
        Device.server("reset");
        // This is set after server("reset"), which itself writes app.base.url from the server's
        // settings; the later value wins, so the launch's request goes to an address the test
        // expects to fail.
        System.setProperty("app.base.url", "http://127.0.0.1:9/");
        Device d = new Device().launch();
        assertEquals("iconnection_error", d.screenName());
        // _errormessage is read from the copy of the iconnection_error class in the app's current
        // process; the screen must show that same text.
        String error = String.valueOf(d.field("iconnection_error", "_errormessage"));
        assertTrue(d.texts().toString(), !error.isEmpty() && d.texts().contains(error));
        d.tap("btn_retry");
        // The retry still uses the failing address, so the error screen stays.
        assertEquals("iconnection_error", d.screenName());
        // server("start") also sets app.base.url back to the server's port, so the next retry
        // reaches it.
        Device.server("start");
        d.tap("btn_retry");
        assertEquals("home", d.screenName());
        // Five taps on the title open last_errors.
        for (int i = 0; i < 5; i++) d.tap("lblTitle");
        assertEquals("last_errors", d.screenName());
        String log = String.join("\n", d.texts());
        // Counts occurrences of the error text. Split with limit -1 keeps trailing empty parts, so
        // "xEyE" gives [x, y, ""], which is three parts and two occurrences; without -1, a log
        // ending in the error would count one too few.
        assertEquals(log, 2, log.split(java.util.regex.Pattern.quote(error), -1).length - 1);
        d.back();
        assertEquals("home", d.screenName());
    }

    @Test
    public void headerFooterBackAndMenuKeysOnTheseScreens() {
        Device d = Device.start();
        // The menu key toggles: on browserx it opens context_menu, and pressed again it closes the
        // menu back to browserx.
        d.tap("btnMenu").tap("Our website").menu();
        assertEquals("context_menu", d.screenName());
        d.menu();
        assertEquals("browserx", d.screenName());
        d.tap("btnSearch");
        assertEquals("activity_search", d.screenName());
        d.tap("btnShop");
        assertEquals("basket", d.screenName());
        d.back();
        assertEquals("activity_search", d.screenName());
        d.tap("btnLogin");
        assertEquals("login", d.screenName());
        d.back();
        assertEquals("activity_search", d.screenName());
        d.tap("btnMenu").tap("New laptops").tap("btnHome");
        assertEquals("home", d.screenName());
        d.tap("btnMenu").tap("btnContact");
        assertEquals("html_doc", d.screenName());
        for (int i = 0; i < 5; i++) d.tap("lblTitle");
        d.back();
        assertEquals("context_menu", d.screenName());
    }
}
