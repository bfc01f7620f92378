/*
 * Lets the user edit the nickname: initData prefills the input from the current user, and the
 * title bar's right button, labelled with the confirm text, checks the input and saves it. The
 * save runs in the background with a NicknameSaveCallback that is given this activity.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.ClearEditText;
import com.draremex.android.accountlife.view.TitleBar;

/*
* 修改昵称界面
* */
public class ChangeNikeNameActivity extends BaseTitleActivity {
    /**
     * One user object serves both prefill and save, so setNickname changes that instance before
     * the background save.
     */
    private User user;
    private String nickname;
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.cet_nikename)
    ClearEditText cetNikename;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showMessageTitle();
        tb.setTitle(R.string.change_nickname);
        tb.setRightButtonText(R.string.ensure);
    }

    @Override
    protected void initData() {
        super.initData();
        user = getCurrentUser();
        cetNikename.setText(user.getNickname());
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The trimmed input decides the path: empty shows the hint toast, equal to the stored
        // nickname shows a same-name toast, anything else is saved.
        nickname = cetNikename.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(getActivityContext(), R.string.nickname_hint, Toast.LENGTH_SHORT);
        } else if (!nickname.equals(user.getNickname())) {
            user.setNickname(nickname);
            user.saveInBackground(new NicknameSaveCallback(ChangeNikeNameActivity.this));
        } else {
            ToastUtils.show(getActivityContext(), "与原昵称一致", Toast.LENGTH_SHORT);
        }
    }

}
