/*
 * Robolectric tests that drive the real screens. They cover the main menu's routing, the
 * permission screen's routing by JUMP code once usage access is granted, and the hint flow while
 * access is denied. They also cover analytics reports for events posted off the main thread, and
 * the uninstall list. Usage access is faked by setting the app op mode on the shadow
 * AppOpsManager, and started screens are read back from the shadow Application.
 */
package com.cyvarel.lanbaoclean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.cyvarel.lanbaoclean.boost.activity.BoostMainActivity;
import com.cyvarel.lanbaoclean.clean.activity.CleanMainActivity;
import com.cyvarel.lanbaoclean.permission.PermissionActivity;
import com.cyvarel.lanbaoclean.permission.PermissionShowActivity;
import com.cyvarel.lanbaoclean.unistall.AppListObserver;
import com.cyvarel.lanbaoclean.unistall.UninstallActivity;
import com.liehu.clean.R;
import com.yzzf.guard.test.SettingShowEvent;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.AdFailedEvent;
import unnamed.AdShowEvent;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Class name prefix that next() results are compared against, followed by the JUMP number.
     */
    private static final String PERMISSION = PermissionActivity.class.getName();

    /**
     * Sets the usage-stats op for this uid and package, which is what
     * PermissionUtils.hasUsageAccess reads; MODE_ALLOWED grants access and MODE_IGNORED denies it.
     */
    private static void allow(int access) {
        MyApplication app = MyApplication.getInstance();
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), access);
    }

    /**
     * Builds PermissionActivity with the given JUMP extra and runs it through create, start and
     * resume.
     */
    private static ActivityController<PermissionActivity> open(int jump) {
        Intent intent = new Intent(MyApplication.getInstance(), PermissionActivity.class).putExtra("JUMP", jump);
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup();
    }

    /**
     * Advances the main looper clock, running every post that falls due in that time, such as
     * AdManager's 500 ms poll.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // The next screen and its JUMP, past settings and the hint (time runs during the flash).
    private static String next() {
        Intent intent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        // An Intent with no component is an action Intent, such as the settings screen, so it is
        // named Show and skipped like the hint screen.
        String name = intent == null ? "none" : intent.getComponent() == null ? "Show" : intent.getComponent().getClassName();
        // Recurses past skipped entries. For example, a PermissionActivity start with JUMP 2 reads
        // as the class name plus 2, and an empty queue reads as none.
        return name.contains("Show") ? next() : intent == null ? name : name + intent.getIntExtra("JUMP", 0);
    }

    @Test
    public void mainScreenOpensEntriesAndCloseReturnsToIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pairs with screens: clean, boost and statistic reach PermissionActivity with 1, 2 and
        // 10, while uninstall opens its screen directly, so its JUMP reads 0.
        int[] ids = {R.id.clean, R.id.boost, R.id.statistic, R.id.uninstall};
        String[] screens = {PERMISSION + 1, PERMISSION + 2, PERMISSION + 10, UninstallActivity.class.getName() + 0};
        for (int i = 0; i < ids.length; i++) {
            main.get().findViewById(ids[i]).performClick();
            assertEquals(screens[i], next());
        }
        // In the first round, show is still true from the main screen built above, so closing
        // starts nothing; after show is reset at the end of the loop, closing starts MainActivity.
        for (String started : new String[]{"none", MainActivity.class.getName() + 0}) {
            PermissionActivity screen = open(1).get();
            screen.findViewById(R.id.close).performClick();
            assertEquals(started, next());
            // The permission screen finishes on close in both rounds.
            assertTrue(screen.isFinishing());
            MainActivity.show = false;
        }
    }

    @Test
    public void grantRoutesByJump() {
        // JUMP 1, 2 and 10 route to clean, boost and statistic, while 3 and -1 route nowhere.
        String[] targets = {CleanMainActivity.class.getName() + 0, BoostMainActivity.class.getName() + 0,
                StatisticActivity.class.getName() + 0, "none", "none"};
        int[] jumps = {1, 2, 10, 3, -1};
        // Access is granted up front, so every round routes on the first check.
        allow(AppOpsManager.MODE_ALLOWED);
        for (int i = 0; i < jumps.length; i++) {
            ActivityController<PermissionActivity> screen = open(jumps[i]);
            screen.get().findViewById(R.id.btn).performClick();
            // A pause and resume, as on return from settings, is the point at which the test
            // expects routing.
            screen.pause().resume();
            assertEquals(targets[i], next());
            // Every positive code finishes the screen, even 3, which opens nothing; -1 leaves the
            // screen open.
            assertEquals(jumps[i] > 0, screen.get().isFinishing());
            // Destroyed each round so the next open starts fresh.
            screen.destroy();
        }
    }

    @Test
    public void buttonShowsHintAndWatcherRoutesOnGrant() {
        // Access is denied here, so the screen asks for it.
        allow(AppOpsManager.MODE_IGNORED);
        ActivityController<PermissionActivity> screen = open(2);
        // The function list shows the one missing permission, usage access.
        assertEquals("· 使用情况访问权限", ((TextView) screen.get().findViewById(R.id.function_list)).getText().toString());
        screen.get().findViewById(R.id.btn).performClick();
        // With access denied, the button opens the system usage access settings.
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(screen.get()).getNextStartedActivity().getAction());
        // By 350 ms the permission screen has also started the hint screen.
        idle(350);
        Intent hint = shadowOf(screen.get()).getNextStartedActivity();
        // Three copies of the hint test its three ways to close: a tap on its root, a pause and
        // resume, and a timeout that falls within 6 s.
        PermissionShowActivity touched = Robolectric.buildActivity(PermissionShowActivity.class, hint).setup().get();
        assertEquals("找到「手机清理」并授予权限", ((TextView) touched.findViewById(R.id.content)).getText().toString());
        touched.findViewById(R.id.root).performClick();
        PermissionShowActivity resumed = Robolectric.buildActivity(PermissionShowActivity.class, hint).setup().pause().resume().get();
        PermissionShowActivity timed = Robolectric.buildActivity(PermissionShowActivity.class, hint).setup().get();
        idle(6000);
        assertTrue(touched.isFinishing() && resumed.isFinishing() && timed.isFinishing());
        // Access is still denied, so a new Intent with JUMP 2 routes nowhere.
        screen.pause().resume().newIntent(new Intent().putExtra("JUMP", 2));
        assertEquals("none", next());
        allow(AppOpsManager.MODE_ALLOWED);
        // With access now granted, the watcher's next poll, due within 500 ms, relaunches the
        // permission screen with JUMP 2.
        idle(500);
        assertEquals(PERMISSION + 2, next());
        // That relaunch arrives as a new Intent; with access granted it opens boost and finishes.
        screen.newIntent(new Intent().putExtra("JUMP", 2));
        assertEquals(BoostMainActivity.class.getName() + 0, next());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void eventsPostedOffMainAreReportedOnMain() throws InterruptedException {
        // Posting from another thread checks that reporting happens on the main thread.
        Thread poster = new Thread(() -> {
            for (Object event : new Object[]{new AdShowEvent(9), new AdFailedEvent(7, "timeout"), new SettingShowEvent()}) {
                EventBus.getDefault().post(event);
            }
        });
        poster.start();
        poster.join();
        // Nothing is logged before the main looper runs, so the reports were not made on the
        // posting thread.
        assertTrue(ShadowLog.getLogsForTag("Umeng").isEmpty());
        idle(0);
        String logs = ShadowLog.getLogsForTag("Umeng").toString();
        // Each report carries now_time in DateUtils.DEFAULT_FORMAT.
        assertTrue(logs.matches("(?s).*now_time=\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
        // Ad type 9 reports as BATTERY; 7 reads as the unknown label, which also prefixes the
        // error message; settingShow reports type 0.
        for (String value : new String[]{"onAdShow {", "type=BATTERY", "onAdFailed {", "adIndex=7", "errorMsg=未知 - timeout", "type=未知", "settingShow {type=0}"}) {
            assertTrue(logs.contains(value));
        }
        // The stub's install time is -1, and no install_time field appears.
        assertTrue(!logs.contains("install_time"));
    }

    @Test
    public void selectedAppsAreUninstalledAndLoadEndsWithScreen() throws InterruptedException {
        // Two user apps and one system app are installed; the system one is dropped, so the list
        // shows two rows.
        for (String name : new String[]{"com.example.notes", "com.example.game", "com.example.system"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.flags = name.endsWith("system") ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(MyApplication.getInstance().getPackageManager()).installPackage(info);
        }
        ActivityController<UninstallActivity> controller = Robolectric.buildActivity(UninstallActivity.class).setup();
        UninstallActivity activity = controller.get();
        // Opening the screen logs xiezai_enter as its first analytics event.
        assertEquals("xiezai_enter", ShadowLog.getLogsForTag("Umeng").get(0).msg);
        ViewGroup list = activity.findViewById(R.id.list);
        View button = activity.findViewById(R.id.clean_main_clean_btn);
        // The load runs on an io thread, so this drains the main looper up to 100 times, 20 ms
        // apart, until the progress bar hides.
        for (int i = 0; i < 100 && activity.findViewById(R.id.progress).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            idle(0);
        }
        // Taps row 0 three times and then row 1. The button is enabled only while something is
        // selected, so before each tap it reads off, on, off, on, and both rows end up selected.
        int[] rows = {0, 0, 0, 1};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(i % 2 == 1, button.isEnabled());
            list.getChildAt(rows[i]).performClick();
            idle(0);
        }
        assertTrue(((Checkable) list.getChildAt(1)).isChecked());
        button.performClick();
        // Collected into a set because launch order follows list order, which the test does not
        // fix.
        Set<String> uninstalled = new HashSet<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            uninstalled.add(intent.getAction() + " " + intent.getData());
        }
        assertEquals(Set.of(Intent.ACTION_DELETE + " package:com.example.game", Intent.ACTION_DELETE + " package:com.example.notes"), uninstalled);
        // The title acts as the back control.
        activity.findViewById(R.id.clean_main_title).performClick();
        assertTrue(activity.isFinishing());

        // A fresh observer checks cleanup directly: destroying the screen must dispose the stored
        // load.
        AppListObserver observer = new AppListObserver(activity);
        Disposable load = Disposables.empty();
        observer.onSubscribe(load);
        controller.destroy();
        assertTrue(load.isDisposed());
        activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        // An error that arrives after destroy still hides the progress bar.
        observer.onError(new IllegalStateException());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
