/*
 * Binds the views of the password login screen to the activity's fields and routes their clicks.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. Three of the views also get a debouncing click listener that forwards to
 * target.onViewClicked. unbind clears the same eleven fields, so the target's view references stay
 * null until bind runs again.
 */
package com.draremex.yijian.login.loginbypassword;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class LoginByPasswordActivity$$ViewBinder<T extends LoginByPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each findRequiredView call replaces it before
    // the cast or listener step that follows.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, and
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_login_password_top_pic, "field 'mIvLoginPasswordTopPic'");
    target.mIvLoginPasswordTopPic = finder.castView(view, R.id.iv_login_password_top_pic, "field 'mIvLoginPasswordTopPic'");
    view = finder.findRequiredView(source, R.id.tv_login_password_phonenumber, "field 'mTvLoginPasswordPhonenumber'");
    target.mTvLoginPasswordPhonenumber = finder.castView(view, R.id.tv_login_password_phonenumber, "field 'mTvLoginPasswordPhonenumber'");
    view = finder.findRequiredView(source, R.id.tv_login_password_hint, "field 'mTvLoginPasswordHint'");
    target.mTvLoginPasswordHint = finder.castView(view, R.id.tv_login_password_hint, "field 'mTvLoginPasswordHint'");
    view = finder.findRequiredView(source, R.id.et_login_input_password, "field 'mEtLoginInputPassword'");
    target.mEtLoginInputPassword = finder.castView(view, R.id.et_login_input_password, "field 'mEtLoginInputPassword'");
    view = finder.findRequiredView(source, R.id.cb_login_password, "field 'mCbLoginPassword'");
    target.mCbLoginPassword = finder.castView(view, R.id.cb_login_password, "field 'mCbLoginPassword'");
    // This view is both a field and a click target, so its description names the method as well.
    // The listener is set on the uncast view.
    view = finder.findRequiredView(source, R.id.iv_login_password, "field 'mIvLoginPassword' and method 'onViewClicked'");
    target.mIvLoginPassword = finder.castView(view, R.id.iv_login_password, "field 'mIvLoginPassword'");
    // The debouncing listener drops a further click that arrives before it re-enables itself. It
    // hands the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_password_input_password, "field 'mLlLoginPasswordInputPassword'");
    target.mLlLoginPasswordInputPassword = finder.castView(view, R.id.ll_login_password_input_password, "field 'mLlLoginPasswordInputPassword'");
    view = finder.findRequiredView(source, R.id.tv_login_password_forget_password, "field 'mTvLoginPasswordForgetPassword' and method 'onViewClicked'");
    target.mTvLoginPasswordForgetPassword = finder.castView(view, R.id.tv_login_password_forget_password, "field 'mTvLoginPasswordForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_password_error_password, "field 'mTvLoginPasswordErrorPassword'");
    target.mTvLoginPasswordErrorPassword = finder.castView(view, R.id.tv_login_password_error_password, "field 'mTvLoginPasswordErrorPassword'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The back button has no field on the target, only a click handler, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvLoginPasswordTopPic = null;
    target.mTvLoginPasswordPhonenumber = null;
    target.mTvLoginPasswordHint = null;
    target.mEtLoginInputPassword = null;
    target.mCbLoginPassword = null;
    target.mIvLoginPassword = null;
    target.mLlLoginPasswordInputPassword = null;
    target.mTvLoginPasswordForgetPassword = null;
    target.mTvLoginPasswordErrorPassword = null;
    target.mTvTitlebarTitle = null;
    target.mTitleBar = null;
  }
}
