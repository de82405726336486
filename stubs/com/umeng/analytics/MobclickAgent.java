// Stand-in for Umeng reporting (a service): logs each event under the tag "Umeng".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /**
     * Empty here; Umeng's version sets the page collection mode.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("Umeng", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.i("Umeng", eventId + " " + values);
    }
}
