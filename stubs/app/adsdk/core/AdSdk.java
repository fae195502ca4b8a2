// Stand-in for the ad SDK: no ad network here, so showing an ad reports its events at once.
package adsdk.core;

import adsdk.core.ad.event.*;

public class AdSdk {
    public interface Listener {
        void onAdLoaded(AdLoadedEvent event);
        void onAdImpression(AdImpressionEvent event);
        void onAdRewarded(AdRewardedEvent event);
        void onAdClosed(AdClosedEvent event);
        void onInterstitialClose(InterstitialCloseEvent event);
    }

    static Listener sListener;

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    public static void show(String placement, boolean rewarded) {
        sListener.onAdLoaded(new AdLoadedEvent(placement));
        sListener.onAdImpression(new AdImpressionEvent(0.01));
        if (rewarded) {
            sListener.onAdRewarded(new AdRewardedEvent(placement));
            sListener.onAdClosed(new AdClosedEvent(placement));
        } else {
            sListener.onInterstitialClose(new InterstitialCloseEvent(placement));
        }
    }
}
