/*
 * Polls for usage access on the main Handler 500 ms after each start and re-posts itself until
 * access is granted; then it stops and calls the listener once. stop also cancels any pending poll
 * and drops the listener.
 */
package com.cyvarel.lanbaoclean.utils;

public class AdManager {
    public interface AdListener {
        void onGranted();
    }

    private static final AdManager INSTANCE = new AdManager();
    private AdListener listener;
    /**
     * A single fixed Runnable lets removeCallbacks find the queued poll; a fresh method reference
     * each time would not match it.
     */
    private final Runnable check = this::check;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void start() {
        HandlerUtils.getMainHandler().removeCallbacks(check);
        HandlerUtils.getMainHandler().postDelayed(check, 500);
    }

    public void stop() {
        HandlerUtils.getMainHandler().removeCallbacks(check);
        listener = null;
    }

    private void check() {
        // Read before stop runs, because stop clears the field.
        AdListener granted = listener;
        if (!PermissionUtils.hasUsageAccess()) {
            start();
        } else if (granted != null) {
            stop();
            granted.onGranted();
        }
    }
}
