/*
 * Lets callers get the BillingManager and report a successful purchase or a ready client.
 */
package com.dravorio.sim.zoo.block.iap.billing;

public interface BillingProvider {
    BillingManager getBillingManager();
    void onPurchaseSuccess(String productId);
    void notifyBillingManagerReady();
}
