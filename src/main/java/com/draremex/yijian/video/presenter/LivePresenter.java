/*
 * Presenter of the live room, holding all room state between the view and the repository. The
 * activity calls obtainParam, then init, then initData. initData picks one of three paths from the
 * intent: a downloaded recording played from its saved path, a live room joined through the view,
 * or a finished lesson whose recording id is looked up before playing. Callbacks from VodSite, the
 * line switch and the downloader are posted to a main-looper handler, where they check that the
 * view is still attached. A watch-on-PC flag in SpUtil holds back phone playback until the user
 * ends the PC session.
 */
package com.draremex.yijian.video.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.draremex.yijian.R;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.other.bean.OnlineChatBean;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.video.bean.PlayBack;
import com.draremex.yijian.video.contract.LiveContract;
import com.draremex.yijian.video.repository.LiveRepository;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the live room. A live lesson joins the Gensee room of its webcast; a finished one plays its
 * first recording, found through VodSite, with speed, seek, chat history and download. A downloaded
 * recording (from 3) plays from its local file. A trial lesson (IS_AUDITION) stops after
 * AUDITION_TIME and offers its goods. Watching on a PC pauses the phone until the user comes back.
 */
public class LivePresenter implements LiveContract.Presenter {

    /**
     * Value of the "from" extra that selects the downloaded-recording path. isLive() is false on
     * this path even if the isLive extra was true.
     */
    public static final int FROM_DOWNLOAD = 3;

    /**
     * Gensee site domain used for both the live and the recording parameters.
     */
    private static final String GENSEE_DOMAIN = "yijian.gensee.com";
    /**
     * Length of a trial lesson in ms.
     */
    private static final int AUDITION_TIME = 5 * 60 * 1000;
    /**
     * Watch-on-PC type of live lessons; subType 1 live, 2 playback.
     */
    private static final int VIEW_ON_PC_TYPE_LIVE = 2;
    /**
     * mLineIndex indexes this array and starts at 0.
     */
    private static final String[] LINE_IDS = {"", "1"};
    /**
     * SPEEDS and SPEEDS_FLOAT run in parallel: mSpeedIndex picks the same speed in both, so they
     * must keep the same length and order.
     */
    private static final PlaySpeed[] SPEEDS = {PlaySpeed.SPEED_NORMAL, PlaySpeed.SPEED_125, PlaySpeed.SPEED_150};
    private static final float[] SPEEDS_FLOAT = {1.0f, 1.25f, 1.5f};

    private LiveContract.View mView;
    private LiveRepository mRepository;
    private SpUtil mSpUtil;
    /**
     * Posts work from SDK and downloader threads onto the UI thread; onDestroy(Context) clears its
     * queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mIsLive;
    private int mFromType;
    private LiveCourse mLiveCourse;
    private LiveGoods.DataEntity mGoods;
    private boolean mIsAudition;
    private Goods4SaleVo mAuditionGoods;
    /**
     * mLocalLiveId and mLocalLiveName are set only on the download path; otherwise they stay null.
     */
    private String mLocalLiveId;
    private String mLocalLiveName;
    /**
     * Live id used for chat history and watch-on-PC on the download path, or 0 when the extra is
     * missing.
     */
    private int mWatchOnPcLiveId;
    private DownloadInfo mDownloadInfo;

    /**
     * Recording id reported by VodSite. It stays null until onVodObject runs and is never set on
     * the download path. It keys the download records and filters the download callbacks.
     */
    private String mVodId;
    /**
     * Total time from onVodVideoInit, in ms, or 0 before it arrives.
     */
    private int mDuration;
    private int mSpeedIndex;
    private int mLineIndex;
    private String mCurrentIdc;
    /**
     * Kept in step by onVodVideoStart, onVodPlayStop and setVideoPauseStatus. It starts false, so
     * the first play-button tap pauses.
     */
    private boolean mIsPause;
    private boolean mIsLivePlaying;
    /**
     * Set once, when a trial first reaches AUDITION_TIME. After that the play button only shows
     * the end view.
     */
    private boolean mAuditionEnd;
    /**
     * Whether vodPlay has been issued for the online recording. onEndWatchOnPcClick uses it to
     * tell a first start from a resume.
     */
    private boolean mVodPlayed;
    /**
     * Portrait height computed in onVodVideoSize and reused by videoNormalScreen; 0 until a size
     * arrives.
     */
    private int mVideoHeight;
    /**
     * mLastChatContent and mLastChatRichText keep the last message sent, so chatSendSuccess can
     * echo it into the chat list.
     */
    private String mLastChatContent;
    private String mLastChatRichText;
    /**
     * The same instance is handed to the view's adapter in initChatOnlineAdapter.
     */
    private ArrayList<OnlineChatBean> mOnlineChatList = new ArrayList<>();
    /**
     * Application context from init, used by callbacks that get no context argument.
     */
    private Context mContext;

    public LivePresenter(LiveContract.View view, LiveRepository repository) {
        mView = view;
        mRepository = repository;
    }

    /**
     * Must run before initData, which branches on these fields. Missing extras leave the defaults:
     * not live, no course, not a trial, from 0.
     */
    @Override
    public void obtainParam(Intent intent) {
        mIsLive = intent.getBooleanExtra("isLive", false);
        mLiveCourse = (LiveCourse) intent.getSerializableExtra("liveInfo");
        mGoods = (LiveGoods.DataEntity) intent.getSerializableExtra("GOODS_DATA_BEAN");
        mIsAudition = intent.getBooleanExtra("IS_AUDITION", false);
        mAuditionGoods = (Goods4SaleVo) intent.getSerializableExtra("AUDITION_GOODS_DATA_BEAN");
        mFromType = intent.getIntExtra("from", 0);
        if (mFromType == FROM_DOWNLOAD) {
            mLocalLiveName = intent.getStringExtra("liveName");
            mLocalLiveId = intent.getStringExtra("liveId");
            mWatchOnPcLiveId = intent.getIntExtra("WATCH_ON_PC_LIVE_ID", 0);
        }
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mSpUtil = SpUtil.getInstance(context);
        mView.initV();
        mView.initAnim();
    }

    /**
     * Needs init first, since it reads mSpUtil.
     */
    @Override
    public void initData(Context context) {
        // The video mask stays unclickable until onVideoStart enables it.
        mView.setVideoMaskClickEnable(false);
        if (mFromType == FROM_DOWNLOAD) {
            // Loaded before getPlaybackItemId below, which reads the record's vid.
            mDownloadInfo = mRepository.queryLiveDownloadInfo(mLocalLiveId);
            mView.setTitleText(mLocalLiveName);
            mView.showPlaybackController();
            mView.setDownloadBtnVisible(false);
            mView.setChatSendAreaVisible(false);
            mView.initChatHistoryAdapter(mLocalLiveId, getPlaybackItemId(), mWatchOnPcLiveId);
            String path = mSpUtil.getDownloadLivePath(mLocalLiveId);
            // A missing path or deleted file only shows a toast; nothing plays.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                mView.showFileNotExistToast();
            } else {
                mView.vodPlay(path);
            }
        } else if (mLiveCourse != null) {
            mView.setTitleText(mLiveCourse.liveName);
            if (mIsLive) {
                mView.showLiveController(mLiveCourse);
                mView.setDownloadBtnVisible(false);
                mView.setSwitchSpeedBtnVisible(false);
                mView.setChatSendAreaVisible(true);
                mView.initChatOnlineAdapter(mLiveCourse.webcastId, "", mOnlineChatList);
                // An active PC session keeps the phone from joining; onEndWatchOnPcClick starts
                // the live later.
                if (!mSpUtil.getLiveWatchOnPcStatus()) {
                    startLive();
                }
            } else {
                mView.showPlaybackController();
                mView.setChatSendAreaVisible(false);
                mView.setSwitchSpeedBtnVisible(true);
                mView.setDownloadBtnVisible(!mIsAudition);
                // An empty courseware id is passed when the course has no playback.
                mView.initChatHistoryAdapter(getPlayBack() == null ? "" : getPlayBack().webcastId, getPlaybackItemId(),
                        mLiveCourse.liveId);
                // The recording id is known only after VodSite answers, so playback starts later,
                // in onVodObject.
                loadPlayback(context);
            }
        }
        if (mIsAudition && mAuditionGoods != null) {
            mView.showAuditionPurchaseView(mAuditionGoods, false);
            mView.setPurchaseViewVisible(true);
        } else {
            mView.setPurchaseViewVisible(false);
        }
        // The PC view wins over the button, and couldShowWatchOnPcBtn keeps the button from
        // trials.
        if (mSpUtil.getLiveWatchOnPcStatus()) {
            mView.showWatchOnPCView();
        } else if (couldShowWatchOnPcBtn()) {
            mView.showWatchOnPcBtn();
        }
    }

    /**
     * Only the first playback in the list is used. Returns null when the course or its list is
     * missing or empty.
     */
    private PlayBack getPlayBack() {
        if (mLiveCourse == null || mLiveCourse.playBackList == null || mLiveCourse.playBackList.size() == 0) {
            return null;
        }
        return mLiveCourse.playBackList.get(0);
    }

    /**
     * Finds the recording of the first playback, then plays it and loads its chat.
     */
    private void loadPlayback(Context context) {
        final PlayBack playBack = getPlayBack();
        if (playBack == null) {
            mView.showNullDownloadUrlToast();
            return;
        }
        // The lookup needs the network; without it nothing is requested and no retry is scheduled.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            mView.showCheckNetworkToast();
            return;
        }
        // A new VodSite is created on each call. The listener captures it so it can request chat
        // history once the id is known.
        final VodSite vodSite = new VodSite(context);
        vodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onChatHistory(String vodId, final List<ChatMsg> msgs, int pageIndex, boolean more) {
                onVodHistoryChat(msgs);
            }

            @Override
            public void onQaHistory(String vodId, List<QAMsg> msgs, int pageIndex, boolean more) {
            }

            @Override
            public void onVodErr(int errCode) {
                // Every error code leads to the same not-exist toast.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showObjectNotExistToast();
                        }
                    }
                });
            }

            @Override
            public void onVodObject(final String vodId) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stored before the view check, so the download and watch-on-PC code can
                        // use it.
                        mVodId = vodId;
                        if (mView == null) {
                            return;
                        }
                        // Restores the download button from any record already saved for this
                        // recording.
                        refreshDownloadBtn();
                        // While a PC session is active, the id is kept but not played. mVodPlayed
                        // stays false, so onEndWatchOnPcClick starts playback later.
                        if (!mSpUtil.getLiveWatchOnPcStatus()) {
                            mVodPlayed = true;
                            mView.vodPlay(vodId);
                        }
                        // Chat history is requested even when playback is held back, so the chat
                        // is ready when the user returns.
                        vodSite.getChatHistory(vodId);
                    }
                });
            }

            @Override
            public void onVodDetail(VodObject vodObject) {
            }
        });
        // The recording uses the playback's token as the vod password. initParam instead uses the
        // course token as the join password.
        InitParam param = new InitParam();
        param.setDomain(GENSEE_DOMAIN);
        param.setNumber(playBack.webcastId);
        param.setLiveId(playBack.webcastId);
        param.setVodPwd(playBack.token);
        param.setNickName(getNickName());
        param.setServiceType(ServiceType.WEBCAST);
        vodSite.getVodObject(param);
    }

    /**
     * Falls back to the uid as text when no user is stored or the nickname is empty.
     */
    private String getNickName() {
        LoginResponse.DataBean user = mSpUtil.getUser();
        if (user != null && !TextUtils.isEmpty(user.nickName)) {
            return user.nickName;
        }
        return String.valueOf(mSpUtil.getUid());
    }

    /**
     * With no record, the button stays as it was. DONE shows complete, LOADING or WAITING runs the
     * animation, and any other status shows paused.
     */
    private void refreshDownloadBtn() {
        DownloadInfo info = mRepository.queryLiveDownloadInfo(mVodId);
        if (info == null) {
            return;
        }
        if (info.status == DownloadStatus.DONE) {
            mView.setDownloadBtnComplete();
        } else if (info.status == DownloadStatus.LOADING || info.status == DownloadStatus.WAITING) {
            mView.startDownloadAnim(true);
        } else {
            mView.setDownloadBtnPause();
        }
    }

    /**
     * Requires mLiveCourse, which only the liveInfo extra sets.
     */
    @Override
    public InitParam initParam() {
        InitParam param = new InitParam();
        param.setDomain(GENSEE_DOMAIN);
        param.setNumber(mLiveCourse.webcastId);
        param.setLiveId(mLiveCourse.webcastId);
        param.setJoinPwd(mLiveCourse.token);
        param.setNickName(getNickName());
        param.setServiceType(ServiceType.WEBCAST);
        return param;
    }

    @Override
    public void startLive() {
        // mView is null after onDestroy(), so a late call does nothing.
        if (mView != null && isLive()) {
            mView.livePlay();
        }
    }

    @Override
    public boolean isLive() {
        // A download is never live, whatever the isLive extra said.
        return mIsLive && mFromType != FROM_DOWNLOAD;
    }

    @Override
    public int getFromType() {
        return mFromType;
    }

    @Override
    public LiveCourse getLiveCourse() {
        return mLiveCourse;
    }

    @Override
    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    @Override
    public String getPlaybackItemId() {
        // A download uses its stored record's vid, and otherwise the first playback's id is used.
        // The result is empty when neither exists.
        if (mFromType == FROM_DOWNLOAD) {
            return mDownloadInfo == null ? "" : String.valueOf(mDownloadInfo.vid);
        }
        PlayBack playBack = getPlayBack();
        return playBack == null ? "" : String.valueOf(playBack.playbackId);
    }

    @Override
    public PlaySpeed getPlaySpeed() {
        return SPEEDS[mSpeedIndex];
    }

    @Override
    public float getPlaySpeedFloat() {
        return SPEEDS_FLOAT[mSpeedIndex];
    }

    @Override
    public int getLiveDuration() {
        return mDuration;
    }

    @Override
    public void setCurrentLineWay(String idc) {
        mCurrentIdc = idc;
    }

    /**
     * Alternates between the automatic line and the second line.
     */
    @Override
    public void switchLines() {
        // Recordings have no lines to switch.
        if (!isLive()) {
            return;
        }
        // From index 0 the next is (0+1)%2 = 1; from 1 it wraps to 0.
        final int next = (mLineIndex + 1) % LINE_IDS.length;
        mView.switchLines(LINE_IDS[next], new OnTaskRet() {
            @Override
            public void onTaskRet(final boolean success, int ret, String desc) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView == null) {
                            return;
                        }
                        if (success) {
                            // Index and idc change only after the SDK confirms, so a failed switch
                            // keeps the current line.
                            mLineIndex = next;
                            mCurrentIdc = LINE_IDS[next];
                            mView.showSwitchLineSuccessToast();
                        } else {
                            mView.showSwitchLineFailedToast();
                        }
                    }
                });
            }
        }, "线路" + (next + 1));
    }

    /**
     * 1.0 → 1.25 → 1.5 → 1.0; the view numbers the speeds from 1.
     */
    @Override
    public void onVodSwitchSpeed() {
        // From index 2, (2+1)%3 = 0, back to normal speed; the view then gets 1.
        mSpeedIndex = (mSpeedIndex + 1) % SPEEDS.length;
        mView.switchSpeed(mSpeedIndex + 1, SPEEDS[mSpeedIndex]);
    }

    @Override
    public void onVodVideoInit(int totalTime) {
        // Kept for getLiveDuration and the bottom progress bar.
        mDuration = totalTime;
        mView.onVodVideoInit(totalTime);
    }

    @Override
    public void onVodVideoStart() {
        mIsPause = false;
    }

    @Override
    public void onVodPosition(int position) {
        mView.updateProgress(position);
        // The bottom bar waits until the duration is known. Its total is passed in seconds:
        // 3,600,000 ms becomes 3600.
        if (mDuration > 0) {
            mView.refreshProgressVideoBottom(mDuration / 1000, position);
        }
        // Checked on every position report. The first report at or past 300,000 ms pauses once and
        // shows the end view, and mAuditionEnd stops it repeating.
        if (mIsAudition && !mAuditionEnd && position >= AUDITION_TIME) {
            mAuditionEnd = true;
            mView.vodPause();
            mView.showAuditionEndView();
        }
    }

    /**
     * In portrait the video box takes the recording's aspect ratio over the screen width.
     */
    @Override
    public void onVodVideoSize(Context context, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        // Integer math, multiplying first. A 1080 px screen and a 1280x720 video give
        // 1080*720/1280 = 607.
        mVideoHeight = ScreenUtils.getScreenWidth(context) * height / width;
        // In landscape only the height is stored; videoNormalScreen applies it on returning to
        // portrait.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mView.resizeVideo(mVideoHeight);
        }
    }

    @Override
    public void onVodPlayStop(Context context) {
        mIsPause = true;
    }

    /**
     * Player callbacks arrive off the main thread; the view is updated on it.
     */
    @Override
    public void onVodHistoryChat(final List<ChatMsg> chatMsgList) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null list from the SDK is ignored.
                if (mView != null && chatMsgList != null) {
                    mView.refreshHistoryChatAdapter(chatMsgList);
                }
            }
        });
    }

    @Override
    public void onVodOnlineChat(OnlineChatBean onlineChatBean) {
        // Appends to the list the adapter shares, so a notify is enough to show the new message.
        mOnlineChatList.add(onlineChatBean);
        if (mView != null) {
            mView.notifyOnlineChatAdapter();
            mView.scrollToBottom(true);
        }
    }

    @Override
    public void onVideoStart(Context context) {
        // mIsLivePlaying feeds the controller that touchVideoMask shows.
        mIsLivePlaying = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mView == null) {
                    return;
                }
                mView.setVideoMaskClickEnable(true);
                // The switch-view guide shows only while the stored open time is 0, and
                // setCurrentOpenLiveTimes is recorded before it appears.
                if (mSpUtil.getCurrentOpenLiveTime() == 0) {
                    mSpUtil.setCurrentOpenLiveTimes();
                    mView.showSwitchViewGuide(mContext.getResources().getDimensionPixelSize(R.dimen.d_140));
                }
            }
        });
    }

    @Override
    public void onVideoEnd() {
        mIsLivePlaying = false;
    }

    /**
     * The room was left on a network failure: join again when the network is back.
     */
    @Override
    public void onLeaveLive() {
        mIsLivePlaying = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mView == null) {
                    return;
                }
                // The old player is released before rejoining. startLive then joins only when in
                // live mode.
                mView.releasePlayer();
                if (NetworkUtils.isNetWorkConnected(mContext)) {
                    startLive();
                } else {
                    mView.showCheckNetworkToast();
                }
            }
        });
    }

    /**
     * status 1 paused, 0 playing.
     */
    @Override
    public void setVideoPauseStatus(Context context, int status) {
        mIsPause = status == 1;
    }

    /**
     * A playing video always pauses. A paused trial past its limit shows the end view instead of
     * resuming. An online recording needs the network to resume, while a download resumes offline.
     */
    @Override
    public void onIvPlayClick(Context context) {
        if (!mIsPause) {
            mView.vodPause();
        } else if (mAuditionEnd) {
            mView.showAuditionEndView();
        } else if (mFromType != FROM_DOWNLOAD && !NetworkUtils.isNetWorkConnected(context)) {
            mView.showCheckNetworkToast();
        } else {
            mView.vodResume();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // A seek in a trial is clamped to the trial length: a drag to 400,000 ms becomes 300,000,
        // and the next position report then ends the trial.
        if (mIsAudition && progress >= AUDITION_TIME) {
            progress = AUDITION_TIME;
        }
        mView.onStopTrackingTouch(progress);
    }

    @Override
    public void touchVideoMask() {
        // Toggles the controller; the current live state decides which controls it shows.
        if (mView.isShowController()) {
            mView.hideController();
        } else {
            mView.showController(false, isLive(), mIsLivePlaying);
        }
    }

    @Override
    public void onTitleAnimationEnd() {
        // A live has no seek bar, so only recordings show the bottom progress.
        if (!isLive()) {
            mView.showVideoBottomProgress();
        }
    }

    @Override
    public void onFloatWindowAnimationStart() {
    }

    /**
     * Where the floating window shrinks to: the revive button at the right edge, level with the
     * window's portrait position.
     */
    @Override
    public int[] calcReviewFloatBenLocation(Context context) {
        // On a 1080x1920 screen at density 3, 15 dp is about 45 px, so x is about 1035 and y = 960
        // + 40 = 1000. The 40 is raw pixels, not dp.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        return new int[]{screenWidth - DensityUtils.dip2px(context, 15), screenHeight / 2 + 40};
    }

    @Override
    public void videoFullScreen() {
        // The chat input hides in full screen in every mode; only a live shows the line switch
        // there.
        mView.videoFullScreen();
        mView.setChatSendViewVisible(false);
        if (isLive()) {
            mView.isShowLineSwitch(true);
        }
    }

    @Override
    public void videoNormalScreen() {
        mView.videoNormalScreen(mVideoHeight);
        // Back in normal size, the chat input shows only for a live, matching the send area set in
        // initData.
        mView.setChatSendViewVisible(isLive());
        if (isLive()) {
            mView.isShowLineSwitch(false);
        }
    }

    /**
     * Keeps the full-screen button and the button left of it clear of the navigation bar: type 1
     * is the speed button of a playback, 2 the line button of a live.
     */
    @Override
    public void setViewMarginRight(Context context, int marginRightDp1, int marginRightDp2) {
        // Both margins are given in dp and converted to pixels here: params1 gets marginRightDp1
        // and params2 gets marginRightDp2.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.rightMargin = DensityUtils.dip2px(context, marginRightDp1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.rightMargin = DensityUtils.dip2px(context, marginRightDp2);
        mView.setViewMarginRight(params1, params2, isLive() ? 2 : 1);
    }

    @Override
    public void chatSend(String content, String richText) {
        // Empty text is dropped without a message.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.showCheckNetworkToast();
            return;
        }
        // chatSendSuccess echoes whatever text was stored here last.
        mLastChatContent = content;
        mLastChatRichText = richText;
        mView.chatSend(content, richText);
    }

    @Override
    public void chatSendSuccess() {
        if (mView != null) {
            mView.refreshSelfChat(mLastChatContent, mLastChatRichText);
        }
    }

    @Override
    public void onPurchaseClick() {
        // Once logged in, missing or already purchased trial goods make the click do nothing.
        if (!mSpUtil.isLogin()) {
            mView.goLogin();
        } else if (mAuditionGoods != null && !mAuditionGoods.purchased) {
            mView.goPurchase(mAuditionGoods, false);
        }
    }

    /**
     * Downloads the recording for watching offline; the download shows in the live cache.
     */
    @Override
    public void handleDownloadBtnCLick(Context context) {
        // Checks run in order: login, network, then Wi-Fi or the user's mobile-data setting. Next
        // come a known recording id, no finished or running download, and a writable folder.
        if (!mSpUtil.isLogin()) {
            mView.goLogin();
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(context)) {
            mView.showCheckNetworkToast();
            return;
        }
        if (!NetworkUtils.isInWifi(context) && !mSpUtil.isMonet()) {
            mView.showMonetNetworkToast();
            return;
        }
        // mVodId is null until VodSite has answered, so a tap before that shows the no-url toast.
        if (TextUtils.isEmpty(mVodId)) {
            mView.showNullDownloadUrlToast();
            return;
        }
        DownloadInfo info = mRepository.queryLiveDownloadInfo(mVodId);
        if (info != null && info.status == DownloadStatus.DONE) {
            mView.showObjectExistToast();
            return;
        }
        if (info != null && (info.status == DownloadStatus.LOADING || info.status == DownloadStatus.WAITING)) {
            mView.showSingleDownloadToast();
            return;
        }
        File dir = new File(mSpUtil.getDownloadRootPath("downloadLive"));
        // canWrite is also false when the folder does not exist.
        if (!dir.canWrite()) {
            mView.showSDCardErrorToast();
            return;
        }
        // Only return code 0 records the download. 1 shows the single-download toast, 5 the
        // null-object toast, and any other value the not-exist toast.
        int ret = VodDownLoader.instance(mContext, mDownloadListener, dir.getAbsolutePath()).download(mVodId);
        if (ret == 0) {
            // An existing record in another status, such as PAUSE, is reused; a new one is built
            // only when none exists.
            if (info == null) {
                info = newDownloadInfo();
            }
            // The status stays WAITING until onDLStart moves it to LOADING.
            info.status = DownloadStatus.WAITING;
            mRepository.saveDownloadInfo(info);
            mView.showStartDownloadToast();
            mView.startDownloadAnim(true);
        } else if (ret == 1) {
            mView.showSingleDownloadToast();
        } else if (ret == 5) {
            mView.showObjectIsNullToast();
        } else {
            mView.showObjectNotExistToast();
        }
    }

    /**
     * Built from the course and, when present, the goods. It reads mLiveCourse, which the online
     * recording path, where the download button shows, always has.
     */
    private DownloadInfo newDownloadInfo() {
        return FileUtils.getDownloadLiveInfo(mContext, "", mLiveCourse.liveId, "",
                mGoods != null ? (int) mGoods.getId() : 0, mGoods != null ? mGoods.getGoodsName() : "",
                mLiveCourse.subjectId, mLiveCourse.subjectName, 0, mSpUtil.getCategoryId(), mVodId,
                mLiveCourse.liveName, getPlayBack() != null ? getPlayBack().playbackId : 0);
    }

    /**
     * The callbacks update the repository for any download id, but touch the view only for the
     * recording on screen.
     */
    private final VodDownLoader.OnDownloadListener mDownloadListener = new VodDownLoader.OnDownloadListener() {
        @Override
        public void onDLPrepare(String downLoadId) {
        }

        @Override
        public void onDLStart(String downLoadId) {
            // Start, stop and error pass -1 as the percent; onDLPosition passes the reported
            // percent and onDLFinish 100.
            mRepository.updateLiveStatus(downLoadId, DownloadStatus.LOADING, -1);
        }

        @Override
        public void onDLPosition(String downLoadId, int percent) {
            mRepository.updateLiveStatus(downLoadId, DownloadStatus.LOADING, percent);
        }

        @Override
        public void onDLStop(final String downLoadId) {
            // Stop and error are saved alike as PAUSE, so a later button tap reuses the record and
            // restarts the download.
            mRepository.updateLiveStatus(downLoadId, DownloadStatus.PAUSE, -1);
            showDownloadStopped(downLoadId);
        }

        @Override
        public void onDLError(String downLoadId, int errCode) {
            mRepository.updateLiveStatus(downLoadId, DownloadStatus.PAUSE, -1);
            showDownloadStopped(downLoadId);
        }

        @Override
        public void onDLFinish(final String downLoadId, String localPath) {
            // The local path is saved first, because the download path of initData plays from it.
            mSpUtil.setDownloadLivePath(downLoadId, localPath);
            mRepository.updateLiveStatus(downLoadId, DownloadStatus.DONE, 100);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // equals is called on the SDK's id, so a null mVodId simply fails the match.
                    if (mView != null && downLoadId.equals(mVodId)) {
                        mView.showDownloadFinishView();
                    }
                }
            });
        }
    };

    private void showDownloadStopped(final String downLoadId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mView != null && downLoadId.equals(mVodId)) {
                    mView.hideDownloadAnim();
                    mView.setDownloadBtnPause();
                }
            }
        });
    }

    @Override
    public boolean couldShowWatchOnPcBtn() {
        // The button is hidden for trials and while a PC session is already active.
        return !mIsAudition && !mSpUtil.getLiveWatchOnPcStatus();
    }

    @Override
    public void onWatchOnPcClick(Context context) {
        if (!NetworkUtils.isNetWorkConnected(context)) {
            mView.showCheckNetworkToast();
            return;
        }
        // A download uses the live id from its intent extra; otherwise the course's live id is
        // used, so the course must be present.
        long involvedId = mFromType == FROM_DOWNLOAD ? mWatchOnPcLiveId : mLiveCourse.liveId;
        mRepository.generateLiveViewCode(VIEW_ON_PC_TYPE_LIVE, isLive() ? 1 : 2, involvedId,
                new Callback<GenerateViewCodeResponse.DataBean>() {
                    @Override
                    public void onSuccess(GenerateViewCodeResponse.DataBean data) {
                        if (mView == null) {
                            return;
                        }
                        // Stored in SpUtil and read back by initData and onVodObject, which then
                        // hold playback back.
                        mSpUtil.saveLiveWatchOnPcStatus(true);
                        // A live releases its player, while a recording only pauses so it can
                        // resume at the same place.
                        if (isLive()) {
                            mView.releasePlayer();
                        } else {
                            mView.vodPause();
                        }
                        mView.showWatchOnPCView();
                        mView.showWatchOnPCDialog(data.viewCode, data.viewUrl);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (mView != null) {
                            mView.showCheckNetworkToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onEndWatchOnPcClick(Context context) {
        if (!NetworkUtils.isNetWorkConnected(context)) {
            mView.showCheckNetworkToast();
            return;
        }
        // The local flag is cleared right after the end request, without waiting for a reply.
        mRepository.endLiveViewCode(VIEW_ON_PC_TYPE_LIVE);
        mSpUtil.saveLiveWatchOnPcStatus(false);
        mView.endWatchOnPc();
        mView.showWatchOnPcBtn();
        // What happens next depends on how far loading got. A live rejoins, and a recording whose
        // id never arrived is looked up again. One whose id arrived during the PC session plays
        // for the first time; otherwise the paused player resumes.
        if (isLive()) {
            startLive();
        } else if (mVodId == null && mFromType != FROM_DOWNLOAD) {
            loadPlayback(context);
        } else if (!mVodPlayed && mFromType != FROM_DOWNLOAD) {
            mVodPlayed = true;
            mView.vodPlay(mVodId);
        } else {
            mView.vodResume();
        }
    }

    @Override
    public void onDestroy(Context context) {
        // Drops queued runnables, so none reaches the view after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Callbacks that still arrive see a null view and return.
        mView = null;
    }
}
