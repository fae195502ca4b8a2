/*
 * Wraps one interstitial-close event. When run, it sends OnInterstitialAdClose to
 * PaymentController(Clone) with the event's placement appended to an empty string, so the
 * placement arrives as its string form.
 */
package com.dravorio.sim.zoo.block;

import adsdk.core.ad.event.InterstitialCloseEvent;

import com.unity3d.player.UnityPlayer;

class InterstitialCloseRunnable implements Runnable {

    final MyApplication application;
    final InterstitialCloseEvent closeResult;

    InterstitialCloseRunnable(MyApplication application, InterstitialCloseEvent closeResult) {
        this.application = application;
        this.closeResult = closeResult;
    }

    @Override
    public void run() {
        UnityPlayer.UnitySendMessage("PaymentController(Clone)", "OnInterstitialAdClose", "" + closeResult.placement);
    }
}
