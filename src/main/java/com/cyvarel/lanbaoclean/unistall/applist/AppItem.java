/*
 * One app row: package name, label and icon are fixed at creation, plus a mutable selected flag
 * that the list toggles.
 */
package com.cyvarel.lanbaoclean.unistall.applist;

import android.graphics.drawable.Drawable;

public class AppItem {
    public final String packageName;
    public final CharSequence label;
    public final Drawable icon;
    public boolean selected;

    AppItem(String packageName, CharSequence label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }
}
