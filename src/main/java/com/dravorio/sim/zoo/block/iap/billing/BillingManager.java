/*
 * Wraps the billing client for one BillingUpdatesListener. The constructor starts the connection,
 * consume and the purchase flow go straight to the client, and purchase results come back through
 * onPurchasesUpdated. The listener gets the purchase list only on response code 0 and null
 * otherwise, so a failed or cancelled flow never hands it purchases.
 */
package com.dravorio.sim.zoo.block.iap.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class BillingManager implements BillingClient.PurchasesUpdatedListener {

    public interface BillingUpdatesListener {
        void onBillingSetupFinished();
        void onConsumeFinished(String token, int result);
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    final BillingUpdatesListener listener;
    final BillingClient client = new BillingClient(this);

    public BillingManager(BillingUpdatesListener listener) {
        this.listener = listener;
        // client is a field initializer, so it already exists here; setup completion goes to the
        // listener's onBillingSetupFinished.
        client.startConnection(listener::onBillingSetupFinished);
    }

    public void consume(String token) {
        // The argument order is swapped: the client answers (result, token), while the listener
        // takes (token, result).
        client.consumeAsync(token, (result, purchaseToken) -> listener.onConsumeFinished(purchaseToken, result));
    }

    public void querySkuDetails(List<String> skus, SkuDetailsResponseListener responseListener) {
        client.querySkuDetailsAsync(skus, responseListener);
    }

    public void purchase(Activity activity, SkuDetails details) {
        client.launchBillingFlow(activity, details);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // e.g. code 1 with a list still gives the listener null.
        listener.onPurchasesUpdated(responseCode == 0 ? purchases : null);
    }
}
