/*
 * Passes SKU details to the activity only when the response code is 0, the Play Billing OK code;
 * any other code drops the list without notice.
 */
package com.dravorio.sim.zoo.block;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class SkuDetailsListener implements SkuDetailsResponseListener {

    final UnityPlayerActivity activity;

    SkuDetailsListener(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> list) {
        if(responseCode == 0) {
            activity.addSkuDetails(list);
        }
    }
}
