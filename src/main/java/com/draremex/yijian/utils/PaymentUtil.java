/*
 * Starts WeChat and Alipay payments from a server order and reports each outcome as a string event
 * on the default EventBus. The single instance keeps only the application context. For WeChat,
 * wechatPay builds and sends a PayReq, and the WeChat result callback must then be passed to
 * wechatPayResp, which posts success or failure. For Alipay, alipay runs the blocking SDK call on
 * a new thread and passes the result map in a Message to PaymentHandler, which posts the matching
 * event on the handler's thread.
 */
package com.draremex.yijian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentUtil {
	/**
	 * Volatile so the double-checked locking in getInstance never exposes a half-built instance to
	 * another thread.
	 */
	private static volatile PaymentUtil mInstance;
	private Context mContext;
	private static final int SDK_PAY_FLAG = 3;
	// App flavor this build was made for; selects the WeChat app id
	private static final String APP_ID = "KouDai";
	private PaymentHandler mHandler;

	private PaymentUtil(Context context) {
		mContext = context;
	}

	/**
	 * Only the first caller's context is kept, converted to the application context so the
	 * singleton holds no Activity.
	 */
	public static PaymentUtil getInstance(Context context) {
		Context applicationContext = context.getApplicationContext();
		if (mInstance == null) {
			synchronized (PaymentUtil.class) {
				if (mInstance == null) {
					mInstance = new PaymentUtil(applicationContext);
				}
			}
		}
		return mInstance;
	}

	/**
	 * Scans every installed package for WeChat's package name; if it is absent, shows a toast and
	 * returns false.
	 */
	public boolean checkWechatEnable() {
		boolean hasInstalledWechat = false;
		PackageManager pManager = mContext.getPackageManager();
		List<PackageInfo> pinfo = pManager.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
				hasInstalledWechat = true;
				break;
			}
		}
		if (!hasInstalledWechat) {
			ToastUtil.show(mContext, "您还未安装微信");
			return false;
		}
		return true;

	}

	/**
	 * Expects response and response.data to be non-null; each field is copied unchanged because
	 * the sign value covers them.
	 */
	public void wechatPay(CreateOrderResponse response, Context context) {
		CreateOrderResponse.CreateOrderVO wechatInfo = response.data;
		PayReq request = new PayReq();
		request.appId = wechatInfo.appId;
		request.partnerId = wechatInfo.partnerId;
		request.prepayId = wechatInfo.prepayId;
		request.packageValue = wechatInfo.packages;
		request.nonceStr = wechatInfo.nonceStr;
		request.timeStamp = wechatInfo.timestamp;
		request.sign = wechatInfo.sign;
		IWXAPI api;
		api = WXAPIFactory.createWXAPI(context, null);
		// APP_ID is a constant, so only the KouDai branch runs; any other value would send the
		// request without registering an app id.
		switch (APP_ID) {
		case "YaoShi":
			api.registerApp("YOUR_WECHAT_APP_ID_YAOSHI");
			break;
		case "SiFa":
			api.registerApp("YOUR_WECHAT_APP_ID_SIFA");
			break;
		case "KouDai":
			api.registerApp("YOUR_WECHAT_APP_ID_KOUDAI");
			break;
		case "JianZao":
			api.registerApp("YOUR_WECHAT_APP_ID_JIANZAO");
			break;
		default:
			break;
		}
		// The pay result does not come back here; it arrives later through wechatPayResp.
		api.sendReq(request);
	}

	public void alipay(Activity activity, final CreateOrderResponse alipayInfo) {
		// Created on the thread of the first alipay call, so that thread needs a Looper, and
		// results are delivered there.
		if (mHandler == null) {
			mHandler = new PaymentHandler(this);
		}
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// payV2 blocks until the user finishes paying, which is why it runs off the
				// calling thread.
				PayTask alipay = new PayTask(activity);
				// Missing order data or an empty parameter string returns without posting either
				// event.
				if (alipayInfo == null || alipayInfo.data == null
						|| TextUtils.isEmpty(alipayInfo.data.alipayParamStr)) {
					return;
				}

				Map<String, String> result = alipay
						.payV2(alipayInfo.data.alipayParamStr, true);
				Message msg = Message.obtain();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public void wechatPayResp(BaseResp resp) {
		// Only pay responses are handled; errCode 0 posts success, and every other code, including
		// a cancel, posts failure.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// 0 为成功
			if (resp.errCode == 0) {
				EventBus.getDefault().post("WECHAT_PAY_SUCCESS");
			} else {
				EventBus.getDefault().post("WECHAT_PAY_FAILED");
			}
		}
	}

	private static class PaymentHandler extends Handler {

		private WeakReference<PaymentUtil> reference;

		private PaymentUtil paymentUtil;

		PaymentHandler(PaymentUtil paymentUtil) {
			reference = new WeakReference<PaymentUtil>(paymentUtil);
		}

		@Override
		public void handleMessage(Message msg) {
			// The weak reference is resolved on the first message and cached; if the instance is
			// already collected, the message is dropped.
			if(paymentUtil==null){
				paymentUtil=reference.get();
			}
			if(paymentUtil==null){
				return;
			}
			switch (msg.what) {
			case SDK_PAY_FLAG:
				@SuppressWarnings("unchecked")
				Map<String, String> mapResult = (Map<String, String>) msg.obj;
				AliPayResult aliPayResult = new AliPayResult(mapResult);
				String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息

				String resultStatus = aliPayResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功
					EventBus.getDefault().post("ALIPAY_SUCCESS");
				} else {
					// 支付失败
					EventBus.getDefault().post("ALIPAY_FAILED");
				}
				break;

			default:
				break;
			}
		}

	}
	
}
