/*
 * Plays one video inside a fragment with tap-to-show controls, a seek bar, a full-screen switch
 * handed off to a listener, and a box of know-point cards, and records how far the user got. A
 * touch listener on the mask view turns vertical drags into volume steps and horizontal drags into
 * a seek target that is applied on release. Taps show or hide the controls, and a countdown timer
 * hides them again. Starting playback records status 1 and completion records status 2, either
 * under a preference key or through a background task that writes to the cloud store and falls
 * back to a local database. Callers must set size, context and source before the views are set up,
 * and views stay bound only between onCreateView and onDestroyView.
 */
package com.draremex.android.accountlife.fragment;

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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.utils.NetworkUtils;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.VideoViewRecord;
import com.draremex.android.accountlife.util.AccountHelper;
import com.draremex.android.accountlife.util.DensityUtils;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.PreferenceUtils;
import com.draremex.android.accountlife.util.ScreenUtil;
import com.draremex.android.accountlife.util.ToastUtils;
import com.draremex.android.accountlife.util.UserHelper;
import com.draremex.android.accountlife.view.HxVideoview;
import com.draremex.android.accountlife.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerFragment extends BaseFragment implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, GestureDetector.OnGestureListener,
		View.OnTouchListener {

    private static final String TAG = "VideoPlayerFragment";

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
	 * 声音
	 */
	private int maxVolume, currentVolume;

	/**
	 * Music-stream audio service, read on every press in onTouch and written by setSystemVolume.
	 */
	private AudioManager audioManager;

	/**
	 * 屏幕高宽
	 */
	private int videoWidth, videoHeight;

	private AVFile avFile;
	private GestureDetector gestureDetector;

	private PreparedCallback preparedListener;
	private ControlListener controlListener;

	/**
	 * 亮度
	 */
	private int brightnessLevel;

	/**
	 * Playback position in ms, captured by onPause and updateProgress; onResume seeks back to it.
	 */
	private int savedPosition;

	private String videoUrl;
	/**
	 * The single live hide countdown; startHideTimer replaces it and cancelHideTimer stops it.
	 */
	private CountDownTimer hideTimer;
	private TranslateAnimation topInAnimation, topOutAnimation;
	private TranslateAnimation bottomInAnimation, bottomOutAnimation;
	private RecordDBController recordDb;

	private boolean knowVideoEnabled;

	private RecordDBController recordDbSync;

	private String videoId;
    private String videoTitle;
	private Context context;
	/**
	 * Know-point views created while the fragment has no activity; initViews adds them to the box
	 * and empties the list.
	 */
	private List<View> pendingKnowPoints = new ArrayList<>();

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekChangeListener(this);
	/**
	 * Milliseconds the seek target moves for each horizontal step of at least FULL_SCALE dp during
	 * a drag.
	 */
	private int SEEK_STEP_MS = 1000;
	/**
	 * Top of the 0 to 255 system brightness setting, used to convert to and from the 0 to 100
	 * scale of brightnessLevel.
	 */
	private float MAX_RAW_BRIGHTNESS = 255;
	private int MAX_BRIGHTNESS = 100;
	/**
	 * Gesture modes are fixed by the first move past the dead zone and kept until the next press
	 * resets firstScroll.
	 */
	private int MODE_SEEK = 0, MODE_VOLUME = 1, MODE_BRIGHTNESS = 2;
	private int gestureMode;

	/**
	 * Set once a drag has changed volume, brightness or the seek target. It makes onTouch return
	 * true on release, so the mask's click handler does not also fire.
	 */
	private boolean gestureConsumed;

	/**
	 * Reference point for the next step: set on press, then moved to the current point after each
	 * step, so every step needs fresh finger movement.
	 */
	private float touchDownX, touchDownY;

	private VideoMask.OnMaskListener maskListener;

	private float touchX;

	private float touchY;

	private float deltaX;

	private float deltaY;

	/**
	 * True from the press until a drag direction is fixed; while it is true, the 30 dp dead zone
	 * applies and a release neither seeks nor hides an overlay.
	 */
	private boolean firstScroll;

	/**
	 * Position in ms built up during a horizontal drag and clamped to 0..duration; it is sought to
	 * only on release.
	 */
	private int seekTarget;

	/**
	 * Volume as 0 to 100 percent, finer than the system's step count; applyVolumePercent maps it
	 * to a stream index.
	 */
	private int volumePercent;

	/**
	 * Set by onPause only when the video was playing, so onResume restarts only playback that the
	 * pause interrupted.
	 */
	private boolean resumePending = false;

	/**
	 * Length in ms from the prepared player; it is the seek bar maximum and the upper bound for
	 * seekTarget.
	 */
	private int duration;

	private int MAX_VOLUME_PERCENT = 100;
	private boolean playBackVisible;
	/**
	 * When true, completion writes status 2 to preferences under statusKeyPrefix instead of
	 * starting SaveStatusTask.
	 */
	private boolean statusSyncEnabled = false;

	private String statusKeyPrefix = "";

	/**
	 * Set only through setFullScreen; this fragment reads it to choose between the full-screen
	 * title bar and the back icon but never changes it itself.
	 */
	private boolean fullScreen = false;

	final void seekVideo(int position) {
		vv.seekTo(position);
	}

	public boolean isStatusSyncEnabled() {
		return statusSyncEnabled;
	}

	public void setStatusSyncEnabled(boolean statusSyncEnabled) {
		this.statusSyncEnabled = statusSyncEnabled;
	}

	public String getStatusKeyPrefix() {
		return statusKeyPrefix;
	}

	/**
	 * The preference key is this prefix followed by "status", so an empty prefix writes the bare
	 * key "status".
	 */
	public void setStatusKeyPrefix(String statusKeyPrefix) {
		this.statusKeyPrefix = statusKeyPrefix;
	}

	public void setFullScreenListener(VideoPlayerFragment.FullScreenListener fullScreenListener) {
		this.fullScreenListener = fullScreenListener;
	}

	private FullScreenListener fullScreenListener;

	public void setPreparedListener(VideoPlayerFragment.PreparedCallback preparedListener) {
		this.preparedListener = preparedListener;
	}

	public void setAvFile(AVFile avFile) {
		this.avFile = avFile;
	}

	public void setPlayBackVisible(boolean playBackVisible) {
		this.playBackVisible = playBackVisible;
	}

	public boolean isKnowVideoEnabled() {
		return knowVideoEnabled;
	}

	/**
	 * Must be set before addKnowPoint and its variants, which inflate card views with this
	 * context.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 设置权威解读可见性
	 */
	public void setKnowVideoEnabled(boolean knowVideoEnabled) {
		// May be called before the views exist: updateKnowVideoButton then does nothing, and
		// initViews applies the flag once the views are bound.
		this.knowVideoEnabled = knowVideoEnabled;
		updateKnowVideoButton();
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root element's layout attributes are not resolved
		// against a container.
		View rootView = inflater.inflate(R.layout.layout_video_player, null);
		return rootView;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// This is the only place iv_play_back1 is made visible, so setPlayBackVisible must be
		// called before the views are initialised.
		if (playBackVisible) {
			iv_play_back1.setVisibility(View.VISIBLE);
		}
		// Flushes cards queued by createKnowPointView while no activity was attached.
		for (View pendingView : pendingKnowPoints) {
			addKnowPointView(pendingView);
		}
		pendingKnowPoints.clear();
		updateKnowVideoButton();
	}

	private void addKnowPointView(View view) {
		ll_know_point_box.addView(view);
	}

	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		// Brightness is read on the 0 to 100 scale before any drag changes it.
		brightnessLevel = readScreenBrightness();

		recordDb = RecordDBController.getInstance(getActivity());
		_tv_video_title_.setText(this.videoTitle);

		gestureDetector = new GestureDetector(getActivity(), this);
		audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Integer percent; for example maxVolume 15 and index 7 give 700 / 15 = 46.
		volumePercent = currentVolume * MAX_VOLUME_PERCENT / maxVolume;
		recordDbSync = RecordDBController.getInstance(getActivity());

		// The top bar slides in from one own height above (-1.0) to its place over 500 ms, slowing
		// as it arrives; the out animation reverses this over 300 ms, speeding up. The bottom pair
		// mirrors these with +1.0, so each bar leaves toward its nearest edge.
		topInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0f);
		topInAnimation.setDuration(500);
		topInAnimation.setInterpolator(new DecelerateInterpolator());
		topInAnimation.setAnimationListener(new TopInAnimationListener(this));
		topOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f);
		topOutAnimation.setDuration(300);
		topOutAnimation.setInterpolator(new AccelerateInterpolator());
		topOutAnimation.setAnimationListener(new TopOutAnimationListener(this));
		bottomInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0f);
		bottomInAnimation.setDuration(500);
		bottomInAnimation.setInterpolator(new DecelerateInterpolator());
		bottomInAnimation.setAnimationListener(new BottomInAnimationListener(this));
		bottomOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f);

		bottomOutAnimation.setDuration(300);
		bottomOutAnimation.setInterpolator(new AccelerateInterpolator());
		bottomOutAnimation.setAnimationListener(new BottomOutAnimationListener(this));

		sk.setOnSeekBarChangeListener(seekListener);

		// The width comes from getFragmentName, which returns the stored videoWidth. setVideoWidth
		// and setVideoHeight must run before this, otherwise the view is laid out at zero size.
		LayoutParams layoutParams = new LayoutParams(getFragmentName(),getVideoHeight());
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		vv.setLayoutParams(layoutParams);
		vv.setOnCompletionListener(new CompletionListener(this));
		vv.setOnErrorListener(new ErrorListener(this));
		vv.setOnPreparedListener(new PreparedListener(this));
		vv.requestFocus();
		// A URL given to setVideoSource before the views existed was only stored; it is loaded
		// into the view here.
		if (videoUrl != null) {
			vv.setVideoURI(Uri.parse(videoUrl));
		}

		
		
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log("video player onResume");
		// Restores the position saved by onPause and resumes playback once, then clears the flag.
		if (resumePending) {
			vv.seekTo(savedPosition);
			vv.start();
			resumePending = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
        Logger.log("video player onPause");
        // vv is null after onDestroyView has unbound the fields. The position is saved only while
        // playing, so a video the user had paused is not restarted on resume.
        if (vv!=null){
            if (vv.isPlaying()) {
                vv.pause();
                savedPosition = vv.getCurrentPosition();
                resumePending = true;
            }
        }

	}

	/**
	 * Shows only the top element that fits the current mode, without animation; the bottom bar is
	 * left untouched.
	 */
	final void showControls() {
		if (isFullScreen()) {
			ll_full_screen_title.setVisibility(View.VISIBLE);
		} else {
			iv_play_back.setVisibility(View.VISIBLE);
		}
	}

	private void updateKnowVideoButton() {
		if (bt_on_play_know_video == null) {
			return;
		}
		if (isKnowVideoEnabled()) {
			bt_on_play_know_video.setVisibility(View.VISIBLE);
		} else {
			bt_on_play_know_video.setVisibility(View.GONE);
		}
	}

	final void hideControls() {
		if (isFullScreen()) {
			ll_full_screen_title.setVisibility(View.GONE);
		} else {
			iv_play_back.setVisibility(View.GONE);
		}
	}

	public int getFragmentName() {
		return videoWidth;
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	/**
	 * When sync is enabled, status goes to preferences and the know-video button is hidden;
	 * otherwise status 2 goes through SaveStatusTask. Either way the play icon returns and the
	 * completion box appears.
	 */
	final void onVideoComplete() {
		if (statusSyncEnabled) {
			markVideoFinished();
			bt_on_play_know_video.setVisibility(View.GONE);
		} else {
			saveVideoStatus(2);
		}
		ib_play.setImageResource(R.drawable.player_play);
		fl_video_play_complete_box.setVisibility(View.VISIBLE);
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	private void markVideoFinished() {
        PreferenceUtils.getInstance(getActivity()).putInt(statusKeyPrefix + "status", 2);
	}

	/**
	 * Runs SaveStatusTask through AsyncTask, so the network query and the database writes stay off
	 * the main thread.
	 */
	private void saveVideoStatus(int status) {
		SaveStatusTask task = new SaveStatusTask();
		task.execute(new Integer[]{status});
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return true;
	}

	// 调节系统音量
	private void setSystemVolume(int moveFactor) {
        Logger.log("set volume:{}",moveFactor);
		// Takes an absolute index on the music stream in 0..maxVolume; flags 0 means no system
		// volume panel is shown.
		this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, moveFactor, 0);
	}

	private void hideCompleteBox() {
		fl_video_play_complete_box.setVisibility(View.GONE);
	}

	/**
	 * Stores the URL and id so later status saves refer to this video. When the view exists and
	 * the URL is non-null, any playing video is stopped and the new one is loaded but not started.
	 * TvPlayBg is made visible again.
	 */
	public void setVideoSource(String onlineVideoUrl, String videoId) {
		this.videoUrl = onlineVideoUrl;
		this.videoId = videoId;
		
		if (TvPlayBg != null) {
			TvPlayBg.setVisibility(View.VISIBLE);
		}
		
		if (vv != null && onlineVideoUrl != null) {
			if (vv.isPlaying()) {
				vv.stopPlayback();
			}
            Logger.log("set video url:{}",onlineVideoUrl);
            vv.setVideoURI(Uri.parse(onlineVideoUrl));
		}
	}
	
	private int videoIndex;
	
	/**
	 * @param onlineVideoUrl  视频链接
	 * @param videoId	视频Id
	 * @param videoIndex	视频索引
	 */
	public void setVideoSourceWithIndex(String onlineVideoUrl, String videoId, int videoIndex) {
		// Works like setVideoSource but also stores videoIndex, which this fragment only hands
		// back through getVideoIndex.
		if (TvPlayBg != null) {
			TvPlayBg.setVisibility(View.VISIBLE);
		}
		this.videoIndex = videoIndex;
		this.videoUrl = onlineVideoUrl;
		this.videoId = videoId;
		
		if (vv != null && onlineVideoUrl != null) {
			if (vv.isPlaying()) {
				vv.stopPlayback();
			}
            Logger.log("set video url:{}", onlineVideoUrl);
            vv.setVideoURI(Uri.parse(onlineVideoUrl));
		}
	}


	/**
	 * Hides the start overlay and the completion box, starts playback and shows the controls for
	 * the hide-timer period. With no URL, only a toast is shown.
	 */
	public void startPlayback() {
		if (this.videoUrl != null) {
			_rl_play_video_box.setVisibility(View.GONE);
			hideCompleteBox();
			Logger.log("start video");
			vv.start();
			ib_play.setImageResource(R.drawable.player_pause);
			showControlsTemporarily();
		} else {
			ToastUtils.show(getActivity(),"没有视频可播放", 0);
		}
	}

	private void showControlsTemporarily() {
		// Does nothing while the bottom bar is visible, so repeated calls do not replay the
		// slide-in. clearAnimation drops any running out animation so the in animation starts from
		// its beginning.
		if (isControlsVisible() == false) {
            startHideTimer();
			if (isFullScreen()) {
				ll_full_screen_title.setVisibility(View.VISIBLE);
				ll_full_screen_title.clearAnimation();
				ll_full_screen_title.startAnimation(topInAnimation);
			} else {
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
		return ll_controll.getVisibility() == View.VISIBLE;
	}

	/**
	 * Cancels the previous countdown first so only one is ever live; HideControlsTimer receives
	 * the fragment, 10000 and 1000.
	 */
	private void startHideTimer() {
		cancelHideTimer();
		hideTimer = new HideControlsTimer(this,10000, 1000);
        hideTimer.start();
	}

	/**
	 * Keeps savedPosition, the seek bar and the elapsed-time text in step with the player.
	 */
	final void updateProgress() {
		savedPosition = vv.getCurrentPosition();
		sk.setProgress(savedPosition);
		tv_time_now.setText(StringUtils.getTimeInfo(savedPosition));
	}

	final void toggleControls() {
		// While the know-point box is open, a toggle only closes the box, which restarts the hide
		// timer. Otherwise both bars play their out animations and the timer is cancelled.
		if (isKnowPointBoxVisible()) {
			hideKnowPointBox();
		} else {
			if (isFullScreen()) {
				ll_full_screen_title.clearAnimation();
				ll_full_screen_title.startAnimation(topOutAnimation);
			} else {
				iv_play_back.clearAnimation();
				iv_play_back.startAnimation(topOutAnimation);
			}
			ll_controll.clearAnimation();
			ll_controll.startAnimation(bottomOutAnimation);
			cancelHideTimer();
		}
	}

	private boolean isKnowPointBoxVisible() {
		return sl_box.getVisibility() == View.VISIBLE;
	}

	private void cancelHideTimer() {
		if (hideTimer != null) {
			hideTimer.cancel();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        Logger.log("video player onSaveInstanceState");
	}

	/**
	 * A play tap with no URL does nothing. Play and pause each send an analytics event and swap
	 * the icon.
	 */
	@OnClick(R.id.ib_play)
	public void setStartorPause() {
		if (vv != null) {
			if (!vv.isPlaying()) {
				if (videoUrl != null) {
					vv.start();
					MobclickAgent.onEvent(getActivity(), "click26");
					ib_play.setImageResource(R.drawable.player_pause);
					fl_video_play_complete_box.setVisibility(View.GONE);
				}
			} else {
				vv.pause();
				MobclickAgent.onEvent(getActivity(), "click27");
				ib_play.setImageResource(R.drawable.player_play);
			}
		}
	}

	public void setMaskListener(VideoMask.OnMaskListener maskListener) {
		this.maskListener = maskListener;
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// A mask listener is attached only if setMaskListener was called before this runs.
		rl_mask.setOnTouchListener(this);
		if (maskListener != null) {
			rl_mask.setOnMaskListener(maskListener);
		}
		vv.setOnPreparedListener(this);
		vv.setOnErrorListener(this);
		sl_box.setOnTouchListener(new ScrollBoxTouchListener(this));
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (this.preparedListener != null) {
			this.preparedListener.onReady();
		}
		duration = mp.getDuration();
		sk.setMax(duration);
		tv_time_total.setText("/" + StringUtils.getTimeInfo(duration));
		new Handler().postDelayed(new ShowControlsRunnable(this), 1000);
		if (getUser() != null && avFile != null && avFile.getMetaData().get("time") == null && duration != 0) {
			avFile.setObjectId(avFile.getObjectId());
		}
	}

	/**
	 * The fullScreen flag must be set before this call. In full screen, width -1 is MATCH_PARENT
	 * and no centring rule is added. In normal mode the view is centred at the given size and the
	 * know-point box is closed, which also restarts the hide timer.
	 */
	public void updateVideoSize(int videoWidth, int videoHeight) {
		Logger.log("set video size:" + videoWidth + "," + videoHeight);
		if (fullScreen) {
			MobclickAgent.onEvent(getActivity(), "click28");
			LayoutParams layoutParams = new LayoutParams(-1, videoHeight);
			vv.setLayoutParams(layoutParams);
			ib_full_screen.setImageResource(R.drawable.player_full_screen);
			ll_full_screen_title.setVisibility(View.VISIBLE);
			iv_play_back.setVisibility(View.GONE);
		} else {
			LayoutParams layoutParams = new LayoutParams(videoWidth, videoHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            vv.setLayoutParams(layoutParams);
			ib_full_screen.setImageResource(R.drawable.player_normal);
			ll_full_screen_title.setVisibility(View.GONE);
			iv_play_back.setVisibility(View.VISIBLE);
			hideKnowPointBox();
		}
	}

	/**
	 * Stops playback if it is running, resets the icon and shows the start overlay again, so the
	 * next start goes through _tv_play_video.
	 */
	public void resetPlayer() {
		if (vv != null && vv.isPlaying()) {
			vv.stopPlayback();
		}
		resetPlayIcon();
		_rl_play_video_box.setVisibility(View.VISIBLE);
	}

	public void refreshVideoView() {
		if (vv != null) {
			vv.refreshDrawableState();
		}
	}

	private void resetPlayIcon() {
		ib_play.setImageResource(R.drawable.player_play);
	}

	/**
	 * Unlike onPause, this neither saves the position nor sets resumePending, so a later onResume
	 * does not restart playback.
	 */
	public void pausePlayback() {
		if (vv != null && vv.isPlaying()) {
			vv.pause();
		}
		resetPlayIcon();
	}

	public void addKnowPoint(String note, String title) {
		createKnowPointView(note, title);
	}

	/**
	 * note fills the title view and title fills the content view; an empty or null value hides its
	 * view instead.
	 */
	private void createKnowPointView(String note, String title) {
		View pointView = View.inflate(context, R.layout.layout_know_point, null);
		TextView tv_know_parse_title = (TextView) pointView.findViewById(R.id.tv_know_parse_title);
		TextView tv_know_parse_content = (TextView) pointView.findViewById(R.id.tv_know_parse_content);
		if (TextUtils.isEmpty(note)) {
			tv_know_parse_title.setVisibility(View.GONE);
		} else {
			tv_know_parse_title.setText(note);
		}
		if (TextUtils.isEmpty(title)) {
			tv_know_parse_content.setVisibility(View.GONE);
		} else {
			tv_know_parse_content.setText(title);
		}
		// With no activity attached the card is queued, and initViews adds it later.
		if (getActivity() == null) {
			pendingKnowPoints.add(pointView);
		} else {
			addKnowPointView(pointView);
		}
	}

	public void addKnowPointFromCache(String note, String title) {
		createKnowPointView(note, title);
	}

	public void addKnowPointLater(String note, String title) {
		createKnowPointView(note, title);
	}

	/**
	 * Removes only the cards already in the box; the null check covers calls before the views are
	 * bound or after they are unbound.
	 */
	public void clearKnowPoints() {
		if (ll_know_point_box != null) {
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

	public void setControlListener(ControlListener controlListener) {
		this.controlListener = controlListener;
	}

	@OnClick(R.id._tv_play_video)
	public void _tv_play_video(View view) {
		// A URL that does not contain "http" anywhere, or no URL at all, skips the network check.
		// With no URL, startPlayback shows its toast and no status is saved.
		if (isNotOnlineUrl()) {
			startPlayAndSave();
		} else if (NetworkUtils.isNetworkAvailable(getActivity())) {
			startPlayAndSave();
		} else {
			ToastUtils.show(getActivity(),"暂无网络,请检查网络或稍后重试", 0);
		}
	}

	private boolean isNotOnlineUrl() {
		return (this.videoUrl == null || this.videoUrl.indexOf("http") == -1);
	}

	private void startPlayAndSave() {
		startPlayback();
		// Status 1 is recorded on play and 2 on completion, only when startPlayback found a URL.
		if (videoUrl != null) {
			saveVideoStatus(1);
		}
	}

	/**
	 * Stops playback when the fragment is destroyed; the null check covers the case where unbind
	 * has already cleared vv.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (vv != null) {
			vv.stopPlayback();
		}
	}

	/**
	 * Hides the controls when they are showing, otherwise shows them with the countdown.
	 */
	@OnClick(R.id.rl_mask)
	public void maskOnClick(View v) {
		if (isControlsVisible()) {
			toggleControls();
		} else {
			showControlsTemporarily();
		}
	}

	@OnClick(R.id.ll_know_point)
	public void ll_know_point(View v) {
		if (isKnowPointBoxVisible()) {
			hideKnowPointBox();
		} else {
			showKnowPointBox();
		}
	}

	@OnClick(R.id.bt_replay)
	public void bt_replay(View bt) {
		startPlayback();
	}

	@OnClick(R.id.iv_play_back_1)
	public void iv_play_back_1(View view) {
		iv_play_back(null);
	}

	@OnClick({ R.id.iv_play_back, R.id.iv_play_back1 })
	public void iv_play_back(View view) {
		if (isFullScreen()) {
			changefullScreen(null);
		} else {
			getActivity().finish();
		}
	}

	@OnClick(R.id.ib_full_screen)
	public void changefullScreen(View view) {
		// Does nothing without a control listener, and the fragment's own fullScreen flag is not
		// changed here. When the guide check passes, a full-size image is laid over the video
		// root, and clicking it runs GuideDismissListener.
		if (this.controlListener != null) {
			controlListener.onFullScreenRequested();
			if (DeviceUtils.shouldShowFullScreenGuide()) {
				ImageView igGuide = new ImageView(getActivity());
				igGuide.setBackgroundResource(R.color.color_4c000000);
				igGuide.setOnClickListener(new GuideDismissListener(this,igGuide));
				igGuide.setImageResource(R.drawable.full_screen_guide);
				LayoutParams lp = new LayoutParams(-1, -1);
				rl_video_root.addView(igGuide, lp);
			}
		}
	}

	@OnClick(R.id.bt_on_play_know_video)
	public void bt_on_play_know_video(View view) {
		if (this.controlListener != null) {
			controlListener.onKnowVideoClicked();
		}
	}

	/**
	 * Cancels the hide timer so the controls stay up while the box is open; hideKnowPointBox
	 * restarts it.
	 */
	private void showKnowPointBox() {
		sl_box.setVisibility(View.VISIBLE);
        _iv_center_icon.setImageResource(R.drawable.category_up);
		cancelHideTimer();
	}

	private void hideKnowPointBox() {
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

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Logger.log("onScroll:{},{}", distanceX, distanceY);
		if (firstScroll) {
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				gestureMode = MODE_SEEK;
			} else {
				gestureMode = MODE_VOLUME;
			}
			firstScroll = false;
		}
		if (gestureMode == MODE_VOLUME) {
			if (distanceY >= DensityUtils.dip2px(getActivity(), SWIPE_THRESHOLD)) {
				if (currentVolume < maxVolume) {
					currentVolume = currentVolume + 1;
				}
				gestureConsumed = true;
				applyVolumeStep();
			} else if (distanceY < DensityUtils.dip2px(getActivity(), SWIPE_THRESHOLD)) {
				if (currentVolume > 0) {
					currentVolume = currentVolume - 1;
				}
				gestureConsumed = true;
				applyVolumeStep();
			}
		}
		return false;
	}

	/**
	 * Shows the index as a percent; for example 8 of 15 shows 800 / 15 = 53%.
	 */
	private void applyVolumeStep() {
		_ll_volume_box.setVisibility(View.VISIBLE);
		_tv_volume_percent.setText(String.format("%d%%", currentVolume * 100 / maxVolume));
		setSystemVolume(currentVolume);
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	// 最小手势偏移
	private final static float SWIPE_THRESHOLD = (float) 0.7;
	/**
	 * 1 dp, the horizontal movement needed for each seek step; initHelper also returns it.
	 */
	private final static float FULL_SCALE = 1;

	public static float initHelper() {
		return FULL_SCALE;
	}

	@Override
	public boolean onTouch(View view, MotionEvent evenet) {
		switch (evenet.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = evenet.getX();// 获取按下的x座标
			touchDownY = evenet.getY();// 获取按下的y座标
			firstScroll = true;
			gestureConsumed = false;
			seekTarget = vv.getCurrentPosition();
			currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// The percent is rebuilt only when it no longer maps to the current index, which keeps
			// finer steps otherwise. Example with maxVolume 15: volumePercent 46 maps to 6. If the
			// index is still 6, 46 stays; if it is now 9, the percent becomes 60.
			if (currentVolume != maxVolume * volumePercent / MAX_VOLUME_PERCENT) {
				volumePercent = currentVolume * MAX_VOLUME_PERCENT / maxVolume;
			}
			break;

		case MotionEvent.ACTION_UP:
			// The overlay is hidden and, in seek mode, the target is applied only when a direction
			// was chosen, so a plain tap never seeks.
			if (firstScroll == false) {
				if (gestureMode == MODE_SEEK) {
					_ll_progress_box.setVisibility(View.GONE);
					seekVideo(seekTarget);
				} else {
					_ll_volume_box.setVisibility(View.GONE);
				}
			}
			if (gestureConsumed) {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = evenet.getX();// 获取移动的x座标
			touchY = evenet.getY();// 获取移动的y座标
			deltaX = touchDownX - touchX;
			deltaY = touchDownY - touchY;
			int threshold = DensityUtils.dip2px(getActivity(), 30);
			// A 30 dp dead zone in both axes: small moves are consumed without choosing a mode.
			if (firstScroll && Math.abs(deltaX) < threshold && Math.abs(deltaY) < threshold) {
				return true;
			}
			if (firstScroll == true) {
				// Mostly horizontal movement chooses seeking; anything else chooses volume.
				if (Math.abs(deltaX) > Math.abs(deltaY)) {
					gestureMode = MODE_SEEK;
				} else if (ScreenUtil.getScreenWidth(getActivity()) / 2 > touchDownX) {
					gestureMode = MODE_VOLUME;
				} else {
					gestureMode = MODE_VOLUME;
				}
				firstScroll = false;
			}
			if (gestureMode == MODE_BRIGHTNESS) {

				// deltaY is positive when the finger moved up, so upward movement brightens. Each
				// move event changes the level by at most one.
				if (deltaY >= DensityUtils.dip2px(getActivity(), SWIPE_THRESHOLD)) {
					if (brightnessLevel < MAX_BRIGHTNESS) {

						brightnessLevel = brightnessLevel + 1;

					}
					touchDownY = touchY;
					gestureConsumed = true;
					applyBrightness(brightnessLevel);

				} else if (deltaY < 0 - DensityUtils.dip2px(getActivity(), SWIPE_THRESHOLD)) {

					if (brightnessLevel > 0) {

						brightnessLevel = brightnessLevel - 1;

					}
					touchDownY = touchY;
					gestureConsumed = true;
					applyBrightness(brightnessLevel);
				}
			} else if (gestureMode == MODE_VOLUME) {
				// Upward movement of at least 0.7 dp adds one percent and moves the reference
				// point to the finger, so each move event adds at most one percent.
				if (deltaY >= DensityUtils.dip2px(getActivity(), SWIPE_THRESHOLD)) {
					if (volumePercent < MAX_VOLUME_PERCENT) {
						volumePercent = volumePercent + 1;
					}
					touchDownY = touchY;
					gestureConsumed = true;
					applyVolumePercent();

				} else if (deltaY < 0 - DensityUtils.dip2px(getActivity(), SWIPE_THRESHOLD)) {
					if (volumePercent > 0) {
						volumePercent = volumePercent - 1;
					}
					touchDownY = touchY;
					gestureConsumed = true;
					applyVolumePercent();
				}
			} else {
				// deltaX is positive when the finger moved left, which rewinds by SEEK_STEP_MS.
				// For example seekTarget 500 becomes -500 and is clamped to 0. Moving right
				// advances, clamped to duration.
				if (deltaX >= DensityUtils.dip2px(getActivity(), FULL_SCALE)) {
					if (seekTarget > 0) {
						seekTarget -= SEEK_STEP_MS;
						if (seekTarget < 0) {
							seekTarget = 0;
						}
						_iv_progress_icon.setImageResource(R.drawable.prgress_left);
					}
					touchDownX = touchX;
					gestureConsumed = true;
					showProgress(seekTarget);

				} else if (deltaX < 0 - DensityUtils.dip2px(getActivity(), FULL_SCALE)) {
					if (seekTarget < duration) {
						seekTarget += SEEK_STEP_MS;
						if (seekTarget > duration) {
							seekTarget = duration;
						}
						_iv_progress_icon.setImageResource(R.drawable.prgress_right);
					}
					touchDownX = touchX;
					gestureConsumed = true;
					showProgress(seekTarget);
				}

			}
			break;
		}
        // Returning false for presses and for unconsumed releases lets the mask run its own click
        // handling.
        return false;
    }

	private void applyVolumePercent() {
		_ll_volume_box.setVisibility(View.VISIBLE);
		_iv_volume_icon.setImageResource(R.drawable.volume);
		_tv_volume_percent.setText(String.format("%d%%", volumePercent));
		// Zero is handled apart and sets the volume to 0 directly.
		if (volumePercent == 0) {
			setSystemVolume(0);
		} else {
			// Integer math here rounds down. With maxVolume 15, volumePercent 46 gives
			// 690 / 100 = 6, and 100 gives 15.
			setSystemVolume(maxVolume * volumePercent / MAX_VOLUME_PERCENT);
		}
	}

	/**
	 * The integer division makes steps coarse. progress 30 gives 100 / 30 = 3, then 255 / 3 = 85,
	 * then 85 / 255 ≈ 0.33. progress 60 gives 1, so full brightness. progress 0 throws
	 * ArithmeticException, which is caught, leaving 0.
	 */
	private void applyBrightness(int progress) {
		float tempBrightness = 0;
		try {
			tempBrightness = MAX_RAW_BRIGHTNESS / (MAX_BRIGHTNESS / progress);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Window brightness in 0..1 overrides the system setting for this window only.
		WindowManager.LayoutParams winParams = getActivity().getWindow().getAttributes();
		winParams.screenBrightness = tempBrightness / MAX_RAW_BRIGHTNESS;
		getActivity().getWindow().setAttributes(winParams);
		_ll_volume_box.setVisibility(View.VISIBLE);
		_iv_volume_icon.setImageResource(R.drawable.light);
		_tv_volume_percent.setText(String.format("%d%%", progress));
	}

	/**
	 * Converts the system value to percent: 128 gives 255 / 128 ≈ 1.99, then 100 / 1.99 ≈ 50. A
	 * value of 0 divides to infinity in float, giving 0.
	 */
	private int readScreenBrightness() {
		int tempVal = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

		int tempProgress = (int) (100.0 / (MAX_RAW_BRIGHTNESS / tempVal));
		return tempProgress;
	}

	private void showProgress(int progress) {
		_tv_progress_percent.setText(StringUtils.getTimeInfo(progress));
		_ll_progress_box.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fields are bound right after the base class creates the view, so code that runs later in
		// onCreateView's callers can use them.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this call every bound field is null, which is why several public methods check vv
		// or the box for null.
		ButterKnife.unbind(this);
	}

	public interface PreparedCallback {
		void onReady();
	}

	/**
	 * With a network and a login, it queries the cloud record for this user and video, then
	 * creates the record or raises its status. Without a login, it writes locally with isSync 0.
	 * Without a network, it writes locally with isSync 1 if logged in and 0 otherwise.
	 */
	class SaveStatusTask extends AsyncTask {

		@Override
		protected Void doInBackground(Object[] params) {
			return saveStatusInBackground((Integer[]) params);
		}

		protected Void saveStatusInBackground(Integer... statusParam) {
			try {
				if (NetworkUtils.isNetworkAvailable(getActivity())) {
					if (checkLogin(false)) {
						AVQuery<VideoViewRecord> query = VideoViewRecord.getQuery(VideoViewRecord.class);
						query.whereEqualTo("user", UserHelper.getCurrentUser());
						query.whereEqualTo("videoId", videoId);
						// getFirst runs synchronously on this worker thread. An AVException from
						// any cloud call here falls to the catch, and the status is then kept
						// locally.
						VideoViewRecord record = query.getFirst();
						if (record == null) {
							VideoViewRecord videoViewRecord = new VideoViewRecord();
							videoViewRecord.setVideoId(videoId);
							videoViewRecord.setUser(UserHelper.getCurrentUser());
							videoViewRecord.setACL(AccountHelper.createAcl(UserHelper.getCurrentUser()));
							videoViewRecord.setStatus(statusParam[0]);
							videoViewRecord.saveInBackground(new SaveNewRecordCallback(this,statusParam));
						} else {
							// Status only rises, so an existing 2 is never lowered by a later 1.
							if (statusParam[0] > record.getStatus()) {
								record.setStatus(statusParam[0]);
								record.saveInBackground(new UpdateRecordCallback(this,statusParam));

							}
						}
					} else {
						// Every path that skips the cloud writes locally. isSync is 1 only when
						// the user is logged in but the cloud is not reached.
						updateVideoRecord(statusParam[0], 0);
					}
				} else {
					if (checkLogin(false)) {
						updateVideoRecord(statusParam[0], 1);
					} else {
						updateVideoRecord(statusParam[0], 0);
					}
				}
			} catch (AVException e) {
				updateVideoRecord(statusParam[0], 1);
			}
			return null;
		}
	}

	/**
	 * The local lookup uses user id followed by video id. When no row exists one is inserted; an
	 * existing row is replaced only by a higher status.
	 */
	private void updateVideoRecord(int statusParam, int isSync) {
		VideoViewRecord viewRecord = this.recordDb.queryVideoRecord(UserHelper.getUserId(), UserHelper.getUserId() + this.videoId);
		if (viewRecord == null) {
			insertVideoRecord(statusParam, isSync);
		} else {
			if (statusParam > viewRecord.getStatus()) {
				insertVideoRecord(statusParam, isSync);
			}
		}
	}

	private void insertVideoRecord(int statusParam, int isSync) {

		VideoViewRecord record = new VideoViewRecord();
		record.setUid(UserHelper.getUserId());
		record.setVideoId(videoId);
		record.setStatus(statusParam);
		record.setIsSync(isSync);
		record.genenertor();

		this.recordDb.newOrUpdate(record);
	}

	public void setVideoTitle(String title) {
        this.videoTitle = title;
	}

    /**
     * No null check: this must be called only while the views are bound.
     */
    public void setKnowVideoButtonText(String text){
        this.bt_on_play_know_video.setText(text);
	}

	/**
	 * Receives full-screen and know-video requests; without one, both buttons do nothing.
	 */
	public interface ControlListener {
		void onFullScreenRequested();

		void onKnowVideoClicked();
	}

	public interface FullScreenListener {
		void onFullScreenEnter();

		void onFullScreenExit();
	}

}
