/*
 * Shows a page for joining a group: initView sets the title and a fixed id text, and initData
 * copies a group number, picked from the stored category id, to the clipboard. Clicks on the three
 * bound views arrive at onViewClicked, which dispatches on view id. The open button scans
 * installed packages for one fixed package name; on a match it copies the shown id text to the
 * clipboard and launches that app, otherwise it shows a toast.
 */
package com.draremex.yijian.generalpart.qqgroup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import java.util.List;

public class JoinQQGoupActivity extends BaseCommonActivity {


    @Bind(R.id.tv_join_qq_group_group_number)
    TextView mTvJoinQqGroupGroupNumber;
    @Bind(R.id.tv_join_qq_group_jump_to_qq)
    TextView mTvJoinQqGroupJumpToQq;
    @Bind(R.id.tv_join_qq_group_invite_people)
    TextView mTvJoinQqGroupInvitePeople;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, JoinQQGoupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_qq_group;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        // Tints the status bar with the primary color so it matches the title bar.
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.join_qq_group_title));
        }

        if (mTvJoinQqGroupGroupNumber != null) {
            mTvJoinQqGroupGroupNumber.setText("jxk-54321");
        }
    }

    /**
     * Starts from the default number and changes it only for categories 9, 16 and 100175, which
     * share the second number; category 5 sets the same value as the default, and any other id
     * keeps the default, e.g. categoryId 16 falls through to the second number.
     */
    private String initQQGourpNumberByCategoryId() {
        String qqGourpNumber = "486912860";
        int categoryId = SpUtil.getInstance(this).getCategoryId();
        switch (categoryId) {
            case 5:
                qqGourpNumber = "486912860";
                break;
            case 9:
            case 16:
            case 100175:
                qqGourpNumber = "128102005";
                break;
        }
        return qqGourpNumber;
    }

    @Override
    public void initData() {
        //将qq群号存到剪切板
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held each time initData runs, before the user taps
        // anything.
        cmb.setText(initQQGourpNumberByCategoryId());
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_join_qq_group_jump_to_qq, R.id.tv_join_qq_group_invite_people,R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        // Each case matches one of the three ids bound to this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_join_qq_group_jump_to_qq:
                toWeChat();
                break;
            case R.id.tv_join_qq_group_invite_people:
                invitePeople();
                break;
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }

    private void invitePeople() {
    }

    /**
     * 跳转到qq
     */
    private void jumpToQQ() {
        // pkName is reset to empty after every non-match, so after the loop it is non-empty only
        // when the break fired on the wanted package.
        String pkName = "";
        //获取当前手机安装的程序
        PackageManager pManager = getPackageManager();

        List<PackageInfo> listPackageInfo = pManager.getInstalledPackages(0);
        for (int i = 0; i < listPackageInfo.size(); i++) {
            pkName = listPackageInfo.get(i).packageName;
            if (pkName.equals("com.tencent.mobileqq")) {
                break;
            }
            pkName = "";
        }
        if (!"".equals(pkName)) {
            startActivity(getPackageManager().getLaunchIntentForPackage(pkName));
        } else {
            ToastUtil.show(JoinQQGoupActivity.this, getResources().getString(R.string.join_qq_group_not_install_qq));
        }
    }

    private void toWeChat() {
        String pkName = "";
        //获取当前手机安装的程序
        PackageManager pManager = getPackageManager();

        // Flag 0 asks for no extra package details; only packageName is read.
        List<PackageInfo> listPackageInfo = pManager.getInstalledPackages(0);
        for (int i = 0; i < listPackageInfo.size(); i++) {
            pkName = listPackageInfo.get(i).packageName;
            if (pkName.equals("com.tencent.mm")) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // When the clipboard service is unavailable the copy is skipped but the app is
                // still launched.
                if (cmb != null) {
                    //创建一个新的文本clip对象
                    ClipData clipData = ClipData.newPlainText(null, "jxk-54321");
                    //把clip对象放在剪贴板中
                    cmb.setPrimaryClip(clipData);
                }
                break;
            }
            // Reaching the end of the list leaves pkName empty, which selects the toast branch.
            pkName = "";
        }
        if (!"".equals(pkName)) {
            startActivity(getPackageManager().getLaunchIntentForPackage(pkName));
        } else {
            ToastUtil.toastShow(JoinQQGoupActivity.this, "您还未安装微信");
        }
    }

}
