/*
 * Screen with a factory for its launch Intent, which carries the caller's code as the int extra
 * "from".
 */
package com.cyvarel.lanbaoclean.boost.activity;

import android.content.Context;
import android.content.Intent;

import com.cyvarel.lanbaoclean.BaseActivity;

public class BoostMainActivity extends BaseActivity {
    public static Intent newIntent(Context context, int from) {
        return new Intent(context, BoostMainActivity.class).putExtra("from", from);
    }
}
