// Stand-in for the ad SDK's event.
package adsdk.core.ad.event;

public class AdRewardedEvent {
    public final String placement;

    public AdRewardedEvent(String placement) {
        this.placement = placement;
    }
}
