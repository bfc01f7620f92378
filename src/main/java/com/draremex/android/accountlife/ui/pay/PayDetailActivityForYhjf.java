package com.draremex.android.accountlife.ui.pay;

import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.HavedYhjf;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.YhjfInfo;
import com.draremex.android.accountlife.transaction.TransactionEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays for a set of past/predicted papers (YhjfInfo, extras "objectid", "name", "price" in yuan)
 * with Alipay. Only a payment Alipay reports as done ("9000") records the purchase (a HavedYhjf
 * row; when the set includes a live course, extra "spid" with "isCourse", that course is recorded
 * as bought too) and tells the paper list to reload. Any other answer leaves it unbought.
 */
public class PayDetailActivityForYhjf extends AlipayPayActivity {

	private String yhjfId;
	private String name;
	private double price;
	private String liveCourseId;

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
	protected String orderSubject() {
		return name;
	}

	@Override
	protected double orderAmount() {
		return price;
	}

	@Override
	protected String orderBody() {
		return yhjfId;
	}

	@Override
	protected AVObject purchaseRow() {
		HavedYhjf havedYhjf = new HavedYhjf();
		havedYhjf.setUser(getCurrentUser());
		havedYhjf.setYhjf(AVObject.createWithoutData(YhjfInfo.class, yhjfId));
		havedYhjf.setZfzt("已支付");
		havedYhjf.setBeizhu("支付宝，android");
		return havedYhjf;
	}

	@Override
	protected void onPurchaseSaved() {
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
}
