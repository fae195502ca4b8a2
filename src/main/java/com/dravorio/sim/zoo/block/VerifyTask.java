/*
 * Checks a purchase token with PurchaseVerifyService in the background, then maps the reply to
 * exactly one listener outcome. Type 1 reads data.consumptionState and type 2 reads
 * data.paymentState; a value left at -1 means the reply, its data object or the key was missing.
 * Before dispatching it clears code-1 messages from the activity's verify handler, and after
 * dispatching it clears the activity's current verify listener.
 */
package com.dravorio.sim.zoo.block;

import adsdk.core.util.task.BaseAsyncTask;

import com.dravorio.sim.zoo.block.iap.PurchaseVerifyService;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyTask extends BaseAsyncTask<Void, Void, JSONObject> {

    final UnityPlayerActivity activity;
    final int verifyType;
    final String productId;
    final String purchaseToken;
    final PurchaseHandler.PurchaseVerifyListener listener;

    VerifyTask(UnityPlayerActivity activity, int verifyType, String productId,
               String purchaseToken,
               PurchaseHandler.PurchaseVerifyListener listener) {
        this.activity = activity;
        this.verifyType = verifyType;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.listener = listener;
    }

    @Override
    protected JSONObject runInBackground(Void... params) {
        PurchaseVerifyService service = new PurchaseVerifyService(activity);
        return service.verify(String.valueOf(verifyType), productId, purchaseToken);
    }

    @Override
    protected void onResult(JSONObject jsonObject) {
        super.onResult(jsonObject);

        // Both start at -1, which stands for no usable reply.
        int consumptionState = -1;
        int paymentState = -1;
        if(jsonObject != null) {
            try {
                JSONObject json = jsonObject.optJSONObject("data");
                if(json != null) {
                    if(verifyType == 1) {
                        consumptionState = json.getInt("consumptionState");
                    }else if(verifyType == 2) {
                        paymentState = json.getInt("paymentState");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Removes code-1 messages, which VerifyMessageHandler turns into timeouts, whether or not
        // the reply parsed.
        activity.mVerifyHandler.removeMessages(1);

        if(listener != null) {
            if (verifyType == 1) {
                // Type 1: 0 is valid, -1 (no usable reply) is a timeout, and any other value, such
                // as 1, is cheating.
                if (consumptionState == 0) {
                    listener.onVerifySuccess(purchaseToken, consumptionState);
                } else if(consumptionState == -1) {
                    listener.onVerifyTimeout(purchaseToken);
                }else{
                    listener.onVerifyCheating(purchaseToken, consumptionState);
                }
            } else if (verifyType == 2) {
                // Type 2: 1 or 2 is valid and 0 is a timeout; anything else, including -1 from a
                // missing reply, is cheating. consumptionState is passed along unchanged, so it is
                // -1 here.
                if (paymentState == 2 || paymentState == 1) {
                    listener.onVerifySuccess(purchaseToken, consumptionState);
                } else if(paymentState == 0) {
                    listener.onVerifyTimeout(purchaseToken);
                }else{
                    listener.onVerifyCheating(purchaseToken, consumptionState);
                }
            }
            // Cleared only when a listener was given; an unknown verifyType calls no method but
            // still clears it.
            activity.mVerifyListener = null;
        }
    }
}
