/*
 * Wires LoginActivity's views and click handlers after the base class binder has bound the shared
 * account views, and clears them again on unbind. Each view is looked up by id through the finder:
 * forgot-password and create-account are stored in a field and given a click handler, the
 * third-party box is stored only, and the QQ, Weibo and WeChat views get only a click handler.
 */
package com.draremex.android.accountlife.ui.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseAcountCommomActivity$$ViewBinder;

@SuppressWarnings("all")
public class LoginActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.account.LoginActivity> extends BaseAcountCommomActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first so the views the activity inherits are set before its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is absent from the inflated
    // layout, so every id looked up here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'tv_forget_password'");
    target.tv_forget_password = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
      // DebouncingOnClickListener ignores a repeat click until the previous one has been
      // dispatched, so a quick double tap starts the action once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.tv_forget_password(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.tv_create_account, "field 'tv_create_account' and method 'tv_create_account'");
    target.tv_create_account = finder.castView(view, R.id.tv_create_account, "field 'tv_create_account'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.tv_create_account(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.ll_three_part_login_box, "field 'll_three_part_login_box'");
    target.ll_three_part_login_box = finder.castView(view, R.id.ll_three_part_login_box, "field 'll_three_part_login_box'");
    // These three views have no field, so only their listener is attached and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tv_qq_login, "method 'tv_qq_login'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.tv_qq_login(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.tv_sina_login, "method 'tv_sina_login'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.tv_sina_login(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.iv_weixin_login, "method 'iv_weixin_login'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.iv_weixin_login(p0
            );
          }
        });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are nulled; the click listeners stay attached to the views.
    target.tv_forget_password = null;
    target.tv_create_account = null;
    target.ll_three_part_login_box = null;
  }
}
