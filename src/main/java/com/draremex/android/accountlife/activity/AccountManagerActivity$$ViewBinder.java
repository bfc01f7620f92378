/*
 * Wires the account screen's views and click rows into an AccountManagerActivity, after the base
 * title-activity binder has filled the inherited fields. bind stores five display views on the
 * target. For six clickable rows it only attaches a listener object, built from this binder and
 * the target, and keeps no field for the row. unbind clears the stored view fields once the parent
 * has cleared its own.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity>
		extends
		com.draremex.android.accountlife.activity.BaseTitleActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The parent binder runs first, so the inherited title fields are set before this class
		// touches the target.
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails the whole bind when the layout lacks this id; the quoted text
		// only labels the failure message.
		view = finder.findRequiredView(source, R.id.tv_nickname,
				"field 'tv_nickname'");
		target.tv_nickname = finder.castView(view, R.id.tv_nickname,
				"field 'tv_nickname'");
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
		target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
		view = finder.findRequiredView(source, R.id.tv_current_account,
				"field 'tv_current_account'");
		target.tv_current_account = finder.castView(view,
				R.id.tv_current_account, "field 'tv_current_account'");
		view = finder.findRequiredView(source, R.id.tv_current_account_icon,
				"field 'tv_current_account_icon'");
		target.tv_current_account_icon = finder.castView(view,
				R.id.tv_current_account_icon, "field 'tv_current_account_icon'");
		view = finder.findRequiredView(source, R.id.profile_image,
				"field 'profile_image'");
		target.profile_image = finder.castView(view, R.id.profile_image,
				"field 'profile_image'");
		// The row is looked up only so a listener can be attached to it; nothing is stored on the
		// target.
		view = finder.findRequiredView(source, R.id.rl_avator, "method 'rl_avator'");
		view.setOnClickListener(new AvatarClickListener(this, target));
		view = finder.findRequiredView(source, R.id.rl_shangchuan,
				"method 'rl_shangchuan'");
		view.setOnClickListener(new UploadClickListener(this, target));
		view = finder.findRequiredView(source, R.id.rl_xiachuan,
				"method 'rl_xiachuan'");
		view.setOnClickListener(new DownloadClickListener(this, target));
		view = finder.findRequiredView(source, R.id.rl_nickname,
				"method 'rl_nickname'");
		view.setOnClickListener(new NicknameClickListener(this, target));
		view = finder.findRequiredView(source, R.id.rl_change_password,
				"method 'rl_change_password'");
		view.setOnClickListener(new PasswordClickListener(this, target));
		view = finder.findRequiredView(source, R.id.rl_logout, "method 'rl_logout'");
		view.setOnClickListener(new LogoutClickListener(this, target));
	}

	@Override
	public void unbind(T target) {
		// Only the stored view fields are nulled; listeners already attached to the rows stay on
		// those views.
		super.unbind(target);
		target.tv_nickname = null;
		target.tv_phone = null;
		target.tv_current_account = null;
		target.tv_current_account_icon = null;
		target.profile_image = null;
	}
}
