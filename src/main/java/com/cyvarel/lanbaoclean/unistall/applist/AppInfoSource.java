/*
 * Builds the list of apps a user could uninstall: every installed app except system apps and this
 * app itself, each with its label and icon loaded.
 */
package com.cyvarel.lanbaoclean.unistall.applist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class AppInfoSource {
    public List<AppItem> getApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppItem> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // A set FLAG_SYSTEM bit excludes the app, and so does a match with our own package
            // name.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(context.getPackageName())) {
                // The label and icon are loaded per app through the package manager, which is why
                // AppListLoader runs this on an io thread.
                apps.add(new AppItem(info.packageName, info.loadLabel(pm), info.loadIcon(pm)));
            }
        }
        return apps;
    }
}
