/*
 * Wraps AppInfoSource in a Single that reads the app list on an io thread and delivers it on the
 * main thread.
 */
package com.cyvarel.lanbaoclean.unistall.applist;

import android.content.Context;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppListLoader {
    private final AppInfoSource source;

    public AppListLoader(AppInfoSource source) {
        this.source = source;
    }

    public Single<List<AppItem>> loadApps(Context context) {
        // Only the application Context goes into the lambda, so a pending load holds no Activity.
        Context app = context.getApplicationContext();
        return Single.fromCallable(() -> source.getApps(app))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
