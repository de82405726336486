/*
 * Receives the one-shot app list load for UninstallActivity and writes into that screen's fields.
 * It stores the Disposable so the screen can cancel the load, hides the progress bar on either
 * outcome, and hands a successful list to the adapter.
 */
package com.cyvarel.lanbaoclean.unistall;

import android.view.View;

import com.cyvarel.lanbaoclean.unistall.applist.AppItem;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class AppListObserver implements SingleObserver<List<AppItem>> {
    private final UninstallActivity activity;

    public AppListObserver(UninstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadSubscription = d;
    }

    @Override
    public void onSuccess(List<AppItem> apps) {
        activity.progressBar.setVisibility(View.GONE);
        activity.adapter.setApps(apps);
    }

    @Override
    public void onError(Throwable e) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
