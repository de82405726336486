/*
 * Back handler for the title bar: tapping the title finishes the uninstall screen.
 */
package com.cyvarel.lanbaoclean.unistall;

import com.cyvarel.lanbaoclean.widget.CommonTitle;

class TitleBackListener implements CommonTitle.OnBackListener {
    private final UninstallActivity activity;

    TitleBackListener(UninstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
