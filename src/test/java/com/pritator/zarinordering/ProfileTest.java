/*
 * Tests the profile screen of MainActivity for a guest and for customer 1001 of the server data.
 * It covers the header, factor lists, festival targets, balance, stored transactions and payment
 * through the billing stub. Most tests log in through the settings row before start(). Each test
 * opens the profile tab with profile() and switches tabs with its radio buttons, reaching list
 * rows through row() and tap().
 */
package com.pritator.zarinordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ListItem.ItemPayment;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zarinpal.ZarinPalBillingClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utility.WebService;

/** Customer 1001: factor 13 current (90,000), 12 and 11 confirmed (540,000 in all), balance 250,000. */
public class ProfileTest extends AppTestCase {

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Sends a down event and an up event 50 ms apart at the row's centre, through the list's own
     * touch dispatch, so the list's touch handling sees a tap on that row.
     */
    private static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void headerOfAGuestThenOfALoggedInCustomer() {
        start();
        View p = profile();
        assertEquals(View.GONE, p.findViewById(R.id.txt_customer_id).getVisibility());
        assertEquals("ثبت نام", text(p, R.id.btn_edit_information));
        assertEquals("ورود", text(p, R.id.btn_change_password));
        // A guest gets the other pair of button texts, no customer id and a disabled factors
        // button.
        assertFalse(p.findViewById(R.id.btn_show_factors).isEnabled());
        loginCustomer();
        // The profile is opened again so that it reads the settings just written by loginCustomer.
        p = profile();
        assertEquals("علی رضایی", text(p, R.id.txt_customer_name));
        assertEquals("#1001", text(p, R.id.txt_customer_id));
        assertEquals("ویرایش اطلاعات", text(p, R.id.btn_edit_information));
        assertEquals("تغییر رمز عبور", text(p, R.id.btn_change_password));
        assertTrue(p.findViewById(R.id.btn_show_factors).isEnabled());
    }

    @Test
    public void factorsTabShowsCurrentThenConfirmedNewestFirst() {
        // Logging in before start() means the activity starts with customer 1001 already set.
        loginCustomer();
        start();
        View p = profile();
        assertEquals(1, list(p, R.id.recyclerView).getAdapter().getItemCount());
        assertEquals("90,000", text(p, R.id.txt_sum));
        click(p, R.id.radio_confirmed);
        assertEquals("فاکتور شماره 12", text(row(list(p, R.id.recyclerView), 0), R.id.txt_title));
        // 540,000 is the sum of confirmed factors 12 and 11. Factor 12, the newer, comes first.
        assertEquals("540,000", text(p, R.id.txt_sum));
        assertEquals("جمع فاکتورهای تایید شده", text(p, R.id.lbl_sum));
        settings("priceLabel", "تماس بگیرید");
        MainActivity.dbHelper.getSettings();
        click(p, R.id.radio_current);
        // With a price label set, the sum is shown as "-".
        assertEquals("-", text(p, R.id.txt_sum));
    }

    @Test
    public void targetsTabShowsFestivalsAndTheirDialog() {
        loginCustomer();
        start();
        View p = profile();
        click(p, R.id.radio_target);
        RecyclerView targets = list(p, R.id.recyclerView_target);
        assertEquals(2, targets.getAdapter().getItemCount());
        assertEquals("540,000", text(p, R.id.txt_sumall));
        tap(targets, 0);
        assertEquals("شما به هدف 500,000 رسیده اید.", text(dialogView(), R.id.txt_target));
        tap(targets, 1);
        // Second festival: 540,000 of 5,000,000 is 10.8% reached, so 100 − 10.8 = 89.2% remains.
        // The first target, 500,000, is already reached.
        assertEquals("89.2% تا رسیدن به هدف 5,000,000 مانده است.", text(dialogView(), R.id.txt_target));
        click(p, R.id.radio_count);
        assertEquals(1, targets.getAdapter().getItemCount());
        // Count mode keeps one festival and shows a total of 8 in place of the amount.
        assertEquals("8", text(p, R.id.txt_sumall));
        click(p, R.id.radio_order);
        click(p, R.id.radio_target);
        // Leaving the tab and coming back keeps count mode.
        assertEquals(1, targets.getAdapter().getItemCount());
        assertEquals("8", text(p, R.id.txt_sumall));
    }

    @Test
    public void targetsTabOfAGuestShowsNeither() {
        start();
        View p = profile();
        click(p, R.id.radio_target);
        // A guest gets no adapter at all, and the total is hidden.
        assertNull(list(p, R.id.recyclerView_target).getAdapter());
        assertEquals(View.GONE, p.findViewById(R.id.txt_sumall).getVisibility());
    }

    @Test
    public void balanceTabStoresTheServerBalanceAndLabelsIt() {
        loginCustomer();
        start();
        View p = profile();
        click(p, R.id.radio_payment);
        // Opening the balance tab stores the server's 250,000 locally and shows it with the debit
        // label and a pay button.
        assertEquals(250000, MainActivity.dbHelper.getOfflineMoein(), 0);
        assertEquals("250,000", text(p, R.id.txt_sum_payment));
        assertEquals("بدهکار", text(p, R.id.lbl_state));
        assertEquals(View.VISIBLE, p.findViewById(R.id.btn_pay).getVisibility());
        // A payment of 300,000 sent straight to the server makes the balance 250,000 − 300,000 =
        // −50,000. It is shown unsigned, with the other label and no pay button.
        new WebService(activity).call("payment", "db", "demo", "customerId", 1001, "amount", 300000);
        p = profile();
        click(p, R.id.radio_payment);
        assertEquals("50,000", text(p, R.id.txt_sum_payment));
        assertEquals("بستانکار", text(p, R.id.lbl_state));
        assertEquals(View.GONE, p.findViewById(R.id.btn_pay).getVisibility());
        settings("financialPermission", 0);
        MainActivity.dbHelper.getSettings();
        // With financial permission 0, the balance tab itself is hidden.
        assertEquals(View.GONE, profile().findViewById(R.id.radio_payment).getVisibility());
    }

    @Test
    public void transactionsDialogListsTheStoredPayments() {
        loginCustomer();
        start();
        ItemPayment payment = new ItemPayment();
        payment.setAmount(5000);
        payment.setTransactionId("T7");
        // A payment stored locally through insertPayment appears in the transactions dialog, with
        // the id T7 in its details text.
        MainActivity.dbHelper.insertPayment(0, payment);
        View p = profile();
        click(p, R.id.radio_payment);
        click(p, R.id.btn_transaction);
        RecyclerView payments = list(dialogView(), R.id.recyclerView);
        assertEquals(1, payments.getAdapter().getItemCount());
        assertTrue(text(row(payments, 0), R.id.txt_details).contains("T7"));
    }

    @Test
    public void payingStoresAndSendsOnlyWhenTheGatewayPaid() {
        loginCustomer();
        start();
        View p = profile();
        click(p, R.id.radio_payment);
        click(p, R.id.btn_pay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("250,000", text(dialogView(), R.id.txt_amount));
        EditText amount = dialog.findViewById(R.id.edit_amount);
        amount.setText("5");
        // The amount field turns an entry of 5 into 1000.
        assertEquals("1000", amount.getText().toString());
        amount.setText("100,000");
        click(dialogView(), R.id.btn_pay);
        // While the billing stub answers unpaid, the pay button stores nothing.
        assertTrue(MainActivity.dbHelper.getPaymentTransaction(0, 0).isEmpty());
        ZarinPalBillingClient.setPaidForTests(true);
        click(dialogView(), R.id.btn_pay);
        ItemPayment stored = MainActivity.dbHelper.getPaymentTransaction(0, 0).get(0);
        assertEquals(100000, stored.getAmount(), 0);
        assertEquals(1, stored.getSendState());
        // After paying 100,000, the stored payment is marked sent (state 1) and the server balance
        // falls from 250,000 to 150,000.
        assertEquals(150000, server.balance(1001), 0);
        assertEquals("پرداخت با موفقیت انجام شد.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
