/*
 * Links the game and the ad SDK: showAd hands a request to AdSdk.show, and each callback passes
 * its placement to the matching method on the Unity object PaymentController(Clone).
 */
package com.dravorio.sim.zoo.block.adbridge;

import adsdk.core.AdSdk;

import com.unity3d.player.UnityPlayer;

public class UnityAdBridge {

    public static void showAd(String placement, boolean rewarded) {
        AdSdk.show(placement, rewarded);
    }

    public static void onAdLoaded(String placement) {
        UnityPlayer.UnitySendMessage("PaymentController(Clone)", "OnAdLoaded", placement);
    }

    public static void onAdClosed(String placement) {
        UnityPlayer.UnitySendMessage("PaymentController(Clone)", "OnAdClosed", placement);
    }

    public static void onAdRewarded(String placement) {
        UnityPlayer.UnitySendMessage("PaymentController(Clone)", "OnAdRewarded", placement);
    }
}
