package com.pritator.zarinordering;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zarinpal.ZarinPalBillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

import stub.OrderServer;
import utility.Constant;
import utility.DBHelper;

/** Starts the server stand-in on a free port and points the app's settings row at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected OrderServer server;
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, and server.port() reports it for the ip setting
        // below.
        server = OrderServer.start("stubs/server/data.json", 0);
        // AsyncTask work runs inline on the calling thread, so a task started from the UI has
        // finished by the next idle().
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Resets the billing stub to unpaid and clears the app's static payment flag and cached
        // settings, all before the ip row is written.
        ZarinPalBillingClient.setPaidForTests(false);
        Constant.payment = 0;
        Constant.settings = null;
        settings("ip", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Writes one column of the settings row, as the app's own screens do. */
    protected static void settings(String column, Object value) {
        ContentValues values = new ContentValues();
        // Every value is stored as text, so a number such as 1001 is written as "1001".
        values.put(column, value.toString());
        try (DBHelper db = new DBHelper(RuntimeEnvironment.getApplication())) {
            db.updateSettings(values);
        }
    }

    /** The customer 1001 of data.json, logged in. */
    protected static void loginCustomer() {
        settings("customerId", 1001);
        settings("customerName", "علی رضایی");
        settings("mobile", "09120000001");
        settings("guest", 0);
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Opens the profile tab and answers its view. */
    protected View profile() {
        click(activity.getWindow().getDecorView(), R.id.navigation_profile);
        return activity.findViewById(R.id.fragment_container);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work of real background threads). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 200 rounds of 10 ms, about two seconds. On timeout it returns quietly, so
        // the caller's own assertion is what fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The row at a position of a RecyclerView, laid out. */
    protected static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 480 by 4000 pixels makes the list bind the rows that
        // fit. A position past them has no holder, so the next line throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
