// Stand-in for the ZarinPal billing library, because it is not served; the details of one payment request.
package com.zarinpal.billing.purchase;

public class Purchase {
    private final String merchantId, callbackUrl, description, mobile, email;
    private final long amount;

    private Purchase(Builder b) {
        merchantId = b.merchantId; amount = b.amount; callbackUrl = b.callbackUrl;
        description = b.description; mobile = b.mobile; email = b.email;
    }

    public static Builder newBuilder() { return new Builder(); }
    public String getMerchantId() { return merchantId; }
    public long getAmount() { return amount; }

    public static class Builder {
        private String merchantId, callbackUrl, description, mobile, email;
        private long amount;

        public Builder asPaymentRequest(String merchantId, long amount, String callbackUrl,
                                        String description, String mobile, String email) {
            this.merchantId = merchantId; this.amount = amount; this.callbackUrl = callbackUrl;
            this.description = description; this.mobile = mobile; this.email = email;
            return this;
        }

        public Purchase build() { return new Purchase(this); }
    }
}
