/*
 * Lists the questions the user got wrong, each with its analysis and a shared video box that opens
 * over a row. initData reads the source from the intent and starts LoadErrorTask. The task picks
 * the wrong subjects off the main thread and fills subjects and records side by side, and
 * onPostExecute hands both to ErrorJiexiAdapter. playVideo takes a row's view, position and screen
 * y and places the box there; onScroll then moves the box with that row, and onKnowVideoClick
 * replays the same row with the other video type. Landscape makes the box fill the screen, and
 * portrait puts it back at the last top margin.
 */
package com.draremex.android.accountlife.ui.tii.activity;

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

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ErrorJiexiAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题解析: the wrongly answered questions of a pass (category "guanka" with courseId/passId), of
 * a paper ("paperid", homework and past papers) or of the exam just taken ("time", the subjects in
 * AppConstants.subjectList), each with its analysis; a video box floats over the row it was
 * started from, as in ExamAlljiexiActivity.
 */
public class ExamErrorjiexiActivity extends BaseTitleActivityForVideo implements AbsListView.OnScrollListener,
		VideoPlayerFragment.PrepareListener, VideoPlayerFragment.PlaybackListener {

	ListView examerror_lv;
	FrameLayout lookwrong_video;
	/**
	 * subjects and records are appended together, so records.get(i) is the first answer record of
	 * subjects.get(i).
	 */
	private List<Subject> subjects = new ArrayList<Subject>();
	private List<DoRecord> records = new ArrayList<DoRecord>();
	private String category;
	private String paperId;
	private int courseId;
	private int passId;
	/**
	 * The row view that the video box follows while scrolling, set by playVideo.
	 */
	private View anchorView;
	private int screenHeight;
	/**
	 * Top margin of the box below the visible window top. Portrait restore and video switching
	 * both reuse it.
	 */
	private int videoTopMargin = 0;
	/**
	 * The type the know-video button will play next, which is always the opposite of the type now
	 * playing.
	 */
	private int videoType;
	private View selectedView;
	private int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examerrorjiexi);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
	}

	@Override
	protected void initViews() {
		super.initViews();
		examerror_lv = (ListView) findViewById(R.id.examerror_lv);
		lookwrong_video = (FrameLayout) findViewById(R.id.lookwrong_video);
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.close_w);
		tb.setTitle("错题解析");
		// Screen height in pixels, used by onScroll to tell when the row has scrolled off the
		// bottom.
		screenHeight = ScreenUtils.getScreenHeight(this);
		videoFragment = new VideoPlayerFragment();
		videoFragment.setControlListener(this);
		videoFragment.setVideoWidth(getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width));
		videoFragment.setVideoHeight(getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height));
		videoFragment.setPrepareListener(this);
		videoFragment.setPlaybackListener(this);
		// The box and the fragment are registered with the base class before the fragment is put
		// into the box container.
		setVideoBoxView(lookwrong_video);
		setVideoFragment(videoFragment);
		getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, videoFragment).commit();
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		category = intent.getStringExtra("category");
		paperId = intent.getStringExtra("paperid");
		// -1 marks a missing courseId or passId; both are read only in the guanka case.
		courseId = intent.getIntExtra("courseId", -1);
		passId = intent.getIntExtra("passId", -1);
		examerror_lv.setOnScrollListener(this);
		// initData is expected to run once, because the task appends to subjects and records
		// without clearing them.
		new LoadErrorTask().execute();
	}

	/**
	 * A record counts as wrong when it exists and is not right (in an exam, not exam-right).
	 */
	private boolean isWrong(DoRecord record) {
		if (record == null) {
			return false;
		}
		// When the exam flag is set it takes precedence over isRight, so a record with isExamRight
		// false counts as wrong even if isRight is true.
		if (record.getIsExamRight() != null) {
			return !record.getIsExamRight();
		}
		return !record.getIsRight();
	}

	class LoadErrorTask extends AsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... params) {
			RecordDBController recordDb = RecordDBController.getInstance(ExamErrorjiexiActivity.this);
			List<Subject> all;
			// The subjects come from a pass when category is guanka, otherwise from a test paper
			// when paperid was given, otherwise from the exam just taken.
			if ("guanka".equals(category)) {
				all = recordDb.queryPassSubject(passId, courseId);
			} else if (paperId != null) {
				all = recordDb.querySubjectByTestPaper(paperId);
			} else {
				all = AppConstants.subjectList;
			}
			// A null source leaves both lists empty, and the adapter then shows no rows.
			if (all == null) {
				return null;
			}
			for (Subject subject : all) {
				// Outside the guanka flow, a paper looks up the record tied to that paper;
				// otherwise the subject's first record in general is used.
				DoRecord record = paperId != null && !"guanka".equals(category)
						? recordDb.queryFirstDoRecordForKhzy(subject.getId(), paperId)
						: recordDb.queryFirstDoRecord(subject.getId());
				// Null and right records are skipped, so only wrong answers are kept, in source
				// order.
				if (isWrong(record)) {
					subjects.add(subject);
					records.add(record);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The activity may have been closed while the query ran.
			if (isFinishing()) {
				return;
			}
			ErrorJiexiAdapter adapter = new ErrorJiexiAdapter(ExamErrorjiexiActivity.this, 1, subjects,
					ExamErrorjiexiActivity.this);
			examerror_lv.setAdapter(adapter);
			// The records are set after the adapter is attached, and they line up index by index
			// with subjects.
			adapter.setData(records);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Keeps the video box over the row that started it, and stops it once the row has left
		// the screen.
		if (anchorView != null && videoFragment != null && lookwrong_video.getVisibility() == View.VISIBLE) {
			int[] location = new int[2];
			anchorView.getLocationOnScreen(location);
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// The margin is the row's screen y minus the frame top. For example, a row at y 500
			// with frame.top 75 gives a margin of 425.
			int topMargin = location[1] - frame.top;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
			params.setMargins(0, topMargin, 0, 0);
			lookwrong_video.setLayoutParams(params);
			videoTopMargin = topMargin;
			// The box is hidden once the row is more than 100 px above the screen top or the
			// margin comes within 100 px of the screen bottom. resetPlayer stops playback first.
			if (location[1] < -100 || topMargin > screenHeight - 100) {
				videoFragment.resetPlayer();
				lookwrong_video.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onPortraitEntered() {
		super.onPortraitEntered();
		// Rebuilds the box at its fixed portrait size, centered horizontally, at the last stored
		// margin, so it returns over its row.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width),
				getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.setMargins(0, videoTopMargin, 0, 0);
		tb.setVisibility(View.VISIBLE);
		examerror_lv.setVisibility(View.VISIBLE);
		lookwrong_video.setLayoutParams(params);
		videoFragment.setFullScreen(false);
	}

	@Override
	protected void onLandscapeEntered() {
		super.onLandscapeEntered();
		tb.setVisibility(View.GONE);
		examerror_lv.setVisibility(View.GONE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The full-screen flags hide the status bar, so the box can cover the whole display.
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		lookwrong_video.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		videoFragment.setFullScreen(true);
		videoFragment.onVideoSizeChanged(width, height + 10);
	}

	@Override
	public void onKnowVideoClick() {
		// videoTopMargin + getTopOffset turns the stored margin back into the screen y that
		// playVideo expects.
		super.onKnowVideoClick();
		// Switches between the question's video and its knowledge point video.
		playVideo(videoTopMargin + getTopOffset(), selectedView, selectedPosition, videoType);
	}

	/**
	 * Returns the top of the window's visible frame in screen pixels; playVideo subtracts it and
	 * onKnowVideoClick adds it back.
	 */
	private int getTopOffset() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	/**
	 * Plays the question's own video (type 1) or its knowledge point video (type 2) of row
	 * position, with the box placed at screen y (the row's video box).
	 */
	public void playVideo(int y, View view, int position, int videotype) {
		selectedView = view;
		selectedPosition = position;
		Subject subject = subjects.get(position);
		String videoUrl;
		String videoId;
		// The button label and videoType are set to the other kind, so clicks toggle: playing type
		// 1 makes the next click play type 2, and the reverse.
		if (videotype == 1) {
			videoUrl = subject.getVideourlforSubject();
			videoId = subject.getVideoidforSubject();
			videoFragment.setKnowVideoText("知识点视频");
			videoType = 2;
		} else {
			videoUrl = subject.getVideourlforKnowledge();
			videoId = subject.getVideoidforKnowledge();
			videoFragment.setKnowVideoText("解析视频");
			videoType = 1;
		}
		// Any video already playing is reset before the box moves and gets its new source.
		videoFragment.resetPlayer();
		lookwrong_video.setVisibility(View.VISIBLE);
		anchorView = view;
		// For example, y 400 with a frame top of 75 places the box 325 px below the window top.
		int topMargin = y - getTopOffset();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
		params.setMargins(0, topMargin, 0, 0);
		lookwrong_video.setLayoutParams(params);
		videoTopMargin = topMargin;
		videoFragment.setVideoUrl(videoUrl, videoId);
		videoFragment.startPlayback();
	}

	@Override
	public void onVideoReady() {
	}

	@Override
	public void onPlayStart() {
	}

	@Override
	public void onPlayStop() {
	}
}
