/*
 * Binds the code button and code field of BaseAcountActivity and clears them on unbind, after its
 * parent binder has handled the phone, password, login, root and title views.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.CountDownButton;

public class BaseAcountActivity$$ViewBinder<T extends BaseAcountActivity> extends BaseAcountCommomActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the layout has no view with this
    // id, so every layout used with this activity must contain both cb_get_code and et_code.
    view = finder.findRequiredView(source, R.id.cb_get_code, "field 'cb_get_code'");
    target.cb_get_code = finder.castView(view, R.id.cb_get_code, "field 'cb_get_code'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.cb_get_code = null;
    target.et_code = null;
  }
}
