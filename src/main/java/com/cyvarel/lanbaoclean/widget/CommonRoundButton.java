/*
 * AppCompatButton subclass that can be inflated from XML through the two-argument constructor; it
 * adds no behavior.
 */
package com.cyvarel.lanbaoclean.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CommonRoundButton extends AppCompatButton {
    public CommonRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
