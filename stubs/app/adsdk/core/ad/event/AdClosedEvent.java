// Stand-in for the ad SDK's event.
package adsdk.core.ad.event;

public class AdClosedEvent {
    public final String placement;

    public AdClosedEvent(String placement) {
        this.placement = placement;
    }
}
