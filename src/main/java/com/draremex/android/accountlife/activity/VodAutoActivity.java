/*
 * Plays a recorded session with its slides and chat: it fetches a video address from VodSite or
 * reads a saved one, then builds a VODPlayer on it. Player, site and download callbacks are posted
 * to a Handler as coded messages. Two swappable surfaces, a slide view and a video view, sit in
 * one container, with isDocMain marking which one is large. A pager below shows chat and docs and
 * is hidden in landscape. Every resume starts a background count of ratings that decides whether
 * to show the rate button or the view-ratings button.
 */
package com.draremex.android.accountlife.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.VODPlayer;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.fragment.LiveChatFragment4;
import com.draremex.android.accountlife.fragment.LiveDocsFragment;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.PreferenceUtils;
import com.draremex.android.accountlife.view.DocView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VodAutoActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
		VodDownLoader.OnDownloadListener, VODPlayer.OnVodPlayListener, VodSite.OnVodListener {
	@Bind(R.id.pager)
	ViewPager pager;
	@Bind(R.id.palynowtime)
	TextView mNowTimeTextview;
	@Bind(R.id.palyalltime)
	TextView mAllTimeTextView;
	@Bind(R.id.full_iv)
	ImageView fullIv;
	@Bind(R.id.rl_footer)
	RelativeLayout rl_footer;
	@Bind(R.id.live_detail_doc_rl)
	RelativeLayout liveDetailDocRl;
	@Bind(R.id.iv_download)
	ImageView ivDownload;
	@Bind(R.id.iv_control)
	ImageView ivControl;
	@Bind(R.id.chat)
	RadioButton chat;
	@Bind(R.id.doc)
	RadioButton doc;
	@Bind(R.id.rg)
	RadioGroup rg;
	@Bind(R.id.ll_min)
	LinearLayout ll_min;
	@Bind(R.id.tv_download)
	TextView tv_download;
	@Bind(R.id.seekbarpalyviedo)
	SeekBar mSeekBarPlayViedo;
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.score)
	TextView score;
	@Bind(R.id.look_score)
	TextView lookScore;
	@Bind(R.id.liveshow)
	ImageView liveshow;

	/**
	 * playState 0 means playing and 1 means paused. startorpause flips between these two values
	 * only.
	 */
	private static final int STATE_NONE = 0;

	/**
	 * Bundle key under which onInit passes the session duration to the handler.
	 */
	private static final String DURATION_KEY = "DURATION";

	private DisplayMetrics displayMetrics;

	private VODPlayer player;
	private VodSite vodSite;
	VodDownLoader downloader;

	private DocView docView;
	private GSVideoView videoView;

	/**
	 * Shared with ChatDocPagerAdapter by reference. Index 0 is the chat fragment and index 1 is
	 * the docs fragment, as added in setupPager.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Updated only in onConfigurationChanged, so it follows the actual orientation rather than the
	 * one last requested.
	 */
	private boolean isLandscape;

	String liveId;
	private String liveSubjectId;
	private String password;
	private String docUrl;
	private String docId;

	int playState = STATE_NONE;
	boolean isPaused = false;
	LiveChatFragment4 chatFragment = new LiveChatFragment4();

	private CountDownTimer controlsTimer;
	private CountDownTimer tipTimer;

	private boolean isVideoLarge = false;
	private boolean isChatShown = false;
	/**
	 * True while the slide view is the large surface and the video is the small corner view.
	 * change and onVideoSize flip it.
	 */
	boolean isDocMain = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vod_auto);
		// Keeps the display on for the whole life of this activity, because playback can run long
		// without touches.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void initData() {
		super.initData();
		showCancelableDialog();
		ChatResource.initChatResource(this);
		// These listeners are set here rather than in onCreate because rg and pager must already
		// be bound when this runs.
		rg.setOnCheckedChangeListener(new RadioCheckListener(this));
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@OnClick(R.id.change)
	protected void change() {
		if (player == null) {
			return;
		}
		liveshow.setVisibility(View.GONE);
		// Switching while the doc is main enlarges the video, mode 2. Otherwise the doc is
		// enlarged again, mode 1. isDocMain is then flipped to match the new layout.
		if (isDocMain) {
			if (isChatShown || isVideoLarge) {
				this.switchMode(2);
			}
			MobclickAgent.onEvent(getActivity2(), "click202");
			switchMode(2);
		} else {
			MobclickAgent.onEvent(getActivity2(), "click201");
			switchMode(1);
		}
		isDocMain = isDocMain ? false : true;
	}

	@OnClick(R.id.min)
	protected void close() {
		// Removes whichever view is currently the small one. When the video is main the small one
		// is the doc, and otherwise it is the video. The min bar is then hidden.
		if (!isDocMain) {
			MobclickAgent.onEvent(getActivity2(), "click203");
			if (docView != null) {
				liveDetailDocRl.removeView(docView);
			}
		} else {
			MobclickAgent.onEvent(getActivity2(), "click204");
			if (videoView != null) {
				liveDetailDocRl.removeView(videoView);
			}
		}

		ll_min.setVisibility(View.GONE);
	}

	@OnClick(R.id.score)
	protected void setScore() {
		MobclickAgent.onEvent(getActivity2(), "click200");
		Intent intent1 = new Intent(getActivity2(), ScoreActivity.class);
		intent1.putExtra("livesubjectObjectid", liveSubjectId);
		startActivity(intent1);
	}

	@OnClick(R.id.look_score)
	protected void LookScore() {
		MobclickAgent.onEvent(getActivity2(), "click206");
		Intent intent4 = new Intent(getActivity2(), LookScoreActivity.class);
		intent4.putExtra("livesubjectObjectid", liveSubjectId);
		// The player is released before leaving, because this screen finishes and does not come
		// back.
		releasePlayer();
		jumpToIntentAndFinish(intent4);
	}

	int totalScoreCount = -1;
	int myScoreCount = 0;

	/**
	 * Reads the intent extras and builds the pager. It then picks one of two start paths. If
	 * preferences hold a string under liveId, that string is used as videoUrl and played at once.
	 * Otherwise initBase asks VodSite for the session, and onVodObject starts the player later.
	 */
	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		Intent intent = getIntent();
		downloader = VodDownLoader.instance(this, VodAutoActivity.this, null);
		liveSubjectId = intent.getStringExtra("livesubjectObjectid");
		liveId = intent.getStringExtra("id");
		password = intent.getStringExtra("pass");
		docUrl = intent.getStringExtra("docurl");
		docId = intent.getStringExtra("docid");
		setupPager();

		// Re-enabled once a player exists, since startorpause calls player
		// unchecked.
		ivControl.setClickable(false);

		if (PreferenceUtils.getInstance(this).getString(liveId) != null) {
			videoUrl = PreferenceUtils.getInstance(this).getString(liveId);
			tv_download.setText("已下载");
			startPlayer();
			ivDownload.setVisibility(View.GONE);
			// The liveSubjectId + "_chat" flag is positive once chat for this subject has been
			// stored. Stored chat is then sent to the handler, since no chat history request is
			// made on this path.
			if (PreferenceUtils.getInstance(this).getInt(liveSubjectId + "_chat") > 0) {
				recordDb = RecordDBController.getInstance(this);
				List<ChatHis> chatList = recordDb.queryChatHisByLiveSubjectId(liveSubjectId);
				if (chatList.size() > 0) {
					Message msg = new Message();
					msg.what = MsgCode.MSG_CHAT_RESTORE;
					msg.obj = chatList;
					handler.sendMessage(msg);
				}
			}
		} else {
			initBase();
			ivDownload.setOnClickListener(new DownloadClickListener2(this));
		}
	}

	@OnClick(R.id.iv_control)
	public void startorpause() {
		// On the first tap the state is 0, so the player pauses, the play icon shows and the state
		// becomes 1. The next tap resumes playback and sets the state back to 0.
		if (playState == STATE_NONE) {
			player.pause();
			ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
			playState = 1;
		} else if (playState == 1) {
			ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));
			player.resume();
			playState = STATE_NONE;
		}
	}

	public void startDownload(String id) {
		MobclickAgent.onEvent(getActivity2(), "click199");
		// A positive "download_" + id flag means this id was queued before, so a second request is
		// refused with a toast.
		if (PreferenceUtils.getInstance(getActivity2()).getInt("download_" + id) > 0) {
			Toast.makeText(getApplicationContext(), "已经加入下载", Toast.LENGTH_SHORT).show();
			return;
		}
		// A return of 0 from download counts as queued. Only then is the flag stored and the
		// download icon disabled. Any other value leaves both unchanged so the user can retry.
		int ret = downloader.download(id);
		if (ret == 0) {
			Toast.makeText(getApplicationContext(), "加入下载", Toast.LENGTH_SHORT).show();
			ivDownload.setClickable(false);
			PreferenceUtils.getInstance(getActivity2()).putInt("download_" + id, 1);
		} else {
			Toast.makeText(getApplicationContext(), "下载出错，稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.iv_back)
	protected void back() {
		// In landscape the back arrow only returns to portrait. The activity stays and playback
		// continues.
		if (isLandscape) {
			setPortrait();
		} else {
			releasePlayer();
			finish();
		}
	}

	@OnClick(R.id.liveshow)
	protected void liveshow() {
		// Restores the small view that close removed, only if it is detached. With the doc main
		// the video is re-added (mode 4), otherwise the doc is re-added (mode 3).
		if (isDocMain) {
			if (videoView.getParent() == null) {
				switchMode(4);
			}
		} else {
			if (docView.getParent() == null) {
				switchMode(3);
			}
		}
	}

	/**
	 * videoUrl must already be set, either from preferences or from onVodObject. The seek listener
	 * is attached only once a player exists, so onStopTrackingTouch has a target.
	 */
	protected void startPlayer() {
		player = new VODPlayer();
		player.play(videoUrl, this, "");
		mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
		runOnUiThread(new StartPlayerRunnable(this));
		ivControl.setClickable(true);
	}

	@OnClick(R.id.full_iv)
	public void onClickForFull() {
		if (isLandscape) {
			setPortrait();
		} else {
			setLandscape();
			MobclickAgent.onEvent(getActivity2(), "click196");

		}
	}

	public void init() {
		if (controlsTimer != null) {
			controlsTimer.cancel();
		}
		// Cancels any previous run first, so that only one three-second countdown with one-second
		// ticks is live at a time.
		controlsTimer = new ControlsCountDownTimer(this, 3 * 1000, 1000).start();
	}

	public void restartTipTimer() {
		if (tipTimer != null) {
			tipTimer.cancel();
		}
		// Same single-timer rule as init: a fresh three-second countdown replaces any running one.
		tipTimer = new TipCountDownTimer(this, 3 * 1000, 1000).start();
	}

	protected void initBase() {
		// The result arrives asynchronously through onVodObject, because this activity is
		// registered as the site's listener before getVodObject is called.
		InitParam initParam = new InitParam();
		initParam.setDomain("vod.example");
		initParam.setLiveId(liveId);
		initParam.setVodPwd(password);
		initParam.setNickName(getLoggedInUser().getNickname());
		initParam.setServiceType(ServiceType.ST_CASTLINE);
		vodSite = new VodSite(this);
		vodSite.setVodListener(this);
		vodSite.getVodObject(initParam);
	}

	protected void setupPager() {
		LiveDocsFragment docFragment = new LiveDocsFragment();
		docFragment.setDocInfo(docId, docUrl);
		fragments.add(chatFragment);
		fragments.add(docFragment);

		ChatDocPagerAdapter adapter = new ChatDocPagerAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		// The chat tab is checked to match page 0.
		pager.setCurrentItem(0);
		chat.setChecked(true);
	}

	// ------------------------------------------
	// VOD CALLBACKS
	// ------------------------------------------
	@Override
	public void onChatHistory(String arg0, List<ChatMsg> chats, int arg2, boolean arg3) {
		// Chat history is sent to the handler only when non-empty, under the MSG_RESERVED_K code.
		if (chats.size() > 0) {
			Message msg = new Message();
			msg.what = MsgCode.MSG_RESERVED_K;
			msg.obj = chats;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onQaHistory(String arg0, List<QAMsg> arg1, int arg2, boolean arg3) {

	}

	@Override
	public void onVodErr(int code) {

	}

	String videoUrl;

	@Override
	public void onVodObject(String videoUrl) {
		this.videoUrl = videoUrl;
		startPlayer();
		vodSite.getChatHistory(videoUrl);
		tv_download.setOnClickListener(new VodDetailClickListener(this));
	}

	@Override
	public void onVodDetail(VodObject arg0) {

	}

	@Override
	public void onInit(int code, boolean state, int duration, List<DocInfo> docList) {
		// The doc list travels as the message object and the duration as a bundle int, so the
		// handler receives both in one message.
		Message msg = new Message();
		msg.what = MsgCode.MSG_DOC_READY;
		msg.obj = docList;
		Bundle b = new Bundle();
		b.putInt(DURATION_KEY, duration);
		msg.setData(b);
		handler.sendMessage(msg);
	}

	// ------------------------------------------
	// PLAYER CALLBACKS
	// ------------------------------------------
	@Override
	public void onPlayStop() {
		// A stopped player is reported to the handler as MSG_VIDEO_READY with object 0.
		handler.sendMessage(handler.obtainMessage(MsgCode.MSG_VIDEO_READY, 0));
	}

	@Override
	public void onPlayPause() {

	}

	@Override
	public void onPlayResume() {

	}

	@Override
	public void onPosition(int arg0) {
		// The position is boxed into the message object for the handler to read.
		handler.sendMessage(handler.obtainMessage(MsgCode.MSG_RESERVED_C, arg0));
	}

	@Override
	public void onVideoSize(int arg0, int arg1, int arg2) {

		// Each size callback toggles isVideoLarge. On the first call it is false, so isDocMain
		// becomes true, the portrait runnable is posted and the flag becomes true. The next call
		// makes the video main. The view work is posted to the UI thread.
		if (isVideoLarge) {
			isDocMain = false;
			runOnUiThread(new LandscapeUiRunnable(this));
		} else {
			isDocMain = true;
			runOnUiThread(new PortraitUiRunnable(this));
		}
		isVideoLarge = isVideoLarge ? false : true;
	}

	@Override
	public void onPageSize(int arg0, int arg1, int arg2) {

	}

	@Override
	public void onAudioLevel(int audioLevel) {

	}

	@Override
	public void onSeek(int seek) {
		handler.sendMessage(handler.obtainMessage(MsgCode.MSG_RESERVED_F, seek));
	}

	@Override
	public void onCaching(boolean start) {
		// Caching start and end map to two codes, MSG_RESERVED_L and MSG_RESERVED_M, with no
		// payload.
		Message msg = new Message();
		if (start) {
			msg.what = MsgCode.MSG_RESERVED_L;
		} else {
			msg.what = MsgCode.MSG_RESERVED_M;
		}
		handler.sendMessage(msg);
	}

	@Override
	public void onVideoStart() {

	}

	@Override
	public void onError(int errCode) {

	}

	// ----------------------------------
	// DOWN LOAD
	// ----------------------------------

	@Override
	public void onDLFinish(String arg0, String arg1) {

	}

	@Override
	public void onDLPrepare(String arg0) {

	}

	@Override
	public void onDLPosition(String arg0, int arg1) {

	}

	@Override
	public void onDLStart(String arg0) {

	}

	@Override
	public void onDLStop(String arg0) {

	}

	@Override
	public void onDLError(String arg0, int arg1) {

	}

	// ------------------------------------------
	// SEEKBAR CALLBACKS
	// ------------------------------------------
	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeking happens only when the finger lifts, with progress passed unchanged, because
		// onProgressChanged does nothing during a drag.
		if (player != null) {
			int seek = seekBar.getProgress();
			player.seekTo(seek);
		}
	}

	// ------------------------------------------
	// SCREEN MANAGEMENT
	// ------------------------------------------
	private String formatTime(int duration) {
		// Splits seconds into hours, minutes and seconds. For example, 3725 gives 3725/3600 = 1,
		// then 125/60 = 2, then 125%60 = 5, producing "01:02:05".
		String str = String.format("%02d", duration / 3600) + ":";
		str += String.format("%02d", (duration % 3600) / 60) + ":";
		str += String.format("%02d", (duration % 3600 % 60));
		return str;
	}

	private void stopPlayer() {
		if (player != null) {
			player.stop();
		}
	}

	private void releasePlayer() {
		stopPlayer();
		if (player != null) {
			player.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in landscape is consumed so that it only rotates to portrait. In portrait the
		// player is released and the default handling proceeds.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isLandscape) {
				setPortrait();
				return true;
			} else {
				releasePlayer();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void setLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.log("set video");
		// Portrait sizes the main surface with layout mode 1, which also clears the fullscreen
		// flags, and shows the pager again. Landscape hides the pager, sets fullscreen and
		// no-limits, and stretches the main surface to the whole display with mode 3.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isLandscape = false;
			if (isDocMain) {
				if (docView != null) {
					setViewLayout(docView, 1);
				}
			} else {
				if (videoView != null) {
					setViewLayout(videoView, 1);
				}
			}

			pager.setVisibility(View.VISIBLE);

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;

			Logger.log("hengping");
			pager.setVisibility(View.GONE);

			WindowManager.LayoutParams params1 = getWindow().getAttributes();
			params1.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(params1);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			if (isDocMain) {
				if (docView != null) {
					setViewLayout(docView, 3);
				}
			} else {
				if (videoView != null) {
					setViewLayout(videoView, 3);
				}
			}
		}
	}

	// 1: large doc with small video, 2: large video with small doc,
	// 3: add a small doc view only, 4: add a small video view only
	protected void switchMode(int mode) {
		// Modes 1 and 2 clear the container and build new views, adding the small one last so it
		// draws on top. Modes 3 and 4 add one small view and keep the rest. The common steps after
		// the switch use docView, videoView and player, so a full layout (1 or 2) must already
		// have set both views before mode 3 or 4 runs.
		switch (mode) {
		case 1:
			liveDetailDocRl.removeAllViews();
			DocView dv = new DocView(this);
			GSVideoView vv = new GSVideoView(this);
			if (isLandscape) {
				setViewLayout(dv, 3);
			} else {
				setViewLayout(dv, 1);
			}
			setViewLayout(vv, 2);
			// The small video surface is put in front in z order so it is not hidden under the
			// full-size doc view.
			vv.setZOrderOnTop(true);
			liveDetailDocRl.addView(dv);
			liveDetailDocRl.addView(vv);
			player.setGSDocViewGx(dv);
			player.setGSVideoView(vv);
			docView = dv;
			videoView = vv;
			break;
		case 2:
			liveDetailDocRl.removeAllViews();
			DocView dv1 = new DocView(this);
			GSVideoView vv1 = new GSVideoView(this);
			dv1.setTop(true);
			if (isLandscape) {
				setViewLayout(vv1, 3);
			} else {
				setViewLayout(vv1, 1);
			}
			setViewLayout(dv1, 2);
			liveDetailDocRl.addView(vv1);
			liveDetailDocRl.addView(dv1);
			player.setGSDocViewGx(dv1);
			player.setGSVideoView(vv1);
			docView = dv1;
			videoView = vv1;
			break;
		case 4:
			GSVideoView vv2 = new GSVideoView(this);

			setViewLayout(vv2, 2);
			vv2.setZOrderOnTop(true);
			liveDetailDocRl.addView(vv2);
			player.setGSVideoView(vv2);
			videoView = vv2;
			break;
		case 3:
			DocView dv2 = new DocView(this);
			dv2.setTop(true);
			setViewLayout(dv2, 2);
			liveDetailDocRl.addView(dv2);
			player.setGSDocViewGx(dv2);
			docView = dv2;
			break;
		}
		// These steps run for every mode and attach listeners to whichever docView and videoView
		// are current after the switch.
		liveshow.setVisibility(View.VISIBLE);
		docView.showFillView();
		docView.setOnDocViewClickedListener(new DocViewClickListener(this));
		videoView.setOnClickListener(new VideoClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		new LoadScoreTask().execute();
	}

	/**
	 * Runs on every resume, so the rating buttons reflect a rating made on ScoreActivity. The
	 * first count covers all ratings for this subject. The same query is then narrowed to the
	 * logged-in user and counted again.
	 */
	class LoadScoreTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			try {
				AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
				query.include("liveSubject");
				query.whereEqualTo("liveSubject", LiveSubject.createWithoutData(LiveSubject.class, liveSubjectId));
				totalScoreCount = query.count();

				query.whereEqualTo("user", getLoggedInUser());
				myScoreCount = query.count();
			} catch (AVException e) {
				// On failure the counts keep their earlier values; totalScoreCount starts at -1
				// and myScoreCount at 0.
				e.printStackTrace();
			}

			return totalScoreCount;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// A user who has rated sees the view-ratings button with the total count. Otherwise
			// the rate button is shown.
			if (myScoreCount > 0) {
				score.setVisibility(View.GONE);
				lookScore.setVisibility(View.VISIBLE);
				lookScore.setText(getString(R.string.ckpf, result));
			} else {
				score.setVisibility(View.VISIBLE);
			}
		}
	}

	// mode 1: portrait, 2: small corner view, 3: landscape full screen
	public void setViewLayout(View v, int mode) {
		// Every mode anchors the view to the top-right of its parent. A mode other than 1, 2 or 3
		// leaves width and height at 0.
		int width = 0;
		int height = 0;

		switch (mode) {
		case 1:
			width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
			height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
			break;
		case 3:
			width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
			height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
			break;
		case 2:
			height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
			width = getResources().getDimensionPixelSize(R.dimen.d_90);
			break;
		}
		// Only the portrait mode clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS on the window.
		if (mode == 1) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(params);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		v.setLayoutParams(lp);
	}

	/**
	 * getItemPosition returns POSITION_NONE, so every data change makes the pager drop and
	 * recreate its pages rather than reuse them.
	 */
	class ChatDocPagerAdapter extends FragmentStatePagerAdapter {
		List<Fragment> fragments;

		public ChatDocPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
			this.notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			Logger.log("destroy fragment position is {}", position);
		}

		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}
	}

	class TitledPagerAdapter extends FragmentPagerAdapter {
		String[] titles = { "项目一", "项目二", "项目三" };

		public TitledPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	protected void saveChatHistory(List<ChatMsg> msgs) {
		// Chat is stored only when the flag is negative and the list is non-empty. After the rows
		// are written the flag is set to 1, so later calls skip the write.
		if (PreferenceUtils.getInstance(this).getInt(liveSubjectId + "_chat") < 0) {
			if (msgs.size() > 0) {
				List<ChatHis> chatHisList = new ArrayList<ChatHis>();
				for (ChatMsg c : msgs) {
					ChatHis chatHis = new ChatHis();
					chatHis.setContent(c.getContent());
					chatHis.setUsername(c.getSender());
					chatHis.setTime(c.getTimeStamp());
					chatHis.setLivesubjectid(liveSubjectId);
					chatHisList.add(chatHis);
				}
				recordDb = RecordDBController.getInstance(this);
				recordDb.newOrUpdateChatHis(chatHisList);
				PreferenceUtils.getInstance(this).putInt(liveSubjectId + "_chat", 1);
			}
		}
	}

	RecordDBController recordDb;
	/**
	 * Receives the coded messages from all callbacks above. It is built with this activity, and
	 * the callbacks send to it instead of touching views themselves.
	 */
	protected Handler handler = new MsgHandler(this);

	/**
	 * Codes that tag each Message sent to handler. Values 1 to 14 are distinct, and only some are
	 * sent in this class.
	 */
	interface MsgCode {
		public static final int MSG_DOC_READY = 1;
		public static final int MSG_VIDEO_READY = 2;
		public static final int MSG_RESERVED_C = 3;
		public static final int MSG_RESERVED_D = 4;
		public static final int MSG_RESERVED_E = 5;
		public static final int MSG_RESERVED_F = 6;
		public static final int MSG_RESERVED_G = 7;
		public static final int MSG_RESERVED_H = 8;
		public static final int MSG_RESERVED_I = 9;
		public static final int MSG_RESERVED_J = 10;
		public static final int MSG_RESERVED_K = 11;
		public static final int MSG_RESERVED_L = 12;
		public static final int MSG_RESERVED_M = 13;
		public static final int MSG_CHAT_RESTORE = 14;
	}
}
