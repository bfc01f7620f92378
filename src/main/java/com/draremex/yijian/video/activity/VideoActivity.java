/*
 * Plays a list of lesson videos, or their audio track, and is the passive view of a presenter.
 * Vitamio VideoView callbacks, the two seek bars, button clicks, gestures and list scrolling are
 * forwarded to the VideoPresenter built in beforeSetContentView; every other handler here
 * dereferences mPresenter, so it must be set there first. The presenter calls back through the
 * VideoContract.View methods below to start or seek playback, switch overlays, toggle full screen
 * and open other activities. Drag gestures on the video mask change brightness, volume or a
 * pending seek position on their own, and seek the player only when the finger lifts. A 10-second
 * CountDownTimer refreshes progress and then hides the controller, and a main-looper Handler
 * scrolls the playlist back to the current item after the user has left it idle.
 */
package com.draremex.yijian.video.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.Ln;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.video.adapter.VideoListRecyclerAdapter;
import com.draremex.yijian.video.bean.VideoInfo;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.contract.VideoContract;
import com.draremex.yijian.video.presenter.VideoPresenter;
import com.draremex.yijian.video.repository.VideoRepository;
import com.draremex.yijian.widget.CancelAndSureDialog;
import com.draremex.yijian.widget.ExamAnswerStatusPopWindow;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.PlaybackServiceActivity;
import org.videolan.vlc.util.Strings;

public class VideoActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, VideoContract.View {

    /**
     * Horizontal movement, in dp converted with DensityUtils.dip2px, that onTouch needs before it
     * applies one VIDEO_STEP seek step.
     */
    private static final float STEP_PROGRESS = 1f;
    /**
     * Vertical movement, in dp converted with dip2px, that onTouch needs for one brightness or one
     * volume step; the light branch uses it too, despite the name.
     */
    private static final float STEP_VOLUME = 0.1f;

    @Bind(R.id.fl_watch_on_pc_prompt_bg)
    FrameLayout fl_watch_on_pc_prompt_bg;
    @Bind(R.id.iv_ad_bottom)
    ImageView iv_ad_bottom;
    @Bind(R.id.iv_ad_bottom_close)
    ImageView iv_ad_bottom_close;
    @Bind(R.id.iv_ad_top_close)
    ImageView iv_ad_top_close;
    @Bind(R.id.iv_audio_back)
    ImageView iv_audio_back;
    /**
     * Bound to iv_audio_preview, and onClick dispatches on that id rather than on the field name;
     * iv_audio_forward below is bound to iv_audio_next in the same way.
     */
    @Bind(R.id.iv_audio_preview)
    ImageView iv_audio_backward;
    @Bind(R.id.iv_audio_next)
    ImageView iv_audio_forward;
    @Bind(R.id.iv_audio_play)
    ImageView iv_audio_play;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_full_screen)
    ImageView iv_full_screen;
    @Bind(R.id.iv_play1)
    ImageView iv_play1;
    @Bind(R.id.iv_play_speed)
    ImageView iv_play_speed;
    @Bind(R.id.iv_touch_progress_icon)
    ImageView iv_touch_progress_icon;
    @Bind(R.id.iv_watch_on_pc)
    ImageView iv_watch_on_pc;
    @Bind(R.id.ll_audio_layout)
    LinearLayout ll_audio_layout;
    @Bind(R.id.ll_audio_mode)
    LinearLayout ll_audio_mode;
    @Bind(R.id.ll_continue_playing)
    LinearLayout ll_continue_playing;
    @Bind(R.id.ll_controller_bottom)
    LinearLayout ll_controller_bottom;
    @Bind(R.id.ll_download_btn)
    LinearLayout ll_download_btn;
    @Bind(R.id.ll_next_video)
    LinearLayout ll_next_video;
    @Bind(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @Bind(R.id.ll_play_controller_box)
    LinearLayout ll_play_controller_box;
    @Bind(R.id.ll_reload)
    LinearLayout ll_reload;
    @Bind(R.id.ll_replay_video)
    LinearLayout ll_replay_video;
    @Bind(R.id.ll_title_top)
    LinearLayout ll_title_top;
    @Bind(R.id.ll_video_audio_change_bar)
    LinearLayout ll_video_audio_change_bar;
    @Bind(R.id.ll_video_mask)
    LinearLayout ll_video_mask;
    @Bind(R.id.ll_video_mode)
    LinearLayout ll_video_mode;
    @Bind(R.id.ll_watch_on_cellphone)
    LinearLayout ll_watch_on_cellphone;
    @Bind(R.id.pb_bottom_loading)
    ProgressBar pb_bottom_loading;
    @Bind(R.id.pb_loading_video)
    ProgressBar pb_loading_video;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.rl_ad_bottom)
    RelativeLayout rl_ad_bottom;
    @Bind(R.id.rl_ad_top)
    RelativeLayout rl_ad_top;
    @Bind(R.id.rl_list_content)
    LinearLayout rl_list_content;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.rl_loading_progress_box)
    RelativeLayout rl_loading_progress_box;
    @Bind(R.id.rl_media_content)
    RelativeLayout rl_media_content;
    @Bind(R.id.rl_play_complete_box)
    RelativeLayout rl_play_complete_box;
    /**
     * Unlike the other bound views this one is public, so code outside this class can change the
     * no-network overlay directly.
     */
    @Bind(R.id.rl_play_no_network_box)
    public RelativeLayout rl_play_no_network_box;
    @Bind(R.id.rl_touch_box_center)
    RelativeLayout rl_touch_box_center;
    @Bind(R.id.rl_using_mobile_network_box)
    RelativeLayout rl_using_mobile_network_box;
    @Bind(R.id.rl_video_box)
    RelativeLayout rl_video_box;
    @Bind(R.id.rl_watch_on_pc_box)
    RelativeLayout rl_watch_on_pc_box;
    @Bind(R.id.rl_watch_on_pc_prompt)
    RelativeLayout rl_watch_on_pc_prompt;
    @Bind(R.id.sk_bar)
    SeekBar sk_bar;
    @Bind(R.id.sk_bar_audio)
    SeekBar sk_bar_audio;
    @Bind(R.id.sk_touch_progress)
    SeekBar sk_touch_progress;
    @Bind(R.id.tv_ad_top)
    TextView tv_ad_top;
    @Bind(R.id.tv_audio_current_time)
    TextView tv_audio_current_time;
    @Bind(R.id.tv_audio_mode)
    TextView tv_audio_mode;
    @Bind(R.id.tv_audio_speed)
    TextView tv_audio_speed;
    @Bind(R.id.tv_audio_time)
    TextView tv_audio_time;
    @Bind(R.id.tv_audio_title)
    TextView tv_audio_title;
    @Bind(R.id.tv_current_progress)
    TextView tv_current_progress;
    @Bind(R.id.tv_next_video)
    TextView tv_next_video;
    @Bind(R.id.tv_progress)
    TextView tv_progress;
    @Bind(R.id.tv_total_time)
    TextView tv_total_time;
    @Bind(R.id.tv_total_time_touch)
    TextView tv_total_time_touch;
    @Bind(R.id.tv_touch_current_progress_touch)
    TextView tv_touch_current_progress_touch;
    @Bind(R.id.tv_video_mode)
    TextView tv_video_mode;
    @Bind(R.id.tv_video_name)
    TextView tv_video_name;
    @Bind(R.id.tv_video_title)
    TextView tv_video_title;
    /**
     * All video-mode playback, seeking, position and duration queries in this class go through
     * this Vitamio view.
     */
    @Bind(R.id.videoView)
    VideoView videoView;

    private VideoContract.Presenter mPresenter;
    /**
     * Gesture kind for the current drag, one of VIDEO_MODE, VOLUME_MODE or LIGHT_MODE; onTouch
     * chooses it once per gesture, on the first move outside the jitter square.
     */
    private int MODE;
    private int VIDEO_MODE = 0;//改变视频的进度
    private int VOLUME_MODE = 1;//改变视频的声音
    private int LIGHT_MODE = 2;//改变视频的亮度
    /**
     * Set when a drag step has been applied; ACTION_UP then returns true, so the drag is consumed
     * and the mask's click listener does not also fire.
     */
    private boolean isMove;
    /**
     * True from ACTION_DOWN until a mode is chosen; ACTION_UP uses it to tell a drag from a tap.
     */
    private boolean isFirstScroll;
    /**
     * After each applied step the start point is moved to the end point, so each step measures
     * movement since the previous step, not since ACTION_DOWN.
     */
    private float startX, startY, endX, endY, distanceX, distanceY;
    private AudioManager audioManager;
    /**
     * Stream volume index for STREAM_MUSIC, in the range 0..maxVolume reported by AudioManager.
     */
    private int currentVolume;
    private int maxVolume;
    /**
     * Pending seek target in milliseconds; set from the player at ACTION_DOWN, moved by horizontal
     * steps and sent to seekTo on ACTION_UP.
     */
    private int currentVideoProgress;
    /**
     * Last buffering percentage reported by onBufferingUpdate; showProgressing reads it for the
     * progress text.
     */
    private int percent = 0;
    /**
     * Milliseconds moved per horizontal seek step.
     */
    private int VIDEO_STEP = 5000;
    /**
     * Brightness on a 0..255 scale; initData replaces 103 with the system setting plus 20, and
     * each light step moves it by 1.
     */
    private float currentLight = 103f;
    private float maxLight = 255f;
    private float defaultLight = 0.4f;
    /**
     * The volume gesture works on a 0..100 percentage and changeVolume converts it back to a
     * stream index; for example currentVolume 7 of maxVolume 15 gives 7*100/15 = 46 after integer
     * division.
     */
    private int maxVolumeProgress = 100;
    private int currentVolumeProgress;
    private TranslateAnimation titleInAnimation;
    private TranslateAnimation titleOutAnimation;
    private TranslateAnimation controllerInAnimation;
    private TranslateAnimation controllerOutAnimation;
    /**
     * Auto-hide timer for the controller; startRefreshSeekBar replaces it, and stopTime and
     * onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept so onDestroy can dismiss a popup that is still showing.
     */
    private ExamAnswerStatusPopWindow pop;

    // 以下是有关播放器的操作
    private PlaybackService.Client.Callback playbackServiceClientCallback = new PlaybackService.Client.Callback() {

        @Override
        public void onConnected(PlaybackService service) {
            // The presenter gets the connected VLC PlaybackService here and loses it in
            // onDisconnected; mHelper drives both calls.
            mPresenter.onVlcConnected(service);
        }

        @Override
        public void onDisconnected() {
            mPresenter.onVlcDisconnected();
        }
    };

    /**
     * Connects to the VLC PlaybackService with the callback above; mHelper.onStart and
     * mHelper.onStop are called from this activity's onStart and onStop.
     */
    private final PlaybackServiceActivity.Helper mHelper = new PlaybackServiceActivity.Helper(this, playbackServiceClientCallback);

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Ln.d("MediaPlayer  onPrepared");
            // Quality is applied to the view before the presenter reacts to onPrepared.
            videoView.setVideoQuality(10);// 视频初始化画质
            mPresenter.onPrepared(VideoActivity.this, mp);
        }
    };

    private MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            // Only the info code reaches the presenter; the extra value is dropped.
            mPresenter.onInfo(VideoActivity.this, what);
            return true;
        }
    };
    /**
     * While the audio seek bar is dragged only the time label changes; the seek is requested once,
     * on release, with the final progress.
     */
    private SeekBar.OnSeekBarChangeListener audioSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                tv_audio_current_time.setText(Strings.millisToString(progress));
                sk_bar_audio.setProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            VdsAgent.onStopTrackingTouch(this, seekBar);
            mPresenter.seekAudioProgressStop(VideoActivity.this, seekBar.getProgress());
        }
    };
    /**
     * Second phase of smoothMoveToPosition: when the target lay below the visible items, the first
     * smooth scroll only brings it into view, and once scrolling settles to IDLE this calls
     * smoothMoveToPosition again so the now-visible target is scrolled to the top.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE && mShouldScroll) {
                mShouldScroll = false;
                smoothMoveToPosition(mToPosition);
            }
        }
    };
    /**
     * Dragging the video seek bar updates the label and the presenter on each user change; start
     * and stop of tracking are reported so the presenter can handle the seek itself.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                updateProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mPresenter.onSeekBarStartTrackingTouch();
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            VdsAgent.onStopTrackingTouch(this, seekBar);
            mPresenter.onSeekBarStopTrackingTouch(videoView.isPlaying(), seekBar.getProgress());
        }
    };
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Stored before the presenter is told, so a showProgressing call made from
            // onBufferingUpdate sees the new value.
            VideoActivity.this.percent = percent;
            mPresenter.onBufferingUpdate();
        }
    };
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Ln.d("MediaPlayer  onCompletion");
            mPresenter.onCompletion(VideoActivity.this);
        }
    };
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Ln.d("MediaPlayer  onError " + what + " " + extra);
            mPresenter.onVideoError();
            return false;
        }
    };
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            Ln.d("MediaPlayer  onSeekComplete current pos:" + videoView.getCurrentPosition());
            // Reports where the player actually landed after the seek, not the requested position.
            mPresenter.onVideoSeekSucceed(videoView.getCurrentPosition());
        }
    };
    /**
     * Latest RecyclerView scroll state, written by the listener set in initListener and read by
     * the delayed auto-scroll check.
     */
    private int scrollStatus = 0;
    /**
     * Target index held for the second phase of smoothMoveToPosition while mShouldScroll is true.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set when the user starts a drag and cleared when an auto-scroll runs, so each user drag
     * leads to at most one auto-scroll.
     */
    private boolean couldScroll;
    private VideoListRecyclerAdapter mRecyclerAdapter;
    private long lastStopScrollTime;
    /**
     * Main-looper handler for delayed auto-scroll checks; onDestroy removes all of its pending
     * callbacks.
     */
    private final Handler scrollHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void beforeSetContentView() {
        // The presenter is built with this view and the repository singleton, and is initialised
        // at once, before the content view is set.
        mPresenter = new VideoPresenter(this, VideoRepository.getInstance(this));
        mPresenter.init(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video;
    }

    @Override
    protected void obtainParam(Intent i) {
        mPresenter.obtainParam(i);
    }

    @Override
    protected void findView() {
        // Views come from the @Bind fields, so this step only builds the slide animations used by
        // showController and hideController.
        initAnim();
    }

    @Override
    protected void initListener() {
        /* 注册事件 */
        this.sk_bar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        this.videoView.setOnBufferingUpdateListener(onBufferingUpdateListener);
        this.videoView.setOnCompletionListener(onCompletionListener);
        this.videoView.setOnErrorListener(onErrorListener);
        this.videoView.setOnInfoListener(onInfoListener);
        this.videoView.setOnPreparedListener(onPreparedListener);
        this.videoView.setOnSeekCompleteListener(onSeekCompleteListener);
        // The mask has both a touch and a click listener; onTouch returns true after a drag, which
        // keeps the click from firing.
        this.ll_video_mask.setOnTouchListener(this);
        this.ll_video_mask.setOnClickListener(this);
        this.ll_replay_video.setOnClickListener(this);
        this.ll_next_video.setOnClickListener(this);
        this.iv_back.setOnClickListener(this);
        this.iv_play1.setOnClickListener(this);
        this.iv_full_screen.setOnClickListener(this);
        this.ll_reload.setOnClickListener(this);
        this.ll_continue_playing.setOnClickListener(this);
        this.iv_watch_on_pc.setOnClickListener(this);
        this.iv_play_speed.setOnClickListener(this);
        this.fl_watch_on_pc_prompt_bg.setOnClickListener(this);
        this.ll_watch_on_cellphone.setOnClickListener(this);
        this.iv_ad_bottom_close.setOnClickListener(this);
        this.iv_ad_top_close.setOnClickListener(this);
        this.rl_ad_top.setOnClickListener(this);
        this.rl_ad_bottom.setOnClickListener(this);
        this.ll_video_mode.setOnClickListener(this);
        this.ll_audio_mode.setOnClickListener(this);
        this.ll_download_btn.setOnClickListener(this);
        this.iv_audio_back.setOnClickListener(this);
        this.tv_audio_speed.setOnClickListener(this);
        this.sk_bar_audio.setOnSeekBarChangeListener(audioSeekBarListener);
        this.iv_audio_play.setOnClickListener(this);
        this.iv_audio_backward.setOnClickListener(this);
        this.iv_audio_forward.setOnClickListener(this);

        // Set with setOnScrollListener, while initRecyclerView adds mOnScrollListener with
        // addOnScrollListener; RecyclerView delivers scroll events to both.
        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recorded on every state change so the delayed check can see whether the list is
                // still idle when it runs.
                scrollStatus = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 记录停止滚动的时间
                    lastStopScrollTime = System.currentTimeMillis();
                    // 一段时间后再执行滚动
                    scrollListenAction();
                }
                // Only a user drag arms auto-scrolling; smooth scrolls started by code pass
                // through SETTLING, not DRAGGING.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    couldScroll = true;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; onNetworkEvent is the subscriber.
        EventBus.getDefault().register(this);
        Vitamio.isInitialized(this);

        try {
            // System brightness plus 20, on the same 0..255 scale; for example a setting of 100
            // gives 120, and the first upward light step then sets 121/255, about 0.47. If the
            // setting is missing, the default 103 stays.
            currentLight = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) + 20;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Percentage form of the current volume that the gesture starts from; onTouch recomputes
        // it on every ACTION_DOWN.
        currentVolumeProgress = currentVolume * maxVolumeProgress / maxVolume;

        // refreshView uses mLayoutManager, so the list is set up before the presenter loads data.
        initRecyclerView();
        mPresenter.initData(this);
    }

    /**
     * Receives every String event posted on the default EventBus, delivered on the main thread,
     * and hands it to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(String event) {
        mPresenter.onNetworkEvent(event);
    }

    /**
     * Starts in video mode with the audio layout and the video/audio switch bar hidden; the
     * presenter shows the bar later through showVideoAudioChangeBar.
     */
    @Override
    protected void initView() {
        //音频相关布局隐藏
        ll_audio_layout.setVisibility(View.GONE);
        //显示视频相关区域
        rl_video_box.setVisibility(View.VISIBLE);
        //视频音频切换条栏
        ll_video_audio_change_bar.setVisibility(View.GONE);
        //默认视频模式
        setVideoPlayView();
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        // Declares that content changes do not change the RecyclerView's own size.
        recycler_view.setHasFixedSize(true);
        // Change animations are disabled on the next line so that notifyDataSetChanged and item
        // updates redraw in place without a crossfade.
        recycler_view.addOnScrollListener(mOnScrollListener);
        ((DefaultItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void setAdapter2RecyclerView(int subjectId, int moduleId) {
        // A new adapter is created on each call; refreshView and notifyAdapter use whichever
        // adapter was set last, so this must run before either of them.
        mRecyclerAdapter = new VideoListRecyclerAdapter(this, this, subjectId, moduleId);
        recycler_view.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void refreshView(ArrayList<VideoListInfo.DataEntity> datas, int position) {
        mRecyclerAdapter.setData(datas);
        // Jumps without animation so the item at position sits at the top of the list.
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void play(String videoUrl) {
        // Sets the source and starts playback, then tells the presenter that start was requested;
        // preparation is reported later through onPreparedListener.
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
        mPresenter.onVideoStartInvoked();
    }

    @Override
    public void seekTo(long msec) {
        // Completion arrives through onSeekCompleteListener with the position the player reached.
        videoView.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public boolean isBuffering() {
        return videoView.isBuffering();
    }

    /**
     * Public entry points that forward to the presenter, for callers that hold a reference to this
     * activity.
     */
    public void callPlay(int position) {
        mPresenter.playVideo(this, position);
    }

    public void callPlayAudio(int position) {
        mPresenter.playAudio(this, position);
    }

    public void callPlayLocal() {
        mPresenter.playLocalVideo();
    }

    public void setLocalDownloadInfo(DownloadInfo info) {
        mPresenter.setLocalDownloadInfo(info);
    }

    public void setTempLocalVideoId(int tempId) {
        mPresenter.setTempLocalVideoId(tempId);
    }

    public boolean getCanUseMobileNetwork() {
        return mPresenter.getCanUseMobileNetwork();
    }

    public boolean getIsAudioMode() {
        return mPresenter.getIsAudioMode();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent is called before the dispatch on view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                mPresenter.onBackClick(this);
                break;
            case R.id.ll_video_mask:
                // Passes whether the bottom controller is currently shown, so the presenter can
                // choose between showing and hiding it.
                mPresenter.onVideoMaskClick(this.ll_controller_bottom.isShown());
                break;
            case R.id.ll_reload://无网络下点击重载视频
                mPresenter.onReloadBtnClick(this);
                break;
            case R.id.iv_play1:
                if (videoView != null) {
                    mPresenter.onPlayBtnClick(this, videoView.isPlaying());
                }
                break;
            case R.id.iv_full_screen:
                mPresenter.onFullScreenBtnClick(this);
                break;
            case R.id.iv_audio_play:
                mPresenter.onAudioPlayBtnClick(this);
                break;
            case R.id.iv_watch_on_pc:
                mPresenter.onWatchOnPcBtnClick(this);
                break;
            case R.id.iv_play_speed:
                mPresenter.onChangeSpeedClick();
                break;
            case R.id.ll_continue_playing:
                // The tag holds the list index stored by showUsingMobileNetworkUI, the item to
                // resume over mobile data.
                int index = (int) ll_continue_playing.getTag();
                mPresenter.onMobileNetworkContinueBtnCLick(this, index);
                break;
            case R.id.ll_watch_on_cellphone:
                mPresenter.onWatchOnCellphoneClick(this);
                break;
            case R.id.fl_watch_on_pc_prompt_bg:
                mPresenter.onWatchOnPcPromptClick();
                break;
            case R.id.iv_audio_back:
                mPresenter.onAudioBackClick(this);
                break;
            case R.id.tv_audio_speed:
                mPresenter.onAudioSpeedClick();
                break;
            case R.id.iv_audio_preview:
                mPresenter.onAudioBackwardClick();
                break;
            case R.id.iv_audio_next:
                mPresenter.onAudioForwardClick();
                break;
            case R.id.iv_ad_top_close:
                mPresenter.onTopAdvCloseClick();
                break;
            case R.id.rl_ad_bottom:
                mPresenter.onAdvClick(this, false);
                break;
            case R.id.rl_ad_top:
                mPresenter.onAdvClick(this, true);
                break;
            case R.id.iv_ad_bottom_close:
                // The bottom ad is closed here directly, while the top ad's close button goes
                // through the presenter.
                rl_ad_bottom.setVisibility(View.GONE);
                break;
            case R.id.ll_video_mode:
                // Module code 1 selects video mode and 2 selects audio mode.
                mPresenter.switchVideoOrAudioModule(this, 1);
                break;
            case R.id.ll_audio_mode:
                mPresenter.switchVideoOrAudioModule(this, 2);
                break;
            case R.id.ll_download_btn:
                mPresenter.onCacheBtnClick(this);
                break;
        }
    }

    private void setVideoAudioSelected(TextView textView, int drawable) {
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // its minimum size first; the icon is drawn at the left of the text.
        Drawable pic = getResources().getDrawable(drawable);
        pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
        textView.setCompoundDrawables(pic, null, null, null);
    }

    public void switchWatchedVideo(int position, int module) {
        mPresenter.switchWatchedVideo(position, module);
    }

    @Override
    public void showUsingMobileNetworkUI(int position) {
        // Playback is paused and the no-network overlay hidden before the mobile-data prompt is
        // shown, and the tag records which item to resume.
        videoPause();
        hideNoNetworkView();
        rl_using_mobile_network_box.setVisibility(View.VISIBLE);
        ll_continue_playing.setTag(position);
    }

    public void showToLoginDialog() {
        // Confirming opens login and dismisses the dialog, cancelling finishes the activity, and
        // touching outside does not dismiss it.
        final CancelAndSureDialog dialog = new CancelAndSureDialog(this);
        dialog.setRightButtonName(getResources().getString(R.string.confirm));
        dialog.setTitleAndContent(getResources().getString(R.string.login), getResources().getString(R.string.login_to_watch));
        dialog.setDialogSureListener(new CancelAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                goLoginFromCache();
                dialog.dismiss();
            }
        });
        dialog.setDialogCancelListener(new CancelAndSureDialog.DialogCancelListener() {
            @Override
            public void setCancel() {
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void hideUsingMobileNetworkUI() {
        rl_using_mobile_network_box.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the new orientation is passed on; the presenter responds through the screen-mode
        // methods below.
        mPresenter.onConfigurationChanged(this, newConfig.orientation);
    }

    /**
     * 普通界面（设置状态栏和导航栏）
     *
     * @param showBottomAd
     * @param videoBoxHeight
     */
    @Override
    public void videoNormalScreen(int videoBoxHeight, boolean showBottomAd) {
        // From API 19 on, the translucent-status-bar path adjusts the content margin and a
        // placeholder view; older versions only toggle FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS.
        if (SystemUtil.getSDKVersionNumber() > 18) {
            onPortraitScreen();
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setNormalScreen(videoBoxHeight);

        iv_full_screen.setImageResource(R.drawable.play_full_screen);

        // On devices with a navigation bar the three buttons get 10, 10 and 15 dp right margins
        // here, and 60, 50 and 55 dp in full screen.
        if (ScreenUtils.checkDeviceHasNavigationBar(this)) {
            setViewMarginRight(10, 10, 15);
        }
        // The bottom ad comes back only when the caller asks for it; videoFullScreen always hides
        // it.
        if (showBottomAd)
            rl_ad_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏界面（隐藏状态栏和导航栏）
     *
     * @param videoBoxHeight
     */
    @Override
    public void videoFullScreen(int videoBoxHeight) {
        // Mirror of videoNormalScreen: on API 19+ onLandscapeScreen removes the status-bar
        // placeholder and margin; older versions only set the full-screen flags.
        if (SystemUtil.getSDKVersionNumber() > 18) {
            onLandscapeScreen();
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setFullScreen(videoBoxHeight);

        iv_full_screen.setImageResource(R.drawable.play_small_screen);

        if (ScreenUtils.checkDeviceHasNavigationBar(this)) {
            setViewMarginRight(60, 50, 55);
        }
        rl_ad_bottom.setVisibility(View.GONE);
    }

    @Override
    public void setNormalScreen(int height) {
        // setNormalScreen and setFullScreen build the same params; only the height passed in
        // differs. The media container, video box and VideoView all get that height at full width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rl_media_content.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rl_video_box.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        videoView.setLayoutParams(videoViewParams);
    }

    @Override
    public void setFullScreen(int height) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rl_media_content.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rl_video_box.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        videoView.setLayoutParams(videoViewParams);
    }

    /**
     * The arguments are right margins in dp. Each of the three buttons is fixed at 30dp square.
     */
    private void setViewMarginRight(int watchOnPcMarginDp, int fullScreenMarginDp, int adCloseMarginDp) {
        // All three buttons are rebuilt as 30dp squares each time, so only the right margin
        // differs between the screen modes.
        LinearLayout.LayoutParams watchOnPcParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 30), DensityUtils.dip2px(this, 30));
        watchOnPcParams.setMargins(0, 0, DensityUtils.dip2px(this, watchOnPcMarginDp), 0);
        iv_watch_on_pc.setLayoutParams(watchOnPcParams);

        RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 30), DensityUtils.dip2px(this, 30));
        fullScreenParams.setMargins(0, 0, DensityUtils.dip2px(this, fullScreenMarginDp), 0);
        // Keeps the full-screen button at the end edge of its RelativeLayout parent.
        fullScreenParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        iv_full_screen.setLayoutParams(fullScreenParams);

        RelativeLayout.LayoutParams adCloseParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 30), DensityUtils.dip2px(this, 30));
        adCloseParams.setMargins(0, 0, DensityUtils.dip2px(this, adCloseMarginDp), 0);
        iv_ad_top_close.setLayoutParams(adCloseParams);
    }

    /**
     * 设置竖屏
     */
    private void onPortraitScreen() {
        // Makes the status bar translucent, pushes the content down by the status-bar height, and
        // keeps a black view of that height at index 0 of android.R.id.content as the visible
        // status bar.
        Window window = getWindow();
        // 隐藏状态栏后内容会上顶到状态栏，所以要给window的根View（DecorView）的child（索引为0）的上边距设置为statusHeight
        ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        int statusHeight = ScreenUtils.getStatusHeight(this);

        // 给window的根View（DecorView）的child内容上边距设置为statusHeight
        View contentViewChild = contentView.getChildAt(0);
        if (contentViewChild != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentViewChild.getLayoutParams();
            // The margin is added only once: the topMargin < statusHeight test stops a second
            // shift, and the height test skips the placeholder itself. For example, with a 72px
            // status bar a margin of 0 becomes 72, and a later call sees 72 and leaves it.
            if (lp != null && lp.topMargin < statusHeight && lp.height != statusHeight) {
                ViewCompat.setFitsSystemWindows(contentViewChild, false);
                lp.topMargin += statusHeight;
                contentViewChild.setLayoutParams(lp);
            }
        }

        // 可以理解为statusHeight高度的状态栏为父控件contentView的索引为0的子控件
        contentViewChild = contentView.getChildAt(0);
        // Child 0 is looked up again because the block above may have changed its layout; a child
        // exactly statusHeight tall is taken to be the placeholder and only recoloured.
        if (contentViewChild != null && contentViewChild.getLayoutParams() != null && contentViewChild.getLayoutParams().height == statusHeight) {
            contentViewChild.setBackgroundColor(getResources().getColor(R.color.black)); // 子控件属性存在并且高度等于状态栏高度，则设置背景颜色
        } else {
            // 子控件不存在或者高度不等于状态栏高度，则添加一个View为状态栏（确保状态栏只存在一个）
            View statusBarView = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.black)); // 添加对象设置颜色

            // Index 0 of the FrameLayout is drawn first, beneath the content, and fills the top
            // band that the content's margin leaves free.
            contentView.addView(statusBarView, 0, lp);

            // Full-screen flags are cleared only in this branch, when the placeholder has just
            // been added.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 设置横屏
     */
    private void onLandscapeScreen() {
        Window window = getWindow();
        ViewGroup decorView = (ViewGroup) this.findViewById(android.R.id.content);
        View contentView = decorView.getChildAt(0);
        if (contentView != null) {
            ViewCompat.setFitsSystemWindows(contentView, false);
        }

        // 需要将状态栏高度移除并且根View为DecorView的子控件的上边距减去statusHeight
        int statusHeight = ScreenUtils.getStatusHeight(this);
        // 设置状态栏透明
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (contentView != null && contentView.getLayoutParams() != null && contentView.getLayoutParams().height == statusHeight) {
            // 将DecorView的控件中索引为0的状态栏移除
            decorView.removeView(contentView);
            // After the placeholder is removed, the real content becomes child 0 and is the view
            // whose margin is reduced.
            contentView = decorView.getChildAt(0);
        }

        // 设置根为DecorView的子控件的上边距减去statusHeight，确保内容区域显示全部。
        if (contentView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            // A margin smaller than the status height is left alone; for example 72 with a 72px
            // status bar becomes 0.
            if (lp != null && lp.topMargin >= statusHeight) {
                lp.topMargin -= statusHeight;
                contentView.setLayoutParams(lp);
            }
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void setVideoPlayView() {
        // Selection state and icons mark video mode; the audio play icon is reset so a later
        // switch to audio starts from a consistent icon.
        tv_video_mode.setSelected(true);
        tv_audio_mode.setSelected(false);
        setVideoAudioSelected(tv_video_mode, R.drawable.video_mode);
        setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode_default);
        ll_audio_layout.setVisibility(View.GONE);
        iv_audio_play.setImageResource(R.drawable.video_audio_play);
        rl_video_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAudioPlayView() {
        tv_video_mode.setSelected(false);
        tv_audio_mode.setSelected(true);
        setVideoAudioSelected(tv_video_mode, R.drawable.video_mode_default);
        setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode);
        // The video button is set to its play image because the video box is hidden in audio mode.
        iv_play1.setImageResource(R.drawable.video_live_play);
        rl_video_box.setVisibility(View.GONE);
        ll_audio_layout.setVisibility(View.VISIBLE);
        iv_audio_play.setImageResource(R.drawable.video_audio_pause);
    }

    @Override
    public void showRecyclerView() {
        recycler_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecyclerView() {
        recycler_view.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgressText(int percent) {
        tv_progress.setText(getResources().getString(R.string.progress_hint, percent));
    }

    @Override
    public void showTopLoadingView() {
        rl_loading_progress_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTopLoadingView() {
        rl_loading_progress_box.setVisibility(View.GONE);
    }

    @Override
    public void showTopTvProgress() {
        tv_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTopTvProgress() {
        tv_progress.setVisibility(View.GONE);
    }

    @Override
    public void showBottomLoadingView() {
        rl_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomLoadingView() {
        // A running view animation is cancelled before hiding, so it does not keep drawing the
        // view.
        rl_loading.clearAnimation();
        rl_loading.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkView() {
        rl_play_no_network_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoNetworkView() {
        rl_play_no_network_box.setVisibility(View.GONE);
    }

    @Override
    public void showWatchOnPcBtn() {
        iv_watch_on_pc.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWatchOnPcView() {
        // The button is hidden while the watch-on-PC box is visible; showWatchOnPcBtn makes it
        // visible again.
        iv_watch_on_pc.setVisibility(View.GONE);
        rl_watch_on_pc_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWatchOnPcView() {
        rl_watch_on_pc_box.setVisibility(View.GONE);
    }

    @Override
    public void showWatchOnPcGuideView() {
        rl_watch_on_pc_prompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWatchOnPcGuideView() {
        rl_watch_on_pc_prompt.setVisibility(View.GONE);
    }

    @Override
    public void showPlayCompleteView() {
        rl_play_complete_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayCompleteView() {
        rl_play_complete_box.setVisibility(View.GONE);
    }

    @Override
    public void showTopAdvView() {
        rl_ad_top.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTopAdvView() {
        rl_ad_top.setVisibility(View.GONE);
    }

    @Override
    public void showRequestErrorToast() {
        ToastUtil.show(this, getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showDeviceNotSupportDialog() {
        // Pressing the button or cancelling the dialog finishes the activity, so playback never
        // starts on an unsupported device.
        DialogUtil.showOneButtonDialog(this, getResources().getString(R.string.not_support_device),
                getResources().getString(R.string.confirm),
                new DialogUtil.OnClickListener1() {
                    @Override
                    public void click() {
                        DialogUtil.hideDialog();
                        finish();
                    }
                }, new DialogUtil.OnDialogCancelListener() {
                    @Override
                    public void cancel() {
                        finish();
                    }
                });
    }

    @Override
    public void showVideoNotExistToast() {
        ToastUtil.show(this, getString(R.string.video_not_exists));
    }

    @Override
    public void showNetworkDisableToast() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));
    }

    @Override
    public void showWrongParamToast() {
        ToastUtil.show(this, "参数错误");
    }

    @Override
    public void showMonetToast() {
        ToastUtil.show(this, R.string.no_monet_watch);
    }

    @Override
    public void showNotSupportAudioToast() {
        ToastUtil.show(this, "此视频暂不支持音频模式");
    }

    @Override
    public void showClickAfter5SecToast() {
        ToastUtil.show(this, "请5秒后点击");
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public long getDuration() {
        return videoView.getDuration();
    }

    public void smoothMoveToPosition(int mPosition) {
        // Three cases, traced with items 3..8 visible: a target of 1 uses smoothScrollToPosition;
        // a target of 5 gives top = 2, and that child's top in pixels, such as 240, is scrolled by
        // so the item reaches the top; a target of 12 is brought into view first, then finished by
        // mOnScrollListener. A negative target does nothing, because the second case's top < 0
        // fails the guard.
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        if (mPosition < firstItem && mPosition >= 0) {
            // 目标在可见区域之前，直接滚动过去
            recycler_view.smoothScrollToPosition(mPosition);
        } else if (mPosition <= lastItem) {
            int top = mPosition - firstItem;//定位所在的itemview，滚动
            // The index must address a child that is currently laid out, or getChildAt would
            // return null.
            if (top >= 0 && top < recycler_view.getChildCount()) {
                int movePosition = recycler_view.getChildAt(top).getTop();
                recycler_view.smoothScrollBy(0, movePosition);
            }
        } else if (mPosition >= 0) {
            // 目标在可见区域之后，先滚动到可见，停止后在mOnScrollListener中再次定位到顶部
            recycler_view.smoothScrollToPosition(mPosition);
            // Armed only in the below-visible case, where smoothScrollToPosition stops with the
            // item at the bottom edge rather than the top.
            mShouldScroll = true;
            mToPosition = mPosition;
        }
    }

    /**
     * Each time the list goes idle a check is posted; it auto-scrolls only if the list is still
     * idle and the latest stop was over 5 s ago. Example: stop at 0 s, drag again, stop at 3 s;
     * the first check at 7 s sees 4 s and skips, and the second at 10 s sees 7 s and scrolls.
     */
    private void scrollListenAction() {
        // 5 s of idle plus 2 s of margin before the check runs.
        scrollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long stopTime = System.currentTimeMillis();
                if ((scrollStatus == RecyclerView.SCROLL_STATE_IDLE) &&
                        (stopTime - lastStopScrollTime) > 5000) {
                    //如果在界面停止 且 停止超过5s 执行自动滚动
                    startScroll();
                }
            }
        }, 1000 * 5 + 2000);
    }

    private void startScroll() {
        // Posted to the RecyclerView's queue; couldScroll is tested and cleared in one step, so
        // later checks after the same drag do nothing.
        recycler_view.post(new Runnable() {
            @Override
            public void run() {
                if (couldScroll) {
                    couldScroll = false;
                    // The target is the presenter's current index, the item that is playing.
                    smoothMoveToPosition(mPresenter.getCurrentIndex());
                }
            }
        });
    }

    public void setCurrentIndex(int currentIndex) {
        mPresenter.setCurrentIndex(currentIndex);
    }

    @Override
    public void doFinish() {
        this.finish();
    }

    @Override
    public void changePlaySpeedView(int tag) {
        //根据播放速率切换速率图片
        if (tag == 0) {
            iv_play_speed.setImageResource(R.drawable.video_live_speed_10);
        } else if (tag == 1) {
            iv_play_speed.setImageResource(R.drawable.video_live_speed_12);
        } else if (tag == 2) {
            iv_play_speed.setImageResource(R.drawable.video_live_speed_15);
        }
    }

    /**
     * 进场动画
     */
    private void initAnim() {
        // The title bar slides in from one bar-height above over 500 ms, decelerating; visibility
        // changes only in onAnimationEnd, so isShown stays true during the slide-out.
        titleInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        titleInAnimation.setDuration(500);
        titleInAnimation.setInterpolator(new DecelerateInterpolator());
        titleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_title_top.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The title slides out upward over 300 ms, accelerating, and is set GONE when it ends.
        titleOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        titleOutAnimation.setDuration(300);
        titleOutAnimation.setInterpolator(new AccelerateInterpolator());
        titleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_title_top.setVisibility(View.GONE);
            }
        });

        // 底部控制面板进场动画
        controllerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controller_bottom.setVisibility(View.VISIBLE);
            }
        });

        // 底部控制面板退场动画
        controllerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        controllerOutAnimation.setDuration(300);
        controllerOutAnimation.setInterpolator(new AccelerateInterpolator());
        controllerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controller_bottom.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While watch-on-PC is active, gestures are ignored and the event is left to the click
        // listener.
        if (spUtil.isWatchOnPc()) return false;
        boolean isConsume = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                isFirstScroll = true;
                isMove = false;
                // Each gesture starts from the player's real position, not from the previous
                // drag's target.
                currentVideoProgress = (int) videoView.getCurrentPosition();
                // The volume gesture starts from the stream volume as it is now, which the
                // hardware keys may have changed since the last gesture.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // For example maxVolume 15 and stream volume 9 give 9*100/15 = 60, so upward steps
                // count on from 60%.
                currentVolumeProgress = currentVolume * maxVolumeProgress / maxVolume;
                break;
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                endY = event.getY();
                distanceX = startX - endX;
                distanceY = startY - endY;

                // Movement inside a 10dp square around the start point is consumed as jitter and
                // does not choose a mode.
                int jutterLength = DensityUtils.dip2px(this, 10);//抖动区间
                if (Math.abs(distanceX) < jutterLength && Math.abs(distanceY) < jutterLength) {
                    isConsume = true;
                    break;
                }

                if (isFirstScroll) {
                    // Horizontal drags seek; vertical drags change brightness in the left half of
                    // the screen and volume in the right half. On a 1080px-wide screen, a start at
                    // x = 300 picks brightness.
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        MODE = VIDEO_MODE;
                    } else {
                        if (ScreenUtils.getScreenWidth(this) / 2 > startX) {
                            MODE = LIGHT_MODE;
                        } else {
                            MODE = VOLUME_MODE;
                        }
                    }
                    isFirstScroll = false;
                }
                // 亮度
                if (MODE == LIGHT_MODE) {
                    // Each step moves brightness by 1 of 255 and resets startY, so the next step
                    // needs fresh movement; for example 120 becomes 121, applied as 121/255, about
                    // 0.47.
                    if (distanceY >= DensityUtils.dip2px(this, STEP_VOLUME)) {// 往上划
                        if (currentLight < 255)
                            currentLight += 1;
                        startY = endY;
                        isMove = true;
                        float percentage = currentLight / maxLight;
                        if (percentage > 0) {
                            changeLight(percentage, true);
                        }
                    } else if (distanceY < 0 - DensityUtils.dip2px(this, STEP_VOLUME)) {// 向下划
                        if (currentLight > 0)
                            currentLight -= 1;
                        startY = endY;
                        isMove = true;
                        float percentage = currentLight / maxLight;
                        changeLight(percentage, false);
                    }
                } else if (MODE == VOLUME_MODE) {//声音
                    // Volume moves one percentage point per step within 0..100 and is applied at
                    // once through changeVolume.
                    if (distanceY >= DensityUtils.dip2px(this, STEP_VOLUME)) {// 往上滑
                        if (currentVolumeProgress < maxVolumeProgress)
                            currentVolumeProgress++;
                        startY = endY;
                        isMove = true;
                        changeVolume();
                    } else if (distanceY < 0 - DensityUtils.dip2px(this, STEP_VOLUME)) {//向下滑
                        if (currentVolumeProgress > 0)
                            currentVolumeProgress--;
                        startY = endY;
                        isMove = true;
                        changeVolume();
                    }
                } else if (MODE == VIDEO_MODE) {//视频进度
                    // A positive distanceX means the finger moved left, which rewinds by
                    // VIDEO_STEP clamped at 0; for example 3000 ms becomes 0, not -2000.
                    if (distanceX >= DensityUtils.dip2px(this, STEP_PROGRESS)) {// 往左滑
                        if (currentVideoProgress > 0) {
                            //每次后退VIDEO_STEP毫秒
                            currentVideoProgress -= VIDEO_STEP;
                            if (currentVideoProgress < 0) {
                                currentVideoProgress = 0;
                            }
                            iv_touch_progress_icon.setImageResource(R.drawable.kt);
                        }
                        startX = endX;
                        isMove = true;
                        // Only the overlay is updated while dragging; the player is not sought
                        // until ACTION_UP.
                        updateVideoPosition(currentVideoProgress);
                    } else if (distanceX < 0 - DensityUtils.dip2px(this, STEP_PROGRESS)) {// 向右划
                        // Fast-forward is capped at the presenter's duration; ACTION_UP clamps
                        // again against the player's duration.
                        if (currentVideoProgress < mPresenter.getDuration()) {
                            currentVideoProgress += VIDEO_STEP;
                            if (currentVideoProgress > mPresenter.getDuration()) {
                                currentVideoProgress = mPresenter.getDuration();
                            }
                            iv_touch_progress_icon.setImageResource(R.drawable.kj);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(currentVideoProgress);
                    }
                }
                isConsume = false;
                break;
            case MotionEvent.ACTION_UP:
                // A mode was chosen only if isFirstScroll is false; brightness and volume were
                // already applied while moving, so only a seek gesture needs work here.
                if (!isFirstScroll) {
                    if (MODE == VIDEO_MODE) {//视频进度
                        //隐藏中间区域
                        rl_touch_box_center.setVisibility(View.GONE);
                        int progress = currentVideoProgress;
                        // A target at or past the end is pulled back one second, for example
                        // 600000 to 599000 ms for a 10-minute video; negative targets become 0.
                        if (progress >= getDuration()) {
                            progress = (int) (getDuration() - 1000);
                        }
                        if (progress <= 0)
                            progress = 0;
                        videoView.seekTo(progress);
                    }
                }
                // A drag that applied any step is consumed, so the mask's click toggle does not
                // fire.
                if (isMove)
                    isConsume = true;
                break;
            default:
                break;
        }

        return isConsume;
    }

    private void updateProgress(long progress) {
        // Updates the label and the seek bar and reports the position, in milliseconds, to the
        // presenter.
        tv_current_progress.setText(TimeUtils.getTime1((int) progress));
        sk_bar.setProgress((int) progress);
        mPresenter.updateProgress(progress);
    }

    /**
     * 显示播放控制面板
     *
     * @param isShowTopLoading 是否在倒计时中刷新播放进度
     * @param showController   为false时播放底部控制面板的进场动画
     */
    @Override
    public void showController(boolean isShowTopLoading, boolean showController) {
        // Every call restarts the 10 s timer, so the controller hides 10 s after the last
        // showController call.
        startRefreshSeekBar(isShowTopLoading);

        // The title only slides in when it is not already visible, so repeated calls do not
        // restart its animation.
        if (!ll_title_top.isShown()) {
            ll_title_top.clearAnimation();
            ll_title_top.startAnimation(titleInAnimation);
        }
        if (!showController) {
            ll_controller_bottom.clearAnimation();
            ll_controller_bottom.startAnimation(controllerInAnimation);

            // The top ad is shifted together with the controller when it is visible.
            if (rl_ad_top.isShown())
                moveTopAdv(true);
        }
    }

    @Override
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void notifyAdapter() {
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTopAdvText(Advo advo) {
        // Reads the content text from the ad's advParam.
        tv_ad_top.setText(advo.advParam.content);
    }

    @Override
    public void showBottomAdv(Advo advo, boolean show) {
        // The image is loaded even when show is false, so it is ready if the ad is shown later.
        Glide.with(this).load(advo.imgUrl).into(iv_ad_bottom);
        rl_ad_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleText(String title) {
        tv_video_name.setText(title);
        tv_audio_title.setText(title);
    }

    @Override
    public void setOnPrepareView(int videoDuration, String timeInfo) {
        // Both seek bars use the duration in milliseconds as their maximum, so their progress
        // values are also milliseconds.
        tv_total_time.setText(timeInfo);
        tv_total_time_touch.setText("/" + timeInfo);
        sk_bar.setMax(videoDuration);
        sk_touch_progress.setMax(videoDuration);
    }

    @Override
    public void hideController() {
        // Slides out both bars, shifts the top ad back, and stops the timer; the timer's onFinish
        // also ends up here.
        ll_controller_bottom.clearAnimation();
        ll_controller_bottom.startAnimation(controllerOutAnimation);

        if (rl_ad_top.isShown())
            moveTopAdv(false);

        ll_title_top.clearAnimation();
        ll_title_top.startAnimation(titleOutAnimation);
        stopTime();
    }

    private void moveTopAdv(boolean isIn) {
        // Moves the 44dp top ad relative to its current translation. With height 132px, going in
        // from 0 moves it to -132 and from -132 stays put; going out from -132 moves it back to 0
        // and from 0 stays put. Both directions are therefore safe to repeat.
        float curr = rl_ad_top.getTranslationY();
        int height = DensityUtils.dip2px(this, 44);//顶部广告条高度
        int target = -(curr != 0 ? 0 : height);
        int amin = 500;

        if (!isIn) {
            target = (curr == 0 ? 0 : height);
            amin = 300;
        }
        ObjectAnimator oa = ObjectAnimator.ofFloat(rl_ad_top, "translationY", curr, curr + target);
        oa.setDuration(amin);
        oa.start();
    }

    @Override
    public void showTopAdv() {
        // If the controller is already visible, the ad is shifted at once, as showController would
        // have done.
        showTopAdvView();
        if (ll_controller_bottom.isShown())
            moveTopAdv(true);
    }

    @Override
    public void showWatchOnPcDialog(GenerateViewCodeResponse.DataBean data) {
        // Any open dialog, such as the loading dialog, is closed before the watch-on-PC dialog is
        // shown.
        DialogUtil.hideDialog();
        DialogUtil.showWatchOnPcDialog(this, data.viewUrl, data.viewCode);
    }

    @Override
    public void showGetPointPop() {
        // Skipped while the activity is finishing; the popup is anchored on the list and kept in
        // pop so onDestroy can dismiss it.
        if (!isFinishing()) {
            pop = new ExamAnswerStatusPopWindow(this)
                    .showPop(recycler_view, 3);
            pop.setContent(getResources().getString(R.string.get_point_video));
            pop.disMissPop();
        }
    }

    @Override
    public void goRewardDetails(String secretUrl) {
        // Opens the secret URL in the in-app web view with an empty title.
        WebViewActivity.startAction(this, secretUrl, "");
    }

    @Override
    public void goGoodsInfo(long goodsId) {
        Intent i = new Intent(this, GoodsInfoActivity.class);
        // GoodsInfoActivity and LiveInfoActivity both receive the id under the key "goods_id".
        i.putExtra("goods_id", goodsId);
        startActivity(i);
    }

    @Override
    public void goLiveInfo(long goodsId) {
        Intent i = new Intent(this, LiveInfoActivity.class);
        i.putExtra("goods_id", goodsId);
        startActivity(i);
    }

    @Override
    public void goLoginFromAdv() {
        // Ads and cached-content flows open login with the same code 3.
        LoginActivity.startAction(this, 3);
    }

    @Override
    public void goLoginFromCache() {
        LoginActivity.startAction(this, 3);
    }

    @Override
    public void goSelectDownload(ArrayList<VideoListInfo.DataEntity> mDatas,
                                 int subjectId, String subjectName,
                                 int moduleId, String moduleName,
                                 boolean isAudioMode, VideoInfo info,
                                 boolean isOrderRequired) {
        Intent intent = new Intent(this, VideoSelectDownloadActivity.class);
        // These extra keys are what VideoSelectDownloadActivity receives; the list, VideoInfo and
        // the flags travel as extras.
        intent.putExtra("video_list", mDatas);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        intent.putExtra("module_id", moduleId);
        intent.putExtra("module_name", moduleName);
        intent.putExtra("IS_AUDIO_MODE", isAudioMode);
        intent.putExtra("video_info", info);
        intent.putExtra("INTEGRAL_COURSE", isOrderRequired);
        startActivity(intent);
    }

    @Override
    public void goLivingActivity(boolean isLive, String courseKey, LiveCourse course) {
        Intent intent = new Intent(this, LiveActivity.class);
        intent.putExtra("isLive", isLive);
        // The caller chooses the extra key under which the course is passed.
        intent.putExtra(courseKey, course);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void resetMediaViewEnable() {
        // Makes the video mask and the audio play and back buttons clickable again.
        ll_video_mask.setClickable(true);
        iv_audio_play.setClickable(true);
        iv_audio_back.setClickable(true);
    }

    @Override
    public void updateAudioProgressUI(int pos, int duration) {
        // Returns without change if any of the three audio views is null.
        if (this.tv_audio_time == null || this.sk_bar_audio == null || this.tv_audio_current_time == null)
            return;
        this.tv_audio_current_time.setText(Strings.millisToString(pos));
        this.sk_bar_audio.setProgress(pos);
        this.tv_audio_time.setText(Strings.millisToString(duration));
        this.sk_bar_audio.setMax(duration);
    }

    @Override
    public void showVideoAudioChangeBar() {
        ll_video_audio_change_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoAudioChangeBar() {
        ll_video_audio_change_bar.setVisibility(View.GONE);
    }

    @Override
    public void setAudioSpeedText(int index) {
        // Speed indexes 1 to 3 map to labels; any other index leaves the text unchanged.
        switch (index) {
            case 1:
                tv_audio_speed.setText("语速x1.0");
                break;
            case 2:
                tv_audio_speed.setText("语速x1.5");
                break;
            case 3:
                tv_audio_speed.setText("语速x2.0");
                break;
        }
    }

    @Override
    public void audioResume() {
        // audioResume sets the play image and audioPause the pause image.
        iv_audio_play.setImageResource(R.drawable.video_audio_play);
    }

    @Override
    public void audioPause() {
        iv_audio_play.setImageResource(R.drawable.video_audio_pause);
    }

    @Override
    public void setActivityRequestedOrientation(int requestedOrientation) {
        setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    /**
     * 开启seekbar刷新
     */
    private void startRefreshSeekBar(final boolean isShowTopLoading) {
        // The old timer is cancelled first so two timers never tick or hide the controller at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs for 10 s, ticking every second; each tick refreshes progress only if the video is
        // playing and the flag is set, and the finish hides the controller.
        countDownTimer = new CountDownTimer(1000 * 10, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (videoView.isPlaying() && isShowTopLoading) {
                    updateProgress(videoView.getCurrentPosition());
                }
            }

            @Override
            public void onFinish() {
                hideController();
            }
        };
        countDownTimer.start();
    }

    private void stopTime() {
        // The timer is cancelled but the reference is kept; startRefreshSeekBar replaces it on its
        // next call.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showVideoPlayingUI() {
        iv_play1.setImageResource(R.drawable.video_live_pause);
        rl_loading_progress_box.setVisibility(View.GONE);
        rl_play_complete_box.setVisibility(View.GONE);
    }

    @Override
    public void showProgressing(boolean isVlcMode) {
        tv_progress.setVisibility(View.VISIBLE);
        // Shows the last buffering percentage saved by onBufferingUpdate; when not in VLC mode the
        // bottom controller is also hidden.
        tv_progress.setText(getResources().getString(R.string.progress_hint, percent));
        if (!isVlcMode) {
            ll_controller_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoPauseUI() {
        iv_play1.setImageResource(R.drawable.video_live_play);
    }

    @Override
    public void showAudioPlayingUI() {
        iv_audio_play.setImageResource(R.drawable.video_audio_pause);
    }

    @Override
    public void showAudioPauseUI() {
        iv_audio_play.setImageResource(R.drawable.video_audio_play);
    }

    @Override
    public void videoResume() {
        // Start is requested and reported to the presenter, and the loading box is shown without
        // percentage text until playback reports back.
        videoView.start();
        mPresenter.onVideoStartInvoked();
        rl_loading_progress_box.setVisibility(View.VISIBLE);
        tv_progress.setVisibility(View.GONE);
    }

    @Override
    public void videoPause() {
        videoView.pause();
        mPresenter.onVideoPauseInvoked();
    }

    /**
     * 改变屏幕亮度
     *
     * @param percentage 改变的亮度比率
     */
    private void changeLight(float percentage, boolean isUp) {
        // Only this window's brightness changes, on a 0..1 scale; the system setting is untouched.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = percentage;
        getWindow().setAttributes(lp);
    }

    /**
     * 改变声音的大小
     */
    private void changeVolume() {
        // Converts the percentage to a stream index with integer division; for example 47% of 15
        // gives 705/100 = 7, and anything under 100/15, about 6.7%, gives 0.
        if (currentVolumeProgress == 0) {
            setVolume(0);
        } else {
            setVolume(maxVolume * currentVolumeProgress / maxVolumeProgress);
        }
    }

    private void setVolume(int index) {
        // FLAG_SHOW_UI shows the system volume panel on each step.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 调整视频定位时间
     */
    private void updateVideoPosition(int curr) {
        // Shows the pending seek target in the centre overlay, with its seek bar, during a
        // horizontal drag.
        tv_touch_current_progress_touch.setText(StringUtils.getTimeInfo(curr));
        sk_touch_progress.setProgress(curr);
        rl_touch_box_center.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The presenter returns true when it has handled back itself; only otherwise does the
        // default finish run.
        if (!mPresenter.onBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The VLC service callbacks can fire only between mHelper.onStart and mHelper.onStop.
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is stopped before the helper leaves the playback service.
        mPresenter.onStop();
        mHelper.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The presenter learns whether the video is already playing when the activity returns.
        if (videoView != null)
            mPresenter.onResume(this, videoView.isPlaying());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mPresenter.onPause(videoView);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop event delivery, let the presenter release its resources, stop
        // playback, cancel the timer, and drop pending auto-scroll checks so none runs on a
        // destroyed list.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        stopTime();
        scrollHandler.removeCallbacksAndMessages(null);
        if (pop != null) {
            pop.dismiss();
            pop = null;
        }
        super.onDestroy();
    }
}
