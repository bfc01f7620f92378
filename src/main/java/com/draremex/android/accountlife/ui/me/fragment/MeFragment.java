/*
 * Drives the user profile tab: it shows login state, balance, test info and an avatar, and routes
 * taps to other screens. createContentView wires pull-to-refresh to loadData, which fetches an ad
 * record and a money hint in the background. onStart looks up the most recently updated Subject,
 * and onTabResume re-renders the user info and the message dot. Launched activities report back
 * through onActivityResult by request code: 0, 1, 3 and 8 re-render the user info, while 5
 * (camera) and 7 (gallery) feed into 6 (crop), which uploads the avatar. The update button runs
 * SubjectUpdateTask, which pulls subjects changed since a stored time into the local record
 * database.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment;
import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.NavigationUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.AdHint;
import com.draremex.android.accountlife.domain.AdME;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.MessageInfo;
import com.draremex.android.accountlife.domain.MoneyHint;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.ui.account.AccountManagerActivity;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.common.MainActivity;
import com.draremex.android.accountlife.ui.me.activity.ChangeTestInfoActivity;
import com.draremex.android.accountlife.ui.me.activity.ClearVideoCacheActivity;
import com.draremex.android.accountlife.ui.me.activity.ExchangeActivity;
import com.draremex.android.accountlife.ui.me.activity.MessageActivity;
import com.draremex.android.accountlife.ui.me.activity.SettingActivity;
import com.draremex.android.accountlife.view.ImageViewForCircle;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeFragment extends BaseTitleFragment {

    @Bind(R.id.tv_nickname)
    TextView tv_nickname;

    @Bind(R.id.cl_cut_line)
    View cl_cut_line;

    @Bind(R.id.rl_account_manager)
    RelativeLayout rl_account_manager;

    @Bind(R.id.profile_image)
    ImageViewForCircle profile_image;

    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.exchange_center)
    TextView exchange_center;

    @Bind(R.id.tv_test_info)
    TextView tv_test_info;

    @Bind(R.id.ll_user_price)
    LinearLayout ll_user_price;

    @Bind(R.id.tv_update_subject)
    TextView tv_update_subject;

    @Bind(R.id.bt_update_subject)
    Button bt_update_subject;

    @Bind(R.id.iv_update_image_point)
    ImageView iv_update_image_point;

    @Bind(R.id.iv_user_ad)
    ImageView iv_user_ad;

    /**
     * The camera output, the crop output and the decoded preview in uploadAvatar all use this one
     * path. openCamera recomputes it before each capture.
     */
    String photoPath = avatarPath();

    /**
     * This is set by loadSubject, and it is null when the query returned nothing. finishUpdate
     * reads its updatedAt to advance the stored update time.
     */
    Subject latestSubject;

    private AdHint adHint;

    private AdME adMe;

    /**
     * This is only ever replaced by a non-null query result, so a later failed fetch keeps the
     * earlier hint. onClickForMoney shows the dialog only when this is set.
     */
    MoneyHint moneyHint;

    /**
     * Both dialogs are built lazily on first show. Their text comes from the hint passed that
     * first time, and later calls reuse the same view.
     */
    private Dialog adHintDialog;

    private Dialog moneyHintDialog;

    /**
     * This is true while a freshly cropped avatar is uploading. refreshUserInfo skips loading the
     * remote avatar while it is set, so the local preview is not overwritten.
     */
    private boolean avatarPending;

    /**
     * This preference key holds the epoch-millisecond lower bound for the next subject update.
     */
    final String updateTimeKey = "UPDATE_TIME";

    /**
     * This is assigned at the start of fetchUpdatedSubjects, the only caller of saveSubjects in
     * this class.
     */
    private RecordDBController recordDB;


    /**
     * This holds the last fetched batch, and fetchUpdatedSubjects returns it on success.
     */
    private List<Subject> subjects = new ArrayList<Subject>();

    ScrollView scrollView;

    PtrClassicFrameLayout refreshLayout;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView  = inflater.inflate(com.draremex.android.accountlife.R.layout.layout_me_fragment, null);

        scrollView = (ScrollView) contentView.findViewById(R.id.rotate_header_scroll_view);

        refreshLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.rotate_header_web_view_frame);

        refreshLayout.setLastUpdateTimeRelateObject(this);

        // A pull gesture starts loadData, and the ad query's callback later ends the refresh
        // animation.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the scroll view, rather than the content view
                // passed in, is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }

        });
        return contentView;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tb.showMenormalTitle();
        tb.setRightButtonText(R.string.jy);
        tb.setTitle(R.string.setting1);

        // The update button starts out unclickable.
        bt_update_subject.setClickable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The newest subject is re-queried every time the fragment starts, so the message dot
        // reflects current data.
        loadSubject();
    }

    @Override
    protected void loadData() {
        super.loadData();

        loadAdsAndHints();
    }

    private void loadSubject(){
        AVQuery<Subject> subjectQuery = Subject.getQuery(Subject.class);
        // The query tries the network first and falls back to the local cache if that fails.
        subjectQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Descending updatedAt combined with getFirst yields the single most recently changed
        // subject.
        subjectQuery.orderByDescending("updatedAt");
        subjectQuery.getFirstInBackground(new GetCallback<Subject>() {
            @Override
            public void done(Subject avObject, AVException avException) {
                if (avObject != null) {
                    latestSubject = avObject;
                } else {
                    latestSubject = null;
                }
                // The message dot is refreshed whether or not a subject was found.
                refreshMessagePoint();
            }
        });
    }

    private void loadAdsAndHints() {

        AVQuery<AdME> adQuery = Exchange.getQuery(AdME.class);
        adQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        adQuery.getFirstInBackground(new GetCallback<AdME>() {
            @Override
            public void done(AdME adME, AVException e) {
                // The refresh animation is ended here, whatever the ad result; the money-hint
                // callback does not end it.
                refreshLayout.refreshComplete();
                if (adME != null) {
                    adMe = adME;
                    ContextHolder.loadImage(iv_user_ad, adME.getImage());
                } else {
                    // When no ad record exists, the ad image is removed from the layout entirely.
                    iv_user_ad.setVisibility(View.GONE);
                }
            }
        });

        AVQuery<MoneyHint> moneyHintQuery = Exchange.getQuery(MoneyHint.class);
        moneyHintQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        moneyHintQuery.getFirstInBackground(new GetCallback<MoneyHint>() {
            @Override
            public void done(MoneyHint moneyHint, AVException e) {
                if (moneyHint != null) {
                    MeFragment.this.moneyHint = moneyHint;
                }
            }
        });
    }

    /**
     * requireLogin(false) picks between two layouts. Logged in, it shows name, avatar, test info
     * and balance. Logged out, it shows the default avatar, a login prompt and locally saved test
     * info.
     */
    final void refreshUserInfo() {
        if (requireLogin(false)) {
            tv_nickname.setText(getCurrentUser().getNickname());

            if (getCurrentUser().getAvatar() != null) {
                if (!avatarPending) {
                    avatarPending = false;
                    loadAvatar(getCurrentUser().getAvatar());
                }
            }

            // Test info comes from the user record when logged in, and from preferences otherwise.
            showTestInfo(getCurrentUser().getTestInfo());

            refreshPrice();

            ll_user_price.setVisibility(View.VISIBLE);
            rl_account_manager.setVisibility(View.VISIBLE);
            cl_cut_line.setVisibility(View.VISIBLE);
        } else {
            profile_image.setImageResource(R.drawable.user_default);
            tv_nickname.setText(R.string.login_or_register);

            // The price row goes INVISIBLE, keeping its space, while the account rows go GONE and
            // collapse.
            ll_user_price.setVisibility(View.INVISIBLE);
            rl_account_manager.setVisibility(View.GONE);
            cl_cut_line.setVisibility(View.GONE);

            TestInfo localTestinf = preferenceHelper.getTestInfo();
            if (localTestinf != null) {
                showTestInfo(localTestinf);
            }
        }
    }

    private void refreshPrice() {
        tv_price.setText(StringUtils.formatDecimal(getCurrentUser().getPrice(), 0));
    }

    private void loadAvatar(String avatarUrl) {
        ContextHolder.loadImage(profile_image, avatarUrl);
    }

    private void showTestInfo(TestInfo info) {
        // Null clears the text. Otherwise the time is followed by a space and the city name, or
        // the province name when there is no city. For example, time "T" with city "C" shows "T
        // C".
        if (info == null) {
            tv_test_info.setText("");
        } else {
            if (info.hasCityName()) {
                tv_test_info.setText(info.getTime() + " " + info.getCityName());
            } else {
                tv_test_info.setText(info.getTime() + " " + info.getProvinceName());
            }
        }
    }

    @OnClick(R.id.rl_clear_vidco_cache)
    public void rl_clear_vidco_cache(View rl_clear_vidco_cache) {
        MobclickAgent.onEvent(getActivity(), "click66");
        navigateTo(ClearVideoCacheActivity.class);
    }

    @OnClick(R.id.iv_user_ad)
    public void iv_user_ad(View rootView) {
    }

    @OnClick(R.id.rl_download_video)
    public void rl_download_video(View view) {
        MobclickAgent.onEvent(getActivity(), "click65");
        if (requireLogin(true)) {
            // The flag is set before switching, so whatever handles tab 1 can see it. The cast
            // requires the host activity to be MainActivity.
            AppConstants.openDownloadTab = true;
            ((MainActivity) getActivity()).setCurrentTab(1);
        }
    }

    @OnClick(R.id.exchange_center)
    public void exchange_center(View view) {
        MobclickAgent.onEvent(getActivity(), "click59");
        Intent intent = new Intent(getActivity(), ExchangeActivity.class);
        // Request code 8 makes onActivityResult re-render the user info when the result is
        // RESULT_OK.
        startActivityForResult(intent, 8);
    }

    @OnClick(R.id.rl_change_test_info)
    public void rl_change_test_info(View rl_change_test_info) {
        MobclickAgent.onEvent(getActivity(), "click64");
        if (requireLogin(true)) {
            Intent intent = new Intent(getActivity(), ChangeTestInfoActivity.class);
            // Request code 3 triggers the same refresh on RESULT_OK.
            startActivityForResult(intent, 3);
        }
    }

    @OnClick(R.id.rl_account_manager)
    public void rl_account_manager(View rl_change_test_info) {
        MobclickAgent.onEvent(getActivity(), "click68");
        Intent intent = new Intent(getActivity(), AccountManagerActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_setting)
    public void rl_setting(View rl_setting) {
        MobclickAgent.onEvent(getActivity(), "click67");
        navigateTo(SettingActivity.class);
    }

    @OnClick(R.id.tv_nickname)
    public void tv_nickname(View tv_nickname) {
        // Tapping the name only acts when logged out; it then opens login.
        if (!requireLogin(false)) {
            gotoLogin();
        }
    }

    @OnClick(R.id.profile_image)
    public void profile_image(View profile_image) {
        MobclickAgent.onEvent(getActivity(), "click60");
        // Logged-in users get the photo sheet, and everyone else is sent to login.
        if (requireLogin(false)) {
            showPhotoDialog();
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        MobclickAgent.onEvent(getActivity(), "click61");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Request code 0 re-renders the user info after a successful login.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 0, 1, 3 and 8 refresh on RESULT_OK. Codes 5 and 7 feed the crop step, and code 6
        // uploads the result.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;

            case 8:
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;
            case 5:
                // For camera capture, any result other than cancelled proceeds, but the crop
                // starts only if a file now exists at photoPath.
                if (resultCode != Activity.RESULT_CANCELED) {
                    File file = new File(photoPath);
                    if (file.exists()) {
                        cropPhoto(Uri.fromFile(file));
                    }
                    break;
                }
                // A cancelled camera or gallery result returns before super.onActivityResult;
                // every other path reaches it.
                return;
            case 7:
                if (resultCode != Activity.RESULT_CANCELED) {
                    // For a gallery pick, the chosen image's Uri comes from the result data.
                    Uri uri = data.getData();
                    cropPhoto(uri);
                    break;
                }
                return;

            case 6:
                // The upload runs whenever crop data is present, whatever the resultCode.
                if (data != null) {
                    uploadAvatar();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void showPhotoDialog() {

        // The dialog becomes a bottom sheet. It uses a screen-wide layout, gravity bottom-left and
        // zero offsets, so it spans the bottom edge.
        final Dialog dlg = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);

        View view = View.inflate(getActivity(), R.layout.dialog_change_photo, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.cancel);
        TextView tv_choice_from_phone = (TextView) view.findViewById(R.id.choice_from_phone);
        tv_choice_from_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The gallery is launched with code 7 before the sheet is closed.
                startActivityForResult(intent, 7);

                dlg.cancel();
            }
        });

        TextView tv_take_picture = (TextView) view.findViewById(R.id.tv_take_picture);
        tv_take_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dlg.cancel();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });

        dlg.setContentView(view,
                new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dlgWindow = dlg.getWindow();
        dlgWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams attr = dlgWindow.getAttributes();
        attr.x = 0;
        attr.y = 0;
        dlgWindow.setAttributes(attr);

        dlg.show();
    }

    final void openCamera() {
        // The camera opens only when external storage is mounted, since the photo is written
        // there; otherwise a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            photoPath = avatarPath();
            startActivityForResult(NavigationUtils.getCameraIntent(photoPath), 5);
        } else {
            ToastUtils.show(getActivity(), R.string.sdcard_error, 0);
        }
    }

    public void cropPhoto(Uri uri) {
        // photoPath is the crop's second argument, and uploadAvatar decodes the image from that
        // same path.
        Intent intent = NavigationUtils.getCropIntent(uri, photoPath);
        startActivityForResult(intent, 6);
    }

    private String avatarPath() {
        // The path is the external storage root, a separator, then the fixed avatar file name, so
        // each capture reuses one file.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppConstants.AVATAR_FILE_NAME;
    }

    private void uploadAvatar() {

        // UI Preview
        Bitmap cediaImage = BitmapFactory.decodeFile(photoPath);
        // The cropped bitmap is shown at once as a preview, before the upload finishes.
        profile_image.setImageBitmap(cediaImage);
        avatarPending = true;

        try {
            // withAbsoluteLocalPath can throw IOException, which the catch handles by clearing the
            // pending flag and re-rendering.
            final AVFile file = AVFile.withAbsoluteLocalPath(AppConstants.AVATAR_FILE_NAME, photoPath);
            file.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException avException) {
                            // On failure the previous avatar is shown again.
                            if (avException != null) {
                                avatarPending = false;
                                refreshUserInfo();
                                return;
                            }
                            // The saved file is set on the user, then refreshUserInfo reloads the
                            // avatar, provided avatarPending was cleared.
                            getCurrentUser().setAvatar(file);
                            refreshUserInfo();
                        }
                    }, new ProgressCallback() {
                        @Override
                        public void done(Integer integer) {
                            // Each progress report clears avatarPending, so a later
                            // refreshUserInfo is free to load the remote avatar.
                            avatarPending = false;
                        }
                    }
            );
        } catch (IOException ex) {
            ex.printStackTrace();
            avatarPending = false;
            refreshUserInfo();
        }

    }

    @Override
    public void onRightMoreClick() {
        super.onRightMoreClick();
        MobclickAgent.onEvent(getActivity(), "click57");
        navigateTo(MessageActivity.class);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        MobclickAgent.onEvent(getActivity(), "click58");
        // The static title is set before the login check, so it changes even when no help-desk
        // screen opens.
        TempConsts.title_kefu = "建议";

        if (requireLogin(true)) {
            startActivity(new Intent(getActivity(), com.easemob.helpdeskdemo.ui.LoginActivity.class));
        }
    }

    @Override
    public void onTabResume() {
        super.onTabResume();
        MobclickAgent.onEvent(getActivity(), "click15");
        AnalyticsTracker.getInstance().trackPage(getActivity(), "通栏_我");

        // The user info and the message dot are re-rendered each time this tab becomes visible.
        refreshUserInfo();
        refreshMessagePoint();
    }

    private void refreshMessagePoint() {

        MessageInfo messageObject = DBController.getInstance(getActivity()).queryFirstMessage();
        // The dot shows only when the first stored message's time exceeds the last read time. For
        // example, a message at 2000 and a last read at 1500 shows it, while equal times hide it.
        if ((messageObject != null) && (messageObject.getTime() > preferenceHelper.getLastReadMessageTime())) {
            tb.showMessagePoint();
        } else {
            tb.hiddenMessagePoint();
        }
    }

    protected void showAdHint(AdHint adHint) {
        // Any pending toast is cancelled so it does not cover the dialog.
        ToastUtils.cancel();

        if (adHintDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ad_hint, null);
            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close_dialog);
            TextView tv_activity_scheme = (TextView) view.findViewById(R.id.tv_activity_scheme);
            TextView tv_activity_method = (TextView) view.findViewById(R.id.tv_activity_method);
            TextView tv_method_contact = (TextView) view.findViewById(R.id.tv_method_contact);
            TextView tv_method_other = (TextView) view.findViewById(R.id.tv_method_other);

            // space_string formats the content and method as arguments; contact and other text are
            // set raw.
            tv_activity_scheme.setText(getString(R.string.space_string, adHint.getContent()));
            tv_activity_method.setText(getString(R.string.space_string, adHint.getMethod()));
            tv_method_contact.setText(adHint.getContact());
            tv_method_other.setText(adHint.getOther());

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAdHint();
                }
            });
            adHintDialog = new Dialog(getActivity(), R.style.loading_dialog);
            adHintDialog.setCancelable(true);
            adHintDialog.setContentView(view);
        }
        // The isShowing check keeps repeated calls from showing the same dialog twice.
        if (!adHintDialog.isShowing()) {
            adHintDialog.show();
        }
    }

    protected void dismissAdHint() {
        if (adHintDialog != null && adHintDialog.isShowing()) {
            adHintDialog.dismiss();
        }
    }

    @OnClick(R.id.bt_update_subject)
    public void UpdateSubjectOnClick() {
        MobclickAgent.onEvent(getActivity(), "click69");

        showLoadingDialog(R.string.update_subject_msg);
        // execute is called with no arguments, so doInBackground receives an empty params array.
        new SubjectUpdateTask().execute();
    }

    private void disableUpdateButton() {
        iv_update_image_point.setVisibility(View.GONE);
        bt_update_subject.setText("无更新");
        bt_update_subject.setClickable(false);
        bt_update_subject.setTextColor(getResources().getColor(R.color.color_999999));
        bt_update_subject.setBackground(getResources().getDrawable(R.drawable.button_no_click));
    }

    /**
     * The fetch runs off the main thread, and onPostExecute runs back on it to dismiss the loading
     * dialog and update the button.
     */
    class SubjectUpdateTask extends AsyncTask<Integer, Void, List<Subject>> {
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            return fetchUpdatedSubjects(params);
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            finishUpdate(subjects);
        }

        protected List<Subject> fetchUpdatedSubjects(Integer... params) {
            recordDB = RecordDBController.getInstance(getActivity());
            // A stored time of zero or less skips the query entirely, and the current subjects
            // field is returned unchanged.
            long updatedTime = PreferenceHelper.getInstance(getActivity()).getLong(updateTimeKey);
            if (updatedTime > 0) {
                try {
                    Date lastUpdatedDate = new Date(updatedTime);
                    AVQuery<Subject> subjectQuery = Subject.getQuery(Subject.class);
                    includeSubjectFields(subjectQuery);
                    subjectQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ONLY);
                    // Only subjects updated strictly after the stored time are fetched, ordered by
                    // indexId.
                    subjectQuery.whereGreaterThan("updatedAt", lastUpdatedDate);
                    subjectQuery.orderByAscending("indexId");

                    // find is the blocking form of the query, which is acceptable here because
                    // this runs in doInBackground.
                    subjects = subjectQuery.find();
                    if (subjects != null) {
                        saveSubjects(subjects);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Returns the field, or null if the query threw.
            return subjects;
        }

        protected void finishUpdate(List<Subject> subs) {
            super.onPostExecute(subs);
            // When the fetch succeeded and latestSubject is loaded, its updatedAt becomes the lower
            // bound for the next update.
            if (subs != null && latestSubject != null) {
                // On a null result the stored time stays put, so the next run retries the same
                // range.
                PreferenceHelper.getInstance(getActivity()).putLong(updateTimeKey, latestSubject.getUpdatedAt().getTime());
            }
            dismissLoadingDialog();
            // The button is disabled after every run, whether it succeeded or failed.
            disableUpdateButton();
        }
    }


    /**
     * include fetches the referenced objects in the same query, so saveSubjects can read their
     * content, URLs and identities without further fetches.
     */
    public void includeSubjectFields(AVQuery<Subject> subjectQuery) {
        subjectQuery.include("chapterId");
        subjectQuery.include("konwledgePointId");
        subjectQuery.include("testPaperId");
        subjectQuery.include("skill");
        subjectQuery.include("level");
        subjectQuery.include("videoId");
    }

    /**
     * Subjects with status 0 replace any existing local row with a flattened copy. Any other
     * non-null status deletes both the subject and its do-record. A null status leaves the local
     * data untouched.
     */
    public void saveSubjects(List<Subject> subjects){
        for (int i = 0; i < subjects.size(); i++) {
            Subject subject = subjects.get(i);
            Subject subjectInDB = recordDB.querySubjecetById(subject.getObjectId());

            if (subject.getStatus() != null) {
                if (subject.getStatus() == 0) {

                    // The old row is deleted before newOrUpdateSubject stores the refreshed copy.
                    if (subjectInDB != null) {
                        recordDB.deleteSubjectd(subject.getObjectId());
                    }

                    // Referenced objects are flattened into plain id and name fields so the local
                    // row does not depend on the server objects.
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

                    // intValue drops any fractional part of the score, so 2.5 becomes 2.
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
                    // The knowledge point's video is stored separately from the subject's own
                    // video.
                    if (subject.getKonwledgePointId() != null && subject.getKonwledgePointId().getVideoId() != null) {
                        subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                        subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
                    }

                    recordDB.newOrUpdateSubject(subject);
                } else {
                    recordDB.deleteSubjectd(subject.getObjectId());
                    recordDB.deleteDoRecord(subject.getObjectId());
                }
            }
        }
    }

    protected void showMoneyHint(MoneyHint moneyHint) {
        ToastUtils.cancel();

        if (moneyHintDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_money_hint2, null);
            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close_dialog);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            // The hint content is parsed as HTML, so any markup in it is rendered rather than
            // shown as text.
            tv_title.setText(Html.fromHtml(moneyHint.getContent()));
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissMoneyHint();
                }
            });
            moneyHintDialog = new Dialog(getActivity(), R.style.loading_dialog);
            moneyHintDialog.setCancelable(true);
            moneyHintDialog.setContentView(view);
        }
        if (!moneyHintDialog.isShowing()) {
            moneyHintDialog.show();
        }
    }

    protected void dismissMoneyHint() {
        if (moneyHintDialog != null && moneyHintDialog.isShowing()) {
            moneyHintDialog.dismiss();
        }
    }

    @OnClick(R.id.ll_user_price)
    protected void onClickForMoney() {
        MobclickAgent.onEvent(getActivity(), "click62");
        AnalyticsTracker.getInstance().trackPage(getActivity(), "我_学币金额");
        // Without a fetched hint, the tap is tracked but shows nothing.
        if (moneyHint != null) {
            showMoneyHint(moneyHint);
        }
    }
}
