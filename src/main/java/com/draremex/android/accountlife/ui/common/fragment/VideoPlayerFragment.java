/*
 * Embeds a video player in a fragment. The host sets a URL, title, size and optional
 * knowledge-point texts; the user then starts playback, toggles play/pause and full screen, and
 * drags on a mask view to seek or change volume. BaseFragment lifecycle hooks build the gesture
 * detector, audio manager, slide animations and video listeners. onPause and onResume keep the
 * play position, and controls slide in and out together under a 10 second HideTimer. Play status
 * goes to a local record database through RecordSyncTask, or to preferences in know-video mode.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.utils.NetworkUtils;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVFile;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.DensityUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.base.utils.UserUtils;
import com.draremex.android.accountlife.domain.VideoViewRecord;
import com.draremex.android.accountlife.view.HxVideoview;
import com.draremex.android.accountlife.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放器
 */
public class VideoPlayerFragment extends BaseFragment implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, GestureDetector.OnGestureListener, View.OnTouchListener{


    @Bind(R.id.vv)
    HxVideoview vv;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.ib_play)
    ImageButton ib_play;
    @Bind(R.id.ib_full_screen)
    ImageButton ib_full_screen;
    @Bind(R.id.rl_video_root)
    RelativeLayout rl_video_root;
    @Bind(R.id.fl_video_play_complete_box)
    FrameLayout fl_video_play_complete_box;
    @Bind(R.id.sk)
    SeekBar sk;
    @Bind(R.id._tv_play_video)
    ImageView _tv_play_video;
    @Bind(R.id.bt_on_play_know_video)
    Button bt_on_play_know_video;
    @Bind(R.id.bt_replay)
    Button bt_replay;
    @Bind(R.id._rl_play_video_box)
    RelativeLayout _rl_play_video_box;
    @Bind(R.id.rl_mask)
    VideoMask rl_mask;
    @Bind(R.id.ll_controll)
    LinearLayout ll_controll;
    @Bind(R.id.iv_play_back)
    ImageView iv_play_back;
    @Bind(R.id.iv_play_back1)
    ImageView iv_play_back1;
    @Bind(R.id._iv_center_icon)
    ImageView _iv_center_icon;
    @Bind(R.id.tv_time_now)
    TextView tv_time_now;
    @Bind(R.id.tv_time_total)
    TextView tv_time_total;
    @Bind(R.id._tv_video_title_)
    TextView _tv_video_title_;
    @Bind(R.id.ll_full_screen_title)
    LinearLayout ll_full_screen_title;
    @Bind(R.id.ll_know_point_box)
    LinearLayout ll_know_point_box;
    @Bind(R.id.sl_box)
    ScrollView sl_box;
    @Bind(R.id._iv_volume_icon)
    ImageView _iv_volume_icon;
    @Bind(R.id._tv_volume_percent)
    TextView _tv_volume_percent;
    @Bind(R.id._tv_progress_percent)
    TextView _tv_progress_percent;
    @Bind(R.id._ll_volume_box)
    LinearLayout _ll_volume_box;
    @Bind(R.id._iv_progress_icon)
    ImageView _iv_progress_icon;
    @Bind(R.id._ll_progress_box)
    LinearLayout _ll_progress_box;

    @Bind(R.id.iv_play_back_1)
    ImageView ivPlayBack1;
    @Bind(R.id.ll_know_point)
    LinearLayout llKnowPoint;
    @Bind(R.id._tv_play_bg)
    LinearLayout TvPlayBg;


    /**
     * Assigned in initListeners and used by saveVideoRecord, so a RecordSyncTask started before
     * initListeners has run finds it null.
     */
    private RecordDBController recordDb;
    private GestureDetector gestureDetector;


    /**
     * Supplied by the host through setContext. It is used to inflate knowledge-point views, which
     * may be created before the fragment has an activity.
     */
    private Context context;
    private String videoTitle;
    private AudioManager audioManager;


    /**
     * videoWidth and videoHeight are read once in initListeners to size vv. Values set after that
     * only take effect through onVideoSizeChanged, which the host passes sizes to directly.
     */
    private int videoHeight;
    /**
     * Changed only through setFullScreen. showControls, hideControls, showControlsAuto,
     * toggleControls and iv_play_back all choose between the full-screen title bar and the small
     * back icon from this flag.
     */
    private boolean fullScreenFlag = false;
    private VideoMask.OnMaskListener maskListener;


    private ControlListener controlListener;
    private boolean hasKnowPoints;
    private String videoUrl;
    private CountDownTimer hideTimer;
    /**
     * createKnowPointView queues views here while getActivity() is null. initData adds them to
     * ll_know_point_box and then clears the list, so each queued view is added once.
     */
    private List<View> pendingKnowPoints = new ArrayList<>();
    private RecordDBController recordDbHelper;
    private int videoWidth;
    private TranslateAnimation bottomOutAnimation;
    private TranslateAnimation bottomInAnimation;
    private TranslateAnimation topInAnimation;
    private TranslateAnimation topOutAnimation;

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);

    private String videoId;
    /**
     * onPause captures the position here and onResume seeks back to it. updateProgress also
     * overwrites it, so it holds the last known position.
     */
    private int resumePosition;
    //当要定位时间
    private int seekStep = 1000;


    //滑动控制
    private int brightness;
    /**
     * The system brightness setting runs from 0 to 255, while brightness here is a level from 0 to
     * maxLevel. getScreenBrightness and adjustBrightness convert between the two using these
     * limits.
     */
    private float maxBrightness = 255f;
    private int maxLevel = 100;

    /**
     * Possible values of scrollDirection. onTouch fixes the direction on the first move of each
     * touch that leaves the dead zone.
     */
    private int SCROLL_PROGRESS=0;//视频进度更新
    private int SCROLL_VOLUME=1;//调整音量
    private int SCROLL_BRIGHTNESS=2;//屏幕亮度

    private int scrollDirection;
    /**
     * True from ACTION_DOWN until a drag direction is fixed. While it stays true, ACTION_UP
     * neither hides the hint boxes nor seeks.
     */
    private boolean firstScroll;

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private float deltaX;
    private float deltaY;




    //从暂停中恢复
    private boolean resumeAfterPause=false;


    private PlaybackListener playbackListener;


    private PrepareListener prepareListener;

    private KnowPointListener knowPointListener;
    private boolean showPlayBackHint;
    private AVFile avFile;
    private int videoIndex;
    private int maxVolume;
    private int currentVolume;
    /**
     * Volume is handled on a 0 to 100 scale. For example, with maxVolume 15 and stream volume 9,
     * volumePercent is 9*100/15 = 60.
     */
    private int maxVolumePercent = 100;
    private boolean hasScrolled;
    private int volumePercent;
    private int videoDuration;
    /**
     * Target position in milliseconds built up during a horizontal drag. It starts at the current
     * position on ACTION_DOWN and is only applied to vv on ACTION_UP.
     */
    private int seekPosition;
    /**
     * When true, completion is stored in preferences under userPrefix and the know-video button is
     * hidden, instead of writing a play record.
     */
    private boolean knowVideoMode = false;
    private String userPrefix = "";

    /**
     * Called on ACTION_UP after a horizontal drag, with the clamped seekPosition.
     */
    final void seekVideo(int position) {

        vv.seekTo(position);
    }



    public static float getFullScale(){return FULL_SCALE;}

    public boolean isKnowVideoMode(){return knowVideoMode; }

    public void setKnowVideoMode(boolean knowVideoMode){
        this.knowVideoMode=knowVideoMode;
    }

    /**
     * 接口知识视频特有的前缀
     */
    public String getUserPrefix(){
        return userPrefix;
    }

    public void setUserPrefix(String prefix){
        this.userPrefix=prefix;
    }

    public interface PlaybackListener{
        void onPlayStart();
        void onPlayStop();
    }

    public interface PrepareListener {
        void onVideoReady();
    }

    public interface KnowPointListener{
        void onKnowPointClick();
    }

    public void setPlaybackListener(PlaybackListener playbackListener){
        this.playbackListener=playbackListener;
    }

    public void setPrepareListener(PrepareListener listener){
        this.prepareListener=listener;
    }

    public void setKnowPointListener(KnowPointListener listener){
        this.knowPointListener=listener;
    }

    public void setAvFile(AVFile avFile){
        this.avFile=avFile;
    }

    public void setShowPlayBackHint(boolean show){
        this.showPlayBackHint=show;
    }



    public boolean hasKnowPoints() {
        return hasKnowPoints;
    }



    public void setContext(Context context) {
        this.context = context;

    }

    /**
     * If the button is already bound, it updates at once. Otherwise initData applies the stored
     * flag after the view exists.
     */
    public void setHasKnowPoints(boolean hasKnowPoints) {
        this.hasKnowPoints = hasKnowPoints;
        updateKnowVideoButton();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout_ attributes are not applied
        // against container.
        View view = inflater.inflate(R.layout.layout_video_player, null);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The hint flag may be set before the view exists, so it is applied here. Only the visible
        // case is handled; the icon otherwise keeps its layout default.
        if (showPlayBackHint){
            iv_play_back1.setVisibility(View.VISIBLE);
        }

        // Knowledge points added while detached were queued. Adding them here, after binding, puts
        // them into the box in their creation order.
        for (View view:pendingKnowPoints){
            addKnowPointView(view);
        }
        pendingKnowPoints.clear();

        updateKnowVideoButton();
    }


    private void addKnowPointView(View view) {

        ll_know_point_box.addView(view);
    }



    @Override
    protected void initListeners() {
        super.initListeners();

        // Converts the current system brightness to a 0 to 100 level, so brightness drags start
        // from the screen's present value.
        brightness=getScreenBrightness();
        recordDb=RecordDBController.getInstance(getActivity());
        _tv_video_title_.setText(videoTitle);
        gestureDetector=new GestureDetector(getActivity(), this);

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer division rounds down. For example, with maxVolume 15 and stream volume 7, this
        // gives 700/15 = 46.
        volumePercent = currentVolume * maxVolumePercent / maxVolume;

        recordDbHelper=RecordDBController.getInstance(getActivity());


        // topIn slides a view down from one own-height above into place over 500 ms, and topOut
        // reverses that in 300 ms. The bottom pair does the same from below. Each has its own
        // end-listener class holding this fragment.
        topInAnimation=new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        topInAnimation.setDuration(500);
        topInAnimation.setInterpolator(new DecelerateInterpolator());
        topInAnimation.setAnimationListener(new TopInEndListener(this));


        topOutAnimation=new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        topOutAnimation.setDuration(300);
        topOutAnimation.setInterpolator(new AccelerateInterpolator());
        topOutAnimation.setAnimationListener(new TopOutEndListener(this));

        bottomInAnimation=new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        bottomInAnimation.setDuration(500);
        bottomInAnimation.setInterpolator(new DecelerateInterpolator());
        bottomInAnimation.setAnimationListener(new BottomInEndListener(this));

        bottomOutAnimation=new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        bottomOutAnimation.setDuration(300);
        bottomOutAnimation.setInterpolator(new AccelerateInterpolator());
        bottomOutAnimation.setAnimationListener(new BottomOutEndListener(this));
        sk.setOnSeekBarChangeListener(seekListener);


        // vv is centred in its parent at the host-supplied size. If neither setter was called,
        // both dimensions are 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getVideoWidth(),
                getVideoHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        vv.setLayoutParams(params);
        // initExtras sets the prepared and error listeners on vv again, to this fragment itself.
        // The completion listener is set only here.
        vv.setOnCompletionListener(new CompletionListener(this));
        vv.setOnErrorListener(new ErrorListener(this));
        vv.setOnPreparedListener(new PreparedListener(this));
        vv.requestFocus();
        // A URL given before the view existed is stored and applied here. setVideoUrl handles URLs
        // given afterwards.
        if (videoUrl!=null){
            vv.setVideoURI(Uri.parse(videoUrl));
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        LogUtils.log("video player onResume");
        // Resumes only if onPause actually stopped playback. The flag is then reset, so a second
        // onResume does not seek again.
        if (resumeAfterPause){
            vv.seekTo(resumePosition);
            vv.start();
            resumeAfterPause=false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtils.log("video player onPause");
        // Only a playing video is paused and remembered, so a video the user had paused stays
        // paused after onResume.
        if (vv!=null && vv.isPlaying()){
            vv.pause();
            resumePosition=vv.getCurrentPosition();
            resumeAfterPause=true;
        }
    }

    final void showControls() {
        if (isFullScreen()){
            ll_full_screen_title.setVisibility(View.VISIBLE);
        }else{
            iv_play_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null-checked because setHasKnowPoints may be called before ButterKnife has bound the button.
     */
    private void updateKnowVideoButton(){
        if (bt_on_play_know_video!=null){
            if (hasKnowPoints()){
                bt_on_play_know_video.setVisibility(View.VISIBLE);
            }else{
                bt_on_play_know_video.setVisibility(View.GONE);
            }
        }
    }

    final void hideControls() {
        if (isFullScreen()){
            ll_full_screen_title.setVisibility(View.GONE);
        }else{
            iv_play_back.setVisibility(View.GONE);
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }


    /**
     * Runs saveVideoRecord off the main thread. execute receives an Integer[], which as an
     * Object[] is passed as the varargs array itself, so the cast to Integer[] holds. The second
     * argument to saveVideoRecord is 1 when requireLogin(false) returns true and 0 otherwise.
     */
    class RecordSyncTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] params) {
            return saveRecord((Integer[])params);
        }

        protected Void saveRecord(Integer... params) {

            if (requireLogin(false)){
                saveVideoRecord(params[0],1);
            }else{
                saveVideoRecord(params[0],0);
            }

            return null;
        }
    }

    /**
     * Play status 1 is written when playback starts and 2 on completion. saveVideoRecord only
     * writes a higher status, so a finished video is never set back to started.
     */
    final void onPlayComplete() {
        if (knowVideoMode){
            saveKnowVideoStatus();
            bt_on_play_know_video.setVisibility(View.GONE);
        }else{
            //保存视频播放状态
            recordPlayStatus(2);
        }

        ib_play.setImageResource(R.drawable.player_play);
        fl_video_play_complete_box.setVisibility(View.VISIBLE);
    }


    public boolean isFullScreen() {
        return fullScreenFlag;
    }

    private void saveKnowVideoStatus(){
        // The key is userPrefix followed by "status". With the default empty prefix the key is
        // just "status".
        PreferenceHelper.getInstance(getActivity()).putInt(userPrefix+"status", 2);
    }

    private void recordPlayStatus(int status){
        new RecordSyncTask().execute(new Integer[]{status});
    }

    public void setFullScreen(boolean fullScreen) {
        fullScreenFlag = fullScreen;

    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }


    /**
     * Returning true marks the error as handled, so the player does not go on to call its
     * completion listener. onPlayComplete therefore does not run for a failed video.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }




    /**
     * 设置媒体音量
     */
    private void setSystemVolume(int volume) {
        LogUtils.log("set volume:{}",volume);
        // Flag 0 changes the music stream without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }


    private void hidePlayCompleteBox() {
        fl_video_play_complete_box.setVisibility(View.GONE);
    }

    /**
     * Shows the cover layout again and stops any current playback before loading the new URI. With
     * no bound view, the URL is kept for initListeners.
     */
    public void setVideoUrl(String url,String id) {
        this.videoUrl = url;
        this.videoId = id;
        if (TvPlayBg!=null){
            TvPlayBg.setVisibility(View.VISIBLE);
        }
        if (vv != null && url != null) {
            if (vv.isPlaying()) {
                vv.stopPlayback();
            }
            LogUtils.log("set video url:{}", url);
            vv.setVideoURI(Uri.parse(url));
        }
    }

    /**
     * Unlike setVideoUrl, this method dereferences TvPlayBg without a null check, so it must only
     * be called while the view is bound.
     */
    public void setVideoUrlWithIndex(String url,String id,int videoIndex) {
        TvPlayBg.setVisibility(View.VISIBLE);
        this.videoIndex=videoIndex;
        this.videoUrl = url;
        this.videoId = id;
        if (vv != null && url != null) {
            if (vv.isPlaying()) {
                vv.stopPlayback();
            }
            LogUtils.log("set video url:{}", url);
            vv.setVideoURI(Uri.parse(url));
        }
    }


    /**
     * With no URL this only shows a toast. Otherwise it hides the start cover and the completion
     * box, starts vv, and shows the controls with their timer.
     */
    public void startPlayback(){
        if (videoUrl!=null){
            _rl_play_video_box.setVisibility(View.GONE);
            hidePlayCompleteBox();
            LogUtils.log("start video");
            vv.start();
            ib_play.setImageResource(R.drawable.player_pause);
            showControlsAuto();
        }else{
            ToastUtils.show(getActivity(), "没有视频可播放", Toast.LENGTH_SHORT);
        }
    }


    /**
     * 使控制栏及返回/标题栏出现, 并启动自动隐藏计时
     */
    private void showControlsAuto() {
        // Does nothing while ll_controll is visible, so repeated calls neither restart the timer
        // nor replay the slide-in. clearAnimation drops any running slide-out before the slide-in
        // starts.
        if(!isControlsVisible()){
            startHideTimer();
            if (isFullScreen()){
                ll_full_screen_title.setVisibility(View.VISIBLE);
                ll_full_screen_title.clearAnimation();
                ll_full_screen_title.startAnimation(topInAnimation);
            }else{
                iv_play_back.setVisibility(View.VISIBLE);
                iv_play_back.clearAnimation();
                iv_play_back.startAnimation(topInAnimation);
            }

            ll_controll.setVisibility(View.VISIBLE);
            ll_controll.clearAnimation();
            ll_controll.startAnimation(bottomInAnimation);
        }
    }

    private boolean isControlsVisible() {
        return ll_controll.getVisibility()== View.VISIBLE;
    }

    private void startHideTimer(){
        cancelHideTimer();
        // 10 seconds in total with 1 second ticks. Cancelling first keeps at most one timer
        // running.
        hideTimer= new HideTimer(this,10000L,1000L).start();
    }

    /**
     * sk's max is the duration in milliseconds, set in onPrepared, so the position is used as
     * progress directly.
     */
    final void updateProgress() {
        resumePosition=vv.getCurrentPosition();
        sk.setProgress(resumePosition);
        tv_time_now.setText(StringUtils.getTimeInfo(resumePosition));
    }

    /**
     * If the knowledge box is open, this closes it, which also restarts the hide timer, and leaves
     * the controls in place. Otherwise it starts both slide-out animations and stops the timer.
     */
    final void toggleControls() {
        if(isKnowPointBoxVisible()){
            hideKnowPointBox();
        }else{
            if (isFullScreen()){
                ll_full_screen_title.clearAnimation();
                ll_full_screen_title.startAnimation(topOutAnimation);
            }else{
                iv_play_back.clearAnimation();
                iv_play_back.startAnimation(topOutAnimation);
            }
            ll_controll.clearAnimation();
            ll_controll.startAnimation(bottomOutAnimation);
            cancelHideTimer();
        }
    }

    private boolean isKnowPointBoxVisible() {
        return sl_box.getVisibility()== View.VISIBLE;
    }

    private void cancelHideTimer() {
        if(hideTimer!=null){
            hideTimer.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.log("video player onSaveInstanceState");
    }


    /**
     * When not playing and no URL is set, nothing happens and the icon stays as it is. The
     * analytics events and icon change only follow an actual start or pause.
     */
    @OnClick(R.id.ib_play)
    public void setStartorPause() {
        if (vv != null) {
            if (!vv.isPlaying()) {
                if (videoUrl != null) {
                    vv.start();

                MobclickAgent.onEvent(getActivity(), "click26");
                AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题页_视频_播放");
                ib_play.setImageResource(R.drawable.player_pause);
                fl_video_play_complete_box.setVisibility(View.GONE);
                }


            } else {
                vv.pause();
                MobclickAgent.onEvent(getActivity(), "click27");
                AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题页_视频_暂停");
                ib_play.setImageResource(R.drawable.player_play);
            }
        }

    }

    public void setMaskListener(VideoMask.OnMaskListener listener){
        this.maskListener=listener;
    }

    /**
     * Runs on the bound view: it routes mask touches to onTouch and sl_box touches to
     * SlideBoxTouchListener, and attaches the host's mask listener if one was set first.
     */
    @Override
    protected void initExtras() {
        super.initExtras();
        rl_mask.setOnTouchListener(this);
        if (maskListener!=null){
            rl_mask.setOnMaskListener(maskListener);
        }

        vv.setOnPreparedListener(this);
        vv.setOnErrorListener(this);
        sl_box.setOnTouchListener(new SlideBoxTouchListener(this));
    }




    /**
     * The duration is in milliseconds and becomes the seek bar's max, matching updateProgress.
     * PrepareDelayRunnable is posted on a Handler for the calling thread, delayed by 1 second.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (prepareListener!=null){
            prepareListener.onVideoReady();
        }
        videoDuration = mp.getDuration();
        sk.setMax(videoDuration);
        tv_time_total.setText("/"+StringUtils.getTimeInfo(videoDuration));

        new Handler().postDelayed(new PrepareDelayRunnable(this),1000);

        if (getCurrentUser()!=null && avFile!=null && avFile.getMetaData().get("time")==null){
            if (videoDuration!=0){
                String objId=avFile.getObjectId();
                avFile.setObjectId(objId);
            }
        }
    }

    /**
     * Called by the host rather than by the player. In full screen the width fills the parent at
     * the given height. In normal mode vv is centred at width by height, and the knowledge box is
     * closed, which restarts the hide timer.
     */
    public void onVideoSizeChanged(int width, int height) {
        LogUtils.log("set video size:" + width + "," + height);

        if (fullScreenFlag) {
            MobclickAgent.onEvent(getActivity(), "click28");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题页_视频_全屏");
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            vv.setLayoutParams(rlp);
            ib_full_screen.setImageResource(R.drawable.player_full_screen);
            ll_full_screen_title.setVisibility(View.VISIBLE);
            iv_play_back.setVisibility(View.GONE);

        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            vv.setLayoutParams(params);
            ib_full_screen.setImageResource(R.drawable.player_normal);
            ll_full_screen_title.setVisibility(View.GONE);
            iv_play_back.setVisibility(View.VISIBLE);
            //隐藏知识解析框
            hideKnowPointBox();
        }

    }


    /**
     * Stops playback if running, and brings back the play icon and the start cover that
     * startPlayback hides.
     */
    public void resetPlayer(){
        if (vv!=null&&vv.isPlaying()){
            vv.stopPlayback();
        }

        showPlayIcon();

        _rl_play_video_box.setVisibility(View.VISIBLE);
    }

    public void refreshVideoView(){
        if (vv!=null){
            vv.refreshDrawableState();
        }
    }

    private void showPlayIcon() {
        ib_play.setImageResource(R.drawable.player_play);
    }

    public void pauseVideo(){
        if (vv!=null&&vv.isPlaying()){
            vv.pause();
        }
        showPlayIcon();
    }

    public void addKnowPoint(String title,String content){
        createKnowPointView(title, content);
    }

    /**
     * Inflates with the context field, so setContext must have been called first. An empty title
     * or content hides that TextView instead of showing blank text.
     */
    private void createKnowPointView(String title, String content) {
        View view = View.inflate(context, R.layout.layout_know_point, null);
        TextView tv_know_parse_title = (TextView) view.findViewById(R.id.tv_know_parse_title);
        TextView tv_know_parse_content = (TextView) view.findViewById(R.id.tv_know_parse_content);
        if (TextUtils.isEmpty(title)){
            tv_know_parse_title.setVisibility(View.GONE);
        }else{
            tv_know_parse_title.setText(title);
        }
        if (TextUtils.isEmpty(content)){
            tv_know_parse_content.setVisibility(View.GONE);
        }else{
            tv_know_parse_content.setText(content);
        }

        // Without an activity the view is not yet bound, so the new view is queued for initData.
        Activity activity = getActivity();
        if (activity==null){
            pendingKnowPoints.add(view);
        }else{
            addKnowPointView(view);
        }
    }

    public void appendKnowPoint(String title,String content){
        createKnowPointView(title, content);
    }

    public void insertKnowPoint(String title,String content){
        createKnowPointView(title, content);
    }

    /**
     * Removes only views already in the box. Views still waiting in pendingKnowPoints are not
     * touched and are added later in initData.
     */
    public void clearKnowPoints(){
        if (ll_know_point_box !=null){
            ll_know_point_box.removeAllViews();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    public ControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(ControlListener listener){
        this.controlListener =listener;
    }

    /**
     * 点击播放按钮
     */
    @OnClick(R.id._tv_play_video)
    public void _tv_play_video(View view) {
        // hasNoVideoUrl is true when the URL is null or does not contain "http". For example, a
        // local file path plays without a network check, while a URL containing http needs a
        // connection. A null URL reaches startPlayback, which shows its own toast.
        if (hasNoVideoUrl()){
            playVideo();
        }else if (NetworkUtils.isNetworkAvailable(getActivity())){
            playVideo();
        }else{
            ToastUtils.show(getActivity(), "暂无网络,请检查网络或稍后重试",Toast.LENGTH_SHORT);
        }
    }

    private boolean hasNoVideoUrl() {
        return videoUrl ==null||videoUrl.indexOf("http")==-1;
    }

    /**
     * Status 1 is recorded only when a URL exists, after startPlayback has tried to start vv.
     */
    public void playVideo() {
        startPlayback();
        //保存视频播放状态
        if (videoUrl!=null){
            recordPlayStatus(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vv!=null){
            vv.stopPlayback();
        }

    }

    @OnClick(R.id.rl_mask)
    public void maskOnClick(View view) {
        // A tap on the mask hides visible controls or shows hidden ones. onTouch consumes the
        // release after a drag, so this only runs for plain taps.
        if(isControlsVisible()){
            toggleControls();
        }else{
            showControlsAuto();
        }
    }

    @OnClick(R.id.ll_know_point)
    public void ll_know_point(View view) {
        if(isKnowPointBoxVisible()){
            hideKnowPointBox();
        }else{
            showKnowPointBox();
        }
    }


    @OnClick(R.id.bt_replay)
    public void bt_replay(View view) {
        startPlayback();
    }



    @OnClick(R.id.iv_play_back_1)
    public void iv_play_back_1(View view) {
        iv_play_back(null);
    }

    @OnClick({R.id.iv_play_back, R.id.iv_play_back1})
    public void iv_play_back(View view){
        // In full screen the back icons ask the host to leave full screen; otherwise they finish
        // the hosting activity.
        if(isFullScreen()){
            changefullScreen(null);
        }else{
            getActivity().finish();
        }
    }


    @OnClick(R.id.ib_full_screen)
    public void changefullScreen(View view){
        // The fragment does not switch modes itself: the host's onFullScreenToggle is expected to
        // call setFullScreen and onVideoSizeChanged. Without a ControlListener nothing happens,
        // not even the guide overlay.
        if (controlListener !=null){
            controlListener.onFullScreenToggle();
            if (FullScreenGuideHelper.shouldShow()){
                // The guide image covers the whole video root at MATCH_PARENT and gets a click
                // listener that holds the image view.
                ImageView iv = new ImageView(getActivity());
                iv.setBackgroundResource(R.color.color_4c000000);
                iv.setOnClickListener(new GuideClickListener(this,iv));
                iv.setImageResource(R.drawable.full_screen_guide);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rl_video_root.addView(iv,params);
            }
        }
    }

    @OnClick(R.id.bt_on_play_know_video)
    public void bt_on_play_know_video(View view){
        if (controlListener!=null){
            controlListener.onKnowVideoClick();
        }
    }


    public interface ControlListener {

        void onFullScreenToggle();

        void onKnowVideoClick();
    }

    /**
     * Opening the box stops the hide timer so controls stay up while reading. hideKnowPointBox
     * restarts the timer.
     */
    private void showKnowPointBox(){
        sl_box.setVisibility(View.VISIBLE);
        _iv_center_icon.setImageResource(R.drawable.category_up);
        cancelHideTimer();
    }

    private void hideKnowPointBox(){
        sl_box.setVisibility(View.GONE);
        _iv_center_icon.setImageResource(R.drawable.category_down);
        startHideTimer();
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * GestureDetector reports distanceY as the previous y minus the current y, so a positive value
     * means an upward move. The first call fixes the direction from the larger axis. In the volume
     * direction, a distanceY at or above the threshold raises currentVolume by one, and any
     * smaller value lowers it.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {

        //横向距离变化大则调整进度，纵向变化大则调整音量
        LogUtils.log("onScroll:{},{}",distanceX,distanceY);
        if(firstScroll){
            if(Math.abs(distanceX)>Math.abs(distanceY)){
                scrollDirection=SCROLL_PROGRESS;
            }else{
                scrollDirection=SCROLL_VOLUME;
            }
            firstScroll=false;
        }


        if(scrollDirection==SCROLL_VOLUME){
            // 上滑
            if (distanceY >= DensityUtils.dp2px(getActivity(), SWIPE_DISTANCE_DP)) {
                if (currentVolume < maxVolume) {
                    currentVolume ++;
                }
                hasScrolled = true;
                adjustVolume();
                // 下滑
            } else if (distanceY < DensityUtils.dp2px(getActivity(), SWIPE_DISTANCE_DP)) {
                if (currentVolume > 0) {
                    currentVolume --;
                }
                hasScrolled = true;
                adjustVolume();
            }
        }

        return false;
    }

    /**
     * Shows the percent from the raw stream level; for example, 9 of 15 shows "60%".
     */
    private void adjustVolume() {

        _ll_volume_box.setVisibility(View.VISIBLE);
        _tv_volume_percent.setText(String.format("%d%%", currentVolume * 100 / maxVolume));
        setSystemVolume(currentVolume);
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    private static final float FULL_SCALE=1.0f;
    private static final float SWIPE_DISTANCE_DP=0.7f;
    private static final String TAG = "VideoPlayerFragment";
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }


    /**
     * Returning false on ACTION_DOWN lets the mask's own handling continue, so a plain tap still
     * reaches maskOnClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX=event.getX();
                downY=event.getY();
                firstScroll=true;
                hasScrolled=false;
                // Snapshots the position and volume at finger-down, so each drag starts from the
                // current state.
                seekPosition = vv.getCurrentPosition();
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Resyncs volumePercent only when the stream no longer matches it. For example,
                // with max 15 and percent 60 the mapped level is 9. If a hardware key set it to
                // 10, percent becomes 66.
                if (currentVolume != maxVolume * volumePercent / maxVolumePercent) {
                    volumePercent = currentVolume * maxVolumePercent / maxVolume;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();

                deltaX = downX - moveX;
                deltaY = downY - moveY;
                // 30 dp dead zone. Moves inside it are consumed without choosing a direction, so
                // small jitters do not start a drag.
                int px = DensityUtils.dp2px(getActivity(), 30);
                //移动距离不够
                if (firstScroll && Math.abs(deltaX) < px && Math.abs(deltaY) < px) {
                    return true;
                }
                if(firstScroll){
                    // A mostly horizontal drag seeks. A vertical drag sets volume on either half
                    // of the screen.
                    if(Math.abs(deltaX)>Math.abs(deltaY)){
                        scrollDirection=SCROLL_PROGRESS;
                    }else{
                        if (ScreenUtils.getScreenWidth(getActivity())/2>downX){
                            scrollDirection=SCROLL_VOLUME;
                        }else{
                            scrollDirection=SCROLL_VOLUME;
                        }
                    }
                    firstScroll=false;
                }

                if(scrollDirection==SCROLL_BRIGHTNESS){
                    //亮度
                    // 上滑
                    if (deltaY >= DensityUtils.dp2px(getActivity(),SWIPE_DISTANCE_DP)) {
                        if (brightness < maxLevel) {
                            brightness ++;
                        }
                        downY=moveY;
                        hasScrolled = true;
                        adjustBrightness(brightness);
                        // 下滑
                    } else if (deltaY < 0-DensityUtils.dp2px(getActivity(), SWIPE_DISTANCE_DP)) {
                        if (brightness > 0) {
                            brightness --;
                        }
                        downY=moveY;
                        hasScrolled = true;
                        adjustBrightness(brightness);
                    }
                }else if(scrollDirection==SCROLL_VOLUME){ //音量
                    // 上滑
                    if (deltaY >= DensityUtils.dp2px(getActivity(), SWIPE_DISTANCE_DP)) {
                        // Each step changes the percent by one and is clamped to 0 to
                        // maxVolumePercent.
                        if (volumePercent < maxVolumePercent) {
                            volumePercent ++;
                        }
                        // Moving the start point to the current one means the next step needs
                        // another SWIPE_DISTANCE_DP; the 30 dp dead zone applies only before the
                        // direction is fixed. The same holds for downX in the progress branch.
                        downY=moveY;
                        hasScrolled = true;
                        adjustVolumeLevel();
                        // 下滑
                    } else if (deltaY < 0-DensityUtils.dp2px(getActivity(), SWIPE_DISTANCE_DP)) {
                        if (volumePercent > 0) {
                            volumePercent --;
                        }
                        downY=moveY;
                        hasScrolled = true;
                        adjustVolumeLevel();
                    }

                }else{ //视频进度
                    //后退
                    if(deltaX>=DensityUtils.dp2px(getActivity(), FULL_SCALE)){
                        // At 0 the position and icon stay the same, but the hint still shows the
                        // time.
                        if(seekPosition>0){
                            seekPosition-=seekStep;
                            if(seekPosition<0){
                                seekPosition=0;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.prgress_left);
                        }
                        downX=moveX;
                        hasScrolled = true;
                        showProgressHint(seekPosition);
                    }else if(deltaX<0-DensityUtils.dp2px(getActivity(), FULL_SCALE)){
                        //快进
                        if(seekPosition<videoDuration){
                            seekPosition+=seekStep;
                            if(seekPosition>videoDuration){
                                seekPosition=videoDuration;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.prgress_right);
                        }
                        downX=moveX;
                        hasScrolled = true;
                        showProgressHint(seekPosition);
                    }

                }


                break;
            case MotionEvent.ACTION_UP:
                if(!firstScroll){
                    // The seek happens only on release, so dragging just previews the target time
                    // in the hint box.
                    if(scrollDirection==SCROLL_PROGRESS){
                        _ll_progress_box.setVisibility(View.GONE);
                        seekVideo(seekPosition);
                    }else{
                        _ll_volume_box.setVisibility(View.GONE);

                    }
                }

                // Consuming the release after a drag stops the view from treating it as a click,
                // so a seek or volume drag does not also toggle the controls.
                if(hasScrolled){
                    return true;
                }
                break;
        }

        return false;
    }



    private void adjustVolumeLevel() {
        _ll_volume_box.setVisibility(View.VISIBLE);
        _iv_volume_icon.setImageResource(R.drawable.volume);
        _tv_volume_percent.setText(String.format("%d%%", volumePercent));
        // Maps the percent back to a stream level with integer division. For example, with
        // maxVolume 15, 61 percent gives 915/100 = 9, so several percent steps can pass before the
        // stream level moves.
        if (volumePercent==0){
            setSystemVolume(0);
        }else{
            setSystemVolume(maxVolume * volumePercent / maxVolumePercent);
        }

    }

    /**
     * The level is turned into a window brightness with integer division first. For example, level
     * 50 gives 255/(100/50) = 127.5, so 0.5; level 30 gives 255/3 = 85, so about 0.33. Only this
     * window changes, not the system setting.
     */
    private void adjustBrightness(int brightness) {
        float screen_brightness = 0;
        try {
            // 将亮度等级换算为屏幕亮度值, 等级为0时除零异常按0处理
            screen_brightness = maxBrightness / (maxLevel / brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.screenBrightness = screen_brightness / maxBrightness;
        getActivity().getWindow().setAttributes(attributes);
        _ll_volume_box.setVisibility(View.VISIBLE);
        _iv_volume_icon.setImageResource(R.drawable.light);
        _tv_volume_percent.setText(String.format("%d%%", brightness));


    }

    /**
     * The system value of 0 to 255 is converted to 0 to 100. For example, 128 gives 255/128 ≈
     * 1.99, then 100/1.99 ≈ 50. A value of 0 gives a float division by zero, which yields infinity
     * and then 0.
     */
    private int getScreenBrightness() {
        ContentResolver resolver = getActivity().getContentResolver();
        int nowBrightnessValue = Settings.System.getInt(resolver, "screen_brightness", 0);

        return (int) (100.0 / (maxBrightness / nowBrightnessValue));

    }

    private void showProgressHint(int position) {
        _tv_progress_percent.setText(StringUtils.getTimeInfo(position));
        _ll_progress_box.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds only after super has built the view, so every @Bind field is null
        // until this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields. Methods called afterwards must not use the views without a null
        // check.
        ButterKnife.unbind(this);
    }


    private void saveVideoRecord(int status, int isSync) {
        // The record is looked up by user id and by the user id joined with videoId. A row is
        // written only when none exists or the new status is higher.
        VideoViewRecord record = recordDb.queryVideoRecord(UserUtils.getUserObjectId(), UserUtils.getUserObjectId() + videoId);
        if (record==null){
            insertVideoRecord(status, isSync);
        }else{
            if (status>record.getStatus()){
                insertVideoRecord(status,isSync);
            }
        }

    }

    private void insertVideoRecord(int status, int isSync){
        // A fresh record is built each time, and newOrUpdate on recordDb decides whether it
        // replaces the stored one.
        VideoViewRecord record= new VideoViewRecord();
        record.setUid(UserUtils.getUserObjectId());
        record.setVideoId(videoId);
        record.setStatus(status);
        record.setIsSync(isSync);
        record.genenertor();
        recordDb.newOrUpdate(record);
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle=videoTitle;
    }


    public void setKnowVideoText(String text) {
        // Requires a bound view, as there is no null check here.
        bt_on_play_know_video.setText(text);
    }
}
