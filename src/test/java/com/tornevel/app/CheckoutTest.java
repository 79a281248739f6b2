/*
 * Drives the app's checkout through the Device helper. The private helpers fill the basket, log in
 * and walk from the basket to the shipping address, the transport choice, the invoice and the
 * payment screens. Each test then checks the screen texts and the rows that Device.sql reads from
 * the server's market_order and market_cart tables. Device.sql joins columns with tabs and rows
 * with newlines, so expected rows are written that way. The newest order is read with max(id)
 * right after the app writes it.
 */
package com.tornevel.app;

import android.app.ProgressDialog;
import android.os.Environment;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order path: basket, profile for shipping, transport, invoice, pay_invoice, epayment. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /** Laptop X (250000000, no properties) put in the basket from its card in the list. */
    private static Device laptopInBasket() {
        Device d = Device.start();
        // The basket button on the laptop's card in the list adds it directly, so no detail screen
        // is opened.
        d.tap("btnMenu").tap("About us").tap("Laptops").tap("btnBasket");
        return d;
    }

    /** Phone A from its detail screen, Black and 128 GB: price 15000000 + extra 3000000. */
    private static void addPhoneWithExtraPrice(Device d) {
        // Choosing 64 GB before the 128 GB option checks that switching replaces the extra price
        // instead of adding to it. The phone's cart line ends at 15000000 + 3000000 = 18000000, as
        // the order test expects.
        d.tap("btnMenu").tap("Mobile phones").tap("Phone A").select("sp_prop#1", "Black").select("sp_prop#2", "64 GB")
                .select("sp_prop#2", "128 GB(+3000000)").tap("افزودن به سبد خرید");
    }

    private static void logIn(Device d) {
        d.type("EditText_mobile", "09121234567").type("EditText_password", "secret123").tap("btnLogin");
    }

    /** From a filled basket: continue, log in, keep the address, choose the n-th shipping way, continue to pay. */
    private static String payInvoiceOfNewOrder(Device d, int way) {
        d.tap("btnShop").tap("پرداخت");
        logIn(d);
        // The way number becomes the #n suffix of the shipping button caption. The tests use 2 for
        // the courier and 1 for post.
        d.tap("btnApply").tap("ادامه خرید#" + way).tap("ادامه");
        assertEquals("pay_invoice", d.screenName());
        // The order was written when the transport was chosen, so the newest id is the order this
        // screen pays.
        return Device.sql("select max(id) from market_order");
    }

    private static String screen(Device d) {
        // The joined texts serve as failure messages, so a broken assertion shows the whole
        // screen.
        return String.join(" | ", d.texts());
    }

    /** Whether a progress dialog still shows (it blocks the screen). */
    private static boolean waiting() {
        // A progress dialog left showing after a failed request would block the screen, so the
        // error test expects this to be false.
        return ShadowDialog.getShownDialogs().stream().anyMatch(x -> x instanceof ProgressDialog && x.isShowing());
    }

    @Test
    public void basketCountsLinesAndTotalWithinTheLimits() {
        Device d = laptopInBasket();
        addPhoneWithExtraPrice(d);
        d.tap("btnShop");
        assertEquals("basket", d.screenName());
        assertTrue(screen(d), d.has("Laptop X") && d.has("Phone A") && d.has("Colour : Black") && d.has("Memory : 128 GB"));
        assertTrue(screen(d), d.has(" جمع : 26800000 "));
        d.tap("btnIncrease#1").tap("btnIncrease#1");
        assertTrue(screen(d), d.has("75000000 ") && d.has(" جمع : 76800000 "));
        d.tap("btnDecrease#2");
        assertTrue("min_order 1 keeps one", d.has(" جمع : 76800000 "));
        d.tap("btnIncrease#2").tap("btnIncrease#2").tap("btnIncrease#2");
        assertTrue("max_order 3 stops the fourth", d.has("5400000 ") && d.has(" جمع : 80400000 "));
        d.tap("btnRemove#1");
        // Removing the laptop line leaves only the phone's 5400000 as the total.
        assertTrue(screen(d), !d.has("Laptop X") && d.has(" جمع : 5400000 "));
        d.tap("btnClearBasket");
        assertTrue(screen(d), d.has("سبد خرید شما خالی است.") && d.has(" جمع : 0 ") && !d.has("Phone A"));
    }

    /**
     * Paying from the basket first asks for a login and then shows the shipping address form,
     * filled from the member's profile. Once the member is logged in, the same button skips the
     * login screen.
     */
    @Test
    public void continueLogsInFirstThenGoesToTheShippingAddress() {
        Device d = laptopInBasket();
        d.tap("btnShop").tap("پرداخت");
        assertEquals("login", d.screenName());
        logIn(d);
        assertEquals("profile", d.screenName());
        assertTrue(screen(d), d.has("وارد کردن آدرس") && d.has("Test User") && d.has("No. 5, Test St.") && d.has("1234567890"));
        d.back();
        assertEquals("basket", d.screenName());
        d.tap("پرداخت");
        assertEquals("logged in: straight to the address", "profile", d.screenName());
    }

    @Test
    public void addressSavedWithAnotherCityReachesTransportForThatCity() {
        Device d = laptopInBasket();
        d.tap("btnShop").tap("پرداخت");
        logIn(d);
        // An empty address is refused with a dialog and the form stays open. back closes that
        // dialog before the second try.
        d.type("EditText_address", "").tap("btnApply");
        assertTrue(screen(d), d.dialog() != null && d.has("لطفا آدرس محل سکونت خود را وارد نمایید"));
        d.back().type("EditText_address", "No. 7, New St.").select("spinner_city", "Shemiran").tap("btnApply");
        assertEquals("transport", d.screenName());
        // The chosen city is stored on the server as its id, 231, together with the new address.
        // The transport list is built for that city, so the shop pick-up way is not offered.
        assertEquals("231\tNo. 7, New St.", Device.sql("select city, address from member where id=1"));
        assertTrue(screen(d), d.has("Post") && d.has("Courier") && !d.has("Pick up at the shop"));
        // The free-post label is expected because the laptop's price is above the free-post limit
        // given in the assertion message.
        assertTrue("free post from 50000000", d.has("رایگان"));
    }

    /**
     * Choosing a transport already writes the order, unpaid with pay_type and status 0, and one
     * cart row per basket line. At stored prices the amount is 250000000 + 18000000 = 268000000.
     * The invoice adds the 300000 postage for a final 268300000.
     */
    @Test
    public void shippingWayWritesTheOrderAndItsCartAndOpensTheInvoice() {
        Device d = laptopInBasket();
        addPhoneWithExtraPrice(d);
        d.tap("btnShop").tap("پرداخت");
        logIn(d);
        d.tap("btnApply").tap("ادامه خرید#2");
        assertEquals("invoice", d.screenName());
        String id = Device.sql("select max(id) from market_order");
        assertEquals("1\t2\tCourier\t268000000\t300000\t0\t0",
                Device.sql("select mem_id, transport_id, transport_info, amount, postage, pay_type, status from market_order where id=" + id));
        // product_info joins the caption, a dash and each chosen property as "name : value .", so
        // a product without properties ends in a bare dash.
        assertEquals("4\t1\t250000000\tLaptop X-\n1\t1\t18000000\tPhone A-Colour : Black . Memory : 128 GB .",
                Device.sql("select product_id, quantity, price, product_info from market_cart where order_id=" + id + " order by id"));
        String invoice = screen(d);
        assertTrue(invoice, invoice.contains("کد سفارش : " + id) && invoice.contains("Test User - No. 5, Test St.")
                && invoice.contains("مبلغ نهایی 268300000") && invoice.contains("زمان سفارش : 14"));
        assertTrue("unpaid: continue to pay", d.has("ادامه"));
        // The screenshot button must leave exactly one PNG file in external storage.
        d.tap("btn_screen_shot");
        File[] shots = Environment.getExternalStorageDirectory().listFiles((f, n) -> n.endsWith(".png"));
        assertTrue(shots != null && shots.length == 1);
        d.tap("btnShop");
        // Writing the order empties the local basket.
        assertTrue("the basket is emptied", d.has("سبد خرید شما خالی است."));
    }

    /**
     * Doubled quotes in the SQL literals store one apostrophe in the member's name and in the
     * product's caption. The order's mem_info, the cart's product_info and the invoice must all
     * carry that apostrophe unchanged.
     */
    @Test
    public void aQuoteInTheNameAndTheProductCaptionReachesTheOrder() {
        Device d = Device.start();
        Device.sql("update member set name='O''Brien' where id=1");
        Device.sql("update market_product set caption='Reader''s laptop' where id=4");
        d.tap("btnMenu").tap("About us").tap("Laptops").tap("btnBasket").tap("btnShop").tap("پرداخت");
        logIn(d);
        d.tap("btnApply").tap("ادامه خرید#2");
        assertEquals("invoice", d.screenName());
        String id = Device.sql("select max(id) from market_order");
        assertTrue(Device.sql("select mem_info from market_order where id=" + id).contains("\"O'Brien\""));
        assertEquals("Reader's laptop-", Device.sql("select product_info from market_cart where order_id=" + id));
        assertTrue(screen(d), screen(d).contains("O'Brien - No. 5, Test St."));
    }

    /**
     * With the product at 1000000000 and three in the basket, the amount is 3000000000, which is
     * above the Java int maximum of 2147483647. The test checks that it is stored and shown whole,
     * and that the final 3000300000 adds the 300000 postage. The basket still shows a tenth,
     * 300000000.
     */
    @Test
    public void anOrderOverTwoBillionRialsKeepsItsTotals() {
        Device d = Device.start();
        Device.sql("update market_product set price=1000000000 where id=4");
        // Only one basket line exists here, so btnIncrease is tapped without an index.
        d.tap("btnMenu").tap("About us").tap("Laptops").tap("btnBasket").tap("btnShop").tap("btnIncrease").tap("btnIncrease");
        assertTrue(screen(d), d.has("300000000 ") && d.has(" جمع : 300000000 "));
        d.tap("پرداخت");
        logIn(d);
        d.tap("btnApply").tap("ادامه خرید#2");
        String id = Device.sql("select max(id) from market_order");
        assertEquals("3000000000", Device.sql("select amount from market_order where id=" + id));
        assertTrue(screen(d), screen(d).contains("جمع کل 3 3000000000") && screen(d).contains("مبلغ نهایی 3000300000"));
    }

    /**
     * Adding a column to market_order makes the server's order write fail with a column-count
     * message. The transport screen must show that message in a dialog and close its progress
     * dialog. The second part restores market_order and drops market_cart's area column, so the
     * cart write fails instead, with the same expectations.
     */
    @Test
    public void aRefusedOrderOrCartShowsTheErrorAndStopsWaiting() {
        Device d = laptopInBasket();
        d.tap("btnShop").tap("پرداخت");
        logIn(d);
        d.tap("btnApply");
        Device.sql("alter table market_order add extra int");
        d.tap("ادامه خرید#2");
        assertEquals("transport", d.screenName());
        assertTrue(screen(d), d.dialog() != null && screen(d).contains("Column count"));
        assertFalse(waiting());
        Device.sql("alter table market_order drop extra");
        Device.sql("alter table market_cart drop area");
        // back closes the first error dialog before the retry.
        d.back().tap("ادامه خرید#2");
        assertEquals("transport", d.screenName());
        assertTrue(d.dialog() != null);
        assertFalse(waiting());
    }

    /**
     * Only the courier offers payment on delivery. Choosing it sets pay_type 4 and status 2 and
     * returns to the invoice, which shows the pending status.
     */
    @Test
    public void cashOnDeliveryCommitsTheOrder() {
        Device d = laptopInBasket();
        String id = payInvoiceOfNewOrder(d, 2);
        assertTrue("courier: no online payment", d.has("پرداخت در محل") && !d.has("پرداخت آنلاین"));
        d.tap("پرداخت در محل");
        assertEquals("invoice", d.screenName());
        assertEquals("4\t2", Device.sql("select pay_type, status from market_order where id=" + id));
        assertTrue(screen(d), d.has(" وضعیت : در انتظار") && screen(d).contains("پرداخت در محل"));
    }

    /**
     * With post, a card transfer needs the card or receipt number. Without it a dialog is shown
     * and the order stays at 0 and 0. With it the order gets pay_type 2, status 2 and a pay_info
     * in PHP serialized form holding the account taken from the chosen spinner item, the typed
     * code and the date.
     */
    @Test
    public void cardTransferNeedsTheCardNumberThenCommitsWithThePayInfo() {
        Device d = laptopInBasket();
        String id = payInvoiceOfNewOrder(d, 1);
        assertTrue("post: no cash on delivery", !d.has("پرداخت در محل") && d.has("پرداخت آنلاین"));
        d.select("sp_cart_number", "Melli:6037991234567890-Sample Shop").type("EditText_pay_date", "1403/01/02").tap("btnPayedOffline");
        assertTrue(screen(d), d.dialog() != null && d.has("لطفا شماره کارت یا شماره فیش واریزی را وارد بفرمایید"));
        assertEquals("0\t0", Device.sql("select pay_type, status from market_order where id=" + id));
        d.back().type("EditText_cart_number", "4321").tap("btnPayedOffline");
        assertEquals("invoice", d.screenName());
        assertEquals("2\t2\ta:3:{s:3:\"acc\";s:16:\"6037991234567890\";s:4:\"code\";s:4:\"4321\";s:4:\"date\";s:10:\"1403/01/02\";}",
                Device.sql("select pay_type, status, pay_info from market_order where id=" + id));
        assertTrue(screen(d), d.has(" وضعیت : در انتظار") && screen(d).contains("واریز به کارت : 6037991234567890"));
    }

    /**
     * The online payment screen names the order and its 250000000 amount as unpaid. The menu and
     * back keys then walk back through context_menu, epayment, pay_invoice and invoice. The order
     * stays at pay_type 0 and status 0, and the invoice still offers to pay.
     */
    @Test
    public void onlinePaymentShowsTheGatewayAndLeavesTheOrderUnpaid() {
        Device d = laptopInBasket();
        String id = payInvoiceOfNewOrder(d, 1);
        d.tap("پرداخت آنلاین");
        assertEquals("epayment", d.screenName());
        assertTrue(screen(d), screen(d).contains("Order " + id + ", amount 250000000 unpaid"));
        d.menu();
        assertEquals("context_menu", d.screenName());
        d.back();
        assertEquals("epayment", d.screenName());
        d.back();
        assertEquals("pay_invoice", d.screenName());
        d.back();
        assertEquals("invoice", d.screenName());
        assertTrue("still offers to pay", d.has("ادامه"));
        assertEquals("0\t0", Device.sql("select pay_type, status from market_order where id=" + id));
    }
}
