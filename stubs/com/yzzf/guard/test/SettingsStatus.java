// Stand-in for the guard SDK status: none recorded, 0.
package com.yzzf.guard.test;

import android.content.Context;

public class SettingsStatus {
    public static int getStatus(Context context) {
        return 0;
    }
}
