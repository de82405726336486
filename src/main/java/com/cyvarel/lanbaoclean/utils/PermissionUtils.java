/*
 * Reads and requests usage-stats access: one method opens the system screen where the user grants
 * it, and the other asks AppOpsManager whether this app's uid holds it.
 */
package com.cyvarel.lanbaoclean.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.cyvarel.lanbaoclean.MyApplication;

public class PermissionUtils {
    public static void openUsageAccessSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static boolean hasUsageAccess() {
        Context context = MyApplication.getInstance();
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // Only MODE_ALLOWED counts; ignored or default modes give false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
