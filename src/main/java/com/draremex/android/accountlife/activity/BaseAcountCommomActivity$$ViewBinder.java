/*
 * Binds the phone and password inputs and the login button onto a BaseAcountCommomActivity, after
 * the BaseAdjustActivity binder has run. It also attaches a click listener to the login button.
 * unbind nulls the three fields.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class BaseAcountCommomActivity$$ViewBinder<T extends BaseAcountCommomActivity>
		extends com.draremex.android.accountlife.activity.BaseAdjustActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
		target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
		view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
		target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
		// The login button is both stored and given a listener, so its failure label names the
		// field and the method.
		view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'bt_login'");
		target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
		view.setOnClickListener(new LoginClickListener(this, target));
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);
		target.et_phone = null;
		target.et_password = null;
		target.bt_login = null;
	}
}
