// Stand-in for Umeng setup (a service): takes the settings, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /**
     * Empty here; Umeng's version toggles its SDK log output.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }
}
