/*
 * Turns a subscription check result into an outcome on owner: success completes the purchase,
 * cheating reports a failure, and a timeout is decided from the order id alone.
 */
package com.dravorio.sim.zoo.block;

import android.text.TextUtils;

class SubscriptionVerifyCallback extends PurchaseVerifyCallback {

    SubscriptionVerifyCallback(PurchaseHandler handler, String productId, String orderId) {
        super(handler, productId, orderId);
    }

    @Override
    public void onVerifySuccess(String purchaseToken, int consumptionState) {
        owner.completePurchase(productId);
    }

    @Override
    public void onVerifyCheating(String purchaseToken, int consumptionState) {
        owner.reportFailure(productId);
    }

    @Override
    public void onVerifyTimeout(String purchaseToken) {
        // An empty order id or one starting with "GPA" counts as paid and any other fails, e.g.
        // "GPA.3" succeeds and "other" fails; -1 is passed as the consumption state.
        if (TextUtils.isEmpty(orderId) || orderId.startsWith("GPA")) {
            onVerifySuccess(purchaseToken, -1);
        } else {
            onVerifyCheating(purchaseToken, -1);
        }
    }
}
