/*
 * Shows one knowledge point as a video player plus a title, an exam-count button and analysis
 * sections, and lets the user move between neighbouring points. registerReceivers reads the intent
 * extras and starts LoadKnowPointTask, which fetches the point by objectId in the background and,
 * back on the main thread, stores it in the static AppConfig.currentPoint and fills the UI. The
 * next button and swipes move the index d2 through KnowPointActivity.adapter, replace
 * AppConfig.currentPoint and repopulate the screen. Most handlers read AppConfig.currentPoint and
 * return early when it is null. Pressing back or starting an exam reports RESULT_OK when
 * examStarted is set.
 */
package com.draremex.android.accountlife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.service.DownloadService;

import com.RenriRel.TiikuDataView;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.StudyProgress;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.util.AccountHelper;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.ShareHelper;
import com.draremex.android.accountlife.util.ToastUtils;
import com.draremex.android.accountlife.view.EnableScrollView;
import com.draremex.android.accountlife.view.TouchLayout;
import com.draremex.android.accountlife.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

public class VideoDetail2Activity extends BaseVideoActivity
		implements VideoPlayerFragment.PreparedCallback,
		VideoPlayerFragment.FullScreenListener,
		EnableScrollView.ScrollToggleListener,
		VideoMask.OnMaskListener {
	/**
	 * Written on the background thread by LoadKnowPointTask; if a query throws, it keeps its
	 * previous value, which is null before any successful load.
	 */
	private KnowledgePoint loadedPoint;
	/**
	 * Point that follows d2 in the adapter, or null when d2 is the last index; controls whether
	 * the next button is shown.
	 */
	private KnowledgePoint nextPoint;
	private KnowledgePoint cachedPoint;
	/**
	 * Intent extra "d1", -1 when absent.
	 */
	private int d1;
	/**
	 * Position of the current point in KnowPointActivity.adapter, -1 when the extra is absent;
	 * from -1 the next step goes to index 0.
	 */
	private int d2;
	//返回时是否设置 RESULT_OK
	private boolean examStarted;
	private DownloadManager downloadManager;
	@Bind(R.id.tv_know_title)
	TextView tv_know_title;
	@Bind(R.id.tv_do_exam)
	TextView tv_do_exam;
	@Bind(R.id.tv_next_know)
	TextView tv_next_know;
	@Bind(R.id.share_tip)
	TextView share_tip;
	@Bind(R.id.sl_root_box)
	EnableScrollView sl_root_box;
	@Bind(R.id.ll_know_box)
	TouchLayout ll_know_box;
	@Bind(R.id.ll_next_know)
	LinearLayout ll_next_know;
	@Bind(R.id.ll_video_root_box)//视频模块播放区域盒子
	LinearLayout ll_video_root_box;
	@Bind(R.id.ll_title_box)
	LinearLayout ll_title_box;
	private String knowTitle;
	private String knowPointObjectId;

	/**
	 * examStarted is set and RESULT_OK applied before the jump, since the jump finishes this
	 * screen.
	 */
	@OnClick(R.id.tv_do_exam)
	public void tv_do_exam(View view) {
		MobclickAgent.onEvent(getActivity2(), "click52");
		// AppConfig.currentPoint stays null until the load task succeeds, so there is no exam to
		// open yet.
		if (AppConfig.currentPoint == null) {
			return;
		}
		Intent intent = new Intent(getActivity2(), ExamDetailActivity.class);
		intent.putExtra("isVideo", true);
		intent.putExtra("isagain", true);
		intent.putExtra("knowledgePointId", AppConfig.currentPoint.getObjectId());
		intent.putExtra("courseId", AppConfig.currentPoint.getCourseId());
		examStarted = true;
		finishWithResult();
		jumpToIntentAndFinish(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail2);
		Logger.log("activity onCreate");

	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.log("activity onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.log("activity onPause");
	}

	@Override
	protected void onVideoReady(VideoPlayerFragment fragment) {
		super.onVideoReady(fragment);
		// Listeners are set before the fragment is attached, so its prepared, full-screen and mask
		// callbacks reach this activity.
		fragment.setPreparedCallback(this);
		fragment.setFullScreenListener(this);
		fragment.setMaskListener(this);
		// replace swaps out any fragment already held in the video container.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id._fl_video_box, fragment)
				.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The analytics event is sent for every key, not only back.
		MobclickAgent.onEvent(getActivity2(), "click50");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only sets the result; the super call below then handles back as usual, so the result
			// is in place before the screen closes.
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void finishWithResult() {
		if (examStarted) {
			// When examStarted is false, the result is left unchanged.
			setResult(RESULT_OK);
		}
	}

	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		// Called first so the tip's visibility is set before the point starts loading.
		showShareTip();
		downloadManager = DownloadService.getDownloadManager(getActivity2());

		d1 = getIntent().getIntExtra("d1", -1);
		d2 = getIntent().getIntExtra("d2", -1);
		knowPointObjectId = getIntent().getStringExtra("objectId");
		// Runs asynchronously; the views are filled later in onPostExecute on the main thread.
		new LoadKnowPointTask().execute();
		if (dataManager.shouldShowGuide()) {
			jumpTo(KnowPointGuideActivity.class);
			// Passing 0, 0 turns off the transition animation for the guide screen opened above
			// this one.
			getActivity2().overridePendingTransition(0, 0);
		}
	}

	/**
	 * 显示分享提示
	 */
	private void showShareTip() {
		if (ShareHelper.shouldShowTip(getActivity2())) {
			share_tip.setVisibility(View.VISIBLE);
		}
	}

	private void initBase() {
		if (AppConfig.currentPoint == null) {
			return;
		}
		// The player is reset before populateKnowledgePoint hands it the new point's source.
		videoFragment.resetPlayer();
		populateKnowledgePoint();
	}

	/**
	 * Requires a non-null AppConfig.currentPoint; initBase and onPostExecute both check for that
	 * before calling.
	 */
	private void populateKnowledgePoint() {
		//设置知识点标题
		knowTitle = "知识点 " + AppConfig.currentPoint.getContent();
		tv_know_title.setText(knowTitle);
		//影院模式的标题
		videoFragment.setVideoTitle(knowTitle);
		videoFragment.setPlayBackVisible(true);
		//设置考试次数
		tv_do_exam.setText(getString(R.string.know_count, AppConfig.currentPoint.getExamCount()));
		//添加视频
		if (AppConfig.currentPoint.getDownloadInfo() != null) {
			videoFragment.setVideoSource(AppConfig.currentPoint.getDownloadInfo().getPath(), AppConfig.currentPoint.getDownloadInfo().getObjectId());
			videoFragment.setAvFile(null);
		} else if (AppConfig.currentPoint.getVideoId() != null) {
			videoFragment.setVideoSource(AppConfig.currentPoint.getVideoId().getUrl(), AppConfig.currentPoint.getVideoId().getObjectId());
			videoFragment.setAvFile(AppConfig.currentPoint.getVideoId());
		} else {
			videoFragment.setVideoSource(null, null);
		}

		//添加知识点
		ll_know_box.removeAllViews();
		videoFragment.clearKnowPoints();
		addKnowPointView(AppConfig.currentPoint.getPointA(), AppConfig.currentPoint.getPointAAnalyse());
		videoFragment.addKnowPoint(AppConfig.currentPoint.getPointA(), AppConfig.currentPoint.getPointAAnalyse());
		addKnowPointView(AppConfig.currentPoint.getPointB(), AppConfig.currentPoint.getPointBAnalyse());
		videoFragment.addKnowPointFromCache(AppConfig.currentPoint.getPointB(), AppConfig.currentPoint.getPointBAnalyse());
		addKnowPointView(AppConfig.currentPoint.getPointC(), AppConfig.currentPoint.getPointCAnalyse());
		videoFragment.addKnowPointLater(AppConfig.currentPoint.getPointC(), AppConfig.currentPoint.getPointCAnalyse());
	}

	@OnClick(R.id.ll_next_know)
	public void ll_next_know(View view) {
		MobclickAgent.onEvent(getActivity2(), "click55");
		goToNextPoint();
	}

	/**
	 * 加载下一个知识点
	 */
	private void goToNextPoint() {
		// Example: with d2 = 2 and 5 points, index 3 is valid and becomes current; with d2 = 4,
		// index 5 is out of range and nothing changes.
		int index = d2 + 1;
		if (index < KnowPointActivity.adapter.getCount()) {
			d2 = index;
			AppConfig.currentPoint = KnowPointActivity.adapter.getPoint(d2);
			updateNextPoint();
			initBase();
		}
	}

	/**
	 * 更新下一个知识点按钮
	 */
	private void updateNextPoint() {
		int index = d2 + 1;
		// Runs after d2 has moved, so the button previews the point after the new current one.
		if (index < KnowPointActivity.adapter.getCount()) {
			nextPoint = KnowPointActivity.adapter.getPoint(index);
		} else {
			nextPoint = null;
		}
		updateNextButton();
	}

	private void updateNextButton() {
		// Also called when returning to portrait, since landscape hides the button regardless of
		// nextPoint.
		if (nextPoint == null) {
			ll_next_know.setVisibility(View.GONE);
		} else {
			ll_next_know.setVisibility(View.VISIBLE);
			tv_next_know.setText(getString(R.string.next_know, nextPoint.getContent()));
		}
	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel for positive values: 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dp * scale + 0.5f);
	}

	private void addKnowPointView(String point, String parse) {
		View view = View.inflate(getActivity2(), R.layout.layout_know_point, null);
		TextView tv_know_parse_title = (TextView) view.findViewById(R.id.tv_know_parse_title);
		TiikuDataView tv_know_parse_content = (TiikuDataView) view.findViewById(R.id.tv_know_parse_content);
		tv_know_parse_content.setMovementMethod(LinkMovementMethod.getInstance());
		tv_know_parse_content.setIsNotChange(true);
		tv_know_parse_content.setIsNotChange(true);
		WindowManager wm1 = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int width1 = wm1.getDefaultDisplay().getWidth();
		// Images are capped at 83.3% of the display width: 1080px gives 899.64, truncated to 899.
		tv_know_parse_content.setMaxImageWidth((int) (width1 * 0.833));
		tv_know_parse_content.setImageClickable(true);
		// An empty title or analysis hides its view instead of leaving a blank line.
		if (TextUtils.isEmpty(point)) {
			tv_know_parse_title.setVisibility(View.GONE);
		} else {
			tv_know_parse_title.setText(point);
		}
		if (TextUtils.isEmpty(parse)) {
			tv_know_parse_content.setVisibility(View.GONE);
		} else {
			tv_know_parse_content.setText(parse);
		}
		ll_know_box.addView(view);
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		// Returning false leaves every touch to the scroll view's own handling.
		sl_root_box.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// This activity receives the scroll view's toggle callbacks, which switch scrolling off
		// and on below.
		sl_root_box.setOnEventListener(this);

	}

	@Override
	protected void onPortraitLayout() {
		super.onPortraitLayout();
		updateNextButton();
	}

	@Override
	protected void onLandscapeLayout() {
		super.onLandscapeLayout();
		// Landscape always hides the next button; portrait restores it from nextPoint.
		ll_next_know.setVisibility(View.GONE);
	}

	@Override
	protected boolean needsVideo() {
		return true;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected boolean useRelativeLayout() {
		return false;
	}

	@OnClick(R.id.iv_share_video)
	public void iv_share_video(View view) {
		MobclickAgent.onEvent(getActivity2(),"click51");
		if (AppConfig.currentPoint == null) {
			return;
		}
		//分享
		ShareHelper.share(getActivity2(), AppConfig.currentPoint.getContent(), null);
		// Rechecks ShareHelper.shouldShowTip after sharing; this can only make the tip visible,
		// never hide it.
		showShareTip();
	}

	@Override
	public void onReady() {
		// Once this callback fires, leaving the screen reports RESULT_OK, just as starting an exam
		// does.
		examStarted = true;
	}

	/**
	 * Needs a logged-in user and a non-null current point. The record stores the point's indexId,
	 * not its objectId, under knowledgePointId, and is saved in the background with an ACL built
	 * for the current user.
	 */
	final void saveStudyProgress() {
		StudyProgress progress = new StudyProgress();
		progress.setUserId(User.getCurrentUser().getObjectId());
		progress.setCourseId(AppConfig.currentPoint.getCourseId());
		progress.setChapterId(AppConfig.currentPoint.getChapterId());
		progress.setKnowledgePointId(AppConfig.currentPoint.getIndexId());
		progress.setACL(AccountHelper.createAcl(User.getCurrentUser()));
		progress.saveInBackground(new SaveCallback() {
			@Override
			public void done(AVException e) {
			}
		});
	}

	private void loadStudyProgress() {
		// The query runs only when checkLogin(false) returns true.
		if (checkLogin(false)) {
			AVQuery<StudyProgress> query = AVQuery.getQuery(StudyProgress.class);
			query.whereEqualTo("userId", User.getCurrentUser().getObjectId());
			query.whereEqualTo("courseId", AppConfig.currentPoint.getCourseId());
			query.getFirstInBackground(new GetCallback<StudyProgress>() {
				@Override
				public void done(StudyProgress progress, AVException e) {
				}
			});
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		Logger.log("fragment activity onSaveInstanceState");
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.log("activity onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onSwipeNext() {
		goToNextPoint();
	}

	private void goToPreviousPoint() {
		// Example: from d2 = 0, index -1 fails the check, so the first point stays current.
		int index = d2 - 1;
		if (index >= 0) {
			d2 = index;
			AppConfig.currentPoint = KnowPointActivity.adapter.getPoint(d2);
			// After moving back, the old current point becomes the next one, so the button is
			// refreshed.
			updateNextPoint();
			initBase();
		}
	}

	@Override
	public void onSwipePrevious() {
		goToPreviousPoint();
	}

	@Override
	public void onFullScreenEnter() {

	}

	@Override
	public void onFullScreenExit() {

	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void disableScrolling() {
		sl_root_box.setEnableScroll(false);
	}

	@Override
	public void enableScrolling() {
		sl_root_box.setEnableScroll(true);
	}

	/**
	 * 查询知识点
	 */
	class LoadKnowPointTask extends AsyncTask<Integer, Void, KnowledgePoint> {

		@Override
		protected KnowledgePoint doInBackground(Integer... params) {
			try {
				AVQuery<KnowledgePoint> query = (AVQuery<KnowledgePoint>) KnowledgePoint.getQuery(KnowledgePoint.class);
				// Tries the network first and falls back to the cached result when the network
				// request fails.
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				query.whereEqualTo("objectId", knowPointObjectId);
				// getFirst blocks, which is acceptable here because doInBackground runs off the
				// main thread.
				loadedPoint = query.getFirst();
			} catch (AVException e) {
				e.printStackTrace();
			}
			return loadedPoint;
		}

		@Override
		protected void onPostExecute(KnowledgePoint knowledgePoints) {
			super.onPostExecute(knowledgePoints);
			// The result is stored even when null, so after a failed first load the null guards in
			// the click handlers skip their work.
			AppConfig.currentPoint = knowledgePoints;
			if (knowledgePoints == null) {
				ToastUtils.show(getActivity2(), "暂无网络,请检查网络或稍后重试", Toast.LENGTH_SHORT);
			} else {
				populateKnowledgePoint();
			}
		}
	}
}
