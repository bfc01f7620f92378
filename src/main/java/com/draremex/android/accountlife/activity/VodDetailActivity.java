/*
 * Plays a recorded session in a document view, with a seek bar, time labels and chat/handout tabs,
 * and can queue the recording for download. initDatas picks the route. If SPUtils holds a string
 * under the session id, that value is played directly; otherwise initVod asks VodSite for the
 * recording, and onVodObject then builds the player and requests chat history. Player, site and
 * downloader callbacks post Messages to myHandler, which updates the seek bar, labels, progress
 * dialog and tabs. VIEDOPAUSEPALY, isTouch and isFull are state shared between the buttons, seek
 * bar, handler and orientation callback, and release stops and frees the player.
 */
package com.draremex.android.accountlife.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.GSDocView;
import com.gensee.vod.VodSite;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.fragment.LiveChatFragment;
import com.draremex.android.accountlife.fragment.LiveDocsFragment;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class VodDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, VodSite.OnVodListener, GSDocView.OnDocViewEventListener, VODPlayer.OnVodPlayListener, SeekBar.OnSeekBarChangeListener,VodDownLoader.OnDownloadListener {


    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.pager)
    ViewPager pager;


    /**
     * Holds the tab pages in tab order: chat at index 0, handout at index 1. VodDatailPagerAdapter
     * reads pages from here by position, so this order must match the title array passed to it.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    private DisplayMetrics dm;
    private String id;
    private String pass;
    private String docurl;
    private String docid;
    private String livesubjectObjectid;


    LiveChatFragment liveChatFragment;
    @Bind(R.id.imdocview)
    GSDocView imdocview;


    /**
     * Passed to VODPlayer.play. It is either the string stored in SPUtils under the session id, or
     * the path delivered by onVodObject.
     */
    private String vodIdOrLocalPath;
    /**
     * 音视频点播对象
     */

    private VodSite vodSite;


    /**
     * Stays null until initPlayer runs, and release sets it back to null. Callers that can run
     * earlier or later check for null first.
     */
    private VODPlayer mGSOLPlayer;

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
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * Set only in onConfigurationChanged, true in landscape and false in portrait. back,
     * onClickForFull and onKeyDown read it to decide between leaving fullscreen and other actions.
     */
    private boolean isFull;
    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
    VodDownLoader mVodDownLoader;

    private static final String DURATION = "DURATION";
    private static final int DURITME = 0;
    private int VIEDOPAUSEPALY = 0; // 0 表示没有暂停播放 1 表示点击了暂停播放 默认为0

    /**
     * True while the user drags the seek bar. Position updates are ignored meanwhile, so the thumb
     * does not jump back under the finger.
     */
    private boolean isTouch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The dialog is closed in myHandler, when MSG_ON_INIT arrives or on error code 1.
        showProgressDialogCanCancel();
        initTabs();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        Intent intent = getIntent();
        // The activity serves as both context and download listener, so onDLError below receives
        // this downloader's failures.
        mVodDownLoader=VodDownLoader.instance(VodDetailActivity.this, VodDetailActivity.this, null);
        livesubjectObjectid = intent.getStringExtra("livesubjectObjectid");
        id = intent.getStringExtra("id");
        pass = intent.getStringExtra("pass");
        docurl = intent.getStringExtra("docurl");
        docid = intent.getStringExtra("docid");
        // Keeps the play/pause button inert until a player exists. initPlayer enables it again
        // once the player is built; on the online route that happens in onVodObject.
        ivControl.setClickable(false);
        // A stored string under the session id means the recording can be played without
        // contacting VodSite. The download button is hidden on that route, since there is nothing
        // to queue.
        if (SPUtils.getInstance(this).getString(id) != null) {
            vodIdOrLocalPath = SPUtils.getInstance(this).getString(id);
            initPlayer();
            ivDownload.setVisibility(View.GONE);
        } else {
            initVod();
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(id);
                }
            });
        }
    }

    /**
     * Toggles on VIEDOPAUSEPALY rather than asking the player for its state. The icon shows the
     * action the next tap performs: play while paused, pause while playing.
     */
    @OnClick(R.id.iv_control)
    public void startorpause() {
        if (VIEDOPAUSEPALY == 0) { //表示没有暂停
            mGSOLPlayer.pause();
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            VIEDOPAUSEPALY = 1;
        } else if (VIEDOPAUSEPALY == 1) {
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));
            mGSOLPlayer.resume();
            VIEDOPAUSEPALY = 0;
        }
    }

    /**
     * Queues the recording through VodDownLoader and records the request under the key "download_"
     * + id, so a second tap does not queue it again.
     */
    public void download(String id) {
        int status = SPUtils.getInstance(getActivity()).getInt("download_" + id);
        // Any stored value above 0 counts as already queued. A missing key is taken as not queued.
        if (status > 0) {
            Toast.makeText(getApplicationContext(), "已经加入下载", Toast.LENGTH_SHORT).show();
        } else {
            // A return value of 0 is treated as accepted. Any other value shows an error toast and
            // leaves the stored flag unset, so the user can try again.
            int res = mVodDownLoader.download(id);
            if (res == 0) {
                Toast.makeText(getApplicationContext(), "加入下载", Toast.LENGTH_SHORT).show();
                ivDownload.setClickable(false);
                // onDLError resets this flag to 0 for the failed id, which makes the download
                // button usable again.
                SPUtils.getInstance(getActivity()).setInt("download_" + id, 1);
            } else {
                Toast.makeText(getApplicationContext(), "下载出错，稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * In fullscreen, the back button only returns to portrait. Otherwise the player is released
     * before the activity finishes.
     */
    @OnClick(R.id.iv_back)
    protected void back() {
        if (isFull) {
            toPortrait();
        } else {
            release();
            finish();
        }
    }


    /**
     * Builds the player, binds it to the document view and starts playback of vodIdOrLocalPath.
     * Duration and position then arrive through onInit and onPosition. The seek bar listener is
     * attached only here, so dragging before this point is not passed to any player.
     */
    protected void initPlayer() {
        mGSOLPlayer = new VODPlayer();
        mGSOLPlayer.setGSDocView(imdocview);
        // Any touch on the document view shows the footer and download button again and restarts
        // the three-second hide timer.
        imdocview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rl_footer.setVisibility(View.VISIBLE);
                ivDownload.setVisibility(View.VISIBLE);
                setDjs();
                // Returning false leaves the event unconsumed, so the document view still handles
                // the touch itself.
                return false;
            }
        });
        // 根据地址或者id开始播放
        mGSOLPlayer.play(vodIdOrLocalPath, this, "");
        /**
         * 给滑动条添加监听器
         */
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        // The player now exists, so the play/pause button can be enabled.
        ivControl.setClickable(true);
    }

    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        if (isFull) {
            toPortrait();
        } else {
            toLandscape();
        }
    }

    CountDownTimer start;

    /**
     * Cancelling the previous timer first means only the newest countdown hides the controls. A
     * touch at second 2 therefore pushes hiding to second 5 instead of leaving it at second 3.
     */
    public void setDjs() {
        if (start != null) {
            start.cancel();
        }
        // The timer runs 3000 ms in 1000 ms steps. onTick does nothing; only onFinish has an
        // effect.
        start = new CountDownTimer(3000, 1000) { //3秒后自动隐藏
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                rl_footer.setVisibility(View.GONE);
                ivDownload.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * 回放
     */
    protected void initVod() {
        // The result comes back asynchronously: onVodObject on success, onVodErr on failure.
        String strDomin = "vod.training.example";
        /**
         * 初始化的基本要求的对象
         */
        InitParam initParam = new InitParam();
        /**
         * 设置站点域名或者是ip
         */
        initParam.setDomain(strDomin);
        /**
         * 设置直播通过点id
         */
        initParam.setLiveId(id);
        /**
         * 设置密码
         */
        initParam.setVodPwd(pass);
        /**
         * 设置昵称
         */
        initParam.setNickName(getUser_2().getNickname());
        initParam.setServiceType(ServiceType.ST_CASTLINE);
        /**
         * 生成点播服务型对象 vodsite。
         */
        vodSite = new VodSite(this);
        /**
         * 设置监听器
         */
        vodSite.setVodListener(this);
        /**
         * 获取点播对象
         */

        vodSite.getVodObject(initParam);
    }

    /**
     * Builds the chat and handout tabs once the player has reported its duration. The chat page
     * gets the subject id, and the handout page gets the document id and URL from the intent.
     */
    protected void initFragments() {
        String[] title_ = new String[]{"聊天",  "讲义"};
        liveChatFragment = new LiveChatFragment();
        liveChatFragment.setId(livesubjectObjectid);
        liveChatFragment.isNotClick();
        LiveDocsFragment liveDocsFragment = new LiveDocsFragment();
        liveDocsFragment.setDoc(docid, docurl);
        fragments.add(liveChatFragment);
        fragments.add(liveDocsFragment);
        // The adapter takes the count and titles from title_ and the pages from fragments, which
        // is two entries each here.
        VodDatailPagerAdapter adapter = new VodDatailPagerAdapter(getSupportFragmentManager(), title_);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Chat history arrives on the SDK's thread and is posted to myHandler. The MSG_ON_CHAT case
     * there takes no action.
     */
    @Override
    public void onChatHistory(String vodId, List<ChatMsg> chatMsgs) {
        Message message = new Message();
        message.what = MSG.MSG_ON_CHAT;
        message.obj = chatMsgs;
        myHandler.sendMessage(message);
    }

    @Override
    public void onQaHistory(String vodId, List<QAMsg> qaMsgs) {

    }

    /**
     * Always posts error code 1 whatever errorCode is. The handler then shows a playback failure
     * and closes the progress dialog.
     */
    @Override
    public void onVodErr(int errorCode) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, 1));
    }

    /**
     * On the online route, this is where the player is created. Chat history is requested with the
     * same path that was handed to the player.
     */
    @Override
    public void onVodObject(String strPath) {
        vodIdOrLocalPath = strPath;
        initPlayer();
        vodSite.getChatHistory(strPath);
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public boolean onDoubleClicked(GSDocView docView) {
        return false;
    }

    @Override
    public boolean onSingleClicked(GSDocView docView) {
        return false;
    }

    @Override
    public boolean onEndHDirection(GSDocView docView, int direction) {
        return false;
    }

    /**
     * The duration in time goes into the Bundle under DURATION, and the document list goes into
     * obj. Only the duration is read by the handler.
     */
    @Override
    public void onInit(int result, boolean haveVideo, int time, List<DocInfo> vodDocInfos) {

            Message message = new Message();
            message.what = MSG.MSG_ON_INIT;
            message.obj = vodDocInfos;
            Bundle b = new Bundle();
            int i = time;
            b.putInt(DURATION, i);
            message.setData(b);
            myHandler.sendMessage(message);

    }

    protected void initTabs() {
        tabs.setShouldExpand(true);
        tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC), Typeface.ITALIC);
        // 获取屏幕的密度
        dm = getResources().getDisplayMetrics();
        // The text size comes from a dimension resource in pixels. The underline and indicator
        // heights are converted from 2 dp and 4 dp with the screen metrics.
        tabs.setTextSize((int) (getResources().getDimensionPixelSize(R.dimen.sp_15)));
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));

        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));
        // 设置Tab标题文字的颜色
        tabs.setTextColor(getResources().getColor(R.color.black));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(getResources().getColor(R.color.color_02ab71));
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onPlayStop() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_STOP, 0));
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    /**
     * Positions are posted to the handler so the seek bar and label change on the thread that owns
     * them.
     */
    @Override
    public void onPosition(int position) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION, position));
    }

    @Override
    public void onVideoSize(int position, int width, int height) {

    }

    @Override
    public void onPage(int page) {

    }

    /**
     * A seek result takes the same handler path as a position, and it also clears isTouch.
     */
    @Override
    public void onSeek(int position) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, position));
    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onCaching(boolean caching) {

    }

    /**
     * The player's errorCode is passed through unchanged. The handler has messages only for codes
     * 1 to 5.
     */
    @Override
    public void onError(int errorCode) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, errorCode));
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Only the start of a drag is recorded. onStopTrackingTouch seeks, and isTouch is cleared when
     * the resulting MSG_ON_SEEK is handled.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
    }

    /**
     * The seek bar max was set to the duration, so progress is already a player position and is
     * passed to seekTo as is.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mGSOLPlayer != null) {
            int pos = seekBar.getProgress();
            mGSOLPlayer.seekTo(pos);
        }
    }

    @Override
    public void onDLFinish(String s, String s1) {

    }

    @Override
    public void onDLPrepare(String s) {

    }

    @Override
    public void onDLPosition(String s, int i) {

    }

    @Override
    public void onDLStart(String s) {

    }

    @Override
    public void onDLStop(String s) {

    }

    /**
     * Resets the queued flag that download set, so a later tap can queue this id again.
     */
    @Override
    public void onDLError(String s, int i) {
        SPUtils.getInstance(getActivity()).setInt("download_" + s, 0);
    }

    /**
     * Constructed on the main thread as an instance field, so it uses that thread's looper. Every
     * SDK callback above funnels UI work through here.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Closes the progress dialog, sizes the seek bar to the duration, shows the total
                // time and builds the tabs. The label divides by 1000, which treats the duration
                // as milliseconds: 3725000 gives 3725 seconds and "01:02:05".
                case MSG.MSG_ON_INIT:
                    closeProgressDialogCanCancel();
                    Bundle b = msg.getData();
                    int i = b.getInt(DURATION);
                    mSeekBarPlayViedo.setMax(i);
                    int k = i / 1000;
                    mAllTimeTextView.setText(getTime(k));
                    initFragments();

                    break;
                case MSG.MSG_ON_STOP:

                    break;
                // The return skips super.handleMessage while a drag is in progress. Otherwise
                // control falls through into the MSG_ON_SEEK case on purpose.
                case MSG.MSG_ON_POSITION:
                    if (isTouch) {
                        return;
                    }
                    // 未拖动时与跳转一样更新进度
                case MSG.MSG_ON_SEEK:
                    // Both positions and seeks land here. A position of 65000 sets the thumb to
                    // 65000 and shows 65 seconds as "00:01:05".
                    isTouch = false;
                    int anyPosition = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(anyPosition);
                    int seekPy = anyPosition / 1000;
                    mNowTimeTextview.setText(getTime(seekPy));
                    break;
                case MSG.MSG_ON_VIDEOSIZE:
                    break;
                case MSG.MSG_ON_PAGE:
                    break;
                case MSG.MSG_ON_AUDIOLEVEL:

                    break;

                // The errorCode from onError or onVodErr arrives boxed in obj.
                case MSG.MSG_ON_ERROR:
                    int iError = ((Integer) msg.obj).intValue();
                    switch (iError) {
                        // Only code 1 also closes the progress dialog, since playback never got as
                        // far as MSG_ON_INIT.
                        case 1:
                            Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT).show();
                            closeProgressDialogCanCancel();
                            break;
                        case 2:
                            Toast.makeText(getApplicationContext(), "暂停失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(getApplicationContext(), "恢复失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(getApplicationContext(), "停止失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            Toast.makeText(getApplicationContext(), "进度变化失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
                // These two cases keep the pause flag in line with the player when such messages
                // arrive, so the next tap on the control button acts in the right direction.
                case MSG.MSG_ON_PAUSE:
                    VIEDOPAUSEPALY = 1;
                    break;
                case MSG.MSG_ON_RESUME:
                    VIEDOPAUSEPALY = 0;
                    break;
                default:
                    break;
                case MSG.MSG_ON_CHAT:
                    break;
            }

            // The early return in MSG_ON_POSITION means this line is not reached for positions
            // ignored during a drag.
            super.handleMessage(msg);
        }
    };

    /**
     * Formats whole seconds as hh:mm:ss. For 3725 seconds: hours 3725/3600=1, minutes
     * (3725%3600)/60=125/60=2, seconds 125%60=5, giving "01:02:05". Hours are not capped, so
     * 360000 seconds gives "100:00:00".
     */
    private String getTime(int time) {
        return String.format("%02d", time / 3600) + ":" + String.format("%02d", time % 3600 / 60) + ":"
                + String.format("%02d", time % 3600 % 60);
    }

    /**
     * Does nothing when there is no player yet, for example before onVodObject has arrived.
     */
    private void stopPlay() {
        if (mGSOLPlayer != null) {
            mGSOLPlayer.stop();
        }
    }

    /**
     * 停止直播
     */
    private void release() {
        // Stops the player, then releases it and clears the field. A second call, such as
        // onDestroy after back, finds null and does nothing.
        stopPlay();
        if (mGSOLPlayer != null) {
            mGSOLPlayer.release();
            mGSOLPlayer = null;
        }

    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * What-codes for myHandler. They exist only to tell apart the messages this activity posts to
     * itself.
     */
    interface MSG {
        int MSG_ON_INIT = 1;
        int MSG_ON_STOP = 2;
        int MSG_ON_POSITION = 3;
        int MSG_ON_VIDEOSIZE = 4;
        int MSG_ON_PAGE = 5;
        int MSG_ON_SEEK = 6;
        int MSG_ON_AUDIOLEVEL = 7;
        int MSG_ON_ERROR = 8;
        int MSG_ON_PAUSE = 9;
        int MSG_ON_RESUME = 10;
        int MSG_ON_CHAT = 11;
    }

    /**
     * Back in fullscreen only returns to portrait and consumes the key. Otherwise the player is
     * released, and the default handling goes on to close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFull) {
                toPortrait();
                return true;
            } else {
                release();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only requests the orientation. isFull and the view size change when onConfigurationChanged
     * runs for the new orientation.
     */
    private void toPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    private void toLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Reads the orientation from the resources after the change, then resizes the document view to
     * match.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MyLog.d("set video");

        // Portrait leaves fullscreen and gives the document view the full screen width and the
        // fixed live_video_height dimension.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFull = false;
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Clears the fullscreen bit while keeping the other window flags.
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            imdocview.setLayoutParams(layoutParams);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape goes fullscreen without layout limits and makes the document view as large
            // as the whole display.
            isFull = true;
            MyLog.d("hengping");
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            imdocview.setLayoutParams(layoutParams);
        }
    }

    /**
     * Pages come from the activity's fragments list, and the count and titles come from title_.
     * The two must be the same length, or getItem reads past the list.
     */
    class VodDatailPagerAdapter extends FragmentPagerAdapter {
        String[] title_ = new String[]{
                "项目一",
                "项目二",
                "项目三",};

        /**
         * The array passed in replaces the default titles, so only the caller's titles are ever
         * shown.
         */
        public VodDatailPagerAdapter(FragmentManager fm, String[] title) {
            super(fm);
            title_ = title;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows the titles, not fragments. With the two titles from initFragments,
            // there are two pages.
            return title_.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title_[position];
        }

    }
}
