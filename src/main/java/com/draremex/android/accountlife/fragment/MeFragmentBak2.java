/*
 * Drives the user's profile screen. With a logged-in user it shows nickname, avatar, balance and
 * exam info; otherwise it shows a login prompt. It lists study plans and opens sub-screens from
 * its rows, each started for a result under request codes 0, 1, 3, 5, 6, 7 or 8. onActivityResult
 * uses those codes to refresh the user info, or to chain camera or album, then crop, then the
 * avatar upload. On each start it fetches the newest question and compares its update time with
 * the one in preferences to choose the update button's state. SubjectLoadTask then copies the
 * questions changed since that stored time into the local database.
 */
package com.draremex.android.accountlife.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.ProgressCallback;
import com.avos.avoscloud.SaveCallback;
import com.easemob.easeui.widget.TempConsts;
import com.draremex.android.accountlife.MainActivity;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.AccountManagerActivity;
import com.draremex.android.accountlife.activity.ChangeTestInfoActivity;
import com.draremex.android.accountlife.activity.ClearVideoCacheActivity;
import com.draremex.android.accountlife.activity.ExchangeActivity;
import com.draremex.android.accountlife.activity.LoginActivity;
import com.draremex.android.accountlife.activity.MessageActivity;
import com.draremex.android.accountlife.activity.SettingActivity;
import com.draremex.android.accountlife.adapter.MeStudyCategoryAdapter;
import com.draremex.android.accountlife.domain.AdHint;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.MessageInfo;
import com.draremex.android.accountlife.domain.MoneyHint;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.AvatarLoader;
import com.draremex.android.accountlife.util.IntentFactory;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.PreferenceUtils;
import com.draremex.android.accountlife.util.ScreenUtil;
import com.draremex.android.accountlife.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own list item listener; initTitleBar attaches it to lv.
 */
public class MeFragmentBak2 extends BaseQueryStudyPlanFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.cl_cut_line)
    View cl_cut_line;
    @Bind(R.id.rl_account_manager)
    RelativeLayout rl_account_manager;
    @Bind(R.id.profile_image)
    CircleImageView profile_image;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.exchange_center)
    TextView exchange_center;
    @Bind(R.id.tv_test_info)
    TextView tv_test_info;
    @Bind(R.id.ll_user_price)
    LinearLayout ll_user_price;
    @Bind(R.id.lv)
    com.draremex.android.accountlife.view.CategoryListView lv;
    @Bind(R.id.tv_update_subject)
    TextView tv_update_subject;
    @Bind(R.id.bt_update_subject)
    Button bt_update_subject;
    @Bind(R.id.iv_update_image_point)
    ImageView iv_update_image_point;

    /**
     * The single file used by the whole avatar flow: it is handed to the camera and crop intents,
     * and uploadAvatar decodes and uploads whatever is at this path.
     */
    String photoPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + AppConfig.AVATAR_FILE_NAME;
    private BroadcastReceiver messageReceiver;
    private MeStudyCategoryAdapter categoryAdapter;
    private Dialog moneyHintDialog;
    private Dialog adHintDialog;
    /**
     * Set once a cropped image has been shown locally. refreshUserInfo then stops loading the
     * user's avatar URL, so that image is not replaced by the remote one.
     */
    private boolean avatarUploaded;
    MoneyHint moneyHint;
    AdHint adHint;
    /**
     * Preferences key for the updatedAt time, in milliseconds, of the newest question when the
     * last load finished. Only values above 0 count as a recorded update.
     */
    final String updateTimeKey = "UPDATE_TIME";


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root element.
        return inflater.inflate(R.layout.layout_me_fragment, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showRightButton();
        tb.setRightButtonText(R.string.jy);
        tb.setTitle(R.string.setting1);
        bt_update_subject.setClickable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen checks again whether newer questions
        // exist.
        queryLatestSubject();
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        queryStudyPlan();
        // The adapter needs lv and studyCategoryData ready. refreshUserInfo uses categoryAdapter,
        // so it must not run before this method.
        categoryAdapter = new MeStudyCategoryAdapter(getActivity(), studyCategoryData);
        categoryAdapter.setCategories(AppConfig.STUDY_PLAN_LIST);
        lv.setAdapter(categoryAdapter);
        queryAdAndMoneyHints();
    }

    List<Subject> subjects = new ArrayList<>();
    Subject latestSubject;

    private void queryLatestSubject() {
        // Fetches only the most recently updated question (descending updatedAt, first result),
        // trying the network first and falling back to the cache.
        AVQuery<Subject> query = Subject.getQuery(Subject.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.orderByDescending("updatedAt");
        query.getFirstInBackground(new GetCallback<Subject>() {
            @Override
            public void done(Subject subject, AVException e) {
                // The exception argument is never read: any failure that yields no subject leaves
                // the button and latestSubject as they were.
                if (subject == null) {
                    return;
                }
                // Kept for SubjectLoadTask, which stores this question's update time as the new
                // mark after a successful load.
                latestSubject = subject;
                long savedTime = PreferenceUtils.getInstance(getActivity()).getLong(updateTimeKey);
                //理论上有可能存在updateAt是一样的，在这里只是做个状态显示，所以就不严格控制了。
                if (savedTime > 0 && latestSubject.getUpdatedAt().getTime() == savedTime) {
                    // Equal times mean the last load already covers the newest question: saved
                    // 5000 and newest 5000 set the no-update state, while saved 0 never matches.
                    resetUpdateButton();
                }
            }
        });
    }

    /**
     * Runs two independent background queries. Each result is kept only when it arrives without an
     * error, and until it does, the matching row click does nothing.
     */
    private void queryAdAndMoneyHints() {
        AVQuery<AdHint> queryAdHint = Exchange.getQuery(AdHint.class);
        queryAdHint.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        queryAdHint.getFirstInBackground(new GetCallback<AdHint>() {
            @Override
            public void done(AdHint moneyHint, AVException e) {
                if (e != null || moneyHint == null) {
                    return;
                }
                adHint = moneyHint;
            }
        });
        AVQuery<MoneyHint> queryHint = Exchange.getQuery(MoneyHint.class);
        queryHint.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        queryHint.getFirstInBackground(new GetCallback<MoneyHint>() {
            @Override
            public void done(MoneyHint moneyHint, AVException e) {
                if (e != null || moneyHint == null) {
                    return;
                }
                // Qualified with the outer class because the callback parameter has the same name
                // as the field and hides it.
                MeFragmentBak2.this.moneyHint = moneyHint;
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        lv.setOnItemClickListener(this);
        // Registered here and unregistered in onDestroy; each call creates a new receiver and
        // overwrites the previous reference.
        registerMessageReceiver();
    }

    private void registerMessageReceiver() {
        // Any broadcast with the push-message action reads the newest stored message again to turn
        // the title bar dot on or off.
        messageReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                checkNewMessage();
            }
        };
        tipView.registerReceiver(messageReceiver, new IntentFilter(
                AppConfig.PUSH_MESSAGE));
        Logger.d("register message status Receiver");
    }

    /**
     * Called from refreshTab and after the login, account, test-info and exchange screens return
     * OK. Both branches set the price row, the account row and the divider, so the screen never
     * keeps a mix of the two states.
     */
    final void refreshUserInfo() {
        if (checkLogin(false)) {
            tv_nickname.setText(getUser().getNickname());
            // The remote avatar is loaded only when the user has a URL and no local image has been
            // shown since this fragment was created.
            if (getUser().getAvatar() != null && !avatarUploaded) {
                avatarUploaded = false;
                loadAvatar(getUser().getAvatar());
            }
            showTestInfo(getUser().getTestInfo());
            showPrice();
            ll_user_price.setVisibility(View.VISIBLE);
            rl_account_manager.setVisibility(View.VISIBLE);
            cl_cut_line.setVisibility(View.VISIBLE);
            // categoryAdapter is created in registerReceivers, so this branch needs that method to
            // have run first.
            categoryAdapter.setStudyProgress(getUser().getStudyProgress());
        } else {
            profile_image.setImageResource(R.drawable.user_default);
            tv_nickname.setText(R.string.login_or_register);
            // The price row stays INVISIBLE and keeps its space, while the account row and divider
            // become GONE and collapse.
            ll_user_price.setVisibility(View.INVISIBLE);
            rl_account_manager.setVisibility(View.GONE);
            cl_cut_line.setVisibility(View.GONE);
            //将本地的考试信息拿出来用，有可能在点击了right key之后修改了考试时间，但取消了登录
            TestInfo testInfo = appHelper.getTestInfo();
            // With no local exam info, the text keeps whatever it showed before.
            if (testInfo != null) {
                showTestInfo(testInfo);
            }
        }
    }

    private void showPrice() {
        // The balance is shown with zero decimal digits.
        tv_price.setText(StringUtils.formatDecimal(getUser().getPrice(), 0));
    }

    private void loadAvatar(String url) {
        AvatarLoader.load(profile_image, url);
    }

    /**
     * A null argument clears the text; otherwise the time is followed by the city name when one is
     * present, and by the province name when it is not.
     */
    private void showTestInfo(TestInfo testInfo) {
        if (testInfo == null) {
            tv_test_info.setText("");
        } else if (testInfo.hasCityName()) {
            tv_test_info.setText(testInfo.getTime() + " " + testInfo.getCityName());
        } else {
            tv_test_info.setText(testInfo.getTime() + " " + testInfo.getProvinceName());
        }
    }

    @OnClick(R.id.rl_clear_vidco_cache)
    public void rl_clear_vidco_cache(View view) {
        MobclickAgent.onEvent(getActivity(), "click66");
        openActivity(ClearVideoCacheActivity.class);
    }

    @OnClick(R.id.iv_user_ad)
    public void iv_user_ad(View view) {
        MobclickAgent.onEvent(getActivity(), "click56");
        // Does nothing until the ad hint query has returned a result.
        if (adHint != null) {
            showAdHintDialog(adHint);
        }
    }

    @OnClick(R.id.rl_download_video)
    public void rl_download_video(View view) {
        MobclickAgent.onEvent(getActivity(), "click65");
        // The global flag is set before the switch to tab 1. The cast requires the host activity
        // to be MainActivity.
        if (checkLogin(true)) {
            AppConfig.GO_TO_DOWNLOAD = true;
            ((MainActivity) getActivity()).selectTab(1);
        }
    }

    @OnClick(R.id.exchange_center)
    public void exchange_center(View view) {
        MobclickAgent.onEvent(getActivity(), "click59");
        // Request code 8: onActivityResult refreshes the user info when this screen returns OK.
        startActivityForResult(new Intent(getActivity(), ExchangeActivity.class), 8);
    }

    @OnClick(R.id.rl_change_test_info)
    public void rl_change_test_info(View view) {
        MobclickAgent.onEvent(getActivity(), "click64");
        if (checkLogin(true)) {
            // Request code 3: a successful change of exam info refreshes the displayed info.
            startActivityForResult(new Intent(getActivity(), ChangeTestInfoActivity.class), 3);
        }
    }

    @OnClick(R.id.rl_account_manager)
    public void rl_account_manager(View view) {
        MobclickAgent.onEvent(getActivity(), "click68");
        // Request code 1: the user info is refreshed when the account screen returns OK.
        startActivityForResult(new Intent(getActivity(), AccountManagerActivity.class), 1);
    }

    @OnClick(R.id.rl_setting)
    public void rl_setting(View view) {
        MobclickAgent.onEvent(getActivity(), "click67");
        openActivity(SettingActivity.class);
    }

    @OnClick(R.id.tv_nickname)
    public void tv_nickname(View view) {
        // Tapping the name acts only when no user is logged in.
        if (!checkLogin(false)) {
            gotoLogin();
        }
    }

    @OnClick(R.id.profile_image)
    public void profile_image(View view) {
        MobclickAgent.onEvent(getActivity(), "click60");
        if (checkLogin(false)) {
            showChangePhotoDialog();
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        MobclickAgent.onEvent(getActivity(), "click61");
        // Request code 0: the user info is refreshed after a successful login.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
    }

    /**
     * 处理Activity返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 0, 1, 3 and 8 only refresh the user info on RESULT_OK. The avatar flow is 5
        // (camera) or 7 (album), then startCrop with code 6, then uploadAvatar. Codes 5 and 7
        // return early when resultCode is 0 (RESULT_CANCELED), which also skips the super call at
        // the end.
        switch (requestCode) {
            case 0://login
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;
            case 3://update test info
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;

            case 5://Take photo from camera
                if (resultCode == 0)
                    return;
                // The camera result is judged by whether a file exists at photoPath, not by the
                // returned intent.
                if (new File(photoPath).exists()) {
                    startCrop(Uri.fromFile(new File(photoPath)));
                }
                break;
            case 6://onCrop
                // Crop success is judged by a non-null data intent rather than by resultCode; the
                // image itself is read from photoPath.
                if (data != null) {
                    uploadAvatar();
                }
                break;
            case 7://Take photo from album
                if (resultCode == 0) {
                    return;
                }
                // The picked image's Uri goes to the crop step, which is given photoPath as its
                // output argument.
                startCrop(data.getData());
                break;
            case 8:
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 selects the first plan, broadcasts its id and name locally and stores its
        // index. Position 1 broadcasts only the raw position as the plan id, with no name and no
        // selection change. Position 2 only shows the locked toast. Any other position does
        // nothing.
        switch (position) {
            case 0:
                categoryAdapter.setSelected(position);
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
                Intent intent = new Intent();
                intent.setAction(AppConfig.BROADCAST_CHANGE_STUDY_PLAN);
                intent.putExtra(AppConfig.PLAN_ID, AppConfig.STUDY_PLAN_LIST.get(position).getIndexId());
                intent.putExtra(AppConfig.PLAN_NAME, AppConfig.STUDY_PLAN_LIST.get(position).getContent());
                manager.sendBroadcast(intent);
                // The stored index is the plan's indexId. refreshTab later uses that value as a
                // position in STUDY_PLAN_LIST, so the two have to line up.
                appHelper.setStudyPlanIndex(AppConfig.STUDY_PLAN_LIST.get(position).getIndexId().intValue());
                Logger.d("send change study category broadcast in me fragment");
                break;
            case 1:
                LocalBroadcastManager manager2 = LocalBroadcastManager.getInstance(getActivity());
                Intent intent2 = new Intent();
                intent2.setAction(AppConfig.BROADCAST_CHANGE_STUDY_PLAN);
                intent2.putExtra(AppConfig.PLAN_ID, position);
                manager2.sendBroadcast(intent2);
                break;
            case 2:
                ToastUtils.show(getActivity(), R.string.study_lock_info, Toast.LENGTH_SHORT);
                break;
        }

    }


    public void showChangePhotoDialog() {
        // A bottom sheet with three actions: album (result code 7), camera (through openCamera,
        // code 5) and cancel. Each one dismisses the dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_change_photo, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        (view.findViewById(R.id.choice_from_phone)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册选择
                IntentFactory.openAlbum(getActivity(), 7);
                dialog.dismiss();
            }
        });
        (view.findViewById(R.id.tv_take_picture)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                openCamera();
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Full screen width with height wrapping the content; with bottom-left gravity and zero
        // offsets, the sheet sits flush on the bottom edge.
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ScreenUtil.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    final void openCamera() {
        // The camera is started only when external storage is mounted; otherwise only a toast is
        // shown.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Rebuilds the same path as the field initializer, so the camera always writes to the
            // file that the crop and upload steps read.
            photoPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + AppConfig.AVATAR_FILE_NAME;
            Intent intent = IntentFactory.createCameraIntent(photoPath);
            startActivityForResult(intent, 5);
        } else {
            ToastUtils.show(getActivity(), R.string.sdcard_error, Toast.LENGTH_SHORT);
        }
    }

    public void startCrop(Uri uri) {
        Intent intent = IntentFactory.createCropIntent(uri, photoPath);
        startActivityForResult(intent, 6);
    }

    private void uploadAvatar() {
        // The cropped file is shown at once, before the upload ends, and the flag keeps
        // refreshUserInfo from loading the remote URL over it.
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        profile_image.setImageBitmap(bitmap);
        avatarUploaded = true;
        try {
            // The remote file takes the fixed avatar name. The avatar URL is set and the user
            // saved only when the upload succeeds, so after a failure the local image still shows
            // but the stored URL is unchanged. Upload progress is ignored.
            final AVFile file = AVFile.withAbsoluteLocalPath(AppConfig.AVATAR_FILE_NAME, photoPath);
            file.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        getUser().setAvatar(file.getUrl());
                        saveUser();
                    }
                }
            }, new ProgressCallback() {
                @Override
                public void done(Integer progress) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageClicked() {
        super.onMessageClicked();
        MobclickAgent.onEvent(getActivity(), "click57");
        openActivity(MessageActivity.class);
    }

    @Override
    public void onKefuClicked() {
        super.onKefuClicked();
        MobclickAgent.onEvent(getActivity(), "click58");
        // The shared static title is set before the login check, so it changes even when the check
        // fails.
        TempConsts.title_kefu = "建议";
        if (checkLogin(true)) {
            startActivity(new Intent(getActivity(), com.easemob.helpdeskdemo.ui.LoginActivity.class));
        }
    }

    @Override
    public void refreshTab() {
        super.refreshTab();
        MobclickAgent.onEvent(getActivity(), "click15");
        String currentPlanName = "第一阶段，考会计证";
        // The stored index is used only if it points at a non-null entry; otherwise the default
        // name stays. For example, index 3 with a two-entry list keeps the default, yet index 3 is
        // still passed on.
        if (AppConfig.STUDY_PLAN_LIST != null && appHelper.getStudyPlanIndex() >= 0
                && appHelper.getStudyPlanIndex() < AppConfig.STUDY_PLAN_LIST.size()
                && AppConfig.STUDY_PLAN_LIST.get(appHelper.getStudyPlanIndex()) != null) {
            currentPlanName = AppConfig.STUDY_PLAN_LIST.get(appHelper.getStudyPlanIndex()).getContent();
        }
        updateStudyPlan(appHelper.getStudyPlanIndex(), currentPlanName);

        // Runs on each tab refresh, so login state and the message dot are redone every time the
        // tab is shown.
        refreshUserInfo();
        checkNewMessage();
    }

    final void checkNewMessage() {
        //取出第一个msg
        MessageInfo info = DBController.getInstance(getActivity()).queryFirstMessage();
        // The dot shows only when a message exists and is strictly newer than the last read time:
        // 2000 against 1500 shows it, while equal times hide it.
        if (info == null || info.getTime() <= appHelper.getMessageReadTime()) {
            tb.hideMessagePoint();
        } else {
            tb.showMessagePoint();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters through the same tipView used to register, and nulls the field so a second
        // call skips this step.
        if (messageReceiver != null) {
            tipView.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        super.onDestroy();
    }


    protected void showAdHintDialog(AdHint adHint) {
        ToastUtils.cancel();
        // The dialog is built once and cached. Its texts come from the adHint of the first call,
        // so later calls show those same texts whatever hint they pass.
        if (adHintDialog == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ad_hint, null);
            ImageView closeDialog = (ImageView) contentView.findViewById(R.id.iv_close_dialog);
            TextView tv_activity_scheme = (TextView) contentView.findViewById(R.id.tv_activity_scheme);
            TextView tv_activity_method = (TextView) contentView.findViewById(R.id.tv_activity_method);
            TextView tv_method_contact = (TextView) contentView.findViewById(R.id.tv_method_contact);
            TextView tv_method_other = (TextView) contentView.findViewById(R.id.tv_method_other);

            tv_activity_scheme.setText(getString(R.string.space_string, adHint.getContent()));
            tv_activity_method.setText(getString(R.string.space_string, adHint.getMethod()));
            tv_method_contact.setText(adHint.getContact());
            tv_method_other.setText(adHint.getOther());

            closeDialog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAdHintDialog();
                }
            });
            adHintDialog = new Dialog(getActivity(), R.style.loading_dialog);
            adHintDialog.setCancelable(true);
            adHintDialog.setContentView(contentView);
        }
        // Guards against calling show on a dialog that is already visible.
        if (!adHintDialog.isShowing()) {
            adHintDialog.show();
        }
    }

    protected void dismissAdHintDialog() {
        if (adHintDialog != null && adHintDialog.isShowing()) {
            adHintDialog.dismiss();
        }
    }

    @OnClick(R.id.bt_update_subject)
    public void UpdateSubjectOnClick() {
        MobclickAgent.onEvent(getActivity(), "click69");
        // The loading dialog is closed in onPostExecute, whether or not the load succeeded.
        showLoadingDialog(R.string.update_subject_msg);
        new SubjectLoadTask().execute();
    }

    /**
     * Marks the question bank as current: hides the update point, sets a fixed label, turns off
     * clicks and applies the grey text and background.
     */
    private void resetUpdateButton() {
        iv_update_image_point.setVisibility(View.GONE);
        bt_update_subject.setText("无更新");
        bt_update_subject.setClickable(false);
        bt_update_subject.setTextColor(getResources().getColor(R.color.color_999999));
        bt_update_subject.setBackground(getResources().getDrawable(R.drawable.button_no_click));
    }

    /**
     * Runs the incremental question update off the main thread. onPostExecute moves the stored
     * update mark only when the background step returned a list.
     */
    class SubjectLoadTask extends AsyncTask<Integer, Integer, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... params) {
            // 创建数据库，存数据
            dbController = RecordDBController.getInstance(getActivity());
            // dbController is assigned here on the worker thread, before saveSubjects uses it.
            long updateTime = PreferenceUtils.getInstance(getActivity()).getLong(updateTimeKey);
            // With no stored time, nothing is queried and the existing subjects field is returned.
            // That field starts as an empty list, so onPostExecute still stores latestSubject's
            // time as the first mark.
            if (updateTime > 0) {
                try {
                    Date date = new Date(updateTime);
                    // 查询题库
                    AVQuery<Subject> subjectAVQuery = Subject.getQuery(Subject.class);
                    includeQueryFields(subjectAVQuery);
                    subjectAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ONLY);
                    // Fetches only questions updated strictly after the stored time, sorted by
                    // indexId, always from the network. The result replaces the shared subjects
                    // field.
                    subjectAVQuery.whereGreaterThan("updatedAt", date);
                    subjects = subjectAVQuery.orderByAscending("indexId").find();
                    //注意：服务器的题有可能会修改状态或删除，在这里都要考虑
                    if (subjects != null) {
                        saveSubjects(subjects);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                    // A failure returns null, so the stored mark is kept and the next update
                    // starts again from the same time.
                    return null;
                }
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            super.onPostExecute(subjects);
            //保存完成后更新preference
            if (subjects != null && latestSubject != null) {
                // The mark comes from latestSubject, fetched in onStart. If that query has not
                // returned yet, no time is stored even after a successful load.
                PreferenceUtils.getInstance(getActivity()).putLong(updateTimeKey, latestSubject.getUpdatedAt().getTime());
            }
            dismissLoadingDialog();
            // The button is reset to the no-update state after a failed load as well.
            resetUpdateButton();
        }
    }

    //保存题到数据库
    public void saveSubjects(List<Subject> subjects) {
        for (int i = 0; i < subjects.size(); i++) {
            Subject subject = subjects.get(i);
            Subject has = dbController.querySubjecetById(subject.getObjectId());
            if (subject.getStatus() == null)
                continue;
            if (subject.getStatus().intValue() == 0) {// 插入数据
                if (has != null) {
                    dbController.deleteSubjectd(subject.getObjectId());
                }
                // The local id is the server objectId, so lookups and deletes use the same key.
                subject.setId(subject.getObjectId());
                if (subject.getChapterId() != null) {
                    subject.setChaptername(subject.getChapterId().getContent());
                    subject.setChapterid(subject.getChapterId().getObjectId());
                }
                if (subject.getKonwledgePointId() != null) {
                    subject.setKonwledgePointid(subject.getKonwledgePointId().getObjectId());
                }
                if (subject.getTestPaperId() != null) {
                    subject.setTestPaperid(subject.getTestPaperId().getObjectId());
                }
                subject.setSubjectscore(subject.getScore().intValue());
                if (subject.getSkill() != null) {
                    subject.setSkillobjectid(subject.getSkill().getObjectId());
                }
                if (subject.getLevel() != null) {
                    subject.setLevel_identity(subject.getLevel().getIdentity());
                }
                if (subject.getVideoId() != null) {
                    subject.setVideourlforSubject(subject.getVideoId().getUrl());
                    subject.setVideoidforSubject(subject.getVideoId().getObjectId());
                }

                // The knowledge point's video is reached through the included knowledge point, so
                // this value is set only when both are present.
                if (subject.getKonwledgePointId() != null && subject.getKonwledgePointId().getVideoId() != null) {
                    subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                    subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
                }
                //查看要存储的内容和数据库中的内容是否一致，如果不一致，则更新
                dbController.newOrUpdateSubject(subject);
            } else {
                //此处是已经删除或不存在的点，那么就要删除题目，同时删除caexplorerrecord表中的记录？？？
                dbController.deleteSubjectd(subject.getObjectId());
                dbController.deleteDoRecord(subject.getObjectId());
            }
        }
    }

    //包含出云端查询的时候包含需要序列化的内容，避免重复查询
    public void includeQueryFields(AVQuery<Subject> query) {
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("skill");
        query.include("level");
        query.include("videoId");
    }

    /**
     * Stays null until SubjectLoadTask runs for the first time.
     */
    private RecordDBController dbController;

    protected void showMoneyHintDialog(MoneyHint moneyHint) {
        ToastUtils.cancel();
        // Built once and cached like the ad dialog, so the HTML-rendered text comes from the first
        // hint passed in.
        if (moneyHintDialog == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_money_hint2, null);
            ImageView closeDialog = (ImageView) contentView.findViewById(R.id.iv_close_dialog);
            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            tv_title.setText(Html.fromHtml(moneyHint.getContent()));
            closeDialog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissMoneyHintDialog();
                }
            });
            moneyHintDialog = new Dialog(getActivity(), R.style.loading_dialog);
            moneyHintDialog.setCancelable(true);
            moneyHintDialog.setContentView(contentView);
        }
        if (!moneyHintDialog.isShowing()) {
            moneyHintDialog.show();
        }
    }

    protected void dismissMoneyHintDialog() {
        if (moneyHintDialog != null && moneyHintDialog.isShowing()) {
            moneyHintDialog.dismiss();
        }
    }

    @OnClick(R.id.ll_user_price)
    protected void onClickForMoney() {
        MobclickAgent.onEvent(getActivity(), "click62");
        // Does nothing until the balance hint query has returned a result.
        if (moneyHint != null) {
            showMoneyHintDialog(moneyHint);
        }
    }

}
