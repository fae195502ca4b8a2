/*
 * When run, sends the impression's bid to Unity's PaymentController(Clone). The bid is scaled by
 * 100 and truncated to an int, then sent as a decimal string.
 */
package com.dravorio.sim.zoo.block;

import adsdk.core.ad.event.AdImpressionEvent;

import com.unity3d.player.UnityPlayer;

class ImpressionRunnable implements Runnable {

    final MyApplication application;
    final AdImpressionEvent impression;

    ImpressionRunnable(MyApplication application, AdImpressionEvent impression) {
        this.application = application;
        this.impression = impression;
    }

    @Override
    public void run() {
        // The cast truncates toward zero: a bid of 0.0257 becomes 2.57 and then 2.
        String adMsg = "" + (int)(impression.bid * 100.0);
        UnityPlayer.UnitySendMessage("PaymentController(Clone)", "OnAdImpressionWithBid", adMsg);
    }
}
