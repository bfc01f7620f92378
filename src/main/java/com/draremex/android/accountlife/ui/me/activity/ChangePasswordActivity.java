/*
 * Changes the signed-in user's password. Tapping save runs savechange, which checks the two
 * trimmed inputs in a fixed order and shows the first matching hint toast. Only input that passes
 * every check goes to updatePasswordInBackground with the current and new values, and a
 * PasswordUpdateCallback given this activity handles the outcome.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.view.TitleBar;

/*
* 修改密码界面
* */
public class ChangePasswordActivity extends BaseTitleActivity {

    boolean pendingChange;
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.current_password)
    EditText currentPassword;
    @Bind(R.id.new_password)
    EditText newpassword;
    @Bind(R.id.savechange)
    TextView savechange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showSettingTitle();
        tb.setTitle(R.string.change_password);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick(R.id.savechange)
    public void savechange(View view) {
        new Dialog(getActivityContext(), R.style.ActionSheetDialogStyle);
        // Both values are trimmed, so leading or trailing spaces never reach the password rules or
        // the update call.
        String currentPwd = currentPassword.getText().toString().trim();
        String newPwd = newpassword.getText().toString().trim();
        // Order matters: an empty current password is reported before anything about the new one,
        // and the StringUtils.isPassword format rule runs before the same-as-current check.
        if (TextUtils.isEmpty(currentPwd)) {
            ToastUtils.show(getActivityContext(), R.string.current_password_hint, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(getActivityContext(), R.string.new_password_hint, Toast.LENGTH_SHORT);
        } else if (!StringUtils.isPassword(newPwd)) {
            ToastUtils.show(getActivityContext(), R.string.new_password_hint2, Toast.LENGTH_SHORT);
        } else if (currentPwd.equals(newPwd)) {
            ToastUtils.show(getActivityContext(), R.string.new_password_hint1, Toast.LENGTH_SHORT);
        } else {
            getCurrentUser().updatePasswordInBackground(currentPwd, newPwd, new PasswordUpdateCallback(this));
        }
    }
}
