/*
 * Exercises the member screens end to end by typing into the login, reminder, register and profile
 * forms. After each step it compares three things: the app's local member row, the in-memory
 * user._user_info map and _user_is_logged flag read through Device.field, and the server's member
 * table read through Device.sql. The helpers dismiss a message dialog after reading it, so the
 * next step acts on the form again.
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

/** The member's jobs: login and auto-login, password reminder, register, profile, dashboard, order list, logout. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    private static final String MOBILE = "09121234567";

    /** The local member row: logged_in, mobile, pmd5. */
    private static String local(Device d) {
        // The app's local database holds the member row. After a login its pmd5 is expected to
        // equal the server's pswrd.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(d.files(), "app.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select logged_in, mobile, pmd5 from member", null)) {
            c.moveToFirst();
            return c.getString(0) + " " + c.getString(1) + " " + c.getString(2);
        }
    }

    /** A value of user._user_info in the app's process ("size" for its size). */
    private static String info(Device d, String key) {
        try {
            Object m = d.field("user", "_user_info");
            // The field's object is used through reflection: "size" calls its getSize, and any
            // other key calls Get with that key. Both results are turned into strings for
            // comparison.
            return String.valueOf(key.equals("size") ? m.getClass().getMethod("getSize").invoke(m) : m.getClass().getMethod("Get", Object.class).invoke(m, key));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Device login(Device d, String mobile, String password) {
        // The first btnLogin opens the login screen from the header, and the second submits the
        // form there.
        d.tap("btnLogin");
        d.type("EditText_mobile", mobile).type("EditText_password", password);
        return d.tap("btnLogin");
    }

    private static boolean says(Device d, String text) {
        // back dismisses the dialog whether or not the text matched, so a failed check never
        // leaves the dialog over the form.
        boolean shown = d.dialog() != null && d.texts().contains(text);
        if (d.dialog() != null) d.back();
        return shown;
    }

    /** The message of the last message box, also of a screen that finished right after showing it. */
    private static String lastMessage() {
        // Robolectric keeps the latest alert dialog even after its activity finishes, so tests can
        // read the success message of a screen that closed itself.
        return String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /**
     * Login first refuses a mobile number too short to be valid, then a wrong password, and the
     * flag stays false. The right password returns home, stores logged_in 1, the mobile number and
     * the server's password hash locally, and fills the user info. Tapping the header login again
     * now opens the dashboard with a greeting.
     */
    @Test
    public void loginRefusesABadMobileAndAWrongPasswordAndLogsTheMemberIn() {
        Device d = login(Device.start(), "0912123", "secret123");
        assertTrue(says(d, "لطفا یک شماره موبایل معتبر وارد نمایید "));
        d.type("EditText_mobile", MOBILE).type("EditText_password", "wrong").tap("btnLogin");
        assertTrue(says(d, "کاربری با این مشخصات یافت نشد"));
        assertEquals(false, d.field("user", "_user_is_logged"));
        d.type("EditText_password", "secret123").tap("btnLogin");
        assertEquals("home", d.screenName());
        assertEquals("1 " + MOBILE + " " + Device.sql("select pswrd from member where id=1"), local(d));
        assertEquals("Test User", info(d, "name"));
        d.tap("btnLogin");
        assertEquals("dashboard", d.screenName());
        assertTrue(d.texts().contains(" Test User گرامی ، خوش آمده اید "));
    }

    /**
     * The server password is set to the MD5 of a password containing a hash sign. Logging in with
     * it must succeed, which shows the sign reaches the server intact.
     */
    @Test
    public void aPasswordWithAHashSignLogsInOnTheSiteToo() {
        Device d = Device.start();
        Device.sql("update member set pswrd=md5('pw#1') where id=1");
        login(d, MOBILE, "pw#1");
        assertEquals("home", d.screenName());
        assertEquals(true, d.field("user", "_user_is_logged"));
    }

    /**
     * A relaunch clears the in-memory flag but keeps the local row. Tapping login then signs in
     * again from that row and returns home without showing the form, and the next tap opens the
     * dashboard.
     */
    @Test
    public void openingLoginAfterARestartLogsTheMemberInAgain() {
        Device d = login(Device.start(), MOBILE, "secret123");
        d.launch();
        assertEquals(false, d.field("user", "_user_is_logged"));
        d.tap("btnLogin");
        assertEquals("home", d.screenName());
        assertEquals(true, d.field("user", "_user_is_logged"));
        assertEquals("dashboard", d.tap("btnLogin").screenName());
    }

    /**
     * A login started from the menu item returns to context_menu instead of home. The same item
     * then opens the dashboard, whose back leads to context_menu again.
     */
    @Test
    public void menuLoginItemLogsInThenOpensTheDashboardWhoseBackLeavesIt() {
        Device d = Device.start().tap("btnMenu").tap("Login");
        d.type("EditText_mobile", MOBILE).type("EditText_password", "secret123").tap("btnLogin");
        assertEquals("context_menu", d.screenName());
        assertEquals("dashboard", d.tap("Login").screenName());
        assertEquals("context_menu", d.back().screenName());
    }

    /**
     * A member without a security question gets a message instead of the reminder screen. For the
     * test member the question is shown, a wrong answer is refused, the right one opens the
     * password fields, and unequal passwords are refused. Saving stores the MD5 of the new
     * password on the server, shows a success message and returns to login, where the new password
     * works.
     */
    @Test
    public void reminderRefusesAMemberWithoutQuestionAndAWrongAnswerAndSetsANewPassword() {
        Device d = Device.start().tap("btnLogin").type("EditText_mobile", "09129876543").tap("lbl_remind");
        assertTrue(says(d, "سوال امنیتی برای این کاربر هنگام ثبت نام وارد نشده استلطفا با پشتیبانی سایت تماس بگیرید"));
        d.type("EditText_mobile", MOBILE).tap("lbl_remind");
        assertEquals("reminder", d.screenName());
        assertTrue(d.texts().contains("نام اولین معلم شما چیست؟"));
        d.type("EditText_answer", "Karimi").tap("btnCheck");
        assertTrue(says(d, "پاسخ وارد شده صحیح نیست"));
        d.type("EditText_answer", "Ahmadi").tap("btnCheck");
        d.type("EditText_password", "new123").type("EditText_password_confirm", "new12").tap("btnSave");
        assertTrue(says(d, "رمز عبور و تکرار آن یکسان نیستند"));
        d.type("EditText_password_confirm", "new123").tap("btnSave");
        assertEquals("رمز عبور با موفقیت تغییر یافت", lastMessage());
        assertEquals("login", d.screenName());
        assertEquals(Device.sql("select md5('new123')"), Device.sql("select pswrd from member where id=1"));
        d.type("EditText_mobile", MOBILE).type("EditText_password", "new123").tap("btnLogin");
        assertEquals(true, d.field("user", "_user_is_logged"));
    }

    /**
     * A mobile number already registered is refused. A new one creates the server member with the
     * MD5 password, the chosen question's id 11, the answer and a creation time under an hour old.
     * It also logs the member in locally and opens the dashboard, whose back goes home.
     */
    @Test
    public void registerRefusesARegisteredMobileAndCreatesANewMember() {
        Device d = Device.start().tap("btnLogin").tap("lbl_register");
        d.type("EditText_name", "Ali").type("EditText_mobile", MOBILE).type("EditText_password", "pw1")
                .select("spinner_sec_question", "کد ملی شما چیست؟").type("EditText_answer", "123").tap("btnRegister");
        assertTrue(says(d, "کاربری با این شماره همراه موجود است"));
        d.type("EditText_mobile", "09351112233").tap("btnRegister");
        assertEquals("dashboard", d.screenName());
        assertEquals("Ali\t" + Device.sql("select md5('pw1')") + "\t11\t123\t1",
                Device.sql("select name, pswrd, sec_ques, sec_answ, timestampdiff(minute, create_time, now()) < 60 from member where mobile='09351112233'"));
        assertTrue(local(d).startsWith("1 09351112233 "));
        assertEquals("home", d.back().screenName());
    }

    /**
     * The city is picked after its province. Saving writes the city id 402 and the address both on
     * the server and in the in-memory user info, shows a success message and returns to the
     * dashboard.
     */
    @Test
    public void profileSavesAnotherCityAndReturnsToTheDashboard() {
        Device d = login(Device.start(), MOBILE, "secret123").tap("btnLogin").tap("lbl_edit_profile");
        assertEquals("profile", d.screenName());
        assertTrue(d.texts().contains("No. 5, Test St."));
        d.select("spinner_province", "Isfahan").select("spinner_city", "Kashan").type("EditText_address", "Main St.").tap("btnApply");
        assertEquals("اطلاعات با موفقیت ذخیره گردید", lastMessage());
        assertEquals("dashboard", d.screenName());
        assertEquals("402\tMain St.", Device.sql("select city, address from member where id=1"));
        assertEquals("402", info(d, "city"));
        assertEquals("home", d.back().screenName());
    }

    /**
     * Logout sets the local logged_in to 0, clears the flag and empties the user info map, so the
     * header login opens the login form again.
     */
    @Test
    public void dashboardOpensProfileAndOrdersAndLogsOut() {
        Device d = login(Device.start(), MOBILE, "secret123").tap("btnLogin");
        assertEquals("profile", d.tap("lbl_edit_profile").screenName());
        assertEquals("dashboard", d.back().screenName());
        assertEquals("list_orders", d.tap("lbl_my_orders").screenName());
        assertEquals("dashboard", d.back().screenName());
        d.tap("lbl_logout");
        assertEquals("home", d.screenName());
        assertTrue(local(d).startsWith("0 "));
        assertEquals(false, d.field("user", "_user_is_logged"));
        assertEquals("0", info(d, "size"));
        assertEquals("login", d.tap("btnLogin").screenName());
    }

    /**
     * Orders are listed newest first, order 2 above order 1, each with its time, payment way and
     * status. The first details button therefore opens order 2's invoice. The menu opened from the
     * list records list_orders as the screen to return to.
     */
    @Test
    public void orderListShowsTheOrdersNewestFirstAndOpensAnInvoice() {
        Device d = login(Device.start(), MOBILE, "secret123").tap("btnLogin").tap("lbl_my_orders");
        String cards = String.join("|", d.texts());
        assertTrue(cards, cards.indexOf(" کد سفارش : 2") < cards.indexOf(" کد سفارش : 1"));
        assertTrue(cards, cards.contains("1402/11/12 12:30:00") && cards.contains("پرداخت در محل") && cards.contains("ارسال شده"));
        d.tap("جزئیات");
        assertEquals("invoice", d.screenName());
        assertEquals("2", d.field("invoice", "_order_id"));
        assertEquals("list_orders", d.back().screenName());
        assertEquals("context_menu", d.menu().screenName());
        assertEquals("list_orders", ((Class<?>) d.field("context_menu", "_returntarget")).getSimpleName());
    }
}
