/*
 * Sets up the process when Android creates the application: it stores itself in a static field,
 * then runs the startup steps in onCreate in a fixed order. The steps are the context holder, the
 * default storage directory, the cloud backend with its table classes, push click handling, the
 * chat SDK, hot-patch loading and analytics. Push notification clicks end in handlePushClick,
 * which hands type 1 and type 2 clicks to MainActivity. It uses a local broadcast when that
 * activity is alive and launches it otherwise. getVersionName supplies the installed version
 * string to the patch step and to any other caller.
 */
package com.draremex.android.accountlife;

import android.content.Intent;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.euler.andfix.patch.PatchManager;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.easemob.chat.EMChat;
import com.easemob.helpdeskdemo.DemoHelper;
import com.draremex.android.accountlife.base.utils.AppUtils;
import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.ActivityConent;
import com.draremex.android.accountlife.domain.Ad;
import com.draremex.android.accountlife.domain.AdHint;
import com.draremex.android.accountlife.domain.AdME;
import com.draremex.android.accountlife.domain.Andfix;
import com.draremex.android.accountlife.domain.Chapter;
import com.draremex.android.accountlife.domain.Collection;
import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Errors;
import com.draremex.android.accountlife.domain.ExamReport;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.ExchangeAccount;
import com.draremex.android.accountlife.domain.ExchangeUsingMethod;
import com.draremex.android.accountlife.domain.Favorites;
import com.draremex.android.accountlife.domain.GongnengForyx;
import com.draremex.android.accountlife.domain.HavePaper;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.HavedYhjf;
import com.draremex.android.accountlife.domain.Holidaybuy;
import com.draremex.android.accountlife.domain.HomeLive;
import com.draremex.android.accountlife.domain.Imei;
import com.draremex.android.accountlife.domain.IndexGonggao;
import com.draremex.android.accountlife.domain.JieForTihai;
import com.draremex.android.accountlife.domain.Kehouzuoye;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.Level;
import com.draremex.android.accountlife.domain.LiveAd;
import com.draremex.android.accountlife.domain.LiveAdForShicao;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveNoticeAd;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.domain.Liveforyx;
import com.draremex.android.accountlife.domain.MoneyHint;
import com.draremex.android.accountlife.domain.NewMessage;
import com.draremex.android.accountlife.domain.NewSubject;
import com.draremex.android.accountlife.domain.NewSubjectItem;
import com.draremex.android.accountlife.domain.Paper;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.Passpeople;
import com.draremex.android.accountlife.domain.Province;
import com.draremex.android.accountlife.domain.Qqnumber;
import com.draremex.android.accountlife.domain.QrRule;
import com.draremex.android.accountlife.domain.ShicaoCourse;
import com.draremex.android.accountlife.domain.ShicaoGonggao;
import com.draremex.android.accountlife.domain.ShicaoPingfen;
import com.draremex.android.accountlife.domain.ShicaoSubject;
import com.draremex.android.accountlife.domain.Shicaokecheng;
import com.draremex.android.accountlife.domain.Shicaoleibie;
import com.draremex.android.accountlife.domain.Shicaomulu;
import com.draremex.android.accountlife.domain.SkillRecord;
import com.draremex.android.accountlife.domain.Skills;
import com.draremex.android.accountlife.domain.StudentInfo;
import com.draremex.android.accountlife.domain.StudyPlan;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TaskList;
import com.draremex.android.accountlife.domain.Teacher;
import com.draremex.android.accountlife.domain.TestPaper;
import com.draremex.android.accountlife.domain.TiAd;
import com.draremex.android.accountlife.domain.UserLog;
import com.draremex.android.accountlife.domain.VideoViewRecord;
import com.draremex.android.accountlife.domain.VodChat;
import com.draremex.android.accountlife.domain.Xpfbh;
import com.draremex.android.accountlife.domain.YhjfBuyInfo;
import com.draremex.android.accountlife.domain.YhjfInfo;
import com.draremex.android.accountlife.domain.Youhuiquan;
import com.draremex.android.accountlife.domain.ZhangForTihai;
import com.draremex.android.accountlife.domain.Zhifu;
import com.draremex.android.accountlife.ui.common.MainActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

public class AppContext extends MultiDexApplication {

	private static final String TAG = "AppContext";
    private static final String KEY_PREFIX = "kdkj";
        /**
         * Assigned in initPatch during onCreate and null before that.
         */
        public PatchManager patchManager;
    /**
     * Set in onCreate, so getInstance() returns null if it is called before the framework has
     * created the application.
     */
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init steps, so anything they reach through getInstance() already
        // sees this object.
        instance = this;
        // Runs first, so the application context is registered in ContextHolder before the later
        // steps.
        initUtils();
        ensureStorageDir();
        initCloud();
        setupPush();
		initChat();
        initPatch();
        initAnalytics();
    }

    private void initAnalytics() {
        String channelName = AppUtils.getChannelName(this);
        // An empty channel name from AppUtils falls back to the AppConstants default before it is
        // passed on.
        channelName = channelName.equals("") ? AppConstants.channelName : channelName;
        com.h.a.b.a_2.c().a(this, "YOUR_ANALYTICS_APP_KEY", channelName);
    }

    private static final String PATCH_FILE_NAME = "out.apatch";
    private void initPatch() {
        patchManager = new PatchManager(this);
        String appVersion = getVersionName();
        // The version name from getVersionName ("1.0" if the lookup fails) is given to the patch
        // manager before loadPatch, so patch loading is tied to that version string.
        patchManager.init(appVersion);
        patchManager.loadPatch();
    }

	/**
	 * Sets the chat app key first, so DemoHelper initializes the chat SDK with the key already in
	 * place.
	 */
	private void initChat() {
		/**
		 * 初始化
		 */
		EMChat.getInstance().setAppkey("YOUR_EASEMOB_APP_KEY");
		/**
		 * 调用easemob sdk 一些初始化操作
		 */
		DemoHelper.getInstance().init(this);
	}

	private void initUtils() {
		ContextHolder.init(this.getApplicationContext());
	}

	private void ensureStorageDir() {
		PreferenceHelper helper = PreferenceHelper.getInstance(this.getApplicationContext());
		if (null == helper.getStorageDir()) {
			// A default is written only when nothing is stored yet, so a directory set earlier
			// survives restarts; the default is the absolute path of the external storage root.
			helper.setStorageDir(Environment.getExternalStorageDirectory().getAbsolutePath());
		}
	}

	private void initCloud() {
		AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
		// Debug logging of the cloud SDK is switched on unconditionally, in every build.
		AVOSCloud.setDebugLogEnabled(true);
		// Subclasses are registered inside onCreate, right after initialize, so they are in place
		// before any activity queries the backend.
		registerAvSubclasses();
	}

	/**
	 * Registering each domain class lets the cloud SDK return query results as that subclass
	 * instead of a plain AVObject; a class left out of this list is not mapped that way.
	 */
	private void registerAvSubclasses() {
		/**
		 * 表的注册信息
		 */
		AVObject.registerSubclass(Province.class);
		AVObject.registerSubclass(Course.class);
		AVObject.registerSubclass(Chapter.class);
		AVObject.registerSubclass(Pass.class);
		AVObject.registerSubclass(DoRecord.class);
		AVObject.registerSubclass(Subject.class);
		AVObject.registerSubclass(KnowledgePoint.class);
		AVObject.registerSubclass(VideoViewRecord.class);
		AVObject.registerSubclass(Collection.class);
		AVObject.registerSubclass(Paper.class);
		AVObject.registerSubclass(Favorites.class);
		AVObject.registerSubclass(StudyPlan.class);
		AVObject.registerSubclass(Exchange.class);
		AVObject.registerSubclass(ExchangeUsingMethod.class);
		AVObject.registerSubclass(ExchangeAccount.class);
		AVObject.registerSubclass(ActivityConent.class);
		AVObject.registerSubclass(MoneyHint.class);
		AVObject.registerSubclass(StudyReport.class);
		AVObject.registerSubclass(ExamReport.class);
		AVObject.registerSubclass(Errors.class);
		AVObject.registerSubclass(TaskList.class);
		AVObject.registerSubclass(Skills.class);
		AVObject.registerSubclass(SkillRecord.class);
		AVObject.registerSubclass(Level.class);
		AVObject.registerSubclass(AdHint.class);
		AVObject.registerSubclass(LiveCourse.class);
		AVObject.registerSubclass(LiveSubject.class);
		AVObject.registerSubclass(HavedLiveCourse.class);
		AVObject.registerSubclass(Holidaybuy.class);
		AVObject.registerSubclass(LiveSubjectPingfen.class);
		AVObject.registerSubclass(LiveAd.class);
		AVObject.registerSubclass(ShicaoSubject.class);
		AVObject.registerSubclass(ShicaoCourse.class);
		AVObject.registerSubclass(ShicaoGonggao.class);
		AVObject.registerSubclass(Shicaomulu.class);
		AVObject.registerSubclass(Shicaoleibie.class);
		AVObject.registerSubclass(Shicaokecheng.class);
		AVObject.registerSubclass(ShicaoPingfen.class);
		AVObject.registerSubclass(LiveAdForShicao.class);
		AVObject.registerSubclass(Youhuiquan.class);
		AVObject.registerSubclass(Imei.class);
		AVObject.registerSubclass(AdME.class);
		AVObject.registerSubclass(LiveNoticeAd.class);
		AVObject.registerSubclass(IndexGonggao.class);
		AVObject.registerSubclass(NewSubject.class);
		AVObject.registerSubclass(NewSubjectItem.class);
		AVObject.registerSubclass(QrRule.class);
		AVObject.registerSubclass(NewMessage.class);
		AVObject.registerSubclass(TestPaper.class);
		AVObject.registerSubclass(HavePaper.class);
		AVObject.registerSubclass(Teacher.class);
		AVObject.registerSubclass(Andfix.class);
		AVObject.registerSubclass(TiAd.class);
		AVObject.registerSubclass(Xpfbh.class);
		AVObject.registerSubclass(StudentInfo.class);
		AVObject.registerSubclass(VodChat.class);
		AVObject.registerSubclass(ZhangForTihai.class);
		AVObject.registerSubclass(JieForTihai.class);
		AVObject.registerSubclass(YhjfInfo.class);
		AVObject.registerSubclass(YhjfBuyInfo.class);
		AVObject.registerSubclass(HavedYhjf.class);
		AVObject.registerSubclass(Kehouzuoye.class);
		AVObject.registerSubclass(Zhifu.class);
		AVObject.registerSubclass(UserLog.class);
		AVObject.registerSubclass(Ad.class);
		AVObject.registerSubclass(Passpeople.class);
		AVObject.registerSubclass(Qqnumber.class);
		AVObject.registerSubclass(HomeLive.class);
		AVObject.registerSubclass(Liveforyx.class);
		AVObject.registerSubclass(GongnengForyx.class);
	}

    /**
     * Action of the local broadcast sent while MainActivity is alive; a receiver must register for
     * this same string to get the click.
     */
    private final String pushAction = "ACTION_UMENG_PUSH";
    protected void setupPush() {
        // The handler is built with this application and set as the push agent's click handler for
        // notifications.
        PushClickHandler handler = new PushClickHandler(this);
        PushAgent.getInstance(this).setNotificationClickHandler(handler);
    }

    // Forwards a notification click to MainActivity: by broadcast if it is running, else by starting it
    protected void handlePushClick(int type, UMessage msg) {
        // Only types 1 and 2 are handled; any other type falls through the switch and the click
        // does nothing.
        switch (type) {
        case 1:
            // MainActivity is looked up by its name; when it is alive, the click goes out as an
            // in-process broadcast carrying the type, so the running activity handles it without a
            // new launch.
            if (AppUtils.isActivityAlive(this, "MainActivity")) {
                LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(this);
                Intent intent = new Intent();
                intent.setAction(pushAction);
                intent.putExtra("type", type);
                mgr.sendBroadcast(intent);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", type);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LogUtils.info("type{}", type);
                startActivity(intent);
            }
            break;
        // Type 2 differs from type 1 only by also passing the notification's "url" extra, both in
        // the broadcast and in the launch intent; the value is whatever msg.extra holds under that
        // key.
        case 2:
            if (AppUtils.isActivityAlive(this, "MainActivity")) {
                LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(this);
                Intent intent = new Intent();
                intent.setAction(pushAction);
                intent.putExtra("type", type);
                intent.putExtra("url", msg.extra.get("url"));
                mgr.sendBroadcast(intent);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", type);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LogUtils.info("type{}", type);
                intent.putExtra("url",msg.extra.get("url"));
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * 获取App版本号
     */
    public String getVersionName() {
        String localVer;
        try {
            localVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the package info, such as the package not being found,
            // prints the stack trace and yields "1.0".
            localVer = "1.0";
        }
        return localVer;
    }
}
