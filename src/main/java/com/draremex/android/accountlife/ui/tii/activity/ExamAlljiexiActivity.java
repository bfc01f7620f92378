/*
 * Shows the explanation for each question of a test paper or of a level, and plays a question's
 * video in a floating frame laid over the list row that requested it. initViews creates the video
 * player fragment, sizes it and puts it in that frame. initData reads the intent extras and starts
 * one of two background tasks; each loads the questions and their first do-records from the local
 * database, then installs the list adapter. playVideo stores the anchor row and its top margin,
 * and onScroll keeps the frame aligned with that anchor, hiding it once the row leaves the screen.
 * The orientation callbacks switch the frame between its fixed size at the saved margin and full
 * screen.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ExamJiexiAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamAlljiexiActivity extends BaseTitleActivityForVideo implements AbsListView.OnScrollListener, VideoPlayerFragment.PrepareListener , VideoPlayerFragment.PlaybackListener{

	/**
	 * Used by the background tasks to get the database controller and to build the adapter.
	 */
	private Context context;
	private RecordDBController recordDb;
	/**
	 * Replaced by whichever loading task runs; positions passed to playVideo index into this list.
	 */
	private List<Subject> subjects = new ArrayList<Subject>();
	/**
	 * Filled by the loading task, one first do-record per subject in the same order as subjects,
	 * so index i of both lists describes the same question.
	 */
	private List<DoRecord> records = new ArrayList<DoRecord>();
	/**
	 * Intent extras read in initData. The category "guanka" selects loading by level; courseId and
	 * passId default to -1 when absent.
	 */
	private String testPaperId;
	private String category;
	private int courseId;

	private int passId;
	@Bind(R.id.examall_jiexi_lv)
	ListView examall_jiexi_lv;

	@Bind(R.id.lookwrong_video)
	FrameLayout lookwrong_video;

	/**
	 * Same object as this; lets the inner tasks hand the activity to the adapter.
	 */
	private ExamAlljiexiActivity selfActivity;

	/**
	 * Set by the orientation callbacks: true in landscape full screen, false in portrait.
	 */
	private boolean fullScreen = false;

	/**
	 * Row view the video frame is pinned to. It stays null until the first playVideo, so onScroll
	 * does nothing before then.
	 */
	private View anchorView;
	/**
	 * -1 until playVideo stores the row position whose video is playing.
	 */
	private int playingPosition = -1;
	/**
	 * Filled in initViews. onScroll hides the frame once its margin comes within 100 px of this
	 * height.
	 */
	private int screenHeight = 0;
	/**
	 * Last top margin given to the frame, measured from the top of the visible window. Portrait
	 * restore and the know-video button reuse it.
	 */
	private int videoTopMargin = 0;
	/**
	 * Type for the next know-video click. It is the opposite of the video just started, so the
	 * button switches between the two videos of a question.
	 */
	private int videoType;
	/**
	 * Row view and position from the last playVideo call, reused when the know-video button
	 * switches video.
	 */
	private View selectedView;
	private int selectedPosition;

	/**
	 * 重载方法，实现创建Activity时调用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examalljiexi);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
	}

	@Override
	protected void initViews() {
		super.initViews();
		this.tb.hiddenArrow();
		this.tb.setLeftImageButton(R.drawable.close_w);
		this.tb.setTitle(R.string.qbjx_title);
		screenHeight = ScreenUtils.getScreenHeight(this);
		context = this;
		selfActivity = this;

		// The fragment is sized from the same dimension resources that onPortraitEntered uses to
		// restore the frame. This activity is its control, prepare and playback listener.
		videoFragment = new VideoPlayerFragment();
		videoFragment.setControlListener(this);
		int vWidth=getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		int vHeight=getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);

		videoFragment.setVideoWidth(vWidth);
		videoFragment.setVideoHeight(vHeight);
		videoFragment.setPrepareListener(this);
		videoFragment.setPlaybackListener(this);
		// The base class is told which frame and fragment it manages before the fragment is placed
		// into that frame.
		setVideoBoxView(lookwrong_video);
		setVideoFragment(videoFragment);
		getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, videoFragment).commit();
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		// The scroll listener is attached before loading. It has no effect until playVideo sets an
		// anchor.
		this.examall_jiexi_lv.setOnScrollListener(this);
		testPaperId = intent.getStringExtra("testPaperId");
		category = intent.getStringExtra("category");
		courseId=intent.getIntExtra("courseId",-1);
		passId=intent.getIntExtra("passId",-1);
		// Only the category "guanka" loads by passId and courseId; a null or any other category
		// loads by testPaperId.
		if (category != null && category.equals("guanka")) {
			new LoadPassSubjectsTask().execute();
		} else {
			new LoadTestPaperSubjectsTask().execute();
		}

	}

	/**
	 * Queries the level's subjects and their first do-records on a background thread, then builds
	 * the adapter on the main thread.
	 */
	class LoadPassSubjectsTask extends
			AsyncTask<Integer, Void, List<Subject>> {

		@Override
		protected List<Subject> doInBackground(Integer... params) {
			return queryInBackground(params);
		}

		@Override
		protected void onPostExecute(List<Subject> result) {
			showResult(result);
		}

		protected List<Subject> queryInBackground(Integer... params) {
			recordDb = RecordDBController.getInstance(context);
			subjects = recordDb.queryPassSubject(passId,courseId);
			// One record lookup per subject, appended in order, keeps records index-aligned with
			// subjects.
			for (int i = 0; i < subjects.size(); i++) {
				DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i)
						.getId());
				records.add(record);
			}

			return subjects;
		}

		/**
		 * Called from onPostExecute on the main thread. A null result leaves the list without an
		 * adapter.
		 */
		protected void showResult(List<Subject> result) {
			super.onPostExecute(result);
			if (result != null) {
				ExamJiexiAdapter adapter = new ExamJiexiAdapter(context, records,
						selfActivity);
				examall_jiexi_lv.setAdapter(adapter);
				adapter.setSubjects(subjects);

			}
		}

	}

	/**
	 * Same flow as the level task, but it queries by testPaperId and skips the record loop when
	 * the query returns null.
	 */
	class LoadTestPaperSubjectsTask extends
			AsyncTask<Integer, Void, List<Subject>> {

		@Override
		protected List<Subject> doInBackground(Integer... params) {
			return queryInBackground(params);
		}

		@Override
		protected void onPostExecute(List<Subject> result) {
			showResult(result);
		}

		protected List<Subject> queryInBackground(Integer... params) {
			recordDb = RecordDBController.getInstance(context);
			subjects = recordDb.querySubjectByTestPaper(testPaperId);
			if (subjects != null) {
				for (int i = 0; i < subjects.size(); i++) {
					DoRecord record = recordDb.queryFirstDoRecord(subjects.get(
							i).getId());
					records.add(record);
				}
			}
			return subjects;
		}

		protected void showResult(List<Subject> result) {
			super.onPostExecute(result);
			if (result != null) {
				ExamJiexiAdapter adapter = new ExamJiexiAdapter(context, records,
						selfActivity);
				examall_jiexi_lv.setAdapter(adapter);
				adapter.setSubjects(subjects);
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Acts only while the frame is visible and anchored to a row.
		if(anchorView!=null&&videoFragment!=null&&lookwrong_video.getVisibility()==View.VISIBLE){
			int[] location = new int[2];
			// The anchor's screen y minus the top of the visible frame gives the margin in the
			// layout's coordinates. For example, a row at screen y 400 under a bar ending at 50
			// gives a margin of 350.
			anchorView.getLocationOnScreen(location);
			int y = location[1];
			Rect anchorRect = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(anchorRect);
			int topMargin = y - anchorRect.top; // 通过锚点获取要显示的视频框的位置
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
			params.setMargins(0, topMargin, 0, 0);
			lookwrong_video.setLayoutParams(params);
			videoTopMargin=topMargin;

			// The player is reset and hidden when the anchor is more than 100 px above the screen,
			// or its margin is past screenHeight - 100 (1820 for a 1920 screen). Once the frame is
			// GONE, later scrolls leave it alone until playVideo shows it again.
			if(y<-100||topMargin>screenHeight-100){
				videoFragment.resetPlayer();
				lookwrong_video.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds fixed-size, horizontally centred params and shows the title bar and list again. It
	 * then reapplies the saved margin so the frame returns over its row.
	 */
	@Override
	protected void onPortraitEntered() {
		super.onPortraitEntered();
		fullScreen = false;
		int vWidth=getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		int vHeight=getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(vWidth, vHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		tb.setVisibility(View.VISIBLE);
		examall_jiexi_lv.setVisibility(View.VISIBLE);
		lookwrong_video.setLayoutParams(params);
		videoFragment.setFullScreen(false);
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
		params1.setMargins(0, videoTopMargin, 0, 0);
		lookwrong_video.setLayoutParams(params1);

	}

	/**
	 * Hides the title bar and list, makes the window full screen with no layout limits, and
	 * stretches the frame to the display. The fragment is given the display height plus 10.
	 */
	@Override
	protected void onLandscapeEntered() {
		super.onLandscapeEntered();
		fullScreen = true;
		tb.setVisibility(View.GONE);
		examall_jiexi_lv.setVisibility(View.GONE);
		// 设置全屏
		WindowManager.LayoutParams lp = getHostActivity().getWindow().getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getHostActivity().getWindow().setAttributes(lp);
		getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		int dWidth = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int dHeight = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dWidth, dHeight);
		lookwrong_video.setLayoutParams(params);
		videoFragment.setFullScreen(true);
		videoFragment.onVideoSizeChanged(dWidth, dHeight + 10);
	}

	@Override
	public void onFullScreenToggle() {
		super.onFullScreenToggle();
	}

	/**
	 * The prepare and playback callbacks are required by the listener interfaces and need no
	 * action here.
	 */
	@Override
	public void onVideoReady() {

	}

	/**
	 * Adding the visible frame top back to videoTopMargin rebuilds the screen y that playVideo
	 * subtracts it from: margin 350 plus top 50 gives y 400, which becomes margin 350 again.
	 * Because videoType was flipped by the last playVideo, this plays the other video of the same
	 * question.
	 */
	@Override
	public void onKnowVideoClick() {
		super.onKnowVideoClick();
		Rect frameRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frameRect);
		playVideo(videoTopMargin + frameRect.top, selectedView, selectedPosition, videoType);
	}

	/**
	 * y is the anchor's screen y. videotype 1 plays the question's video and any other value plays
	 * the knowledge video. The button text names the other video, and videoType stores that other
	 * type for the next click.
	 */
	public void playVideo(int y , View view , int position , int videotype){
		this.selectedView = view;
		this.selectedPosition = position;
		String videoUrl = "";
		String videoId = "";

		if(videotype==1){
			videoUrl = subjects.get(position).getVideourlforSubject();
			videoId = subjects.get(position).getVideoidforSubject();
			videoFragment.setKnowVideoText("知识点视频");
			this.videoType = 2;
		}else{
			videoUrl = subjects.get(position).getVideourlforKnowledge();
			videoId = subjects.get(position).getVideoidforKnowledge();
			videoFragment.setKnowVideoText("解析视频");
			this.videoType = 1;
		}

		// Resetting before loading the new URL stops whatever an earlier row was playing.
		videoFragment.resetPlayer(); //全都取消就好了
		playingPosition = position;
		lookwrong_video.setVisibility(View.VISIBLE);
		// 设置view的属性
		anchorView = view;
		Rect anchorRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(anchorRect);
		int topMargin = y - anchorRect.top; // 通过锚点获取要显示的视频框的位置
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
		params.setMargins(0, topMargin, 0, 0);
		lookwrong_video.setLayoutParams(params);
		videoTopMargin = topMargin;

		videoFragment.setVideoUrl(videoUrl, videoId);
		videoFragment.startPlayback();
	}

	@Override
	public void onPlayStart() {

	}

	@Override
	public void onPlayStop() {

	}
}
