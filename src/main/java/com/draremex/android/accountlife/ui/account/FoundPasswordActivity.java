/*
 * Recovers a password by SMS. onGetCodeClick asks the server to text a reset code to the typed
 * phone number. onSubmitClick then sends that code with the new password and closes the screen on
 * success. Both paths report failures through showError, which prefers the server's message and
 * falls back to a string resource.
 */
package com.draremex.android.accountlife.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.RequestPasswordResetCallback;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseAcountActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/**
 * 找回密码页面
 */
public class FoundPasswordActivity extends BaseAcountActivity
{

    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found);
    }

    @Override
    protected void setupTitleBar()
    {
        super.setupTitleBar();
        tb.showCityTitle();
    }

    @Override
    protected void refreshAccountInfo()
    {
        super.refreshAccountInfo();
        tb.setTitle(getString(R.string.found_passowrd));
    }

    @Override
    protected void onSubmitClick(View v)
    {
        super.onSubmitClick(v);
        // password and getInputCode come from the base class; a password failing
        // StringUtils.isPassword is rejected before any network request.
        if (!StringUtils.isPassword(password))
        {
            ToastUtils.show(getActivityContext(), R.string.new_password_hint2, Toast.LENGTH_SHORT);
            return;
        }
        AVUser.resetPasswordBySmsCodeInBackground(getInputCode(), password, new UpdatePasswordCallback()
        {
            @Override
            public void done(AVException e)
            {
                dismissLoadingDialog();
                if (e == null)
                {
                    finish();
                }
                else
                {
                    // On failure the screen stays open, so the user can correct the code or
                    // password and submit again.
                    showError(e, R.string.update_password_fail);
                }
            }
        });
    }

    /**
     * A null exception, or one with no localized message, shows resId; otherwise the server's
     * message is shown.
     */
    private void showError(AVException e, int resId)
    {
        if ((e == null) || (e.getLocalizedMessage() == null))
        {
            ToastUtils.show(getActivityContext(), resId, Toast.LENGTH_SHORT);
        }
    else{
        ToastUtils.show(getActivityContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT);
    }
}

    @Override
    public void onGetCodeClick(android.view.View view)
    {
        // The phone number is stored in the field as typed after trimming. Only a failed request
        // is reported; a successful one shows nothing.
        phoneNumber = et_phone.getText().toString().trim();
        AVUser.requestPasswordResetBySmsCodeInBackground(phoneNumber, new RequestPasswordResetCallback()
        {
            @Override
            public void done(AVException e)
            {
                if (e != null)
                {
                    showError(e, R.string.update_password_fail);
                }
            }
        });
    }
}
