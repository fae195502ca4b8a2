/*
 * Holds one ad-closed event with the application and, when run, hands only the event's placement
 * to UnityAdBridge.onAdClosed, so the call can be queued for later.
 */
package com.dravorio.sim.zoo.block;

import adsdk.core.ad.event.AdClosedEvent;

import com.dravorio.sim.zoo.block.adbridge.UnityAdBridge;

class AdClosedRunnable implements Runnable {

    final MyApplication application;
    final AdClosedEvent closedAd;

    AdClosedRunnable(MyApplication application, AdClosedEvent closedAd) {
        this.application = application;
        this.closedAd = closedAd;
    }

    @Override
    public void run() {
        UnityAdBridge.onAdClosed(closedAd.placement);
    }
}
