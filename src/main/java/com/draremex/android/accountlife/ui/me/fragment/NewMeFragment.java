/*
 * Shows the user's profile header and settings switches, and routes taps on its rows to other
 * screens. The base class creates the view, ButterKnife binds it in onCreateView and unbinds it in
 * onDestroyView. The fragment registers with EventBus during view creation and unregisters in
 * onDestroy. loadData refreshes user info, starts background queries for new messages and the
 * newest subject, forces an update check, and shows one of four update panels from
 * pendingUpdateFlag and subjectUpdateFlag. Tapping a question-update row runs SubjectSyncTask,
 * which fetches subjects changed since the stored UPDATE_TIME mark and writes or deletes them
 * through RecordDBController.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment;
import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.NewMessage;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.transaction.TransactionEvents.TransactionEvent;
import com.draremex.android.accountlife.ui.account.NewAccountManagerActivity;
import com.draremex.android.accountlife.ui.me.activity.ChosetestareaActivity;
import com.draremex.android.accountlife.ui.me.activity.DownloadActivity;
import com.draremex.android.accountlife.ui.me.activity.DownloadPathActivity;
import com.draremex.android.accountlife.ui.me.activity.ExchangeActivity;
import com.draremex.android.accountlife.ui.me.activity.NewMessageActivity;
import com.draremex.android.accountlife.view.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The template steps overridden here (createContentView, setupViews, loadData, loadStorageState)
 * and the helpers preferenceHelper, requireLogin, getCurrentUser and navigateTo all come from the
 * BaseTitleFragment chain.
 */
public class NewMeFragment extends BaseTitleFragment {

    /**
     * The bound fields are package-private so the binder in the same package can assign them
     * directly; each is null before bind and after unbind.
     */
    @Bind(R.id.profile_image)
    ImageView profileImage;
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.image_user_feedback)
    ImageView imageUserFeedback;
    @Bind(R.id.rl_user_feedback)
    RelativeLayout rlUserFeedback;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.image_time)
    ImageView imageTime;
    @Bind(R.id.rl_test_time)
    RelativeLayout rlTestTime;
    @Bind(R.id.image_manager)
    ImageView imageManager;
    @Bind(R.id.rl_download_manager)
    RelativeLayout rlDownloadManager;
    @Bind(R.id.image_path)
    ImageView imagePath;
    @Bind(R.id.rl_download_path)
    RelativeLayout rlDownloadPath;
    @Bind(R.id.image_video)
    ImageView imageVideo;
    @Bind(R.id._v_cut_line)
    View VCutLine;
    @Bind(R.id.rl_cache_video)
    RelativeLayout rlCacheVideo;
    @Bind(R.id.image_clear_cache)
    ImageView imageClearCache;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.image_area)
    ImageView imageArea;
    @Bind(R.id.rl_change_test_area)
    RelativeLayout rlChangeTestArea;
    @Bind(R.id.image_message_push)
    ImageView imageMessagePush;
    @Bind(R.id.tv_push)
    TextView tv_push;
    @Bind(R.id.rl_message_push)
    RelativeLayout rlMessagePush;
    @Bind(R.id.image_check_for_updata)
    ImageView imageCheckForUpdata;
    @Bind(R.id.rl_check_for_updata)
    RelativeLayout rlCheckForUpdata;
    @Bind(R.id.image_text_updata)
    ImageView imageTextUpdata;
    @Bind(R.id.rl_text_updata)
    RelativeLayout rlTextUpdata;
    @Bind(R.id.rotate_header_scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.video_cache)
    TextView video_cache;

    @Bind(R.id.rl_account_manager)
    LinearLayout rl_account_manager;
    @Bind(R.id.all_updata)
    LinearLayout allUpdata;
    @Bind(R.id.no_updata)
    LinearLayout noUpdata;
    @Bind(R.id.one_updata_check)
    LinearLayout oneUpdataCheck;
    @Bind(R.id.one_updata_test)
    LinearLayout oneUpdataTest;
    @Bind(R.id.tv_test_area_info)
    TextView tvTestAreaInfo;
    @Bind(R.id.test_time_info)
    TextView tvtestTimeInfo;
    @Bind(R.id.tv_storage_path)
    TextView tvstoragepath;
    @Bind(R.id.rl_have_text_two_updata)
    RelativeLayout rl_have_text_two_updata;
    @Bind(R.id.rl_have_one_updata)
    RelativeLayout rl_have_one_updata;
    @Bind(R.id.rl_have_text_updata)
    RelativeLayout rl_have_text_updata;
    @Bind(R.id.rl_have_updata)
    RelativeLayout rl_have_updata;
    @Bind(R.id.tv_appversion)
    TextView tvAppversion;

    /**
     * refreshUpdateViews reads these to choose the visible update panel. Both start false, which
     * selects the no-update panel, and onSubjectsLoaded clears subjectUpdateFlag after a
     * successful sync.
     */
    Boolean pendingUpdateFlag = false;
    Boolean subjectUpdateFlag = false;

    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_jinbi)
    TextView tv_jinbi;  //金币
    @Bind(R.id.iv_user_ad)
    ImageView ivUserAd;
    @Bind(R.id.ll_user_price)
    LinearLayout llUserPrice;
    @Bind(R.id.exchange_center)
    TextView exchangeCenter;

    /**
     * One less than the stored lastcount preference, used as the exclusive lower bound on message
     * index in queryNewMessages.
     */
    private int lastCount;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered guard matters because createContentView can run again for a new view
        // while the same instance is still registered, since unregistering happens only in
        // onDestroy; EventBus throws when an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against any container.
        View view = inflater.inflate(R.layout.fragment_my, null);
        // ButterKnife.bind in onCreateView looks the same id up again and overwrites this
        // assignment.
        mScrollView = (ScrollView) view.findViewById(R.id.rotate_header_scroll_view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because only then does the inflated view exist
        // to search; before this line every @Bind field is null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Sets the title and menu style, then draws both switches from stored preferences so they
        // show the saved state before any tap.
        tb.setTitle("个人中心");
        tb.showMenormalTitle();
        tvAppversion.setText(getVersionName());
        refreshCacheSwitch();
        refreshPushSwitch();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void loadData() {
        super.loadData();
        // Each entry point reports the same action to two analytics agents, one with a click id
        // and one with a label; the handlers below follow the same pairing.
        MobclickAgent.onEvent(getActivity(), "click15");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "通栏_我");
        refreshUserInfo();
        refreshUpdateViews();
        queryNewMessages();
    }

    public void refreshUpdateViews() {
        // Both calls only start asynchronous work and hand this fragment to callbacks. The
        // branches below read the flags as they stand now, not the results of these new requests.
        queryLatestSubject();
        checkUpdate();
        // The two flags select the panel. Both true shows allUpdata and both false shows noUpdata.
        // Only subjectUpdateFlag shows oneUpdataTest, and only pendingUpdateFlag shows
        // oneUpdataCheck. Each branch hides the other three, so exactly one panel is visible.
        if (pendingUpdateFlag && subjectUpdateFlag) {
            allUpdata.setVisibility(View.VISIBLE);
            noUpdata.setVisibility(View.GONE);
            oneUpdataTest.setVisibility(View.GONE);
            oneUpdataCheck.setVisibility(View.GONE);
        } else if (!pendingUpdateFlag && !subjectUpdateFlag) {
            noUpdata.setVisibility(View.VISIBLE);
            oneUpdataTest.setVisibility(View.GONE);
            oneUpdataCheck.setVisibility(View.GONE);
            allUpdata.setVisibility(View.GONE);
        } else if (!pendingUpdateFlag && subjectUpdateFlag) {
            oneUpdataTest.setVisibility(View.VISIBLE);
            oneUpdataCheck.setVisibility(View.GONE);
            allUpdata.setVisibility(View.GONE);
            noUpdata.setVisibility(View.GONE);
        } else if (pendingUpdateFlag && !subjectUpdateFlag) {
            oneUpdataCheck.setVisibility(View.VISIBLE);
            oneUpdataTest.setVisibility(View.GONE);
            allUpdata.setVisibility(View.GONE);
            noUpdata.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadStorageState() {
        super.loadStorageState();
        // Caches the SD-card preference; refreshStoragePath reads it again on every resume.
        usingSdCard = PreferenceHelper.getInstance(getActivity()).isUseSdcard();
    }

    private boolean avatarLoaded;
    private boolean usingSdCard;


    private void queryNewMessages() {
        AVQuery<NewMessage> query = NewMessage.getQuery(NewMessage.class);
        // NETWORK_ELSE_CACHE falls back to the cached result when the network request fails, so
        // earlier messages can still be returned offline.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.order("index");
        // Only messages of type 0 or 1 are fetched, in ascending index order.
        query.whereContainedIn("type", Arrays.asList("0", "1"));
        String lastMessageIndex = PreferenceHelper.getInstance(getActivity()).getString("lastcount");

        // With no stored lastcount, every such message is fetched. Otherwise the bound is one
        // below the stored value, so that index itself is included: a stored 12 gives lastCount 11
        // and keeps indices greater than 11. A stored value that is not an integer makes parseInt
        // throw NumberFormatException here.
        if (lastMessageIndex != null) {
            lastCount = Integer.parseInt(lastMessageIndex) - 1;
            query.whereGreaterThan("index", lastCount);
        }

        // Results arrive later through NewMessageQueryCallback, which is given this fragment.
        query.findInBackground(new NewMessageQueryCallback(this));
    }

    List<NewMessage> messages;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here nulls the view fields as soon as the view goes away; code that touches
        // them after this point gets null, even though the fragment itself lives on.
        ButterKnife.unbind(this);

    }

    @OnClick(R.id.rl_clear_cache)
    protected void onClickClearCache() {
        MobclickAgent.onEvent(getActivity(), "click66");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "我_清楚缓存视频");
        Toast.makeText(getActivity(), "清除", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_push)
    public void tv_push(View view) {
        MobclickAgent.onEvent(getActivity(), "click71");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "设置_允许消息推送");
        // Flips the stored push preference first and then redraws the switch from that stored
        // value, so the icon matches what was saved.
        preferenceHelper.setPushEnabled(!preferenceHelper.isPushEnabled());
        refreshPushSwitch();
    }


    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // Opens the message list, then shows a short toast.
        navigateTo(NewMessageActivity.class);
        Toast.makeText(getActivity(), "点击", Toast.LENGTH_SHORT).show();
    }


    /**
     * 刷新UI界面
     */
    private void refreshUserInfo() {

        // requireLogin(false) picks the branch. The first branch fills the header from
        // getCurrentUser; the other resets it to logged-out defaults.
        if (requireLogin(false)) {
            tvNickname.setText(getCurrentUser().getNickname());
            // The avatar is loaded only when the user has one and avatarLoaded is false.
            if (getCurrentUser().getAvatar() != null && !avatarLoaded) {
                avatarLoaded = false;
                loadAvatar(getCurrentUser().getAvatar());
            }
            showTestInfo(getCurrentUser().getTestInfo());
            showPrice();
            tv_price.setVisibility(View.VISIBLE);
        } else {
            // The logged-out header shows the default avatar and the login prompt. Price and coin
            // texts are hidden but keep their layout space (INVISIBLE), and the area text is
            // cleared.
            profileImage.setImageResource(R.drawable.user_default);
            tvNickname.setText(R.string.login_or_register);
            tv_price.setVisibility(View.INVISIBLE);
            tv_jinbi.setVisibility(View.INVISIBLE);
            tvTestAreaInfo.setText("");

            // Test info saved locally still shows when logged out; showTestInfo overwrites the
            // area text that was just cleared.
            TestInfo testInfo = preferenceHelper.getTestInfo();
            if (testInfo != null) {
                showTestInfo(testInfo);
            }
        }

    }

    @OnClick(R.id.rl_account_manager)
    public void rl_account_manager(View view) {
        // A logged-in user goes to account management; anyone else is sent to the app's login
        // screen.
        if (requireLogin(false)) {
            navigateTo(NewAccountManagerActivity.class);
        } else {
            goLogin();
        }
    }

    @OnClick(R.id.exchange_center)
    public void exchange_center(View view) {
        MobclickAgent.onEvent(getActivity(), "click59");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "我_兑换中心");
        navigateTo(ExchangeActivity.class);
    }

    /**
     * 显示考试时间／地区
     */
    private void showTestInfo(TestInfo testInfo) {
        // Null clears both labels. Otherwise the area label uses the city name when hasCityName is
        // true, then the province name, then a fixed fallback text. The time label shows the
        // stored time, or empty when it is null.
        if (testInfo == null) {
            tvTestAreaInfo.setText("");
            tvtestTimeInfo.setText("");
        } else {
            if (testInfo.hasCityName()) {
                tvTestAreaInfo.setText(testInfo.getCityName());
            } else if (testInfo.getProvinceName() != null) {
                tvTestAreaInfo.setText(testInfo.getProvinceName());
            } else {
                tvTestAreaInfo.setText("安徽");
            }
            if (testInfo.getTime() != null) {
                tvtestTimeInfo.setText(testInfo.getTime());
            } else {
                tvtestTimeInfo.setText("");
            }
        }
    }

    /**
     * 加载头像
     */
    private void loadAvatar(String avatarURL) {
        ContextHolder.loadImage(profileImage, avatarURL);
    }

    /**
     * 显示余额
     */
    private void showPrice() {
        // Formats the current user's price with StringUtils.formatDecimal, passing 0 as its second
        // argument, before display.
        tv_price.setText(StringUtils.formatDecimal(getCurrentUser().getPrice(), 0));
    }

    /**
     * 切换是否允许2G/3G/4G网络下缓存视频
     */
    @OnClick(R.id.video_cache)
    public void tv_234g_video(View view) {
        MobclickAgent.onEvent(getActivity(), "click73");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "设置_允许2G/3G/4G缓存视频");
        // Toggles the mobile-network caching preference, then redraws its switch from the stored
        // value.
        preferenceHelper.setMobileCacheEnabled(!preferenceHelper.isMobileCacheEnabled());
        refreshCacheSwitch();
    }

    /**
     * 下载管理
     */
    @OnClick(R.id.rl_download_manager)
    public void rl_download_manager(View view) {
        MobclickAgent.onEvent(getActivity(), "click65");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "我_下载视频");
        navigateTo(DownloadActivity.class);
    }

    /**
     * 头像
     */
    @OnClick(R.id.profile_image)
    public void profile_image(View view) {
        if (requireLogin(false)) {
            navigateTo(NewAccountManagerActivity.class);
        } else {
            goLogin();
        }
    }

    /**
     * 用户反馈
     */
    @OnClick(R.id.rl_user_feedback)
    protected void rl_user_feedback() {
        MobclickAgent.onEvent(getActivity(), "click214");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "我_用户反馈");
        // Feedback opens the help-desk LoginActivity imported at the top, not the app's own
        // LoginActivity that goLogin names in full. Nothing opens when requireLogin(true) returns
        // false.
        if (requireLogin(true)) {    //环信
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 判断SDCard是否可用
     */
    public static boolean isSdCardMounted() {
        // True only for MEDIA_MOUNTED. A read-only mount reports MEDIA_MOUNTED_READ_ONLY and gives
        // false, as do removed or unmounted states.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    private void goLogin() {
        // Fully qualified because the LoginActivity in this file's imports is the help-desk one;
        // started for a result with request code 0.
        Intent intent = new Intent(getActivity(), com.draremex.android.accountlife.ui.account.LoginActivity.class);
        startActivityForResult(intent, 0);
    }

    private void refreshPushSwitch() {
        // The switch icon goes in the right-hand compound slot of the text, and the other three
        // slots are cleared.
        int resId = preferenceHelper.isPushEnabled() ? R.drawable.switch_on : R.drawable.switch_off;
        tv_push.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(resId), null);
    }

    private void refreshCacheSwitch() {
        int resId = preferenceHelper.isMobileCacheEnabled() ? R.drawable.switch_on : R.drawable.switch_off;
        video_cache.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(resId), null);
    }

    /**
     * 下载路径
     */
    @OnClick(R.id.rl_download_path)
    public void rl_setting(View view) {
        MobclickAgent.onEvent(getActivity(), "click210");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "下载路径");
        navigateTo(DownloadPathActivity.class);
    }


    /**
     * 考试时间
     */
    @OnClick(R.id.rl_test_time)
    public void rl_test_time(View view) {
        MobclickAgent.onEvent(getActivity(), "click93");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "考试时间/地区_更改考试时间");

        if (requireLogin(false)) {
            TestInfo testInfo = getCurrentUser().getTestInfo();
            // A missing TestInfo or time yields an empty array, so the current-date branch below
            // runs.
            String timeStr = testInfo != null ? testInfo.getTime() : null;
            // 未设置考试时间时使用当前日期
            String[] time = timeStr != null ? timeStr.split("-") : new String[0];

            // The picker needs year, month and day, so the stored time must split on dashes into
            // at least three parts, and a non-numeric part makes parseInt throw. The month is
            // passed 1-based because createDatePicker subtracts one.
            if (time.length > 2 && time != null) {
                datePickerDialog = createDatePicker(getActivity(),
                        1, true, Integer.parseInt(time[0]),
                        Integer.parseInt(time[1]), Integer.parseInt(time[2]));
            } else {
                // Calendar.MONTH is 0-based, so one is added to match the 1-based contract:
                // January gives 0, is passed as 1, and createDatePicker turns it back into 0.
                Calendar c = Calendar.getInstance();
                datePickerDialog = createDatePicker(getActivity(),
                        1, true, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));

            }
            // Each tap builds a new dialog and stores it in datePickerDialog before showing it.
            datePickerDialog.show();
        } else {
            goLogin();
        }

    }


    /**
     * 更改考试地区
     */
    @OnClick(R.id.rl_change_test_area)
    public void rl_change_test_area(View view) {
        MobclickAgent.onEvent(getActivity(), "click92");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "考试时间/地区_更改考试地区");
        if (requireLogin(false)) {
            navigateTo(ChosetestareaActivity.class);
        } else {
            goLogin();
        }
    }


    // 更新
    @OnClick(R.id.rl_have_updata)
    public void rl_have_updata(View view) {
        MobclickAgent.onEvent(getActivity(), "click76");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "设置_检测更新");
        // checkUpdate runs first with its listener and no auto popup. The agent's settings are
        // then switched to no listener and auto popup on before a second forced check, and that
        // second check is the one that can show the update dialog.
        checkUpdate();
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.forceUpdate(getActivity());
    }

    //试题更新
    @OnClick(R.id.rl_have_text_updata)
    public void rl_have_text_updata(View view) {
        MobclickAgent.onEvent(getActivity(), "click69");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "我_试题更新");
        // Starts a new SubjectSyncTask with no parameters; each tap starts another task.
        new SubjectSyncTask().execute();
    }


    //更新
    @OnClick(R.id.rl_have_one_updata)
    public void rl_have_one_updata(View view) {
        MobclickAgent.onEvent(getActivity(), "click76");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "设置_检测更新");
        checkUpdate();
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.forceUpdate(getActivity());
    }

    // 更新
    @OnClick(R.id.rl_have_text_two_updata)
    public void rl_have_text_two_updata(View view) {
        MobclickAgent.onEvent(getActivity(), "click69");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "我_试题更新");
        new SubjectSyncTask().execute();
    }

    public void checkUpdate() {
        // Sends the result to UpdateListener, which is given this fragment. There is no automatic
        // popup, and checks are allowed on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.forceUpdate(getActivity());
    }


    /**
     * Newest subject by updatedAt. onSubjectsLoaded stores its update time as the next sync mark,
     * so it must be set before a successful sync finishes.
     */
    Subject latestSubject;
    /**
     * Shared with SubjectSyncTask, which replaces it from the background thread. When no sync mark
     * is stored, loadSubjects returns this list as it stands, which is empty at first.
     */
    private List<Subject> subjects = new ArrayList<>();
    /**
     * Assigned in loadSubjects just before saveSubjects uses it; saveSubjects called before any
     * sync would find it null.
     */
    private RecordDBController recordDbController;

    /**
     * 加载最新的一条题目
     */
    private void queryLatestSubject() {
        AVQuery<Subject> query = Subject.getQuery(Subject.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Newest-first ordering combined with getFirst fetches only the most recently updated
        // subject.
        query.orderByDescending("updatedAt");
        query.getFirstInBackground(new SubjectQueryCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the storage preference on every resume, so a choice made on DownloadPathActivity
        // shows once this fragment is back in front.
        refreshStoragePath();
    }

    private void refreshStoragePath() {
        usingSdCard = PreferenceHelper.getInstance(getActivity()).isUseSdcard();
        if (usingSdCard) {
            tvstoragepath.setText("SD卡");
        } else {
            tvstoragepath.setText("手机本地");
        }
    }

    @Override
    public void onRightMoreClick() {
        super.onRightMoreClick();
        MobclickAgent.onEvent(getActivity(), "click57");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "我_小信封");
        navigateTo(NewMessageActivity.class);

    }

    Dialog datePickerDialog;

    public Dialog createDatePicker(Context context,
                                   int screenWidthRatio, boolean fullHeight, int year, int month, int day) {
        final View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_data_picker, null);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        DatePicker dp_date = (DatePicker) view.findViewById(R.id.dp_date);
        // DatePicker months are 0-based, so the 1-based month argument is lowered by one.
        dp_date.updateDate(year, month - 1, day);
        // The confirm listener gets this fragment and the picker, so it can read the chosen date.
        tv_confirm.setOnClickListener(new DatePickerConfirmListener(this, dp_date));
        Dialog confirmDialog = new Dialog(context, R.style.loading_dialog);
        // Cancelable, so the back key closes the dialog without confirming; the content is laid
        // out to fill the dialog window.
        confirmDialog.setCancelable(true);
        confirmDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return confirmDialog;
    }

    /**
     * Updates only the time label, and leaves it untouched when the user has no TestInfo.
     */
    final void showTestTime() {
        TestInfo testInfo = getCurrentUser().getTestInfo();
        if (testInfo != null) {
            tvtestTimeInfo.setText(testInfo.getTime());
        }
    }


    /**
     * Runs the subject sync off the main thread. doInBackground queries and stores the subjects,
     * and onPostExecute then updates the flags and views on the main thread. syncFailed carries an
     * AVException from the background step to the result step.
     */
    class SubjectSyncTask extends AsyncTask<Integer, Integer, List<Subject>> {
        private boolean syncFailed;

        @Override
        protected List<Subject> doInBackground(Integer... params) {
            return loadSubjects(params);
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            onSubjectsLoaded(subjects);
        }

        protected List<Subject> loadSubjects(Integer... params) {
            recordDbController = RecordDBController.getInstance(getActivity());
            // The mark is stored in milliseconds. A value of zero or less means nothing is stored,
            // and the query is skipped.
            long updateTime = PreferenceHelper.getInstance(getActivity()).getLong(updateTimeKey);
            if (updateTime > 0) {
                try {
                    Date lastUpdateTime = new Date(updateTime);
                    AVQuery<Subject> query =
                            Subject.getQuery(Subject.class);
                    // Includes the pointer fields so saveSubjects can read chapter, knowledge
                    // point, paper, skill, level and video data from the same response.
                    includeSubjectFields(query);
                    // NETWORK_ONLY means the result cannot come from the local cache.
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ONLY);
                    // Only subjects updated strictly after the mark are fetched, in ascending
                    // indexId order. find() blocks until the server answers, which is why it runs
                    // inside doInBackground.
                    query.whereGreaterThan("updatedAt", lastUpdateTime);
                    subjects = query.orderByAscending("indexId").find();
                    if (subjects != null) {
                        saveSubjects(subjects);
                    }
                } catch (AVException e) {
                    // On failure the field keeps its previous list, and syncFailed later stops
                    // onSubjectsLoaded from moving the mark.
                    e.printStackTrace();
                    syncFailed = true;
                }
            }
            return subjects;
        }

        protected void onSubjectsLoaded(List<Subject> subjects) {
            super.onPostExecute(subjects);
            // A failed sync returns early, so UPDATE_TIME keeps its old value and the next sync
            // asks for the same range again.
            if (syncFailed) {
                return;
            }
            // Clears the subject flag and redraws the panels, then moves the mark to
            // latestSubject's updatedAt time in milliseconds.
            subjectUpdateFlag = false;
            refreshUpdateViews();
            PreferenceHelper.getInstance(getActivity()).putLong(updateTimeKey,
                    latestSubject.getUpdatedAt().getTime());
        }
    }

    public void includeSubjectFields(AVQuery<Subject> query) {
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("skill");
        query.include("level");
        query.include("videoId");
    }

    public void saveSubjects(List<Subject> subjects) {
        // Status decides what happens to each subject. Null skips it, 0 replaces the local copy
        // with a flattened one, and any other value deletes the subject and its do-records.
        for (int i = 0; i < subjects.size(); i++) {
            Subject subject = subjects.get(i);
            Subject subjectLocal =
                    recordDbController.querySubjecetById(subject.getObjectId());
            if (subject.getStatus() != null) {
                if (subject.getStatus() == 0) {
                    // The old row is deleted before newOrUpdateSubject writes the new one.
                    if (subjectLocal != null) {
                        recordDbController.deleteSubjectd(subject.getObjectId());
                    }
                    // Pointer objects are flattened into plain id, name and URL fields, each
                    // copied only when its pointer is present; the pointers are filled because
                    // includeSubjectFields asked for them.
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

                    subject.setSubjectscore(subject.getScore());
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
                    // The knowledge-point video fields need both the knowledge point and its video
                    // to be present.
                    if (subject.getKonwledgePointId() != null) {
                        if (subject.getKonwledgePointId().getVideoId() != null) {
                            subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                            subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
                        }
                    }
                    recordDbController.newOrUpdateSubject(subject);
                } else {
                    recordDbController.deleteSubjectd(subject.getObjectId());
                    recordDbController.deleteDoRecord(subject.getObjectId());
                }
            }
        }
    }

    /**
     * Preference key for the last subject sync time in milliseconds, shared by loadSubjects and
     * onSubjectsLoaded.
     */
    final String updateTimeKey = "UPDATE_TIME";

    @Subscribe
    public void onMessageEvent(TransactionEvent event) {
        event.ordinal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in createContentView; the fragment stays registered
        // across view recreation until this point.
        EventBus.getDefault().unregister(this);
    }

    public String getVersionName() {
        // Returned when the package lookup throws; otherwise the manifest versionName replaces it.
        String versionName = "1.0";
        try {
            /**
             * Class used for retrieving information about an application package file.
             */
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
