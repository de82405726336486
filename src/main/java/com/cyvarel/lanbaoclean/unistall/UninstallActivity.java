/*
 * Screen that loads a list of apps into a RecyclerView for uninstalling. An AppListLoader over an
 * AppInfoSource produces the list, and an AppListObserver, given this activity, receives it. The
 * adapter reports each selection change, which replaces apps with the adapter's current selection
 * and enables the clean button only when that selection is non-empty. Clicks on the button go to
 * UninstallClickListener, and onDestroy disposes loadSubscription if it is still active.
 */
package com.cyvarel.lanbaoclean.unistall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.liehu.clean.R;
import com.cyvarel.lanbaoclean.BaseActivity;
import com.cyvarel.lanbaoclean.unistall.applist.AppInfoSource;
import com.cyvarel.lanbaoclean.unistall.applist.AppListLoader;
import com.cyvarel.lanbaoclean.unistall.applist.AppItem;
import com.cyvarel.lanbaoclean.utils.Analytics;
import com.cyvarel.lanbaoclean.widget.CommonRoundButton;
import com.cyvarel.lanbaoclean.widget.CommonTitle;

import io.reactivex.disposables.Disposable;

import java.util.List;

import unnamed.AppListAdapter;

public class UninstallActivity extends BaseActivity {
    private CommonTitle titleBar;
    private RecyclerView appList;


    ProgressBar progressBar;
    AppListAdapter adapter;
    private AppListLoader loader;
    Disposable loadSubscription;
    private CommonRoundButton cleanButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs entry to this screen through Analytics.onEvent, with no parameters.
        Analytics.onEvent("xiezai_enter");

        setContentView(R.layout.activity_uninstall);

        titleBar = findViewById(R.id.clean_main_title);
        titleBar.setTitleName("强力卸载");
        titleBar.setTitleColor(Color.parseColor("#2C3A5D"));
        titleBar.setOnBackListener(new TitleBackListener(this));


        appList = findViewById(R.id.list);
        appList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppListAdapter(this);
        appList.setAdapter(adapter);

        progressBar = findViewById(R.id.progress);

        cleanButton = findViewById(R.id.clean_main_clean_btn);


        loader = new AppListLoader(new AppInfoSource());

        // loadSubscription is only disposed in onDestroy if it has been set by then.
        loader.loadApps(this).subscribe(new AppListObserver(this));

        adapter.setOnSelectChangeListener((item, index, helper) -> {
            // apps is replaced with whatever updateSelection returns, and the button is enabled
            // only when that list holds at least one app.
            apps = adapter.updateSelection(item);
            cleanButton.setEnabled(!apps.isEmpty());
        });

        cleanButton.setOnClickListener(new UninstallClickListener(this));
        // Disabled at start, since nothing is selected before the first selection change.
        cleanButton.setEnabled(false);
    }

    /**
     * Null until the first selection change; like several fields here it is package-private, so
     * classes in the same package can reach it.
     */
    List<AppItem> apps;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before any subscription was stored, and isDisposed
        // avoids disposing it twice.
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }

    }
}
