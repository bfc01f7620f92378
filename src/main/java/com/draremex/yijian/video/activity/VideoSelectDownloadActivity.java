/*
 * Screen that lists the passed-in videos, switches between video and audio caching, and queues
 * downloads for the rows the user picks. initData loads the download root, the free space, the
 * queued byte total and count, and starts background size lookups. VideoSelectDownloadAdapter
 * calls back into onDownloadSelected and onDownloadStatusChanged. refreshView redraws the mode
 * buttons, the count and the free space from mIsAudioMode, mSelectedSize, mAvailableSize and
 * mTotalSize. EventBus progress events reach the adapter only for videos in this list.
 */
package com.draremex.yijian.video.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.VideoUtils;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.adapter.VideoSelectDownloadAdapter;
import com.draremex.yijian.video.bean.VideoInfo;
import com.draremex.yijian.video.bean.VideoListInfo.DataEntity;
import com.draremex.yijian.video.bean.VideoSizeInfo;
import com.litesuits.orm.LiteOrm;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoSelectDownloadActivity extends BaseNotifyColorActivity implements View.OnClickListener, VideoSelectDownloadAdapter.OnDownloadListener {

	@Bind(R.id.rl_top_left_click_area)
	RelativeLayout rl_top_left_click_area;
	@Bind(R.id.iv_left_button)
	ImageView iv_left_button;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.ll_video_mode)
	LinearLayout ll_video_mode;
	@Bind(R.id.tv_video_mode)
	TextView tv_video_mode;
	@Bind(R.id.ll_audio_mode)
	LinearLayout ll_audio_mode;
	@Bind(R.id.tv_audio_mode)
	TextView tv_audio_mode;
	@Bind(R.id.recycler_view)
	RecyclerView recycler_view;
	@Bind(R.id.ll_to_cache_manage)
	LinearLayout ll_to_cache_manage;
	@Bind(R.id.tv_cached_file_sum)
	TextView tv_cached_file_sum;
	@Bind(R.id.tv_surplus)
	TextView tv_surplus;
	
	private VideoInfo mVideoInfo;
	private VideoSelectDownloadAdapter mAdapter;
	/**
	 * Starts from the IS_AUDIO_MODE extra and is flipped by the mode buttons; it selects which
	 * size and download type a selection uses.
	 */
	public boolean mIsAudioMode;
	private ArrayList<DataEntity> mDataEntityList;
	private ArrayList<Integer> mDataEntityIDList;
	private String mDownloadPath;
	private DownloadManager mDownloadManager;
	/**
	 * Stays 0 when the download path does not exist, which makes refreshView report no space.
	 */
	private long mAvailableSize;
	/**
	 * Sum of the sizes of stored download records counted in initData, plus each positive size
	 * added in onDownloadSelected.
	 */
	private long mTotalSize;
	private int mSubjectID;
	private String mSubjectName;
	private int mModuleID;
	private boolean mIntegralCourse;
	private DownloadType mDownloadType = DownloadType.NORMAL;
	private LiteOrm db;
	/**
	 * Number of stored records found in initData, plus one for each accepted selection.
	 */
	private int mSelectedSize = 0;
	private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(10);

	@Override
	protected void beforeSetContentView() {
	}
	
	@Override
	protected int getContentView() {
		return R.layout.activity_video_select_download;
	}
	
	@Override
	protected void obtainParam(Intent intent) {
		mVideoInfo = intent.getParcelableExtra("video_info");
		mDataEntityList = intent.getParcelableArrayListExtra("video_list");
		mIsAudioMode = intent.getBooleanExtra("IS_AUDIO_MODE", false);
		
		mSubjectID = intent.getIntExtra("subject_id" , 0);
		mSubjectName = intent.getStringExtra("subject_name");
		mModuleID = intent.getIntExtra("module_id",0);
		mIntegralCourse = intent.getBooleanExtra("INTEGRAL_COURSE", false);
	}
	
	@Override
	protected void findView() {
	}
	
	@Override
	protected void initListener() {
		rl_top_left_click_area.setOnClickListener(this);
		ll_video_mode.setOnClickListener(this);
		ll_audio_mode.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		// Unregistered in onDestroy, so receiveEvent gets events only while the activity lives.
		EventBus.getDefault().register(this);
		db = YiJianApplication.getDb();
		
		mDownloadPath = SpUtil.getInstance(this).getUserDownloadRootPath();
		mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());

		mDataEntityIDList = new ArrayList<>();
		// A missing video_list extra becomes an empty list, so the id loop, getVideoSize and the
		// adapter work on zero items instead of null.
		if (mDataEntityList == null) {
			mDataEntityList = new ArrayList<>();
		}
		for (DataEntity dataEntity : mDataEntityList) {
			mDataEntityIDList.add(dataEntity.videoId);
		}

		if (new File(mDownloadPath).exists())
			mAvailableSize = FileUtils.getAvailableSize(mDownloadPath);

		// Seeds the count and the byte total from the records already in the download database; a
		// null or empty result leaves both at 0.
		List<DownloadInfo> list = mDownloadManager.getDb().queryDownloadInfosNeLive();
		if (null != list && list.size() > 0) {
			mSelectedSize = list.size();
			for (int i = 0; i < list.size(); i++) {
				mTotalSize += list.get(i).size;
			}
		}
		getVideoSize();
	}
	
	@Override
	protected void initView() {
		tv_title.setText("选择缓存视频");
		tv_video_mode.setText("视频缓存");
		tv_audio_mode.setText("音频缓存");
		
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler_view.setLayoutManager(linearLayoutManager);
		recycler_view.setHasFixedSize(true);
		((DefaultItemAnimator)recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
		
		mAdapter = new VideoSelectDownloadAdapter(this, this);
		mAdapter.setData(mDataEntityList);
		mAdapter.setOnDownloadListener(this);
		recycler_view.setAdapter(mAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		refreshView();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		handleClick(v);
	}

	private void handleClick(View v) {
		switch (v.getId()) {
			// Each mode case sets the type, colours, icons and flag together and then redraws
			// every row; refreshView reuses these cases, which never finish the activity.
			case R.id.ll_video_mode:
				mDownloadType = DownloadType.NORMAL;
				tv_video_mode.setTextColor(getResources().getColor(R.color.black));
				tv_audio_mode.setTextColor(getResources().getColor(R.color.b0b0b0));
				mIsAudioMode = false;
				setVideoAudioSelected(tv_video_mode, R.drawable.video_mode);
				setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode_default);
				mAdapter.notifyDataSetChanged();
				break;
			case R.id.ll_audio_mode:
				mDownloadType = DownloadType.AUDIO;
				tv_video_mode.setTextColor(getResources().getColor(R.color.b0b0b0));
				tv_audio_mode.setTextColor(getResources().getColor(R.color.black));
				mIsAudioMode = true;
				setVideoAudioSelected(tv_video_mode, R.drawable.video_mode_default);
				setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode);
				mAdapter.notifyDataSetChanged();
				break;
			case R.id.rl_top_left_click_area:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDownloadSelected(DataEntity data) {
		// Off Wi-Fi with spUtil.isMonet() false, the selection is refused with a toast and nothing
		// is counted or queued.
		if (!NetworkUtils.isInWifi(this) && !spUtil.isMonet()) {
			ToastUtil.show(this, R.string.no_monet_cache);
		} else {
			mAdapter.notifyDataSetChanged();
			// Only positive sizes add to the total, so a -1 from getFileSize leaves it unchanged.
			// For example, audioSize 5,000,000 in audio mode adds 5,000,000, and the count rises
			// by one either way.
			long size = mIsAudioMode ? data.audioSize : data.size;
			if (size > 0) {
				mTotalSize += size;
			}

			mSelectedSize++;
			tv_cached_file_sum.setText("正在缓存文件(" + mSelectedSize + ")");
			refreshView();

			DownloadType downloadType = null;
			if (mIsAudioMode) {
				downloadType = DownloadType.AUDIO;
			} else {
				downloadType = DownloadType.NORMAL;
			}

			// Builds the record from the entity, a download id derived from the entity and the
			// type, the user id as text, the module, subject and category ids and the
			// integral-course flag, then hands it to the manager.
			DownloadInfo info = FileUtils.getDownloadVideoInfo(this, data, FileUtils.getDownloadId(data, downloadType),
				String.valueOf(SpUtil.getInstance(this).getUid()), mModuleID, "", 1, "",
				mSubjectID, mSubjectName, 2017, spUtil.getCategoryId(), downloadType, mIntegralCourse);
			mDownloadManager.addNot(info);
		}
	}

	@Override
	public void onDownloadStatusChanged(DataEntity data) {
		// Only the first record for this video id and mDownloadType is acted on; with none,
		// nothing is toggled but the list is still redrawn.
		List<DownloadInfo> list = mDownloadManager.getDb().queryDownloadInfoByVidType(data.videoId, mDownloadType);
		if (null != list && list.size() > 0) {
			DownloadInfo info = list.get(0);
			// The entity's status for the current mode decides the action: PAUSE resumes, LOADING
			// or WAITING pauses, and any other status leaves the download as it is.
			if (mDownloadType == DownloadType.NORMAL) {
				if (data.downloadStatus == DownloadStatus.PAUSE) {
					mDownloadManager.resume(info);
				} else if (data.downloadStatus == DownloadStatus.LOADING ||
					data.downloadStatus == DownloadStatus.WAITING) {
					mDownloadManager.pause(info);
				}
			} else if (mDownloadType == DownloadType.AUDIO) {
				if (data.audioDownloadStatus == DownloadStatus.PAUSE) {
					mDownloadManager.resume(info);
				} else if (data.audioDownloadStatus == DownloadStatus.LOADING ||
					data.audioDownloadStatus == DownloadStatus.WAITING) {
					mDownloadManager.pause(info);
				}
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void refreshView() {
		// Passing the current mode's layout to handleClick reapplies its colours, icons,
		// mDownloadType and a full list redraw.
		if (mIsAudioMode) {
			handleClick(ll_audio_mode);
		} else {
			handleClick(ll_video_mode);
		}

		tv_cached_file_sum.setText("正在缓存文件(" + mSelectedSize + ")");

		if (spUtil.isExternalCard()) {
			// The shown space is mAvailableSize minus mTotalSize. For example, 2,000,000,000 free
			// and 500,000,000 queued shows 1,500,000,000 bytes formatted, and a result of 0 or
			// below shows the no-space text.
			if (0 >= (mAvailableSize - mTotalSize)) {
				tv_surplus.setText("无可用空间");
			} else {
				tv_surplus.setText("剩余" + StringUtils.formatFileSize(mAvailableSize - mTotalSize) + "可用");
			}
		} else {
			if (0 >= (mAvailableSize - mTotalSize)) {
				tv_surplus.setText("无可用空间");
			} else {
				tv_surplus.setText("剩余" + StringUtils.formatFileSize(mAvailableSize - mTotalSize) + "可用");
			}
		}
	}

	/**
	 * Delivered on the main thread; events whose vid is not in mDataEntityIDList are dropped.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveEvent(DownloadInfo downloadInfo) {
		if (mDataEntityIDList.contains(downloadInfo.vid)) {
			mAdapter.receiveEvent(downloadInfo);
		}
	}

	private void setVideoAudioSelected(TextView tv, int res) {
		Drawable drawable = getResources().getDrawable(res);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(drawable, null, null, null);
	}

	// Queries video/audio sizes not yet cached in the database in the background, then refreshes the list after a delay.
	private void getVideoSize() {
		for (int i = 0; i < mDataEntityList.size(); i++) {
			final DataEntity dataEntity = mDataEntityList.get(i);
			VideoSizeInfo videoSize = db.queryById(dataEntity.videoId, VideoSizeInfo.class);
			// Only ids with no VideoSizeInfo row are probed, so a saved row stops later visits
			// from probing that video again.
			if (null == videoSize) {
				fixedThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						long videoBytes = getFileSize(VideoUtils.processVideoURL(dataEntity.videoUrl, dataEntity.videoId));
						long audioBytes = getFileSize(dataEntity.audioUrl);
						// A row is saved when at least one lookup succeeded, and the failed size
						// is stored as -1. For example, video 12,000,000 with a failed audio
						// lookup saves 12,000,000 and -1, while two failures save nothing.
						if (videoBytes != -1 || audioBytes != -1) {
							dataEntity.size = videoBytes;
							dataEntity.audioSize = audioBytes;
							dataEntity.query = true;
							VideoSizeInfo videoSizeInfo = new VideoSizeInfo();
							videoSizeInfo.vid = dataEntity.videoId;
							videoSizeInfo.size = dataEntity.size;
							videoSizeInfo.audioSize = dataEntity.audioSize;
							db.save(videoSizeInfo);
						}
					}
				});
			}
		}

		// One redraw runs 3000 ms after the tasks are queued, whatever their progress is by then.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		}, 3000);
	}

	/**
	 * Returns the server's Content-Length, or -1 when the header is absent, the URL is malformed
	 * or the connection fails; the body is never read.
	 */
	public static long getFileSize(final String url) {
		long length = -1;
		HttpURLConnection conn = null;
		try {
			URL uri = new URL(url);
			conn = (HttpURLConnection) uri.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			// Identity encoding keeps the server from compressing the body, so Content-Length is
			// the real file size.
			conn.setRequestProperty("Accept-Encoding", "identity");
			length = conn.getContentLength();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return length;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// shutdown accepts no new lookups but lets queued and running ones finish, so they may
		// still save rows after the screen is gone.
		fixedThreadPool.shutdown();
	}
}
