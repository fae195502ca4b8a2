/*
 * Holds one ad-loaded event with the application and, when run, hands only the event's placement
 * to UnityAdBridge.onAdLoaded, so the call can be queued for later.
 */
package com.dravorio.sim.zoo.block;

import adsdk.core.ad.event.AdLoadedEvent;

import com.dravorio.sim.zoo.block.adbridge.UnityAdBridge;

class AdLoadedRunnable implements Runnable {

    final MyApplication application;
    final AdLoadedEvent loadedAd;

    AdLoadedRunnable(MyApplication application, AdLoadedEvent loadedAd) {
        this.application = application;
        this.loadedAd = loadedAd;
    }

    @Override
    public void run() {
        UnityAdBridge.onAdLoaded(loadedAd.placement);
    }
}
