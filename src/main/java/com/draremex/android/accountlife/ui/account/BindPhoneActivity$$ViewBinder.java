/*
 * Wires BindPhoneActivity's title bar, password field and submit button from the view hierarchy,
 * and routes button clicks to target.onClick() through a debouncing listener that drops rapid
 * repeat taps. unbind clears the same three fields so the activity keeps no views after teardown.
 */
package com.draremex.android.accountlife.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder handles its own views first; this class only adds the three below.
    super.bind(finder, target, source);

    target.tb = finder.castView(finder.findRequiredView(source, R.id.tb, "field 'tb'"), R.id.tb, "field 'tb'");
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    View view;
    // The view is kept in a local so the same instance gets both the field and the click listener;
    // findRequiredView throws if the id is absent.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.etPassword = null;
    target.btLogin = null;
  }
}
