/*
 * Screen that shows an icon and a count, and opens WeChat when the jump row is tapped. The base
 * activity drives setup through getLayoutId, initView and initData, and the generated binder fills
 * the two view fields. A tap toasts first and then runs toWeChat, which copies the app name to the
 * clipboard only when the target package is found.
 */
package com.draremex.yijian.generalpart.wechat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import java.util.List;

public class AttentionWechatActivity extends BaseCommonActivity {

    /**
     * Starts the screen with a plain intent and no extras, so getArguments has nothing to read.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, AttentionWechatActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        // The count is whatever CommonUtils.chatStuNum returns for 120000, shown as a decimal
        // string. The text is skipped if the field is null.
        int chatStu =  CommonUtils.chatStuNum(120000);
        if (mTvAttentionWechatUserCount != null) {
            mTvAttentionWechatUserCount.setText(chatStu+"");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention_wechat;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        mIvAttentionWechatIcon.setImageResource(R.drawable.ic_launcher);
    }

    @Bind(R.id.iv_attention_wechat_icon)
    ImageView mIvAttentionWechatIcon;
    @Bind(R.id.tv_attention_wechat_user_count)
    TextView mTvAttentionWechatUserCount;

    // Copies the app name to the clipboard and launches WeChat if it is installed
    private void toWeChat(){
        // Flags 0 requests basic package info. The loop stops at the first exact name match, and
        // the clipboard is set only on that match.
        List< PackageInfo> packages = this.getPackageManager()
                .getInstalledPackages( 0);
        String weChatpackageName = "";
        for (int i=0; i < packages.size(); i++) {
            String pn = packages.get(i).packageName;
            if (pn.equals("com.tencent.mm")) {
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(getResources().getString(R.string.app_name));
                weChatpackageName = pn;
                break;
            }
        }
        // An empty name means no match, so a toast says WeChat is not installed instead of
        // launching.
        if (("").equals(weChatpackageName)){
            ToastUtil.toastShow(this,"您还未安装微信");
        }
        else {
            startActivity(getPackageManager().getLaunchIntentForPackage(weChatpackageName));
        }
    }

    @OnClick(R.id.ll_jump_to_wechat)
    public void onViewClicked() {
        ToastUtil.toastShow(this,"正在跳转到微信");
        toWeChat();
    }
}
