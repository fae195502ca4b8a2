// Stand-in for the ad SDK's event.
package adsdk.core.ad.event;

public class InterstitialCloseEvent {
    public final String placement;

    public InterstitialCloseEvent(String placement) {
        this.placement = placement;
    }
}
