/*
 * Checks the home screen's start-up jobs against a running app and server: the header and footer
 * views, the main menu's caching in the local cache table, the one-time install counter with its
 * marker file, and the hidden five-tap actions on the logo and the title. Some tests point the
 * app.base.url system property at an address the app cannot reach, then relaunch to see how it
 * behaves without the server.
 */
package com.tornevel.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home's jobs: the start, the main menu and its cache, the install counter, the logo's and the title's taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Base URL that makes every request from the app fail.
     */
    private static final String DEAD = "http://127.0.0.1:9/";

    private static String cached(Device d, String job) {
        // Reads the app's own database file directly and returns an empty string when the job has
        // no cached row.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(d.files(), "app.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select job_result from cache where job_name=?", new String[]{job})) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    @Test
    public void startOpensHomeWithHeaderAndFooter() {
        Device d = Device.start();
        assertEquals("home", d.screenName());
        for (String v : new String[]{"btnMenu", "lblTitle", "logo", "btnContact", "btnShop", "btnBrowse", "btnLogin", "btnSearch", "btnHome"})
            assertTrue(v, d.has(v));
    }

    @Test
    public void mainMenuIsCachedServedFromTheCacheAndRefreshed() {
        Device d = Device.start();
        String menu = cached(d, "list_main_menus");
        // The first start stores the server's menu, and the old-offers item must not be in it.
        assertTrue(menu, menu.contains("About us") && menu.contains("::contactus::"));
        assertFalse(menu, menu.contains("Old offers"));
        Device.sql("update app_menu set caption='Who we are' where id=1");
        // With the server unreachable, the relaunch still opens home from the cached menu, and the
        // cache keeps the old caption.
        System.setProperty("app.base.url", DEAD);
        d.launch();
        assertEquals("home", d.screenName());
        assertFalse(cached(d, "list_main_menus").contains("Who we are"));
        // Once requests reach the server again, the next launch refreshes the cache with the
        // renamed item.
        Device.server("start");
        d.launch();
        assertEquals("home", d.screenName());
        assertTrue(cached(d, "list_main_menus").contains("Who we are"));
    }

    /**
     * A cached value that is not JSON is not used. With the server unreachable, the app goes to
     * the connection error screen instead of home.
     */
    @Test
    public void cacheThatIsNoJsonIsFetchedAgain() {
        Device d = Device.start();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(d.files(), "app.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("update cache set job_result='<html>' where job_name='list_main_menus'");
        }
        System.setProperty("app.base.url", DEAD);
        d.launch();
        assertEquals("iconnection_error", d.screenName());
    }

    /**
     * The first launch raises the server's install count to 1 and writes the update_install_count
     * marker file. Later launches leave the count at 1.
     */
    @Test
    public void installIsCountedOnce() {
        Device d = Device.start();
        assertEquals("1", Device.sql("select install_count from apps where package='com.tornevel.app'"));
        assertTrue(new File(d.files(), "update_install_count").exists());
        d.launch();
        assertEquals("1", Device.sql("select install_count from apps where package='com.tornevel.app'"));
    }

    /**
     * With no apps row on the server, home still opens, but the marker file is not written.
     */
    @Test
    public void installNotCountedByTheServerIsTriedAgain() {
        Device.server("start");
        Device.sql("delete from apps");
        Device d = new Device().launch();
        assertEquals("home", d.screenName());
        assertFalse(new File(d.files(), "update_install_count").exists());
    }

    /**
     * Four taps do nothing. The fifth copies app.db to app_.db in external storage, which the test
     * checks by equal file length.
     */
    @Test
    public void fiveTapsOnTheLogoBackUpTheDatabase() {
        Device d = Device.start();
        File backup = new File(Environment.getExternalStorageDirectory(), "app_.db");
        for (int i = 0; i < 4; i++) d.tap("logo");
        assertFalse(backup.exists());
        d.tap("logo");
        assertEquals(new File(d.files(), "app.db").length(), backup.length());
    }

    /**
     * The title keeps the same five-tap count: four taps leave home showing and the fifth opens
     * last_errors.
     */
    @Test
    public void fiveTapsOnTheTitleOpenTheErrorLog() {
        Device d = Device.start();
        for (int i = 0; i < 4; i++) d.tap("lblTitle");
        assertEquals("home", d.screenName());
        d.tap("lblTitle");
        assertEquals("last_errors", d.screenName());
    }

    /**
     * When the menu request fails, the connection error screen holds a non-empty message and names
     * home as the screen to return to.
     */
    @Test
    public void failingMenuRequestOpensTheConnectionErrorScreen() {
        Device.server("start");
        System.setProperty("app.base.url", DEAD);
        Device d = new Device().launch();
        assertEquals("iconnection_error", d.screenName());
        assertFalse(String.valueOf(d.field("iconnection_error", "_errormessage")).isEmpty());
        assertEquals("home", ((Class<?>) d.field("iconnection_error", "_fallbacktarget")).getSimpleName());
    }
}
