/*
 * Hosts an optional VideoPlayerFragment and switches its container between an inline size and full
 * screen as the orientation changes. When needsVideo returns true, initData creates and sizes the
 * fragment and hands it to onVideoReady, and setListeners then makes this activity its control
 * listener. A full-screen request from the player toggles the requested orientation, and
 * onConfigurationChanged resizes the container and window flags. Back in landscape requests
 * portrait instead of leaving.
 */
package com.draremex.android.accountlife.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.util.Logger;

public class BaseVideoActivity extends BaseActivity implements VideoPlayerFragment.ControlListener {
	public VideoPlayerFragment videoFragment ;

	public FrameLayout videoContainer;

	public void setVideoContainer(FrameLayout videoContainer) {
		this.videoContainer = videoContainer;
	}

	public void setVideoFragment(VideoPlayerFragment videofragment) {
		// Binds immediately, so the argument must be non-null.
		this.videoFragment = videofragment;
		bindControlListener();
	}

	@Override
	protected void initData() {
		super.initData();
		// The inline size is the full display width by the video_height dimension.
		int videoWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		//获取屏幕的宽
		int videoHeight = getResources().getDimensionPixelSize(R.dimen.video_height);
		// The default false skips this block, leaving videoFragment and videoContainer null unless
		// set through the setters.
		if (needsVideo()) {
			//包含videoFragment的layout
			videoContainer = (FrameLayout)findViewById(R.id._fl_video_box);

			// Nothing here adds the fragment to the container; onVideoReady receives it fully
			// configured.
			videoFragment = new VideoPlayerFragment();
			//是否显示了回看按钮，根据需求设置显示与隐藏
			videoFragment.setPlayBackVisible(true);
			//设置视频的宽度和高度
			videoFragment.setVideoWidth(videoWidth);
			videoFragment.setVideoHeight(videoHeight);
			videoFragment.setContext(this);
			onVideoReady(videoFragment);
		}
	}

	protected boolean needsVideo() {
		return false;
	}

	protected void onVideoReady(VideoPlayerFragment videoFragment) {

	}

	@Override
	protected void setListeners() {
		super.setListeners();
		// initData runs before setListeners inside init, so a fragment created there is bound
		// here.
		if (videoFragment != null) {
			bindControlListener();
		}
	}

	private void bindControlListener() {
		videoFragment.setControlListener(this);
	}

	@Override
	public void onFullScreenRequested() {
		// With isAutoRotate returning false, full-screen requests are ignored.
		if (isAutoRotate()) {
			toggleOrientation();
		}
	}

	protected boolean isAutoRotate() {
		return true;
	}

	private void toggleOrientation() {
		// Portrait requests landscape through onFullScreenExit; any other orientation requests
		// portrait through onFullScreenEnter.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			onFullScreenExit();

		Logger.debug("test onChangeScreen");

	} else {
		Logger.debug("test onChangeScreen");
		onFullScreenEnter();
	}
}

	@Override
	public void onKnowVideoClicked() {
	}

	private void onFullScreenEnter() {
		setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
	}

	private void onFullScreenExit() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.debug("set video");
		// Both branches need videoContainer and videoFragment set. Portrait clears the fullscreen
		// and no-limits flags and sizes the box to display width by video_height: a 1080 px wide
		// display with a 600 px dimension gives 1080×600.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Logger.debug("shuping");
			int width = getWindow().getWindowManager().getDefaultDisplay().getWidth(); //获取屏幕的宽
			int height = getResources().getDimensionPixelSize(R.dimen.video_height);

			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			setVideoBoxSize(width, height);

			videoFragment.setFullScreen(false);
			videoFragment.updateVideoSize(width, height);
			onPortraitLayout();
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.debug("hengping");
			// 隐藏状态栏
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// Landscape hides the status bar, lifts layout limits and gives the box the whole
			// display size.
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			int width = getWindow().getWindowManager().getDefaultDisplay().getWidth(); //获取屏幕的宽
			int height = getWindow().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕的高
			setVideoBoxSize(width, height);

			videoFragment.setFullScreen(true);
			videoFragment.updateVideoSize(width, height);
			onLandscapeLayout();
		}
	}

	private void setVideoBoxSize(int width, int height) {
		// The params type must match the container's parent layout, chosen by useRelativeLayout.
		if (useRelativeLayout()) {
			RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(width, height);
			videoContainer.setLayoutParams(videoViewLayoutParams);
		} else {
			LinearLayout.LayoutParams videoViewLayoutParams = new LinearLayout.LayoutParams(width, height);
			videoContainer.setLayoutParams(videoViewLayoutParams);
		}
	}

	/**
	 * 横屏时是否使用RelativeLayout.LayoutParams，
	 * true则使用，
	 * false则使用LinearLayout.LayoutParams
	 */
	protected boolean useRelativeLayout() {
		return true;
	}

	protected void onLandscapeLayout() {

	}

	protected void onPortraitLayout() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In landscape, back requests portrait and returns true so the activity stays open; every
		// other case goes to super.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				&& KeyEvent.KEYCODE_BACK == keyCode) {
			onFullScreenEnter();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Same effect as setVideoContainer.
	 */
	public void attachVideoContainer(FrameLayout flVideoBox) {
		videoContainer = flVideoBox;
	}
}
