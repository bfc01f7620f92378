/*
 * Boots the app through a Tinker application-like wrapper. The base context first gets MultiDex
 * and Tinker. onCreate then stores the Application, prepares storage paths, starts analytics,
 * push, crash reporting, video, feedback and skin libraries, and picks the API environment. In the
 * main process, a background handler thread uploads watch records daily near midnight, and a
 * connectivity receiver uploads them whenever the network is reported connected. Shared state sits
 * in static fields: the Application set in onCreate, the lazily built LiteOrm database, and the
 * storage paths filled by a worker thread.
 */
package com.draremex.yijian;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.mvpbase.model.Model;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ProcessUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.duration.upload.SyncWatchRecord;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import skin.support.SkinCompatManager;

public class YiJianApplication extends DefaultApplicationLike {

    /**
     * Set at the start of onCreate and read by getInstance, initDir, getDb and getDatabasePath; it
     * is null before onCreate runs, so none of those may be used earlier.
     */
    private static Application mInstance = null;
    /**
     * Built on the first getDb call and reused on every later call.
     */
    private static LiteOrm orm;
    /**
     * This and filePath are written only by the thread started in initDir, so both stay null until
     * that thread has run.
     */
    private static String dirPath;
    private static String filePath;
    /**
     * Bound to the looper of the HandlerThread created in initUploadTasks; it stays null in
     * processes where that method is not called.
     */
    private Handler scheduledTaskHandler;

    @Override
    public void onBaseContextAttached(Context base) {
        // Runs before onCreate, so multidex class loading and Tinker are set up before any of the
        // initialization below.
        super.onBaseContextAttached(base);
        // tinker
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    public YiJianApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the init steps below read it, directly or through getInstance.
        mInstance = getApplication();
        Model.getInstance().init(mInstance);

        //初始化文件夹
        initDir();

        // 统计
        initUmengAndGrowingIO();

        //崩溃日志
        initBugly();
        initGensee();
        initFeedback();
        // 换肤初始化
        SkinCompatManager.a(getApplication()).f();
        initURLEnv();
        // Upload scheduling and the network receiver are set up only in the main process; other
        // processes of the app start neither.
        if(ProcessUtil.isMainProcess(getApplication())){
            initUploadTasks();
        }
    }

    private void initURLEnv() {
        // The stored count selects the API base URL; a stored -1 is replaced by 4, and any other
        // value, 0 included, is passed on unchanged.
        int counter = SpUtil.getInstance(getApplication()).getInt("ENVIRONMENT_URL_COUNT");
        ApiService.setBaseUrlAcrodintCount(counter==-1?4:counter);
    }

    /**
     * 定义在Application中注册Activity生命周期监听
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks activityLifecycleCallback) {
        // Forwards to the Application, so the callback sees the activities of this process.
        getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallback);
    }

    private void initUploadTasks() {
        HandlerThread mHandlerThread = new HandlerThread("scheduledTaskHandlerThread");
        mHandlerThread.start();
        scheduledTaskHandler = new Handler(mHandlerThread.getLooper());

        // Targets 23:57:00 of the current day. At 22:00 the delay is 1 h 57 min, 7,020,000 ms;
        // after 23:57 it is negative, and Handler treats a negative delay as zero, so the first
        // upload runs at once.
        Calendar newClockDay = Calendar.getInstance();
        newClockDay.set(Calendar.HOUR_OF_DAY, 23);
        newClockDay.set(Calendar.MINUTE, 57);
        newClockDay.set(Calendar.SECOND, 0);
        long timeDayInMillis = newClockDay.getTimeInMillis() - System.currentTimeMillis();
        // The runnable runs on the handler thread, keeping uploads off the main thread;
        // uploadRecordByDayEnd then re-posts itself.
        scheduledTaskHandler.postDelayed(() -> uploadRecordByDayEnd(), timeDayInMillis);

        //监听网络变化
        IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver's onReceive runs on the main thread, unlike the scheduled uploads.
        getApplication().registerReceiver(new NetWorkReceiver(), connectivityFilter);
    }

    /**
     * Uploads, then posts itself again 1000*60*60*24 = 86,400,000 ms later on the same handler, so
     * after the first run it repeats every 24 hours; it depends on scheduledTaskHandler, which
     * only initUploadTasks sets.
     */
    final void uploadRecordByDayEnd(){
        uploadRecord();
        scheduledTaskHandler.postDelayed(() -> uploadRecordByDayEnd() , 1000*60*60*24);
    }

    /**
     * Shared by the daily schedule and NetWorkReceiver, both passing the Application context.
     */
    private void uploadRecord() {
        SyncWatchRecord.Companion.uploadRecord(YiJianApplication.getInstance());
    }

    /**
     * Returns the Application as a Context; null until onCreate has run.
     */
    public static Context getInstance() {
        return mInstance;
    }

    /**
     * Records in SpUtil where app files and downloads go, then creates the app's own folder on a
     * worker thread.
     */
    private static void initDir() {

        SpUtil spUtil = SpUtil.getInstance(mInstance);
        //判断存储设备的位置是内部还是外部卡,初始化
        if (spUtil.isFirstOpen()) {
            // The external-card flag is decided only on first open and kept for later launches.
            if (DeviceUtils.externalAvailable()) {
                spUtil.setExternalCard(true);
            } else {
                spUtil.setExternalCard(false);
            }
        }
        //初始化软件路径
        spUtil.setRootPath(mInstance.getFilesDir().getAbsolutePath());
        //判断是否设置将视频存储在外部还是内部
        if (spUtil.isExternalCard()) {

            // With an external card, getDownloadInner true selects the shared external storage
            // root; otherwise the app's SD card path is used, and an empty path leaves the stored
            // download root as it was.
            if (spUtil.getDownloadInner()) {
                spUtil.setUserDownloadRootPath(Environment.getExternalStorageDirectory().getAbsolutePath());
            }else{
                String sdPath = DeviceUtils.getSDCardAPPPath(mInstance);
                if (!TextUtils.isEmpty(sdPath)) {
                    spUtil.setUserDownloadRootPath(sdPath);
                }

            }
        } else {
            // Without an external card, downloads go to the internal files directory.
            spUtil.setUserDownloadRootPath(mInstance.getFilesDir().toString());
        }

        // A new thread creates the folder so onCreate doesn't wait on it; mkdirs is called only
        // when the folder is absent.
        new Thread() {
            @Override
            public void run() {
                filePath = mInstance.getFilesDir().getAbsolutePath();
                dirPath = filePath.concat("/haixueyijian");
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }.start();
    }

    /**
     * 本地数据库
     */
    public static LiteOrm getDb() {
        // Lazily builds a cascade LiteOrm on first call; requires getInstance to be non-null, so
        // it must not be called before onCreate.
        if (orm == null) {
            DataBaseConfig config = new DataBaseConfig(YiJianApplication.getInstance());
            config.dbName = getDatabasePath();
            // Raising this number makes LiteOrm call onUpdateListener with the old and new
            // versions.
            config.dbVersion = 6;
            config.onUpdateListener = new SQLiteHelper.OnUpdateListener() {
                @Override
                public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Switches on the first target version: upgrading from 4 selects case 5, and
                    // each break stops the later cases from running.
                    switch (oldVersion + 1) {
                        //版本号从3升到4
                        case 4:

                            break;
                        //版本号从4升到5
                        case 5:
                            break;
                        //版本号从5升到6
                        case 6:
                            break;
                    }

                }
            };

            orm = LiteOrm.newCascadeInstance(config);
        }
        return orm;
    }

    /**
     * Gets the full database file path from SpUtil and creates its parent folders when the file
     * doesn't exist yet, so the database can be created there.
     */
    protected static String getDatabasePath() {
        String dbPath = SpUtil.getInstance(mInstance).getDBPath("/draremex.db");
        File file = new File(dbPath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        return dbPath;
    }

    /**
     * 初始化友盟和GrowingIO
     */
    private void initUmengAndGrowingIO() {
        // 获取当前包的渠道号
        String channel = WalleChannelReader.getChannel(getApplication());
        // Analytics start only when the installed package carries a Walle channel; the channel is
        // reported to both Umeng and GrowingIO, while the app key is chosen by the fixed literal
        // below, so the "KouDai" case runs.
        if (!TextUtils.isEmpty(channel)) {
            String key = "";
            switch ("KouDai") {
                case "YaoShi":
                    key = "YOUR_UMENG_APPKEY_YAOSHI";
                    break;
                case "KouDai":
                    key = "YOUR_UMENG_APPKEY_KOUDAI";
                    break;
                case "JianZao":
                    key = "YOUR_UMENG_APPKEY_JIANZAO";
                    break;
                case "SiFa":
                    key = "YOUR_UMENG_APPKEY_SIFA";
                    break;
                case "YiShi":
                    key = "YOUR_UMENG_APPKEY_YISHI";
                    break;
                case "YiXiao":
                    key = "YOUR_UMENG_APPKEY_YIXIAO";
                    break;
            }
            MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(
                    getApplication(),
                    key,
                    channel,
                    MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.startWithConfigure(config);

            GrowingIO.startWithConfiguration(getApplication(), new Configuration()
                    .useID()
                    .trackAllFragments()
                    .setChannel(channel));
        }

        // 友盟分享
        UMShareAPI.get(getApplication()); // QQ, Wechat key and Secret
        // Share platforms are set up whether or not a channel was found; the fixed literal again
        // selects the "KouDai" branch.
        switch ("KouDai") {
            case "YaoShi":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_YAOSHI", "YOUR_WEIXIN_APP_SECRET_YAOSHI");
                PlatformConfig.setQQZone("YOUR_QZONE_ID_YAOSHI", "YOUR_QZONE_SECRET_YAOSHI");
                break;
            case "KouDai":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_KOUDAI", "YOUR_WEIXIN_APP_SECRET_KOUDAI");
                PlatformConfig.setQQZone("", "");
                break;
            case "JianZao":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_JIANZAO", "YOUR_WEIXIN_APP_SECRET_JIANZAO");
                PlatformConfig.setQQZone("YOUR_QZONE_ID_JIANZAO", "YOUR_QZONE_SECRET_JIANZAO");
                break;
            case "SiFa":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_SIFA", "YOUR_WEIXIN_APP_SECRET_SIFA");
                PlatformConfig.setQQZone("YOUR_QZONE_ID_SIFA", "YOUR_QZONE_SECRET_SIFA");
                break;
            case "YiShi":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_YISHI", "");
                PlatformConfig.setQQZone("", "");
                break;
            case "YiXiao":
                PlatformConfig.setWeixin("", "");
                PlatformConfig.setQQZone("", "");
                break;
        }

        // Push setup registers the device, calls onAppStart, then installs the handler for
        // notification clicks carrying a custom action.
        PushAgent mPushAgent = PushAgent.getInstance(getApplication());
        mPushAgent.setResourcePackageName("com.draremex.yijian");
        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        mPushAgent.setDebugMode(false);
        PushAgent.getInstance(mInstance).onAppStart();

        // Each click on a notification with a custom action ends by starting HomeActivity.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                String action = uMessage.custom;
                Intent i = new Intent(YiJianApplication.getInstance(), HomeActivity.class);
                // NEW_TASK is needed because the activity is started from the Application context,
                // not from an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the "jump" action, in any letter case, adds routing extras; other actions
                // open HomeActivity without them.
                if (action.equalsIgnoreCase("jump")) {
                    Map<String, String> target = uMessage.extra;
                    i.putExtra("FROM_PUSH", true);
                    String type = target.get("target");
                    i.putExtra("PUSH_TARGET", type);
                    // The "target" value picks the extras copied: for "video", subjectid and
                    // moduleid become subject_id and module_id; "goods" and "goodslive" both pass
                    // goods_id; an unlisted target keeps only FROM_PUSH and PUSH_TARGET.
                    switch (type) {
                        case "live":
                            i.putExtra("liveId", target.get("liveid"));
                            break;
                        case "links":
                            i.putExtra("url", target.get("url"));
                            break;
                        case "goods":
                            i.putExtra("goods_id", target.get("goodsid"));
                            break;
                        case "video":
                            i.putExtra("subject_id", target.get("subjectid"));
                            i.putExtra("module_id", target.get("moduleid"));
                            break;
                        case "goodslive":
                            i.putExtra("goods_id", target.get("goodsid"));
                            break;
                    }

                }
                getApplication().startActivity(i);
            }
        });

    }

    /**
     * The crash-reporting app ID is picked by the same fixed literal, so the "KouDai" ID is the
     * one used.
     */
    private void initBugly() {
        switch ("KouDai") {
            case "KouDai":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_KOUDAI", false);
                break;
            case "YaoShi":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_YAOSHI", false);
                break;
            case "JianZao":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_JIANZAO", false);
                break;
            case "SiFa":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_SIFA", false);
                break;
            case "YiShi":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_YISHI", false);
                break;
            case "YiXiao":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_YIXIAO", false);
                break;
        }
    }

    private void initGensee() {
        VodSite.init(mInstance, null);
    }

    private void initFeedback() {
        // The feedback key and secret are chosen by the same fixed literal as above.
        switch ("KouDai") {
            case "KouDai":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_KOUDAI", "YOUR_FEEDBACK_APP_SECRET_KOUDAI");
                break;
            case "YaoShi":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_YAOSHI", "YOUR_FEEDBACK_APP_SECRET_YAOSHI");
                break;
            case "JianZao":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_JIANZAO", "YOUR_FEEDBACK_APP_SECRET_JIANZAO");
                break;
            case "SiFa":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_SIFA", "YOUR_FEEDBACK_APP_SECRET_SIFA");
                break;
            case "YiShi":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_YISHI", "YOUR_FEEDBACK_APP_SECRET_YISHI");
                break;
            case "YiXiao":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_YIXIAO", "YOUR_FEEDBACK_APP_SECRET_YIXIAO");
                break;
        }
    }


    /**
     * Uploads watch records when a connectivity broadcast arrives and NetworkUtils reports the
     * device connected.
     */
    private class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The null check keeps a broadcast without an action from throwing.
            if(action!=null && action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)){
                if(NetworkUtils.isNetWorkConnected(getApplication())){
                    uploadRecord();
                }
            }
        }
    }
}
