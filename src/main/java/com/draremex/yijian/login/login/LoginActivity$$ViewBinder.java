/*
 * Connects LoginActivity's annotated fields and its click handler to the views in its layout. bind
 * looks up each required view by id in source through the Finder, casts it to the field's type and
 * stores it on the target. The login button, the environment label and the title-bar back button
 * also get a debouncing listener, and each of these listeners forwards to the target's single
 * onViewClicked. unbind clears the same eight fields afterwards, which is why the activity checks
 * several of them for null before use.
 */
package com.draremex.yijian.login.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the quoted description names the field or method in
    // the error raised when a required view is absent or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_login_top_pic, "field 'mIvLoginTopPic'");
    target.mIvLoginTopPic = finder.castView(view, R.id.iv_login_top_pic, "field 'mIvLoginTopPic'");
    view = finder.findRequiredView(source, R.id.et_login_input_phone_number, "field 'mEtLoginInputPhoneNumber'");
    target.mEtLoginInputPhoneNumber = finder.castView(view, R.id.et_login_input_phone_number, "field 'mEtLoginInputPhoneNumber'");
    view = finder.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onViewClicked'");
    target.mIvLogin = finder.castView(view, R.id.iv_login, "field 'mIvLogin'");
    // The debouncing listener drops a quick repeat tap before it reaches onViewClicked, which then
    // applies its own fast-double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_input_phone_number, "field 'mRlLoginInputPhoneNumber'");
    target.mRlLoginInputPhoneNumber = finder.castView(view, R.id.rl_login_input_phone_number, "field 'mRlLoginInputPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_login_login_hint, "field 'mTvLoginLoginHint'");
    target.mTvLoginLoginHint = finder.castView(view, R.id.tv_login_login_hint, "field 'mTvLoginLoginHint'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_change_environment, "field 'mTvChangeEnvironment' and method 'onViewClicked'");
    target.mTvChangeEnvironment = finder.castView(view, R.id.tv_change_environment, "field 'mTvChangeEnvironment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button only needs a listener, so no field is assigned for it and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the click listeners set in bind stay on the
    // views.
    target.mIvLoginTopPic = null;
    target.mEtLoginInputPhoneNumber = null;
    target.mIvLogin = null;
    target.mRlLoginInputPhoneNumber = null;
    target.mTvLoginLoginHint = null;
    target.mTvTitlebarTitle = null;
    target.mTitleBar = null;
    target.mTvChangeEnvironment = null;
  }
}
