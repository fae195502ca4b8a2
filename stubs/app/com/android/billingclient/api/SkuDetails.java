// Stand-in for the billing library's product details.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
