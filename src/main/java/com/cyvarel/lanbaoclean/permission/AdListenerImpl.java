/*
 * AdManager callback that, on grant, relaunches PermissionActivity with this screen's JUMP extra,
 * or with -1 when the Intent lacks it.
 */
package com.cyvarel.lanbaoclean.permission;

import com.cyvarel.lanbaoclean.utils.AdManager;

class AdListenerImpl implements AdManager.AdListener {
    private final PermissionActivity activity;

    AdListenerImpl(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        PermissionActivity.launch(activity.getIntent().getIntExtra("JUMP", -1), activity);
    }
}
