package com.pritator.zarinordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ListItem.ItemPayment;

import org.junit.Test;

import utility.Constant;
import utility.WebService;

public class SyncTest extends AppTestCase {

    private long storePayment(double amount) {
        ItemPayment payment = new ItemPayment();
        payment.setAmount(amount);
        payment.setTransactionId("T1");
        payment.setDate("1405/09/25");
        payment.setTime("10:00");
        return MainActivity.dbHelper.insertPayment(0, payment);
    }

    @Test
    public void syncAtStartFillsTheDatabaseAndKeepsTheCustomer() {
        loginCustomer();
        start();
        assertEquals(6, MainActivity.dbHelper.getKalaList(false).size());
        assertEquals("شیر", MainActivity.dbHelper.getCategory(2).getName());
        assertEquals(2, MainActivity.dbHelper.getFestival(1).size());
        assertEquals(2, MainActivity.dbHelper.getFactorList("", 0, 2, false, false).size());
        assertEquals("کارتن", Constant.settings.getUnit2Label());
        assertEquals(1001, Constant.settings.getcustomerId());
        assertFalse(Constant.settings.getGuest());
    }

    @Test
    public void unreachableServerLeavesTheAppOnItsDatabase() {
        // The server is stopped before start(), so the app keeps its own empty database and its
        // unsynced unit label.
        server.stop();
        start();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals("-1", Constant.settings.getUnit2Label());
    }

    @Test
    public void balanceOfTheCustomerOrNull() {
        start();
        WebService web = new WebService(activity);
        assertTrue(web.isReachable());
        assertEquals(250000, Double.parseDouble(web.getRemainedMoein("demo", 1001)), 0);
        // An unknown customer or another database name gives null rather than a balance.
        assertNull(web.getRemainedMoein("demo", 999));
        assertNull(web.getRemainedMoein("other", 1001));
    }

    @Test
    public void sentPaymentLowersTheBalanceAndIsMarkedSent() {
        loginCustomer();
        start();
        long serverId = MainActivity.dbHelper.sendPaymentWithoutFactor(storePayment(50000));
        assertTrue(serverId > 0);
        // The server balance becomes 250,000 − 50,000 = 200,000, and the local payment is marked
        // sent.
        assertEquals(200000, server.balance(1001), 0);
        assertEquals(1, MainActivity.dbHelper.getPaymentTransaction(0, 0).get(0).getSendState());
    }

    @Test
    public void paymentWithNothingListeningGivesMinusTwo() {
        loginCustomer();
        start();
        server.stop();
        assertFalse(new WebService(activity).isReachable());
        // With nothing listening, the send answers −2 and the payment stays unsent (state 0).
        assertEquals(-2, MainActivity.dbHelper.sendPaymentWithoutFactor(storePayment(50000)));
        assertEquals(0, MainActivity.dbHelper.getPaymentTransaction(0, 0).get(0).getSendState());
    }

    @Test
    public void paymentOfAnUnknownCustomerGivesMinusOne() {
        settings("customerId", 999);
        start();
        // Customer 999 is unknown to the server, which gives −1 rather than −2.
        assertEquals(-1, MainActivity.dbHelper.sendPaymentWithoutFactor(storePayment(50000)));
    }

    @Test
    public void imagesAddressOnlineAndOffline() {
        start();
        WebService web = new WebService(activity);
        assertEquals("http://127.0.0.1:" + server.port() + "/images/demo/", web.getImagesAddress(true, "demo"));
        // Online images come from the server's per-database folder, offline ones from the app's
        // files directory.
        assertEquals("file://" + activity.getFilesDir().getPath() + "/images/", web.getImagesAddress(false, "demo"));
    }
}
