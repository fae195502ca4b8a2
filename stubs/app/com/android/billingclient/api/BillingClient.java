// Stand-in for the billing library's client: no store here, so it answers unpaid (a purchase flow ends as cancelled).
// Only a test's own call hands it products (sProducts) or the next purchase (sNextPurchase). Consuming answers OK.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(int responseCode, String purchaseToken);
    }

    public static final List<SkuDetails> sProducts = new ArrayList<>();
    public static Purchase sNextPurchase;
    final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(Runnable onSetupFinished) {
        new Handler(Looper.getMainLooper()).post(onSetupFinished);
    }

    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener l) {
        l.onSkuDetailsResponse(0, sProducts);
    }

    public void launchBillingFlow(Activity activity, SkuDetails details) {
        Purchase p = sNextPurchase;
        sNextPurchase = null;
        if (p == null) {
            listener.onPurchasesUpdated(1, null);
        } else {
            listener.onPurchasesUpdated(0, Collections.singletonList(p));
        }
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener l) {
        l.onConsumeResponse(0, purchaseToken);
    }
}
