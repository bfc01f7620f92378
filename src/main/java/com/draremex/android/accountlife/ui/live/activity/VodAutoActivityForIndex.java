/*
 * Plays back a recorded class session alongside its chat and side panels. initData parses the
 * subject from the intent, may check whether the user has the course, opens the chat fragment and
 * asks VodSite for a playable object. onVodObject then starts a VODPlayer, and setDisplayMode
 * builds a large surface and a small one (video and document) inside liveDetailDocRl. Player
 * callbacks are forwarded to a MessageHandler as numbered messages, or wrapped in runOnUiThread.
 * The flags videoMain and swapped record which layout is current; change, close, liveshow and
 * onVideoSize flip or rebuild it, and onConfigurationChanged resizes the large surface when the
 * orientation changes.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVQuery;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.VodChat;
import com.draremex.android.accountlife.ui.common.fragment.WebFragment;
import com.draremex.android.accountlife.ui.live.fragment.LiveChatFragmentForIndex;
import com.draremex.android.accountlife.ui.live.fragment.LiveDocsFragmentForNew;
import com.draremex.android.accountlife.ui.live.fragment.LiveKechengFragmentForIndex;
import com.draremex.android.accountlife.view.GsDocViewForNew;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers as both the player listener and the site listener, so every playback and fetch
 * callback lands in this class. The fields marked with Bind are filled by the view binder in
 * onCreate.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class VodAutoActivityForIndex extends BaseActivity implements VODPlayer.OnVodPlayListener,VodSite.OnVodListener {


    /*Vod*/
    private VodSite vodSite;

    /**
     * 播放器
     */
    private VODPlayer player;

    /**
     * 当前Activity
     */
    Context context;

    /*View*/

    @Bind(R.id.liveshow)
    ImageView liveshow;

    @Bind(R.id.palynowtime)
    TextView mNowTimeTextview;

    @Bind(R.id.palyalltime)
    TextView mAllTimeTextView;

    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;

    @Bind(R.id.full_iv)
    ImageView fullIv;

    @Bind(R.id.iv_beisu)
    ImageView ivBeisu;

    @Bind(R.id.rl_footer)
    RelativeLayout rl_footer;

    @Bind(R.id.root)
    RelativeLayout root;

    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.iv_control)
    ImageView ivControl;

    @Bind(R.id.iv_download)
    ImageView ivDownload;

    @Bind(R.id.title)
    TextView tv_title;

    @Bind(R.id.fl)
    FrameLayout fl;

    @Bind(R.id.fl2)
    FrameLayout fl2;

    @Bind(R.id.ll_yc)
    LinearLayout llYc;



    /**
     * Bundle key under which onInit passes the total duration to the handler.
     */
    static final String DURATION_KEY = "DURATION";
    /**
     * hideTimer finishes without doing anything. seekTimer performs the pending seek when it
     * finishes.
     */
    private CountDownTimer hideTimer, seekTimer;
    /**
     * Set only in onConfigurationChanged. It chooses full-screen or portrait sizes in
     * setDisplayMode, and decides whether back leaves full screen or closes the activity.
     */
    private boolean isLandscape;
    private static final int DEFAULT_MODE = 0;
    private GSVideoView videoView;
    private GsDocViewForNew docView;
    private DisplayMetrics metrics;

    RecordDBController recordDb;
    @Bind(R.id.ll_min)
    LinearLayout ll_min;

    private PopupWindow speedPopup;
    private Dialog dialog;

    /* LiveSubject */
    private String subjectId;
    private String liveCourseId;

    /* 回放Id */
    private String replayId;
    /* 回放密码 */
    private String replayPassword;
    /* 讲义url */
    private String pdfUrl;
    /* 讲义id */
    private String pdfId;
    /* 在线咨询url */
    private String zxUrl = "";
/**
 * Identifier string received in onVodObject and handed to VODPlayer.play in playVod.
 */
private String vodObject;


    LiveDocsFragmentForNew docsFragment;
    LiveKechengFragmentForIndex courseFragment;
    /**
     * Created with the activity, so setupViewPager can configure it before committing the
     * transaction that shows it.
     */
    LiveChatFragmentForIndex chatFragment = new LiveChatFragmentForIndex();


    /**
     * 状态码
     */
    interface StateCodes {
        int STATE_1 = 1;
        int STATE_2 = 2;
        int STATE_3 = 3;
        int STATE_4 = 4;
        int STATE_5 = 5;
        int STATE_6 = 6;
        int STATE_7 = 7;
        int STATE_8 = 8;
        int STATE_9 = 9;
        int STATE_10 = 10;
        int STATE_11 = 11;
        int STATE_12 = 12;
        int STATE_13 = 13;
        int STATE_14 = 14;

    }

    int state = 0;
    boolean flag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_auto_for_index);
        // Binding has to follow setContentView, because every lookup needs the inflated layout.
        ButterKnife.bind(this);
        // Keeps the screen on for as long as this window is shown, which suits long playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;


    }



    @Override
    protected void initViews() {
        super.initViews();
        initView();
        // Chat resources are prepared here, before any chat message can be shown. The speed popup
        // is built once and then reused by every showSpeedPopup call.
        ChatResource.initChatResource(this);
        setupSpeedPopup();


    }

    @Override
    protected void initData() {
        super.initData();
        // Turns on chat message delivery in the SDK config before the site and player are created.
        GenseeConfig.isNeedChatMsg = true;

        final Intent intent = getIntent();
        String livesubject = intent.getStringExtra("livesubject");
        // Any exception while parsing or in the getters below, such as a null subject or a missing
        // live course, shows a toast, releases the player and closes the activity.
        try {
            LiveSubject subject = (LiveSubject) LiveSubject.parseAVObject(livesubject);
            // When the user is signed in, the purchase check runs in the background and setup
            // below carries on. When signed out, it starts the detail page and calls finish, but
            // execution here still continues to the next lines.
            if (intent.getBooleanExtra("yanzheng", false)) {
                checkHavedCourse(subject);

            }


            subjectId = subject.getObjectId();
            liveCourseId = subject.getLiveCourse().getObjectId();
            zxUrl = subject.getZxurl();

            replayId = subject.getHuifangid();
            replayPassword = subject.getHuifangpass();
            if (subject.getPdf() != null) {
                pdfUrl = subject.getPdf().getUrl();
                pdfId = subject.getPdf().getObjectId();
            } else {
                // With no handout, both url and id become the string "1". These values are passed
                // to the docs fragment in showTab.
                pdfUrl = "1";
                pdfId = "1";
            }
            setupViewPager(zxUrl);
            // The control stays unclickable until onVodObject reports a playable object.
            ivControl.setClickable(false);
            initVodSite();
            // threshold is one third of the display height in pixels, for example 1920 gives 640.
            // startSeekTimer multiplies counter by it.
            threshold = this.getWindowManager().getDefaultDisplay().getHeight() / 3;
        } catch (Exception e) {
            ToastUtils.show(getActivityContext(), "数据开小差了", Toast.LENGTH_SHORT);
            releasePlayer();
            finish();

        }


    }

    /*聊天Fragment*/
    private void setupViewPager(String zxUrl) {

        chatFragment.setVodActivity(this);
        // setChatUrl is called only for a non-empty url.
        if (zxUrl != null && !zxUrl.equals(""))
            chatFragment.setChatUrl(zxUrl);
        chatFragment.setLiveSubjectId(subjectId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment already sits in fl, so calling this again leaves only
        // one chat fragment there.
        ft.replace(R.id.fl, chatFragment);
        ft.commit();



    }

    /*检查购买课程*/
    private void checkHavedCourse(final LiveSubject subject) {
        // Counts the current user's purchase records for this course whose status is not 1, and
        // lets the callback act on the count. A signed-out user is sent to the course detail page
        // instead, and playback stops.
        if(getCurrentUser()!=null){
            AVQuery<HavedLiveCourse> q1 = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            // NETWORK_ELSE_CACHE falls back to the cached result when the network request fails.
            q1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            q1.whereEqualTo("user", getCurrentUser());
            q1.whereNotEqualTo("status", 1);

            q1.whereEqualTo("livecourseid", HavedLiveCourse.createWithoutData("objectId", subject.getLiveCourse().getObjectId()));
            q1.countInBackground(new AVHavedLiveCourseCountCallback(this,subject));
        }else{
            Intent intent = new Intent(this,LiveCourseDetailActivityForNew.class);
            intent.putExtra("objectid", subject.getLiveCourse().getObjectId());
            intent.putExtra("desc",""+subject.getLiveCourse().getIntroduce());
            startActivity(intent);
            releasePlayer();
            finish();
        }

    }

    /**
     * 大视频/大文档切换
     */
    @OnClick(R.id.change)
    protected void change() {
        // Does nothing until playVod has created the player.
        if (player == null) {
            return;
        }
        liveshow.setVisibility(View.GONE);

        // The layouts in setDisplayMode show that videoMain true goes with mode 1: the document is
        // large and the video sits in the small window. This branch rebuilds with mode 2, which
        // makes the video large, and the flip at the end records the switch.
        if (videoMain) {
            if (pending || swapped) {
                setDisplayMode(2);
            }
            MobclickAgent.onEvent(getActivityContext(), "click202");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放切换大视频");
            setDisplayMode(2);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click201");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放切换大文档");
            setDisplayMode(1);
        }
        videoMain = !videoMain;
    }

    /**
     * 关闭小窗口
     */
    @OnClick(R.id.min)
    protected void close() {

        // With videoMain false the document is the small window, so the document is removed;
        // otherwise the small video is removed. The view object is kept, so liveshow can add it
        // back.
        if (!videoMain) {
            MobclickAgent.onEvent(getActivityContext(), "click203");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放关闭小文档");
            if (docView != null) liveDetailDocRl.removeView(docView);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click204");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放关闭小视频");
            if (videoView != null) liveDetailDocRl.removeView(videoView);
        }

        ll_min.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_beisu)
    protected void beisu() {
        showSpeedPopup();

    }

    /**
     * The popup is inflated once, sized to its content, and its radio group sets the player speed
     * directly.
     */
    private void setupSpeedPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_beisu, null);
        speedPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the popup be dismissed by outside touches and by back.
        speedPopup.setBackgroundDrawable(new BitmapDrawable());
        speedPopup.setAnimationStyle(R.style.AnimationFade);
        ((RadioGroup) popView.findViewById(R.id.rg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1, rb2 and rb3 are normal, 1.25x and 1.5x speed.
                if (player != null) {
                    player.setSpeed(checkedId == R.id.rb3 ? PlaySpeed.SPEED_150
                            : checkedId == R.id.rb2 ? PlaySpeed.SPEED_125 : PlaySpeed.SPEED_NORMAL, null);
                }
                // The popup closes after every choice, even when there is no player yet to take
                // the speed.
                speedPopup.dismiss();
            }
        });
    }

    public void showSpeedPopup() {


        // The offsets of -250 and -60 px shift the popup left of and above the anchor's
        // bottom-left corner. Focusable and outside-touchable are set after showing, so update()
        // is needed to apply them to the window already on screen.
        speedPopup.showAsDropDown(ivBeisu, -250, -60);
        speedPopup.setFocusable(true);
        speedPopup.setOutsideTouchable(true);
        speedPopup.update();

    }

    @OnClick(R.id.iv_back)
    protected void back() {
        // In landscape, the first press only returns to portrait. In portrait, it stops and
        // releases the player before finishing.
        if (isLandscape) {
            exitFullscreen();
        } else {
            releasePlayer();
            finish();
        }

    }

    @OnClick(R.id.liveshow)
    protected void liveshow() {
        // Re-adds the small surface only when close has detached it, which leaves getParent null.
        // Mode 4 restores the small video and mode 3 the small document.
        if (player == null) {
            return;
        }

        if (videoMain) {
            // 大窗口是视频
            if (videoView.getParent() == null) {
                setDisplayMode(4);
            }

        } else {
            // 大窗口是文档
            if (docView.getParent() == null) {
                setDisplayMode(3);
            }
        }
    }

    /*初始化视频点播*/
    protected void initVodSite() {
        // Builds the request from the replay id and password, and uses the user's nickname or a
        // guest name when nobody is signed in. The listener is set before both requests, so their
        // results reach this class.
        InitParam prm = new InitParam();
        prm.setDomain("vod-site.example");
        prm.setLiveId(replayId);
        prm.setVodPwd(replayPassword);
        if(getCurrentUser()!=null){
            prm.setNickName(getCurrentUser().getNickname());
        }else{
            prm.setNickName("游客");
        }


        prm.setServiceType(ServiceType.ST_CASTLINE);// 点播单独设置
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getChatHistory(replayId);
        vodSite.getVodObject(prm);
    }

    /**
     * VOD获取VODObject时回调 规定在getVodObject
     *
     * @param object 点播对象
     * @see VodSite#getVodObject(InitParam)
     */
    @Override
    public void onVodObject(String object) {
        // Ignores a late result once the activity is finishing, so no player is created after
        // teardown has begun.
        if (isFinishing()) {
            return;
        }
        vodObject=object;
        playVod();
        // The control becomes clickable only once playback has been started.
        ivControl.setClickable(true);


    }

    @Override
    public void onVodDetail(VodObject arg0) {

    }

    @Override
    public void onChatHistory(String arg0, List<ChatMsg> arg1, int arg2, boolean arg3) {

    }

    @Override
    public void onQaHistory(String arg0, List<QAMsg> arg1, int arg2, boolean arg3) {

    }

    @Override
    public void onVodErr(int arg0) {

    }
    protected void playVod() {
        // Creates a fresh player on each call and passes this class as its listener. The first
        // layout, mode 1, is posted with runOnUiThread, which runs it at once if already on the UI
        // thread.
        player = new VODPlayer();
        player.play(vodObject, this, "");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setDisplayMode(1);
            }
        });
    }
    /**
     * 全屏切换
     */
    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        // Only requests an orientation. The layout itself changes when onConfigurationChanged
        // reports the new orientation.
        if (isLandscape == false) {
            enterFullscreen();
            MobclickAgent.onEvent(getActivityContext(), "click196");

        } else {
            exitFullscreen();
        }
    }

    /**
     * Restarts a three-second countdown with one-second ticks, cancelling any earlier one.
     */
    public void startHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        long startTime = 3 * 1000;
        long interval = 1 * 1000;
        hideTimer = new CountDownTimer(startTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Restarting within three seconds cancels the seek that was pending, so only the last call in
     * a burst seeks.
     */
    public void startSeekTimer() {
        if (seekTimer != null) {
            seekTimer.cancel();
        }
        long startTime = 3 * 1000;
        long interval = 1 * 1000;
        seekTimer = new CountDownTimer(startTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Sends message 8 with counter*threshold, then seeks to
                // (counter*threshold)/25*1000 ms. For example, counter 2 and threshold 640 give
                // 1280; 1280/25 is 51 by integer division, so the seek goes to 51000 ms.
                Message message = new Message();
                message.what = 8;
                message.arg1 = counter * threshold;
                handler.sendMessage(message);
                player.seekTo((counter * threshold) / 25 * 1000);
            }
        }.start();
    }

    @Override
    public void onPlayStop() {
        // Forwarded to the handler as message 2 with obj 0.
        handler.sendMessage(handler.obtainMessage(2, 0));
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPosition(int position) {
        // Each position report goes to the handler as message 3, with the position boxed as obj.
        handler.sendMessage(handler.obtainMessage(3, position));


    }

    @Override
    public void onVideoSize(int videoWidth, int videoHeight, int docRotation) {
        // Alternates on each call. A call with swapped false sets videoMain true and hides the
        // document; the next call sets it false and shows the document again. swapped flips at the
        // end of every call, and the surface work runs through runOnUiThread.
        if (swapped) {
            videoMain = false;
            /*大文档*/
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    docView.setVisibility(View.VISIBLE);
                    player.setGSDocViewGx(docView);

                    videoView.setZOrderOnTop(true);
                    player.setGSVideoView(videoView);
                }
            });
        } else {
            videoMain = true;
            /*大视频*/
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoView.setZOrderOnTop(true);
                    docView.setVisibility(View.INVISIBLE);
                    player.setGSVideoView(videoView);
                }
            });
        }
        swapped = !swapped;
    }

    @Override
    public void onPageSize(int i, int i1, int i2) {

    }

    @Override
    public void onSeek(int position) {
        // Forwarded to the handler as message 6 carrying the new position.
        handler.sendMessage(handler.obtainMessage(6, position));
    }

    @Override
    public void onAudioLevel(int i) {

    }

    @Override
    public void onCaching(boolean isCaching) {
        // Message 12 marks the start of buffering and 13 its end.
        Message message = new Message();
        if (isCaching) {
            message.what = 12;
        } else {
            message.what = 13;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onChat(List<ChatMsg> msgs) {
        Message message = new Message();
        // Message 11 carries the received chat list as obj.
        message.what = 11;
        message.obj = msgs;
        handler.sendMessage(message);
        LogUtils.log("聊天记录{}",msgs.toString());
    }

    @Override
    public void onError(int errCode) {
        LogUtils.log("errorcode{}", errCode);
    }

    @Override
    public void onInit(int i, boolean b, int duration, List<DocInfo> docInfos) {
        // Message 1 carries the document list as obj and the duration in a bundle under
        // DURATION_KEY.
        Message message = new Message();
        message.what = 1;
        message.obj = docInfos;
        Bundle bundle = new Bundle();
        bundle.putInt(DURATION_KEY, duration);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Created when the activity is constructed and given this activity, so every numbered message
     * above is handled there.
     */
    protected Handler handler = new MessageHandler(this);


    private void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

   /**
    * Does nothing while player is null; otherwise stops it and then releases it.
    */
   public void releasePlayer() {
        stopPlayer();
        if (player != null) {
            player.release();
        }
    }


    private void exitFullscreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void enterFullscreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Starts true to match mode 1, which playVod sets first: the document is large and the video
     * is small. change flips it, and onVideoSize sets it.
     */
    boolean videoMain = true;
    /**
     * Toggled by every onVideoSize call. change also reads it before switching.
     */
    private boolean swapped = false;
    private boolean pending = false;

    private int threshold = 0;
    /**
     * Modes 1 and 2 clear the container and build both surfaces fresh: mode 1 puts the document
     * large and the video small, mode 2 the reverse. Modes 3 and 4 only add a missing small
     * document or video, without clearing. The small view is always added last, so it stacks above
     * the large one.
     */
    protected void setDisplayMode(int mode) {
        GsDocViewForNew docViewTemp = null;
        GSVideoView videoViewTemp = null;
        switch (mode) {
            case 1:

                liveDetailDocRl.removeAllViews();
                docViewTemp = new GsDocViewForNew(this);
                videoViewTemp = new GSVideoView(this);
                if (isLandscape) {
                    setViewLayout(docViewTemp, LAYOUT_FULL_SCREEN);
                } else {
                    setViewLayout(docViewTemp, LAYOUT_IMAGE_FULL);
                }
                setViewLayout(videoViewTemp, LAYOUT_VIDEO);
                // setZOrderOnTop draws the video surface above the window, so the small video is
                // not hidden behind the document view.
                videoViewTemp.setZOrderOnTop(true);
                liveDetailDocRl.addView(docViewTemp);
                liveDetailDocRl.addView(videoViewTemp);
                // The player is pointed at the new views. The fields are then updated so that
                // close, liveshow and onConfigurationChanged act on the views currently shown.
                player.setGSDocViewGx(docViewTemp);
                player.setGSVideoView(videoViewTemp);
                docView = docViewTemp;
                videoView = videoViewTemp;
                break;
            case 2:
                liveDetailDocRl.removeAllViews();
                docViewTemp = new GsDocViewForNew(this);
                videoViewTemp = new GSVideoView(this);
                docViewTemp.setTop(true);
                if (isLandscape) {
                    setViewLayout(videoViewTemp, LAYOUT_FULL_SCREEN);
                } else {
                    setViewLayout(videoViewTemp, LAYOUT_IMAGE_FULL);
                }
                setViewLayout(docViewTemp, LAYOUT_VIDEO);
                liveDetailDocRl.addView(videoViewTemp);
                liveDetailDocRl.addView(docViewTemp);
                player.setGSDocViewGx(docViewTemp);
                player.setGSVideoView(videoViewTemp);
                docView = docViewTemp;
                videoView = videoViewTemp;
                break;

            case 3:
                docViewTemp = new GsDocViewForNew(this);
                docViewTemp.setTop(true);
                setViewLayout(docViewTemp, LAYOUT_VIDEO);
                liveDetailDocRl.addView(docViewTemp);
                player.setGSDocViewGx(docViewTemp);
                docView = docViewTemp;
                break;
            case 4:
                videoView = new GSVideoView(this);
                setViewLayout(videoView, LAYOUT_VIDEO);
                videoView.setZOrderOnTop(true);
                liveDetailDocRl.addView(videoView);
                player.setGSVideoView(videoView);
                break;

        }

        // The lines from here on need both docView and videoView to be set, so modes 3 and 4
        // depend on an earlier mode 1 or 2. Any other mode value skips the switch but still runs
        // them.
        liveshow.setVisibility(View.VISIBLE);

        // Listeners are attached again on every call, because modes 1 and 2 replace the views.
        docView.showFillView();
        docView.setOnDocViewClickedListener(new DocClickListener(this));
        videoView.setOnClickListener(new VideoClickListenerForIndex(this));
    }



    private static final int LAYOUT_VIDEO = 2;
    private static final int LAYOUT_IMAGE_FULL = 1;
    private static final int LAYOUT_FULL_SCREEN = 3;

    /**
     * LAYOUT_VIDEO is the small fixed window taken from dimens. IMAGE_FULL is the screen width by
     * a fixed height, and FULL_SCREEN is the whole display. Any other mode gives 0 by 0.
     */
    public void setViewLayout(View docVideoView, int mode) {
        int width = 0, height = 0;

        switch (mode) {
            case LAYOUT_VIDEO:
                height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                width = getResources().getDimensionPixelSize(R.dimen.d_90);
                break;

            case LAYOUT_IMAGE_FULL:
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
                break;

            case LAYOUT_FULL_SCREEN:
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
                break;
            default:
                break;
        }
        // In portrait this also clears the fullscreen and no-limits flags that
        // onConfigurationChanged set in landscape.
        if (!isLandscape) {
            WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(width, height);
        // Every view is pinned to the top-right corner, so a full-width view covers the container
        // and the small view sits in its top-right corner.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        docVideoView.setLayoutParams(params);
    }
    boolean isDrag;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back is consumed after leaving full screen. In portrait, back() releases
        // the player and finishes, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                exitFullscreen();
                return true;
            } else{
                back();
            }



        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //这里用了if方法来判断其实也可以用case语句来实现

        super.onConfigurationChanged(newConfig);
        LogUtils.log("set video");
        // Only the large surface is resized: docView when videoMain is true, videoView otherwise.
        // A null view is skipped, as happens before playVod.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏时候的界面布局
            isLandscape = false;
            if (videoMain) {
                if (docView != null)
                    setViewLayout(docView, LAYOUT_IMAGE_FULL);
            } else {
                if (videoView != null) {
                    setViewLayout(videoView, LAYOUT_IMAGE_FULL);
                }
            }

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏时候的界面布局
            isLandscape = true;
            LogUtils.log("hengping");
            // Landscape sets the fullscreen and no-limits window flags, which setViewLayout clears
            // again in portrait.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (videoMain) {
                if (docView != null)
                    setViewLayout(docView, LAYOUT_FULL_SCREEN);
            } else {
                if (videoView != null) {
                    setViewLayout(videoView, LAYOUT_FULL_SCREEN);
                }
            }


        }
    }

    int counter = 0;


    private boolean swipeable = false;
    /**
     * Splits a count of seconds into hh:mm:ss, for example 3725 becomes 01:02:05. Hours are not
     * wrapped, so 360000 seconds prints 100:00:00.
     */
    String formatTime(int seconds) {
        String time = String
                .format("%02d", seconds / 60 / 60)
                + ":"
                + String.format(
                "%02d",
                (seconds / 60) % 60)
                + ":"
                + String.format("%02d",
                (seconds % 3600) % 60);
        return time;
    }

    /**
     * Fetches up to 1000 chat records for this subject, oldest first, trying the network and
     * falling back to the cache. The callback receives both this activity and the given context.
     */
    void loadChatHistory(Context context) {
        AVQuery<VodChat> query = VodChat.getQuery(VodChat.class);
        query.whereEqualTo("livesubjectid", subjectId);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.limit(1000);
        query.orderByAscending("time");
        query.findInBackground(new ChatHistoryCallbackForIndex(this,context));
    }

    protected void saveChatHistory(List<ChatMsg> msg) {

        // Writes only when the stored marker for subjectId plus "_chat" is below zero and the list
        // is not empty. Afterwards it stores 1, so a later call with the same subject skips the
        // write.
        if (PreferenceHelper.getInstance(this).getInt(subjectId+"_chat")<0&&msg.size()>0) {
            List<ChatHis> list = new ArrayList<>();
            // Copies each message's content, sender and timestamp into a record tagged with the
            // subject, then writes them all in one batch.
            for (ChatMsg m : msg) {
                ChatHis history = new ChatHis();
                history.setContent(m.getContent());
                history.setUsername(m.getSender());
                history.setTime(m.getTimeStamp());
                history.setLivesubjectid(subjectId);
                list.add(history);

            }
            recordDb = RecordDBController.getInstance(this);
            recordDb.newOrUpdateChatHis(list);
            PreferenceHelper.getInstance(this).putInt(subjectId+"_chat",1);
        }

    }




    @Override
    protected void onPause() {
        super.onPause();

    }



    /**
     * Tab 0 shows a new web fragment for the consult url, tab 1 reuses one docs fragment created
     * on first use, and tab 2 builds a new course fragment each time. All go into fl2. For any
     * other value the empty transaction still commits and llYc is still shown.
     */
    public void showTab(int i, String title) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (i) {

            case 0:
                tv_title.setText("咨询");
                WebFragment zxNav = new WebFragment();
                if (zxUrl != null && !zxUrl.equals(""))
                    zxNav.setUrl(zxUrl);
                ft.replace(R.id.fl2, zxNav);
                break;
            case 1:
                tv_title.setText("讲义");
                if (docsFragment == null) {
                    docsFragment = new LiveDocsFragmentForNew();
                    docsFragment.setPdf(pdfId, pdfUrl);
                }
                ft.replace(R.id.fl2, docsFragment);
                break;
            case 2:
                tv_title.setText("课表");
                courseFragment = new LiveKechengFragmentForIndex();
                courseFragment.setActivity(this);
                courseFragment.setCourseId(liveCourseId);
                ft.replace(R.id.fl2, courseFragment);
                break;
        }
        ft.commit();
        llYc.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_close)
    public void onClickForZx() {
        // Only hides the panel; the fragment in fl2 stays attached until the next showTab replaces
        // it.
        llYc.setVisibility(View.GONE);
    }

}
