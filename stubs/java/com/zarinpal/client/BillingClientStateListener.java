// Stand-in for the ZarinPal billing library, because it is not served; client state callbacks.
package com.zarinpal.client;

public interface BillingClientStateListener {
    void onClientSetupFinished(ClientState clientState);
    void onClientServiceDisconnected();
}
