/*
 * Full-screen hint that shows the text passed in the "content" extra and closes on the first
 * touch, after 6 seconds, or when it is resumed a second time; it opens and closes with no
 * transition animation.
 */
package com.cyvarel.lanbaoclean.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.liehu.clean.R;
import com.cyvarel.lanbaoclean.utils.HandlerUtils;

public class PermissionShowActivity extends AppCompatActivity {

    public static void start(Activity activity, String content) {
        Intent starter = new Intent(activity, PermissionShowActivity.class);
        starter.putExtra("content", content);
        activity.startActivity(starter);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Any touch finishes the screen with no close animation; the event is still dispatched
     * afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        finish();
        overridePendingTransition(0, 0);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission1);
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.root).setOnClickListener(view -> finish());
        HandlerUtils.getMainHandler().postDelayed(dismissTask, 6000);
    }

    Runnable dismissTask = () -> finish();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delayed finish is removed so the main handler does not hold a closed screen for up
        // to 6 s.
        HandlerUtils.getMainHandler().removeCallbacks(dismissTask);
    }

    /**
     * False only during the first onResume; any later resume, as when the user comes back from
     * elsewhere, closes the screen.
     */
    boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed && !isFinishing()) {
            onBackPressed();
        }
        resumed = true;
    }
}
