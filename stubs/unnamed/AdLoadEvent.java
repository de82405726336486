// Stand-in for an ad SDK event.
package unnamed;

public class AdLoadEvent {
    private final int adType;

    public AdLoadEvent(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
