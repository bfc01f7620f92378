/*
 * Lists the subjects collected for one chapter and plays a video in a frame placed over the chosen
 * row. A background task reads the chapter's collections from the local record database, then each
 * one's subject and that subject's first answer record, and builds the adapter on the main thread.
 * playVideo and deleteCollection take a row position. While the list scrolls, the video frame's
 * top margin follows its row, and the frame is hidden once the row leaves the screen. Landscape
 * stretches the frame to the full display; portrait restores its normal size at the last tracked
 * offset.
 */
package com.draremex.android.accountlife.ui.common;

import android.content.Context;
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
import com.draremex.android.accountlife.adapter.CollectionLookAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.domain.Collection;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看收藏
 */

public class LookCollectionActivity extends BaseTitleActivityForVideo implements AbsListView.OnScrollListener,
		VideoPlayerFragment.PrepareListener, VideoPlayerFragment.PlaybackListener {
	@Bind(R.id.lookcollection_lv)
	ListView lookcollection_lv;
	@Bind(R.id.lookwrong_video)
	FrameLayout lookwrong_video;
	
	
	private String chapterId;

	/**
	 * The three lists are parallel: loadData appends in order, so index i of subjects and records
	 * belongs to collection i, and row positions index into them directly.
	 */
	private List<Collection> collections = new ArrayList<Collection>();
	private List<Subject> subjects = new ArrayList<Subject>();
	private List<DoRecord> records = new ArrayList<DoRecord>();

	CollectionLookAdapter adapter;

	private RecordDBController dbController;

	Context context;
	
	LookCollectionActivity activity;

	/**
	 * Type to use on the next onKnowVideoClick. playVideo stores the opposite of the type it just
	 * played, so repeated clicks alternate between the two videos of a row.
	 */
	private int videoType;
	//知识点视频
	final int typeKnowledgePoint = 1;
	//解析视频
	final int typeAnalysis = 2;

	//播放当前播放的位置
	private int playingPosition = -1;

	/**
	 * True while in landscape. Back in that state skips setting result code 2.
	 */
	private boolean fullScreen = false;

	//被点击的视频宿主
	private View anchorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_lookcollection);
		this.context = this;

		this.activity = this;

		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Read in onScroll to hide the video once its row nears the bottom of the screen.
		screenHeight = ScreenUtils.getScreenHeight((Context) this);

		videoFragment = new VideoPlayerFragment();

		videoFragment.setControlListener(this);
		//视频获取横向尺寸
		int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		//视频纵向尺寸
		int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
		videoFragment.setVideoWidth(videoWidth);
		videoFragment.setVideoHeight(videoHeight);
		videoFragment.setPrepareListener(this);
		videoFragment.setPlaybackListener(this);
		setVideoBoxView(lookwrong_video);
		setVideoFragment(videoFragment);

		getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, videoFragment).commit();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		tb.setTitle(R.string.lookwrong_title);
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		// Read before the load task starts, because loadData queries collections by this id.
		chapterId = getIntent().getStringExtra("chapterid");
		lookcollection_lv.setOnScrollListener(this);
		// 查询本章节的收藏记录
		new LoadCollectionsTask().execute();
	}

	class LoadCollectionsTask extends AsyncTask<Integer, Void, List<Subject>> {

		@Override
		protected void onPostExecute(List<Subject> result) {
			super.onPostExecute(result);
			// result is always the subjects field, which is never null. The adapter therefore gets
			// built whenever loading finishes, even with no rows. The records list goes to the
			// constructor and subjects through setData.
			if (result != null) {
				// 绑定数据
				adapter = new CollectionLookAdapter(
						LookCollectionActivity.this.context, 2,
						LookCollectionActivity.this.activity, records);
				lookcollection_lv.setAdapter(adapter);
				adapter.setData(result);
			}
		}

		@Override
		protected List<Subject> doInBackground(Integer... args) {
			return loadData(args);
		}

		protected List<Subject> loadData(Integer... args) {
			// Runs on the worker thread. For 3 collections it makes 3 subject lookups and then 3
			// first-record lookups. If the collection query returns null, nothing is added and an
			// empty subjects list is returned.
			dbController = RecordDBController.getInstance(LookCollectionActivity.this);
			collections = dbController.queryCollectionsByChapter(chapterId);
			if (collections != null) {
				for (int i = 0; i < collections.size(); i++) {
					Subject subject = dbController.querySubjecetById(collections
							.get(i).getSubjectobjectid());
					subjects.add(subject);
				}
				for (int i = 0; i < subjects.size(); i++) {
					// 根据题目id查询第一条答题记录
					DoRecord doRecord = dbController.queryFirstDoRecord(subjects.get(i)
							.getId());
					records.add(doRecord);
				}
			}

			return subjects;
		}

	}

	private int screenHeight = 0;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	private int savedTop = 0;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Tracks the frame only while a row has been chosen and the frame is visible. The frame's
		// top margin is set to the row's screen y minus the top of the visible frame: a row at
		// y=400 with a frame top of 50 gives a margin of 350. That value is kept in savedTop so
		// rotation and onKnowVideoClick can restore it.
		if (anchorView != null && videoFragment != null && lookwrong_video.getVisibility() == View.VISIBLE) {
			int[] location = new int[2];
			anchorView.getLocationOnScreen(location);
			int top = location[1];

			Rect outRect = new Rect(); 
			this.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

			int videoTop = top - outRect.top;

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)lookwrong_video.getLayoutParams();
			layoutParams.setMargins(0, videoTop, 0, 0);
			lookwrong_video.setLayoutParams(layoutParams);
			savedTop = videoTop;

			// The row counts as gone once it is more than 100 px above the screen, or its offset
			// is within 100 px of the screen height. Playback is then reset and the frame hidden,
			// and the visibility check stops further tracking until the next playVideo.
			if (top < -100 || videoTop > screenHeight - 100) {
				videoFragment.resetPlayer();
				lookwrong_video.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * id is a row position. If that row is playing, playback is reset and the frame hidden first.
	 * The database record is then deleted by the collection's subject object id, and the adapter
	 * is told to redraw.
	 */
	public void deleteCollection(int id) {
		if (playingPosition == id) {
			videoFragment.resetPlayer();
			lookwrong_video.setVisibility(View.GONE);
		}
		dbController = RecordDBController.getInstance(context);
		Collection collection = collections.get(id);

		// 删除一条收藏记录
		dbController.deleteCollection(collection.getSubjectobjectid());

		// 通知更新UI
		adapter.notifyDataSetChanged();

		// Once the adapter reports no rows, result code 1 goes back to the caller and the screen
		// closes.
		if (adapter.getCount() < 1) {
			setResult(1);
			this.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;

		// Back in portrait sets result code 2 before the base handling runs. In landscape, and for
		// other keys, the base class decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fullScreen) {
				ret = super.onKeyDown(keyCode, event);
			} else {
				setResult(2);
				ret = super.onKeyDown(keyCode, event);
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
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
	
	private View selectedView;
	private int selectedPosition;
	
	/**
	 * top is the row's y on screen. Type 1 plays the subject video labelled 知识点视频; any other type
	 * plays the knowledge video labelled 解析视频. The chosen view and position are stored so
	 * onKnowVideoClick can replay the same row.
	 */
	public void playVideo(int top, View view, int position, int type) {

		selectedView = view;
		selectedPosition = position;
		String playUrl = null;
		String videoId = null;
		if (type == 1) {
			playUrl = this.subjects.get(position).getVideourlforSubject();
			videoFragment.setKnowVideoText("知识点视频");
			videoId = this.subjects.get(position).getVideoidforSubject();
			videoType = 2;
		} else {
			playUrl = this.subjects.get(position).getVideourlforKnowledge();
			videoId = this.subjects.get(position).getVideoidforKnowledge();
			videoFragment.setKnowVideoText("解析视频");
			videoType = 1;
		}

		// The player is reset before the new url is set, so a previous video does not keep playing
		// under the new one.
		videoFragment.resetPlayer();

		this.playingPosition = position;

		this.lookwrong_video.setVisibility(View.VISIBLE);
		anchorView = view;

		Rect outRect = new Rect(); 
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

		// Converts the screen y into an offset within the visible frame, the same conversion
		// onScroll uses, so both place the frame the same way.
		top = top - outRect.top;
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)lookwrong_video.getLayoutParams();
		layoutParams.setMargins(0, top, 0, 0);		
		lookwrong_video.setLayoutParams(layoutParams);

		videoFragment.setVideoUrl(playUrl, videoId);
		videoFragment.startPlayback();
	}

	@Override
	protected void onPortraitEntered() {
		super.onPortraitEntered();
		fullScreen = false;

		// New layout params replace the full-screen ones, giving the frame its normal size centred
		// horizontally. The top margin is then set to savedTop so the frame returns over the row
		// it was tracking.
		int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		tb.setVisibility(View.VISIBLE);
		lookcollection_lv.setVisibility(View.VISIBLE);
		lookwrong_video.setLayoutParams(layoutParams);
		videoFragment.setFullScreen(false);

		RelativeLayout.LayoutParams layoutParamsVideo = (RelativeLayout.LayoutParams)lookwrong_video.getLayoutParams();
		layoutParamsVideo.setMargins(0, savedTop, 0, 0);
		lookwrong_video.setLayoutParams(layoutParamsVideo);
	}
	
	@Override
	protected void onLandscapeEntered() {
		super.onLandscapeEntered();
		fullScreen = true;
		tb.setVisibility(View.GONE);
		lookcollection_lv.setVisibility(View.GONE);
		// Hides the title bar and list, sets full-screen and no-limits window flags, and sizes the
		// frame to the whole display.
		WindowManager.LayoutParams attrs =  getHostActivity().getWindow().getAttributes();
		attrs.flags |=  WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getHostActivity().getWindow().setAttributes(attrs);
		getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		int width = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int height = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

		lookwrong_video.setLayoutParams(layoutParams);
		videoFragment.setFullScreen(true);

		videoFragment.onVideoSizeChanged(width, height+10);
	}

	@Override
	public void onFullScreenToggle() {
		super.onFullScreenToggle();
	}

	@Override
	public void onKnowVideoClick() {
		super.onKnowVideoClick();
		// Replays the last chosen row at its saved position with the alternate video type.
		// savedTop is already relative to the visible frame, so it is turned back into a screen y.
		Rect outRect = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		playVideo(savedTop + outRect.top, selectedView, selectedPosition, videoType);
	}
}
