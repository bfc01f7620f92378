package com.draremex.android.accountlife.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.woblog.android.downloader.utils.StringUtils;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.transaction.message.PayResultEvent;
import com.draremex.android.accountlife.ui.me.activity.BuyNoBindPhoneActivity;
import com.draremex.android.accountlife.ui.me.activity.CourseNoticeActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays for a live course (extra "LiveCourse", the course in string form) with Alipay. Only a
 * payment Alipay reports as done ("9000") records the purchase (a HavedLiveCourse row), takes a
 * seat off the course and goes on to the course notice, or first to binding a phone when the
 * account has none. Any other answer leaves the course unbought. Either way a PayResultEvent
 * (type 1) tells the course screens.
 */
public class PayDetailActivityForNew extends BaseTitleActivity {

    private static final String PAY_DONE = "9000";

    TextView tvPayName;
    TextView tvPayTeacher;
    TextView tvPayPrice;
    Button btPay;
    private LiveCourse liveCourse;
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
    protected void initData() {
        super.initData();
        tb.showSettingTitle();
        tb.setTitle(R.string.pay_title);
        try {
            liveCourse = LiveCourse.parseAVObject(getIntent().getStringExtra("LiveCourse"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (liveCourse == null) {
            ToastUtils.show(this, "数据开小差了", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        tvPayName.setText(liveCourse.getName());
        tvPayTeacher.setText("讲师：" + liveCourse.getTeachers());
        tvPayPrice.setText("￥" + priceYuan());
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

    /** The course price is kept in fen: 9900 is 99.0 yuan. */
    private double priceYuan() {
        return liveCourse.getPrice() == null ? 0 : liveCourse.getPrice().intValue() / 100.0;
    }

    private void pay() {
        if (paying || liveCourse == null || !checkLogin(true)) {
            return;
        }
        paying = true;
        showLoading();
        final String orderInfo = "out_trade_no=" + getCurrentUser().getObjectId() + System.currentTimeMillis()
                + "&subject=" + liveCourse.getName()
                + "&total_amount=" + priceYuan()
                + "&body=" + liveCourse.getObjectId();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(PayDetailActivityForNew.this).payV2(orderInfo, true);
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
        String status = result == null ? null : result.get("resultStatus");
        if (!PAY_DONE.equals(status)) {
            paying = false;
            hideLoading();
            ToastUtils.show(this, getString(R.string.pay_not_finished), Toast.LENGTH_SHORT);
            EventBus.getDefault().post(new PayResultEvent(1, false, liveCourse.getObjectId()));
            return;
        }
        HavedLiveCourse havedLiveCourse = new HavedLiveCourse();
        havedLiveCourse.setUser(getCurrentUser());
        havedLiveCourse.setLivecourseid(liveCourse);
        havedLiveCourse.setStatus(0);
        havedLiveCourse.setXiangxi("支付宝，android");
        havedLiveCourse.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                paying = false;
                hideLoading();
                if (e != null) {
                    ToastUtils.show(getActivityContext(), getString(R.string.pay_save_failed), Toast.LENGTH_SHORT);
                    EventBus.getDefault().post(new PayResultEvent(2, false, liveCourse.getObjectId()));
                    return;
                }
                onPurchaseSaved();
            }
        });
    }

    private void onPurchaseSaved() {
        if (liveCourse.getCount() != null && liveCourse.getCount().intValue() > 0) {
            liveCourse.increment("count", -1);
            liveCourse.saveInBackground();
        }
        EventBus.getDefault().post(new PayResultEvent(1, true, liveCourse.getObjectId()));
        EventBus.getDefault().post(new TransactionEvents.CourseChangeEvent(1, true));
        User user = getCurrentUser();
        Intent intent;
        if (user != null && StringUtils.isPhone(user.getUsername())) {
            intent = new Intent(this, CourseNoticeActivity.class);
        } else {
            intent = new Intent(this, BuyNoBindPhoneActivity.class);
        }
        intent.putExtra("LiveCourse", liveCourse.toString());
        startActivity(intent);
        finish();
    }
}
