/*
 * Plays the video of one knowledge point and lists its analyses, with buttons to start that
 * point's exam, share the video and move to the next point. The screen reads the shared
 * AppConfig.currentKnowPoint and the position pointIndex, taken from the launching intent, inside
 * KnowPointActivity.adapter. refreshContent fills the title, exam count, video source and analysis
 * list, and works out the next point. Next and previous navigation changes pointIndex and the
 * shared current point, then reloads through initBase. The examStarted flag decides whether the
 * activity reports RESULT_OK. On destroy it flags AppConfig.destroyed and queries the user's study
 * progress.
 */
package com.draremex.android.accountlife.activity;

import android.content.Context;
import android.content.Intent;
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

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.service.DownloadService;

import com.RenriRel.TiikuDataView;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.StudyProgress;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.util.AccountHelper;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.ShareHelper;
import com.draremex.android.accountlife.view.EnableScrollView;
import com.draremex.android.accountlife.view.TouchLayout;
import com.draremex.android.accountlife.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

public class VideoDetailActivity extends BaseVideoActivity implements VideoPlayerFragment.PreparedCallback,
		VideoPlayerFragment.FullScreenListener, EnableScrollView.ScrollToggleListener, VideoMask.OnMaskListener {
	/**
	 * These view fields are set by the view binder's bind and nulled by its unbind.
	 */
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
	@Bind(R.id.ll_video_root_box)
	LinearLayout ll_video_root_box;
	@Bind(R.id.ll_title_box)
	LinearLayout ll_title_box;

	private KnowledgePoint knowPoint;
	private int sourceIndex;
	/**
	 * Zero-based position of the current point in KnowPointActivity.adapter, read from the "d2"
	 * extra with a default of -1.
	 */
	private int pointIndex;
	/**
	 * Holds the point at pointIndex + 1, or null when the current point is the last;
	 * updateNextButton reads it to show or hide ll_next_know.
	 */
	private KnowledgePoint nextKnowPoint;
	/**
	 * When true, finishWithResult sets RESULT_OK. Both the exam button and onReady set it.
	 */
	private boolean examStarted;
	private String knowTitle;
	private DownloadManager downloadManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail);
		Logger.log("activity onCreate");
	}
	@Override
	protected void initData() {
		super.initData();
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
	/**
	 * Opens ExamDetailActivity for the current point's id and course, marking the call as a video
	 * exam and a repeat. The activity then finishes itself.
	 */
	@OnClick(R.id.tv_do_exam)
	public void tv_do_exam(View view) {
		MobclickAgent.onEvent(getActivity(), "click52");

		Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
		intent.putExtra("isVideo", true);
		intent.putExtra("isagain", true);
		intent.putExtra("knowledgePointId", AppConfig.currentKnowPoint.getObjectId());
		intent.putExtra("courseId", AppConfig.currentKnowPoint.getCourseId());
		// This must come before finishWithResult, which sets the result only while the flag is
		// true.
		examStarted = true;
		finishWithResult();
		jumpToIntentAndFinish(intent);
	}

	@Override
	protected void onVideoReady(VideoPlayerFragment videoPlayerFragment) {
		super.onVideoReady(videoFragment);
		videoFragment.setMaskListener(this);
		videoFragment.setFullScreenListener(this);
		videoFragment.setOnMaskListener(this);
		// Puts the supplied fragment into the _fl_video_box container and replaces any fragment
		// already there.
		getSupportFragmentManager().beginTransaction().replace(R.id._fl_video_box, videoPlayerFragment).commit();
	}

	/**
	 * Every key press logs the event. Only BACK sets the result first, and the key still goes to
	 * super so the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		MobclickAgent.onEvent(getActivity(), "click50");

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishWithResult();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Leaves the result unchanged when no exam was started.
	 */
	private void finishWithResult() {
		if (examStarted) {
			setResult(RESULT_OK);
		}
	}

	/**
	 * Sets up the screen: the share tip, the download manager, the two indexes from the intent,
	 * then the content. refreshContent dereferences AppConfig.currentKnowPoint without a check, so
	 * it must be set before this activity starts.
	 */
	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		updateShareTip();
		downloadManager = DownloadService.getDownloadManager(getActivity());
		sourceIndex = getIntent().getIntExtra("d1", -1);
		pointIndex = getIntent().getIntExtra("d2", -1);
		refreshContent();
		// Opens the guide screen on top with no transition animation when the data manager asks
		// for it.
		if (dataManager.shouldShowKnowPointGuide()) {
			jumpTo(KnowPointGuideActivity.class);
			getActivity().overridePendingTransition(0, 0);
		}
	}

	/**
	 * Only ever shows the tip; nothing here hides it again.
	 */
	private void updateShareTip() {
		if (ShareHelper.isShareEnabled(getActivity())) {
			share_tip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs after navigation. It does nothing without a current point, and it resets the player
	 * before refreshContent loads the new source.
	 */
	private void initBase() {
		if (AppConfig.currentKnowPoint != null) {
			videoFragment.resetPlayer();
			refreshContent();
		}
	}

	private void refreshContent() {
		// The label is the prefix followed by pointIndex + 1. For example, pointIndex 2 gives the
		// prefix, then "3 " and the content; the -1 default gives 0.
		knowTitle = "知识点" + (pointIndex + 1) + " " + AppConfig.currentKnowPoint.getContent();
		tv_know_title.setText(knowTitle);
		videoFragment.setVideoTitle(knowTitle);
		videoFragment.setPlayBackVisible(true);
		tv_do_exam.setText(getString(R.string.know_count, AppConfig.currentKnowPoint.getExamCount()));
		// A downloaded copy is preferred, with the local path and no AV file. Otherwise the remote
		// video file's URL and file object are used, and with neither the player gets a null
		// source.
		if (AppConfig.currentKnowPoint.getDownloadInfo() != null) {
			videoFragment.setVideoSource(AppConfig.currentKnowPoint.getDownloadInfo().getPath(),
			AppConfig.currentKnowPoint.getDownloadInfo().getObjectId());

			videoFragment.setAvFile(null);
		} else {
			if (AppConfig.currentKnowPoint.getVideoId() != null) {
				videoFragment.setVideoSource(AppConfig.currentKnowPoint.getVideoId().getUrl(),
						AppConfig.currentKnowPoint.getVideoId().getObjectId());

				videoFragment.setAvFile(AppConfig.currentKnowPoint.getVideoId());
			} else {
				videoFragment.setVideoSource(null, null);
			}
		}
		// Both lists are cleared first, so repeated refreshes replace the analyses instead of
		// stacking them. Points A, B and C then go to the list and to the player, each through a
		// different fragment method.
		ll_know_box.removeAllViews();
		videoFragment.clearKnowPoints();
		addAnalysisView(AppConfig.currentKnowPoint.getPointA(), AppConfig.currentKnowPoint.getPointAAnalyse());
		videoFragment.addKnowPoint(AppConfig.currentKnowPoint.getPointA(), AppConfig.currentKnowPoint.getPointAAnalyse());
		addAnalysisView(AppConfig.currentKnowPoint.getPointB(), AppConfig.currentKnowPoint.getPointBAnalyse());
		videoFragment.addKnowPointFromCache(AppConfig.currentKnowPoint.getPointB(), AppConfig.currentKnowPoint.getPointBAnalyse());
		addAnalysisView(AppConfig.currentKnowPoint.getPointC(), AppConfig.currentKnowPoint.getPointCAnalyse());
		videoFragment.addKnowPointLater(AppConfig.currentKnowPoint.getPointC(), AppConfig.currentKnowPoint.getPointCAnalyse());
		updateNextPoint();
	}

	@OnClick(R.id.ll_next_know)
	public void ll_next_know(View view) {
		MobclickAgent.onEvent(getActivity(), "click55");
		goToNextPoint();
	}

	/**
	 * The bounds check stops at the last item. With 5 items and pointIndex 4, 5 < 5 fails and
	 * nothing changes. Otherwise the shared current point moves forward and initBase reloads, and
	 * its refreshContent recomputes nextKnowPoint.
	 */
	private void goToNextPoint() {
		if (pointIndex + 1 < KnowPointActivity.adapter.getCount()) {
			pointIndex = pointIndex + 1;
			AppConfig.currentKnowPoint = KnowPointActivity.adapter.getKnowPoint(pointIndex);
			updateNextButton();
			initBase();
		}
	}

	/**
	 * Looks one position ahead in the adapter and stores null past the end, then updates the
	 * button to match.
	 */
	private void updateNextPoint() {
		if (pointIndex + 1 < KnowPointActivity.adapter.getCount()) {
			nextKnowPoint = KnowPointActivity.adapter.getKnowPoint(pointIndex + 1);
		} else {
			nextKnowPoint = null;
		}
		updateNextButton();
	}

	/**
	 * Hides the next-point row when there is no next point. Otherwise it shows the row with the
	 * next point's content in the next_know string.
	 */
	private void updateNextButton() {
		if (nextKnowPoint == null) {
			ll_next_know.setVisibility(View.GONE);
		} else {
			ll_next_know.setVisibility(View.VISIBLE);
			tv_next_know.setText(getString(R.string.next_know, nextKnowPoint.getContent()));
		}
	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dip at density
	 * 1.5 gives 4.5 + 0.5 = 5.
	 */
	public static int dipToPx(Context context, float dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * Inflates one analysis item and appends it to ll_know_box. An empty title or content hides
	 * that part instead of leaving it blank.
	 */
	private void addAnalysisView(String title, String content) {
		View itemView = View.inflate(getActivity(), R.layout.layout_know_point, null);
		TextView tv_know_parse_title = (TextView) itemView.findViewById(R.id.tv_know_parse_title);
		TiikuDataView tv_know_parse_content = (TiikuDataView) itemView.findViewById(R.id.tv_know_parse_content);
		tv_know_parse_content.setMovementMethod(LinkMovementMethod.getInstance());
		tv_know_parse_content.setIsNotChange(true);
		tv_know_parse_content.setIsNotChange(true);

		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Caps images at 0.833 of the display width. For example, a 1080 px wide display gives
		// (int) 899.64 = 899 px.
		tv_know_parse_content.setMaxImageWidth((int) (0.833 * width));
		tv_know_parse_content.setImageClickable(true);
		if (TextUtils.isEmpty(title)) {
			tv_know_parse_title.setVisibility(View.GONE);
		} else {
			tv_know_parse_title.setText(title);
		}
		if (TextUtils.isEmpty(content)) {
			tv_know_parse_content.setVisibility(View.GONE);
		} else {
			tv_know_parse_content.setText(content);
		}
		ll_know_box.addView(itemView);

	}

	/**
	 * Scroll toggle events from sl_root_box come back to disableScroll and enableScroll below.
	 */
	@Override
	protected void setListeners() {
		super.setListeners();
		sl_root_box.setOnTouchListener(new TouchListener(this));
		sl_root_box.setOnEventListener(this);
	}

	@Override
	protected void onPortraitLayout() {
		super.onPortraitLayout();
		// Restores the next-point row from nextKnowPoint, since landscape layout hides it
		// unconditionally.
		updateNextButton();
	}

	@Override
	protected void onLandscapeLayout() {
		super.onLandscapeLayout();
		ll_next_know.setVisibility(View.GONE);
	}

	@Override
	protected boolean needsVideo() {
		return true;
	}

	/**
	 * The progress query starts after super.onDestroy and finishes in the background after the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppConfig.destroyed = true;
		queryStudyProgress();
	}

	@Override
	protected boolean useRelativeLayout() {
		return false;
	}

	/**
	 * Runs only for a logged-in user, checked with checkLogin(false). It fetches the first
	 * StudyProgress record that matches the user and the current point's course, and
	 * StudyProgressCallback handles the result.
	 */
	private void queryStudyProgress() {
		if (checkLogin(false)) {
			AVQuery<StudyProgress> query = AVQuery.getQuery(StudyProgress.class);
			query.whereEqualTo("userId", User.getCurrentUser().getObjectId());
			query.whereEqualTo("courseId", AppConfig.currentKnowPoint.getCourseId());
			query.getFirstInBackground(new StudyProgressCallback(this));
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

	/**
	 * Creates a new progress record for the current user and point, with an ACL built for that
	 * user, and saves it in the background. The current user and current point are both
	 * dereferenced without checks.
	 */
	final void saveStudyProgress() {
		StudyProgress progress = new StudyProgress();
		progress.setUserId(User.getCurrentUser().getObjectId());
		progress.setCourseId(AppConfig.currentKnowPoint.getCourseId());
		progress.setChapterId(AppConfig.currentKnowPoint.getChapterId());
		progress.setKnowledgePointId(AppConfig.currentKnowPoint.getIndexId());
		progress.setACL(AccountHelper.buildAcl(User.getCurrentUser()));
		progress.saveInBackground(new SaveProgressCallback(this));
	}

	@Override
	public void onReady() {
		examStarted = true;
	}

	@OnClick(R.id.iv_share_video)
	public void iv_share_video(View view) {
		MobclickAgent.onEvent(getActivity(), "click51");
		ShareHelper.shareVideo(getActivity(), AppConfig.currentKnowPoint.getContent(), null);
		// Re-evaluates the tip after sharing, because sharing may change whether ShareHelper
		// reports sharing as enabled.
		updateShareTip();
	}

	/**
	 * The video mask calls this; it follows the same bounds-checked path as the next button.
	 */
	@Override
	public void onNextKnowPoint() {
		goToNextPoint();
	}

	/**
	 * Stops at the first item. From pointIndex 0, -1 >= 0 fails and nothing changes.
	 */
	private void goToPreviousPoint() {
		if (pointIndex - 1 >= 0) {
			pointIndex = pointIndex - 1;
			AppConfig.currentKnowPoint = KnowPointActivity.adapter.getKnowPoint(pointIndex);
			updateNextButton();
			initBase();
		}
	}

	@Override
	public void onPreviousKnowPoint() {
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

	/**
	 * Freezes sl_root_box scrolling while its toggle listener reports that scrolling should stop;
	 * enableScroll turns it back on.
	 */
	@Override
	public void disableScroll() {
		sl_root_box.setEnableScroll(false);
	}

	@Override
	public void enableScroll() {
		sl_root_box.setEnableScroll(true);
	}
}
