// Stand-in for the ad SDK's event.
package adsdk.core.ad.event;

public class AdImpressionEvent {
    public final double bid;

    public AdImpressionEvent(double bid) {
        this.bid = bid;
    }
}
