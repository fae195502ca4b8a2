/*
 * Routes Play billing updates either to subscription or to one-time purchase verification, then
 * reports the outcome to Unity's PaymentController(Clone) and to the BillingProvider host. With
 * verification disabled a purchase is granted directly. Otherwise the token goes through
 * UnityPlayerActivity.verifyIap, whose callback either consumes a consumable, so that
 * onConsumeFinished completes it through the token-to-product map, or completes a non-consumable
 * at once. Tokens already sent for verification are remembered so repeats are skipped: in
 * preferences for subscriptions, in memory for one-time purchases. The shared autoConsume flag
 * decides whether subscription successes and empty updates reach Unity; failures and subscription
 * successes reset it.
 */
package com.dravorio.sim.zoo.block;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.dravorio.sim.zoo.block.analytics.AnalyticsHelper;
import com.dravorio.sim.zoo.block.iap.ProductCatalog;
import com.dravorio.sim.zoo.block.iap.billing.BillingManager;
import com.dravorio.sim.zoo.block.iap.billing.BillingProvider;
import com.dravorio.sim.zoo.block.util.PrefsUtils;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * In-App Billing 处理类.
 */
public class PurchaseHandler implements BillingManager.BillingUpdatesListener {

    /**
     * Receives purchase successes and supplies the BillingManager used to consume tokens.
     */
    BillingProvider host;
    /**
     * Subscription tokens already sent for verification. The set is loaded lazily from the
     * iap_consumed_tokens preference and written back after each addition.
     */
    private Set<String> consumedTokens;
    /**
     * One-time purchase tokens already sent for verification in this process. Nothing shown
     * removes a token, so a repeat is ignored.
     */
    private ArrayList<String> pendingVerifications;
    private boolean autoConsume;
    /**
     * Written by PurchaseVerifyCallback: true after a cheating verdict and false after a valid
     * one. While true, a verification timeout counts as a failure.
     */
    boolean cheatingDetected;
    // purchase token -> product id
    HashMap<String, String> tokenToProduct;

    public PurchaseHandler(BillingProvider host) {
        this.host = host;
    }

    public void enableAutoConsume() {
        this.autoConsume = true;
    }

    public void disableAutoConsume() {
        this.autoConsume = false;
    }

    /**
     * Non-subscriptions always notify analytics and Unity. A subscription does so only while
     * autoConsume is on, and it then turns autoConsume off; with autoConsume off, a subscription
     * sends nothing here.
     */
    private void notifyPaymentSuccess(String productId) {
        Set<String> subscriptions = ProductCatalog.getSubscriptionSkus();
        boolean isSubscription = subscriptions.contains(productId);
        if(autoConsume || !isSubscription) {
            AnalyticsHelper.sendRealTimeEvents("pay", productId, "consume");
            UnityPlayer.UnitySendMessage("PaymentController(Clone)", "PaymentSuccess", productId);
        }
        if(isSubscription) {
            disableAutoConsume();
        }
    }

    /**
     * Unity is notified before the host, and the host is told even when the Unity message was
     * skipped.
     */
    final void completePurchase(String productId) {
        notifyPaymentSuccess(productId);
        host.onPurchaseSuccess(productId);
    }

    @Override
    public void onBillingSetupFinished(){
        host.notifyBillingManagerReady();
    }

    /**
     * State 0 with a token recorded by verifyPurchase or PurchaseVerifyCallback completes that
     * product. Any other state, or an unknown token, reports a failure with an empty product id.
     */
    @Override
    public void onConsumeFinished(String token, int consumptionState) {
        if(consumptionState == 0 && tokenToProduct != null) {
            String productId = tokenToProduct.get(token);
            if(productId != null) {
                completePurchase(productId);
                return;
            }
        }

        reportFailure("");
    }

    private void verifySubscription(String productId, String token, String orderId) {
        // With verification disabled the subscription is granted at once, without the duplicate
        // check.
        if(!UnityPlayerActivity.sVerifyEnabled) {
            completePurchase(productId);
            return;
        }

        SharedPreferences sp = MyApplication.sContext.getDefaultPreferences();
        if(consumedTokens == null) {
            // The set returned by getStringSet must not be modified in place, so keep a copy.
            consumedTokens = new HashSet<>(sp.getStringSet("iap_consumed_tokens", new HashSet<>()));
        }else{
            if(consumedTokens.contains(token)) {
                return;
            }
        }
        consumedTokens.add(token);
        // Persisted before the request is sent, so later calls with the same token return early
        // whatever the verification outcome.
        sp.edit().putStringSet("iap_consumed_tokens", consumedTokens).apply();

        AnalyticsHelper.sendRealTimeEvents("verification", "check", productId + '@' + token + '@' + orderId);
        UnityPlayerActivity.sPlayerActivity.verifyIap(2, productId, token,
                new SubscriptionVerifyCallback(this, productId, orderId));
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        String pids = "";

        // A null or empty update counts as a failure only while autoConsume is on; otherwise it is
        // ignored.
        if(purchases == null || purchases.size() == 0){
            if(autoConsume) {
                reportFailure("");
            }
            return;
        }

        for(Purchase p : purchases) {
            String sku = p.getSku(); // productId
            String token = p.getPurchaseToken();
            // Collects product ids for a single analytics event, with a trailing comma: purchases
            // a and b give a,b,.
            pids += sku + ',';

            Set<String> subscriptions = ProductCatalog.getSubscriptionSkus();
            if(subscriptions.contains(sku)) {
                verifySubscription(sku, token, p.getOrderId());
            }else{
                verifyPurchase(sku, token, p.getOrderId());
            }
        }

        if(!TextUtils.isEmpty(pids)) {
            AnalyticsHelper.sendRealTimeEvents("pay", "onPurchasesUpdated", pids);
        }
    }

    /**
     * 购买失败. 发送消息告诉 C#
     */
    public void reportFailure(String pid){
        UnityPlayer.UnitySendMessage("PaymentController(Clone)", "PaymentFailure", pid);
        // Afterwards empty updates and subscription successes stay silent until enableAutoConsume
        // is called again.
        disableAutoConsume();
    }

    public void verifyPurchase(String productId, String token, String orderId) {
        if(tokenToProduct == null) {
            tokenToProduct  = new HashMap<>();
        }

        if(!UnityPlayerActivity.sVerifyEnabled) {
            // Recorded before consuming, so onConsumeFinished can map the token back to its
            // product.
            tokenToProduct.put(token, productId);
            // Consumables complete through the consume callback. Non-consumables are not consumed;
            // only those in the remove-ads set change state, setting the activity's flag if an
            // activity exists and the removed_ad preference.
            if(!ProductCatalog.isNonConsumable(productId)){
                host.getBillingManager().consume(token);
            }else{
                if(ProductCatalog.getRemoveAdsSkus().contains(productId)) {
                    UnityPlayerActivity player = UnityPlayerActivity.sPlayerActivity;
                    if(player != null) {
                        player.mIsRemoveAdsUnlocked = true;
                    }
                    PrefsUtils.putBoolean(MyApplication.sContext, "removed_ad", true);
                }
            }

            return;
        }

        if(pendingVerifications == null) {
            pendingVerifications = new ArrayList<>();
        }else{
            if(pendingVerifications.contains(token)) {
                return;
            }
        }
        pendingVerifications.add(token);

        AnalyticsHelper.sendRealTimeEvents("verification", "check", productId + '@' + token + '@' + orderId);

        UnityPlayerActivity player = UnityPlayerActivity.sPlayerActivity;
        // Type 1 makes VerifyTask judge the reply by consumptionState; the callback then drives
        // the consume or the completion.
        player.verifyIap(1, productId, token, new PurchaseVerifyCallback(this, productId, orderId));
    }

    /**
     * Outcome callbacks from VerifyTask. The status is the consumptionState value, which stays -1
     * for subscription checks.
     */
    public interface PurchaseVerifyListener {
        void onVerifySuccess(String token, int status);
        void onVerifyCheating(String token, int status);
        void onVerifyTimeout(String token);
    }
}
