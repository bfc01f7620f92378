/*
 * Plays a recorded course session in one container holding a document view and a video view, with
 * play/pause, a seek bar, fullscreen, favorite, download and score controls. initData reads the
 * course from the "kecheng" extra. If a play URL is stored under the live id, initData plays it at
 * once; otherwise it asks VodSite for the session, and onVodObject starts playback. Player
 * callbacks post handler messages: 1 for init, 2 for stop, 3 for position and 6 for seek. The
 * handler updates the seek bar and time labels from them. setDocAndVideoLayout rebuilds and hands
 * the two views to the player for each mode, applyLayoutParams sizes them, and
 * onConfigurationChanged resizes the large one on rotation.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.utils.AppUsageUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.domain.ShicaoCourseInfo;
import com.draremex.android.accountlife.domain.ShicaoPingfen;
import com.draremex.android.accountlife.domain.Shicaokecheng;
import com.draremex.android.accountlife.ui.live.fragment.LiveDocsFragment;
import com.draremex.android.accountlife.view.GsDocViewClickListener;
import com.draremex.android.accountlife.view.GsDocViewForNew;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShicaoVodAutoActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, VodDownLoader.OnDownloadListener,
        VODPlayer.OnVodPlayListener, VodSite.OnVodListener
{

    /**
     * Bundle key that carries the duration from onInit to handler case 1.
     */
    private static final String DURATION_KEY = "DURATION";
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
    @Bind(R.id.ll_min)
    LinearLayout ll_min;
    @Bind(R.id.tv_shoucang)
    TextView tvShoucang;
    @Bind(R.id.tv_share)
    TextView tvShare;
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
     * Pages for the pager. setupPager adds one LiveDocsFragment and passes this same list to
     * FragmentListAdapter. TitledPagerAdapter.getItem also reads this list.
     */
    List<Fragment> fragments = new ArrayList<>();
    private String docId;
    private String docUrl;
    private GsDocViewForNew docView;
    private GSVideoView videoView;
    private DisplayMetrics displayMetrics;
    VodDownLoader downloader;
    Context context;
    String liveId;
    private String playbackPassword;
    /**
     * Each timer is replaced on restart. The start methods cancel the previous instance first, so
     * at most one of each runs.
     */
    private CountDownTimer controlTimer;
    private CountDownTimer titleTimer;

    /**
     * Set only in onConfigurationChanged, from the orientation actually applied. Right after
     * setLandscape or setPortrait it still holds the old value until the rotation arrives.
     */
    private boolean isFullscreen;
    private String courseCode;
    /**
     * 0 means playing and 1 means paused or stopped. startorpause flips the value, and handler
     * case 2 sets 1 so the next tap calls resume.
     */
    int playState = 0;
    ShicaoCourseInfo course;
    private static final int DEFAULT_VALUE = 0;
    boolean flag = false;

    /**
     * setDocAndVideoLayout handles only MODE_1 to MODE_4. Any other value skips view creation but
     * still runs the listener setup after the switch.
     */
    interface PlaybackModes
    {
        int MODE_1 = 1;
        int MODE_2 = 2;
        int MODE_3 = 3;
        int MODE_4 = 4;
        int MODE_5 = 5;
        int MODE_6 = 6;
        int MODE_7 = 7;
        int MODE_8 = 8;
        int MODE_9 = 9;
        int MODE_10 = 10;
        int MODE_11 = 11;
        int MODE_12 = 12;
        int MODE_13 = 13;
        int MODE_14 = 14;
    }
    private String liveSubjectObjectId;
    private VodSite vodSite;
    private VODPlayer player;
    /**
     * Flips on every onVideoSize call, which alternates between MODE_1 and MODE_2, starting with
     * MODE_1.
     */
    private boolean videoToggle = false;
    private boolean docReady = false;
    /**
     * True while the document is the large view and the video the small one (MODE_1). False in
     * MODE_2. close, liveshow and onConfigurationChanged pick which view to remove, re-add or
     * resize from it.
     */
    boolean isVideoMain = true;
    /**
     * Stays -1 until ScoreQueryTask has counted the course's scores.
     */
    int courseScoreCount = -1;
    int userScoreCount = 0;
    RecordDBController dbController;

    int counter = 0;
    String playUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set here, before the bound views are used by initView and initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shicao_vod_auto);
        // 保持屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView()
    {
        super.initView();
        setupViews();
    }

    /**
     * The liveshow button is hidden first, but setDocAndVideoLayout makes it visible again at its
     * end. Both branches rebuild both views. The flag flipped afterwards makes the next tap take
     * the other branch.
     */
    @OnClick(R.id.change)
    protected void change()
    {
        liveshow.setVisibility(View.GONE);
        if (isVideoMain)
        {
            // 当前doc为大图， 点击切换为视频大图
            if (docReady || videoToggle) {
                setDocAndVideoLayout(PlaybackModes.MODE_2);
            }
            MobclickAgent.onEvent(getActivityContext(), "click202");
            setDocAndVideoLayout(PlaybackModes.MODE_2);
        } else
        {
            MobclickAgent.onEvent(getActivityContext(), "click201");
            setDocAndVideoLayout(PlaybackModes.MODE_1);
        }
        // 切换大小图会话状态
        isVideoMain = !isVideoMain;
    }


    /**
     * Removes whichever view is currently small: the document in MODE_2, the video in MODE_1. The
     * docView and videoView fields keep pointing at the removed view, and liveshow adds a fresh
     * one instead of reusing it.
     */
    @OnClick(R.id.min)
    protected void close()
    {
        if (!isVideoMain)
        {
            MobclickAgent.onEvent(getActivityContext(), "click203");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放关闭小文档");
            if (docView != null)
                liveDetailDocRl.removeView(docView);
        }
        else
        {
            MobclickAgent.onEvent(getActivityContext(), "click204");
            if (videoView != null)
                liveDetailDocRl.removeView(videoView);
        }
        ll_min.setVisibility(View.GONE);
    }

    /**
     * The score screen receives the course's object id under the key "livesubjectObjectid".
     * onResume re-queries scores when this activity returns to the foreground.
     */
    @OnClick(R.id.score)
    protected void setScore()
    {
        MobclickAgent.onEvent(getActivityContext(), "click200");
        com.h.a.b.a_2.c().b(getActivityContext(), "回放评分");
        Intent intent = new Intent(getActivityContext(), ShicaoScoreActivity.class);
        intent.putExtra("livesubjectObjectid", liveSubjectObjectId);
        startActivity(intent);
    }


    @OnClick(R.id.look_score)
    protected void LookScore()
    {
        MobclickAgent.onEvent(getActivityContext(), "click206");
        com.h.a.b.a_2.c().b(getActivityContext(), "回放查看评分");
        Intent intent = new Intent(getActivityContext(), LookShicaoScoreActivity.class);
        intent.putExtra("livesubjectObjectid", liveSubjectObjectId);
        openIntent(intent);
    }

    /**
     * Only records a usage event; nothing is shared here.
     */
    @OnClick(R.id.tv_share)
    protected void Share()
    {
        AppUsageUtils.recordEvent(context, "口袋会计", "");
    }


    /**
     * The intent must carry a ShicaoCourseInfo under "kecheng", because its getters are called at
     * once. Every id used later (liveId, password, doc id and url, course code) is copied from it
     * here.
     */
    @Override
    protected void initData()
    {
        super.initData();
        context = this;
        Intent intent = getIntent();
        // This activity is passed as the download listener, so the onDL callbacks below receive
        // download events.
        downloader = VodDownLoader.instance(this, this, null);
        course = (ShicaoCourseInfo) intent.getSerializableExtra("kecheng");
        liveSubjectObjectId = course.getObjectid();
        courseCode = course.getBianhao();
        liveId = course.getHuifangid();
        playbackPassword = course.getHuifangpass();
        docId = course.getDocid();
        docUrl = course.getDocurl();

        // The pager is set up before playback can start, so its document fragment exists
        // regardless of which branch runs.
        setupPager();
        // Play/pause starts disabled. It is enabled once a play URL is known.
        ivControl.setClickable(false);
        // A non-null string stored under the live id is used directly as the play URL. The label
        // reads as downloaded, the download icon is hidden and the VodSite lookup is skipped.
        if (PreferenceHelper.getInstance(this).getString(liveId) != null)
        {
            playUrl = PreferenceHelper.getInstance(this).getString(liveId);
            tv_download.setText("已下载");
            startPlayback();
            ivControl.setClickable(true);
            //视频已经下载， 不需要显示下载按钮
            ivDownload.setVisibility(View.GONE);
        } else
        {
            // Streaming path. Playback waits for onVodObject, so the play/pause control stays
            // unclickable until then.
            initVodSite();
            ivDownload.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    startDownload(liveId);
                }
            });
        }
        // 根据课程code查找数据库是否保存
        updateFavoriteState(courseCode);
    }

    /**
     * A count above zero for this course code marks the course as a favorite. For example, a count
     * of 1 gives the favorite icon and text, and 0 gives the plain ones.
     */
    private void updateFavoriteState(String courseCode) {
        dbController = RecordDBController.getInstance(this);
        long count = dbController.countShicaokechengBy(courseCode);
        if ((int) count > 0) {
            setFavoriteState(true);
        } else {
            setFavoriteState(false);
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds. This sets them to the
     * drawable's minimum size and returns the same instance, so it can be used inline.
     */
    public Drawable withBounds(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
    /**
     * The current state is read back from the label text. The plain label "收藏" means not yet
     * saved, so the course is stored; any other text deletes it by course code. setFavoriteState
     * must keep the label in step, or the next tap takes the wrong branch.
     */
    @OnClick(R.id.tv_shoucang)
    protected void shoucang()
    {
        dbController = RecordDBController.getInstance(this);
        if(tvShoucang.getText().toString().equals("收藏")){
            dbController.newOrUpdateShicaokecheng(course);
            setFavoriteState(true);
        }else{
            dbController.deleteShicaokecheng(courseCode);
            setFavoriteState(false);
        }
    }

    /**
     * Sets the icon and text together. shoucang relies on the text, and updateFavoriteState and
     * shoucang both route through here.
     */
    protected void setFavoriteState(boolean favorite)
    {
        if (favorite)
        {
            tvShoucang.setCompoundDrawables(withBounds(getResources().getDrawable(R.drawable.shicao_shoucang_yes)), null, null,
                    null);
            tvShoucang.setText("已收藏");
        } else
        {
            tvShoucang.setCompoundDrawables(withBounds(getResources().getDrawable(R.drawable.shicao_shoucang_no)), null, null,
                    null);
            tvShoucang.setText("收藏");
        }
    }

    /**
     * Treats the input as a count of seconds. Example: 3725 gives 1 hour, 125 % 60 = 5 seconds and
     * 125 / 60 = 2 minutes, so "01:02:05". Hours are not capped, so 360000 gives "100:00:00".
     */
    private String formatTime(int time) {
        int hour = time / 3600;
        int minute = (time % 3600) / 60;
        int second = (time % 3600) % 60;
        return String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
    }

    @OnClick(R.id.iv_control)
    public void startorpause()
    {
        // Playing goes to paused, showing the play icon, and paused goes to playing, showing the
        // pause icon. Any other playState leaves everything unchanged. A player must exist, which
        // is why ivControl stays unclickable until startPlayback has run.
        if (playState == 0)
        {
            player.pause();
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            playState = 1;
        }
        else if (playState == 1)
        {
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));
            player.resume();
            playState = 0;
        }
    }

    public void startDownload(String vodId)
    {
        MobclickAgent.onEvent(getActivityContext(), "click199");
        com.h.a.b.a_2.c().b(getActivityContext(), "回放下载");
        // A stored value above DEFAULT_VALUE under "download_" plus the id means the session was
        // already queued, so nothing is requested again.
        int dlStatus = PreferenceHelper.getInstance(getActivityContext()).getInt("download_"+ vodId);
        if(dlStatus > DEFAULT_VALUE){
            Toast.makeText(getApplicationContext(), "已经加入下载", Toast.LENGTH_SHORT).show();
        }else {
            // A return of 0 counts as accepted: the flag is stored as 1 and the icon is disabled.
            // Any other return only shows an error toast and stores nothing, so a later tap can
            // retry.
            if (downloader.download(vodId) == 0)
            {
                Toast.makeText(getApplicationContext(), "加入下载", Toast.LENGTH_SHORT).show();
                ivDownload.setClickable(false);
                PreferenceHelper.getInstance(getActivityContext()).putInt("download_"+vodId, 1);
            } else
            {
                Toast.makeText(getApplicationContext(), "下载出错，稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 返回按钮
     * 如果全屏则恢复竖屏，否则释放播放器并退出
     */
    @OnClick(R.id.iv_back)
    protected void back()
    {
        // In fullscreen the first press only requests portrait. Otherwise the player is stopped
        // and released before the activity finishes.
        if (isFullscreen)
            setPortrait();
        else
        {
            releasePlayer();
            finish();
        }
    }

    @OnClick(R.id.liveshow)
    protected void liveshow()
    {

        // Re-adds the small view that close removed: a small video when the document is large, a
        // small document when the video is large.
        if (isVideoMain) setDocAndVideoLayout(PlaybackModes.MODE_4);
        else setDocAndVideoLayout(PlaybackModes.MODE_3);

    }

    protected void startPlayback()
    {
        // A new VODPlayer is created on each call. It must be assigned before the MODE_1 layout
        // runs, because that layout hands the new views to player.
        player = new VODPlayer();
        player.play(playUrl, this, "");
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        // The layout is posted to the UI thread because this method is also reached from the
        // onVodObject callback.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                setDocAndVideoLayout(PlaybackModes.MODE_1);
            }
        });
    }

    /**
     * 全屏按钮点击事件
     */
    @OnClick(R.id.full_iv)
    public void onClickForFull()
    {
        // Entering fullscreen only requests landscape. isFullscreen changes later in
        // onConfigurationChanged, and the analytics events fire only when entering.
        if (isFullscreen)
            setPortrait();
        else
        {
            setLandscape();
            MobclickAgent.onEvent(getActivityContext(), "click196");
            com.h.a.b.a_2.c().b(getActivityContext(), "回放全屏");
        }
    }

    /**
     * 视频控制bar自动隐藏计时器启动
     */
    public void startControlTimer()
    {
        // Runs for 3 seconds with 1-second ticks. Both handlers are empty, so restarting it has no
        // visible effect beyond replacing the timer.
        if (controlTimer != null)
        {
            controlTimer.cancel();
        }
        controlTimer = new CountDownTimer(3000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
            }
        }.start();
    }

    /**
     * 标题栏自动隐藏计时器启动
     */
    public void startTitleTimer()
    {
        // Started when a tap shows the footer in fullscreen. Its handlers are empty, so it hides
        // nothing when it finishes.
        if (titleTimer != null)
        {
            titleTimer.cancel();
        }
        titleTimer = new CountDownTimer(3000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
            }
        }.start();
    }

    protected void initVodSite()
    {
        // The live id, playback password and user's nickname identify the session. The result
        // comes back through onVodObject on the listener set below.
        InitParam param = new InitParam();
        param.setDomain("vodsite.example");
        param.setLiveId(liveId);
        param.setVodPwd(playbackPassword);
        param.setNickName(getCurrentUser().getNickname());
        param.setServiceType(ServiceType.ST_CASTLINE);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getVodObject(param);
    }


    /**
     * 初始化pager
     */
    protected void setupPager()
    {
        // The pager holds exactly one page, the document fragment for this course's doc id and
        // url.
        LiveDocsFragment tempFragment = new LiveDocsFragment();
        tempFragment.setPdf(docId, docUrl);
        fragments.add(tempFragment);
        pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        pager.setCurrentItem(0);
    }

    /**
     * Page count follows the titles array, but the pages come from the outer fragments list. The
     * two must be the same length for getItem to succeed.
     */
    class TitledPagerAdapter extends FragmentPagerAdapter
    {

        String[] titles = {"项目一", "项目二", "项目三"};

        public TitledPagerAdapter(FragmentManager fm, String[] titles)
        {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles[position];
        }

    }

    /**
     * Holds the list passed in and reads its current size and entries, so later changes to that
     * list show up after notifyDataSetChanged.
     */
    class FragmentListAdapter extends FragmentStatePagerAdapter
    {
        List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
            LogUtils.log("destroy fragment position is {}", position);
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate each
            // page instead of keeping existing fragments.
            return POSITION_NONE;
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }
    }


    // VOD event listener
    @Override
    public void onVodErr(int reason)
    {
    }

    @Override
    public void onVodObject(String sPlayUrl)
    {
        // The URL must be stored before startPlayback, which reads playUrl. The play/pause control
        // and the download text become active only once a URL exists.
        playUrl = sPlayUrl;
        startPlayback();
        ivControl.setClickable(true);
        tv_download.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startDownload(liveId);
            }
        });
    }

    @Override
    public void onVodDetail(VodObject vodObject)
    {
        // 视频信息
    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b)
    {
        // 历史聊天信息
    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b)
    {
        // 历史问答信息
    }

    // Vod play call back
    @Override
    public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfoList)
    {
        // The duration goes in the bundle under DURATION_KEY, and the document list goes in obj.
        // Handler case 1 reads only the duration.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = docInfoList;
        Bundle bundle = new Bundle();
        bundle.putInt(DURATION_KEY, duration);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onPlayStop()
    {
        // Message 2 resets the seek bar, labels and play state in the handler.
        handler.sendMessage(handler.obtainMessage(2, 0));
    }

    @Override
    public void onPlayPause()
    {
    }

    @Override
    public void onPlayResume()
    {
    }

    @Override
    public void onPosition(int position)
    {
        // The position is boxed to an Integer in obj; handler case 3 unboxes it.
        handler.sendMessage(handler.obtainMessage(3, position));
    }

    @Override
    public void onVideoSize(int w, int h, int videoType)
    {
        // Alternates layouts per call. The first call, with the toggle false, shows MODE_1 and
        // sets isVideoMain true. The second shows MODE_2 and sets it false, and so on.
        if (videoToggle)
        {
            isVideoMain = false;
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    setDocAndVideoLayout(PlaybackModes.MODE_2);
                }
            });
        } else
        {
            isVideoMain = true;
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    setDocAndVideoLayout(PlaybackModes.MODE_1);
                }
            });
        }
        videoToggle = !videoToggle;
    }

    @Override
    public void onPageSize(int page, int width, int height)
    {
    }

    @Override
    public void onSeek(int position)
    {
        // Handled as message 6, which moves the seek bar and time label only while a player
        // exists.
        handler.sendMessage(handler.obtainMessage(6, position));
    }

    @Override
    public void onAudioLevel(int i)
    {
        //播放音量
    }

    @Override
    public void onCaching(boolean isCaching)
    {
        // Messages 12 and 13 have no case in the handler and fall to default, so caching changes
        // nothing on screen.
        Message message = new Message();
        if (isCaching)
            message.what = 12;
        else
            message.what = 13;
        handler.sendMessage(message);
    }

    @Override
    public void onVideoStart()
    {
        //视频开始
    }

    @Override
    public void onChat(List<ChatMsg> list)
    {
        //聊天信息
    }

    @Override
    public void onError(int i)
    {
        //播放错误
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b)
    {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Seeks only when the finger is released, not on every progress change. The progress is in
        // seek-bar units, whose maximum is the duration set by handler case 1.
        if (player != null)
        {
            //拖动直接到固定点
            final int progress = seekBar.getProgress();
            player.seekTo(progress);
        }

    }


    @Override
    public void onDLFinish(String vodId, String filePath)
    {
    }

    @Override
    public void onDLPrepare(String vodId)
    {

    }

    @Override
    public void onDLPosition(String vodId, int position)
    {
    }

    @Override
    public void onDLStart(String vodId)
    {
    }

    @Override
    public void onDLStop(String vodId)
    {

    }

    @Override
    public void onDLError(String vodId, int err)
    {
    }


    private void stopPlayer()
    {
        if (player != null)
        {
            player.stop();
        }
    }

    private void releasePlayer()
    {
        // The player is stopped before it is released. The field is left pointing at the released
        // player.
        stopPlayer();
        if (player != null)
        {
            player.release();
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity.
     * handleMessage therefore runs on that thread, and it is the only place the player callbacks
     * touch the views.
     */
    protected Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    Bundle bundle = msg.getData();
                    // The seek bar's maximum equals the duration, so positions from cases 3 and 6
                    // map onto it directly.
                    int duration = bundle.getInt(DURATION_KEY);

                    mSeekBarPlayViedo.setMax(duration);
                    mAllTimeTextView.setText(formatTime(duration));
                    break;

                case 2:
                    mSeekBarPlayViedo.setProgress(0);
                    mNowTimeTextview.setText("00:00:00");
                    mAllTimeTextView.setText("00:00:00");
                    // Marking the state as paused means the next play/pause tap calls resume
                    // rather than pause.
                    playState = 1;
                    ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
                    break;

                case 3:

                    // obj is the Integer boxed by obtainMessage(3, position) in onPosition.
                    int playTime = (int) msg.obj;
                    mNowTimeTextview.setText(formatTime(playTime));
                    mSeekBarPlayViedo.setProgress(playTime);
                    break;

                case 6:
                    int pos = (Integer) msg.obj;
                    if (player != null)
                    {
                        mNowTimeTextview.setText(formatTime(pos));
                        mSeekBarPlayViedo.setProgress(pos);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back in fullscreen requests portrait and consumes the key. Otherwise the player is
        // released and super handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (isFullscreen)
            {
                setPortrait();
                return true;
            } else releasePlayer();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 竖屏
     */
    private void setPortrait()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 横屏
     */
    private void setLandscape()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Only the large view is resized: the document when isVideoMain is true, the video
        // otherwise. The small view keeps its size. isFullscreen is set before applyLayoutParams,
        // which clears the fullscreen window flags whenever isFullscreen is false.
        super.onConfigurationChanged(newConfig);
        LogUtils.log("set video");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            isFullscreen = false;
            // 修改video和doc view
            if (isVideoMain)
            {
                if (docView != null)
                {
                    applyLayoutParams(docView, 1);
                }
            } else
            {
                if (videoView != null)
                {
                    applyLayoutParams(videoView, 1);
                }
            }
            pager.setVisibility(View.VISIBLE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            isFullscreen = true;
            LogUtils.log("hengping");
            pager.setVisibility(View.GONE);
            // In landscape the pager is hidden, the window is made fullscreen, and the large view
            // fills the display through mode 3.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // 修改video和doc view
            if (isVideoMain)
            {
                if (docView != null)
                {
                    applyLayoutParams(docView, 3);
                }
            } else
            {
                if (videoView != null)
                {
                    applyLayoutParams(videoView, 3);
                }
            }

        }
    }

    /**
     * doc和视频切换
     */
    protected void setDocAndVideoLayout(final int mode)
    {
        // MODE_1 and MODE_2 clear the container and create both views. MODE_3 and MODE_4 add just
        // one small view on top of what is already there. Afterwards docView and videoView must
        // both be non-null, because listeners are set on them. player must already exist.
        switch (mode)
        {
            case PlaybackModes.MODE_1:
            {
                liveDetailDocRl.removeAllViews();
                GsDocViewForNew newDoc = new GsDocViewForNew(this);
                GSVideoView newVideoView = new GSVideoView(this);
                // The large document fills the display in fullscreen and uses the default video
                // height otherwise.
                if (isFullscreen) applyLayoutParams(newDoc, 3);
                else applyLayoutParams(newDoc, 1);
                applyLayoutParams(newVideoView, 2);
                newVideoView.setZOrderOnTop(true);
                // Views added later are drawn above earlier ones. Adding the small video second
                // keeps it over the large document.
                liveDetailDocRl.addView(newDoc);
                liveDetailDocRl.addView(newVideoView);
                player.setGSDocViewGx(newDoc);
                player.setGSVideoView(newVideoView);
                docView = newDoc;
                videoView = newVideoView;
            }
            break;
            case PlaybackModes.MODE_2:
            {
                liveDetailDocRl.removeAllViews();
                GsDocViewForNew newDoc = new GsDocViewForNew(this);
                GSVideoView newVideoView = new GSVideoView(this);
                newDoc.setTop(true);
                if (isFullscreen) applyLayoutParams(newVideoView, 3);
                else applyLayoutParams(newVideoView, 1);
                applyLayoutParams(newDoc, 2);
                // Here the order is reversed from MODE_1: the large video goes in first and the
                // small document on top.
                liveDetailDocRl.addView(newVideoView);
                liveDetailDocRl.addView(newDoc);
                player.setGSDocViewGx(newDoc);
                player.setGSVideoView(newVideoView);
                docView = newDoc;
                videoView = newVideoView;
            }
            break;
            case PlaybackModes.MODE_3:
            {
                // 添加小文档
                GsDocViewForNew newDoc = new GsDocViewForNew(this);
                newDoc.setTop(true);
                applyLayoutParams(newDoc, 2);
                liveDetailDocRl.addView(newDoc);
                player.setGSDocViewGx(newDoc);
                docView = newDoc;
            }
            break;
            case PlaybackModes.MODE_4:
            {
                // 添加小视频
                GSVideoView newVideoView = new GSVideoView(this);
                applyLayoutParams(newVideoView, 2);
                newVideoView.setZOrderOnTop(true);
                liveDetailDocRl.addView(newVideoView);
                player.setGSVideoView(newVideoView);
                videoView = newVideoView;
            }
            break;
            default:
                break;
        }
        // Runs for every mode, so each layout change shows the liveshow button again.
        liveshow.setVisibility(View.VISIBLE);
        // 设置文档为满屏
        docView.showFillView();
        // 设置文档监听，动态控制上下文栏
        docView.setOnDocViewClickedListener(new GsDocViewClickListener()
        {
            @Override
            public void onDocClicked()
            {
                // 全屏时点击文档切换底栏和按钮的显示
                if (isFullscreen)
                {
                    if (View.VISIBLE == rl_footer.getVisibility())
                    {
                        rl_footer.setVisibility(View.GONE);
                        ll_min.setVisibility(View.GONE);
                        liveshow.setVisibility(View.GONE);
                    } else
                    {
                        rl_footer.setVisibility(View.VISIBLE);
                        ll_min.setVisibility(View.VISIBLE);
                        liveshow.setVisibility(View.VISIBLE);
                        startTitleTimer();
                    }
                }
            }
        });
        videoView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isFullscreen)
                {
                    if (View.VISIBLE == rl_footer.getVisibility())
                    {
                        rl_footer.setVisibility(View.GONE);
                        ll_min.setVisibility(View.GONE);
                        liveshow.setVisibility(View.GONE);
                    } else
                    {
                        rl_footer.setVisibility(View.VISIBLE);
                        ll_min.setVisibility(View.VISIBLE);
                        liveshow.setVisibility(View.VISIBLE);
                        startTitleTimer();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A new query runs on every resume, so coming back from the score screen updates which
        // score button is shown.
        new ScoreQueryTask().execute();
    }

    class ScoreQueryTask extends AsyncTask<Integer, Void, Integer>
    {
        /**
         * The first count covers every score for this course. The user constraint is then added to
         * the same query, so the second count covers only this user's scores for the course. If an
         * AVException is thrown, the counts keep their earlier values.
         */
        @Override
        protected Integer doInBackground(Integer... params)
        {
            try
            {
                AVQuery<ShicaoPingfen> query1 = LiveSubjectPingfen.getQuery(ShicaoPingfen.class);
                query1.include("shicaokecheng");
                query1.whereEqualTo("shicaokecheng", Shicaokecheng.createWithoutData(Shicaokecheng.class, liveSubjectObjectId));
                courseScoreCount = query1.count();

                query1.whereEqualTo("user", getCurrentUser());
                userScoreCount = query1.count();
            } catch (AVException e)
            {
                e.printStackTrace();
            }
            return courseScoreCount;
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            super.onPostExecute(result);
            // A user who has already scored sees only the button for viewing scores. Otherwise the
            // scoring button is shown, and lookScore keeps whatever visibility it already had.
            if (userScoreCount > 0)
            {
                score.setVisibility(View.GONE);
                lookScore.setVisibility(View.VISIBLE);
                lookScore.setText("查看评分");
            } else
            {
                score.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sizes are in pixels, and every view is anchored top-right. Mode 1 is screen width by
     * live_video_height, mode 2 is the fixed small window, and mode 3 is the whole display. Any
     * other mode gives 0 by 0. Every call made while not fullscreen also clears FLAG_FULLSCREEN and
     * FLAG_LAYOUT_NO_LIMITS on the window.
     */
    public void applyLayoutParams(View view, int mode)
    {
        int width = 0;
        int height = 0;
        switch (mode)
        {
            case 1:
            {
                // 屏幕宽度，默认视频高度
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
            }
            break;
            case 2:
            {
                // 小窗
                height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                width = getResources().getDimensionPixelSize(R.dimen.d_90);
            }
            break;
            case 3:
            {
                // 满屏
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
            }
            break;
            default:
                break;
        }
        if (!isFullscreen)
        {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // New params are created on each call, so rules or sizes set on the view earlier are
        // replaced rather than merged.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        view.setLayoutParams(lp);
    }
}
