/*
 * Plays back a recorded webcast lesson. The intent's subject supplies a replay id, a password and
 * an optional PDF, a VodSite lookup turns them into a playback URL, and a VODPlayer then drives a
 * seek bar, time labels and a pair of document and video views. Player callbacks put their values
 * into messages for handler, so view updates run on the main thread whichever thread the callbacks
 * use. switchDisplayMode rebuilds the doc and video views inside liveDetailDocRl, with one filling
 * the area and the other as a corner thumbnail, and videoMain records which arrangement is
 * current. Orientation changes set fullScreen, which layoutView reads when it sizes views and sets
 * window flags.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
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
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.ui.TabSetup;
import com.draremex.android.accountlife.ui.live.fragment.LiveChatFragment4;
import com.draremex.android.accountlife.ui.live.fragment.LiveDocsFragmentForNew;
import com.draremex.android.accountlife.ui.live.fragment.LiveScoreFragment;
import com.draremex.android.accountlife.view.GsDocViewForNew;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for seek bar drags, download events, player events and VodSite
 * results. All six download callbacks have empty bodies.
 */
public class VodAutoActivityForXpfbh extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener, VodDownLoader.OnDownloadListener, VODPlayer.OnVodPlayListener, VodSite.OnVodListener {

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
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;
    /**
     * Pages for the ViewPager. setupViewPager adds only the chat fragment, which matches the
     * single title in TabPagerAdapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    private String replayId;
    private String replayPassword;
    private String pdfUrl;
    private String pdfObjectId;
    private String subjectObjectId;
    private String liveCourseObjectId;
    private String vodUrl;
    private VodSite vodSite;
    private VODPlayer player;
    private VodDownLoader downloader;
    private GsDocViewForNew docView;
    private GSVideoView videoView;
    /**
     * True only while the screen is in landscape, set by onConfigurationChanged. enterFullScreen
     * and exitFullScreen just request an orientation and leave this flag to that callback.
     */
    private boolean fullScreen;
    private DisplayMetrics displayMetrics;
    private LiveScoreFragment scoreFragment;
    private Dialog dialog;
    RecordDBController recordDbController;
    private static final String DURATION_KEY = "DURATION";

    @Bind(R.id.iv_download)
    ImageView ivDownload;
    @Bind(R.id.iv_control)
    ImageView ivControl;
    @Bind(R.id.ll_min)
    LinearLayout ll_min;
    @Bind(R.id.tabs)
    PagerSlidingTabStripForNew tabs;
    @Bind(R.id.iv_beisu)
    ImageView ivBeisu;
    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.liveshow)
    ImageView liveshow;
    /**
     * 0 means playing, so a tap on ivControl pauses; 1 means paused, so a tap resumes. onPause
     * forces the state to 1.
     */
    int playState = DEFAULT_STATE;
    private static final int DEFAULT_STATE = 0;
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_auto_for_xpfbh);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        super.initView();
        setupTabs();
        setupViews();
        ChatResource.initChatResource(this);
        // The speed popup must exist before the ivBeisu button is tapped, because showSpeedPopup
        // uses beisuPopup without checking it.
        setupBeisuPopup();
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity is registered as the download listener, and the downloader must exist
        // before the download button's handler runs.
        downloader = VodDownLoader.instance(this, this, null);
        AppConstants.isLivePlaying = false;
        GenseeConfig.isNeedChatMsg = true;
        Intent intent = getIntent();

        // livesubject holds a serialized AVObject. Any failure while parsing it or reading its
        // fields, such as a subject with no live course, ends in the catch, which shows a toast,
        // releases the player and closes the activity.
        String livesubject = intent.getStringExtra("livesubject");
        try {
            LiveSubject subject = (LiveSubject) LiveSubject.parseAVObject(livesubject);

            boolean yanzheng = intent.getBooleanExtra("yanzheng", false);
            // Created before setupViewPager, which calls setLiveSubjectObjectId on it.
            scoreFragment = new LiveScoreFragment();
            if (yanzheng) {
                // The ownership check completes in the background. Setup below carries on
                // meanwhile, and the check may close the activity later.
                checkHavedCourse(subject);
            }
            subjectObjectId = subject.getObjectId();
            liveCourseObjectId = subject.getLiveCourse().getObjectId();
            replayId = subject.getHuifangid();
            replayPassword = subject.getHuifangpass();
            if(subject.getPdf()!=null){
                pdfUrl = subject.getPdf().getUrl();
                pdfObjectId = subject.getPdf().getObjectId();
            }else{
                pdfUrl="1";
                pdfObjectId="1";
            }


            // Runs after the subject and PDF fields are filled, because it hands them to the
            // fragments.
            setupViewPager();
            //初始化时不可以操作,防止无法播放就操作了
            ivControl.setClickable(false);
            // Runs last: its result arrives in onVodObject, which starts playback and enables
            // ivControl.
            initVodSite();

        } catch (Exception e) {
            ToastUtils.show(getActivityContext(), "数据开小差了", Toast.LENGTH_SHORT);
            // Nothing is playing yet at this point; releasePlayer checks for a null player, so it
            // does nothing here.
            releasePlayer();
            finish();
        }
    }


    /**
     * Counts the user's HavedLiveCourse rows for this course whose status is not 1. A count of
     * zero with no error opens the course detail page and closes this player. A query error leaves
     * playback running, and a signed-out user goes to the detail page at once.
     */
    private void checkHavedCourse(final LiveSubject subject) {
        if (getCurrentUser() != null) {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user", getCurrentUser());
            query.whereNotEqualTo("status", 1);
            query.whereEqualTo("livecourseid", HavedLiveCourse.createWithoutData("objectId", subject.getLiveCourse().getObjectId()));
            query.countInBackground(new CountCallback() {
                @Override
                public void done(int i, AVException e) {
                    if (e == null && i == 0) {
                        Intent intentcourse = new Intent(VodAutoActivityForXpfbh.this, LiveCourseDetailActivityForNew.class);
                        intentcourse.putExtra("objectid", subject.getLiveCourse().getObjectId());
                        intentcourse.putExtra("desc", subject.getLiveCourse().getIntroduce() + "");
                        startActivity(intentcourse);
                        releasePlayer();
                        finish();
                    }
                }
            });
        } else {
            Intent intentcourse = new Intent(VodAutoActivityForXpfbh.this, LiveCourseDetailActivityForNew.class);
            intentcourse.putExtra("objectid", subject.getLiveCourse().getObjectId());
            intentcourse.putExtra("desc", subject.getLiveCourse().getIntroduce() + "");
            startActivity(intentcourse);
            releasePlayer();
            finish();
        }
    }

    boolean started = false;

    PopupWindow beisuPopup;

    LiveChatFragment4 chatFragment = new LiveChatFragment4();

    /**
     * 切换大小屏显示
     */
    @OnClick(R.id.change)
    protected void change() {
        // switchDisplayMode passes views to the player, so a tap before onVodObject has created
        // the player does nothing.
        if (player == null) {
            return;
        }
        liveshow.setVisibility(View.GONE);
        // With videoMain true, the video takes the full area and the doc becomes the thumbnail;
        // otherwise the doc fills the area and the video shrinks. Flipping videoMain afterward
        // makes the next tap swap back, and close and liveshow read the same flag to find the
        // thumbnail.
        if (videoMain) {
            if (switchPending || videoSizeToggle) {
                switchDisplayMode(SWITCH_TO_FULL_VIDEO_MODE);
            }
            MobclickAgent.onEvent(getActivityContext(), "click202");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放切换大视频");
            switchDisplayMode(SWITCH_TO_FULL_VIDEO_MODE);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click201");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放切换大文档");
            switchDisplayMode(SWITCH_TO_FULL_DOC_MODE);
        }

        videoMain = !videoMain;
    }

    /**
     * Removes only the thumbnail. When videoMain is false, the state change() leaves after
     * full-video mode, docView is the one removed; otherwise videoView is. ll_min is then hidden,
     * and liveshow can add the thumbnail back.
     */
    @OnClick(R.id.min)
    protected void close() {
        if (!videoMain) {
            MobclickAgent.onEvent(getActivityContext(), "click203");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放关闭小文档");
            if (docView != null) {
                liveDetailDocRl.removeView(docView);
            }
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click204");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放关闭小视频");
            if (videoView != null) {
                liveDetailDocRl.removeView(videoView);
            }
        }
        ll_min.setVisibility(View.GONE);
    }


    @OnClick(R.id.iv_beisu)
    protected void beisu() {
        showSpeedPopup();
    }

    /**
     * Builds the speed popup once. The buttons rb1, rb2 and rb3 map to speeds 1, 2 and 3 for
     * setPlaySpeed, and any check change, including an unknown id, dismisses the popup.
     */
    private void setupBeisuPopup() {
        LayoutInflater inflater = (LayoutInflater) getActivityContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.layout_pop_beisu, null);
        beisuPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        beisuPopup.setBackgroundDrawable(new BitmapDrawable());
        beisuPopup.setAnimationStyle(R.style.AnimationFade);
        final RadioGroup radioGroup = (RadioGroup) popView.findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        setPlaySpeed(1);
                        group.check(checkedId);
                        break;
                    case R.id.rb2:
                        setPlaySpeed(2);
                        group.check(checkedId);
                        break;
                    case R.id.rb3:
                        setPlaySpeed(3);
                        group.check(checkedId);
                        break;
                    default:
                        break;
                }
                beisuPopup.dismiss();
            }
        });
    }

    /**
     * Drops the popup from ivBeisu, shifted 250 px left and 60 px up. Focusable and
     * outside-touchable are set after showing, so update() is needed for them to apply to the open
     * window.
     */
    public void showSpeedPopup() {
        beisuPopup.showAsDropDown(ivBeisu, -250, -60);
        beisuPopup.setFocusable(true);
        beisuPopup.setOutsideTouchable(true);
        beisuPopup.update();
    }

    /**
     * 播放或暂停
     */
    @OnClick(R.id.iv_control)
    public void startorpause() {
        // player is only non-null after onVodObject. ivControl stays non-clickable until then,
        // which keeps this from running earlier.
        if (playState == 0) {
            player.pause();
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            playState = 1;
        } else if (playState == 1) {
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));
            player.resume();
            playState = 0;
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.iv_back)
    protected void back() {
        // In full screen, back first rotates to portrait; only in portrait does it release the
        // player and close.
        if (fullScreen) {
            exitFullScreen();
        } else {
            finishPlayback();
        }
    }

    /**
     * 重新显示小窗口
     */
    @OnClick(R.id.liveshow)
    protected void liveshow() {
        // Re-adds the thumbnail only if close() detached it, which leaves it with no parent. With
        // videoMain true the thumbnail is the video; otherwise it is the doc.
        if (videoMain) {
            if (videoView.getParent() == null) {
                switchDisplayMode(SWITCH_TO_THUMB_VIDEO_MODE);
            }
        } else {
            if (docView.getParent() == null) {
                switchDisplayMode(SWITCH_TO_THUMB_DOC_MODE);
            }
        }
    }

    /**
     * Called from onVodObject with the fetched URL, and each call creates a new VODPlayer. The
     * seek bar listener is attached only here, so drags made before playback starts never reach
     * onStopTrackingTouch.
     */
    protected void startPlayback() {
        player = new VODPlayer();
        player.play(vodUrl, this, "");
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        // Only requests an orientation. fullScreen flips in onConfigurationChanged once the
        // rotation has happened.
        if (fullScreen == true) {
            exitFullScreen();

        } else if (fullScreen == false) {
            enterFullScreen();
            MobclickAgent.onEvent(getActivityContext(), "click196");
        }
    }

    private CountDownTimer hideTimer;
    private CountDownTimer speedTimer;

    public void startHideTimer() {
        // Cancels any running countdown first, so only one three-second timer with one-second
        // ticks is active at a time.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    public void startSpeedTimer() {
        // Same single-timer rule as startHideTimer, applied to the speed timer.
        if (speedTimer != null) {
            speedTimer.cancel();
        }
        speedTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Guests get a fixed nickname, and signed-in users use their own. Chat history is requested
     * first, then the VOD object; its playback URL comes back through onVodObject.
     */
    protected void initVodSite() {
        InitParam param = new InitParam();
        param.setDomain("webcast.example");
        param.setLiveId(replayId);
        param.setVodPwd(replayPassword);
        if (getCurrentUser() == null) {
            param.setNickName("游客");
        } else {
            param.setNickName(getCurrentUser().getNickname());
        }

        param.setServiceType(ServiceType.ST_CASTLINE);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getChatHistory(replayId);
        vodSite.getVodObject(param);
    }


    protected void setupViewPager() {
        LiveDocsFragmentForNew docsFragmentForNew = new LiveDocsFragmentForNew();
        docsFragmentForNew.setPdf(pdfObjectId, pdfUrl);

        scoreFragment.setLiveSubjectObjectId(subjectObjectId);

        fragments.add(chatFragment);

        // The tab strip is attached after the adapter is set, so it sees the page list.
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        tabs.setViewPager(pager);
    }


    @Override
    public void onDLStart(String arg0) {
    }

    @Override
    public void onDLPosition(String arg0, int arg1) {
    }

    @Override
    public void onDLFinish(String arg0, String arg1) {

    }

    @Override
    public void onDLError(String arg0, int arg1) {
    }

    @Override
    public void onDLStop(String arg0) {

    }

    @Override
    public void onDLPrepare(String arg0) {

    }

    @Override
    public void onChatHistory(String arg0, List<ChatMsg> arg1, int arg2,
                              boolean arg3) {
    }

    @Override
    public void onQaHistory(String arg0, List<QAMsg> arg1, int arg2, boolean arg3) {

    }

    @Override
    public void onVodErr(int errId) {
    }

    /**
     * Enables ivControl only after startPlayback has created the player, matching the
     * setClickable(false) call in initData.
     */
    @Override
    public void onVodObject(String url) {
        vodUrl = url;
        startPlayback();
        ivControl.setClickable(true);
    }

    @Override
    public void onVodDetail(VodObject arg0) {

    }

    /**
     * The handler reads only the duration from this message (CODE_1). It uses it as both the seek
     * bar maximum and the total-time label; docInfos travels in msg.obj.
     */
    @Override
    public void onInit(int arg0, boolean arg1, int duration, List<DocInfo> docInfos) {
        Message msg = new Message();
        msg.what = MessageCodes.CODE_1;
        msg.obj = docInfos;
        Bundle bundle = new Bundle();
        bundle.putInt(DURATION_KEY, duration);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onPlayStop() {
        handler.sendMessage(handler.obtainMessage(MessageCodes.CODE_2, 0));
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPosition(int position) {
        // Each position becomes a CODE_3 message. Positions and the duration share a unit, since
        // both feed the same seek bar.
        handler.sendMessage(handler.obtainMessage(MessageCodes.CODE_3, position));
    }

    @Override
    public void onVideoSize(int arg0, int arg1, int arg2) {

        // Alternates videoMain on each call. The first call sets it true, the second false and so
        // on, because videoSizeToggle flips at the end of every call.
        if (videoSizeToggle) {
            videoMain = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            videoMain = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        videoSizeToggle = !videoSizeToggle;
    }

    @Override
    public void onPageSize(int arg0, int arg1, int arg2) {
    }

    @Override
    public void onSeek(int position) {
        // Seek confirmations update the bar and label the same way as position reports, through
        // CODE_6.
        handler.sendMessage(handler.obtainMessage(MessageCodes.CODE_6, position));
    }

    @Override
    public void onAudioLevel(int arg0) {
    }

    @Override
    public void onCaching(boolean caching) {
        Message msg = new Message();
        if (caching) {
            msg.what = MessageCodes.CODE_12;
        } else {
            msg.what = MessageCodes.CODE_13;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onVideoStart() {
    }

    /**
     * True when onConfigurationChanged lays out docView as the full-size view and the video is the
     * thumbnail. Both change() and onVideoSize flip it.
     */
    boolean videoMain = true;

    @Override
    public void onChat(List<ChatMsg> chatMsgs) {
        Message msg = new Message();
        msg.what = MessageCodes.CODE_11;
        msg.obj = chatMsgs;
        handler.sendMessage(msg);
        LogUtils.log("聊天记录{}", chatMsgs.toString());
    }

    @Override
    public void onError(int code) {
        LogUtils.log("errorcode{}", code);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once when the finger lifts, not on every progress change. Progress is in the same
        // units as the maximum set from the duration in CODE_1.
        if (player != null) {
            int to = seekBar.getProgress();
            player.seekTo(to);
        }
    }

    /**
     * Treats time as a number of seconds. For example, 3725 gives hour 1, then 125 remaining
     * seconds give min 2 and sec 5, so the result is "01:02:05". Hours above 99 print three
     * digits, because %02d only pads.
     */
    private String formatTime(int time) {
        int hour = time / 3600;
        int min = (time % 3600) / 60;
        int sec = time % 3600 % 60;

        String h = String.format("%02d", hour);
        String m = String.format("%02d", min);
        String s = String.format("%02d", sec);

        return h + ":" + m + ":" + s;
    }

    /**
     * Values for msg.what in handler. Only codes 1, 3 and 6 change any view; the rest reach cases
     * that do nothing.
     */
    interface MessageCodes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
    }

    /**
     * Created with the default constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch views.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCodes.CODE_1:
                    mAllTimeTextView.setText(formatTime(msg.getData().getInt(DURATION_KEY)));
                    mSeekBarPlayViedo.setMax(msg.getData().getInt(DURATION_KEY));
                    break;
                case MessageCodes.CODE_2:

                    break;
                case MessageCodes.CODE_3:
                    // msg.obj is the boxed int given to obtainMessage. CODE_6 below applies the
                    // same update for seeks.
                    mSeekBarPlayViedo.setProgress((Integer) msg.obj);
                    mNowTimeTextview.setText(formatTime((Integer) msg.obj));
                    break;
                case MessageCodes.CODE_4:
                    break;
                case MessageCodes.CODE_5:
                    break;
                case MessageCodes.CODE_6:
                    mSeekBarPlayViedo.setProgress((Integer) msg.obj);
                    mNowTimeTextview.setText(formatTime((Integer) msg.obj));
                    break;
                case MessageCodes.CODE_7:
                    break;
                case MessageCodes.CODE_8:
                case MessageCodes.CODE_9:
                    break;
                case MessageCodes.CODE_10:
                    break;
                case MessageCodes.CODE_11:
                    break;
                case MessageCodes.CODE_12:
                    break;
                case MessageCodes.CODE_13:
                    break;
                case MessageCodes.CODE_14:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back only rotates to portrait and consumes the event. Otherwise the
        // player is released and the activity finished, and the default handling still runs after
        // that.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullScreen) {
                exitFullScreen();
                return true;
            }
            finishPlayback();

        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void enterFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.log("set video");
        // Reads the orientation from the current resources. Portrait sets fullScreen to false
        // before layoutView runs, so layoutView clears the full-screen window flags, and the pager
        // is shown again.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen = false;

            if(videoMain){
                if (docView != null) {
                    layoutView(docView, MODE_VER_FULL);
                }
            }else{
                if (videoView != null) {
                    layoutView(videoView, MODE_VER_FULL);
                }
            }

            pager.setVisibility(View.VISIBLE);

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreen = true;
            LogUtils.log("hengping");
            pager.setVisibility(View.GONE);

            // The window flags are set before layoutView runs, which keeps them while fullScreen is true.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if(videoMain){
                if (docView != null) {
                    layoutView(docView, MODE_HOR_FULL);
                }
            }else{
                if (videoView != null) {
                    layoutView(videoView, MODE_HOR_FULL);
                }
            }
        }
    }

    /**
     * Every mode calls into player, so it must be non-null; change() returns early for that
     * reason.
     */
    protected void switchDisplayMode(int switchMode) {
        switch (switchMode) {
            case SWITCH_TO_FULL_DOC_MODE:
                // Full modes start from an empty container and new views. The thumbnail is added
                // last, so it sits above the full-size view in the same top-right corner.
                liveDetailDocRl.removeAllViews();
                docView = new GsDocViewForNew(this);
                videoView = new GSVideoView(this);
                if (fullScreen) {
                    layoutView(docView, MODE_HOR_FULL);
                } else {
                    layoutView(docView, MODE_VER_FULL);
                }
                layoutView(videoView, MODE_SMALL_VIEW);
                videoView.setZOrderOnTop(true);
                liveDetailDocRl.addView(docView);
                liveDetailDocRl.addView(videoView);
                // The player is given both new views so it renders into them rather than into the
                // discarded ones.
                player.setGSDocViewGx(docView);
                player.setGSVideoView(videoView);
                break;
            case SWITCH_TO_FULL_VIDEO_MODE:
                liveDetailDocRl.removeAllViews();
                docView = new GsDocViewForNew(this);
                videoView = new GSVideoView(this);
                docView.setTop(true);
                if (fullScreen) {
                    layoutView(videoView, MODE_HOR_FULL);
                } else {
                    layoutView(videoView, MODE_VER_FULL);
                }
                layoutView(docView, MODE_SMALL_VIEW);
                liveDetailDocRl.addView(videoView);
                liveDetailDocRl.addView(docView);
                player.setGSDocViewGx(docView);
                player.setGSVideoView(videoView);
                break;
            case SWITCH_TO_THUMB_DOC_MODE:
                // Thumb modes rebuild only the missing thumbnail and add it on top of what is
                // already shown. The full-size view and its player binding stay as they were.
                docView = new GsDocViewForNew(this);
                docView.setTop(true);
                layoutView(docView, MODE_SMALL_VIEW);
                liveDetailDocRl.addView(docView);
                player.setGSDocViewGx(docView);
                break;
            case SWITCH_TO_THUMB_VIDEO_MODE:
                videoView = new GSVideoView(this);
                layoutView(videoView, MODE_SMALL_VIEW);
                videoView.setZOrderOnTop(true);
                liveDetailDocRl.addView(videoView);
                player.setGSVideoView(videoView);
                break;
            default:
                break;
        }
        // docView and videoView are used here in every mode, so the thumb modes rely on both
        // having been created by an earlier full-mode switch.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        docView.setOnDocViewClickedListener(new GsDocViewForNew.onDocViewClickedListener() {
            @Override
            public void onDocViewclicked() {
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Layout modes for layoutView and switch modes for switchDisplayMode use overlapping numbers,
     * so a value only has meaning for the method it belongs to.
     */
    private static final int MODE_HOR_FULL = 3;
    private static final int MODE_VER_FULL = 1;
    private static final int MODE_SMALL_VIEW = 2;
    private static final int SWITCH_TO_FULL_DOC_MODE = 1;
    private static final int SWITCH_TO_THUMB_DOC_MODE = 3;
    private static final int SWITCH_TO_FULL_VIDEO_MODE = 2;
    private static final int SWITCH_TO_THUMB_VIDEO_MODE = 4;
    private boolean videoSizeToggle = false;
    private boolean switchPending = false;

    /**
     * Vertical full uses the screen width by the live_video_height dimen, horizontal full uses the
     * whole display, and small uses d_90 wide by d_67_5 tall. An unknown mode gives 0 by 0. Every
     * view is pinned to the parent's top-right corner.
     */
    public void layoutView(View view, int mod) {
        int width = 0;
        int height = 0;
        switch (mod) {
            case MODE_VER_FULL:// 竖屏模式
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
                break;

            case MODE_HOR_FULL:// 横屏模式
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
                break;
            case MODE_SMALL_VIEW:
                height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                width = getResources().getDimensionPixelSize(R.dimen.d_90);
                break;
            default:
                break;
        }

        // Outside full screen, each call clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS on the
        // window, whatever the mode.
        if (!fullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        view.setLayoutParams(lp);
    }

    protected void saveChatHistory(List<ChatMsg> list) {
        // Stores the history only while the saved value for this subject's chat key is negative
        // and the list is non-empty. Writing 1 afterward stops later calls from storing it again.
        if (PreferenceHelper.getInstance(this).getInt(subjectObjectId + "_chat") < 0 && list.size() > 0) {
            List<ChatHis> records = new ArrayList<>();
            for (ChatMsg chatMsg : list) {
                ChatHis chatHis = new ChatHis();
                chatHis.setContent(chatMsg.getContent());
                chatHis.setUsername(chatMsg.getSender());
                chatHis.setTime(chatMsg.getTimeStamp());
                chatHis.setLivesubjectid(subjectObjectId);
                records.add(chatHis);
            }
            recordDbController = RecordDBController.getInstance(this);
            recordDbController.newOrUpdateChatHis(records);
            PreferenceHelper.getInstance(this).putInt(subjectObjectId + "_chat", 1);
        }
    }

    /**
     * Pages come from the list passed in, which is the activity's own fragments list. getPageTitle
     * indexes a one-entry titles array, so the list must hold at most one page.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        String[] titles = {"聊天"};
        List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    private void setupTabs() {
        TabSetup.setup(tabs, this);
        // The listener keeps the strip's selected tab and its styles in step with the page the
        // user swipes to.
        tabs.setOnPageChangeListener(new TabPageChangeListener());
    }


    /**
     * Speeds 1, 2 and 3 map to normal, 1.25x and 1.5x. Other values, or a missing player, leave
     * the speed unchanged.
     */
    private void setPlaySpeed(int speed) {
        if (player == null) {
            return;
        }
        switch (speed) {
            case 1:
                player.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                break;
            case 2:
                player.setSpeed(PlaySpeed.SPEED_125, null);
                break;
            case 3:
                player.setSpeed(PlaySpeed.SPEED_150, null);
                break;
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            tabs.setSelectedPosition(position);
            tabs.updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }


    /**
     * Pauses playback and shows the play icon with playState set to 1, so the next tap on
     * ivControl resumes. The icon and state change even before a player exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
        ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
        playState = 1;
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    private void finishPlayback() {
        releasePlayer();
        finish();
    }

    /**
     * Stops the player, then releases it. Both steps are skipped while player is null, which lets
     * initData's catch and checkHavedCourse call it before playback has started.
     */
    public void releasePlayer() {

        stopPlayer();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Downloads the current vodUrl, which is set only once onVodObject has fired. startDownload
     * reports the result as a toast.
     */
    @OnClick(R.id.iv_download)
    public void iv_download(View view) {
        startDownload(vodUrl);
        downloader.getDownloadList();
    }


    /**
     * 开始下载
     */
    private void startDownload(String vodUrl) {
        // The return code picks the toast: 0 started, 1 already queued, 2 another task is running,
        // 3 storage error, 4 target missing, 5 empty argument and 6 empty address. Any other code
        // shows nothing.
        downloader.setAutoDownloadNext(true);
        int ret = downloader.download(vodUrl);
        switch (ret) {
            case 0:
                ToastUtils.show(this, "下载开始", Toast.LENGTH_SHORT);
                break;
            case 1:
                ToastUtils.show(this, "录制件已在下载队列中", Toast.LENGTH_SHORT);
                break;
            case 2:
                ToastUtils.show(this, "当前已有下载任务 。目前的机制是单任务下载", Toast.LENGTH_SHORT);
                break;
            case 3:
                ToastUtils.show(this, "SD卡异常", Toast.LENGTH_SHORT);
                break;
            case 4:
                ToastUtils.show(this, "目标不存在", Toast.LENGTH_SHORT);
                break;
            case 5:
                ToastUtils.show(this, "传入参数为空", Toast.LENGTH_SHORT);
                break;
            case 6:
                ToastUtils.show(this, "下载地址为空", Toast.LENGTH_SHORT);
                break;
        }
    }


}
