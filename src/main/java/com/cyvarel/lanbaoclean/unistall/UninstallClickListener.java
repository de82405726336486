/*
 * Click handler that asks the system to uninstall each app in the screen's apps list, sending one
 * ACTION_DELETE Intent per package.
 */
package com.cyvarel.lanbaoclean.unistall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvarel.lanbaoclean.unistall.applist.AppItem;

class UninstallClickListener implements View.OnClickListener {
    private final UninstallActivity activity;

    UninstallClickListener(UninstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (AppItem app : activity.apps) {
            // Each app gets its own start, so two selected apps open two uninstall requests; an
            // empty list starts nothing.
            activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName)));
        }
    }
}
