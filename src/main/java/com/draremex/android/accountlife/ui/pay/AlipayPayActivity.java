/*
 * Builds an Alipay order from the subclass's subject, amount and body, runs the blocking PayTask
 * on a background thread, then handles the result on the main looper. Subclass hooks split the
 * outcome: onPayNotFinished for a status other than done, or onSaveFailed or onPurchaseSaved once
 * the purchase row's background save answers. The paying flag stops a second order while one is in
 * flight. It is cleared both when the payment is not done and when the save answers.
 */
package com.draremex.android.accountlife.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;

import java.util.Map;

/**
 * Pays for one item with Alipay. Only a payment Alipay reports as done ("9000") saves the
 * purchase row; any other answer leaves the item unbought.
 */
public abstract class AlipayPayActivity extends BaseTitleActivity {

    private static final String PAY_DONE = "9000";

    TextView tvPayName;
    TextView tvPayTeacher;
    TextView tvPayPrice;
    Button btPay;
    /**
     * Set from the start of pay() until the outcome is handled; taps while it is true do nothing.
     */
    private boolean paying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail_for_new);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvPayName = (TextView) findViewById(R.id.tv_pay_name);
        tvPayTeacher = (TextView) findViewById(R.id.tv_pay_teacher);
        tvPayPrice = (TextView) findViewById(R.id.tv_pay_price);
        btPay = (Button) findViewById(R.id.bt_pay);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /**
     * Subclasses return false when their data is missing, so pay() stops before any order is
     * built.
     */
    protected boolean readyToPay() {
        return true;
    }

    protected abstract String orderSubject();

    /** In yuan. */
    protected abstract double orderAmount();

    protected abstract String orderBody();

    /** The row that records the purchase once paid. */
    protected abstract AVObject purchaseRow();

    /**
     * Default hooks do nothing; a subclass overrides them to react to an unfinished payment or a
     * failed save.
     */
    protected void onPayNotFinished() {
    }

    protected void onSaveFailed() {
    }

    protected abstract void onPurchaseSaved();

    private void pay() {
        // Short-circuit order: an order in flight stops first, then the subclass's readiness, and
        // requireLogin(true) is reached only when both pass.
        if (paying || !readyToPay() || !requireLogin(true)) {
            return;
        }
        paying = true;
        showLoadingDialog();
        // out_trade_no is the user's objectId followed by the current time in milliseconds, so
        // "abc" at time 1234 gives "abc1234". The amount is the double's string form, so 99 yuan
        // goes in as "99.0".
        final String orderInfo = "out_trade_no=" + getCurrentUser().getObjectId() + System.currentTimeMillis()
                + "&subject=" + orderSubject()
                + "&total_amount=" + orderAmount()
                + "&body=" + orderBody();
        // Created before the thread starts so the result handling, dialog and toasts run on the
        // main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // payV2 blocks until Alipay answers, which is why it runs on its own thread rather
                // than the UI thread.
                final Map<String, String> result = new PayTask(AlipayPayActivity.this).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayFinished(result);
                    }
                });
            }
        }.start();
    }

    private void onPayFinished(Map<String, String> result) {
        // A null result map or a missing key gives a null status, which counts as not done.
        String status = result == null ? null : result.get("resultStatus");
        if (!PAY_DONE.equals(status)) {
            paying = false;
            dismissLoadingDialog();
            ToastUtils.show(this, getString(R.string.pay_not_finished), Toast.LENGTH_SHORT);
            onPayNotFinished();
            return;
        }
        // paying and the loading dialog stay on until the save answers, so no second order can
        // start in between.
        purchaseRow().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                paying = false;
                dismissLoadingDialog();
                // A failed save after a done payment gets its own message and hook, apart from an
                // unfinished payment.
                if (e != null) {
                    ToastUtils.show(getActivityContext(), getString(R.string.pay_save_failed), Toast.LENGTH_SHORT);
                    onSaveFailed();
                    return;
                }
                onPurchaseSaved();
            }
        });
    }
}
