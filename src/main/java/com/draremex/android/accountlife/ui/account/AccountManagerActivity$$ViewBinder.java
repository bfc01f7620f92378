/*
 * Connects AccountManagerActivity to its layout. bind first lets the base binder attach the
 * title-bar views. It then looks up each required view by id, casts it into the matching field,
 * and attaches click listeners that forward to the activity's handler methods. unbind mirrors this
 * by clearing the same five fields after the base class clears its own. Because every lookup is
 * required, a layout missing any of these ids fails at bind time, and the quoted string names the
 * field or method in the error.
 */
package com.draremex.android.accountlife.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.ImageViewForCircle;

public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The cast uses the field's declared type, so a view of another class in the layout fails here
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_current_account, "field 'tv_current_account'");
    target.tv_current_account = finder.castView(view, R.id.tv_current_account, "field 'tv_current_account'");
    view = finder.findRequiredView(source, R.id.tv_current_account_icon, "field 'tv_current_account_icon'");
    target.tv_current_account_icon = finder.castView(view, R.id.tv_current_account_icon, "field 'tv_current_account_icon'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profile_image'");
    target.profile_image = finder.castView(view, R.id.profile_image, "field 'profile_image'");
    // Click targets get no field of their own; the local view variable is reused, and only the
    // listener keeps a reference to target.
    view = finder.findRequiredView(source, R.id.rl_avator, "method 'rl_avator'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.rl_avator(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_shangchuan, "method 'rl_shangchuan'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.rl_shangchuan(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_xiachuan, "method 'rl_xiachuan'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.rl_xiachuan(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_nickname, "method 'rl_nickname'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.rl_nickname(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_change_password, "method 'rl_change_password'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.rl_change_password(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_logout, "method 'rl_logout'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.rl_logout(v);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_nickname = null;
    target.tv_phone = null;
    target.tv_current_account = null;
    target.tv_current_account_icon = null;
    target.profile_image = null;
  }
}
