/*
 * Tests the product list of MainActivity against the six rows described below: their texts, the
 * search filter, the plus and minus buttons, the product dialog and the factors tab. The cart is
 * checked through the temporary factor table in MainActivity.dbHelper and through the badge on the
 * bottom bar. Each test starts the activity, taps rows laid out by row(position) and reads the
 * results from the database or the views.
 */
package com.pritator.zarinordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utility.Constant;

/** Rows: 0 box of 12 (added value 9), 1 out of stock, 2 offer 10%, 3 single (max sell 5), 4 basket offer, 5 stock 25. */
public class ProductListTest extends AppTestCase {

    private View row(int position) {
        return row(activity.recyclerView, position);
    }

    private void plus(int position) {
        click(row(position), R.id.btn_add_to_cart);
    }

    /**
     * Returns the count of the first cart line for that product id. get(0) throws when the product
     * is not in the cart.
     */
    private double inCart(int kalaId) {
        return MainActivity.dbHelper.getduplicatedFactorKalaTemp(kalaId).get(0).getCount();
    }

    private String badge() {
        // Child 1 of the factors navigation item is read as the badge. A hidden badge gives "", so
        // an empty cart compares as "".
        TextView badge = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.navigation_factors)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void rowsShowStockPricesOffersCategoryAndMargin() {
        start();
        View box = row(0);
        assertEquals("شیر - لبنیات", text(box, R.id.txt_category));
        assertEquals("تعداد در کارتن: 12", text(box, R.id.txt_unit));
        assertEquals("موجودی: 40 کارتن", text(box, R.id.txt_count));
        assertEquals("38,150", text(box, R.id.txt_price));
        assertEquals("%12", text(box, R.id.txt_margin));
        assertEquals("موجود نیست", text(row(1), R.id.txt_count));
        assertEquals("موجودی: 40 عدد", text(row(3), R.id.txt_count));
        View offer = row(2);
        assertEquals("54,000", text(offer, R.id.txt_price));
        assertEquals("60,000", text(offer, R.id.txt_price2));
        // The original price, shown beside the offer price, must be struck through. 60,000 less
        // 10% gives the 54,000 checked above.
        assertTrue((((TextView) offer.findViewById(R.id.txt_price2)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("%10", text(offer, R.id.txt_offer));
        View basket = row(4);
        assertEquals("45,000", text(basket, R.id.txt_price));
        assertEquals("دارای تخفیف", text(basket, R.id.txt_offer));
        // A basket offer fills the offer field with a label but shows no second, struck-through
        // price.
        assertEquals(View.GONE, basket.findViewById(R.id.txt_price2).getVisibility());
    }

    @Test
    public void priceLabelReplacesThePrice() {
        start();
        settings("priceLabel", "تماس بگیرید");
        // Re-reads the settings row after the write, so the reloaded list sees the new label.
        MainActivity.dbHelper.getSettings();
        activity.reloadList();
        assertEquals("تماس بگیرید", text(row(2), R.id.txt_price));
        assertEquals(View.GONE, row(2).findViewById(R.id.txt_price2).getVisibility());
    }

    @Test
    public void searchNarrowsByNameAndEmptyGivesAllBack() throws Exception {
        start();
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("شیر");
        // Filtering finishes off the main thread, so the looper is idled until the count changes.
        // Two products match this name.
        idleUntil(() -> activity.adapter.getItemCount() == 2);
        assertEquals("شیر کاکائو", text(row(1), R.id.txt_name));
        search.setText("");
        idleUntil(() -> activity.adapter.getItemCount() == 6);
        assertEquals(6, activity.adapter.getItemCount());
    }

    @Test
    public void aRowShowingAnotherProductAfterASearchTakesThatProductsCountAndUnits() throws Exception {
        start();
        plus(0);
        // Turning off both units of product 1 disables its add button. The search then rebinds row
        // 0 to product 3, whose button must be enabled again rather than keep product 1's state.
        MainActivity.dbHelper.getWritableDatabase().execSQL("UPDATE kala SET unit1Allow = 0, unit2Allow = 0 WHERE id = 1");
        activity.reloadList();
        assertFalse(row(0).findViewById(R.id.btn_add_to_cart).isEnabled());
        ((EditText) activity.findViewById(R.id.edit_search)).setText("ماست");
        idleUntil(() -> activity.adapter.getItemCount() == 1);
        assertTrue(row(0).findViewById(R.id.btn_add_to_cart).isEnabled());
        plus(0);
        assertEquals(1, inCart(3), 0);
    }

    @Test
    public void plusAddsOneAndIsRefusedPastTheStock() {
        start();
        // A single-piece product adds 1, and the badge counts cart lines.
        plus(3);
        assertEquals(1, inCart(4), 0);
        assertEquals("1", badge());
        // Each tap on the box row adds 12, one box, so three taps give 36. A fourth tap would
        // reach 48; it is refused with a toast and the count stays at 36.
        plus(0);
        plus(0);
        plus(0);
        assertEquals(36, inCart(1), 0);
        plus(0);
        assertEquals(36, inCart(1), 0);
        assertEquals("36", text(row(0), R.id.txt_entered_count));
        assertEquals("موجودی کافی نیست", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plusAddsAPieceWithQuickOrderTypeOne() {
        start();
        // With quick order type 1, the same box row adds a single piece instead of 12.
        settings("quickOrderType", 1);
        MainActivity.dbHelper.getSettings();
        plus(0);
        assertEquals(1, inCart(1), 0);
    }

    @Test
    public void plusWithAFactorPaymentPendingAsksToSendItFirst() {
        start();
        // A pending factor payment blocks any add, so the cart stays empty.
        Constant.payment = 1;
        plus(3);
        assertEquals(0, MainActivity.dbHelper.getFactorKalaTempCount());
        assertEquals("لطفا ابتدا فاکتور قبلی را ارسال کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void minusToZeroDeletesTheLineAndUpdatesTheBadge() {
        start();
        plus(5);
        plus(3);
        plus(3);
        // The badge counts cart lines, not pieces: row 3 alone already holds two pieces.
        assertEquals("2", badge());
        click(row(3), R.id.btn_dec);
        assertEquals(1, inCart(4), 0);
        click(row(3), R.id.btn_dec);
        // Decreasing from 1 deletes the line instead of storing 0, and the badge drops to 1.
        // Removing the last line hides the badge.
        assertTrue(MainActivity.dbHelper.getduplicatedFactorKalaTemp(4).isEmpty());
        assertEquals("1", badge());
        click(row(5), R.id.btn_dec);
        assertEquals("", badge());
    }

    @Test
    public void productDialogSetsTheCountedInCart() {
        start();
        click(row(3), R.id.linear_main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("پنیر", text(dialog.getWindow().getDecorView(), R.id.txt_name));
        click(dialog.getWindow().getDecorView(), R.id.btn_confirm);
        assertEquals("لطفا تعداد را وارد کنید", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_count)).setText("6");
        click(dialog.getWindow().getDecorView(), R.id.btn_confirm);
        // 6 is above this product's maximum sale of 5, so the dialog stays open.
        assertEquals("تعداد خارج از حد مجاز فروش است", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_count)).setText("3");
        click(dialog.getWindow().getDecorView(), R.id.btn_confirm);
        assertFalse(dialog.isShowing());
        assertEquals(3, inCart(4), 0);
        assertEquals("3", text(row(3), R.id.btn_add_to_cart));
    }

    @Test
    public void factorsTabListsTheCartWithTheBadge() {
        start();
        plus(3);
        plus(5);
        click(activity.getWindow().getDecorView(), R.id.navigation_factors);
        // After switching to the factors tab, activity.adapter lists only the two cart lines.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("دوغ", text(row(1), R.id.txt_name));
        assertEquals("2", badge());
        plus(0); // the first tap on a row in the cart shows its count controls
        plus(0);
        assertEquals(2, inCart(4), 0);
    }

    @Test
    public void lineSumTakesNoPercentOfferWithABasketOffer() {
        // Second case: 2 × 60,000 = 120,000, less 10% = 108,000. First case: 2 × 45,000 = 90,000;
        // the 5 is not taken while the last argument is 3, as for the basket offer row.
        assertEquals(90000, MainActivity.CalculateSum(2, 45000, 0, 5, 3), 0);
        assertEquals(108000, MainActivity.CalculateSum(2, 60000, 1, 10, 0), 0);
    }
}
