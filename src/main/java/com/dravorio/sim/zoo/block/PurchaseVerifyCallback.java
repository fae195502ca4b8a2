/*
 * Acts on one verification verdict for a single product and order. A valid purchase is mapped and
 * then consumed or completed. A cheating verdict is still consumed and reported as a failure. A
 * timeout is granted or refused depending on the order id and the handler's cheating flag, and
 * each path logs an analytics event.
 */
package com.dravorio.sim.zoo.block;

import android.text.TextUtils;

import com.dravorio.sim.zoo.block.analytics.AnalyticsHelper;
import com.dravorio.sim.zoo.block.iap.ProductCatalog;

class PurchaseVerifyCallback implements PurchaseHandler.PurchaseVerifyListener {

    final PurchaseHandler owner;
    final String productId;
    final String orderId;


    PurchaseVerifyCallback(PurchaseHandler handler, String productId, String orderId) {
        this.owner = handler;
        this.productId = productId;
        this.orderId = orderId;
    }

    @Override
    public void onVerifySuccess(String purchaseToken, int consumptionState) {
        // Mapping the token before the consume lets PurchaseHandler.onConsumeFinished find the
        // product and complete it.
        owner.tokenToProduct.put(purchaseToken, productId);
        if(!ProductCatalog.isNonConsumable(productId)){
            owner.host.getBillingManager().consume(purchaseToken);
        }else{
            owner.completePurchase(productId);
        }

        AnalyticsHelper.sendRealTimeEvents("verification", "valid", productId + '@' + purchaseToken + '@' + orderId + '@' + consumptionState);
        owner.cheatingDetected = false;
    }

    @Override
    public void onVerifyCheating(String purchaseToken, int consumptionState) {
        owner.host.getBillingManager().consume(purchaseToken);
        owner.reportFailure(productId);
        AnalyticsHelper.sendRealTimeEvents("verification", "cheating", productId + '@'+ purchaseToken + '@' + orderId + '@' + consumptionState);
        // The flag lives on the shared handler, so later timeouts for other purchases also fail
        // until a valid verdict clears it.
        owner.cheatingDetected = true;
    }

    @Override
    public void onVerifyTimeout(String purchaseToken) {
        // Example: with no cheating seen, an empty order id or one starting with GPA is granted,
        // while any other order id is reported as a failure.
        if(!owner.cheatingDetected && (TextUtils.isEmpty(orderId) || orderId.startsWith("GPA"))) {

            // 发奖前先保存.
            owner.tokenToProduct.put(purchaseToken, productId);
            if(!ProductCatalog.isNonConsumable(productId)){
                owner.host.getBillingManager().consume(purchaseToken);
            }else{
                owner.completePurchase(productId);
            }

            AnalyticsHelper.sendRealTimeEvents("verification", "timeout_as_succ", productId + '@' + purchaseToken + '@' + orderId);
        }else{
            owner.reportFailure(productId);
            AnalyticsHelper.sendRealTimeEvents("verification", "timeout_as_fail", productId +  '@' + purchaseToken+ '@' + orderId);
        }
    }
}
