// Stand-in for an ad SDK event.
package unnamed;

public class AdClickEvent {
    private final int adType;

    public AdClickEvent(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
