// Stand-in for an ad SDK event.
package unnamed;

public class AdFailedEvent {
    private final int adType;
    private final String errorMsg;

    public AdFailedEvent(int adType, String errorMsg) {
        this.adType = adType;
        this.errorMsg = errorMsg;
    }

    public int getAdType() {
        return adType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
