/*
 * Screen that asks the user to grant usage access and then forwards to the screen chosen by the
 * integer "JUMP" extra. Tapping the main button clears waitingForGrant and opens the settings
 * page, and PermissionShowActivity follows 350 ms later with a hint. When the user comes back,
 * onResume checks the grant and calls routeByJumpExtra. A new intent delivered to a running
 * instance is checked at once instead. A flash animation on the button starts after layout, pauses
 * and resumes with the activity, and is cancelled on destroy, when AdManager is also stopped.
 */
package com.cyvarel.lanbaoclean.permission;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liehu.clean.R;
import com.cyvarel.lanbaoclean.BaseActivity;
import com.cyvarel.lanbaoclean.MainActivity;
import com.cyvarel.lanbaoclean.MyApplication;
import com.cyvarel.lanbaoclean.StatisticActivity;
import com.cyvarel.lanbaoclean.boost.activity.BoostMainActivity;
import com.cyvarel.lanbaoclean.clean.activity.CleanMainActivity;
import com.cyvarel.lanbaoclean.utils.AdManager;
import com.cyvarel.lanbaoclean.utils.HandlerUtils;
import com.cyvarel.lanbaoclean.utils.PermissionUtils;

public class PermissionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starting an activity from a non-Activity context, such as the application or a service,
     * needs FLAG_ACTIVITY_NEW_TASK; an Activity caller keeps its own task.
     */
    public static void launch(int jump, Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("JUMP", jump);
        context.startActivity(intent);
    }

    /**
     * Stays true until the main button is tapped, so onResume only checks the grant after the user
     * has been sent to settings; onCreate and onNewIntent set it back to true.
     */
    private boolean waitingForGrant = true;

    private void showGuideAndRequest() {
        PermissionUtils.openUsageAccessSettings(this);
        // The hint screen is started 350 ms after the settings request, so it is launched after
        // the settings page rather than at the same moment.
        HandlerUtils.getMainHandler().postDelayed(() -> {
            PermissionShowActivity.start(PermissionActivity.this,
                    "找到「" + MyApplication.getInstance().getString(com.qq.e.R.string.app_name) + "」并授予权限");
        }, 350);

        // AdManager is a shared instance: its listener is replaced on each tap, and it is stopped
        // in onDestroy.
        AdManager manager = AdManager.getInstance();

        manager.setListener(new AdListenerImpl(this));
        manager.start();
    }

    private View btn, flashView;
    private ObjectAnimator flashAnimator;
    private View itemsView;
    private TextView functionListText;

    private View subTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        waitingForGrant = true;

        setContentView(R.layout.activity_permission);

        initViews();
    }

    private void initViews() {
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(this);

        flashView = findViewById(R.id.flash);
        // Posted so it runs after layout; before that getMeasuredWidth returns 0 for both views
        // and the flash would not travel across the button.
        btn.post(() -> startFlashAnimation(btn.getMeasuredWidth()));
        ((ImageView) findViewById(R.id.center_icon)).setColorFilter(Color.parseColor("#679AFF"));

        itemsView = findViewById(R.id.items);
        functionListText = findViewById(R.id.function_list);
        findViewById(R.id.close).setOnClickListener(this);

        subTitleView = findViewById(R.id.sub_title);

        showUsageHint();
    }

    private void routeByJumpExtra() {
        // A missing extra yields -1. Codes 2, 1 and 10 open the boost, clean and statistic
        // screens. Any positive code finishes this screen, even one with no case (e.g. 3 just
        // closes it), while 0 or a negative code leaves it open.
        int jump = getIntent().getIntExtra("JUMP", -1);
        switch (jump) {
            case 2:
                startActivity(BoostMainActivity.newIntent(this, 2));
                break;
            case 1:
                startActivity(CleanMainActivity.newIntent(this, 2));
                break;
            case 10:
                startTarget(StatisticActivity.class);
                break;
            default:
                break;
        }
        if (jump > 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
        AdManager.getInstance().stop();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes routeByJumpExtra read the new intent's JUMP value rather than the one
        // the activity was created with. If access is missing, the reset flag keeps onResume from
        // checking until the button is tapped again.
        setIntent(intent);
        waitingForGrant = true;
        if (PermissionUtils.hasUsageAccess()) {
            routeByJumpExtra();
        }
    }

    private void showUsageHint() {
        functionListText.setText("· 使用情况访问权限");
    }

    @Override
    public void onBackPressed() {
        // When the static MainActivity.show flag is false, MainActivity is started first, so
        // leaving this screen still lands on it; the close button also goes through here.
        if (!MainActivity.show) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == btn) {
            waitingForGrant = false;
            showGuideAndRequest();
        } else if (view.getId() == R.id.close) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after the button has sent the user to settings: returning with access granted
        // routes onward, and without it the screen simply stays.
        if (!waitingForGrant) {
            if (PermissionUtils.hasUsageAccess()) {
                routeByJumpExtra();
            }
        }
        // Animator.pause and resume exist only from API 19 (KITKAT); on older versions the
        // animation keeps running while paused.
        if (flashAnimator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flashAnimator.resume();
        }
    }

    private void startTarget(Class<? extends Activity> target) {
        startActivity(new Intent(this, target));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (flashAnimator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flashAnimator.pause();
        }
    }

    private void startFlashAnimation(int w) {
        // Moves from one flash width left of the button to one flash width past its right edge, so
        // the flash enters and leaves fully; e.g. a 300 px button and a 60 px flash give -60 to
        // 360.
        flashAnimator = ObjectAnimator.ofFloat(flashView, "translationX", -flashView.getMeasuredWidth(), w + flashView.getMeasuredWidth());
        flashAnimator.setDuration(1700);
        flashAnimator.setRepeatMode(ValueAnimator.RESTART);
        // A repeat count of 3 means four passes in all, about 6.8 s at 1700 ms each, after which
        // the animation stops.
        flashAnimator.setRepeatCount(3);
        flashAnimator.start();
    }
}
