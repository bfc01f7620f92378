/*
 * Binds the phone and password fields and the login button, and routes login clicks to
 * target.bt_login, after the parent binder has bound al_root and tb.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class BaseAcountCommomActivity$$ViewBinder<T extends BaseAcountCommomActivity> extends BaseAdjustActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on login reaches
    // bt_login once; target is final so this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bt_login(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_phone = null;
    target.et_password = null;
    target.bt_login = null;
  }
}
