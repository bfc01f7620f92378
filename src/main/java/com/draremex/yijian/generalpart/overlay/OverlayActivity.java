/*
 * Shows a dialog-style activity with a message and one confirm button that logs the user out.
 * startAction puts the message in an intent extra, getArguments reads it back and initView shows
 * it in the title. Confirm clears the stored login data, posts a logout event and closes the
 * screen.
 */
package com.draremex.yijian.generalpart.overlay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class OverlayActivity extends BaseCommonActivity {
    private String mMessage;
    @Bind(R.id.tv_overlay_title)
    TextView mtvOverlayTitle;
    @Bind(R.id.tv_overlay_confirm)
    TextView mtvOverlayConfirm;
    public static void startAction(Context context,String message){
        Intent intent=new Intent(context,OverlayActivity.class);
        intent.putExtra("MESSAGE",message);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity Context, such as the
        // application, which Android otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_overlay;
    }
    @Override
    public void getArguments(Intent intent) {
        mMessage=intent.getStringExtra("MESSAGE");
    }

    @Override
    public void initView() {

        if(mtvOverlayTitle!=null){
            // A null or empty extra falls back to the system-error string, so the title is never
            // left blank.
            if(!TextUtils.isEmpty(mMessage)){
                mtvOverlayTitle.setText(mMessage);
            }else {
                mtvOverlayTitle.setText(getResources().getText(R.string.overlay_system_error));
            }
        }
    }

    @Override
    public void initData() {
        // Touches outside the dialog window no longer close it.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_overlay_confirm)
    public void onViewClicked() {
        // Stored data is cleared before the event is posted, so a subscriber reacting to the
        // logout string already sees the logged-out state; -1 and null stand for no user.
        SpUtil spUtil = SpUtil.getInstance(YiJianApplication.getInstance());
        spUtil.saveUid(-1);
        spUtil.saveUser(null);
        spUtil.setSK(null);
        spUtil.setLogin(false);
        EventBus.getDefault().post("LOGIN_STATUS_CHANGED_LOGOUT");
        finish();
    }

    /**
     * Empty override swallows the back key, so confirm is the only way to leave this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
