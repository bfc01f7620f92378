/*
 * Hosts the app's four bottom tabs and runs the start-up work. onCreate initialises sharing,
 * first-run and per-launch setup, shows a one-time feature dialog, prepares the X5 web core, and
 * starts background queries for today's live subjects and for a patch record matching this
 * version. It then routes the launch intent; onNewIntent routes later intents the same way. The
 * overrides initViews, setListeners and initTitleBar build the tabs, attach the tab listener, and
 * register two local broadcast receivers, which onDestroy unregisters before it clears shared live
 * state and kills the process.
 */
package com.draremex.android.accountlife.ui.common;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVQuery;
import com.bumptech.glide.Glide;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.fragment.BaseTabFragment;
import com.draremex.android.accountlife.base.utils.AppUsageUtils;
import com.draremex.android.accountlife.base.utils.AppUtils;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.webx5.FirstLoadingX5Service;
import com.draremex.android.accountlife.domain.Andfix;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.ui.live.fragment.LiveFragmentForNew3;
import com.draremex.android.accountlife.ui.me.fragment.NewMeFragment;
import com.draremex.android.accountlife.ui.tii.fragment.StudyFragment;
import com.draremex.android.accountlife.ui.video.fragment.VideoFragment;
import com.draremex.android.accountlife.view.FragmentTabHost;
import com.draremex.android.accountlife.view.dialog.DialogForUpdate;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Date;

/**
 * 主页面
 * 
 */
public class MainActivity extends BaseActivity implements
		TabHost.OnTabChangeListener {

	/** 返回键按下的时间 */
	private long lastBackPressTime;
	// 友盟推送广播
	private final String umengPushAction = "ACTION_UMENG_PUSH";
	// 推送消息广播
	private BroadcastReceiver pushReceiver = new PushMessageReceiver(this);

	/**
	 * Assigned in registerReceivers. onDestroy uses it to unregister both receivers, so
	 * registration must have happened before destruction.
	 */
	private LocalBroadcastManager localBroadcastManager = null;

	FragmentTabHost tabHost;
	/**
	 * The three arrays are parallel by tab index: index i gives the fragment class, icon and
	 * title. The title also serves as the tab tag. Index 2 is the live tab, which showLiveTab,
	 * handleIntent and the back handling select by number.
	 */
	private Class[] fragmentClasses = { StudyFragment.class,
			VideoFragment.class, LiveFragmentForNew3.class,
			NewMeFragment.class, };
	private int[] tabIcons = new int[] { R.drawable.tab_kaozheng,
			R.drawable.tab_exam, R.drawable.tab_live,
			R.drawable.tab_me, };
	private String[] tabTitles = new String[] { "做题", "视频",
			"直播", "我" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ShareSDK.initSDK(this);
		// First-launch setup runs before the per-launch setup.
		if (FirstRunChecker.isFirstRun()) {
			AppUtils.initOnFirstLaunch(this);
		}

		AppUtils.initOnLaunch(this);

		// 打开应用后提示更新
		showUpdateTip();
		// 加载直播的科目
		loadLiveSubject();
		// 准备X5加载软件
		prepareX5Service();
		// 强制程序关联x5内核
		initX5Core();
		// 检查andfix更新
		checkAndfixUpdate();
		// 调用处理Intent的行为
		handleIntent(getIntent().getIntExtra("type", -1), getIntent()
				.getStringExtra("url"));
		// 记录当天的使用日期
		AppUsageUtils.recordLaunchDate(this,
				StringUtils.formatDate((new Date()).getTime()));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 调用处理Intent的行为
		handleIntent(intent.getIntExtra("type", -1),
				intent.getStringExtra("url"));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initViews() {
		super.initViews();
		initTabs();
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		tabHost.setOnTabChangedListener(this);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();

		// Allows the update check on any network and requests it every time this method runs. Push
		// is enabled before the receivers are registered.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.forceUpdate(this);
		PushAgent mPushAgent = PushAgent.getInstance(getHostActivity());
		mPushAgent.enable();
		// 注册广播接收器
		registerReceivers();
	}

	/**
	 * Both receivers use the same local broadcast manager. The Umeng filter uses a literal action
	 * string identical to umengPushAction.
	 */
	protected void registerReceivers() {
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(pushReceiver, new IntentFilter(
				AppConstants.pushMessageAction));

		// 友盟广播
		localBroadcastManager.registerReceiver(umengPushReceiver,
				new IntentFilter("ACTION_UMENG_PUSH"));
	}

	/**
	 * Like pushReceiver, this is created during field initialisation, before onCreate runs.
	 * onDestroy sets both to null after unregistering them.
	 */
	private BroadcastReceiver umengPushReceiver = new UmengPushReceiver(this);

	public void showLiveTab() {
		// Child 2 of the tab widget is the live tab. Its icon is replaced by an animated image
		// loaded through Glide, and its label becomes 直播中.
		View tabView = tabHost.getTabWidget().getChildAt(2);
		ImageView imageView = (ImageView) tabView
				.findViewById(R.id.imageview);
		Glide.with(this).load(R.drawable.live_gif2).into(imageView);
		TextView textView = (TextView) tabView.findViewById(R.id.textview);
		textView.setText("直播中");
	}

	private void initTabs() {
		// setup is called before any addTab, linking the host to the fragment manager and the
		// realtabcontent container.
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// 找到R.id.realtabcontent控件
		tabHost.setup(this, getSupportFragmentManager(),
				R.id.realtabcontent);
		// 让分割线消失  
		tabHost.getTabWidget().setDividerDrawable(null);
		tabHost.setBackgroundColor(getResources().getColor(R.color.white));
		int count = fragmentClasses.length;
		// Each tab's tag is its title, so onTabChanged receives the title string.
		for (int i = 0; i < count; i++) { // 给每个Tab按钮设置图标、文字和内容
			// 新建一个tabSpec
			TabHost.TabSpec tabSpec = tabHost
					.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
			// 添加到TabHost中
			tabHost.addTab(tabSpec, fragmentClasses[i], null);
		}
	}

	/**
	 * 给tab查询imageview和textview并设置图标和文本
	 */
	private View createTabView(int position) {
		View tabView = View.inflate(getHostActivity(), R.layout.tab_item_view,
				null);
		ImageView imageView = (ImageView) tabView
				.findViewById(R.id.imageview);
		imageView.setImageResource(tabIcons[position]);
		TextView textView = (TextView) tabView.findViewById(R.id.textview);
		textView.setText(tabTitles[position]);
		return tabView;
	}

	@Override
	public void onTabChanged(String arg) {
		// The tag is a title from tabTitles, so the fragment is found by title. Each tab fragment
		// found is cast to BaseTabFragment and told it has resumed.
		Fragment fragment = getSupportFragmentManager()
				.findFragmentByTag(arg);
		if (fragment != null) {
			((BaseTabFragment) fragment).onTabResume();
			LogUtils.log("current fragment:{}",
					fragment.getClass().getSimpleName());
		}

		// Switching to the study tab or the live tab clears backToLiveTab, so back no longer jumps
		// to the live tab.
		if (tabTitles[0].equals(arg) || tabTitles[2].equals(arg)) {
			if (AppConstants.backToLiveTab) {
				AppConstants.backToLiveTab = false;
			}
		}
	}

	/**
	 * 选择指定的Tab
	 * @param tab
	 */
	public void setCurrentTab(int tab) {
		tabHost.setCurrentTab(tab);
	}

	/**
	 * 处理MainActivity意图
	 */
	public void handleIntent(int type, String url) {
		// Type 1 switches to the live tab. Type 2 opens WebActivity with the url when one is
		// given. -1, meaning no extra, and any other value do nothing. tabHost must already exist,
		// because onCreate calls this method too.
		switch (type) {
		// 直播页面
		case 1:
			tabHost.setCurrentTab(2);
			break;
		case 2:
			if (url != null) {
				Intent intent = new Intent(this, WebActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// If backToLiveTab is set, back switches to the live tab and clears the flag instead of
		// exiting. Otherwise back exits only when pressed within 2000 ms of the last press: a
		// press at t=0 shows a toast and stores t, a press at t=1500 finishes, and a press at
		// t=2500 shows the toast again. Both back paths return true, so the base class never sees
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && AppConstants.backToLiveTab) {
			tabHost.setCurrentTab(2);
			AppConstants.backToLiveTab = false;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	private void loadLiveSubject() {
		// Queries LiveSubject records whose date field equals today's formatted date, including
		// the linked liveCourse. The query tries the network first and falls back to the cache,
		// and the results go to LiveSubjectCallback.
		AVQuery query = LiveCourse.getQuery(LiveSubject.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.include("liveCourse");
		query.whereEqualTo("date", DateUtils.formatDate(new Date()));
		query.findInBackground(new LiveSubjectCallback(this));
	}

	private void showUpdateTip() {
		// A stored value below 260 shows the dialog and stores 260, so later launches skip it.
		if (PreferenceHelper.getInstance(getHostActivity()).getInt("updatetip") < 260) {
			PreferenceHelper.getInstance(getHostActivity()).putInt("updatetip", 260);
			// 更新新功能提示
			DialogForUpdate.getInstance().getDialog(getHostActivity())
					.show();
		}
	}

	private void initX5Core() {
		// x5内核初始化接口
		if (!QbSdk.isTbsCoreInited()) {
			QbSdk.preInit(this);
		}
	}

	private void prepareX5Service() {
		Intent intent = new Intent(getHostActivity(), FirstLoadingX5Service.class);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// After releasing analytics and unregistering the receivers, it clears the shared live
		// fields in AppConstants and then kills the process.
		AnalyticsTracker.getInstance().release(getApplicationContext());

		// 解绑推送服务接收器
		if (pushReceiver != null) {
			localBroadcastManager.unregisterReceiver(pushReceiver);
			pushReceiver = null;
		}

		// 解绑友盟推送服务接收器
		if (umengPushReceiver != null) {
			localBroadcastManager.unregisterReceiver(umengPushReceiver);
			umengPushReceiver = null;

		}

		// 清除当前直播信息
		AppConstants.currentLiveId = "";
		AppConstants.currentLiveCourse = null;
		AppConstants.currentLiveSubject = null;
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private void checkAndfixUpdate() {
		// Fetches the first Andfix record whose version equals the installed version name, trying
		// the network first with cache fallback, and passes it to VersionQueryCallback.
		AVQuery query = Andfix.getQuery(Andfix.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.whereEqualTo("version",
				AppUtils.getVersionName(getApplicationContext()));
		query.getFirstInBackground(new VersionQueryCallback(this));
	}

}
