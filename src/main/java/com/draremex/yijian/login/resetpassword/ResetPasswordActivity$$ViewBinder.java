/*
 * Connects ResetPasswordActivity's annotated fields and click handler to its inflated layout
 * through ButterKnife. bind looks up each view by resource id inside source, casts it to the
 * field's type and stores it on the target. The captcha button, the submit button and the
 * title-bar back arrow also get a DebouncingOnClickListener that forwards to target.onViewClicked,
 * where the view id picks the action. unbind clears the stored references but does not detach
 * those click listeners.
 */
package com.draremex.yijian.login.resetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

/**
 * T is bounded by ResetPasswordActivity so bind can write the activity's package-private fields
 * directly; the field names used here must stay in step with the activity's declarations.
 */
public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, which throws with the quoted field description
     * if the id is missing from source. A layout lacking any of these ids therefore fails inside
     * bind instead of leaving a null field behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        /**
         * 找到手机号的输入框
         */
        target.mEtResetPasswordPhoneNumber =
                finder.castView(
                        (View) finder.findRequiredView(
                                source,
                                R.id.et_reset_password_phone_number,
                                "field 'mEtResetPasswordPhoneNumber'"),
                        R.id.et_reset_password_phone_number,
                        "field 'mEtResetPasswordPhoneNumber'");

        /**
         * 找到手机号输入的错误提示
         */
        target.mTvResetPasswordErrorPhonenumber =
                finder.castView(
                        (View) finder.findRequiredView(
                                source,
                                R.id.tv_reset_password_error_phonenumber,
                                "field 'mTvResetPasswordErrorPhonenumber'"),
                        R.id.tv_reset_password_error_phonenumber,
                        "field 'mTvResetPasswordErrorPhonenumber'");

        /**
         * 找到验证码的输入框
         */
        target.mEtResetPasswordCaptcha =
                finder.castView(
                        (View) finder.findRequiredView(
                                source,
                                R.id.et_reset_password_captcha,
                                "field 'mEtResetPasswordCaptcha'"),
                        R.id.et_reset_password_captcha,
                        "field 'mEtResetPasswordCaptcha'");

        /**
         * 找到验证码输入的错误提示
         */
        target.mTvResetPasswordErrorCaptcha =
                finder.castView(
                        (View) finder.findRequiredView(
                                source,
                                R.id.tv_reset_password_error_captcha,
                                "field 'mTvResetPasswordErrorCaptcha'"),
                        R.id.tv_reset_password_error_captcha,
                        "field 'mTvResetPasswordErrorCaptcha'");

        /**
         * 获取验证码
         */
        View mTvResetPasswordGetCaptcha = (View) finder.findRequiredView(source, R.id.tv_reset_password_get_captcha, "field 'mTvResetPasswordGetCaptcha' and method 'onViewClicked'");
        // One lookup feeds both the field and the listener below, which is why its description
        // names both the field and onViewClicked for the error message.
        target.mTvResetPasswordGetCaptcha = finder.castView(mTvResetPasswordGetCaptcha, R.id.tv_reset_password_get_captcha, "field 'mTvResetPasswordGetCaptcha'");
        // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked, so
        // a quick double tap does not immediately fire two captcha requests.
        mTvResetPasswordGetCaptcha.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three listeners call the same handler; onViewClicked switches on
                // view.getId(), so the ids bound here must match its case labels.
                target.onViewClicked(view);
            }
        });

        /**
         * 第一次输入密码
         */
        target.mEtResetPasswordFirstPassword =
                finder.castView(
                        (View) finder.findRequiredView(
                                source,
                                R.id.et_reset_password_first_password,
                                "field 'mEtResetPasswordFirstPassword'"),
                        R.id.et_reset_password_first_password,
                        "field 'mEtResetPasswordFirstPassword'");

        /**
         * 第一次输入密码出错后的提示
         */
        target.mTvResetPasswordErrorPassword =
                finder.castView(
                        (View) finder.findRequiredView(
                                source,
                                R.id.tv_reset_password_error_password,
                                "field 'mTvResetPasswordErrorPassword'"),
                        R.id.tv_reset_password_error_password,
                        "field 'mTvResetPasswordErrorPassword'");

        /**
         * 第二次输入密码
         */
        target.mEtResetPasswordSecondPassword =
                finder.castView(
                        (View) finder.findRequiredView(
                                source,
                                R.id.et_reset_password_second_password,
                                "field 'mEtResetPasswordSecondPassword'"),
                        R.id.et_reset_password_second_password,
                        "field 'mEtResetPasswordSecondPassword'");

        /**
         * 两次输入的密码不一致
         */
        target.mTvResetPasswordTwoPasswordNotEqual =
                finder.castView(
                        (View) finder.findRequiredView(
                                source,
                                R.id.tv_reset_password_two_password_not_equal,
                                "field 'mTvResetPasswordTwoPasswordNotEqual'"),
                        R.id.tv_reset_password_two_password_not_equal,
                        "field 'mTvResetPasswordTwoPasswordNotEqual'");

        /**
         * 提交按钮
         */
        View mTvResetPasswordCommit = (View) finder.findRequiredView(source, R.id.tv_reset_password_commit, "field 'mTvResetPasswordCommit' and method 'onViewClicked'");
        target.mTvResetPasswordCommit = finder.castView(mTvResetPasswordCommit, R.id.tv_reset_password_commit, "field 'mTvResetPasswordCommit'");
        // Debouncing on submit keeps a double tap from calling resetPasswordAndGetUserInfo twice
        // back to back.
        mTvResetPasswordCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        /**
         * 找到标题栏的标题
         */
        target.mTvTitlebarTitle =
                finder.castView(
                        (View) finder.findRequiredView(
                                source,
                                R.id.tv_titlebar_title,
                                "field 'mTvTitlebarTitle'"),
                        R.id.tv_titlebar_title,
                        "field 'mTvTitlebarTitle'");

        /**
         * 找到标题栏的返回键
         */
        View mIvTitlebarBack = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
        // The back arrow has no field on the activity, so it lives only in this local and has
        // nothing to clear in unbind.
        mIvTitlebarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    /**
     * Once these fields are null, the activity's null-guarded updates, such as the countdown text
     * in onTick, quietly do nothing instead of touching views from a torn-down layout.
     */
    @Override
    public void unbind(T target) {

        target.mEtResetPasswordPhoneNumber = null;
        target.mTvResetPasswordErrorPhonenumber = null;
        target.mEtResetPasswordCaptcha = null;
        target.mTvResetPasswordErrorCaptcha = null;
        target.mTvResetPasswordGetCaptcha = null;
        target.mEtResetPasswordFirstPassword = null;
        target.mTvResetPasswordErrorPassword = null;
        target.mEtResetPasswordSecondPassword = null;
        target.mTvResetPasswordTwoPasswordNotEqual = null;
        target.mTvResetPasswordCommit = null;

        target.mTvTitlebarTitle = null;

    }
}
