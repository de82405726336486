/*
 * Title bar text view whose whole surface acts as a back control. setTitleName prefixes a back
 * chevron to the name, and setOnBackListener turns a tap anywhere on the view into onBack.
 */
package com.cyvarel.lanbaoclean.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CommonTitle extends AppCompatTextView {
    public interface OnBackListener {
        void onBack();
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleName(String name) {
        setText("‹  " + name);
    }

    public void setTitleColor(int color) {
        setTextColor(color);
    }

    public void setOnBackListener(OnBackListener listener) {
        // Replaces any click listener set earlier on the view.
        setOnClickListener(view -> listener.onBack());
    }
}
