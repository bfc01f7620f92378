/*
 * Connects the captcha login layout to the activity: each view is looked up by resource id in
 * source, cast to its field's type and stored on target. The resend link, the login link and the
 * title-bar back arrow also get click listeners that forward to target.onViewClicked, which tells
 * them apart by view id. unbind nulls the ten stored fields but does not touch the listeners
 * already set on the views.
 */
package com.draremex.yijian.login.loginbycaptcha;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class LoginByCaptchaActivity$$ViewBinder<T extends com.draremex.yijian.login.loginbycaptcha.LoginByCaptchaActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted text names
        // the field that needed it, so the error points at the right binding.
        view = finder.findRequiredView(source, R.id.iv_login_captcha_top_pic,
                "field 'mIvLoginCaptchaTopPic'");
        target.mIvLoginCaptchaTopPic = finder
                .castView(view, R.id.iv_login_captcha_top_pic, "field 'mIvLoginCaptchaTopPic'");
        view = finder.findRequiredView(source, R.id.tv_login_catpcha_hint,
                "field 'mTvLoginCatpchaHint'");
        target.mTvLoginCatpchaHint = finder
                .castView(view, R.id.tv_login_catpcha_hint, "field 'mTvLoginCatpchaHint'");
        view = finder.findRequiredView(source, R.id.tv_login_catpcha_phonenumber,
                "field 'mTvLoginCatpchaPhonenumber'");
        target.mTvLoginCatpchaPhonenumber = finder
                .castView(view, R.id.tv_login_catpcha_phonenumber, "field 'mTvLoginCatpchaPhonenumber'");
        view = finder.findRequiredView(source, R.id.piv_login_captcha, "field 'mPivLoginCaptcha'");
        target.mPivLoginCaptcha = finder
                .castView(view, R.id.piv_login_captcha, "field 'mPivLoginCaptcha'");
        view = finder.findRequiredView(source, R.id.tv_login_captcha_error_captcha,
                "field 'mTvLoginCaptchaErrorCaptcha'");
        target.mTvLoginCaptchaErrorCaptcha = finder
                .castView(view, R.id.tv_login_captcha_error_captcha, "field 'mTvLoginCaptchaErrorCaptcha'");
        // This view backs both a field and the click handler, so its description names both; the
        // same view object is cast for the field and then given the listener.
        view = finder.findRequiredView(source, R.id.tv_login_catpcha_resend_captcha,
                "field 'mTvLoginCatpchaResendCaptcha' and method 'onViewClicked'");
        target.mTvLoginCatpchaResendCaptcha = finder
                .castView(view, R.id.tv_login_catpcha_resend_captcha, "field 'mTvLoginCatpchaResendCaptcha'");
        // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
        // which also applies its own 1000 ms guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_catpcha_login,
                "field 'mTvLoginCatpchaLogin' and method 'onViewClicked'");
        target.mTvLoginCatpchaLogin = finder
                .castView(view, R.id.tv_login_catpcha_login, "field 'mTvLoginCatpchaLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
        target.mTvTitlebarTitle = finder
                .castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder
                .findRequiredView(source, R.id.ll_captcha_time_over_view, "field 'mLLCaptchaTimeOverView'");
        target.mLLCaptchaTimeOverView = finder
                .castView(view, R.id.ll_captcha_time_over_view, "field 'mLLCaptchaTimeOverView'");
        // The back arrow has only a click binding and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * After this runs, every bound field reads null, which is why the activity null-checks these
     * views in late callbacks such as timer ticks.
     */
    @Override public void unbind(T target) {
        target.mIvLoginCaptchaTopPic = null;
        target.mTvLoginCatpchaHint = null;
        target.mTvLoginCatpchaPhonenumber = null;
        target.mPivLoginCaptcha = null;
        target.mTvLoginCaptchaErrorCaptcha = null;
        target.mTvLoginCatpchaResendCaptcha = null;
        target.mTvLoginCatpchaLogin = null;
        target.mTvTitlebarTitle = null;
        target.mTitleBar = null;
        target.mLLCaptchaTimeOverView = null;
    }
}
