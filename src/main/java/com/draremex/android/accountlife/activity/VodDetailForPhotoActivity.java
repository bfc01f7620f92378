/*
 * Plays a recorded session through the gensee VOD SDK, with a chat tab and a handout tab beneath
 * the video. initDatas picks the source: a local path saved in SPUtils under the session id is
 * played at once. Otherwise VodSite resolves the id and password online, and onVodObject starts
 * the player with the returned path. Player and site callbacks are turned into MSG messages and
 * handled by myHandler, which fills the seek bar and time labels and, on init, builds the tab
 * fragments. Play/pause state lives in VIEDOPAUSEPALY, and isFull follows the orientation reported
 * to onConfigurationChanged, which also resizes the video view.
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
import butterknife.ButterKnife;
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
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.fragment.LiveChatFragment;
import com.draremex.android.accountlife.fragment.LiveDocsFragment;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class VodDetailForPhotoActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, VodSite.OnVodListener, GSDocView.OnDocViewEventListener,
        VODPlayer.OnVodPlayListener, SeekBar.OnSeekBarChangeListener, VodDownLoader.OnDownloadListener {
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;

    LiveChatFragment liveChatFragment;
    @Bind(R.id.imdocview)
    GSVideoView imdocview;
    @Bind(R.id.palynowtime)
    TextView mNowTimeTextview;//当前时间
    @Bind(R.id.palyalltime)
    TextView mAllTimeTextView;//全部时间
    @Bind(R.id.full_iv)
    ImageView fullIv;//全屏
    @Bind(R.id.rl_footer)
    RelativeLayout rl_footer;
    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;
    @Bind(R.id.iv_download)
    ImageView ivDownload;
    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_control)
    ImageView ivControl;
    /**
     * Timer that hides the footer controls; setDjs cancels and replaces it on every touch of the
     * video.
     */
    CountDownTimer start;
    /**
     * Pages for the ViewPager, filled by initFragments in the same order as the tab titles. The
     * adapter indexes into this list by position.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Bundle key that carries the total duration, in milliseconds, from onInit to the handler.
     */
    private static final String DURATION = "DURATION";
    private static final int DURITME = 0;

    VodDownLoader mVodDownLoader;


    private DisplayMetrics dm;
    private String vodIdOrLocalPath;
    private String id;

    private String pass;

    /**
     * Stays null until initPlayer runs, either directly for a local file or after onVodObject.
     * stopPlay, release and onStopTrackingTouch check it for null because it may not exist yet.
     */
    private VODPlayer mGSOLPlayer;
    private VodSite vodSite;
    private String livesubjectObjectid;
    private String docurl;
    private String docid;


    /**
     * True while the screen is landscape. Only onConfigurationChanged sets it, so back handling
     * follows the orientation actually applied, not the one merely requested.
     */
    private boolean isFull;
    /**
     * Holds 0 while playing and 1 while paused; startorpause toggles it together with the icon.
     */
    private int VIEDOPAUSEPALY = 0;//0 播放 1停止


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_detail_for_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The progress dialog stays up until the handler receives MSG_ON_INIT or a play error with
        // code 1.
        showProgressDialogCanCancel();
        initTabs();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        Intent intent = getIntent();
        mVodDownLoader = VodDownLoader.instance(this, this, null);
        livesubjectObjectid = intent.getStringExtra("livesubjectObjectid");
        id = intent.getStringExtra("id");
        // Play/pause stays unclickable until a player exists, because startorpause calls
        // mGSOLPlayer with no null check.
        ivControl.setClickable(false);
        pass = intent.getStringExtra("pass");
        docurl = intent.getStringExtra("docurl");
        docid = intent.getStringExtra("docid");
        // A non-null string stored under the session id is treated as the local path of an earlier
        // download. That path is played at once and the download icon is hidden. Otherwise the
        // session is fetched online and the icon queues a download.
        if (SPUtils.getInstance(this).getString(id) != null) {//本地播放
            vodIdOrLocalPath = SPUtils.getInstance(this).getString(id);
            initPlayer();
            ivControl.setClickable(true);
            ivDownload.setVisibility(View.GONE);
        } else {
            initVod();//在线播
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(id);
                }
            });
        }

    }

    @OnClick(R.id.iv_control)
    public void startorpause() {
        // The icon always shows the action the next tap will perform: after pausing it shows play,
        // and after resuming it shows pause.
        if (VIEDOPAUSEPALY == 0) {//播放--》》》停止
            mGSOLPlayer.pause();
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            VIEDOPAUSEPALY = 1;
        } else if (VIEDOPAUSEPALY == 1) {///停止 --》》播放
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));
            mGSOLPlayer.resume();
            VIEDOPAUSEPALY = 0;
        }
    }

    public void download(String id) {
        // The preference "download_"+id records a queued download. A value above 0 means the
        // session was already queued, so no second request is made.
        int status = SPUtils.getInstance(getActivity()).getInt("download_" + id);
        if (status > 0) {
            Toast.makeText(getApplicationContext(), "已经加入下载", Toast.LENGTH_SHORT).show();
        } else {
            // A return of 0 means the downloader accepted the request, so the preference is set to
            // 1 and the icon disabled. Any other value shows an error toast and leaves the
            // preference untouched, so the user can try again.
            int res = mVodDownLoader.download(id);
            if (res == 0) {
                Toast.makeText(getApplicationContext(), "加入下载", Toast.LENGTH_SHORT).show();
                ivDownload.setClickable(false);
                SPUtils.getInstance(getActivity()).setInt("download_" + id, 1);
            } else {
                Toast.makeText(getApplicationContext(), "下载出错，稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        // In landscape the back icon only returns to portrait. Otherwise the player is stopped and
        // released before the activity finishes.
        if (isFull) {
            toPortrait();
        } else {
            release();
            finish();
        }
    }


    protected void initPlayer() {
        mGSOLPlayer = new VODPlayer();
        mGSOLPlayer.setGSVideoView(imdocview);
        // Any touch on the video shows the footer and download icon and restarts the three-second
        // hide timer. Returning false means the listener does not consume the touch.
        imdocview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rl_footer.setVisibility(View.VISIBLE);
                ivDownload.setVisibility(View.VISIBLE);
                setDjs();
                return false;
            }
        });
        // Playback results come back through this activity's OnVodPlayListener callbacks, which
        // forward them to myHandler.
        mGSOLPlayer.play(vodIdOrLocalPath, this, "");
        // The seek bar listener is attached only once a player exists, so onStopTrackingTouch has
        // something to seek.
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
    }

    @OnClick(R.id.full_iv)
    public void onClickForFull() {//切屏幕
        // Only the orientation is requested here. isFull and the video size change later, when
        // onConfigurationChanged reports the new orientation.
        if (isFull) {
            toPortrait();
        } else {
            toLandscape();
        }
    }


    public void setDjs() {
        if (start != null) {
            start.cancel();
        }
        // Counts down 3000 ms in 1000 ms ticks. onTick does nothing and onFinish hides the footer
        // and download icon, so the controls vanish three seconds after the last touch.
        start = new CountDownTimer(3000, 1000) {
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

    protected void initVod() {
        String strDomin = "training-site.example";
        InitParam initParam = new InitParam();
        initParam.setDomain(strDomin);
        initParam.setLiveId(id); // 回放ID
        initParam.setVodPwd(pass); // 点播密码
        initParam.setNickName(getUser_2().getNickname());// 昵称
        initParam.setServiceType(ServiceType.ST_CASTLINE);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        // The site answers asynchronously: onVodObject receives the playable path, and onVodErr
        // reports failure to the handler as error code 1.
        vodSite.getVodObject(initParam);
    }

    protected void initFragments() {
        // Two titles give the adapter two pages, so their order must match the order in which the
        // fragments are added below.
        String[] title_ = {"聊天", "讲义",};

        liveChatFragment = new LiveChatFragment();
        liveChatFragment.setId(livesubjectObjectid);
        liveChatFragment.isNotClick();
        LiveDocsFragment liveDocsFragment = new LiveDocsFragment();
        liveDocsFragment.setDoc(docid, docurl);
        fragments.add(liveChatFragment);
        fragments.add(liveDocsFragment);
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


    @Override
    public void onChatHistory(String vodId, List<ChatMsg> list) {
        // Chat history reaches the handler as MSG_ON_CHAT, with the list as its payload.
        Message msg = new Message();
        msg.what = MSG.MSG_ON_CHAT;
        msg.obj = list;
        myHandler.sendMessage(msg); // 处理聊天记录
    }

    @Override
    public void onQaHistory(String vodId, List<QAMsg> list) {
        mAllTimeTextView.setText(list.toString());
    }

    @Override
    public void onVodErr(int errorCode) {
        // Every site error is sent to the handler as error code 1, whatever errorCode holds. That
        // code shows a playback failure toast and closes the progress dialog.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, 1));
    }

    @Override
    public void onVodObject(String vodPath) {
        // The path from the site replaces the id, so initPlayer plays that path. Play/pause
        // becomes clickable only after the player exists, and chat history is then requested for
        // the same path.
        vodIdOrLocalPath = vodPath;
        initPlayer();
        ivControl.setClickable(true);
        vodSite.getChatHistory(vodPath);
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public boolean onDoubleClicked(GSDocView gsDocView) {
        return false;
    }

    @Override
    public boolean onSingleClicked(GSDocView gsDocView) {
        return false;
    }

    @Override
    public boolean onEndHDirection(GSDocView gsDocView, int i) {
        return false;
    }

    @Override
    public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos) {
        // Init data is forwarded to the handler, with the doc list as payload and the duration in
        // a Bundle under DURATION. The seek bar and the tabs are then set up inside handleMessage.
        Message msg = new Message();
        msg.what = MSG.MSG_ON_INIT;
        msg.obj = docInfos;
        Bundle data = new Bundle();
        data.putInt(DURATION, duration);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    protected void initTabs() {
        tabs.setShouldExpand(true);

        tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC), Typeface.ITALIC);
        dm = getResources().getDisplayMetrics();
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        // Underline and indicator thickness are given in dp (2 dp and 4 dp) and converted to
        // pixels with the display metrics stored in dm.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));
        tabs.setTextColor(getResources().getColor(R.color.black));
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

    @Override
    public void onPosition(int i) {
        // The position goes to the handler, which updates the seek bar and the current-time label
        // there.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION, i));
    }

    @Override
    public void onVideoSize(int i, int i1, int i2) {

    }

    @Override
    public void onPage(int i) {

    }

    @Override
    public void onSeek(int i) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, i));
    }

    @Override
    public void onAudioLevel(int i) {
    }

    @Override
    public void onCaching(boolean b) {

    }

    @Override
    public void onError(int i) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, i));
    }

    /**
     * While true, MSG_ON_POSITION updates are ignored. Any message that reaches the seek branch
     * resets it to false.
     */
    private boolean isTouch = false;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the bar's progress when the finger lifts. Progress uses the same millisecond
        // scale as the max set from the duration, so no conversion is needed.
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

    @Override
    public void onDLError(String s, int i) {

    }

    /**
     * Created as a field of the activity, this Handler uses the looper of the thread building the
     * activity. All view updates from player and site callbacks therefore run there.
     */
    protected Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG.MSG_ON_INIT:
                    Bundle data = msg.getData();
                    closeProgressDialogCanCancel();
                    // Duration arrives in milliseconds: the bar's max keeps that value, while the
                    // label gets seconds. For example, 3725000 ms becomes 3725 s and shows
                    // 01:02:05.
                    int nDuration = data.getInt(DURATION);
                    mSeekBarPlayViedo.setMax(nDuration);
                    nDuration = nDuration / 1000;
                    mAllTimeTextView.setText(getTime(nDuration));
                    // The tab fragments are built only now, after the player reports init.
                    initFragments();
                    break;
                case MSG.MSG_ON_STOP:
                    break;
                case MSG.MSG_ON_POSITION:
                    if (isTouch) {
                        return;
                    }
                    // falls through: position and seek both update the progress
                case MSG.MSG_ON_SEEK:
                    isTouch = false;
                    // The payload is an Integer in milliseconds, boxed from the callback's int
                    // when obtainMessage was called.
                    int position = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(position);
                    position = position / 1000;
                    mNowTimeTextview.setText(getTime(position));
                    break;
                case MSG.MSG_ON_VIDEOSIZE:

                    break;
                case MSG.MSG_ON_PAGE:

                    break;
                case MSG.MSG_ON_AUDIOLEVEL:

                    break;
                case MSG.MSG_ON_ERROR:
                    // Codes 1 to 5 each show their own failure toast, and only code 1 also closes
                    // the progress dialog. Any other code is ignored.
                    int errCode = (Integer) msg.obj;
                    switch (errCode) {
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
                        default:
                            break;
                    }
                    break;
                case MSG.MSG_ON_RESUME:
                    VIEDOPAUSEPALY = 0;
                    break;
                case MSG.MSG_ON_PAUSE:
                    VIEDOPAUSEPALY = 1;
                    break;
                case MSG.MSG_ON_CHAT:
                    List<ChatMsg> list = (List<ChatMsg>) msg.obj;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };


    /**
     * Message codes shared by the listener callbacks and myHandler: each callback posts one of
     * these codes, and handleMessage switches on it.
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
     * Serves the fragments list by position. getCount comes from the title array, so the titles
     * passed in must not outnumber the fragments.
     */
    class VodDatailPagerAdapter extends FragmentPagerAdapter {
        /**
         * Default titles, replaced by the constructor's argument.
         */
        String[] title_ = {"项目一", "项目二", "项目三",};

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
            return title_.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title_[position];
        }
    }

    // time is in seconds; formats as HH:mm:ss
    private String getTime(int time) {
        // For example, 3725 s gives hour 3725 / 3600 = 1, minute 125 / 60 = 2 and second 125 % 60
        // = 5, so 01:02:05. Hours are not capped, and past 99 they simply print more digits.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 3600 % 60;

        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%02d", hour));
        sb.append(":");
        sb.append(String.format("%02d", minute));
        sb.append(":");
        sb.append(String.format("%02d", second));
        return sb.toString();
    }

    private void stopPlay() {
        if (mGSOLPlayer != null) {
            mGSOLPlayer.stop();

        }
    }


    /**
     * Stops the player before releasing it; each step is skipped when no player was created.
     */
    private void release() {
        stopPlay();
        if (mGSOLPlayer != null) {
            mGSOLPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape returns to portrait and consumes the key. Otherwise the player is
        // released and the key goes on to the default handling.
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

    private void toPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    private void toLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MyLog.d("set video");
        // Portrait: clears full screen and layout-no-limits, then gives the video the display
        // width and the fixed live_video_height dimension.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFull = false;
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            imdocview.setLayoutParams(params);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: goes full screen, drops layout limits and sizes the video view to the
            // whole display.
            isFull = true;
            MyLog.d("hengping");
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            imdocview.setLayoutParams(params);
        }

    }
}
