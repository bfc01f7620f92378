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
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.HavedYhjf;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.YhjfInfo;
import com.draremex.android.accountlife.transaction.TransactionEvents;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays for a set of past/predicted papers (YhjfInfo, extras "objectid", "name", "price" in yuan)
 * with Alipay. Only a payment Alipay reports as done ("9000") records the purchase (a HavedYhjf
 * row; when the set includes a live course, extra "spid" with "isCourse", that course is recorded
 * as bought too) and tells the paper list to reload. Any other answer leaves it unbought.
 */
public class PayDetailActivityForYhjf extends BaseTitleActivity {

	private static final String PAY_DONE = "9000";

	TextView tvPayName;
	TextView tvPayTeacher;
	TextView tvPayPrice;
	Button btPay;
	private String yhjfId;
	private String name;
	private double price;
	private String liveCourseId;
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
		yhjfId = getIntent().getStringExtra("objectid");
		name = getIntent().getStringExtra("name");
		price = getIntent().getDoubleExtra("price", 0);
		if (getIntent().getBooleanExtra("isCourse", false)) {
			liveCourseId = getIntent().getStringExtra("spid");
		}
		if (yhjfId == null) {
			ToastUtils.show(this, "数据开小差了", Toast.LENGTH_SHORT);
			finish();
			return;
		}
		tvPayName.setText(name);
		tvPayTeacher.setVisibility(View.GONE);
		tvPayPrice.setText("￥" + price);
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

	private void pay() {
		if (paying || !checkLogin(true)) {
			return;
		}
		paying = true;
		showLoading();
		final String orderInfo = "out_trade_no=" + getCurrentUser().getObjectId() + System.currentTimeMillis()
				+ "&subject=" + name
				+ "&total_amount=" + price
				+ "&body=" + yhjfId;
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final Map<String, String> result = new PayTask(PayDetailActivityForYhjf.this).payV2(orderInfo, true);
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
			return;
		}
		HavedYhjf havedYhjf = new HavedYhjf();
		havedYhjf.setUser(getCurrentUser());
		havedYhjf.setYhjf(AVObject.createWithoutData(YhjfInfo.class, yhjfId));
		havedYhjf.setZfzt("已支付");
		havedYhjf.setBeizhu("支付宝，android");
		havedYhjf.saveInBackground(new SaveCallback() {
			@Override
			public void done(AVException e) {
				paying = false;
				hideLoading();
				if (e != null) {
					ToastUtils.show(getActivityContext(), getString(R.string.pay_save_failed), Toast.LENGTH_SHORT);
					return;
				}
				if (liveCourseId != null && !liveCourseId.equals("")) {
					HavedLiveCourse havedLiveCourse = new HavedLiveCourse();
					havedLiveCourse.setUser(getCurrentUser());
					havedLiveCourse.setLivecourseid(AVObject.createWithoutData(LiveCourse.class, liveCourseId));
					havedLiveCourse.setStatus(0);
					havedLiveCourse.setXiangxi("支付宝，android");
					havedLiveCourse.saveEventually();
					EventBus.getDefault().post(new TransactionEvents.CourseChangeEvent(1, true));
				}
				EventBus.getDefault().post(new TransactionEvents.RefreshEvent(1, true));
				finish();
			}
		});
	}
}
