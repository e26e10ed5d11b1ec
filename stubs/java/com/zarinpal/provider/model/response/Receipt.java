// Stand-in for the ZarinPal billing library, because it is not served; the outcome of a payment.
package com.zarinpal.provider.model.response;

public class Receipt {
    private final boolean success;
    private final String transactionID;
    private final long amount;

    public Receipt(boolean success, String transactionID, long amount) {
        this.success = success; this.transactionID = transactionID; this.amount = amount;
    }

    public Boolean isSuccess() { return success; }
    public String getTransactionID() { return transactionID; }
    public long getAmount() { return amount; }
}
