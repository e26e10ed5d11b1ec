/*
 * Robolectric tests of the profile screens. Each test taps a profile button and checks which
 * activity was started. It then builds that activity from the same intent and fills its text
 * fields in order before pressing save. Results are checked through the latest toast, whether the
 * form finished, Constant.settings and the main screen after a pause and resume. The asserts
 * depend on fixed data: customer 1001 with mobile 09120000001 and password 1234, company "demo",
 * and 1002 as the next registered id.
 */
package com.pritator.zarinordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ListItem.ItemPayment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import utility.Constant;
import utility.WebService;

public class AccountScreensTest extends AppTestCase {

    /** Taps a profile button and starts the screen that it asked for. */
    private <T extends Activity> T open(int button, Class<T> screen) {
        click(profile(), button);
        // getNextStartedActivity returns the intent the tap sent, and building the screen from it
        // keeps that intent's extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Values fill edit_1, edit_2 and edit_3 in that order; fields without a value keep their
     * previous text. Save is then clicked through the form's root view.
     */
    private static void fill(FormActivity form, String... values) {
        EditText[] fields = {form.edit_1, form.edit_2, form.edit_3};
        for (int i = 0; i < values.length; i++)
            fields[i].setText(values[i]);
        click(form.findViewById(R.id.btn_save).getRootView(), R.id.btn_save);
    }

    @Test
    public void orderHistoryListsEveryFactorNewestFirst() {
        loginCustomer();
        start();
        RecyclerView factors = open(R.id.btn_show_factors, MyFactorsActivity.class).findViewById(R.id.recyclerView);
        // The history holds three factors, and the first row is the newest one, factor 13, whose
        // details show its state.
        assertEquals(3, factors.getAdapter().getItemCount());
        assertEquals("فاکتور شماره 13", text(row(factors, 0), R.id.txt_title));
        assertTrue(text(row(factors, 0), R.id.txt_details).contains("جاری"));
    }

    @Test
    public void ledgerRunsTheBalanceOverFactorsAndPayments() {
        loginCustomer();
        start();
        ItemPayment payment = new ItemPayment();
        payment.setAmount(40000);
        payment.setDate("1405/09/12");
        payment.setTime("12:00");
        // factorId 0 ties the payment of 40,000 to no factor. The ledger is expected to list it
        // among its rows, with the running balance after the second row and the final balance
        // fixed by the asserts.
        MainActivity.dbHelper.insertPayment(0, payment);
        Activity ledger = open(R.id.btn_show_moein, ActivityReportMoein.class);
        RecyclerView rows = ledger.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(((android.widget.TextView) row(rows, 1)).getText().toString().endsWith("مانده: 100,000"));
        assertEquals("مانده: 500,000", text(ledger.getWindow().getDecorView(), R.id.txt_sum));
    }

    @Test
    public void registerRefusesAnEmptyNameThenStoresTheNewCustomer() {
        start();
        ActivityRegister register = open(R.id.btn_edit_information, ActivityRegister.class);
        // Three attempts in one form: an empty name and an already registered mobile are each
        // refused and leave the app a guest. Only the third, with a new mobile, finishes and
        // stores customer 1002.
        fill(register, "", "09350000000", "1");
        assertEquals("نام و موبایل را وارد کنید", ShadowToast.getTextOfLatestToast());
        fill(register, "مریم", "09120000001", "1");
        assertEquals("این موبایل قبلا ثبت شده است", ShadowToast.getTextOfLatestToast());
        assertTrue(Constant.settings.getGuest());
        fill(register, "مریم", "09350000000", "1");
        assertTrue(register.isFinishing());
        assertEquals(1002, Constant.settings.getcustomerId());
        assertFalse(Constant.settings.getGuest());
        // Pausing and resuming the main activity makes the profile show the stored name.
        controller.pause().resume();
        assertEquals("مریم", text(activity.findViewById(R.id.fragment_container), R.id.txt_customer_name));
    }

    @Test
    public void editStartsFilledAndSavesTheNewName() {
        loginCustomer();
        start();
        ActivityRegister edit = open(R.id.btn_edit_information, ActivityRegister.class);
        assertEquals("علی رضایی", edit.edit_1.getText().toString());
        fill(edit, "علی", "09120000001");
        assertTrue(edit.isFinishing());
        assertEquals("علی", Constant.settings.getcustomerName());
        // Logging in again with the unchanged mobile and password still returns a customer, so the
        // edit kept the account usable on the server.
        assertNotNull(new WebService(edit).login("demo", "09120000001", "1234").optJSONObject("customer"));
    }

    @Test
    public void loginRefusesAWrongPasswordThenStoresTheCustomerAndSyncsTheirFactors() {
        start();
        ReLoginActivity login = open(R.id.btn_change_password, ReLoginActivity.class);
        fill(login, "09120000001", "0000");
        assertEquals("موبایل یا رمز عبور اشتباه است", ShadowToast.getTextOfLatestToast());
        assertTrue(Constant.settings.getGuest());
        fill(login, "09120000001", "1234");
        assertTrue(login.isFinishing());
        assertEquals(1001, Constant.settings.getcustomerId());
        // After the login, the profile shows customer 1001, the one synced factor and its total of
        // 90,000.
        controller.pause().resume();
        android.view.View p = activity.findViewById(R.id.fragment_container);
        assertEquals("#1001", text(p, R.id.txt_customer_id));
        assertEquals(1, ((RecyclerView) p.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("90,000", text(p, R.id.txt_sum));
    }

    @Test
    public void changePasswordChecksTheRepeatAndTheOldOne() {
        loginCustomer();
        start();
        ActivityChangePassword change = open(R.id.btn_change_password, ActivityChangePassword.class);
        // The mismatched repeat is checked first, then the wrong current password, and the form
        // stays open after both. The final server login with 5678 shows the change reached the
        // server as well as Constant.settings.
        fill(change, "1234", "5678", "5679");
        assertEquals("تکرار رمز عبور یکسان نیست", ShadowToast.getTextOfLatestToast());
        fill(change, "0000", "5678", "5678");
        assertEquals("رمز عبور فعلی اشتباه است", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        fill(change, "1234", "5678", "5678");
        assertTrue(change.isFinishing());
        assertEquals("5678", Constant.settings.getPassword());
        assertNotNull(new WebService(change).login("demo", "09120000001", "5678").optJSONObject("customer"));
    }
}
