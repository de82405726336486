/*
 * Sets up the analytics SDK and turns app events into analytics events. init configures
 * UMConfigure and MobclickAgent, then creates an instance that registers itself on the default
 * EventBus. After that, ad failed, preload, load, show and click events, and settings-show events
 * posted on that bus, each become a named event with a parameter map. The static trackEvent and
 * onEvent can be called from anywhere and report against the MyApplication instance.
 */
package com.cyvarel.lanbaoclean.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.cyvarel.lanbaoclean.MyApplication;
import com.yzzf.ad.AdConfig;
import com.yzzf.guard.test.SettingShowEvent;
import com.yzzf.guard.test.SettingsStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdClickEvent;
import unnamed.AdFailedEvent;
import unnamed.AdLoadEvent;
import unnamed.AdPreLoadEvent;
import unnamed.AdShowEvent;

public class Analytics {
	/**
	 * 友盟统计初始化
	 */
	public static void init(Context context) {
		UMConfigure.init(context, "YOUR_UMENG_APPKEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, "");
		UMConfigure.setLogEnabled(true);
		UMConfigure.setEncryptEnabled(true);
		UMConfigure.setProcessEvent(true);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

		// The private constructor registers with EventBus, which keeps the instance reachable
		// although no reference is stored here; without this call none of the @Subscribe handlers
		// would run.
		new Analytics();
	}
	private Analytics() {
		EventBus.getDefault().register(this);
	}

	public static void trackEvent(String eventId, Map<String, String> values) {
		// A null or empty map falls back to the overload that takes only the event id, so
		// onEvent(id) and trackEvent(id, emptyMap) log the same thing.
		if (values != null && !values.isEmpty()) {
			MobclickAgent.onEvent(MyApplication.getInstance(), eventId, values);
		} else {
			MobclickAgent.onEvent(MyApplication.getInstance(), eventId);

		}
	}


	public static void onEvent(String eventId) {
		trackEvent(eventId, null);
	}

	/**
	 * ThreadMode.MAIN makes EventBus run these handlers on the main thread, whatever thread posted
	 * the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAdFailed(AdFailedEvent event) {
		Map<String, String> values = new HashMap<>();
		// adIndex keeps the raw code, while errorMsg and type use the name; e.g. code 2 with
		// message "timeout" gives adIndex "2", errorMsg "CLEAN_FULL - timeout" and type
		// "CLEAN_FULL".
		values.put("adIndex", "" + event.getAdType());
		values.put("errorMsg", adTypeName(event.getAdType()) + " - " + event.getErrorMsg());
		values.put("type", adTypeName(event.getAdType()));
		// 当前时间
		values.put("now_time", DateUtils.format(System.currentTimeMillis(), DateUtils.DEFAULT_FORMAT));
		// install_time is added only when AdConfig.getInstallTime() is not -1; otherwise the key
		// is left out of the map.
		if (AdConfig.getInstallTime() != -1) {
			//安装时间
			values.put("install_time", DateUtils.format(AdConfig.getInstallTime(), DateUtils.DEFAULT_FORMAT));
		}
		trackEvent("onAdFailed", values);
	}

	/**
	 * This handler and the load, show and click handlers below build the same type, now_time and
	 * optional install_time map and differ only in the event id they log.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAdPreLoad(AdPreLoadEvent event) {
		Map<String, String> values = new HashMap<>();
		values.put("type", adTypeName(event.getAdType()));
		values.put("now_time", DateUtils.format(System.currentTimeMillis(), DateUtils.DEFAULT_FORMAT));
		if (AdConfig.getInstallTime() != -1) {
			values.put("install_time", DateUtils.format(AdConfig.getInstallTime(), DateUtils.DEFAULT_FORMAT));
		}
		trackEvent("onAdPreLoad", values);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAdLoader(AdLoadEvent event) {

		Map<String, String> values = new HashMap<>();
		values.put("type", adTypeName(event.getAdType()));
		values.put("now_time", DateUtils.format(System.currentTimeMillis(), DateUtils.DEFAULT_FORMAT));
		if (AdConfig.getInstallTime() != -1) {
			values.put("install_time", DateUtils.format(AdConfig.getInstallTime(), DateUtils.DEFAULT_FORMAT));
		}
		trackEvent("onAdLoader", values);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAdShow(AdShowEvent event) {
		Map<String, String> values = new HashMap<>();
		values.put("type", adTypeName(event.getAdType()));
		values.put("now_time", DateUtils.format(System.currentTimeMillis(), DateUtils.DEFAULT_FORMAT));
		if (AdConfig.getInstallTime() != -1) {
			values.put("install_time", DateUtils.format(AdConfig.getInstallTime(), DateUtils.DEFAULT_FORMAT));
		}
		trackEvent("onAdShow", values);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAdClick(AdClickEvent event) {
		Map<String, String> params = new HashMap<>();
		params.put("type", adTypeName(event.getAdType()));
		params.put("now_time", DateUtils.format(System.currentTimeMillis(), DateUtils.DEFAULT_FORMAT));
		if (AdConfig.getInstallTime() != -1) {
			params.put("install_time", DateUtils.format(AdConfig.getInstallTime(), DateUtils.DEFAULT_FORMAT));
		}
		trackEvent("onAdClick", params);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSettingShow(SettingShowEvent event) {
		Map<String, String> params = new HashMap<>();
		// type holds the numeric status from SettingsStatus, converted to a string.
		params.put("type", String.valueOf(SettingsStatus.getStatus(MyApplication.getInstance())));
		trackEvent("settingShow", params);
	}

	/**
	 * Maps ad codes 1, 2, 4, 5, 6, 8 and 9 to names; any other code, such as 3 or 7, falls through
	 * to the default label returned at the end.
	 */
	private String adTypeName(int type) {
		switch (type) {
			case 1:
				return "ClEAN_BANNER";
			case 2:
				return "CLEAN_FULL";
			case 4:
				return "DEEP_CLEAN_BANNER";
			case 8:
				return "DEEP_CLEAN_FULL";
			case 6:
				return "BOOST_FULL";
			case 5:
				return "BOOST_BANNER";
			case 9:
				return "BATTERY";
		}
		return "未知";
	}
}
