/*
 * Lists the current user's coupons, fetched in descending price order, with those usable for the
 * current purchase moved ahead of the rest. initData reads the purchase context from the launching
 * intent, builds the adapter and starts the query. The callback sorts the results into the coupons
 * list and hands either that list or the raw result to the adapter. Back always returns result
 * code 2.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.CouponAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.Coupons;
import com.draremex.android.accountlife.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券页面
 * 
 * 
 */
public class CouponActivity extends BaseTitleActivity {
	@Bind(R.id.lv_coupon)
	ListView lvCoupon;
	@Bind(R.id.tb)
	TitleBar tb;
	@Bind(R.id.tv_empty_text)
	TextView tvEmptyText;

	private CouponAdapter adapter;
	/**
	 * Filled only by the query callback: usable coupons take the first pinnedCount slots, and all
	 * others are appended.
	 */
	private List<Coupons> coupons = new ArrayList<Coupons>();
	private String couponsId;
	private String liveCourseId;
	private int priceCondition;
	
	private final int pinnedLimit = 2;
	/**
	 * Count of usable coupons inserted so far, which is also the index where the next usable one
	 * goes.
	 */
	private int pinnedCount = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		ButterKnife.bind(this);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		tb.showSettingTitle();
		tb.setTitle("优惠券");
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		boolean isUseCoupon = intent.getBooleanExtra("state", false);
		couponsId = intent.getStringExtra("couponsID");
		liveCourseId = intent.getStringExtra("liveCousrID");
		// Defaults to -1 when the caller passes no amount; the usability checks compare against it
		// with a strict greater-than.
		priceCondition = intent.getIntExtra("pricecondition", -1);
		adapter = new CouponAdapter(this, isUseCoupon, couponsId,
				liveCourseId, priceCondition);
		// The ListView shows tvEmptyText while it has no adapter or the adapter is empty.
		lvCoupon.setEmptyView(tvEmptyText);
		loadCoupons();
	}

	@Override
	protected void onPrepare() {
		super.onPrepare();
	}

	private void loadCoupons() {
		AVQuery<Coupons> query = (AVQuery<Coupons>) Coupons.getQuery(Coupons.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.whereEqualTo("user", getCurrentUser());
		query.orderByDescending("price");
		showLoadingDialog();
		query.findInBackground(new FindCallback<Coupons>() {
			@Override
			public void done(List<Coupons> avObjects, AVException avException) {
				// Dismissed before the error check, so the dialog closes on success and on
				// failure.
				dismissLoadingDialog();
				if (avException == null) {
					for (Coupons coupon : avObjects) {
						// 如果是专享券，买指定的课程才能使用
						if (coupon.getCoupontype().equals("专享券")) {
							// Exclusive coupons must also match liveCourseId. With priceCondition
							// 100, an unused, unexpired coupon for this course with condition 50
							// and price 20 is pinned; condition 100 fails because the test is
							// strict.
							if (!coupon.isIsuse()
									&& coupon.getEndtime().getTime() > System.currentTimeMillis()
									&& coupon.getLivecourseid().equals(liveCourseId)
									&& priceCondition > coupon.getPricecondition().intValue()
									&& priceCondition > coupon.getPrice().intValue()) {
								// Inserting at pinnedCount keeps usable coupons in descending
								// price order: fetched A (usable), B, C (usable) become [A], then
								// [A, B], then [A, C, B].
								coupons.add(pinnedCount, coupon);
								pinnedCount++;
							} else {
								coupons.add(coupon);
							}
						} else {
							// 1.没有使用 2.没有过期 3.符合适合使用的金额范围
							if (!coupon.isIsuse()
									&& coupon.getEndtime().getTime() > System.currentTimeMillis()
									&& priceCondition > coupon.getPricecondition().intValue()
									&& priceCondition > coupon.getPrice().intValue()) {
								coupons.add(pinnedCount, coupon);
								pinnedCount++;
							} else {
								coupons.add(coupon);
							}
						}
					}
					// Without a course id, the sorted list is ignored and the adapter gets the
					// fetched order unchanged.
					if (TextUtils.isEmpty(liveCourseId)) {
						adapter.setData(avObjects);
					} else {
						adapter.setData(coupons);
					}
					// The adapter is attached only after data arrives, so the empty text shows
					// while loading and after a failure.
					lvCoupon.setAdapter(adapter);
				} else {
					Toast.makeText(CouponActivity.this, "优惠券加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// 结果须在 finish 之前设置
		setResult(2);
		super.onBackPressed();
	}
}
