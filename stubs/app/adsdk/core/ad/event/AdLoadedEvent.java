// Stand-in for the ad SDK's event.
package adsdk.core.ad.event;

public class AdLoadedEvent {
    public final String placement;

    public AdLoadedEvent(String placement) {
        this.placement = placement;
    }
}
