/*
 * Runs the five-tab main screen: initBase builds one tab per entry of the parallel tabFragments,
 * tabIcons and tabTitles arrays, and a "type" extra from the start intent or a new intent can
 * switch tabs. registerReceivers sets up update checks and push services, then registerReceivers2
 * registers two local receivers, which onDestroy unregisters through the same
 * localBroadcastManager. setListeners needs tabHost, which initBase assigns through initData, so
 * initData must run first. On each create, preference flags decide whether the IMEI upload and the
 * update dialog still need to run. LiveSubjectLoader queries today's live subjects and, when one
 * is near or inside its broadcast window, init restyles the live tab.
 */
package com.draremex.android.accountlife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.PushService;
import com.draremex.android.accountlife.dialog.UpdateDialogManager;
import com.draremex.android.accountlife.activity.BaseActivity;
import com.draremex.android.accountlife.domain.Imei;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.AppInitializer;
import com.draremex.android.accountlife.util.DateUtils;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.PreferenceUtils;
import com.draremex.android.accountlife.fragment.BaseTabFragment;
import com.draremex.android.accountlife.fragment.LiveFragment;
import com.draremex.android.accountlife.fragment.MeFragment;
import com.draremex.android.accountlife.fragment.StudyFragment;
import com.draremex.android.accountlife.fragment.VideoFragment;
import com.draremex.android.accountlife.fragment.WorkFragment;
import com.draremex.android.accountlife.view.FragmentTabHost;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {
	
	/**
	 * Stays null until initBase runs; setListeners, init and the tab-switching methods all
	 * dereference it.
	 */
	FragmentTabHost tabHost;

	private final String umengPushAction = "ACTION_UMENG_PUSH";
	
	/**
	 * The three arrays are indexed together by tab position, so they must keep the same length and
	 * order; index 3 is the live tab that init restyles.
	 */
	private Class[] tabFragments = new Class[] {
			StudyFragment.class, VideoFragment.class, WorkFragment.class,
			LiveFragment.class, MeFragment.class };
	private int[] tabIcons = new int[] { R.drawable.tab_kaozheng,
			R.drawable.tab_exam, R.drawable.tab_shicao, R.drawable.tab_live, R.drawable.tab_me };
	/**
	 * Titles also serve as tab ids for newTabSpec, so onTabChanged receives and compares these
	 * strings.
	 */
	private String[] tabTitles = new String[] { "做题", "视频", "实操", "直播", "我" };
	private LocalBroadcastManager localBroadcastManager = null;
	
	/**
	 * Starts at 0, so the first back press always gives an interval above 2000 ms and shows the
	 * toast.
	 */
	private long lastBackPressTime;
	
	/**
	 * Each receiver is set to null once unregistered, so onDestroy unregisters it only once.
	 */
	private BroadcastReceiver primaryReceiver = new PrimaryPushReceiver(this);
	private BroadcastReceiver umengPushReceiver = new UmengPushReceiver(this);

	/**
	 * Holds the last successful query result, and queryLiveSubjects returns it when the query
	 * fails.
	 */
	List<LiveSubject> liveSubjects = new ArrayList<LiveSubject>();
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (primaryReceiver != null) {
			localBroadcastManager.unregisterReceiver(primaryReceiver);
			primaryReceiver = null;
		}
		if (umengPushReceiver != null) {
			localBroadcastManager.unregisterReceiver(umengPushReceiver);
			umengPushReceiver = null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ShareSDK.initSDK(this);

		if (FeatureFlags.isEnabled()) {
			AppInitializer.init(this);
		}

		saveImeiOnce();
		showUpdateTipOnce();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra gives -1, which matches no case, so the current tab stays.
		int type = intent.getIntExtra("type", -1);
		switchTabForType(type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The start intent's type is handled once and then taken off, so a later resume keeps the
		// tab the user picked; a new intent's type is handled in onNewIntent.
		int type = getIntent().getIntExtra("type", -1);
		switchTabForType(type);
		getIntent().removeExtra("type");
	}

	@Override
	protected void initData() {
		super.initData();
		initBase();
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		tabHost.setOnTabChangedListener(this);
	}

	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		
		// Lets the update check run on any network, not only Wi-Fi, before forceUpdate starts it.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.forceUpdate(this);
		
		// Pushes that arrive through this service open MainActivity by default.
		PushService.setDefaultPushCallback(this, MainActivity.class);
		PushAgent.getInstance(getActivity2()).enable();
		//注册广播接收器
		registerReceivers2();
	}

	protected void registerReceivers2() {
		// Must be assigned before the receivers register; onDestroy later uses this same instance
		// to unregister them.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(primaryReceiver, new IntentFilter(AppConfig.ACTION_MAIN_RECEIVER));
		localBroadcastManager.registerReceiver(umengPushReceiver, new IntentFilter(umengPushAction));
	}

	/**
	 * 将直播标签切换为"直播中"的动画样式
	 */
	public void init() {
		// Hides the static icon, shows the GIF view and changes the label to "直播中" in the tab at
		// index 3.
		View view = tabHost.getTabWidget().getChildAt(3);
		ImageView iv = (ImageView) view.findViewById(R.id.imageview);
		iv.setVisibility(View.GONE);
		GifImageView iv_gif = (GifImageView) view.findViewById(R.id.gif);
		iv_gif.setVisibility(View.VISIBLE);
		TextView tv = (TextView) view.findViewById(R.id.textview);
		tv.setText("直播中");
	}

	private void initBase() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.a(this, getSupportFragmentManager(), R.id.realtabcontent);
		// A null divider removes the separators between tab indicators.
		tabHost.getTabWidget().setDividerDrawable(null);
		tabHost.setBackgroundColor(getResources().getColor(R.color.white));
		int count = tabFragments.length;
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
					createTabIndicator(i));
			tabHost.a(tabSpec, tabFragments[i], null);
		}
	}

	private View createTabIndicator(int index) {
		// Inflated without a parent; the icon and title come from the same index as the tab's
		// fragment class.
		View view = View.inflate(getActivity2(), R.layout.tab_item_view, null);
		((ImageView) view.findViewById(R.id.imageview))
				.setImageResource(tabIcons[index]);
		((TextView) view.findViewById(R.id.textview)).setText(tabTitles[index]);
		return view;
	}

	@Override
	public void onTabChanged(String tabId) {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		// May be null if the tab's fragment has not been added yet; a non-null result is cast, so
		// every tab fragment must extend BaseTabFragment.
		Fragment f = supportFragmentManager.findFragmentByTag(tabId);
		if (f != null) {
			((BaseTabFragment) f).refreshTab();
			Logger.log("current fragment:{}", f.getClass().getSimpleName());
		}
		// Selecting tab 0 or tab 2 clears backToWorkTab, so the back key goes back to its exit
		// behaviour.
		if (tabTitles[0].equals(tabId) || tabTitles[2].equals(tabId)) {
			if (AppConfig.backToWorkTab) {
				AppConfig.backToWorkTab = false;
			}
		}
	}

	public void setCurrentTab(int position) {
		tabHost.setCurrentTab(position);
	}
	
	public void switchTabForType(int type) {
		//跳转
		switch (type) {
		case 0:
			
			break;
		case 1:
			tabHost.setCurrentTab(3);
			break;
		case 2:
			
			break;

		default:
			break;
		}
	}

	protected void saveImeiOnce() {
		PreferenceUtils prefUtil = PreferenceUtils.getInstance(this);
		// A stored value below 1 means no upload yet. This method does not set the flag, so the
		// check repeats on every create until something else stores 1 or more.
		int hasUploadImei = prefUtil.getInt("imei");
		if (hasUploadImei < 1) {
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			// Without a device id nothing is uploaded, and the next create tries again.
			if (imei == null)  return;
            Imei iimei = new Imei();
            iimei.setImei(imei);
			iimei.saveEventually(new ImeiSaveCallback(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown2 = true;
		// While backToWorkTab is set, back switches to tab 2 and clears the flag instead of
		// starting the exit sequence.
		if (keyCode == KeyEvent.KEYCODE_BACK && AppConfig.backToWorkTab) {
			tabHost.setCurrentTab(2);
			AppConfig.backToWorkTab = false;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			long timeInterval = currentTime - lastBackPressTime;
			// Example: last press at 0 and a press at 10000 ms gives 10000 > 2000, so the toast
			// shows and 10000 is stored; a press at 11500 gives 1500, so the activity finishes. An
			// interval of exactly 2000 also finishes.
			if (timeInterval > 2000) {
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(this, "再按一次退出程序", 0).show();
				lastBackPressTime = currentTime;
			} else {
				finish();
			}
			return true;
		} else {
			isKeyDown2 = super.onKeyDown(keyCode, event);
		}
		return isKeyDown2;

	}
	
	private void showUpdateTipOnce() {
		PreferenceUtils prefUtil = PreferenceUtils.getInstance(getActivity2());
		int shownCount = prefUtil.getInt("updatetip");
		// The flag is stored before the dialog shows, so the dialog appears only on the first
		// create that finds no flag.
		if (shownCount < 1) {
			prefUtil.putInt("updatetip", 1);
			UpdateDialogManager manager = UpdateDialogManager.getInstance();
			manager.createDialog(getActivity2()).show();
			
		}
	}

	/**
	 * The query runs in doInBackground off the main thread; onPostExecute then updates the tab
	 * view on the main thread.
	 */
	class LiveSubjectLoader extends AsyncTask<Integer, Void, List<LiveSubject>> {

		@Override
		protected List<LiveSubject> doInBackground(Integer... params) {
			return queryLiveSubjects(params);

		}

		@Override
		protected void onPostExecute(List<LiveSubject> list) {
			showLiveStatus(list);
		}

		protected List<LiveSubject> queryLiveSubjects(Integer... params) {
			AVQuery<LiveSubject> query;
			try {
				query = LiveSubject.getQuery(LiveSubject.class);
				// Filters to today's date in DateUtils format and type 1, loads the linked
				// liveCourse, and falls back to cached results when the network request fails.
				query.whereEqualTo("date", DateUtils.formatDate(new Date()));
				query.whereEqualTo("type", 1);
				query.include("liveCourse");
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				// Sorted by ascending "index", so earlier entries are checked first and the first
				// match wins.
				List<LiveSubject> subjects = query.orderByAscending("index").find();
				liveSubjects = subjects;
			} catch (AVException e) {
				e.printStackTrace();
			}

			// On an AVException this returns the previous list, which starts empty, so
			// showLiveStatus gets a list rather than null.
			return liveSubjects;
		};

		protected void showLiveStatus(List<LiveSubject> list) {
			super.onPostExecute(list);
			if (list.size() > 0) {
				for (LiveSubject liveSubject : list) {
					// A time such as "19:00-20:30" gives start "<date> 19:00:00" and end "<date>
					// 20:30:00"; a value without exactly one "-" is skipped.
					String[] time = liveSubject.getTime().split("-");
					if (time.length == 2) {
						String start = liveSubject.getDate() + " " + time[0]
								+ ":00";
						String end = liveSubject.getDate() + " " + time[1]
								+ ":00";
						Date beforeTime = DateUtils.parseDateTime(start);
						Date afterTime = DateUtils.parseDateTime(end);
						long beforeTimeLong = beforeTime.getTime();
						long afterTimeLong = afterTime.getTime();
						long now = new Date().getTime();

						// 开播前30分钟内或结束后1小时内显示直播中
						if (beforeTimeLong - now > 0
								&& beforeTimeLong - now < 30 * 60 * 1000) {
							MainActivity.this.init();
							return;
						} else if (beforeTimeLong - now < 0
								&& now - afterTimeLong < 60 * 60 * 1000) {
							MainActivity.this.init();
							return;
						}
					}
				}

			}
		}

	}
}
