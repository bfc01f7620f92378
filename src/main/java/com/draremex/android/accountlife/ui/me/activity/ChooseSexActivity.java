/*
 * Shows the current user's sex with a check mark and lets them switch it by tapping one of two
 * rows. On load, the mark that matches the stored value is made visible. A tap updates both marks,
 * writes the new value to the user object, saves it in the background and posts
 * RefreshUserInfoEvent.SEX on the default EventBus.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.RefreshUserInfoEvent;
import com.draremex.android.accountlife.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 性别 页面
 * 
 * 
 */
public class ChooseSexActivity extends BaseTitleActivity {

	@Bind(R.id.tb)
	TitleBar tb;
	@Bind(R.id.ll_choose_man)
	LinearLayout llChooseMan;
	@Bind(R.id.ll_choose_women)
	LinearLayout llChooseWomen;
	@Bind(R.id.ib_sex_man)
	ImageButton ibSexMan;
	@Bind(R.id.ib_sex_woman)
	ImageButton ibSexWoman;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_sex);
		// Assigns the @Bind fields; initTitle, updateSexSelection and onClick dereference them, so
		// they must not run before this.
		ButterKnife.bind(this);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		tb.showSettingTitle();
		tb.setTitle("性别");
	}

	@Override
	protected void initData() {
		super.initData();
		updateSexSelection();
	}

	/**
	 * Only ever makes a mark visible: "男" shows the man mark and "女" the woman mark. With null or
	 * any other string, neither mark is touched.
	 */
	private void updateSexSelection() {
		if (getCurrentUser().getSex() != null) {
			if (getCurrentUser().getSex().equals("男")) {
				ibSexMan.setVisibility(View.VISIBLE);
			} else if (getCurrentUser().getSex().equals("女")) {
				ibSexWoman.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The marks and the in-memory user change before the save finishes. On failure a toast is the
	 * only reaction, and both keep the new value.
	 */
	@OnClick({ R.id.ll_choose_man, R.id.ll_choose_women })
	public void onClick(View view) {
		User user = getCurrentUser();
		switch (view.getId()) {
		case R.id.ll_choose_man:
			ibSexMan.setVisibility(View.VISIBLE);
			ibSexWoman.setVisibility(View.INVISIBLE);
			user.setSex("男");
			user.saveInBackground(new SaveCallback() {

				@Override
				public void done(AVException e) {
					if (e != null) {
						ToastUtils.show(ChooseSexActivity.this.getApplicationContext(), "保存失败");
					}
				}
			});
			break;
		case R.id.ll_choose_women:
			ibSexMan.setVisibility(View.INVISIBLE);
			ibSexWoman.setVisibility(View.VISIBLE);
			user.setSex("女");
			user.saveInBackground(new SaveCallback() {

				@Override
				public void done(AVException e) {
					if (e != null) {
						ToastUtils.show(ChooseSexActivity.this.getApplicationContext(), "保存失败");
					}
				}
			});
			break;

		default:
			break;

		}
		// Posted on every click, the default branch included, and right after the save starts, so
		// listeners can run before the background save completes.
		EventBus.getDefault().post(RefreshUserInfoEvent.SEX);
	}
}
