/*
 * Hosts the app's three bottom tabs (exam library, study, me) in a FragmentTabHost and routes push
 * extras, scheme beans and EventBus string messages to tabs or detail screens. On start it asks
 * the server for a newer version. Accepting an update binds ApkUpdateService through a freshly
 * built ServiceConnection and hands it a HomeHandler. The service then posts size, progress,
 * success or error back as Messages. Progress goes to the loading dialog or, while mInBackground
 * is set, to the service's notification. Cancelling, losing the network, a finished download and
 * destroying the activity stop and unbind the service, while a switch to mobile data only pauses
 * it and asks the user.
 */
package com.draremex.yijian.generalpart.home;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.exam.fragment.ExamLibFragment;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.generalpart.fragmentme.MeFragment;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.other.bean.SchemeBean;
import com.draremex.yijian.service.ApkUpdateService;
import com.draremex.yijian.study.fragment.StudyFragment;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.GrowingIoUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.bean.GetLiveByIdResponse;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FragmentTabHost;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Also listens for tab changes to recolor the status bar and refresh the study or exam fragment.
 */
public class HomeActivity extends BaseNotifyColorActivity implements TabHost.OnTabChangeListener {

    /**
     * Plain explicit intent with no extras, so obtainParam sees FROM_PUSH false and no scheme
     * bean.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * What codes HomeHandler switches on: 13 carries bytes downloaded in arg1, 12 the total size
     * in arg1, 11 the finished File in obj, and 10 a failure.
     */
    public static final int DOWNLOAD_CURRENT_SIZE = 13;

    public static final int DOWNLOAD_TOTAL_SIZE = 12;

    public static final int DOWNLOAD_SUCCESS = 11;

    private static final int DOWNLOAD_ERROR = 10;

    /**
     * Static nested handler holding the activity through a weak reference, so a queued message
     * alone does not keep it reachable; it uses the looper of the thread that constructs it in
     * initData.
     */
    private static class HomeHandler extends Handler {
        private WeakReference<HomeActivity> reference;

        private HomeActivity activity;

        private HomeHandler(HomeActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is resolved only on the first message, and the result is then
            // kept in the field; if the activity is already gone, the message is dropped at the
            // next check.
            if (activity == null) {
                activity = reference.get();
            }

            if (activity == null) return;

            switch (msg.what) {
                case DOWNLOAD_CURRENT_SIZE:
                    activity.setAPKDownloadingInfo(msg.arg1);
                    break;
                case DOWNLOAD_TOTAL_SIZE:
                    // The total must be stored before progress messages arrive, because
                    // setAPKDownloadingInfo divides by mApkTotalSize; while it is still 0 the
                    // float ratio becomes infinite, or NaN for 0 of 0.
                    activity.mApkTotalSize = msg.arg1;
                    activity.setAPKTotalSize();
                    break;
                case DOWNLOAD_SUCCESS:
                    File file = (File) msg.obj;
                    activity.installApk(file);
                    break;
                case DOWNLOAD_ERROR:
                    // A finishing activity gets no error dialog, and the message is dropped.
                    if (activity.isFinishing()) return;

                    // The error dialog is built once and reused; later errors only call show()
                    // again with the same listeners.
                    if (activity.eDialog == null) {
                        activity.eDialog = new Dialog(activity, R.style.public_dialog_style);
                        activity.eDialog.setContentView(R.layout.dialog_download_fail);
                        activity.eDialog.setCanceledOnTouchOutside(false);

                        Window dialogWindow = activity.eDialog.getWindow();
                        WindowManager.LayoutParams dialogLp = dialogWindow.getAttributes();
                        dialogLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        dialogLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        dialogWindow.setAttributes(dialogLp);

                        TextView tv_confirm = (TextView) activity.eDialog.findViewById(R.id.tv_confirm);
                        // Both confirming and cancelling with back dismiss the dialog, then reopen
                        // the version dialog through showMustUpdateDialog, which does so only for
                        // a forced update.
                        tv_confirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                activity.eDialog.dismiss();
                                activity.showMustUpdateDialog();
                            }
                        });

                        activity.eDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                activity.showMustUpdateDialog();
                            }
                        });

                    }

                    activity.eDialog.show();
                    break;
            }
        }

    }

    /**
     * Both annotated fields are filled and later nulled by HomeActivity$$ViewBinder.
     */
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @Bind(R.id.frame_content)
    public FrameLayout frame_content;

    // 定义FragmentTabHost对象
    public FragmentTabHost tabHost;

    // 当前选中的标签
    private String selectTag;

    // 定义数组来存放Fragment界面
    @SuppressWarnings("rawtypes")
    private Class fragmentArray[] = {ExamLibFragment.class, StudyFragment.class,
            MeFragment.class};

    // 定义数组来存放Fragment标题内容
    private String mTabStrArray[] = {"题库精练", "学习", "我"};

    // 定义数组图片
    private int mTabImgArray[] = {R.drawable.home_exam_lib_selector,
            R.drawable.home_study_selector, R.drawable.home_me_selector};

    /**
     * Found by tag on the first change to their tab and cached; each stays null until then.
     */
    private StudyFragment studyFragment;
    private ExamLibFragment examLibFragment;
    private Dialog mNewVersionDialog;
    private boolean downLoading;
    private ProgressBar pb_downloading;
    private View v_rocket_left;
    /**
     * True for a forced update (updateType "2"); showMustUpdateDialog reads it to bring the
     * version dialog back after the user leaves a prompt.
     */
    private boolean isMust;

    private UpdateVersionResponse.DataEntity newVersionDataEntity;
    private TextView tv_new_version_loading_progress;
    private TextView tv_new_version_loading_size;
    private TextView tv_new_version_total_size;
    /**
     * Total APK size from the DOWNLOAD_TOTAL_SIZE message; it is the divisor for every progress
     * calculation.
     */
    private int mApkTotalSize;
    /**
     * When true, progress skips the dialog views and goes to the service notification. It is set
     * by the background button or a switch to mobile data, and cleared by a notification click.
     */
    private boolean mInBackground;
    private Dialog eDialog;
    /**
     * Request code for the installer launch; its result arrives in onActivityResult.
     */
    private int INSTALL_CODE = 5;
    private SpUtil spUtil;

    /**
     * Set only in onServiceConnected and cleared on disconnect or unbind; callers here check it
     * for null before each use.
     */
    private ApkUpdateService mUpdateService = null;
    private ServiceConnection mUpdateServiceConnection = null;
    private int mLastUpdatePercent;//通知栏上次更新的进度
    /**
     * True between onServiceConnected and an unbind or disconnect; both unbind paths test it, so
     * unbindService runs once per binding.
     */
    private boolean mIsBind;
    private Thread mThread;
    /**
     * Created in initData and passed to the service in onServiceConnected.
     */
    private HomeHandler mHandler;

    /**
     * Push extras read in obtainParam and again in onNewIntent; handlePush dispatches on
     * mPushTarget.
     */
    private String mPushTarget;
    private String mPushSubjectId;
    private String mPushModuleId;
    private String mPushGoodsId;
    private String mPushLiveId;

    private String mUrl;//网页的跳转地址
    private boolean mFromPush;
    /**
     * Taken from the SCHEME_BEAN extra and acted on once the tabs exist, in initView or
     * onNewIntent.
     */
    private SchemeBean mSchemeBean;

    /**
     * Asks the Umeng in-app message manager for a card message labelled "main"; the close callback
     * does nothing.
     */
    private void showInnerMessage() {
        InAppMessageManager.getInstance(this).showCardMessage(HomeActivity.this, "main", new IUmengInAppMsgCloseCallback() {

            @Override
            public void onColse() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default tab state before any tab change; onResume colors the status bar from this value.
        selectTag = getString(R.string.exam_lib);
    }

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mFromPush = intent.getBooleanExtra("FROM_PUSH", false);
        mPushTarget = intent.getStringExtra("PUSH_TARGET");
        mPushSubjectId = intent.getStringExtra("subject_id");
        mPushModuleId = intent.getStringExtra("module_id");
        mPushGoodsId = intent.getStringExtra("goods_id");
        mPushLiveId = intent.getStringExtra("liveId");
        mUrl = intent.getStringExtra("url");
        mSchemeBean = (SchemeBean) intent.getSerializableExtra("SCHEME_BEAN");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // For a re-delivered intent, the extras are read and acted on at once because the tabs
        // already exist. An intent without FROM_PUSH or SCHEME_BEAN resets mFromPush to false and
        // mSchemeBean to null.
        super.onNewIntent(intent);

        mFromPush = intent.getBooleanExtra("FROM_PUSH", false);
        mPushTarget = intent.getStringExtra("PUSH_TARGET");
        mPushSubjectId = intent.getStringExtra("subject_id");
        mPushModuleId = intent.getStringExtra("module_id");
        mPushGoodsId = intent.getStringExtra("goods_id");
        mPushLiveId = intent.getStringExtra("liveId");
        mUrl = intent.getStringExtra("url");
        if (mFromPush) {
            handlePush();
        }

        mSchemeBean = (SchemeBean) intent.getSerializableExtra("SCHEME_BEAN");
        if (mSchemeBean != null) {
            handleScheme();
        }

        //通知栏点击事件（更新）
        boolean mIsUpdateNotifyClick = intent.getBooleanExtra("UPDATE_NOTIFY_CLICK", false);
        // A tap on the update notification brings progress back into the dialog and removes the
        // notification.
        if (mIsUpdateNotifyClick) {
            onUpdateNotifyClick();
        }

    }

    @Override
    protected void findView() {
        // initTabs looks the tab host up again and assigns the same field.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    @Override
    protected void initListener() {
        tabHost.setOnTabChangedListener(this);
    }

    @Override
    protected void initData() {
        // Registers for EventBus strings, paired with unregister in onDestroy. It also creates the
        // handler the service will post to, stores the current version name, checks for updates
        // unless GlobalVariable.isUpdateVersion is already set, and fires the cancel-orders
        // request.
        EventBus.getDefault().register(this);
        mHandler = new HomeHandler(this);
        spUtil = SpUtil.getInstance(this);
        // 更新版本缓存
        saveLastVersion();

        if (!GlobalVariable.isUpdateVersion) {
            updateVersion();
        }
        cancelAllOrder();
    }

    private void saveLastVersion() {
        String versionName = CommonUtils.getVersionName(this);
        spUtil.setLastVersion(versionName);
    }

    @Override
    protected void initView() {
        initTabs();

        if (mFromPush) {
            handlePush();
        }

        if (mSchemeBean != null) {
            handleScheme();
        }
        showInnerMessage();
    }

    /**
     * Recolors the status bar for the remembered tab on each resume; a selectTag matching none of
     * the three strings leaves the color unchanged.
     */
    private void initExamStatusColor() {
        if (selectTag.equals(getString(R.string.exam_lib))) {
            selectExam();
        } else if (selectTag.equals(getString(R.string.my_course))) {
            selectMyCourse();
        } else if (selectTag.equals(getString(R.string.personal))) {
            selectPersonal();
        }
    }

    /**
     * 初始化组件
     */
    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tab fragments are placed into frame_content. Tab tags come from mTabStrArray, while
        // onTabChanged compares ids against R.string values, so the two must hold the same text
        // for its branches to match.
        tabHost.setup(this, getSupportFragmentManager(), R.id.frame_content);
        // 去掉分割线
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setBackgroundColor(getResources().getColor(R.color.white));
        // 得到fragment的个数
        int count = fragmentArray.length;
        // 清空原有的fragment
        tabHost.clearAllTabs();
        for (int i = 0; i < count; i++) {
            // 给每个Tab按钮设置标签、图标和文字
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(mTabStrArray[i])
                    .setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            tabHost.addTab(tabSpec, fragmentArray[i], null);
        }
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        // Builds one indicator from tab_item_view with the icon and title at the same index.
        View view = View.inflate(this, R.layout.tab_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        imageView.setImageResource(mTabImgArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.tv_tab);
        textView.setText(mTabStrArray[index]);
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Besides recoloring, the study and exam tabs look up their fragment by tag once and then
        // refresh it after a 500 ms delay; the personal tab only recolors.
        if (tabId.equals(getString(R.string.my_course))) {
            selectTag = getString(R.string.my_course);
            selectMyCourse();
            if (studyFragment == null) {
                studyFragment = (StudyFragment) getFragment(getString(R.string.my_course));
            }
            if (studyFragment != null) {
                callFragmentMethodDelay(2);
            }
        } else if (tabId.equals(getString(R.string.exam_lib))) {
            selectTag = getString(R.string.exam_lib);
            selectExam();
            if (examLibFragment == null) {
                examLibFragment = (ExamLibFragment) getFragment(getString(R.string.exam_lib));
            }
            if (examLibFragment != null) {
                callFragmentMethodDelay(3);
            }
        } else if (tabId.equals(getString(R.string.personal))) {
            selectTag = getString(R.string.personal);
            selectPersonal();
        }
    }

    private void selectMyCourse() {
        changeStatusBar(R.color.colorPrimary);
    }

    private void selectExam() {
        changeStatusBar(R.color.exam_home_header_bg_start_color);
    }

    private void selectPersonal() {
        if ("KouDai".equals("JianZao")) {
            changeStatusBar(R.color.colorPrimary);
        } else {
            changeStatusBar(R.color.exam_home_header_bg_start_color);
        }
    }

    /**
     * Posts to a new Handler on the current looper, so the fragment call runs 500 ms later. Index
     * 2 reloads the study fragment's data, 3 asks the exam fragment to check its category, and
     * other values do nothing. The fragment field is read when the runnable runs, not when it is
     * posted.
     */
    private void callFragmentMethodDelay(final int index) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 2:
                        studyFragment.initData();
                        break;
                    case 3:
                        examLibFragment.checkIfChangedCategory();
                        break;
                    default:
                        break;
                }
            }
        }, 500);
    }

    private Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * EventBus delivers String events here on the main thread. The home and exam messages both
     * select tab 0 and study selects tab 1. The two network cases act only while the bound service
     * reports a download in progress, and unknown strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveString(String msg) {
        switch (msg) {
            case "GO_TO_HOME_CLASS":
                tabHost.setCurrentTab(0);
                break;
            case "GO_TO_EXAM_CLASS":
                tabHost.setCurrentTab(0);
                break;
            case "GO_TO_STUDY":
                tabHost.setCurrentTab(1);
                break;
            case "HIDE_LOADING":
                default_common_view.setVisibility(View.GONE);
                break;
            case "SETTING_CHAPTER_CONFIG":
                showChapterRefreshLoadingView();//章精练进入设置跑分模式
                break;
            case "CHAPTER_TREE_REFRESH":
                // Hides the overlay only if it is currently shown on screen.
                if (default_common_view.isShown()) {
                    default_common_view.setVisibility(View.GONE);
                }
                break;

            case "DISCONNECT":  //网络连接断开，则使用 toastUtil 来提示，取消下载
                if (mUpdateService != null && mUpdateService.isUpdateLoading()) {
                    ApkUpdateNetworkDisconnect();
                }
                break;
            case "IN_MONET":
                if (mUpdateService != null && mUpdateService.isUpdateLoading()) {
                    ApkUpdateNetworkSwitch2Monet();
                }
                break;

        }
    }

    /**
     * Puts chapter-specific text and background on the shared overlay before showing its loading
     * state; getLive later reuses the overlay without resetting this text.
     */
    private void showChapterRefreshLoadingView() {
        //设置loading显示的文字
        default_common_view.setLoadingText(getString(R.string.exam_chapter_refresh_loading_text));
        //设置loading布局的背景颜色
        default_common_view.setLayoutBackgroundColor(getResources().getColor(R.color.chapter_exam_save_loading_bg_color));
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
    }

    /**
     * Shows the hint only when the stored FIRST_PURCHASE value is -1, then writes 1 after the 1 s
     * delay, so later calls skip it.
     */
    private void ifFirstPurchase() {
        final SpUtil spUtil = SpUtil.getInstance(this);
        if (spUtil.getInt("FIRST_PURCHASE") == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(HomeActivity.this, "课程刷新需要大约1分钟，再等等看哦");
                    spUtil.putInt("FIRST_PURCHASE", 1);
                }
            }, 1000);
        }
    }


    /**
     * 具体的页面跳转
     */
    private void handlePush() {
        // mPushTarget selects the screen. Ids arrive as strings and are parsed with
        // Integer.valueOf or Long.valueOf, which throw NumberFormatException on non-numeric text.
        // A missing id skips the launch, and an unknown target does nothing.
        if (mPushTarget.equals("video")) {//点播
            Intent intent = new Intent(this, VideoActivity.class);
            if (!TextUtils.isEmpty(mPushSubjectId) && !TextUtils.isEmpty(mPushModuleId)) {
                intent.putExtra("from", 1);
                intent.putExtra("subject_id", Integer.valueOf(mPushSubjectId));
                intent.putExtra("module_id", Integer.valueOf(mPushModuleId));
                startActivity(intent);
            }
        } else if (mPushTarget.equals("goods")) {//点播产品列表
            Intent intent = new Intent(this, GoodsInfoActivity.class);
            if (!TextUtils.isEmpty(mPushGoodsId)) {
                intent.putExtra("goods_id", Long.valueOf(mPushGoodsId));
                startActivity(intent);
            }
        } else if (mPushTarget.equals("links")) {//网页
            if (!TextUtils.isEmpty(mUrl)) {
                WebViewActivity.startAction(this, mUrl, "");
            }
        } else if (mPushTarget.equals("goodslive")) {//直播产品列表
            Intent intent = new Intent(this, LiveInfoActivity.class);
            if (!TextUtils.isEmpty(mPushGoodsId)) {
                intent.putExtra("goods_id", Long.valueOf(mPushGoodsId));
                startActivity(intent);
            }
        } else if (mPushTarget.equals("live")) {//直播某节课入口
            if (!TextUtils.isEmpty(mPushLiveId)) {
                getLive(Integer.valueOf(mPushLiveId));
            }
        }
    }

    /**
     * 处理scheme请求
     */
    private void handleScheme() {
        Intent intent;
        // Types 1 and 2 switch by index to the study and me tabs. Types 3 and 4 open live or
        // regular goods details with goodsId, and 5 loads a live lesson; any other type is
        // ignored.
        switch (mSchemeBean.type) {
            case 1:
                tabHost.setCurrentTab(1);
                break;
            case 2:
                tabHost.setCurrentTab(2);
                break;
            case 3:
                intent = new Intent(this, LiveInfoActivity.class);
                intent.putExtra("goods_id", mSchemeBean.goodsId);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(this, GoodsInfoActivity.class);
                intent.putExtra("goods_id", mSchemeBean.goodsId);
                startActivity(intent);
                break;
            case 5:
                getLive(mSchemeBean.liveId);
                break;
        }
    }

    /**
     * 通知栏点击事件（更新）
     */
    private void onUpdateNotifyClick() {
        // Clearing mInBackground first makes the next progress messages update the dialog instead
        // of the notification.
        mInBackground = false;
        showNewVersionLoadingDialog();
        if (mUpdateService != null) {
            mUpdateService.cancelNotify();
        }
    }

    /**
     * The overlay stays up until the request resolves: goLive hides it after starting
     * LiveActivity, and a status other than 1 or an error hides it directly. The request runs on
     * an io thread and the callbacks run on the main thread.
     */
    private void getLive(int liveId) {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        ApiService.createNewApiService3()
                .getLiveById(liveId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<GetLiveByIdResponse>() {
                            @Override
                            public void call(GetLiveByIdResponse response) {
                                if (response.s == 1) {
                                    LiveCourse liveCourse = BeanUtil.convertToLiveCourse(response.data);
                                    goLive(liveCourse);
                                } else {
                                    default_common_view.setVisibility(View.GONE);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                default_common_view.setVisibility(View.GONE);
                            }
                        }
                );
    }

    private void goLive(LiveCourse liveCourse) {
        Intent intent = new Intent(this, LiveActivity.class);
        // For statuses 0 and 2, isLive is false when a playback list has entries and true when it
        // is empty; any other status starts LiveActivity without these extras. Example: status 2
        // with three playback videos gives isLive false.
        if (liveCourse.status == 2 && liveCourse.playBackList.size() > 0) {// 直播结束+回播视频
            intent.putExtra("isLive", false);
            intent.putExtra("liveInfo", liveCourse);
        } else if (liveCourse.status == 2 && liveCourse.playBackList.size() == 0) {// 直播结束+没有回播视频
            intent.putExtra("isLive", true);
            intent.putExtra("liveInfo", liveCourse);
        } else if (liveCourse.status == 0 && liveCourse.playBackList.size() == 0) {// 直播正常开始+没有回播视频
            intent.putExtra("isLive", true);
            intent.putExtra("liveInfo", liveCourse);
        } else if (liveCourse.status == 0 && liveCourse.playBackList.size() > 0) {// 直播正常开始+有回播视频
            intent.putExtra("isLive", false);
            intent.putExtra("liveInfo", liveCourse);
        }
        startActivity(intent);
        default_common_view.setVisibility(View.GONE);
    }

    // 将结果交给 UMShareAPI 处理回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The installer's INSTALL_CODE result also passes through here and is only forwarded.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Teardown mirrors initData: the EventBus registration ends and open dialogs are
        // dismissed. A bound update service is then told to stop, drops its notification, and is
        // unbound and stopped.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (eDialog != null) {
            eDialog.dismiss();
        }
        if (mNewVersionDialog != null) {
            mNewVersionDialog.dismiss();
        }

        if (mUpdateService != null) {//activity 消亡，则服务也要停止
            mUpdateService.setStopUpdate(true);
            mUpdateService.cancelNotify();
            unBindService();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session calls are paired between onResume and onPause.
        MobclickAgent.onResume(this);
        initExamStatusColor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // CommonUtils.exit decides whether this back press may leave; the default back handling
        // runs only when it returns true.
        boolean exit = CommonUtils.exit(this);
        if (exit) super.onBackPressed();
    }

    private void changeStatusBar(int color) {
        // Resolves the color resource id to a color value before passing it to StatusBarCompat.
        StatusBarCompat.compat(this, getResources().getColor(color));
    }

    private void updateVersion() {
        // Checks only when online, and failures are ignored, so no dialog appears. On status 1 it
        // records the server time offset and keeps response.data for the dialogs and the download.
        if (NetworkUtils.isNetWorkConnected(this)) {
            ApiService.createNewApiService3().updateVersion()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<UpdateVersionResponse>() {
                                @Override
                                public void call(UpdateVersionResponse response) {
                                    if (response != null && response.s == 1) {
                                        SpUtil.getInstance().saveServerTimeOffSet(response.currServerDate);
                                        newVersionDataEntity = response.data;
                                        String version = CommonUtils.getVersionName(HomeActivity.this);
                                        // compareVersionFor is given the installed and server
                                        // versions. When it returns true, updateType "2" marks the
                                        // update forced and "1" optional, and the remark is stored
                                        // before the dialog opens. Any other updateType shows
                                        // nothing.
                                        boolean isNewVersion = SystemUtil.compareVersionFor(version, response.data.version);
                                        if (isNewVersion) {
                                            // 上传用户及分类信息到 GrowingIO
                                            uploadGrowingIOData();

                                            if (StringUtils.isNotNull(response.data.updateType) && response.data.updateType.equals("2")) {
                                                if (StringUtils.isNotNull(response.data.remark)) {
                                                    spUtil.setVersionRemark(response.data.remark);
                                                }
                                                isMust = true;
                                                showNewVersionDialog();
                                            } else if (StringUtils.isNotNull(response.data.updateType) && response.data.updateType.equals("1")) {
                                                if (StringUtils.isNotNull(response.data.remark)) {
                                                    spUtil.setVersionRemark(response.data.remark);
                                                }
                                                isMust = false;
                                                showNewVersionDialog();
                                            }
                                        }
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            }
                    );
        }
    }

    private void uploadGrowingIOData() {
        GrowingIoUtils.setCategotyGrowingIOCS(spUtil.getUid(), spUtil.getCategoryId(), spUtil.getDirectionId());
    }

    private void cancelAllOrder() {

        long categoryId = spUtil.getCategoryId();
        // Fire-and-forget request for the stored category id; the result and any error are both
        // discarded.
        ApiService.createNewApiService3().cancelAllOrder(categoryId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<BaseInfo>() {
                            @Override
                            public void call(BaseInfo baseInfo) {
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        }
                );
    }

    private void showNewVersionDialog() {
        newVersionDialog();
    }

    /**
     * Reopens the version dialog only for forced updates, so leaving the error or network prompts
     * returns the user to it; an optional update simply ends there.
     */
    private void showMustUpdateDialog() {
        if (isMust) {
            newVersionDialog();
        }
    }

    private void newVersionDialog() {
        // The stored entity and isMust are passed through to DialogUtil; confirming starts the
        // update path through doUpdate.
        DialogUtil.showNewVersionDialog(this, newVersionDataEntity, isMust,
                new DialogUtil.OnConfirmClickListener() {

                    @Override
                    public void onConfirmClick(String msg) {
                        doUpdate();
                    }
                }, null);
    }

    private void doUpdate() {
        // On Wi-Fi the download starts at once with the progress dialog; otherwise the type 1
        // prompt asks first.
        if (NetworkUtils.isInWifi(this)) {
            loadApkFile(true);
        } else {
            showUpdateTwoButtonDialog(1); // wifi 提示弹出框
        }
    }

    /**
     * 由于是下载服务，中间中断，是可以续传的，所以 showDialog 则为 false
     *
     * @param showDialog 是否需要重头再来--当网络断开，则不需要
     */
    public void loadApkFile(boolean showDialog) {
        if (showDialog) {//当服务已经启动，则不需要showDialog
            showNewVersionLoadingDialog();
        }
        // Always rebinds the service, which starts the download from onServiceConnected whether or
        // not the dialog was shown.
        startLoading();
    }


    public void showNewVersionLoadingDialog() {
        // The dialog and its views are created once. Later calls reset the bar, the rocket width
        // and the two progress texts, but keep the total size text and the listeners. It cannot be
        // closed by back or an outside touch, so only its two buttons dismiss it.
        if (mNewVersionDialog == null) {

            mNewVersionDialog = new Dialog(this, R.style.public_dialog_style);
            mNewVersionDialog.setContentView(R.layout.dialog_new_version_loading);
            mNewVersionDialog.setCanceledOnTouchOutside(false);
            mNewVersionDialog.setCancelable(false);
            TextView tvDescription = (TextView) mNewVersionDialog.findViewById(R.id.tv_description);
            pb_downloading = (ProgressBar) mNewVersionDialog.findViewById(R.id.pb_downloading);
            v_rocket_left = mNewVersionDialog.findViewById(R.id.v_rocket_left);
            tv_new_version_loading_progress = (TextView) mNewVersionDialog.findViewById(R.id.tv_new_version_loading_progress);
            tv_new_version_loading_size = (TextView) mNewVersionDialog.findViewById(R.id.tv_new_version_loading_size);
            tv_new_version_total_size = (TextView) mNewVersionDialog.findViewById(R.id.tv_new_version_total_size);
            TextView tvCancel = (TextView) mNewVersionDialog.findViewById(R.id.tv_cancel_update);
            TextView tvBackground = (TextView) mNewVersionDialog.findViewById(R.id.tv_background_update);
            // Needs newVersionDataEntity to have been set by updateVersion before the dialog is
            // first built.
            tvDescription.setText(newVersionDataEntity.remark);
            tvCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stops the download before asking for confirmation; choosing to continue in
                    // that dialog resumes it through continueUpdate(true).
                    if (mUpdateService != null) {
                        mUpdateService.setStopUpdate(true);//停止下载，传递点击事件到服务中
                    }
                    mNewVersionDialog.dismiss();
                    showConfirmCancelUpdateDialog();
                }
            });
            tvBackground.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Moves progress reporting to the service's notification while the download
                    // keeps running.
                    if (mUpdateService != null) {
                        mUpdateService.initNotification(HomeActivity.this);
                        mUpdateService.showNotify();
                    }
                    mInBackground = true;
                    mNewVersionDialog.dismiss();
                }
            });

            Window dialogWindow = mNewVersionDialog.getWindow();
            WindowManager.LayoutParams dialogLp = dialogWindow.getAttributes();
            dialogLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(dialogLp);
        } else {
            // Resets the views for a new run; a rocket width of 0 matches 0% progress.
            pb_downloading.setProgress(0);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) v_rocket_left.getLayoutParams();
            ll.width = 0;
            v_rocket_left.setLayoutParams(ll);
            tv_new_version_loading_progress.setText("");
            tv_new_version_loading_size.setText("");
        }

        mNewVersionDialog.show();
    }

    /**
     * 开始Loading
     */
    private void startLoading() {

        // A new connection is created each time. Binding leads to onServiceConnected, which starts
        // the download. An earlier binding is released first; the started service keeps running.
        if (mIsBind) {
            unbindService(mUpdateServiceConnection);
            mIsBind = false;
        }
        initServiceConnection();
        bindUpdateService();
    }

    /**
     * 启动并绑定更新服务
     */
    private void bindUpdateService() {
        Intent it = new Intent(this, ApkUpdateService.class);
        // 先启动服务再绑定，使服务的生命周期比Activity的长
        startService(it);
        bindService(it, mUpdateServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unBindService() {
        Intent it = new Intent(HomeActivity.this, ApkUpdateService.class);
        // Acts only while bound. It also stops the started service and clears mUpdateService, so
        // later calls find no service.
        if (mIsBind) {
            unbindService(mUpdateServiceConnection);
            stopService(it);
            mUpdateService = null;
            mIsBind = false;
        }
    }

    /**
     * 创建一个服务的连接，主要是为了客户端（Activity）能够拿到Service 对象来和服务进行交互（只能同进程的）
     */
    private void initServiceConnection() {
        mUpdateServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // 获取到当前的服务对象，间接的就可以访问得到服务里面的方法--注意不是同步---可能会出现空指针异常
                ApkUpdateService.ApkUpdateBinder updateBinder = (ApkUpdateService.ApkUpdateBinder) service;
                // mIsBind and the handler are set before downloadStart, so the first size and
                // progress messages already reach HomeHandler. Every successful bind therefore
                // begins a download with newVersionDataEntity.
                mUpdateService = updateBinder.getService();
                mIsBind = true;
                mUpdateService.setHandler(mHandler); //把handler 传递给服务，用来发送消息

                // 拿到服务的方法来进行下载等操作
                mUpdateService.downloadStart(newVersionDataEntity);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Called when the service's process goes away; the fields are cleared and no new
                // bind is made.
                mUpdateService = null;
                mIsBind = false;
            }
        };
    }

    /**
     * 设置apk总长度
     */
    private void setAPKTotalSize() {
        // Skipped if the loading dialog was never built. The text is a slash followed by the
        // formatted total, so it reads after the current size.
        if (tv_new_version_total_size != null) {
            String totalSize = "/" + StringUtils.formatFileSize(mApkTotalSize);
            tv_new_version_total_size.setText(totalSize);
        }
    }

    /**
     * 设置apk下载进度
     *
     * @param currentSize 当前下载长度
     */
    private void setAPKDownloadingInfo(int currentSize) {
        // Example: 3,000,000 of 5,000,000 bytes gives 0.6, kept to two decimals as 0.60. The text
        // and bar then show 60, and the rocket spacer becomes 0.6 times the pixel width of 202 dp.
        float formatDecimal = (float) currentSize / mApkTotalSize; // 得到进度，例如0.60
        formatDecimal = StringUtils.formatDecimal(formatDecimal, 2); // 取0.60
        int progressNumber = (int) (formatDecimal * 100); // 转换成60%来显示
        String showProgressText = progressNumber + "%";
        if (!mInBackground) { //非后台下载
            tv_new_version_loading_size.setText(StringUtils.formatFileSize(currentSize));
            tv_new_version_loading_progress.setText(showProgressText);
            pb_downloading.setProgress(progressNumber);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) v_rocket_left.getLayoutParams();
            ll.width = (int) (formatDecimal * DensityUtils.dip2px(HomeActivity.this, 202));
            v_rocket_left.setLayoutParams(ll);
        }
        if (mInBackground && mUpdateService != null) {//后台下载，更新文字信息
            // Throttles the notification to whole-percent steps: a move from 59 to 60 posts, while
            // 60 to 60 does not. cancelUpdate resets the last value to 0.
            if (progressNumber - mLastUpdatePercent >= 1) {//更新通知的量，当差值大于等于1，则更新通知栏的信息
                mUpdateService.updateProgress(progressNumber, showProgressText, newVersionDataEntity.version + "版本下载中");
                mLastUpdatePercent = progressNumber;
            }
        }

    }

    /**
     * 放弃更新二次确认对话框
     */
    private void showConfirmCancelUpdateDialog() {
        // The left button cancels the update and unbinds the service; the right one resumes it and
        // shows the loading dialog again.
        DialogUtil.showTwoButtonDialog(
                this,
                "真的要放弃更新吗？",
                "",
                "放弃",
                "继续更新",
                true,
                new DialogUtil.OnLeftClickListener() {

                    @Override
                    public void onLeftClick() {
                        cancelUpdate();
                    }
                },
                new DialogUtil.OnRightClickListener() {

                    @Override
                    public void onRightClick() {
                        continueUpdate(true);
                    }
                }, null
        );
    }

    /**
     * 当网络连接切换成移动数据网络的处理
     */
    private void ApkUpdateNetworkSwitch2Monet() {
        // Acts only while this activity is in front; otherwise nothing here runs and the download
        // continues on mobile data.
        if (SystemUtil.isForeground(this, this.getClass().getName())) {
            // A visible progress dialog is swapped for the notification, so the prompt can take
            // its place.
            if (mNewVersionDialog != null && mNewVersionDialog.isShowing()) { //更新弹出框处于显示状态
                mNewVersionDialog.dismiss();
                mInBackground = true;
                if (mUpdateService != null) {
                    if (!mUpdateService.hasInitNotify()) { //没有初始化了通知
                        mUpdateService.initNotification(this);//初始化更新的通知栏
                    }
                    mUpdateService.showNotify();
                }
            }
            if (mUpdateService != null) {
                // The download is paused but the service stays bound, so continueUpdate(false) can
                // resume it without the dialog.
                mUpdateService.setStopUpdate(true);//停止下载，传递点击事件到服务中
            }
            showUpdateTwoButtonDialog(2); // 网络切换到移动数据
        }
    }

    /**
     * wifi提示 、 网络切换提示
     *
     * @param type 1.wifi提示 2.切换提示
     */
    private void showUpdateTwoButtonDialog(final int type) {
        // Type 1 comes from doUpdate when not on Wi-Fi, type 2 from a switch to mobile data; any
        // other type shows empty texts and its buttons do nothing.
        String subMsg, leftMsg, rightMsg;
        subMsg = "";
        leftMsg = "";
        rightMsg = "";
        boolean isWifi = false;
        if (type == 1) {
            subMsg = "目前没有连接WIFI哦～";
            rightMsg = "土豪大大要用流量更新吗";
            leftMsg = "去连WIFI";
        } else if (type == 2) {
            subMsg = "已切换至移动网络";
            rightMsg = "土豪大大要用流量更新吗";
            leftMsg = "取消";
            isWifi = true;
        }

        // Type 1 offers Wi-Fi settings on the left, an immediate download with the dialog on the
        // right, and the forced-update dialog again on cancel. Type 2 cancels on the left, resumes
        // in the background on the right, and cancels the update on cancel.
        DialogUtil.showTwoButtonDialog(HomeActivity.this, subMsg, rightMsg, leftMsg, "我是土豪，继续", isWifi,
                new DialogUtil.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (type == 1) {
                            go2SettingWifi();
                        } else if (type == 2) {
                            cancelUpdate();
                        }

                    }
                },
                new DialogUtil.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        if (type == 1) {
                            loadApkFile(true);
                        } else if (type == 2) {
                            continueUpdate(false);
                        }
                    }
                },
                new DialogUtil.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        if (type == 1) {
                            showMustUpdateDialog();
                        } else if (type == 2) {
                            cancelUpdate();
                        }
                    }
                }
        );
    }


    /**
     * 继续下载
     *
     * @param fromClick 是否点击继续下载来触发
     */
    private void continueUpdate(boolean fromClick) {
        // The stop flag is cleared and breakpoint mode enabled before loadApkFile, so the rebind's
        // downloadStart runs with resume enabled; with no bound service only the rebind happens.
        if (mUpdateService != null) {
            mUpdateService.setStopUpdate(false);
            mUpdateService.setIsBreakPointDownload(true); //重置变量为断点续载
        }
        loadApkFile(fromClick);
    }

    /**
     * 取消下载 1.继续下载，被取消 2.wifi 取消
     */
    private void cancelUpdate() {
        // Closes whichever view shows progress: the dialog if it is visible, otherwise the
        // notification.
        if (mNewVersionDialog != null && mNewVersionDialog.isShowing()) {//当窗口还是出于显示的状态,取消窗口
            mNewVersionDialog.dismiss();
        } else if (mUpdateService != null) {//窗口消失了，则取消通知栏
            mUpdateService.cancelNotify();
        }
        if (mUpdateService != null) {
            mUpdateService.setStopUpdate(true);//停止下载，传递点击事件到服务中
            // Breakpoint mode is turned off so the next download starts over. The notification
            // throttle is then reset, and the service is unbound and stopped.
            mUpdateService.setIsBreakPointDownload(false); //重置变量为重新下载
        }
        mLastUpdatePercent = 0;

        unBindService();
    }

    /**
     * apk 更新时网络连接断开，取消更新并提示
     */
    private void ApkUpdateNetworkDisconnect() {
        // Reached only while the service reports a download in progress; the update is cancelled
        // outright rather than paused.
        cancelUpdate();
        ToastUtil.show(this, "网络连接断开，更新取消");
    }

    /**
     * 去连接到wifi
     */
    private void go2SettingWifi() {
        Intent it = new Intent();
        // Opens the system Wi-Fi settings screen by its explicit component name in the
        // com.android.settings package.
        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
        it.setComponent(componentName);
        startActivity(it);
    }

    /**
     * 安装APK
     */
    public void installApk(File file) {
        // Reached from HomeHandler on DOWNLOAD_SUCCESS. The progress UI and the service are torn
        // down first. A non-null file is then given to the package installer via ACTION_VIEW with
        // the APK MIME type, while a null file only gets the teardown.
        if (mNewVersionDialog != null && mNewVersionDialog.isShowing()) {
            mNewVersionDialog.dismiss();
        }
        if (mUpdateService != null) {
            mUpdateService.cancelNotify();
            mUpdateService.setStopUpdate(true);//停止下载，传递点击事件到服务中
            unBindService();
        }

        if (file != null) {
            Intent install = new Intent();
            install.setAction(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivityForResult(install, INSTALL_CODE);
        }
    }

}
