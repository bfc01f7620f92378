/*
 * Static entry point that copies the application context, key and secret into SdkCore's static
 * fields and starts its initialization, or reports code 0 to the registered listener when the
 * context is null. The other methods write display options (pad mode, banner, supported suffix,
 * title, colors) to SdkPreferences under fixed keys that the activities read back. Every setter
 * passes the static context field, so it depends on init or WifiManagerActivity.launch having set
 * that field first, and registerListener must run before init for the listener to get the
 * null-context code.
 */
package com.lorleza.wifi.sdk;

import android.content.Context;

import com.lorleza.wifi.sdk.core.SdkCore;
import com.lorleza.wifi.sdk.util.SdkPreferences;
import com.lorleza.wifi.sdk.util.ToastUtil;
import com.lorleza.wifi.sdk.sd.SD;

public class LorleZaWifiSdk implements SD {

	/**
	 * Result codes for InitListener.onInitResponse; init itself sends only
	 * REGISTER_RESULT_CONTEXT_NULL.
	 */
	public static final int REGISTER_RESULT_SUCCESS = 1;
	public static final int REGISTER_RESULT_FAILED = 2;
	public static final int REGISTER_RESULT_CONTEXT_NULL = 0;

	public static final int REGISTER_RESULT_AUTHENTICATION_FAILED = 22;
	public static final int REGISTER_RESULT_SERVER_REFUSED = 50;
	public static final int REGISTER_RESULT_VERIFICATION_FAILED = 100;
	public static final int REGISTER_RESULT_TOKEN_MISMATCH = 4;
	public static final int REGISTER_RESULT_NO_LIFETIME = 8;
	public static final int REGISTER_RESULT_COMMUNICATE_SERVER_ERROR = 1298;
	public static final int REGISTER_RESULT_COMMUNICATE_SERVER_TIMEOUT = 296;
	public static final int REGISTER_RESULT_COMMUNICATE_SERVER_NO_NETWORK = 598;

	/**
	 * Context passed to SdkPreferences by every setter below; set by init and by
	 * WifiManagerActivity.launch.
	 */
	public static Context context;

	/**
	 * SDK 注册
	 * 
	 * @param context     上下文
	 * @param key         应用注册Key
	 * @param secret    应用注册Secret
	 * 
	 */
	public static void init(Context context, String key, String secret) {
		// Assigned before the null check, so calling init with null also clears the context the
		// setters rely on.
		LorleZaWifiSdk.context = context;
		SdkCore sdkCore = SdkCore.getInstance();
		if (context != null) {			
			// These static fields are filled before startInit so they are in place when it runs.
			SdkCore.appKey = key;
			SdkCore.appContext = context;
			SdkCore.appSecret = secret;
			
			sdkCore.startInit();
		} else {
			// Null when registerListener has not been called yet, in which case the failure code
			// goes nowhere.
			if (sdkCore.initListener != null) {
				sdkCore.initListener.onInitResponse(REGISTER_RESULT_CONTEXT_NULL);
			}
			// The argument is null, so the message can only use a context kept from an earlier
			// successful init; on a first call with null nothing is shown.
			if (SdkCore.appContext != null) {
				ToastUtil.show(SdkCore.appContext.getString(R.string.lorleza_sdk_toast_info_context_null), SdkCore.appContext);
			}
		}
	}

	/**
	 * SDK 注册回调
	 */
	public static void registerListener(InitListener initListener) {
		// Replaces any earlier listener; only one is held at a time.
		SdkCore.getInstance().initListener = initListener;
	}

	/**
	 * 平板兼容模式
	 */
	public static void setPadMode() {
		SdkPreferences.putFlag(context, "padMode");
	}
	
	/**
	 * 显示广告条
	 */
	public static void showAdBanner() {
		SdkPreferences.putFlag(context, "showAdBanner");
	}
	
	/**
	 * 设置支持的Wifi后缀
	 */
	public static void setWifiSupportSuffix(String wifiSupportSuffix) {
		SdkPreferences.putString(context, "wifiSupportSuffix", wifiSupportSuffix);
	}

	/**
	 * Wifi管理界面标题
	 */
	public static void setTitle(String title) {
		SdkPreferences.putString(context, "title", title);
	}
	
	/**
	 * SDK皮肤风格设置
	 */
	public static void setStyle(LorleZaStyle sdkStyle) {
		// sdkStyle must be non-null; each color goes under its own key, and the activities treat a
		// stored 0 as no style and keep their default color.
		SdkPreferences.putInt(context, "styleMain", sdkStyle.colorMainStyle);
		SdkPreferences.putInt(context, "styleCircleButtonNormal", sdkStyle.colorCircleButtonNormal);
		SdkPreferences.putInt(context, "styleCircleButtonPressed", sdkStyle.colorCircleButtonPressed);
		SdkPreferences.putInt(context, "styleCircleButtonDisabled", sdkStyle.colorCircleButtonDisabled);
		SdkPreferences.putInt(context, "styleCircleButtonBg", sdkStyle.colorCircleButtonBg);
		SdkPreferences.putInt(context, "styleTitleBarWifiIconBg", sdkStyle.colorTitleBarWifiIconBg);
	}
}
