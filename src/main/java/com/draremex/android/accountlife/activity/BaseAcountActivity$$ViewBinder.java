/*
 * Adds the verification-code field and the countdown button to a BaseAcountActivity, after the
 * common account binder has bound phone, password and the login button. unbind clears these two
 * fields after the parent clears its own.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.CountDownButton;

public class BaseAcountActivity$$ViewBinder<T extends BaseAcountActivity>
		extends
			com.draremex.android.accountlife.activity.BaseAcountCommomActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// Both views are required, so any layout used with this activity must contain cb_get_code
		// and et_code or binding fails.
		view = finder.findRequiredView(source, R.id.cb_get_code, "field 'cb_get_code'");
		target.cb_get_code = finder.castView(view, R.id.cb_get_code, "field 'cb_get_code'");
		view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
		target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);
		target.cb_get_code = null;
		target.et_code = null;
	}
}
