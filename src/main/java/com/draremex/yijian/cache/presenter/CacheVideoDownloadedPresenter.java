/*
 * Runs the screen of finished downloads: it holds a group's downloaded video and audio lists,
 * switches the view between them, handles edit mode with multi-select deletion, and plays local
 * audio files through a VLC PlaybackService. The view is expected to call obtainParam and init
 * before start, and onVlcConnected supplies the service. After that, service callbacks (update,
 * updateProgress, end) drive resume positions, auto-advance and the WatchTimer that fills
 * DurationRecordBean rows for upload. A one-second scheduled task counts listening seconds, which
 * calcWatchPoints turns into points per 1500 seconds; results of background work come back through
 * PresenterHandler.
 */
package com.draremex.yijian.cache.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoDownloadedContract;
import com.draremex.yijian.cache.repository.CacheVideoDownloadedRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoDownloadedDataSource;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.Ln;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.utils.duration.IWatchTimer;
import com.draremex.yijian.utils.duration.StatisticsHelper;
import com.draremex.yijian.utils.duration.WatchTimer;
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean;
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao;
import com.draremex.yijian.utils.duration.upload.SyncWatchRecord;
import com.draremex.yijian.video.bean.AudioRecord;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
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
import org.videolan.vlc.util.VLCInstance;

/**
 * 已缓存界面
 */
public class CacheVideoDownloadedPresenter implements CacheVideoDownloadedContract.Presenter, PlaybackService.Callback {
    private CacheVideoDownloadedContract.View mView;
    private CacheVideoDownloadedRepository mRepository;
    private PresenterHandler mHandler;
    /**
     * Replaced in obtainParam by the group's own list object, so removals made here also change
     * the DownloadGroup that getGroup returns.
     */
    private ArrayList<DownloadInfo> mDownloadInfoVideoList = new ArrayList<>();
    private ArrayList<DownloadInfo> mDownloadInfoAudioList = new ArrayList<>();
    private DownloadManager mDownloadManager;
    private DownloadGroup mGroup;
    private int mFrom;//来源
    private int mModuleID;//模块ID
    private boolean mIsEditMode;//是否是编辑模式
    private boolean mIsAudioMode;//是否是音频模式
    private PlaybackService mService;//播放服务
    /**
     * The item whose position saveAudioListenerTime records; it is cleared in playAudio when the
     * service reports a negative length, so nothing is saved for a track that is not loaded.
     */
    private DownloadInfo mAudioDownloadPlayingInfo;//正在播放的音频的下载对象
    /**
     * Resume position in milliseconds, read from the stored AudioRecord in getAudioPlayTime and
     * applied once by updateProgress.
     */
    private long mEndTime = 0;//播放时间
    /**
     * Set true by playAudio so that the next updateProgress seeks to mEndTime and restarts the
     * timer instead of only updating progress.
     */
    private boolean mIsFirstPlay = true;//是否第一次播放
    /**
     * Index into mDownloadInfoAudioList of the item being played; end uses it to pick the next
     * track, and generateDurationBean reads that item's ids.
     */
    private int mAudioIndex = -1;//记录音频播放到第几个
    private IWatchTimer watchTimer = WatchTimer.Companion.getTimer();
    /**
     * The record currently being filled by the timer listener; generateDurationBean replaces it
     * with a fresh, saved instance.
     */
    private DurationRecordBean durationRecordBean = new DurationRecordBean();
    private DurationRecordDao durationRecordDao = StatisticsHelper.Companion.getInstance().getDurationRecordDao();
    // 用户观看视频时间 赚积分 start
    private volatile int mCountPointsWatchDuration;// 用户观看视频时间，用于累加赚积分(1秒为单位);
    private ScheduledExecutorService mCountWatchDurationScheduledThreadPool;// 计时monitor
    private TimerTask mCountWatchDurationTimerTask;// 计时task
    /**
     * Prevents a second scheduleAtFixedRate on the same pool when playback resumes while counting
     * is already running.
     */
    private boolean mIsTiming;//是否在计时
    private SpUtil mSpUtil;
    // 用户观看视频时间 赚积分 end

    // 子线程返回消息标识
    // ------------------------------------------------------------------------------------------------
    private static final int AFTER_DELETE = 1;// 删除完的操作
    private static final int CALC_WATCH_POINTS = 2;// 计算观看视频积分并去同步

    // ------------------------------------------------------------------------------------------------

    public CacheVideoDownloadedPresenter(CacheVideoDownloadedContract.View view, CacheVideoDownloadedRepository repository) {
        this.mView = view;
        this.mRepository = repository;
        this.mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        // Created on the constructing thread, so handleMessage runs on that thread's looper and
        // can touch the view.
        this.mHandler = new PresenterHandler(CacheVideoDownloadedPresenter.this);
    }

    /**
     * Holds the presenter weakly until the first message; after that the resolved presenter is
     * cached in a strong field for the handler's lifetime.
     */
    private static class PresenterHandler extends Handler {
        private WeakReference<CacheVideoDownloadedPresenter> reference;
        private CacheVideoDownloadedPresenter presenter;

        private PresenterHandler(CacheVideoDownloadedPresenter presenter) {
            reference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (presenter == null)
                presenter = reference.get();
            if (presenter == null) return;
            switch (msg.what) {
                case AFTER_DELETE://删除完操作
                    presenter.afterDelete();
                    break;
                case CALC_WATCH_POINTS://计算看视频时长转换成积分并存储或取消
                    // The Context was put into the message by the counting task in
                    // startCountUserWatchTime.
                    Context context = (Context) msg.obj;
                    // Passing true makes calcWatchPoints show the points popup when points were
                    // actually synced.
                    presenter.calcWatchPoints(context, true);
                    break;
            }
        }
    }

    @Override
    public void start() {
        getStorageUsePercent();
        changeVideoAudioSwitchBar();
        // Shows the list only when the list for the current mode has items; with mIsAudioMode
        // false by default, the first start shows videos.
        if ((!mIsAudioMode && mDownloadInfoVideoList.size() > 0) || (mIsAudioMode && mDownloadInfoAudioList.size() > 0)) {
            showRecyclerView();
        } else {
            if (mView != null)
                mView.showNoDataView();
        }
    }

    @Override
    public void obtainParam(Intent intent) {
        mFrom = intent.getIntExtra("from", 0);
        mModuleID = intent.getIntExtra("module_id", 0);
        mGroup = (DownloadGroup) intent.getSerializableExtra("download_group");
        // Both lists are the group's own objects, not copies.
        mDownloadInfoVideoList = mGroup.downloadedVideoList;
        mDownloadInfoAudioList = mGroup.downloadedAudioList;
    }

    @Override
    public void init(Context context) {

        mSpUtil = SpUtil.getInstance(context);
        // Resumes the seconds left over from earlier sessions, so partial progress toward 1500
        // carries across screens.
        mCountPointsWatchDuration = mSpUtil.getCountPointsWatchDuration();

        watchTimer.setTimeListener((startPosition, endPosition, startTime, endTime, upload, immediate) -> {
            // An immediate output starts a new record for the current track; otherwise the latest
            // positions and times are written into the current record.
            if (immediate) {
                Ln.e("onTimerOutput generateRecord");
                generateDurationBean();
            } else {
                durationRecordBean.setSp(startPosition);
                durationRecordBean.setEp(endPosition);
                durationRecordBean.setSt(startTime);
                durationRecordBean.setEt(endTime);
                // -1 marks an unset length; the length is in milliseconds and is stored as
                // seconds, e.g. 185000 becomes 185.
                if (durationRecordBean.getTt() == -1L) {//长度只需要赋值一次
                    durationRecordBean.setTt(mService.getLength() / 1000);
                }
                saveDurationBean(durationRecordBean);
                if (upload) {
                    // Remembers this record's id before the upload is triggered.
                    StatisticsHelper.Companion.getInstance().setLastLastRecordId(durationRecordBean.getId());
                    SyncWatchRecord.Companion.uploadRecord(YiJianApplication.getInstance());
                }
            }
        });
    }

    private void saveDurationBean(DurationRecordBean bean) {
        if (this.durationRecordDao != null) this.durationRecordDao.saveRecord(bean);
    }

    private void generateDurationBean() {
        this.durationRecordBean = new DurationRecordBean();
        // The empty bean is saved first so the DAO assigns it a row; its id is then read back as
        // the newest record id.
        saveDurationBean(this.durationRecordBean);
        if (this.durationRecordDao != null) {
            this.durationRecordBean.setId(this.durationRecordDao.getNewestRecordId());
        }
        // Takes category, subject and media ids from the track at mAudioIndex, so playAudio must
        // have set the index before the timer fires.
        DownloadInfo info = mDownloadInfoAudioList.get(this.mAudioIndex);
        this.durationRecordBean.setChannel(401);
        this.durationRecordBean.setSr(this.mService.getRate());
        this.durationRecordBean.setMediaType(3);
        this.durationRecordBean.setCategoryId(info.categoryId);
        this.durationRecordBean.setSubjectId(info.subjectId);
        this.durationRecordBean.setMediaId(info.vid);
        this.durationRecordBean.setTt(mService.getLength() / 1000);
    }

    @Override
    public void getStorageUsePercent() {
        mRepository.getStorageUsePercent(new CacheVideoDownloadedDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float usedPercent, float availablePercent, long usedSize, long availableSize) {
                if (mView != null) {
                    mView.refreshStorageView(usedPercent, availablePercent, usedSize, availableSize);
                }
            }
        });
    }

    @Override
    public void loadDownloadData(int type) {
    }

    @Override
    public void onTopLeftClick(Context context) {
        if (mView != null) {
            if (mIsEditMode) {
                // In edit mode the left button toggles: if every item is selected, all are
                // cleared; otherwise all are selected. The delete button is then updated.
                selectAll(!checkSelectAll());
                calcSelectedNum();
            } else {
                // Stops audio and settles watch points before the screen closes, since audio can
                // keep playing while the user moves to this list.
                doFinish(context);//音频播放的时候可以往下载列表跳,所以要停止播放状态
                mView.doFinish();
            }
        }
    }

    @Override
    public void onTopRightClick() {
        // Leaving edit mode clears every selection and re-enables the bottom button; entering it
        // shows the current selected count.
        mIsEditMode = !mIsEditMode;
        if (mView != null) {
            mView.showEditView(mIsEditMode);
            if (mIsEditMode) {
                calcSelectedNum();
            } else {
                selectAll(false);
                mView.setBottomBtnClickable(true);
            }
            mView.refreshRecyclerView();
            // Any playing audio is stopped whenever edit mode is toggled.
            if (mService != null && mService.isPlaying()) {
                mService.stop();
                mView.hideAudioPlayView();
            }
        }
    }

    @Override
    public void onVideoModeClick(Context context) {
        mIsAudioMode = false;
        changeVideoAudioSwitchBar();
        // The playback service may not be connected yet, so mService is checked for null here.
        if (mService != null && mService.isPlaying()) {
            // Timer, playback and second counting stop together, and the counted time is settled
            // without the popup.
            watchTimer.stopTimer();
            mService.pause();
            stopCountUserWatchTime();
            calcWatchPoints(context, false);
        }
        if (mView != null) {
            mView.hideAudioPlayView();
            if (mDownloadInfoVideoList.size() > 0) {
                showRecyclerView();
            } else if (mDownloadInfoVideoList.size() == 0) {
                mView.showNoDataView();
            }
        }
    }

    @Override
    public void onAudioModeClick() {
        mIsAudioMode = true;
        changeVideoAudioSwitchBar();
        if (mDownloadInfoAudioList.size() > 0) {
            showRecyclerView();
        } else if (mDownloadInfoAudioList.size() == 0) {
            mView.showNoDataView();
        }
        // Returning to audio mode re-shows the player bar only if the service is still playing.
        if (mService != null && mService.isPlaying()) {
            if (mView != null) {
                mView.showAudioPlayView();
                mView.setAudioPlayBtnPlayView();
            }
        }
    }

    @Override
    public void onKeyDown(Context context, int keyCode) {
        if (KeyEvent.KEYCODE_BACK == keyCode)
            doFinish(context);
    }

    // --------------------------------------------------------------------

    private void doFinish(Context context) {
        // Shared by the back key and the top-left button: pause, stop counting, then convert
        // counted seconds without the popup.
        if (mService != null && mService.isPlaying()) mService.pause();
        stopCountUserWatchTime();
        calcWatchPoints(context, false);
    }

    private void changeVideoAudioSwitchBar() {
        if (mView != null) {
            // 1 selects the video tab, 2 the audio tab.
            if (!mIsAudioMode)
                mView.changeVideoAudioSwitchBar(1);
            else
                mView.changeVideoAudioSwitchBar(2);
        }
    }

    private void showRecyclerView() {
        if (mView != null) {
            if (!mIsAudioMode) {
                mView.showRecyclerView(mDownloadInfoVideoList);
            } else {
                mView.showRecyclerView(mDownloadInfoAudioList);
            }
        }
    }

    @Override
    public boolean checkSelectAll() {
        // The local variable shadows the field and points at whichever list matches the mode.
        ArrayList<DownloadInfo> mDownloadInfoVideoList;
        if (!mIsAudioMode)
            mDownloadInfoVideoList = this.mDownloadInfoVideoList;
        else mDownloadInfoVideoList = mDownloadInfoAudioList;
        int selectedCount = 0;
        for (DownloadInfo info : mDownloadInfoVideoList) {
            selectedCount = info.selected ? ++selectedCount : selectedCount;
        }
        // An empty list counts as fully selected, because 0 equals 0.
        return selectedCount == mDownloadInfoVideoList.size();
    }

    @Override
    public void selectAll(boolean selectedStatus) {
        if (!mIsAudioMode) {
            for (DownloadInfo info : mDownloadInfoVideoList) {
                info.selected = selectedStatus;
            }
        } else {
            for (DownloadInfo info : mDownloadInfoAudioList) {
                info.selected = selectedStatus;
            }
        }
        if (mView != null)
            mView.refreshRecyclerView();
    }

    @Override
    public void calcSelectedNum() {
        ArrayList<DownloadInfo> list = !mIsAudioMode ? mDownloadInfoVideoList : mDownloadInfoAudioList;
        int selectedNumber = 0;
        for (DownloadInfo info : list) {
            selectedNumber = info.selected ? ++selectedNumber : selectedNumber;
        }
        if (mView != null) {
            // A count of zero disables the delete button; any other count is passed to the view
            // for display.
            if (selectedNumber != 0)
                mView.setDeleteEnableBtn(selectedNumber);
            else
                mView.setDeleteDisableBtn();
        }
    }

    @Override
    public void delete() {
        if (mView != null)
            mView.showLoadingDialog();
        final ArrayList<DownloadInfo> list = new ArrayList<>();
        // Iterates backward so removing index i does not shift the items not yet visited; selected
        // items are removed from both lists regardless of the current mode.
        for (int i = mDownloadInfoVideoList.size() - 1; i >= 0; i--) {
            if (mDownloadInfoVideoList.get(i).selected) {
                list.add(mDownloadInfoVideoList.get(i));
                mDownloadInfoVideoList.remove(i);
            }
        }
        for (int j = mDownloadInfoAudioList.size() - 1; j >= 0; j--) {
            if (mDownloadInfoAudioList.get(j).selected) {
                list.add(mDownloadInfoAudioList.get(j));
                mDownloadInfoAudioList.remove(j);
            }
        }
        // The lists are updated on the main thread first, so the view refreshes before the files
        // are deleted.
        if (mView != null)
            mView.refreshRecyclerView();
        // File removal runs off the main thread; AFTER_DELETE brings control back to afterDelete
        // through the handler.
        new Thread() {//开启线程删除,两个集合都要判断
            @Override
            public void run() {
                mDownloadManager.removeAll(list);
                Message message = Message.obtain();
                message.what = AFTER_DELETE;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    private void afterDelete() {
        if (mView != null) {
            mView.changeBottom();
            mView.hideLoadingDialog();
            // Toggles mIsEditMode; coming from edit mode this leaves it and clears selections.
            onTopRightClick();//改变编辑状态
            // When both lists are empty the screen shows no data and closes; otherwise only the
            // current mode's list decides between list and no-data view.
            if (mDownloadInfoVideoList.size() + mDownloadInfoAudioList.size() > 0) {
                if (!mIsAudioMode && mDownloadInfoVideoList.size() > 0) {//删除后有数据的话,证明要刷新
                    showRecyclerView();
                } else if (!mIsAudioMode && mDownloadInfoVideoList.size() == 0) {
                    mView.showNoDataView();
                } else if (mIsAudioMode && mDownloadInfoAudioList.size() > 0) {
                    showRecyclerView();
                } else if (mIsAudioMode && mDownloadInfoAudioList.size() == 0) {
                    mView.showNoDataView();
                }
            } else {
                mView.showNoDataView();
                mView.doFinish();
            }
        }
    }

    // 视频列表相关------------------------------------------------------------------------------------------------------

    /**
     * 获取编辑状态,用于删除单个视频时
     *
     * @return boolean true to edit
     */
    @Override
    public boolean getEditStatus() {
        return mIsEditMode;
    }

    /**
     * 用于删除单个视频的时候
     *
     * @param isEdit true to edit
     */
    @Override
    public void setEditStatus(boolean isEdit) {
        mIsEditMode = isEdit;
    }

    @Override
    public int getFrom() {
        return mFrom;
    }

    @Override
    public int getModuleID() {
        return mModuleID;
    }

    @Override
    public ArrayList<DownloadInfo> getDownloadInfoList() {
        return mDownloadInfoVideoList;
    }

    @Override
    public DownloadGroup getGroup() {
        return mGroup;
    }

    @Override
    public DownloadManager getDownloadManager() {
        return mDownloadManager;
    }

    // 音频播放------------------------------------------------------------------------------------------------------

    /**
     * 连接播放服务回调
     * 添加此回调后,调用update,进行一些音频赋值操作
     *
     * @param service
     */
    @Override
    public void onVlcConnected(PlaybackService service) {
        mService = service;
        // Registering the callback lets the service call update, updateProgress and end; update
        // runs once right away to sync the play button.
        mService.addCallback(this);
        update();
    }

    @Override
    public void onVlcDisconnected() {
        // Methods that check mService for null then skip their service work until the next
        // connection.
        mService = null;
    }

    @Override
    public void playVideo(DownloadInfo videoDownloadInfo, String playPath) {
        // Pauses local audio before the view opens the video player.
        if (mService != null && mService.isPlaying()) {
            mService.pause();
        }
        if (mView != null) {
            mView.goVideo(videoDownloadInfo, playPath);
        }
    }

    @Override
    public void playAudio(DownloadInfo audioDownloadInfo) {
        // A negative length is treated as no media loaded, so the previous item is forgotten and
        // its position is not saved.
        if (mService != null && mService.getLength() < 0) {
            //为了停止之前的音频
            mAudioDownloadPlayingInfo = null;
        }
        watchTimer.stopTimer();
        // Marks only the item with a matching vid as playing and records its index; if the file is
        // missing, the flags and index are left unchanged.
        if (mDownloadInfoAudioList.size() != 0 && new File(audioDownloadInfo.path).exists()) {
            for (int i = 0; i < mDownloadInfoAudioList.size(); i++) {
                if (mDownloadInfoAudioList.get(i).vid == audioDownloadInfo.vid) {
                    mDownloadInfoAudioList.get(i).isPlay = true;
                    mAudioIndex = i;
                } else {
                    mDownloadInfoAudioList.get(i).isPlay = false;
                }
            }
        }
        if (mView != null) {
            mView.showAudioPlayView();
            // On a missing file this returns here, leaving the isPlay flags and mAudioIndex on
            // the current item.
            if (new File(audioDownloadInfo.path).exists()) {
                mView.refreshRecyclerView();
                mView.setAudioPlayBtnPlayView();
            } else {
                mView.showFileNotExistToast();
                return;
            }
        }
        // Order matters: the old item's position is saved before mAudioDownloadPlayingInfo is
        // replaced, then the new item's resume point is loaded and mIsFirstPlay lets
        // updateProgress seek to it.
        saveAudioListenerTime();//存储上一个视频的结束时间
        mAudioDownloadPlayingInfo = audioDownloadInfo;
        getAudioPlayTime();//获取这个视频的结束时间
        mIsFirstPlay = true;
        addAudioItemToService(audioDownloadInfo);
        // Counting uses the view's context, which later reaches calcWatchPoints through the
        // handler.
        if (mView != null)
            startCountUserWatchTime(mView.getContext());
    }

    @Override
    public void onAudioPlayClick(Context context) {
        if (mService.isPlaying()) {
            mService.pause();
            stopCountUserWatchTime();
            if (mView != null)
                mView.setAudioPlayBtnPauseView();
        } else {
            // With no media loaded, pressing play restarts the remembered item through playAudio,
            // which reloads it and seeks to its saved position.
            if (mService.getLength() < 0) {
                if (mAudioDownloadPlayingInfo != null)
                    playAudio(mAudioDownloadPlayingInfo);
            } else {
                mService.play();
                if (mView != null)
                    mView.setAudioPlayBtnPlayView();
                startCountUserWatchTime(context);
            }
        }
    }

    @Override
    public void onAudioPreviewClick() {
        watchTimer.stopTimer();
        long time = mService.getTime();
        // Jumps back 15 seconds, clamped at zero: 40000 ms becomes 25000 and the timer restarts at
        // 25 s; 10000 ms becomes 0.
        time = time - 15000L > 0 ? time - 15000L : 0;
        mService.setTime(time);
        watchTimer.restartTimer(time / 1000L, true);
    }

    @Override
    public void onAudioNextClick() {
        watchTimer.stopTimer();
        long time = mService.getTime();
        long length = mService.getLength();
        // Jumps ahead 15 seconds, but never past one second before the end: with length 60000 and
        // time 50000, 65000 would exceed it, so time becomes 59000.
        time = time + 15000L >= length ? length - 1000 : time + 15000L;
        mService.setTime(time);
        watchTimer.restartTimer(time / 1000L, true);
    }

    @Override
    public void onAudioSpeedClick() {
        if (mService != null) {
            String speed;
            // Cycles 1.0 to 1.5 to 2.0 and back to 1.0; any other rate also resets to 1.0. Each
            // branch sets a matching label string for the view.
            if (1.0F == mService.getRate()) {
                mService.setRate(1.5F);
                speed = "\u8bed\u901fx1.5";
            } else if (1.5F == mService.getRate()) {
                mService.setRate(2.0F);
                speed = "\u8bed\u901fx2.0";
            } else {//速度超过2了,就回到1
                mService.setRate(1.0F);
                speed = "\u8bed\u901fx1.0";
            }
            if (mView != null)
                mView.setAudioSpeedView(speed);
            // Restarts the timer at the current second so later time records reflect the new rate.
            watchTimer.restartTimer(mService.getTime() / 1000L, true);
        }
    }

    @Override
    public void onSeekBarProgressChanged(int progress, boolean fromUser) {
        if (fromUser) {
            if (mService != null) {
                // Only user drags seek; the progress is in milliseconds and the timer restarts at
                // whole seconds, e.g. 65432 becomes 65.
                watchTimer.restartTimer((int) (progress / 1000), true);
                mService.setTime(progress);
                if (mView != null) {
                    mView.setAudioSeekBarCurrentTime(progress);
                }
            }
        }
    }

    /**
     * 根据播放状态刷新播放按钮,正在播放时开始计时
     */
    @Override
    public void update() {
        if (mService != null && mView != null) {
            if (mService.isPlaying()) {
                mView.setAudioPlayBtnPlayView();
                // Starts timing from the current second only while playing, so a paused service
                // does not produce records.
                watchTimer.startTimer(mService.getTime() / 1000L, true);
            } else {
                mView.setAudioPlayBtnPauseView();
            }
        }

    }

    @Override
    public void updateProgress() {
        if (mService != null) {
            int cur = (int) mService.getTime();
            int max = (int) mService.getLength();
            if (mView != null)
                mView.setAudioPlayTimeView(cur, max);
            // On the first progress after playAudio the saved position is applied once; later
            // calls only report the current second to the timer.
            if (mIsFirstPlay) {
                if (mEndTime > 0) {
                    //防止视频的播放出现问题,做下处理
                    if ((mEndTime + 3 * 1000) > max) {
                        mEndTime = 0L;
                    }
                    mService.setTime(mEndTime);
                }
                //第一次需要赋一个开始值
                watchTimer.restartTimer(mEndTime / 1000L, true);
            } else {
                watchTimer.updateCurrentProgress(cur / 1000);
            }
            mIsFirstPlay = false;
        }
    }

    @Override
    public void onMediaEvent(Media.Event event) {//不需要实现,多出来的状态;

    }

    @Override
    public void onMediaPlayerEvent(MediaPlayer.Event event) {
    }

    @Override
    public void end() {
        // Saves the finished position, then auto-advances to the next item in the list; at the
        // last item the button shows paused and counting stops.
        saveAudioListenerTime();//播放完,保存当前时间
        watchTimer.stopTimer();
        if (mAudioIndex != -1 && (mAudioIndex + 1) < mDownloadInfoAudioList.size()) {
            playAudio(mDownloadInfoAudioList.get(mAudioIndex + 1));
        } else {
            if (mView != null)
                mView.setAudioPlayBtnPauseView();
            stopCountUserWatchTime();
        }
    }

    private void getAudioPlayTime() {
        ArrayList<AudioRecord> list = mRepository.getAudioPlayTime(mAudioDownloadPlayingInfo);
        if (list != null && list.size() > 0) {
            // Uses the first returned record's end position; no record means starting from zero.
            mEndTime = list.get(0).end;
        } else {
            mEndTime = 0L;
        }
    }

    private void saveAudioListenerTime() {
        if (mAudioDownloadPlayingInfo != null && mService != null) {
            AudioRecord audioRecord = new AudioRecord();
            audioRecord.audioId = mAudioDownloadPlayingInfo.vid;
            // Stores the service's current time in milliseconds as the resume point, stamped with
            // the wall-clock time.
            audioRecord.end = mService.getTime();
            audioRecord.watchTime = System.currentTimeMillis();
            mRepository.saveAudioListenerTime(audioRecord);
        }
    }

    private void addAudioItemToService(DownloadInfo downloadInfoAudio) {
        if (mService != null) {
            ArrayList<MediaWrapper> mlist = new ArrayList<>();
            LibVLC vlc = VLCInstance.get();
            String path = downloadInfoAudio.path;
            File file = new File(path);
            // The file is turned into a URI, parsed by LibVLC, wrapped, and loaded as a one-item
            // playlist starting at index 0; nothing happens while the service is disconnected.
            String fileUri = AndroidUtil.FileToUri(file).toString();
            Media media = new Media(vlc, Uri.parse(fileUri));
            media.parse();
            MediaWrapper mediaWrapper = new MediaWrapper(media);
            // The Media is released after wrapping, and the wrapper is used from then on.
            media.release();
            mediaWrapper.setLastModified(file.lastModified());
            mlist.add(mediaWrapper);
            mService.load(mlist, 0);
        }
    }

//--视频------------------------------------------------------------------------------------------------------

    private void startCountUserWatchTime(final Context context) {
        // A new task is built on every call, but it is only scheduled when no counting is running.
        mCountWatchDurationTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Once onDestroy has cleared mView, ticks stop adding seconds.
                if (mView != null) {// 如果当前页面，已经被【杀死】，则不继续进行计时；
                    synchronized (CacheVideoDownloadedPresenter.this) {
                        mCountPointsWatchDuration++;
                    }
                    // Each tick at or above 1500 sends one message; if calcWatchPoints keeps the
                    // full count (no network), the count stays above the threshold and a message
                    // follows every second.
                    if (mCountPointsWatchDuration >= 1500) {
                        Message message = Message.obtain();
                        message.what = CALC_WATCH_POINTS;
                        message.obj = context;
                        mHandler.sendMessage(message);
                    }
                }
            }
        };
        if (mCountWatchDurationScheduledThreadPool == null)
            mCountWatchDurationScheduledThreadPool = Executors.newScheduledThreadPool(1);
        if (!mIsTiming) {
            mCountWatchDurationScheduledThreadPool.scheduleAtFixedRate(mCountWatchDurationTimerTask,
                    1000L,// 首次延迟1秒
                    1000L,// 每秒累加一次
                    TimeUnit.MILLISECONDS
            );
            mIsTiming = true;
        }
    }

    private void stopCountUserWatchTime() {
        mIsTiming = false;
        if (mCountWatchDurationScheduledThreadPool != null) {
            // shutdown stops the periodic task from being scheduled again; a run already in
            // progress is allowed to finish.
            mCountWatchDurationScheduledThreadPool.shutdown();
            mCountWatchDurationScheduledThreadPool = null;
        }
        if (mCountWatchDurationTimerTask != null) {
            mCountWatchDurationTimerTask.cancel();
            mCountWatchDurationTimerTask = null;
        }
    }

    private synchronized void calcWatchPoints(Context context, boolean showPop) {
        // Whole points per 1500 seconds: 3200 seconds gives 2 points and leaves 200, which is
        // saved as the new count.
        int watchDurationPoints = mCountPointsWatchDuration / 1500;// 实际需要增加的积分点数;
        if (NetworkUtils.isNetWorkConnected(context) && watchDurationPoints > 0) {// 如果可以取积分，则同步增加积分，并保存剩余时间
            int thisTimeRemainDuration = mCountPointsWatchDuration % 1500;
            mSpUtil.saveCountPointsWatchDuration(thisTimeRemainDuration);
            // 观看视频 - 积分同步
            IntegralUtil.syncVideoIntegral(mSpUtil.getUid(), watchDurationPoints);
            if (showPop)
                showGetPointPop();
        } else {// 如果不可以取积分，则保持现有的时间不变；
            int thisTimeRemainDuration = mCountPointsWatchDuration;
            mSpUtil.saveCountPointsWatchDuration(thisTimeRemainDuration);
        }
        // Reloads the count from storage so the in-memory value equals what was just saved.
        mCountPointsWatchDuration = mSpUtil.getCountPointsWatchDuration();
    }

    private void showGetPointPop() {
        if (mView != null)
            mView.showGetPointPop();
    }

    @Override
    public void onDestroy() {
        // Drops pending AFTER_DELETE and CALC_WATCH_POINTS messages so none reaches the presenter
        // after teardown.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        stopCountUserWatchTime();
        // Settles counted seconds before mView is cleared, because calcWatchPoints needs its
        // context.
        if (mView != null)
            calcWatchPoints(mView.getContext(), false);
        mView = null;
        // The shared timer is torn down last, after counting has stopped.
        this.watchTimer.onDestroy();
    }
}
