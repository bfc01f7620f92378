package com.draremex.android.accountlife.ui.pay;

import android.content.Intent;
import android.widget.Toast;

import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVObject;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.transaction.message.PayResultEvent;
import com.draremex.android.accountlife.ui.me.activity.BuyNoBindPhoneActivity;
import com.draremex.android.accountlife.ui.me.activity.CourseNoticeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays for a live course (extra "LiveCourse", the course in string form) with Alipay. Only a
 * payment Alipay reports as done ("9000") records the purchase (a HavedLiveCourse row), takes a
 * seat off the course and goes on to the course notice, or first to binding a phone when the
 * account has none. Any other answer leaves the course unbought. Either way a PayResultEvent
 * (type 1) tells the course screens.
 */
public class PayDetailActivityForNew extends AlipayPayActivity {

    private LiveCourse liveCourse;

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

    /** The course price is kept in fen: 9900 is 99.0 yuan. */
    private double priceYuan() {
        return liveCourse.getPrice() == null ? 0 : liveCourse.getPrice().intValue() / 100.0;
    }

    @Override
    protected boolean readyToPay() {
        return liveCourse != null;
    }

    @Override
    protected String orderSubject() {
        return liveCourse.getName();
    }

    @Override
    protected double orderAmount() {
        return priceYuan();
    }

    @Override
    protected String orderBody() {
        return liveCourse.getObjectId();
    }

    @Override
    protected AVObject purchaseRow() {
        HavedLiveCourse havedLiveCourse = new HavedLiveCourse();
        havedLiveCourse.setUser(getCurrentUser());
        havedLiveCourse.setLivecourseid(liveCourse);
        havedLiveCourse.setStatus(0);
        havedLiveCourse.setXiangxi("支付宝，android");
        return havedLiveCourse;
    }

    @Override
    protected void onPayNotFinished() {
        EventBus.getDefault().post(new PayResultEvent(1, false, liveCourse.getObjectId()));
    }

    @Override
    protected void onSaveFailed() {
        EventBus.getDefault().post(new PayResultEvent(2, false, liveCourse.getObjectId()));
    }

    @Override
    protected void onPurchaseSaved() {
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
