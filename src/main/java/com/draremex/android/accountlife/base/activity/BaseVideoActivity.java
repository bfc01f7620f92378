/*
 * Hosts an optional video player above an activity's content and switches it between an inline
 * portrait box and a full-screen landscape view. initViews builds the player only when
 * shouldShowVideo is overridden to return true, and hands it to onVideoFragmentReady for
 * placement. bindListeners or setVideoFragment make this activity the player's control listener.
 * Full-screen toggles and the back key only request a new orientation; the resizing of videoBox,
 * the window flags and the player's full-screen state all change in onConfigurationChanged once
 * the orientation has changed. Subclasses hook in through the empty video, landscape and portrait
 * callbacks.
 */
package com.draremex.android.accountlife.base.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;

public class BaseVideoActivity extends BaseActivity implements VideoPlayerFragment.ControlListener {
	/**
	 * Player built by initViews or passed to setVideoFragment; onConfigurationChanged calls it in
	 * both orientations, so it has to be set before any orientation change reaches this activity.
	 */
	public VideoPlayerFragment videoFragment;
	/** The player of screens that create it themselves. */
	public VideoPlayerFragment videoPlayerFragment;
	/**
	 * Container whose layout params are replaced on each orientation change; setVideoBox,
	 * setVideoBoxView and initViews all write it.
	 */
	public FrameLayout videoBox;
	
	public void setVideoBox(FrameLayout videoBox) {
		this.videoBox = videoBox;
	}
	
	public void setVideoFragment(VideoPlayerFragment videoFragment) {
		this.videoFragment = videoFragment;
		// Registering here means a fragment supplied after bindListeners has run still gets this
		// activity as its control listener.
		registerVideoListener();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Inline player size is the full display width by the video_height dimension in pixels,
		// e.g. a display 1080 wide gives 1080 by that dimension.
		int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int height = this.getResources().getDimensionPixelSize(R.dimen.video_height);
		
		if (shouldShowVideo()) {
			videoBox = (FrameLayout) findViewById(R.id._fl_video_box);
			videoFragment = new VideoPlayerFragment();
			videoFragment.setShowPlayBackHint(true);
			videoFragment.setVideoWidth(width);
			videoFragment.setVideoHeight(height);
			videoFragment.setContext(this);
			onVideoFragmentReady(videoFragment);
			// Requesting landscape here makes the screen start full screen; the resize itself
			// follows in onConfigurationChanged.
			if (isFullScreenOnStart()) {
				onPlayStop();
			}
		}
		// Runs whether or not a player was built.
		initVideoPlayer();
	}

	/** Sets up the screen around the player; runs at the end of initViews. */
	protected void initVideoPlayer() {
	}

	protected boolean isFullScreenOnStart() {
		return false;
	}

	protected boolean supportsRotation() {
		return true;
	}

	public void onVideoPrepared() {
	}

	public void onVideoPaused() {
	}

	public void onVideoWatched() {
	}

	public void onVideoStart() {
	}

	public void onVideoStop() {
	}

	public void onVideoComplete() {
	}

	public void onVideoRestart() {
	}

	protected void onLandscape() {
	}

	protected void onPortrait() {
	}

	protected boolean shouldShowVideo() {
		return false;
	}

	protected void onVideoFragmentReady(VideoPlayerFragment videoFragment) {
		
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		// The player exists here only when shouldShowVideo returned true or a fragment was
		// supplied earlier.
		if (videoFragment != null) {
			this.registerVideoListener();
		}
	}
	
	private void registerVideoListener() {
		videoFragment.setControlListener(this);
	}
	
	@Override
	public void onFullScreenToggle() {
		// With rotation unsupported the toggle does nothing.
		if(isFullscreenEnabled()){
			onVideoReady();
		}
	}
	
	protected boolean isFullscreenEnabled(){
		return supportsRotation();
	}

	private void onVideoReady() {
		// Flips the requested orientation: from portrait it asks for landscape through onPlayStop,
		// otherwise for portrait through onPlayStart.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			onPlayStop();
			LogUtils.log("test onChangeScreen");
		} else {
			LogUtils.log("test onChangeScreen");
			onPlayStart();
		}
	}
	
	@Override
	public void onKnowVideoClick() { }
	
	private void onPlayStart() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	private void onPlayStop() { 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.log("set video");
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			LogUtils.log("shuping");
			int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
			int height = this.getResources().getDimensionPixelSize(R.dimen.video_height);
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// Portrait drops the fullscreen and no-limits flags so the status bar returns, shrinks
			// the box back to width by video_height, and marks the player inline before it
			// resizes.
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			setVideoBoxSize(width, height);
			videoFragment.setFullScreen(false);
			videoFragment.onVideoSizeChanged(width, height);

			onPortraitEntered();
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogUtils.log("hengping");
			// 设置全屏
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
			// Landscape gives the box the whole display, e.g. 1920 by 1080 on such a display, and
			// marks the player full screen.
			int height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
			setVideoBoxSize(width, height);
			videoFragment.setFullScreen(true);
			videoFragment.onVideoSizeChanged(width, height);

			onLandscapeEntered();
		}
	}

	/**
	 * The LayoutParams type must match videoBox's parent layout, and useRelativeLayout chooses it.
	 */
	private void setVideoBoxSize(int width, int height) {
		if (useRelativeLayout()) {
			RelativeLayout.LayoutParams frame = new RelativeLayout.LayoutParams(width, height);
			videoBox.setLayoutParams(frame);
		} else {
			LinearLayout.LayoutParams frame = new LinearLayout.LayoutParams(width, height);
			videoBox.setLayoutParams(frame);
		}
	}

	protected void onLandscapeEntered() {
		onLandscape();
	}

	protected void onPortraitEntered() {
		onPortrait();
	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In landscape the back key only requests portrait and is consumed, so the first press
		// leaves full screen instead of leaving the activity.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (KeyEvent.KEYCODE_BACK == keyCode ) {
				onPlayStart();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setVideoBoxView(FrameLayout videoFragmentContainer) {
		this.videoBox = videoFragmentContainer;
		
	}

	/**
	 * Default matches a box inside a RelativeLayout; subclasses whose box sits in a LinearLayout
	 * return false.
	 */
	protected boolean useRelativeLayout() {
		return true;
	}
}
