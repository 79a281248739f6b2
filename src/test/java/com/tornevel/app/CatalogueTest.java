/*
 * Drives the app through a Device helper under Robolectric, reaching catalogue screens from the
 * menu, from search or from the connection-error screen. Each test asserts on the screen name, the
 * visible texts and controls, and the basket list read back from the basket module. The private
 * helpers turn the basket's wrapped list, the shop button's badge and a row's leading image into
 * plain values the assertions can compare.
 */
package com.tornevel.app;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The catalogue's jobs from the app's menu: categories, product lists, search results, product details, images. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * The row text a list shows when nothing matches; a search with no hits must show it, and a
     * full page must not.
     */
    private static final String NO_PRODUCT = "هیچ محصولی برای این دسته یافت نشد ";
    /**
     * Label of the detail screen's add button; a tap either opens basket or, for a refused count,
     * stays on pro_detail.
     */
    private static final String ADD = "افزودن به سبد خرید";
    /**
     * An unreachable base URL, so the next list request fails.
     */
    private static final String DEAD = "http://127.0.0.1:9/";

    private static Device menuItem(String caption) {
        return Device.start().tap("btnMenu").tap(caption);
    }

    /**
     * Unwraps the basket module's _lst_basket through its getObject method into plain item maps; a
     * reflection failure becomes an IllegalStateException instead of a null list.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<Object, Object>> basket(Device d) {
        try {
            Object w = d.field("basket", "_lst_basket");
            return (List<Map<Object, Object>>) w.getClass().getMethod("getObject").invoke(w);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An empty badge means nothing was added.
     */
    private static String badge(Device d) {
        return ((TextView) d.find("btnShop")).getText().toString();
    }

    /** Whether the image view that leads the card or row holding this text shows a fetched bitmap. */
    private static boolean imageShown(Device d, String text) {
        // The image must be the first child of the same parent as the text; a non-bitmap
        // background, or a BitmapDrawable with no bitmap, counts as not shown.
        View first = ((ViewGroup) d.find(text).getParent()).getChildAt(0);
        Drawable b = first.getBackground();
        return b instanceof BitmapDrawable && ((BitmapDrawable) b).getBitmap() != null;
    }

    /**
     * Archive and Old phones must get no tab; tab rows carry two leading spaces, hence the padded
     * Book 01.
     */
    @Test
    public void categoriesShowOneTabPerTopCategoryAndATabChangeLoadsItsList() {
        Device d = menuItem("All products");
        assertEquals("product_category", d.screenName());
        assertTrue(d.texts().containsAll(List.of("Electronics", "Books", "Mobile phones", "Laptops")));
        assertFalse(d.has("Archive"));
        assertFalse(d.has("Old phones"));
        assertTrue(imageShown(d, "Laptops"));
        d.tap("Books");
        assertTrue(d.texts().contains("  Book 01"));
        assertTrue(imageShown(d, "  Book 01"));
        d.back();
        assertEquals("context_menu", d.screenName());
    }

    /**
     * Book 01 to Book 11 plus one more title make twelve, so this checks they arrive in order on
     * one list with no no-product row.
     */
    @Test
    public void aCategoryWithMoreThanTenProductsIsPagedToItsEnd() {
        Device d = menuItem("All products").tap("Books").tap("ادامه");
        assertEquals("list_products", d.screenName());
        List<String> t = d.texts();
        assertTrue(t.toString(), t.indexOf("Book 01") < t.indexOf("Book 11") && t.indexOf("Book 11") < t.indexOf("کتاب فارسی"));
        assertEquals(12, t.stream().filter(s -> s.startsWith("Book ") || s.equals("کتاب فارسی")).count());
        assertFalse(t.contains(NO_PRODUCT));
        d.back();
        assertEquals("product_category", d.screenName());
    }

    /**
     * After Laptops opens, USB cable must be gone, so a sub-category replaces the list rather than
     * appending to it.
     */
    @Test
    public void aCategoryListShowsItsSubCategoriesOnTopThenItsProductsAndASubCategoryOpensItsList() {
        Device d = menuItem("Electronics");
        List<String> t = d.texts();
        assertTrue(t.toString(), t.indexOf("Laptops") >= 0 && t.indexOf("Laptops") < t.indexOf("USB cable"));
        assertTrue(imageShown(d, "Laptops") && imageShown(d, "USB cable"));
        d.tap("Laptops");
        assertTrue(d.texts().contains("Laptop X"));
        assertFalse(d.has("USB cable"));
    }

    /**
     * One tap gives 1, four increases give 1 + 4 = 5, a fifth increase stays at 5 as the inventory
     * caps it, and a decrease gives 4, all on a single item.
     */
    @Test
    public void aCardAddsToTheBasketAndItsCounterStopsAtTheInventory() {
        Device d = menuItem("All products").tap("Laptops");
        assertTrue(d.texts().containsAll(List.of("Laptop X", "Laptop Y")));
        d.tap("btnBasket");
        assertEquals("1", badge(d));
        for (int i = 0; i < 4; i++) d.tap("btnIncrease");
        assertEquals("5", badge(d));
        d.tap("btnIncrease");
        assertEquals("5", badge(d));
        d.tap("btnDecrease");
        assertEquals("4", badge(d));
        assertEquals(1, basket(d).size());
        assertEquals("4", String.valueOf(basket(d).get(0).get("count")));
        assertEquals("4", String.valueOf(basket(d).get(0).get("unique_code")));
    }

    /**
     * A product with properties opens pro_detail instead of being added, so the badge stays empty.
     */
    @Test
    public void theBasketIconOfAProductWithPropertiesOpensItsDetail() {
        Device d = menuItem("Mobile phones");
        assertEquals("list_products", d.screenName());
        assertTrue(d.texts().containsAll(List.of("Phone A", "Phone B", "Phone C")));
        assertTrue(imageShown(d, "Phone A") && imageShown(d, "Phone C"));
        d.tap("btnBasket");
        assertEquals("pro_detail", d.screenName());
        assertTrue(d.has(ADD));
        assertEquals("", badge(d));
    }

    /**
     * White is added first with extra_price 500000 and Black second with 0, so different chosen
     * values make separate items; the shown prices end in a space.
     */
    @Test
    public void theDetailsChosenValueGivesThePriceAndItsBasketItemAndAnotherValueIsAnotherItem() {
        Device d = menuItem("Mobile phones").tap("Phone A");
        assertTrue(d.texts().containsAll(List.of("Phone A", "A 6 inch phone", "Colour", "Memory")));
        CharSequence old = ((TextView) d.find("1800000")).getText();
        assertEquals(1, ((Spanned) old).getSpans(0, old.length(), StrikethroughSpan.class).length);
        assertTrue(d.texts().stream().anyMatch(x -> x.contains("Battery 4000 mAh")));
        d.select("sp_prop", "Black");
        assertTrue(d.texts().toString(), d.texts().contains("1500000 "));
        d.select("sp_prop", "White(+500000)");
        assertTrue(d.texts().toString(), d.texts().contains("1550000 "));
        d.tap(ADD);
        assertEquals("basket", d.screenName());
        d.back();
        assertEquals("pro_detail", d.screenName());
        d.select("sp_prop", "Black").tap(ADD);
        List<Map<Object, Object>> items = basket(d);
        assertEquals(2, items.size());
        assertEquals("White", items.get(0).get("prop-Colour"));
        assertEquals("500000", String.valueOf(items.get(0).get("extra_price")));
        assertEquals("Black", items.get(1).get("prop-Colour"));
        assertEquals("0", String.valueOf(items.get(1).get("extra_price")));
        assertEquals("1 - Black - 128 GB - ", items.get(1).get("unique_code"));
        d.back().back();
        assertEquals("list_products", d.screenName());
    }

    /**
     * Adding at the starting count is refused; after coming back and adding again, one item holds
     * count 3, not 2 + 3 = 5, so a repeat add replaces the count.
     */
    @Test
    public void theDetailsCountBelowTheMinimumIsRefusedAndTheSameProductAgainReplacesItsCount() {
        Device d = menuItem("All products").tap("Books").tap("  Book 02").tap(ADD);
        assertEquals("pro_detail", d.screenName());
        assertTrue("a refused count adds no item", basket(d).isEmpty());
        d.tap("btnIncrease").tap(ADD);
        assertEquals("basket", d.screenName());
        assertEquals("2", String.valueOf(basket(d).get(0).get("count")));
        d.back().tap("btnIncrease").tap("btnIncrease").tap(ADD);
        assertEquals(1, basket(d).size());
        assertEquals("3", String.valueOf(basket(d).get(0).get("count")));
    }

    /**
     * The later Mobile phones list must still show Phone A, which fails if the zzz term stayed
     * applied.
     */
    @Test
    public void searchShowsTheProductsHoldingTheWordOrTheNoProductRowAndLeavesNoFilterBehind() {
        Device d = Device.start().tap("btnSearch").type("txt_search", "Laptop").tap("btn_search");
        assertEquals("list_products", d.screenName());
        assertTrue(d.texts().containsAll(List.of("Laptop X", "Laptop Y")));
        assertFalse(d.has("Phone A"));
        d.back().type("txt_search", "zzz").tap("btn_search");
        assertTrue(d.texts().contains(NO_PRODUCT));
        d.back().tap("btnMenu").tap("Mobile phones");
        assertTrue(d.texts().contains("Phone A"));
    }

    /**
     * Both the menu key and btnMenu open context_menu, and back returns to the calling screen.
     */
    @Test
    public void menuKeyAndHeaderMenuOpenTheMenuThatReturnsToTheScreen() {
        Device d = menuItem("Mobile phones").menu();
        assertEquals("context_menu", d.screenName());
        d.back();
        assertEquals("list_products", d.screenName());
        d.tap("Phone B").tap("btnMenu");
        assertEquals("context_menu", d.screenName());
        d.back();
        assertEquals("pro_detail", d.screenName());
        assertFalse(d.find("ناموجود").isEnabled());
    }

    /**
     * The base URL is pointed away before the tap, so iconnection_error shows; after
     * Device.server("start"), the retry must load the list.
     */
    @Test
    public void aListTheServerDoesNotSendOpensTheConnectionErrorScreenWhoseRetryLoadsIt() {
        Device d = Device.start().tap("btnMenu");
        System.setProperty("app.base.url", DEAD);
        d.tap("Mobile phones");
        assertEquals("iconnection_error", d.screenName());
        Device.server("start");
        d.tap("btn_retry");
        assertEquals("list_products", d.screenName());
        assertTrue(d.texts().contains("Phone A"));
    }
}
