/*
 * Drives a course player screen that plays a list of lessons either as video through the view's
 * Vitamio player or as audio through a bound VLC PlaybackService, and records how long and how far
 * each lesson is watched. The host calls init, then obtainParam with the launching Intent, then
 * initData, which picks a path by the "from" extra: fetch the list over the network, use a list
 * passed in the Intent, or play one local download. Playback state such as mCurrentIndex, mEnd
 * (the resume point in seconds) and mIsAudioMode is shared by the video callbacks, the audio
 * callback object and a once-per-second counting task on a pool thread, which hands UI work back
 * through PresenterHandler. Two kinds of statistics are kept: VideoRecord rows through the
 * repository, and DurationRecordBean rows driven by the shared WatchTimer listener set in the
 * constructor. onDestroy clears pending messages, stops the counting task and drops the view.
 */
package com.draremex.yijian.video.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.Ln;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.VideoUtils;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.duration.IWatchTimer;
import com.draremex.yijian.utils.duration.OnWatchTimeListener;
import com.draremex.yijian.utils.duration.StatisticsHelper;
import com.draremex.yijian.utils.duration.WatchTimer;
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean;
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao;
import com.draremex.yijian.utils.duration.upload.SyncWatchRecord;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.contract.VideoContract;
import com.draremex.yijian.video.repository.VideoRepository;
import com.draremex.yijian.video.repository.dataSource.VideoDataSource;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.AndroidUtil;
import org.videolan.vlc.MediaWrapper;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.util.Util;
import org.videolan.vlc.util.VLCInstance;

public class VideoPresenter implements VideoContract.Presenter, VideoDataSource.OnGetLiveByIdCallback {

    /**
     * Playback rates for video mode, indexed by mVideoSpeedIndex; onChangeSpeedClick cycles the
     * index 0, 1, 2 and back to 0, so the rate goes 1.0, 1.2, 1.5 and back to 1.0.
     */
    private static final float[] SPEEDS_FLOAT = new float[]{1.0f, 1.2f, 1.5f};

    /**
     * Message codes handled by PresenterHandler; the counting task posts SHOW_WATCH_ON_PC_VIEW,
     * CALC_WATCH_POINTS and SHOW_TOP_ADV so that view work runs on the handler's thread instead of
     * the pool thread.
     */
    private static final int SHOW_WATCH_ON_PC_VIEW = 9;
    private static final int CALC_WATCH_POINTS = 4;
    private static final int REFRESH_VIDEO_LIST_PROGRESS = 10;
    private static final int PLAY_VIDEO = 12;

    private static final int REFRESH_FRAGMENTS = 13;
    private static final int SHOW_TOP_ADV = 14;

    private static final int PLAY_LOCAL_VIDEO = 11;
    /**
     * Used in two roles: as the "from" value meaning a single local download is being played, and
     * as the handler message code that initData posts for a passed-in list to start the last
     * watched video after one second.
     */
    private static final int PLAY_VIDEO_FROM_EXAMPLE = 3;

    /**
     * Index into SPEEDS_FLOAT; also sent to the view's speed control and read when a duration
     * record stores its rate in video mode.
     */
    private int mVideoSpeedIndex = 0;

    private VideoContract.View mView;
    private VideoRepository mRepository;

    private ArrayList<VideoListInfo.DataEntity> mDataEntityList;
    private PlaybackService mService;
    private io.vov.vitamio.MediaPlayer mMediaPlayer;
    private LiteOrm mOrm;

    private String mModuleName;
    private String mSubjectName;
    private PresenterHandler mHandler;
    private VideoListInfo.DataEntity mCurrentDataEntity;
    private long mBeginWatchTime;
    private long mVideoEnd;
    private int mVideoHeight;
    private SpUtil mSpUtil;
    private Advo mTopAdv;
    private Advo mBottomAdv;
    private CountDownTimer mClickTimer;
    private int mVideoId;
    private int mSubjectID;
    private int mModuleID;

    private boolean mClickable = false;
    private boolean mIsTiming;
    /**
     * True until the first audio progress update of a newly started audio item; that update seeks
     * to the saved resume point once and clears this flag.
     */
    private boolean mIsAudioFirstPlay = true;
    private boolean mIsVideoFirstPlay = true;
    private IWatchTimer watchTimer;
    private DurationRecordDao durationRecordDao;
    /**
     * Rid of the current item, copied into each new duration record; set from the item's ridPrefix
     * whenever a video or audio item starts.
     */
    private String mRidPrefix = null;
    /**
     * Duration record currently being filled by the watch timer listener; replaced by
     * generateDurationBean whenever the timer asks for a new record.
     */
    private DurationRecordBean durationRecordBean = new DurationRecordBean();

    private boolean mIntegralCourse;

    /**
     * Skips the write when StatisticsHelper supplied no DAO, so statistics are dropped rather than
     * causing a failure.
     */
    private void saveDurationBean(DurationRecordBean bean) {
        if (durationRecordDao != null) {
            durationRecordDao.saveRecord(bean);
        }
    }

    /**
     * Starts a fresh duration record for the item now playing: an empty bean is saved first, then
     * the DAO's newest record id is stored in it so later saves from the timer listener carry that
     * id. Rate, media type (3 in audio mode, 2 in video mode) and total length come from the
     * service in audio mode and from the view otherwise; the length is in milliseconds and is
     * stored in seconds, so 754300 ms becomes 754.
     */
    private void generateDurationBean() {
        durationRecordBean = new DurationRecordBean();
        saveDurationBean(durationRecordBean);
        if (durationRecordDao != null) {
            durationRecordBean.setId(durationRecordDao.getNewestRecordId());
        }
        // Local download launches (mFrom 3) get channel 401, every other source gets 402.
        int channel = mFrom == PLAY_VIDEO_FROM_EXAMPLE ? 401 : 402;
        durationRecordBean.setChannel(channel);
        float speed = getIsAudioMode() ? mService.getRate() : SPEEDS_FLOAT[mVideoSpeedIndex];
        durationRecordBean.setSr(speed);
        durationRecordBean.setMediaType(getIsAudioMode() ? 3 : 2);
        durationRecordBean.setCategoryId(catId);
        durationRecordBean.setSubjectId(mSubjectID);
        durationRecordBean.setMediaId(mVideoId);
        long tt = getIsAudioMode() ? mService.getLength() : mView.getDuration();
        durationRecordBean.setTt(tt / 1000);
        durationRecordBean.setRid(mRidPrefix);
    }

    public VideoPresenter(VideoContract.View view, VideoRepository videoRepository) {
        mView = view;
        mRepository = videoRepository;
        // The timer is a shared instance from WatchTimer, and within this class its listener is
        // the one place where duration records are created, completed and uploaded.
        watchTimer = WatchTimer.Companion.getTimer();
        durationRecordDao = StatisticsHelper.Companion.getInstance().getDurationRecordDao();
        watchTimer.setTimeListener(new OnWatchTimeListener() {
            @Override
            public void onTimerOutput(long startPosition, long endPosition, long startTime, long endTime, boolean needSave, boolean needCreate) {
                // needCreate asks for a new record; otherwise the start and end positions and
                // times of the finished span go into the current bean, and needSave also marks the
                // bean as the last record and starts an upload of stored records.
                if (needCreate) {
                    Ln.e("onTimerOutput generateRecord");
                    generateDurationBean();
                } else {
                    DurationRecordBean bean = durationRecordBean;
                    bean.setSp(startPosition);
                    bean.setEp(endPosition);
                    bean.setSt(startTime);
                    bean.setEt(endTime);
                    // If tt still reads -1, it is filled from the current media length, converted
                    // from milliseconds to seconds.
                    if (bean.getTt() == -1) {
                        long tt = getIsAudioMode() ? mService.getLength() : mView.getDuration();
                        bean.setTt(tt / 1000);
                    }
                    saveDurationBean(bean);
                    if (needSave) {
                        StatisticsHelper.Companion.getInstance().setLastLastRecordId(bean.getId());
                        SyncWatchRecord.Companion.uploadRecord(YiJianApplication.getInstance());
                    }
                }
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void init(Context context) {
        // init has to run before obtainParam and initData: it creates the handler, database,
        // preferences and power manager those methods use, and loads the saved points counter that
        // calcWatchPoints works down.
        mHandler = new PresenterHandler(this);
        mOrm = YiJianApplication.getDb();
        mSpUtil = SpUtil.getInstance(context);
        mUserInfo = mSpUtil.getUser();
        // Default portrait video height from a dimension resource; onPrepared replaces it with a
        // height matching the video's aspect ratio.
        mVideoHeight = context.getResources().getDimensionPixelOffset(R.dimen.d_202);
        mPm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        getScreenSize(context);
        mCountPointsWatchDuration = mSpUtil.getCountPointsWatchDuration();
    }

    @Override
    public void obtainParam(Intent intent) {
        // "from" selects the launch path: 1 loads the list by module id in initData, 2 and 4 bring
        // the list in the Intent, and 3 brings a single DownloadInfo for local playback. Subject
        // and module ids default to -1, which makes initData skip loading for mFrom 1.
        mFrom = intent.getIntExtra("from", 0);
        mSubjectID = intent.getIntExtra("subject_id", -1);
        mModuleID = intent.getIntExtra("module_id", -1);
        mIntegralCourse = intent.getBooleanExtra("INTEGRAL_COURSE", false);
        if (mFrom == 2) {
            mDataEntityList = intent.getParcelableArrayListExtra("video_list");
            if (mDataEntityList.size() != 0) {
                mSubjectName = mDataEntityList.get(0).subjectName;
                mModuleName = mDataEntityList.get(0).goodsModuleName;
            }
            // Progress from stored VideoRecord rows is merged into the passed list on a background
            // thread, see syncProgress.
            syncProgress(mDataEntityList);
            mVideoId = intent.getIntExtra("video_id", 0);
            catId = SpUtil.getInstance().getCategoryId();
        }
        if (mFrom == PLAY_VIDEO_FROM_EXAMPLE) {
            mLocalDownloadInfo = (DownloadInfo) intent.getSerializableExtra("download_info");
            // For local playback the subject, module and category come from the download entry
            // instead of preferences.
            mSubjectName = mLocalDownloadInfo.subjectName;
            mModuleName = mLocalDownloadInfo.moduleName;
            catId = mLocalDownloadInfo.categoryId;
        }
        if (mFrom == 4) {
            mDataEntityList = intent.getParcelableArrayListExtra("video_list");
            if (mDataEntityList != null && mDataEntityList.size() != 0) {
                mSubjectName = mDataEntityList.get(0).subjectName;
                mModuleName = mDataEntityList.get(0).goodsModuleName;
            }
            catId = SpUtil.getInstance().getCategoryId();
        }
    }

    @Override
    public void initData(Context context) {
        // The reset time is written by saveWatchOnPCStateResetTime as 04:00 of the day after a
        // viewing code was obtained; once the current time reaches it, the watch-on-PC flag is
        // cleared so playback on the phone is allowed again.
        long time = mRepository.getWatchOnPCStatusResetTime();
        if (System.currentTimeMillis() >= time) {//已到凌晨4点，重置电脑端观看状态
            mSpUtil.setWatchOnPc(false);
        }
        int orientation = context.getResources().getConfiguration().orientation;
        // The activity may already be in landscape when data is set up; the video is then sized to
        // full screen at once.
        if (!isScreenPortrait(orientation) && mView != null) {
            getScreenSize(context);
            mView.videoFullScreen(mScreenHeight);
        }
        if (mFrom == 1) {
            if (mModuleID != -1) {
                // Offline, mFrom 1 falls back to the list cached for this module by
                // saveVideoInfoList and shows it without starting playback, always followed by a
                // no-network toast.
                if (NetworkUtils.isNetWorkConnected(context)) {
                    requestData(context, true);
                } else if (mView != null) {
                    ArrayList<VideoListInfo.DataEntity> dataEntityList = mRepository.getVideoInfoList(mModuleID);
                    if (dataEntityList != null && dataEntityList.size() != 0) {
                        mDataEntityList = dataEntityList;
                        mSubjectName = mDataEntityList.get(0).subjectName;
                        mModuleName = mDataEntityList.get(0).goodsModuleName;
                        mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                        mView.refreshView(dataEntityList, getLastWatchIndex(mDataEntityList));
                    }
                    mView.showNetworkDisableToast();
                }
            }
        } else if (mFrom == 2) {
            // The passed list is cached for offline use and, for logged-in users, its watch
            // records are saved; playback starts later through the delayed PLAY_VIDEO_FROM_EXAMPLE
            // message handled by PresenterHandler.
            mRepository.saveVideoInfoList(mModuleID, mDataEntityList);
            if (mSpUtil.isLogin()) {
                mRepository.saveWatchRecord(mDataEntityList);
            }
            if (mView != null) {
                mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                mView.refreshView(mDataEntityList, getLastWatchIndex(mDataEntityList));
            }
            mView.showTopLoadingView();
            Message message = Message.obtain();
            message.what = PLAY_VIDEO_FROM_EXAMPLE;
            message.obj = context;
            // The one-second delay makes playVideo run from the handler after initData has
            // returned.
            mHandler.sendMessageDelayed(message, 1000);
        } else if (mFrom == PLAY_VIDEO_FROM_EXAMPLE) {
            // Local playback builds a one-item list from the download entry and then forces
            // landscape when the screen is portrait.
            prepareLocalData();
            if (mView != null) {
                if (mSpUtil.isWatchOnPc()) {
                    mView.showWatchOnPcView();
                    mView.videoPause();
                } else {
                    playLocalVideo();
                }
                if (isScreenPortrait(orientation))
                    mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                mView.refreshView(mDataEntityList, getLastWatchIndex(mDataEntityList));
            }
        } else if (mFrom == 4) {
            // mFrom 4 starts the last watched item right away instead of through the delayed
            // message used for mFrom 2.
            Context ct = context;
            syncProgress(mDataEntityList);
            mRepository.saveVideoInfoList(mModuleID, mDataEntityList);
            if (mSpUtil.isLogin()) {
                mRepository.saveWatchRecord(mDataEntityList);
            }
            if (mView != null) {
                mView.hideNoNetworkView();
                mView.hideBottomLoadingView();
                mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                mView.refreshView(mDataEntityList, getLastWatchIndex(mDataEntityList));
                if (mSpUtil.isWatchOnPc()) {
                    mView.showWatchOnPcView();
                    mView.videoPause();
                } else {
                    playVideo(ct, getLastWatchIndex(mDataEntityList));
                }
            }
        }
        // Recomputed on every initData: sums the sizes of unfinished downloads of the current
        // category.
        calculateSurplusMemory();
    }

    /**
     * Turns mLocalDownloadInfo into the single list entry that the adapter and progress code
     * expect, marked as playing and downloaded, and takes the subject and module ids from it for
     * later record and cache calls.
     */
    private void prepareLocalData() {
        mDataEntityList = new ArrayList<>();
        VideoListInfo.DataEntity dataEntity = new VideoListInfo.DataEntity();
        dataEntity.videoId = mLocalDownloadInfo.vid;
        dataEntity.videoName = mLocalDownloadInfo.name;
        dataEntity.duration = mLocalDownloadInfo.videoDuration;
        dataEntity.downloadInfoEnable = true;
        dataEntity.downloadStatus = mLocalDownloadInfo.status;
        dataEntity.downloadProgress = mLocalDownloadInfo.progress;
        dataEntity.downloadSize = mLocalDownloadInfo.size;
        dataEntity.progress = mLocalDownloadInfo.watchProgress;
        dataEntity.playing = true;
        mDataEntityList.add(dataEntity);
        syncProgress(mDataEntityList);
        mSubjectID = mLocalDownloadInfo.subjectId;
        mModuleID = mLocalDownloadInfo.moduleID;
    }

    /**
     * Fetches the module's list; on success it replaces mDataEntityList, caches it, saves watch
     * records for logged-in users, optionally starts the last watched item and shows the list.
     * Failure only shows an error toast and leaves mDataEntityList as it was.
     */
    private void requestData(final Context context, final boolean needPlayVideo) {
        if (mView != null) {
            mView.showTopLoadingView();
            mView.showBottomLoadingView();
            mView.hideRecyclerView();
        }
        mRepository.getVideoList(String.valueOf(mModuleID), new VideoDataSource.OnGetVideoListCallback() {
            @Override
            public void onGetVideoList(ArrayList<VideoListInfo.DataEntity> dataList) {
                mDataEntityList = dataList;
                mSubjectName = mDataEntityList.get(0).subjectName;
                mModuleName = mDataEntityList.get(0).goodsModuleName;
                syncProgress(dataList);
                mRepository.saveVideoInfoList(mModuleID, dataList);
                if (mSpUtil.isLogin()) {
                    mRepository.saveWatchRecord(dataList);
                }
                if (mView != null) {
                    mView.hideBottomLoadingView();
                    mView.hideNoNetworkView();
                    mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                    if (needPlayVideo) {
                        if (mSpUtil.isWatchOnPc()) {
                            mView.showWatchOnPcView();
                            mView.videoPause();
                        } else {
                            playVideo(context, getLastWatchIndex(dataList));
                        }
                    }
                    mView.refreshView(dataList, getLastWatchIndex(dataList));
                    mView.showRecyclerView();
                    // While watch-on-PC is active no video starts here, so advertisements are
                    // requested directly, and mHasRequestAdv stops onInfo from requesting them
                    // again.
                    if (mSpUtil.isWatchOnPc()) {
                        getAdv(context);
                        mHasRequestAdv = true;
                    }
                }
            }

            @Override
            public void onGetVideoListFailed() {
                if (mView != null) {
                    mView.showRequestErrorToast();
                }
            }
        });
    }

    /**
     * Starts item currentIndex in video mode: blocks unsupported devices, closes the item being
     * left, chooses between the cached local file and the online URL, computes the resume point
     * mEnd in seconds and asks the view to play. mMobileNetworkAlertIndex keeps the index so that
     * the mobile network prompt shown by onPrepared can restart the same item.
     */
    @Override
    public void playVideo(final Context context, int currentIndex) {
        mMobileNetworkAlertIndex = currentIndex;
        mPlayLocalVideo = false;
        String deviceName = DeviceUtils.getMarkboard();
        // Devices with an x86_64 ABI, or a board name equal to "MI PAD 2" or containing "MI",
        // "PAD" and "2", get a not-supported dialog and nothing plays.
        if (Build.CPU_ABI.equals("x86_64") || deviceName.equalsIgnoreCase("MI PAD 2") || (deviceName.contains("MI") && deviceName.contains("PAD") && deviceName.contains("2"))) {
            if (mView != null) {
                mView.showDeviceNotSupportDialog();
            }
            return;
        }
        if (mView != null) {
            mView.hideTopLoadingView();
            // A negative index only hides the loader; callers pass getLastWatchIndex or
            // mCurrentIndex, and mCurrentIndex is -1 before anything has played.
            if (currentIndex < 0) return;
            mView.showTopLoadingView();
            mView.showLoadingProgressText(0);
        } else {
            return;
        }
        // Work is done only when something changed: a different index, a replay, an automatic
        // next, a mode switch, or watch-on-PC being set; tapping the item already playing just
        // hides the loader. Local download launches (mFrom 3) never take this branch and play
        // through playLocalVideo.
        if (mFrom != PLAY_VIDEO_FROM_EXAMPLE &&
                (currentIndex != mCurrentIndex || mReplay || mNextPlay || mSwitchMode || mSpUtil.isWatchOnPc())) {
            watchTimer.stopTimer();
            mView.hidePlayCompleteView();
            mView.showController(mIsShow, mIsBuffering);
            // mCurrentIndex -1 means nothing has played yet, so there is no previous item to
            // close; otherwise its watch record is written with the current view position and its
            // local file, if any, is passed to encodeVideo.
            if (mCurrentIndex != -1) {
                mDataEntityList.get(mCurrentIndex).playing = false;
                addWatchRecord((int) mView.getCurrentPosition());
                if (mLocalVideoPath != null) {
                    VideoUtils.encodeVideo(mLocalVideoPath);
                }
                mIsVideoFirstPlay = true;
            }

            VideoListInfo.DataEntity item = mDataEntityList.get(currentIndex);
            mCurrentDataEntity = item;
            item.playing = true;
            mView.setTitleText(mSubjectName);
            mView.notifyAdapter();

            mRidPrefix = item.ridPrefix;
            DownloadInfo downloadInfo = mRepository.getCacheDownloadInfo(item, DownloadType.NORMAL);
            String sdCardAppPath = DeviceUtils.getSDCardAPPPath(context);
            // The cached file is used when a download entry exists and either inner storage is
            // selected or an SD card app path is available; decodeVideo is called on it before
            // playing, and a missing file ends the call with a toast.
            if ((downloadInfo != null && mSpUtil.getDownloadInner()) ||
                    (downloadInfo != null && !mSpUtil.getDownloadInner() && !TextUtils.isEmpty(sdCardAppPath))) {
                mLocalDownloadInfo = downloadInfo;
                mPlayLocalVideo = true;
                mLocalVideoPath = downloadInfo.path;
                File local = new File(mLocalVideoPath);
                if (!local.exists()) {
                    mView.showVideoNotExistToast();
                    return;
                }
                VideoUtils.decodeVideo(mLocalVideoPath);
                mVideoUrl = downloadInfo.path;
                mVideoId = downloadInfo.vid;
                catId = downloadInfo.categoryId;
            } else {
                mVideoUrl = item.videoUrl;
                mVideoId = item.videoId;
                catId = SpUtil.getInstance().getCategoryId();
            }
            // A replay or a mode switch keeps the current mEnd (switching from audio has just set
            // it from the service time). Otherwise the resume point comes from the first stored
            // record for the video or, with none, from the list progress: duration 600 s at
            // progress 25 gives mEnd 150.
            if (mReplay || mSwitchMode) {
                play();
            } else {
                ArrayList<VideoRecord> records = mRepository.queryVideoRecord(mVideoId);
                if (records != null && records.size() > 0) {
                    mEnd = records.get(0).end;
                } else {
                    int duration = item.duration;
                    float progress = item.progress;
                    float v = progress / 100;
                    mEnd = (int) (duration * v);
                }

                play();
            }
            mCurrentIndex = currentIndex;
            mSwitchMode = false;
            // For five seconds after a start, switchVideoOrAudioModule refuses to change mode.
            start5SecCountDown();
        } else {
            mView.hideTopLoadingView();
        }
    }

    /**
     * Plays item currentIndex through the VLC service: closes the previous item's record using the
     * service time, marks the new item, loads the saved audio resume point only when the index
     * changes, then plays a completed audio download whose file exists or streams audioUrl
     * otherwise. Loading happens only on Wi-Fi or when mSpUtil.isMonet() is true; otherwise a
     * toast is shown and nothing loads.
     */
    @Override
    public void playAudio(Context context, int currentIndex) {
        watchTimer.stopTimer();
        if (mView != null) {
            if (mCurrentIndex != -1 && mCurrentIndex != currentIndex && mService != null) {
                mDataEntityList.get(mCurrentIndex).playing = false;
                addWatchRecord((int) mService.getTime());
                watchTimer.stopTimer();
            }
            mVideoId = mDataEntityList.get(currentIndex).videoId;
            catId = SpUtil.getInstance().getCategoryId();
            mRidPrefix = mDataEntityList.get(currentIndex).ridPrefix;
            mDataEntityList.get(currentIndex).playing = true;
            mView.resetMediaViewEnable();
            mView.showAudioPlayingUI();
            mView.setTitleText(mDataEntityList.get(currentIndex).videoName);
            mView.notifyAdapter();
            if (mCurrentIndex != currentIndex)
                getLastWatchTime();
            mCurrentIndex = currentIndex;
            if (NetworkUtils.isInWifi(context) || mSpUtil.isMonet()) {
                DownloadInfo audioDownloadInfo = mRepository.queryDownloadInfoAudioCompleteByVid(mDataEntityList.get(currentIndex).videoId + "");
                if (audioDownloadInfo != null) {
                    File file = new File(audioDownloadInfo.path);
                    if (file.exists()) {
                        addAudioItemToService(audioDownloadInfo);
                    } else
                        Util.openStream(context, mDataEntityList.get(currentIndex).audioUrl);
                } else Util.openStream(context, mDataEntityList.get(currentIndex).audioUrl);
                start5SecCountDown();
            } else mView.showMonetToast();
        }
    }

    /**
     * Wraps the downloaded file as one MediaWrapper and loads it as the only entry of the
     * service's list at position 0; the Media is parsed before wrapping and released right after
     * the wrapper is built.
     */
    private void addAudioItemToService(DownloadInfo info) {
        ArrayList<MediaWrapper> mediaList = new ArrayList<>();
        LibVLC libVLC = VLCInstance.get();
        String path = info.path;
        File file = new File(path);
        Uri fileToUri = AndroidUtil.FileToUri(file);
        String uri = fileToUri.toString();
        Media media = new Media(libVLC, Uri.parse(uri));
        media.parse();
        MediaWrapper mediaWrapper = new MediaWrapper(media);
        media.release();
        mediaWrapper.setLastModified(file.lastModified());
        mediaList.add(mediaWrapper);
        mService.load(mediaList, 0);
    }

    /**
     * Audio resume point in seconds from the first stored audio record, or 0 when there is none;
     * the audio updateProgress callback applies it on first play.
     */
    private void getLastWatchTime() {
        ArrayList<VideoRecord> records = mRepository.queryAudioRecord(mVideoId);
        if (records != null && records.size() > 0) {
            mEnd = records.get(0).end;
        } else {
            mEnd = 0;
        }
    }

    /**
     * Disables mode switching for five seconds; a countdown still running is cancelled first, so
     * rapid restarts keep only the latest one.
     */
    private void start5SecCountDown() {
        mClickable = false;
        if (mClickTimer != null) {
            mClickTimer.cancel();
            mClickTimer = null;
        }
        mClickTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                mClickable = true;
            }
        };
        mClickTimer.start();
    }

    /**
     * The replay and next flags are cleared before playing, so they affect only the playVideo call
     * that set them.
     */
    private void play() {
        mReplay = false;
        mNextPlay = false;
        mView.changePlaySpeedView(mVideoSpeedIndex);
        if (mView != null) {
            mView.play(mVideoUrl);
        }
    }

    /**
     * Plays the file of mLocalDownloadInfo. mTempLocalVideoID holds the vid last started this way
     * and a repeated call for the same vid returns at once, so a caller that needs a restart
     * resets it first, as onWatchOnCellphoneClick does with 0. The list entry with the same
     * videoId becomes mCurrentDataEntity for progress counting, and mCurrentIndex becomes 0 for
     * the one-item list.
     */
    @Override
    public void playLocalVideo() {
        if (mLocalDownloadInfo == null || mLocalDownloadInfo.vid == mTempLocalVideoID)
            return;
        watchTimer.stopTimer();
        mView.setTitleText(mSubjectName);
        mTempLocalVideoID = mLocalDownloadInfo.vid;
        if (mDataEntityList != null) {
            for (int i = 0; i < mDataEntityList.size(); i++) {
                VideoListInfo.DataEntity entity = mDataEntityList.get(i);
                if (entity.videoId == mLocalDownloadInfo.vid) {
                    mCurrentDataEntity = entity;
                }
            }

        }
        mPlayLocalVideo = true;
        if (mView != null) {
            mView.hideNoNetworkView();
            mView.showTopLoadingView();
            mView.showController(mIsShow, mIsBuffering);
        }
        mLocalVideoPath = mLocalDownloadInfo.path;
        VideoUtils.decodeVideo(mLocalVideoPath);
        mVideoUrl = mLocalDownloadInfo.path;
        catId = mLocalDownloadInfo.categoryId;
        File local = new File(mVideoUrl);
        if (local.exists()) {
            mVideoId = mLocalDownloadInfo.vid;
            if (mReplay) {
                play();
            } else {
                ArrayList<VideoRecord> records = mRepository.queryVideoRecord(mVideoId);
                if (records != null && records.size() > 0) {
                    mEnd = records.get(0).end;
                }
                play();
            }

            mCurrentIndex = 0;
        } else {
            if (mView != null) {
                mView.showVideoNotExistToast();
            }
        }
    }

    /**
     * Runs when the Vitamio player is ready: applies the chosen rate, shows the total time, and
     * either shows the mobile data prompt or starts watching. Starting means seeking to mEnd
     * (seconds, so mEnd 150 seeks to 150000 ms) or, with no resume point, starting the watch timer
     * at 0; onVideoSeekSucceed restarts the timer at the position a seek reaches.
     */
    @Override
    public void onPrepared(Context context, io.vov.vitamio.MediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
        if (mMediaPlayer != null) {
            mMediaPlayer.setPlaybackSpeed(SPEEDS_FLOAT[mVideoSpeedIndex]);
        }
        mDuration = (int) mediaPlayer.getDuration();
        String totalTimeString = TimeUtils.getTime1(mDuration);
        if (mView != null) {
            mView.setOnPrepareView(mDuration, totalTimeString);
            // The prompt appears only on a connected network that is not Wi-Fi, before the user
            // has accepted mobile data, and when the file is not local.
            if (NetworkUtils.isNetWorkConnected(context) && !NetworkUtils.isInWifi(context) && !mCanUseMobileNetwork && !mPlayLocalVideo) {
                mView.showUsingMobileNetworkUI(mMobileNetworkAlertIndex);
            } else {
                // mCouldPlayNext lets onCompletion move on to the next item; onResume clears it
                // when the network is gone.
                mCouldPlayNext = true;
                if (mEnd > 0) {
                    mView.seekTo(mEnd * 1000);
                } else {
                    watchTimer.startTimer(0, true);
                }
                // Passing true resets mWatchDuration and mBeginWatchTime for the new item.
                startCountUserWatchTime(context, true);
                int orientation = context.getResources().getConfiguration().orientation;
                // In portrait the view height follows the video's aspect ratio: a 1280x720 video
                // on a 1080 px wide screen gives scale about 1.185 and a height of 720 / 1.185,
                // about 607 px.
                if (isScreenPortrait(orientation)) {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    float screenWidth = ScreenUtils.getScreenWidth(context);
                    float scale = videoWidth / screenWidth;
                    float viewHeight = mediaPlayer.getVideoHeight() / scale;
                    mVideoHeight = (int) viewHeight;
                    mView.setNormalScreen(mVideoHeight);
                }
            }
        }
    }

    /**
     * Handles Vitamio info codes. Audio still playing in video mode is paused, and a screen that
     * is off pauses the video. Buffering start remembers whether to resume, pauses and stores the
     * position in seconds in mEnd; buffering end resumes or shows the mobile data prompt, then
     * applies the guide, watch-on-PC, background and advertisement rules.
     */
    @Override
    public void onInfo(Context context, int whatInfo) {
        if (mView != null) {
            if (!mIsAudioMode && mService != null && mService.isPlaying()) {
                mService.pause();
            }
            if (!mPm.isScreenOn()) {
                mView.videoPause();
            }
            switch (whatInfo) {
                case io.vov.vitamio.MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (mView.isPlaying()) {
                        mNeedResume = true;
                    }
                    if (!mNoResume) {
                        mView.showProgressing(mNoResume);
                    }
                    mView.videoPause();
                    mEnd = (int) (mView.getCurrentPosition() / 1000);
                    break;
                case io.vov.vitamio.MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Resuming needs both a video that was playing when buffering started and
                    // mNoResume unset; onPlayBtnClick clears mNoResume.
                    if (mNeedResume && !mNoResume) {
                        if (NetworkUtils.isNetWorkConnected(context) && !NetworkUtils.isInWifi(context) && !mCanUseMobileNetwork && mDataEntityList != null && !mPlayLocalVideo) {
                            mView.showUsingMobileNetworkUI(mMobileNetworkAlertIndex);
                        } else {
                            startCountUserWatchTime(context, false);
                            mView.videoResume();
                            refreshUIStatus();
                        }
                    }
                    if (mView.isPlaying()) {
                        if (mFrom != PLAY_VIDEO_FROM_EXAMPLE)
                            mView.showVideoAudioChangeBar();
                        mIsVideoFirstPlay = false;
                    }
                    // Buffering may finish while the activity is in the background; playback is
                    // then paused again.
                    if (!SystemUtil.isForeground(context, context.getClass().getName())) {
                        mView.videoPause();
                    }
                    if (mNoResume) {
                        mIsBuffering = false;
                    }
                    mView.hideTopLoadingView();
                    // On the first video ever opened (counter 0) the counter is advanced and the
                    // watch-on-PC guide is shown over a paused video; onWatchOnPcPromptClick hides
                    // it and resumes.
                    if (mSpUtil.getCurrentOpenVideoTime() == 0) {
                        mSpUtil.setCurrentOpenVideoTimes();
                        mView.showWatchOnPcGuideView();
                        mView.videoPause();
                    }
                    if (mSpUtil.isWatchOnPc()) {
                        mView.videoPause();
                    }
                    if (!mNoResume) {
                        mView.showVideoPlayingUI();
                    }
                    // Advertisements are fetched once per presenter, either on the first buffering
                    // end or in requestData.
                    if (!mHasRequestAdv) {
                        getAdv(context);
                        mHasRequestAdv = true;
                    }
                    break;
                // Info code 901 only hides the loader.
                case 901:
                    mView.hideTopLoadingView();
                    break;
            }
        }
    }

    /**
     * When playback ends the timer stops and, if playing on was allowed, the end position is
     * recorded and the next item starts; otherwise the no-network view appears. The audio end
     * callback calls this too.
     */
    @Override
    public void onCompletion(Context context) {
        watchTimer.stopTimer();
        if (mView != null) {
            if (mCouldPlayNext) {
                setVideoEndPosition();
                addWatchRecord((int) mVideoEnd);
                playNext(context);
            } else mView.showNoNetworkView();
        }
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
    }

    @Override
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Advances to the next list item in the current mode and needs a network unless a local
     * download is playing; on the last item nothing happens. mCurrentIndex is advanced before
     * playVideo or playAudio receives it, so the indexes match, and for video mNextPlay is what
     * lets playVideo's change check pass.
     */
    private void playNext(Context context) {
        if (mView != null) {
            if (NetworkUtils.isNetWorkConnected(context) || mFrom == PLAY_VIDEO_FROM_EXAMPLE) {
                if (ifVideoNext()) {
                    mDataEntityList.get(mCurrentIndex).playing = false;
                    mNextPlay = true;
                    mCurrentIndex++;
                    if (!mIsAudioMode) {
                        if (mFrom != PLAY_VIDEO_FROM_EXAMPLE) {
                            playVideo(context, mCurrentIndex);
                        } else {
                            playLocalVideo();
                        }
                    } else playAudio(context, mCurrentIndex);
                }
            } else mView.showNetworkDisableToast();
        }
    }

    @Override
    public void onVideoMaskClick(boolean isPlaying) {
        if (isPlaying) {
            mView.hideController();
        } else {
            mView.showController(mIsShow, mIsBuffering);
        }
    }

    @Override
    public void onBufferingUpdate() {
        refreshUIStatus();
    }

    /**
     * In landscape, back first rotates the screen to portrait; it finishes only in portrait, and
     * always for local downloads.
     */
    @Override
    public void onBackClick(Context context) {
        if (mView != null) {
            if (mFrom != PLAY_VIDEO_FROM_EXAMPLE) {
                if (!checkCouldExit(context)) mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                else doFinish(context);
            } else doFinish(context);
        }
    }

    @Override
    public void onPlayBtnClick(Context context, boolean isPlaying) {
        if (mView != null) {
            mNoResume = false;
            if (isPlaying) mView.videoPause();
            else {
                if (NetworkUtils.isNetWorkConnected(context) || mFrom == PLAY_VIDEO_FROM_EXAMPLE || mPlayLocalVideo) mView.videoResume();
                else mView.showNetworkDisableToast();
            }
            // The controls are refreshed from the view's actual state, whichever branch ran.
            refreshUIStatus();
        }
    }

    /**
     * Chooses the control state from the view: playing shows the playing UI unless mNoResume is
     * set, buffering shows the spinner and sets mIsBuffering, anything else shows the paused UI.
     * mIsBuffering is later passed to showController.
     */
    private void refreshUIStatus() {
        if (mView != null) {
            if (mView.isPlaying()) {
                if (!mNoResume) mView.showVideoPlayingUI();
                mIsBuffering = false;
            } else if (mView.isBuffering()) {
                mView.showProgressing(mNoResume);
                mIsBuffering = true;
            } else {
                mView.showVideoPauseUI();
            }
        }
    }

    @Override
    public void onFullScreenBtnClick(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        if (isScreenPortrait(orientation))
            mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * With a list present, the retry resumes and replays: mFrom 2 restarts from the last watched
     * index, other sources from mCurrentIndex, and mReplay both forces playVideo past its change
     * check and keeps the current mEnd.
     */
    @Override
    public void onReloadBtnClick(Context context) {
        if (mView != null) {
            if (mDataEntityList == null) {//第一次请求播放列表失败
                requestData(context, true);
            } else {
                onResume(context, mView.isPlaying());
                mReplay = true;
                if (mFrom == 2) {
                    playVideo(context, getLastWatchIndex(mDataEntityList));
                } else {
                    playVideo(context, mCurrentIndex);
                }
            }

        }
    }

    /**
     * The user accepted mobile data: the flag stops onPrepared and onInfo from asking again, and
     * the item whose prompt was shown is started.
     */
    @Override
    public void onMobileNetworkContinueBtnCLick(Context context, int index) {
        if (mView != null) {
            mCanUseMobileNetwork = true;
            mView.hideUsingMobileNetworkUI();
            mView.videoResume();
            playVideo(context, index);
        }
    }

    @Override
    public void onWatchOnPcBtnClick(Context context) {
        if (CommonUtils.clickEnable()) {
            watchOnPcRequest(context);
        }
    }

    @Override
    public void onWatchOnPcPromptClick() {
        if (mView != null) {
            mView.hideWatchOnPcGuideView();
            mView.videoResume();
        }
    }

    /**
     * Ends watch-on-PC through the repository, restores the button and restarts playback: list
     * sources continue at mCurrentIndex or the last watched item, and a local download is forced
     * to restart by clearing mTempLocalVideoID. The flag is cleared only after playVideo, whose
     * change check treats a set flag as a reason to restart even for the same index.
     */
    @Override
    public void onWatchOnCellphoneClick(Context context) {
        if (mView != null) {
            if (!NetworkUtils.isNetWorkConnected(context)) {
                mView.showNetworkDisableToast();
            } else {
                mRepository.endWatchOnPc();
                mView.hideWatchOnPcView();
                mView.showWatchOnPcBtn();
                if (mFrom == 1 || mFrom == 2) {
                    if (mCurrentIndex != -1)
                        playVideo(context, mCurrentIndex);
                    else {
                        playVideo(context, getLastWatchIndex(mDataEntityList));
                    }
                } else if (mFrom == PLAY_VIDEO_FROM_EXAMPLE) {
                    mTempLocalVideoID = 0;
                    playLocalVideo();
                }
                mSpUtil.setWatchOnPc(false);
            }
        }
    }


    @Override
    public void onTopAdvCloseClick() {
        if (mView != null) {
            mView.hideTopAdvView();
        }
        // Once closed, the top advertisement is not shown again by the near-end check in the
        // counting task.
        mHideTopAd = true;
    }

    /**
     * Acts on the top or bottom advertisement by type: 0 opens contentUrl, 1 loads a live course
     * by liveId and continues in onGetLiveById or onGetLiveByIdFailed, 2 opens goods info when
     * goodsKind is 5 and live info otherwise. A zero id shows a wrong-parameter toast, and
     * logged-out users are sent to login first.
     */
    @Override
    public void onAdvClick(Context context, boolean top) {
        Advo advo = top ? mTopAdv : mBottomAdv;
        if (mView != null) {
            if (SpUtil.getInstance(context).isLogin()) {
                if (advo.type == 0) {
                    mView.goRewardDetails(advo.contentUrl);
                } else if (advo.type == 1) {
                    if (advo.advParam == null || advo.advParam.liveId == 0) {
                        mView.showWrongParamToast();
                    } else {
                        if (NetworkUtils.isNetWorkConnected(context)) {
                            mView.showLoadingDialog();
                            mRepository.getLiveById(advo.advParam.liveId, this);
                        } else {
                            mView.showNetworkDisableToast();
                        }
                    }
                } else if (advo.type == 2) {
                    if (advo.advParam.goodsId != 0) {
                        if (advo.advParam.goodsKind == 5) {
                            mView.goGoodsInfo(advo.advParam.goodsId);
                        } else {
                            mView.goLiveInfo(advo.advParam.goodsId);
                        }
                    } else {
                        mView.showWrongParamToast();
                    }
                }
            } else {
                mView.goLoginFromAdv();
            }
        }
    }

    @Override
    public void onChangeSpeedClick() {
        // Cycles 0, 1, 2, 0; the rate is applied and the watch timer restarted at the current
        // second only when a Vitamio player has been prepared.
        if (mVideoSpeedIndex == 0) {
            mVideoSpeedIndex = 1;
        } else if (mVideoSpeedIndex == 1) {
            mVideoSpeedIndex = 2;
        } else if (mVideoSpeedIndex == 2) {
            mVideoSpeedIndex = 0;
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.setPlaybackSpeed(SPEEDS_FLOAT[mVideoSpeedIndex]);
            mView.changePlaySpeedView(mVideoSpeedIndex);
            watchTimer.restartTimer(mView.getCurrentPosition()/1000, true);
        }
    }

    /**
     * fromType is 1 for mFrom 1 and local downloads and 2 for the list-passing sources 2 and 4;
     * watchOnPcRequest uses the same mapping.
     */
    @Override
    public void switchWatchedVideo(int fromId, int toId) {
        watchTimer.stopTimer();
        int fromType = mFrom == 1 || mFrom == PLAY_VIDEO_FROM_EXAMPLE ? 1 : 2;
        mRepository.switchWatchedVideo(fromId, toId, fromType);
    }

    /**
     * Landscape uses the full screen height; portrait restores mVideoHeight from onPrepared and
     * tells the view whether a bottom advertisement exists.
     */
    @Override
    public void onConfigurationChanged(Context context, int orientation) {
        if (mView != null) {
            getScreenSize(context);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mView.videoFullScreen(mScreenHeight);
            } else {
                mView.videoNormalScreen(mVideoHeight, mCouldShowBottomAdv);
            }
        }
    }

    /**
     * Returns true when back was used up by rotating from landscape to portrait, false after
     * finishing.
     */
    @Override
    public boolean onBackPressed(Context context) {
        if(mFrom != PLAY_VIDEO_FROM_EXAMPLE) {
            if (!checkCouldExit(context)) {
                changeScreenOrientation(context);
                return true;
            } else doFinish(context);
        } else doFinish(context);
        return false;
    }

    @Override
    public void onSeekBarStartTrackingTouch() {
        mIsShow = false;
    }

    /**
     * Clamps the target to the range 0 to duration minus 1000 ms: in a 60000 ms video a drop at
     * 60500 seeks to 59000, keeping the seek inside the last second. A release from a screen
     * gesture also shows the loader and hides the top progress text.
     */
    @Override
    public void onSeekBarStopTrackingTouch(boolean screenTouchUp, int progress) {
        if (mView != null) {
            if (progress >= mView.getDuration()) {
                progress = (int) (mView.getDuration() - 1000);
            }
            if (progress <= 0) {
                progress = 0;
            }
            if (screenTouchUp) {
                mView.seekTo(progress);
                mView.showTopLoadingView();
                mView.hideTopTvProgress();
            } else {
                mView.seekTo(progress);
            }

            mIsShow = true;
            mView.hideController();
        }
    }

    private boolean mCouldShowTopAdv;
    private boolean mCouldShowBottomAdv;
    private boolean mHideTopAd;
    private LoginResponse.DataBean mUserInfo;

    /**
     * Handles event strings from the network listener: "IN_MONET" pauses with a toast unless
     * isMonet is set, and "DISCONNECT" pauses and shows the no-network view with a toast.
     */
    @Override
    public void onNetworkEvent(String event) {
        if (mView != null) {
            if ("IN_WIFI".equals(event)) {
                //已是wifi网络，暂时不处理
            } else if ("IN_MONET".equals(event)) {
                if (!mSpUtil.isMonet()) {
                    mView.videoPause();
                    mView.showMonetToast();
                }
            } else if ("DISCONNECT".equals(event)) {
                mView.videoPause();
                mView.showNoNetworkView();
                mView.showNetworkDisableToast();
            }
        }
    }

    /**
     * Resumes when the page returns or on a retry. In video mode only a stopped video is touched;
     * without a network, and not playing a local download, the no-network view is shown and
     * mCouldPlayNext is cleared so onCompletion will not advance. Audio mode restarts the service
     * under the same network rule.
     */
    @Override
    public void onResume(Context context, boolean isPlaying) {
        if (!mIsAudioMode) {
            if (!isPlaying && mView != null) {
                mView.hideNoNetworkView();
                mView.hideUsingMobileNetworkUI();
                if (NetworkUtils.isNetWorkConnected(context) || mFrom == PLAY_VIDEO_FROM_EXAMPLE) {
                    if (!mNoResume) {
                        mView.videoResume();
                    }
                } else {
                    mView.showNoNetworkView();
                    mCouldPlayNext = false;
                    mView.showNetworkDisableToast();
                }
            }
        } else {
            if (NetworkUtils.isNetWorkConnected(context) || mFrom == PLAY_VIDEO_FROM_EXAMPLE) {
                if (mService != null) {
                    if (!mService.isPlaying()) {
                        mService.play();
                    }
                }
            } else {
                mView.showNoNetworkView();
                mCouldPlayNext = false;
                mView.showNetworkDisableToast();
            }
        }
    }

    /**
     * Stores the resume point in seconds, clamped at 0, before pausing; the service time is used
     * in audio mode and the view position otherwise.
     */
    @Override
    public void onPause(VideoView videoView) {
        if (videoView != null && videoView.isPlaying() && mView != null) {
            mEnd = (int) ((getIsAudioMode() ? mService.getTime() : mView.getCurrentPosition()) / 1000);
            if (mEnd < 0) mEnd = 0;
            mView.videoPause();
        }
    }

    /**
     * Opens the live page for an advertisement's live course. Status 0 or 2 gives ivStatus
     * "liveInfo", with isAlbum true when the playback list is empty; any other status passes a
     * null ivStatus and isAlbum false.
     */
    @Override
    public void onGetLiveById(LiveCourse liveCourse) {
        if (mView != null) {
            boolean isAlbum = false;
            String ivStatus = null;
            if (liveCourse.status == 2 && liveCourse.playBackList.size() > 0) {
                ivStatus = "liveInfo";
            } else if (liveCourse.status == 2 && liveCourse.playBackList.size() == 0) {
                isAlbum = true;
                ivStatus = "liveInfo";
            } else if (liveCourse.status == 0 && liveCourse.playBackList.size() == 0) {
                isAlbum = true;
                ivStatus = "liveInfo";
            } else if (liveCourse.status == 0 && liveCourse.playBackList.size() > 0) {
                ivStatus = "liveInfo";
            }
            mView.goLivingActivity(isAlbum, ivStatus, liveCourse);
            mView.hideLoadingDialog();
        }
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public boolean getCanUseMobileNetwork() {
        return mCanUseMobileNetwork;
    }

    @Override
    public void setLocalDownloadInfo(DownloadInfo downloadInfo) {
        mLocalDownloadInfo = downloadInfo;
    }

    @Override
    public void setTempLocalVideoId(int tempLocalVideoId) {
        mTempLocalVideoID = tempLocalVideoId;
    }

    @Override
    public void onGetLiveByIdFailed(String msg) {
        if (mView != null) {
            mView.showToast(msg);
            mView.hideLoadingDialog();
        }
    }

    //-----------------------------audio section--------------------------------------------------
    private boolean mIsAudioMode;

    /**
     * Mode 1 switches from audio to video and mode 2 from video to audio, both only after the
     * five-second lock has run out. Each side pauses the current player, stores mEnd in seconds,
     * writes the watch record and restarts the same index in the other mode; mSwitchMode makes
     * playVideo restart although the index is unchanged.
     */
    @Override
    public void switchVideoOrAudioModule(Context context, int currentMode) {
        // Counting stops on every call, including when the switch is refused.
        stopCountUserWatchTime();
        if (mView != null) {
            if (currentMode == 1) {
                if (mClickable == true) {
                    if (mService != null) {
                        watchTimer.stopTimer();
                        mView.setVideoPlayView();
                        mIsAudioMode = false;
                        mIsAudioFirstPlay = true;
                        if (mService.isPlaying()) {
                            mService.pause();
                        }
                        mEnd = (int) (mService.getTime() / 1000);
                        addWatchRecord((int) mService.getTime());
                        mView.notifyAdapter();
                        mSwitchMode = true;
                        if (mDataEntityList != null && mDataEntityList.size() > 0) {
                            playVideo(context, mCurrentIndex);
                        }
                    }
                } else mView.showClickAfter5SecToast();
            } else if (currentMode == 2) {
                if (mClickable == true) {
                    // Items without an audioUrl cannot switch to audio.
                    if (TextUtils.isEmpty(mDataEntityList.get(mCurrentIndex).audioUrl)) {
                        mView.showNotSupportAudioToast();
                    } else {
                        watchTimer.stopTimer();
                        mView.setAudioPlayView();
                        mIsAudioMode = true;
                        // Clearing mNeedResume stops a later buffering-end callback from resuming
                        // the paused video.
                        mNeedResume = false;
                        mView.videoPause();
                        mEnd = (int) mView.getCurrentPosition() / 1000;
                        addWatchRecord((int) mView.getCurrentPosition());
                        mView.notifyAdapter();
                        if (mDataEntityList != null && mDataEntityList.size() > 0) {
                            mIsAudioFirstPlay = true;
                            playAudio(context, mCurrentIndex);
                        }
                    }
                } else mView.showClickAfter5SecToast();
            }
        }
    }

    /**
     * update is called right after registering so the audio UI matches the service state at once.
     */
    @Override
    public void onVlcConnected(PlaybackService service) {
        mService = service;
        mService.addCallback(playbackServiceCallback);
        playbackServiceCallback.update();
    }

    @Override
    public void onVlcDisconnected() {
        mService = null;
    }

    /**
     * Only the callback is removed; the service is stopped in doFinish.
     */
    @Override
    public void onStop() {
        if (mService != null) {
            mService.removeCallback(playbackServiceCallback);
        }
    }

    @Override
    public void onAudioBackClick(Context context) {
        doFinish(context);
    }

    /**
     * Cycles the audio rate 1.0, 1.5, 2.0 and back to 1.0, with any other rate falling back to
     * 1.0; the view gets 2, 3 or 1 for its label, and the watch timer restarts at the current
     * second.
     */
    @Override
    public void onAudioSpeedClick() {
        if (mService != null && mView != null) {
            if (1 == mService.getRate()) {
                mService.setRate(1.5f);
                mView.setAudioSpeedText(2);
            } else if (1.5f == mService.getRate()) {
                mService.setRate(2.0f);
                mView.setAudioSpeedText(3);
            } else {
                mService.setRate(1.0f);
                mView.setAudioSpeedText(1);
            }
            watchTimer.restartTimer(mService.getTime()/1000, true);
        }
    }

    /**
     * Clamps the seek to one second before the end, so length 200000 with progress 200000 seeks to
     * 199000, then seeks the service and restarts the timer at that second.
     */
    @Override
    public void seekAudioProgressStop(Context context, int progress) {
        if (mService != null) {
            if (progress >= mService.getLength()) {
                progress = (int) (mService.getLength() - 1000);
            }
            mService.setTime(progress);
            watchTimer.restartTimer(progress / 1000, true);
        }
    }

    @Override
    public void onAudioPlayBtnClick(Context context) {

        if (mService != null) {
            if (mService.isPlaying()) {
                mService.pause();
                stopCountUserWatchTime();
                if (mView != null)
                    mView.audioPause();
            } else {
                // When the service reports a negative length, the current item is started again
                // through playAudio, with mIsAudioFirstPlay set so the resume seek is applied.
                if (mService.getLength() < 0) {
                    mIsAudioFirstPlay = true;
                    playAudio(context, mCurrentIndex);
                } else {
                    mService.play();
                    startCountUserWatchTime(context, false);
                    if (mView != null) {
                        mView.resetMediaViewEnable();
                        mView.audioResume();
                    }
                }
            }
        }
    }

    /**
     * Steps back 15 s, not below 0: from 10000 ms the seek goes to 0. The timer is restarted
     * before the service seeks.
     */
    @Override
    public void onAudioBackwardClick() {
        if (mService != null) {
            long seekTime = mService.getTime() - 15 * 1000;
            seekTime = seekTime >= 0 ? seekTime : 0;
            watchTimer.restartTimer(seekTime/1000, true);
            mService.setTime(seekTime);
        }
    }

    /**
     * Steps forward 15 s, capped one second before the end: from 190000 ms in a 200000 ms item the
     * seek goes to 199000.
     */
    @Override
    public void onAudioForwardClick() {
        if (mService != null) {
            long seekTime = mService.getTime() + 15 * 1000;
            if (seekTime >= mService.getLength()) seekTime = mService.getLength() - 1000;
            watchTimer.restartTimer(seekTime/1000, true);
            mService.setTime(seekTime);
        }
    }

    @Override
    public boolean getIsAudioMode() {
        return mIsAudioMode;
    }

    /**
     * Pauses audio and opens the download picker with the current list, ids and mode; logged-out
     * users go to login. Clearing mNeedResume keeps a buffering end from resuming playback
     * meanwhile.
     */
    @Override
    public void onCacheBtnClick(Context context) {
        mNeedResume = false;
        if (mView != null) {
            if (mSpUtil.isLogin()) {
                if (mService != null) {
                    if (mService.isPlaying()) {
                        mService.pause();
                    }
                    mView.audioPause();
                }
                mView.goSelectDownload(mDataEntityList, mSubjectID, mSubjectName, mModuleID, mModuleName, mIsAudioMode, null, mIntegralCourse);
            } else mView.goLoginFromCache();
        }
    }

    @Override
    public void updateProgress(long position) {

    }

    /**
     * These view callbacks keep the watch timer in step with the video player: a pause pauses it,
     * a start starts it at the current second once a duration is known (not -1), a seek restarts
     * it, and an error stops it.
     */
    @Override
    public void onVideoPauseInvoked() {
        watchTimer.pauseTimer();
    }

    @Override
    public void onVideoStartInvoked() {
        if (mView != null && mView.getDuration() != -1) {
            watchTimer.startTimer(mView.getCurrentPosition()/1000, true);
        }
    }

    @Override
    public void onVideoSeekSucceed(long currentTime) {
        watchTimer.restartTimer(currentTime/1000, true);
    }

    @Override
    public void onVideoError() {
        watchTimer.stopTimer();
    }

    private boolean mIsBuffering;
    private boolean mSwitchMode;
    private int mDuration;
    private String mVideoUrl;
    private PowerManager mPm;
    private boolean mNeedResume;
    private boolean mNoResume;
    private boolean mCanUseMobileNetwork;
    private int mMobileNetworkAlertIndex;
    private int mFrom;
    private boolean mNextPlay;
    private boolean mCouldPlayNext;
    /**
     * Leaves the page: stops the timer, passes any local path to encodeVideo, records the session
     * when time was counted, stops the audio service, settles watch points without the popup, and
     * then lets the view finish.
     */
    private void doFinish(Context context) {
        watchTimer.stopTimer();
        if (!TextUtils.isEmpty(mLocalVideoPath)) VideoUtils.encodeVideo(mLocalVideoPath);
        if (mWatchDuration > 0) {
            setVideoEndPosition();
            addWatchRecord((int) mVideoEnd);
        }
        if (mService != null) {
            mService.stop();
        }
        calcWatchPoints(context, false);
        mView.doFinish();
    }

    /**
     * End position in milliseconds, taken from whichever player the current mode uses.
     */
    private void setVideoEndPosition() {
        if (!mIsAudioMode) mVideoEnd = mView.getCurrentPosition();
        else mVideoEnd = mService.getTime();
    }

    /**
     * Every 1500 counted seconds make one unit passed to IntegralUtil.syncVideoIntegral, and the
     * remainder is saved: with 3200 counted seconds and a network, 2 are synced and 200 saved.
     * Offline or below 1500, the whole count is saved. The field is then reloaded from
     * preferences, and the popup appears only when the counting task triggered the call.
     */
    private void calcWatchPoints(Context context, boolean mobilePage) {
        int res = mCountPointsWatchDuration / 1500;
        if (NetworkUtils.isNetWorkConnected(context) && res > 0) {
            int leftSecond = mCountPointsWatchDuration % 1500;
            mSpUtil.saveCountPointsWatchDuration(leftSecond);
            IntegralUtil.syncVideoIntegral(mSpUtil.getUid(), res);
            if (mobilePage) showGetPointPop();
        } else {
            int watchDuration = mCountPointsWatchDuration;
            mSpUtil.saveCountPointsWatchDuration(watchDuration);
        }
        mCountPointsWatchDuration = mSpUtil.getCountPointsWatchDuration();
    }

    private void showGetPointPop() {
        if (mView != null)
            mView.showGetPointPop();
    }

    /**
     * One-thread pool that runs the counting task; stopCountUserWatchTime shuts it down and sets
     * it to null, so each new start creates a new pool.
     */
    private ScheduledExecutorService mCountWatchDurationScheduledThreadPool;
    private boolean mIsShow = true;
    /**
     * Seconds counted toward the next sync unit; volatile because the counting thread increments
     * it while other methods read and reset it.
     */
    private volatile int mCountPointsWatchDuration;
    /**
     * Index of the playing item in mDataEntityList, -1 before anything has played.
     */
    private int mCurrentIndex = -1;

    private String mLocalVideoPath;
    private boolean mReplay;
    private long mRefreshVideoProgressInterval;
    private TimerTask mCountWatchDurationTimerTask;
    /**
     * Resume point in seconds; set from records, buffering, pauses and mode switches, and used by
     * onPrepared and the audio progress callback.
     */
    private int mEnd;
    /**
     * Seconds of actual playback in the current session, counted by the task and reset once a
     * record is written for a logged-in user.
     */
    private volatile int mWatchDuration;
    private boolean mPlayLocalVideo;
    private int catId;
    private DownloadInfo mLocalDownloadInfo;
    private boolean mHasRequestAdv;
    /**
     * vid of the local download last started by playLocalVideo, used to ignore a repeated start.
     */
    private int mTempLocalVideoID;
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Takes the first position-4 advertisement with non-empty content as the top banner and the
     * first position-6 one with an image as the bottom banner. The top banner's text is set here
     * but it is shown later by the counting task near the end of the video; the bottom banner is
     * shown at once in the current orientation.
     */
    private void getAdv(Context context) {
        mRepository.getAdv(new VideoDataSource.OnGetAdvListCallback() {
            @Override
            public void onGetAdvList(ArrayList<Advo> advoArrayList) {
                for (int i = 0; i < advoArrayList.size(); i++) {
                    Advo advo = advoArrayList.get(i);
                    if (advo.position == 4
                            && advo.advParam != null
                            && !TextUtils.isEmpty(advo.advParam.content)) {
                        mCouldShowTopAdv = true;
                        if (mView != null) {
                            mView.setTopAdvText(advo);
                        }
                        mTopAdv = advo;
                        break;
                    }
                }

                for (int i = 0; i < advoArrayList.size(); i++) {
                    Advo advo = advoArrayList.get(i);
                    if (advo.position == 6 && !TextUtils.isEmpty(advo.imgUrl)) {
                        mCouldShowBottomAdv = true;
                        if (mView != null) {
                            int orientation = context.getResources().getConfiguration().orientation;
                            if (isScreenPortrait(orientation)) {
                                mView.showBottomAdv(advo, true);
                            } else {
                                mView.showBottomAdv(advo, false);
                            }
                        }
                        mBottomAdv = advo;
                        break;
                    }
                }
            }
        });
    }

    /**
     * Writes a VideoRecord for the current item only when some watch time was counted; vDu is a
     * position in milliseconds stored as seconds. For logged-in users the counter is reset, the
     * record saved, and a local download's watchProgress raised when the new percentage is higher:
     * 90500 ms in a 300 s video gives 90 / 300 * 100 = 30.
     */
    private void addWatchRecord(int vDu) {
        if (mWatchDuration > 0) {
            VideoRecord record = new VideoRecord(mVideoId, mEnd, vDu / 1000, mWatchDuration, mBeginWatchTime, mCurrentDataEntity.progress);
            record.genId();
            if (mSpUtil.isLogin()) {
                mWatchDuration = 0;
                mRepository.addVideoRecord(record);
                if (mLocalDownloadInfo != null && mLocalDownloadInfo.watchProgress < (float) (vDu / 1000) / mLocalDownloadInfo.videoDuration * 100) {
                    mLocalDownloadInfo.watchProgress = (float) (vDu / 1000) / mLocalDownloadInfo.videoDuration * 100;
                    mRepository.updateLocalDownloadInfoDB(mLocalDownloadInfo);
                }
            }
        }
    }

    /**
     * For each entry a background thread reads the VideoRecord with the latest watchTime for its
     * videoId and raises the entry's progress when the record's is higher, never lowering it. The
     * thread runs on its own, so code right after the call may still see the old values.
     */
    private void syncProgress(final ArrayList<VideoListInfo.DataEntity> dataEntityList) {
        if (mOrm == null)
            mOrm = YiJianApplication.getDb();
        new Thread() {
            @Override
            public void run() {
                for (VideoListInfo.DataEntity item : dataEntityList) {
                    ArrayList<VideoRecord> records = mOrm.query(QueryBuilder.create(VideoRecord.class).
                            whereEquals("id", item.videoId).
                            appendOrderDescBy("watchTime").
                            limit(0, 1));
                    if (records != null && records.size() != 0) {
                        if (records.get(0).progress > item.progress) {
                            item.progress = records.get(0).progress;
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Index of the first entry with isLastWatchRecord equal to 1; a null or empty list, or no
     * flagged entry, gives 0.
     */
    private int getLastWatchIndex(List<VideoListInfo.DataEntity> dataEntityList) {
        if (dataEntityList == null || dataEntityList.size() == 0)
            return 0;
        for (int i = 0, size = dataEntityList.size(); i < size; i++) {
            if (dataEntityList.get(i).isLastWatchRecord == 1) return i;
            else continue;
        }
        return 0;
    }

    /**
     * Schedules the per-second counting task on a one-thread pool with a first run after one
     * second. The task object is rebuilt on every call, but it is scheduled only while mIsTiming
     * is false, so repeated calls do not add a second schedule. videoStart true resets the session
     * duration and start time.
     */
    private void startCountUserWatchTime(final Context context, boolean videoStart) {
        if (videoStart) {
            mBeginWatchTime = System.currentTimeMillis();
            mWatchDuration = 0;
        }
        mCountWatchDurationTimerTask = new TimerTask() {

            @Override
            public void run() {
                if (mView != null) {
                    // Counts only while either player is playing; each tick adds one second to
                    // both counters and raises the item's progress percentage, so 45 s into a 300
                    // s item gives 15.
                    if (mView.isPlaying() || (mService != null && mService.isPlaying())) {
                        mWatchDuration += 1;
                        long currentTime = mView.getCurrentPosition() / 1000;
                        watchTimer.updateCurrentProgress(currentTime);
                        float progress = (float) currentTime / mCurrentDataEntity.duration * 100;
                        if (progress > mCurrentDataEntity.progress)
                            mCurrentDataEntity.progress = progress;
                        // A VideoRecord is saved at most once in five seconds.
                        if (System.currentTimeMillis() - mRefreshVideoProgressInterval > 1000 * 5) {
                            VideoRecord record = new VideoRecord(mVideoId, mEnd, (int) mView.getCurrentPosition() / 1000, mWatchDuration, mBeginWatchTime, mCurrentDataEntity.progress);
                            record.genId();
                            mRepository.saveWatchRecord(record);
                            mRefreshVideoProgressInterval = System.currentTimeMillis();
                        }
                        // With 30 seconds or less left, the top advertisement is shown once
                        // through the handler, unless the user closed it or none was loaded.
                        if (mCurrentDataEntity.duration - currentTime <= 30 && !mHideTopAd && mCouldShowTopAdv) {
                            mHandler.sendEmptyMessage(SHOW_TOP_ADV);
                            mCouldShowTopAdv = false;
                        }
                        mCountPointsWatchDuration += 1;
                        // From 1500 seconds on, the handler settles points on its own thread, and
                        // calcWatchPoints lowers the counter to the remainder.
                        if (mCountPointsWatchDuration >= 1500) {
                            Message message = Message.obtain();
                            message.what = CALC_WATCH_POINTS;
                            message.obj = context;
                            mHandler.sendMessage(message);
                        }
                    }
                    // While watch-on-PC is set, playing video is paused and the watch-on-PC view
                    // shown through the handler.
                    if (mSpUtil.isWatchOnPc()) {
                        if (mView.isPlaying()) {
                            mHandler.sendEmptyMessage(SHOW_WATCH_ON_PC_VIEW);
                        }
                    }

                }

            }
        };
        if (mCountWatchDurationScheduledThreadPool == null) {
            mCountWatchDurationScheduledThreadPool = Executors.newScheduledThreadPool(1);
        }
        if (!mIsTiming) {
            mCountWatchDurationScheduledThreadPool.scheduleAtFixedRate(mCountWatchDurationTimerTask, 1000, 1000, TimeUnit.MILLISECONDS);
            mIsTiming = true;
        }
    }

    /**
     * Clears mIsTiming, shuts down the pool and cancels the task so that the next start schedules
     * afresh.
     */
    private void stopCountUserWatchTime() {
        mIsTiming = false;
        if (mCountWatchDurationScheduledThreadPool != null) {
            mCountWatchDurationScheduledThreadPool.shutdown();
            mCountWatchDurationScheduledThreadPool = null;
        }
        if (mCountWatchDurationTimerTask != null) {
            mCountWatchDurationTimerTask.cancel();
            mCountWatchDurationTimerTask = null;
        }
    }

    /**
     * Resets GlobalVariable.TEMP_DOWNLOAD_SIZE to the total size of unfinished downloads in the
     * current category; a null query result counts as none.
     */
    private void calculateSurplusMemory() {
        GlobalVariable.TEMP_DOWNLOAD_SIZE = 0;
        int categoryId = mSpUtil.getCategoryId();
        List<DownloadInfo> infoList = mRepository.queryDownloadInfosNotCompleteByCategoryId(categoryId);
        if (infoList == null) infoList = new ArrayList<>();
        for (DownloadInfo info : infoList) {
            GlobalVariable.TEMP_DOWNLOAD_SIZE += info.size;
        }
    }

    /**
     * Accepts either the activity's sensor-portrait request constant or the configuration's
     * portrait value.
     */
    private boolean isScreenPortrait(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private boolean checkCouldExit(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        return this.isScreenPortrait(orientation);
    }

    private void getScreenSize(Context context) {
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mScreenHeight = ScreenUtils.getScreenHeight(context);
    }

    public void changeScreenOrientation(Context context) {
        int orientation = isScreenPortrait(context.getResources().getConfiguration().orientation) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (mView != null)
            mView.setActivityRequestedOrientation(orientation);
    }

    /**
     * True when an item follows mCurrentIndex: with 5 items, index 3 has a next one and index 4
     * does not.
     */
    private boolean ifVideoNext() {
        return mDataEntityList != null && mCurrentIndex < mDataEntityList.size() - 1;
    }

    /**
     * Callback registered with the VLC service in onVlcConnected and removed in onStop; it drives
     * the audio UI, resume seek and watch timer in audio mode.
     */
    private PlaybackService.Callback playbackServiceCallback = new PlaybackService.Callback() {
        @Override
        public void update() {
            // On a play state change, playback continues only on Wi-Fi or with isMonet set,
            // otherwise it is paused with a toast; allowed playback starts the watch timer at the
            // current second.
            if (mService != null && mView != null) {
                Ln.d("audio mode update isPlaying:" + mService.isPlaying());
                if (mService.isPlaying()) {
                    mView.showAudioPlayingUI();
                    if (NetworkUtils.isInWifi(mView.getContext()) || mSpUtil.isMonet()) {
                        watchTimer.startTimer(mService.getTime()/1000, true);
                    } else {
                        mView.showMonetToast();
                        mService.pause();
                    }
                } else
                    mView.showAudioPauseUI();
            }
        }

        @Override
        public void updateProgress() {
            if (mService != null) {
                int time = (int) mService.getTime();
                int length = (int) mService.getLength();
                Ln.d("audio mode updateProgress " + time);
                if (mView != null) {
                    // A video still playing in audio mode is paused on every progress update.
                    if (mIsAudioMode && mView.isPlaying()) mView.videoPause();
                    mView.updateAudioProgressUI(time, length);
                    // On the first update of a new audio item with a saved point, the service
                    // seeks there once; a point within 3 s of the end restarts from 0, since mEnd
                    // 118 in a 120000 ms item gives 121000, more than 120000.
                    if (mIsAudioFirstPlay && mEnd > 0 && length != 0) {
                        if (mEnd * 1000 + 3000 > length) {
                            mEnd = 0;
                        }
                        mService.setTime(mEnd * 1000);
                        mIsAudioFirstPlay = false;
                        watchTimer.restartTimer(mEnd, true);
                    } else {
                        // All other updates report the current second to the watch timer.
                        watchTimer.updateCurrentProgress(time/1000);
                    }
                }
            }
        }

        @Override
        public void onMediaEvent(Media.Event event) {
            Ln.d("audio mode onMediaEvent " + event.type);
        }

        @Override
        public void onMediaPlayerEvent(MediaPlayer.Event event) {
            Ln.d("audio mode onMediaPlayerEvent " + event.type);
        }

        // At the end of audio playback the end time is saved and the paused UI shown; in audio
        // mode onCompletion advances to the next item and the watch time is recorded, and in all
        // cases counting and the timer stop.
        @Override
        public void end() {
            Ln.d("audio mode end");
            if (mService != null) {
                mVideoEnd = mService.getTime();
                mView.showAudioPauseUI();
                if (mIsAudioMode) {
                    if (mView != null) {
                        onCompletion(mView.getContext());
                    }
                    addWatchRecord((int) mService.getTime());
                }
                stopCountUserWatchTime();
                watchTimer.stopTimer();
            }
        }
    };

    /**
     * Receives messages from initData and the counting task. The presenter is reached through a
     * weak reference on the first message and kept in the field for later ones.
     */
    private static class PresenterHandler extends Handler {
        private WeakReference<VideoPresenter> reference;
        private VideoPresenter presenter;

        public PresenterHandler(VideoPresenter presenter) {
            reference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (presenter == null) presenter = reference.get();
            if (presenter != null) {
                switch (msg.what) {
                    // Delayed start for a passed-in list: with watch-on-PC set the PC view is
                    // shown over a paused video, otherwise the last watched item plays.
                    case PLAY_VIDEO_FROM_EXAMPLE:
                        if (presenter.mSpUtil.isWatchOnPc()) {
                            if (presenter.mView != null) {
                                presenter.mView.showWatchOnPcView();
                                presenter.mView.videoPause();
                            }
                        } else {
                            Context ct = (Context) msg.obj;
                            presenter.playVideo(ct, presenter.getLastWatchIndex(presenter.mDataEntityList));
                        }
                        break;
                    case CALC_WATCH_POINTS:
                        Context context = (Context) msg.obj;
                        presenter.calcWatchPoints(context, true);
                        break;
                    case SHOW_WATCH_ON_PC_VIEW:
                        if (presenter.mView != null) {
                            presenter.mView.showWatchOnPcView();
                            presenter.mView.videoPause();
                        }
                        break;
                    case SHOW_TOP_ADV:
                        if (presenter.mView != null) {
                            presenter.mView.showTopAdv();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Saves 04:00:00 of the next day as the time when initData clears the watch-on-PC flag;
     * Calendar rolls a day past the month's end into the next month, so 31 January gives 1
     * February.
     */
    private void saveWatchOnPCStateResetTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE) + 1;
        calendar.set(year, month, day, 4, 0, 0);
        long time = calendar.getTimeInMillis();
        mSpUtil.saveWatchOnPCStatusResetTime(time);
    }

    /**
     * With watch-on-PC already on, only pauses and shows the view. Otherwise, once something has
     * played and a network is present, records the session, requests a viewing code for the
     * current video and module, and on success sets the flag, saves the reset time, pauses, shows
     * the code dialog and stops the watch timer.
     */
    private void watchOnPcRequest(final Context context) {
        if (mView != null) {
            if (mSpUtil.isWatchOnPc()) {
                if (mView.isPlaying()) {
                    mView.videoPause();
                }
                mView.showWatchOnPcView();
            } else if (mCurrentIndex != -1) {
                if (!NetworkUtils.isNetWorkConnected(context)) {
                    mView.showNetworkDisableToast();
                } else {
                    addWatchRecord((int) mView.getCurrentPosition());
                    int fromType = mFrom == 1 || mFrom == PLAY_VIDEO_FROM_EXAMPLE ? 1 : 2;
                    mRepository.getWatchOnPcCode(mVideoId, mModuleID, fromType, new VideoDataSource.OnGetWatchOnPcCodeCallback() {
                        @Override
                        public void onGetWatchOnPcCode(GenerateViewCodeResponse.DataBean data) {
                            mSpUtil.setWatchOnPc(true);
                            saveWatchOnPCStateResetTime();
                            if (mView != null) {
                                mView.videoPause();
                                mView.showWatchOnPcView();
                                mView.showWatchOnPcDialog(data);
                                watchTimer.stopTimer();
                            }
                        }

                        @Override
                        public void onGetWatchOnPcCodeFailed() {
                            if (mView != null) {
                                mView.showNetworkDisableToast();
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Drops pending handler messages, stops counting, releases the view so later callbacks skip UI
     * work, and destroys the watch timer.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        stopCountUserWatchTime();
        mLocalDownloadInfo = null;
        mView = null;
        watchTimer.onDestroy();
    }
}
