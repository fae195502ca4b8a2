/*
 * Holds one ad-rewarded event with the application and, when run, hands only the event's placement
 * to UnityAdBridge.onAdRewarded, so the call can be queued for later.
 */
package com.dravorio.sim.zoo.block;

import adsdk.core.ad.event.AdRewardedEvent;

import com.dravorio.sim.zoo.block.adbridge.UnityAdBridge;

class AdRewardRunnable implements Runnable {

    final MyApplication application;
    final AdRewardedEvent reward;

    AdRewardRunnable(MyApplication application, AdRewardedEvent reward) {
        this.application = application;
        this.reward = reward;
    }

    @Override
    public void run() {
        UnityAdBridge.onAdRewarded(reward.placement);
    }
}
