// Stand-in for the ZarinPal billing library, because it is not served; answers every payment as
// unpaid unless a test has called setPaidForTests(true). No network.
package com.zarinpal;

import android.content.Context;
import com.zarinpal.billing.purchase.Purchase;
import com.zarinpal.client.BillingClientStateListener;
import com.zarinpal.client.ClientState;
import com.zarinpal.provider.core.future.FutureCompletionListener;
import com.zarinpal.provider.core.future.TaskResult;
import com.zarinpal.provider.model.response.Receipt;
import java.util.concurrent.atomic.AtomicLong;

public class ZarinPalBillingClient {
    private static volatile boolean paid = false;
    private static final AtomicLong counter = new AtomicLong();

    /** Only a test's own call may set this; default false (unpaid). */
    public static void setPaidForTests(boolean value) { paid = value; }

    private ZarinPalBillingClient() { }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void launchBillingFlow(Purchase purchase, FutureCompletionListener<Receipt> listener) {
        TaskResult<Receipt> result;
        if (paid) {
            // The caller sends the amount in toman and reads the receipt's amount as rial, so x10.
            String id = "TEST" + counter.incrementAndGet() + "-" + System.nanoTime();
            result = new TaskResult<>(new Receipt(true, id, purchase.getAmount() * 10), null);
        } else {
            result = new TaskResult<>(new Receipt(false, null, 0),
                    new Exception("Payment was not made"));
        }
        listener.onComplete(result);
    }

    public static class Builder {
        private BillingClientStateListener listener;

        public Builder enableShowInvoice() { return this; }
        public Builder setNightMode(int mode) { return this; }
        public Builder setListener(BillingClientStateListener listener) { this.listener = listener; return this; }

        public ZarinPalBillingClient build() {
            ZarinPalBillingClient client = new ZarinPalBillingClient();
            if (listener != null) listener.onClientSetupFinished(ClientState.READY);
            return client;
        }
    }
}
