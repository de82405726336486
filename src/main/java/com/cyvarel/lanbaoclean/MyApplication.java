/*
 * Keeps the running Application in a static field for code that has no Context, and starts
 * analytics at launch.
 */
package com.cyvarel.lanbaoclean;

import android.app.Application;

import com.cyvarel.lanbaoclean.utils.Analytics;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        Analytics.init(this);
    }
}
