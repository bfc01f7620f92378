/*
 * Receives the result intents of the WeChat SDK. The intent that starts the activity and any
 * intent delivered later both go to IWXAPI.handleIntent. That call reports back through onResp,
 * which passes the payment response to PaymentUtil and closes the activity.
 */
package com.draremex.yijian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draremex.yijian.utils.PaymentUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns here after a payment; the result is passed on to PaymentUtil.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this intent, not the one
        // that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PaymentUtil.getInstance(this).wechatPayResp(resp);
        // Closes as soon as the result is handed over, so this screen does not stay on top.
        finish();
    }
}
