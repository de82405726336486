// Stand-in for an ad SDK event.
package unnamed;

public class AdPreLoadEvent {
    private final int adType;

    public AdPreLoadEvent(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
