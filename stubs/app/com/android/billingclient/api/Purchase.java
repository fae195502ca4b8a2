// Stand-in for the billing library's purchase.
package com.android.billingclient.api;

public class Purchase {
    final String sku, token, orderId;

    /**
     * Fields are passed in directly here; the billing library's Purchase is built from the
     * purchase JSON and its signature.
     */
    public Purchase(String sku, String token, String orderId) {
        this.sku = sku;
        this.token = token;
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }
}
