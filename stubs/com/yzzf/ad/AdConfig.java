// Stand-in for the ad SDK config: no install time recorded.
package com.yzzf.ad;

public class AdConfig {
    public static long getInstallTime() {
        return -1;
    }
}
