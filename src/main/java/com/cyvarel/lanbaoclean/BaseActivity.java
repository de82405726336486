/*
 * Shared AppCompat base for the app's screens; it adds no behavior.
 */
package com.cyvarel.lanbaoclean;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
