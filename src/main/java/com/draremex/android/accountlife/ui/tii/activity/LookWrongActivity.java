/*
 * Shows the stored wrong-answer records of one chapter in a list and plays a video for a chosen
 * item in a frame that follows that item while the list scrolls. onCreate builds the
 * VideoPlayerFragment and puts it in the video frame; initData reads the chapter id and starts
 * LoadWrongTask, which loads the records and their subjects off the main thread and hands both to
 * the adapter. playVideo and removeRecord are public entry points taking list positions, and the
 * adapter receives a reference to this activity. Orientation callbacks switch between an inline
 * box and full-window playback, restoring the last tracked position on return to portrait.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ExamErrorJiexiAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本
 *
 */
public class LookWrongActivity extends BaseTitleActivityForVideo implements AbsListView.OnScrollListener,VideoPlayerFragment.PrepareListener, VideoPlayerFragment.PlaybackListener {

	@Bind(R.id.lookwrong_lv)
	 ListView lookwrong_lv;
	@Bind(R.id.lookwrong_video)
	FrameLayout lookwrong_video;
	 /**
	  * activityRef and context both point at this activity once onCreate has run; LoadWrongTask
	  * passes them to the adapter.
	  */
	 LookWrongActivity activityRef;
	 Context context;
	 private RecordDBController dbController;
	 ExamErrorJiexiAdapter adapter;
	 private View anchorView;
	 private int screenHeight;//屏幕高度
	 /**
	  * scrollOffset keeps the last top margin computed in onScroll so onPortraitEntered can put
	  * the frame back there.
	  */
	 private int initialOffset =0;
	 private int scrollOffset = 0;
	 /**
	  * subjects is appended in the same order as doRecords, so index i of one matches index i of
	  * the other; playVideo reads subjects and removeRecord reads doRecords with the same
	  * position.
	  */
	 private List<DoRecord> doRecords = new ArrayList<DoRecord>();
	 private List<Subject> subjects = new ArrayList<Subject>();
	 /**
	  * The adapter is built with analysisType, and playVideo compares its type argument with
	  * knowledgeType.
	  */
	 final int knowledgeType = 1;
	 final int analysisType = 2;
	 /**
	  * itemView, position and videoType remember the last playVideo call so onKnowVideoClick can
	  * replay that item; videoType is stored as the opposite of the kind just played.
	  */
	 private View itemView;
	 private int position;
	 private int videoType;
	private boolean fullScreen = false;
	/**
	 * -1 means nothing has been played yet; removeRecord compares a deleted position against it.
	 */
	private int playingPosition = -1;

	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lookwrong);
		
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		screenHeight = ScreenUtils.getScreenHeight((Context) this);//屏幕高度
		context = this;
		activityRef = this;

		// The fragment is sized from the exam_ac_sp dimensions, uses this activity as its control,
		// prepare and playback listener, and is registered with the base class before it is
		// committed into lookwrong_video.
		videoFragment = new VideoPlayerFragment();
		videoFragment.setControlListener(this);
		videoFragment.setHasKnowPoints(true);
		int width = getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_width);
		int height = getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_height);
		videoFragment.setVideoWidth(width);
		videoFragment.setVideoHeight(height);
		videoFragment.setPrepareListener(this);
		videoFragment.setPlaybackListener(this);
		setVideoBoxView(lookwrong_video);
		setVideoFragment(videoFragment);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.lookwrong_video, videoFragment).commit();
	}
	 @Override
	protected void initData() {
		super.initData();
		tb.setTitle(R.string.lookwrong_title);
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		Intent intent = getIntent();
		lookwrong_lv.setOnScrollListener(this);
		// getStringExtra returns null when the extra is absent, and the value goes straight to the
		// chapter query.
		chapterId = intent.getStringExtra("chapterid");
		// The lists fill asynchronously, so playVideo and removeRecord only find entries after
		// onPostExecute has run.
		new LoadWrongTask().execute();
	}
	 private String chapterId;
	 class LoadWrongTask extends AsyncTask<Integer ,Integer , List<DoRecord>>{

		@Override
		protected List<DoRecord> doInBackground(Integer... params) {
			// For each record, the subject is looked up by the record's subject object id and
			// appended, keeping subjects aligned with doRecords.
			dbController = RecordDBController.getInstance(LookWrongActivity.this);
			doRecords = dbController.queryDoRecordsByChapter(chapterId);
			for (int i = 0; i < doRecords.size(); i++) {
				Subject subject = new Subject();
				subject = dbController.querySubjecetById(doRecords.get(i).getSubjectobjectid());
				subjects.add(subject);
			}
			return doRecords;
		}

		@Override
		protected void onPostExecute(List<DoRecord> result) {
			super.onPostExecute(result);
			// With a null result no adapter is created, and adapter stays null.
			if (result != null) {
				adapter = new ExamErrorJiexiAdapter(context,
						analysisType, activityRef, subjects);
				lookwrong_lv.setAdapter(adapter);
				adapter.setDoRecords(doRecords);
			}
		}
	 }
	 
	 /**
	  * 滑动列表 更新视频Y坐标
	  */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		// Acts only after playVideo has set an anchor and while the frame is visible.
		if (anchorView != null && videoFragment != null && lookwrong_video.getVisibility() == View.VISIBLE) {
			int[] location = new int[2];
			// The anchor's screen y minus the status bar height (the top of the visible display
			// frame) becomes the frame's top margin; for example, y 500 with a 60 px bar gives a
			// margin of 440.
			anchorView.getLocationOnScreen(location);
			int y = location[1];
			
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			int statusBarHeight = frame.top;
			int totalOffset = y - statusBarHeight;
				
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
            params.setMargins(0, totalOffset, 0, 0);
            lookwrong_video.setLayoutParams(params);
            
            scrollOffset = totalOffset;
            
			// Once the anchor is more than 100 px above the screen top, or the margin comes within
			// 100 px of screenHeight (above 1820 on a 1920 px screen), the player is reset and
			// hidden, and onScroll stops moving it until playVideo shows it again.
			if (y < -100 || totalOffset > screenHeight - 100) {//【这里判断了下滑的距离】
				videoFragment.resetPlayer();
				lookwrong_video.setVisibility(View.GONE);
			}
		}
	}
	
	public void removeRecord(int position){
		// A deleted item that is currently playing stops and hides the player first.
		if (playingPosition == position) {
			videoFragment.resetPlayer();
			lookwrong_video.setVisibility(View.GONE);
		}
		dbController = RecordDBController.getInstance(context);
		// The stored record is deleted by the subject object id of the record at that position.
		dbController.deleteDoRecord(doRecords.get(position).getSubjectobjectid());
		adapter.notifyDataSetChanged();
		// When the adapter reports no rows, the activity returns result code 1 and closes.
		if (adapter.getCount() < 1) {
			setResult(1);
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back in portrait sets result 2 before the default handling; in full screen only the
			// default handling runs.
			if (fullScreen) {
			keyDown = super.onKeyDown(keyCode, event);
			}else {			
			setResult(2);
			keyDown = super.onKeyDown(keyCode, event);
			}
		}else {
			keyDown = super.onKeyDown(keyCode, event);
		}
		return keyDown;
	}
	@Override
	protected void onPortraitEntered() {
		super.onPortraitEntered();
		fullScreen = false;
		// Rebuilds the inline box at the fixed dimensions, centred horizontally, and shows the
		// title bar and list again.
		int width = getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_width);
		int height = getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_height);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		tb.setVisibility(View.VISIBLE);
		lookwrong_lv.setVisibility(View.VISIBLE);
		lookwrong_video.setLayoutParams(layoutParams);
		videoFragment.setFullScreen(false);
		 // Reapplies the last scroll margin so the player returns to the item it was tracking.
		 RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        params.setMargins(0, scrollOffset, 0, 0);//【位置坐标还原】
        lookwrong_video.setLayoutParams(params);
	}
	@Override
	protected void onLandscapeEntered() {
		super.onLandscapeEntered();
		fullScreen = true;
		tb.setVisibility(View.GONE);
		lookwrong_lv.setVisibility(View.GONE);
		// Adds the fullscreen and no-limits window flags, then sizes the frame to the display's
		// width and height.
		WindowManager.LayoutParams attributes = getHostActivity().getWindow().getAttributes();
		attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getHostActivity().getWindow().setAttributes(attributes);
		getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		
		int width = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int height = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		lookwrong_video.setLayoutParams(layoutParams);
		videoFragment.setFullScreen(true);
		// The fragment is told a height 10 px larger than the frame's.
		videoFragment.onVideoSizeChanged(width, height + 10);
	}
	@Override
	public void onFullScreenToggle() {
		super.onFullScreenToggle();
	}
	@Override
	public void onKnowVideoClick() {
		super.onKnowVideoClick();		
		// Replays the remembered item with the remembered opposite kind at the item's current
		// screen y; playVideo must already have run, because itemView starts out null.
		int[] location = new int[2];
		itemView.getLocationOnScreen(location);
		playVideo(location[1],itemView,position,videoType);
	}
	@Override
	public void onVideoReady() {
	}
	 /**
	  * 播放知识点或解析视频，并把播放器移到对应条目的位置
	  */
	public void playVideo(int offset,View itemView,int position,int videotype){
		this.itemView = itemView;
		this.position = position;
		String path = "";
		String videoId = "";
		// knowledgeType picks the subject's ...forSubject url and id; any other value picks the
		// ...forKnowledge pair, and videoType becomes the other constant.
		if (videotype == knowledgeType) {
			path = subjects.get(position).getVideourlforSubject();
			videoId = subjects.get(position).getVideoidforSubject();
			videoFragment.setKnowVideoText("知识点视频");
			videoType = analysisType;
		}else {
			path = subjects.get(position).getVideourlforKnowledge();
			videoId = subjects.get(position).getVideoidforKnowledge();
			videoFragment.setKnowVideoText("解析视频");
			videoType = knowledgeType;
		}
		// The player is reset before the new url is set, and the anchor is recorded so onScroll
		// can follow this item.
		videoFragment.resetPlayer();
		playingPosition = position;
		lookwrong_video.setVisibility(View.VISIBLE);
		anchorView = itemView;
		
		// The margin is computed as in onScroll, but from the offset argument instead of the
		// anchor's current position.
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int totalOffset = offset - statusBarHeight;
		
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
         params.setMargins(0, totalOffset, 0, 0);
         lookwrong_video.setLayoutParams(params);
         
         videoFragment.setVideoUrl(path, videoId);
         videoFragment.startPlayback();
	}
	@Override
	public void onPlayStart() {
	}
	@Override
	public void onPlayStop() {
	}
}
