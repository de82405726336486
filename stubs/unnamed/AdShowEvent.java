// Stand-in for an ad SDK event.
package unnamed;

public class AdShowEvent {
    private final int adType;

    public AdShowEvent(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
