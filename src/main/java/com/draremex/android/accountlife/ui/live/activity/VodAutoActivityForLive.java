/*
 * Runs a playback screen whose session is picked from a cloud schedule table by the current date,
 * time and the "type" intent extra. The query result reaches LiveInfoCallback, and initVodSite
 * asks the VodSite for a vod object; onVodObject then starts a VODPlayer. Player callbacks are
 * turned into Message objects tagged with ActionCode values and passed to LiveHandler.
 * switchLayout rebuilds the document and video views inside liveDetailDocRl and hands them to the
 * player, while isDocMain and isVideoLarge track which view is shown large. Tabs hold a chat page
 * and a course page, and a side panel can show an ad or a buy fragment.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.gensee.media.VODPlayer;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.GongnengForyx;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.Liveforyx;
import com.draremex.android.accountlife.domain.VodChat;
import com.draremex.android.accountlife.ui.TabSetup;
import com.draremex.android.accountlife.ui.common.WebActivity;
import com.draremex.android.accountlife.ui.live.fragment.LiveBuyFragmentFor24Live;
import com.draremex.android.accountlife.ui.live.fragment.LiveChatFragmentFor24Live;
import com.draremex.android.accountlife.ui.live.fragment.LiveKechengFragmentFor24Live;
import com.draremex.android.accountlife.ui.live.fragment.LivePictureAdFor24Live;
import com.draremex.android.accountlife.view.GsDocViewForNew;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;
import com.draremex.android.accountlife.view.dialog.DialogForInfoCollection;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播页面
 */
public class VodAutoActivityForLive extends BaseActivity implements VODPlayer.OnVodPlayListener, VodSite.OnVodListener {
    @Bind(R.id.pager)
    ViewPager pager;


    @Bind(R.id.root)
    RelativeLayout root;

    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;

    @Bind(R.id.ll_min)
    LinearLayout ll_min;

    @Bind(R.id.liveshow)
    ImageView liveshow;

    @Bind(R.id.tabs)
    PagerSlidingTabStripForNew tabs;

    @Bind(R.id.ll_yc)
    LinearLayout llYc;

    @Bind(R.id.ll_no_live)
    LinearLayout ll_no_live;

    @Bind(R.id.ll_no_live_title)
    LinearLayout llNoLiveTitle;

    @Bind(R.id.ll_no_live_content)
    LinearLayout llNoLiveContent;

    /**
     * Filled by initFragments and shared with LivePagerAdapter, whose titles array has one entry
     * for each of the two fragments added there.
     */
    List<Fragment> fragments  = new ArrayList<Fragment>();

    boolean isLoaded = false;

    /**
     * Created with the activity so initFragments can configure it before it is added to the pager.
     */
    LiveChatFragmentFor24Live chatFragment = new LiveChatFragmentFor24Live();

    String chatName = "";

    String subjectId;

    String vodPassword;

    String liveId;

    /**
     * Bundle key under which onInit sends the duration to the handler.
     */
    private static final String DURATION_KEY = "DURATION";

    /**
     * Flipped on each onVideoSize call, so successive size reports alternate between video-large
     * and document-large layouts.
     */
    private boolean isVideoLarge = false;

    private boolean isSwapped = false;

    /**
     * 大屏默认是文档还是视频
     */
    boolean isDocMain = true;

    private GsDocViewForNew docView;
    private GSVideoView videoView;

    boolean isPaused = false;

    LiveBuyFragmentFor24Live buyFragment;

    private CountDownTimer hideTimer;

    /**
     * Read by switchLayout: when true, the large view gets the full display size (type 3) rather
     * than the default height (type 1).
     */
    private boolean isDocOnTop;

    private LiveCourse liveCourse;

    private static final int AD_TAB = 0;

    /**
     * Every player callback posts here rather than touching views directly; onDestroy clears its
     * pending messages.
     */
    protected Handler handler = new LiveHandler(this);
    private LivePictureAdFor24Live adFragment;

    Dialog dialog;

    RecordDBController dbController;

    /**
     * Message.what codes for handler: CODE_1 init, CODE_2 stop, CODE_3 position, CODE_6 seek,
     * CODE_12 and CODE_13 caching start and end.
     */
    interface ActionCode {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_auto_for_live);
        ButterKnife.bind(this);

        ChatResource.initChatResource(this);

        context =this;

        //不锁屏
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }



    @Override
    protected void initView() {
        super.initView();

        initTabs();

        ChatResource.initChatResource(this);
    }

    @Override
    protected void initParams() {
        super.initParams();

        // Set before the schedule query starts, so it is in place before any VodSite is created.
        GenseeConfig.isNeedChatMsg = true;


        String type = getIntent().getStringExtra("type");

        loadLiveInfo(type);

    }

    /** The table holding the channel's schedule; each career's channel reads its own. */
    protected String getLiveTable() {
        return "Liveforyx";
    }

    /**
     * Finds the first schedule row for today whose time window contains the current time and whose
     * type matches; LiveInfoCallback gets the row or the failure.
     */
    private void loadLiveInfo(final  String type){

        AVQuery<Liveforyx> avQuery = new AVQuery<Liveforyx>(getLiveTable(), Liveforyx.class);

        Date date = new Date();

        String dateStr = DateUtils.formatDate(date);
        String dateTimeStr = DateUtils.formatDateTime(date);

        // 取出时分
        String timeStr =  dateTimeStr.substring(dateTimeStr.length()-8, dateTimeStr.length()-3);
        Log.d("time123", timeStr);


        avQuery.whereEqualTo("date", dateStr);

        // start_time and end_time are compared as strings, which matches time order only when both
        // sides are zero-padded "HH:mm" values.
        avQuery.whereLessThanOrEqualTo("start_time",timeStr);
        avQuery.whereGreaterThanOrEqualTo("end_time", timeStr);
        avQuery.whereEqualTo("type", type);

        // The linked gnA, gnB and livecourse objects are fetched with the row, so openGnA, openGnB
        // and the buy fragment can read them without another query.
        avQuery.include("gnA");
        avQuery.include("gnB");
        avQuery.include("livecourse");

        avQuery.getFirstInBackground(new LiveInfoCallback(this, type));

    }

    Liveforyx liveInfo;

    /**
     * Hides the loading dialog if it is up, shows the no-live panel and hides the pager and tabs.
     */
    final void showNoLive() {

        if(dialog!=null && dialog.isShowing()){
            dialog.hide();
        }

        ll_no_live.setVisibility(View.VISIBLE);
        llNoLiveContent.setVisibility(View.VISIBLE);
        llNoLiveTitle.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
        tabs.setVisibility(View.GONE);
    }


    private CountDownTimer delayTimer;

    /**
     * Each call makes a new VODPlayer for vodUrl with this activity as listener; the old one must
     * already be released, as switchVideo does.
     */
    protected void playVod() {

        player = new VODPlayer();

        player.play(vodUrl, this, "");

        runOnUiThread(new PlayStartedRunnable(this));

    }

    @OnClick(R.id.change)
    protected void change() {
        if (player == null) {
            return;
        }
        liveshow.setVisibility(View.GONE);

        if (isDocMain) {// 正在显示文档

            if (isSwapped || isVideoLarge) {
                switchLayout(2);
            }

            MobclickAgent.onEvent(getActivityContext(), "click202");
            AnalyticsTracker.getInstance().onEvent(getActivityContext(), "回放切换大视频");

            switchLayout(2);

        } else {
            MobclickAgent.onEvent(getActivityContext(), "click201");
            AnalyticsTracker.getInstance().onEvent(getActivityContext(), "回放切换大文档");

            switchLayout(1);

        }

        // Flipped after the layout is rebuilt so it names the view that is now large; close and
        // liveshow read it.
        isDocMain = !isDocMain;
    }

    @OnClick(R.id.min)
    protected void close() {

        if (!isDocMain) {

            MobclickAgent.onEvent(getActivityContext(), "click203");
            AnalyticsTracker.getInstance().onEvent(getActivityContext(), "回放关闭小文档");

            if (docView != null)
                liveDetailDocRl.removeView(docView);
        } else {

            MobclickAgent.onEvent(getActivityContext(), "click204");
            AnalyticsTracker.getInstance().onEvent(getActivityContext(), "回放关闭小视频");

            if (videoView != null)
                liveDetailDocRl.removeView(videoView);
        }
        ll_min.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        releasePlayer();
        finish();
    }

    @OnClick(R.id.liveshow)
    protected void liveshow() {
        // Re-adds the small view only when close has detached it (no parent). This needs videoView
        // and docView, which are set only after switchLayout 1 or 2 has run.
        if (isDocMain) {
            if (videoView.getParent() == null) {
                switchLayout(4);
            }
        } else {
            if (docView.getParent() == null) {
                switchLayout(3);
            }
        }
    }

    /**
     * Cancels any running delay timer before starting a new one, so repeated calls restart one
     * three-second countdown that ticks every second.
     */
    public void startDelayTimer() {

        if (delayTimer != null) {
            delayTimer.cancel();
        }

        delayTimer = new DelayTimer(this, 3000, 1000).start();
    }

    private VodSite vodSite;

    private String vodUrl;

    private VODPlayer player;

    /**
     * liveId and vodPassword must be set first. getVodObject leads to onVodObject, which plays the
     * returned URL.
     */
    protected void initVodSite() {
        InitParam param = new InitParam();
        param.setDomain("training.gensee.example");
        param.setLiveId(liveId);
        param.setVodPwd(vodPassword);


        if (getCurrentUser() != null) {
            param.setNickName(getCurrentUser().getNickname());
        } else {
            // A guest nickname from the last three digits of the current time in milliseconds; a
            // time ending in 456 gives "游客456".
            String id = new Date().getTime() + "";
            String slive = "游客" + id.substring(id.length() - 3, id.length());
            param.setNickName(slive);
        }

        param.setServiceType(ServiceType.ST_CASTLINE);
        vodSite = new VodSite(this);

        vodSite.setVodListener(this);

        vodSite.getChatHistory(liveId);
        vodSite.getVodObject(param);
    }
    /**
     * Adds the chat page, then the course page; this order matches the titles in LivePagerAdapter.
     */
    protected void initFragments(String type){
        chatFragment.setVodActivity(this);
        if(chatName != null && !chatName.equals("")){
            chatFragment.setTeacherSayText(chatName);
        }

        chatFragment.setLiveSubjectId(subjectId);

        fragments.add(chatFragment);


        LiveKechengFragmentFor24Live liveKechengFragmentFor24Live = new LiveKechengFragmentFor24Live();

        liveKechengFragmentFor24Live.setActivity(this);
        liveKechengFragmentFor24Live.setCourseType(type);
        fragments.add(liveKechengFragmentFor24Live);

        // A limit of 2 keeps both pages alive, so the chat fragment keeps its state when the user
        // switches tabs.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new LivePagerAdapter(getSupportFragmentManager(),fragments));
        tabs.setViewPager(pager);

    }

    @Override
    public void onChatHistory(String vodId,List<ChatMsg> msgs,int pageIndex,boolean more) {
    }

    @Override
    public void onQaHistory(String vodId,List<QAMsg> msgs,int pageIndex,boolean more) {
    }

    @Override
    public void onVodErr(int errorCode) {

    }

    @Override
    public void onVodObject(String vodObject) {
        vodUrl = vodObject;
        playVod();
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos) {

        Message message = new Message();
        message.what = ActionCode.CODE_1;
        message.obj = docInfos;

        Bundle bundle = new Bundle();
        bundle.putInt(DURATION_KEY, duration);
        message.setData(bundle);
        handler.sendMessage(message);

    }

    @Override
    public void onPlayStop() {
        handler.sendMessage(handler.obtainMessage(ActionCode.CODE_2, 0));
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPosition(int position) {
        handler.sendMessage(handler.obtainMessage(ActionCode.CODE_3, position));
    }

    @Override
    public void onVideoSize(int position, int videoWidth, int videoHeight) {

        if (isVideoLarge) {
            isDocMain = false;
            runOnUiThread(new VideoMainRunnable(this));

        } else {
            isDocMain = true;
            runOnUiThread(new DocMainRunnable(this));

        }

        isVideoLarge = !isVideoLarge;
    }

    @Override
    public void onPageSize(int position, int width, int height) {
    }

    @Override
    public void onSeek(int position) {
        handler.sendMessage(handler.obtainMessage(ActionCode.CODE_6, position));

    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onCaching(boolean isCaching) {
        Message message = new Message();
        if (isCaching) {
            message.what = ActionCode.CODE_12;

        } else {
            message.what = ActionCode.CODE_13;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onChat(List<ChatMsg> msgs) {

    }

    @Override
    public void onError(int errorCode) {
        LogUtils.log("errorcode{}", errorCode);
    }

    /**
     * Splits the value by 3600 and 60 into two-digit fields: 3725 becomes "01:02:05". Hours above
     * 99 print with more digits.
     */
    private String formatTime(int ms) {
        int hh = ms / 3600;
        int mm = ms % 3600 / 60;
        int ss = ms % 60;

        String shh = String.format("%02d", hh);
        String smm = String.format("%02d", mm);
        String sss = String.format("%02d", ss);

        return shh + ":" + smm + ":" + sss;
    }

    private long toSeconds(int hour, int min, int second) {
        return hour * 3600 + min * 60 + second;
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Stops before releasing; does nothing when no player was created.
     */
    public void releasePlayer() {

        stopPlayer();
        if (player != null) {
            player.release();
        }

    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first so LiveHandler does not act on this activity after it
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        releasePlayer();
        super.onDestroy();
    }

    /** Plays the vod with the given id (the tapped row at position) in place of the current one. */
    public void switchVideo(int position, String vodId) {
        // The old player is released before initVodSite, because the next onVodObject creates a
        // new player.
        releasePlayer();
        liveId = vodId;
        initVodSite();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back also releases the player here, before the default handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releasePlayer();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cases 1 and 2 clear the container and build a fresh document and video pair. Cases 3 and 4
     * add back only the small document or the small video. Every case reassigns the views the
     * player draws into.
     */
    protected void switchLayout(int layout) {

        switch (layout) {
            case 1:// 大文档小视频
                liveDetailDocRl.removeAllViews();

                GsDocViewForNew gdvfn = new GsDocViewForNew(this);
                GSVideoView view = new GSVideoView(this);

                if (isDocOnTop) {
                    setViewLayout(gdvfn, 3);
                } else {
                    setViewLayout(gdvfn, 1);
                }

                setViewLayout(view, 2);

                // The video surface is placed above the window, so the small video stays visible
                // over the large document.
                view.setZOrderOnTop(true);

                liveDetailDocRl.addView(gdvfn);
                liveDetailDocRl.addView(view);

                player.setGSDocViewGx(gdvfn);
                player.setGSVideoView(view);
                docView = gdvfn;
                videoView = view;

                break;
            case 2:// 大视频小文档
                liveDetailDocRl.removeAllViews();
                gdvfn = new GsDocViewForNew(this);

                view = new GSVideoView(this);

                // The document is marked as on top so the small document draws over the large
                // video.
                gdvfn.setTop(true);
                if (isDocOnTop) {
                    setViewLayout(view, 3);
                } else {
                    setViewLayout(view, 1);
                }

                setViewLayout(gdvfn, 2);

                // The large video is added before the small document, so the document is the later
                // child and is stacked above it.
                liveDetailDocRl.addView(view);
                liveDetailDocRl.addView(gdvfn);

                player.setGSDocViewGx(gdvfn);
                player.setGSVideoView(view);
                docView = gdvfn;
                videoView = view;

                break;
            case 3:
                gdvfn = new GsDocViewForNew(this);
                gdvfn.setTop(true);
                setViewLayout(gdvfn, 2);
                liveDetailDocRl.addView(gdvfn);

                player.setGSDocViewGx(gdvfn);
                docView = gdvfn;

                break;
            case 4:
                view = new GSVideoView(this);
                setViewLayout(view, 2);
                view.setZOrderOnTop(true);

                liveDetailDocRl.addView(view);
                player.setGSVideoView(view);

                videoView = view;
                break;
        }

        // The listeners below are set on docView and videoView, so both must be non-null; cases 3
        // and 4 rely on an earlier case 1 or 2.
        liveshow.setVisibility(View.VISIBLE);

        docView.showFillView();
        docView.setOnDocViewClickedListener(new DocViewClickListener(this));
        videoView.setOnClickListener(new VideoClickListener(this));

    }

    /**
     * Sizes the view: type 1 is display width by live_video_height, 2 is the fixed small size, 3
     * is the full display. Any other type leaves 0 by 0. The view is pinned to the top-right
     * corner.
     */
    public void setViewLayout(View view, int type) {

        int h = 0, w = 0;

        switch (type) {
            case 1:
                // 默认宽高
                w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                h = getResources().getDimensionPixelSize(R.dimen.live_video_height);
                break;
            case 2:
                // 缩小宽高
                w = getResources().getDimensionPixelSize(R.dimen.d_90);
                h = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                break;
            case 3:
                // 全屏宽高
                w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                h = getWindow().getWindowManager().getDefaultDisplay().getHeight();
                break;
        }
        // Every call also clears the fullscreen and no-limits flags, so resizing any view brings
        // the status bar back.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN); // 取消全屏
        getWindow().setAttributes(attrs);
        // 显示状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(w, h);
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        view.setLayoutParams(rl);
    }

    /**
     * Writes to the database only when the stored marker for this subject is negative and there
     * are messages. Storing 1 afterwards makes later calls skip it.
     */
    protected void saveChatHistory(List<ChatMsg> chatMsgs) {
        if (PreferenceHelper.getInstance(this).getInt(subjectId+"_chat") < 0 && chatMsgs.size() > 0) {
            List<ChatHis> list = new ArrayList<ChatHis>();
            // Each ChatMsg becomes a ChatHis tagged with subjectId, so records from different
            // subjects can be told apart.
            for (ChatMsg chatMsg : chatMsgs) {
                ChatHis his = new ChatHis();
                his.setContent(chatMsg.getContent());
                his.setUsername(chatMsg.getSender());
                his.setTime(chatMsg.getTimeStamp());
                his.setLivesubjectid(subjectId);
                list.add(his);
            }
            dbController = RecordDBController.getInstance(this);
            dbController.newOrUpdateChatHis(list);

            //用来标记已经缓存了聊天记录
            PreferenceHelper.getInstance(this).putInt(subjectId+"_chat", 1);
        }
    }

    private void initTabs() {
        TabSetup.setup(tabs, this);
        tabs.setOnPageChangeListener(new PageChangeListener());
    }
    /**
     * Position 0 shows the ad fragment and 1 the buy fragment, each created once and reused. Any
     * other position commits an empty transaction but still shows the panel.
     */
    public void showFragment(final int position,String type){
        FragmentTransaction ft = null;
        ft = getSupportFragmentManager().beginTransaction();
        switch (position){
            case AD_TAB:
                if (adFragment == null)
                    adFragment = new LivePictureAdFor24Live();

                ft.replace(R.id.fl2, adFragment);
                break;
            case 1:
                if (buyFragment == null) {
                    buyFragment = new LiveBuyFragmentFor24Live();

                    // Needs liveInfo to be loaded already, because the buy fragment is given its
                    // course when it is first created.
                    buyFragment.setLiveCourse(liveInfo.getLivecourse());

                }
                ft.replace(R.id.fl2, buyFragment);
                break;


        }
        ft.commit();
        llYc.setVisibility(View.VISIBLE);
    }
    class LivePagerAdapter extends FragmentPagerAdapter {


        String[] titles = {"聊天","直播间"};
        List<Fragment> fragments = new ArrayList<Fragment>();
        public LivePagerAdapter(FragmentManager fm,List<Fragment> fragments) {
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
            // titles has two entries, so getCount must stay at two unless a title is added.
            return titles[position];
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Keeps the strip's selected tab and its styling in step with pages changed by
            // swiping.
            tabs.setSelectedPosition(position);
            tabs.updateTabStylesFor(0xFFEEEEEE);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @OnClick(R.id.iv_close)
    public void onClickForZx()
    {
        llYc.setVisibility(View.GONE);
    }
    public void openGnA() {
        handleFunction(liveInfo.getGnA());
    }

    public void openGnB() {
        handleFunction(liveInfo.getGnB());
    }
    /**
     * Chooses the action from the function's type: 1 and 2 open a URI built from its content, 3
     * opens WebActivity with its URL, 4 shows the info-collection dialog. Other types do nothing.
     */
    private void handleFunction(GongnengForyx gn){

        Intent intent;
        switch (gn.getType()) {
            case 1:
                // The exception is dropped, so having no app for the URI just means nothing
                // happens.
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+gn.getContent()+"&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                break;
            case 2:

                intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+gn.getContent()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case 3:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", gn.getUrl());
                startActivity(intent);
                break;
            case 4:
                Dialog dialog = DialogForInfoCollection.getInstance().getDialog(getActivityContext(), getCurrentUser(),liveInfo);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                // Centers the dialog, then moves it 200 pixels along y.
                params.y = 200;
                window.setAttributes(params);
                dialog.show();
                break;
            default:
                break;
        }

    }

    Context context;

    /**
     * Loads up to 1000 chat rows for this subject in ascending time order, skipping type "0". The
     * network is tried first and the cache is used when it fails.
     */
    void loadChatHistory(Context context){
        AVQuery<VodChat> avQuery = VodChat.getQuery(VodChat.class);

        avQuery.whereEqualTo("livesubjectid", subjectId);
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        avQuery.limit(1000);
        avQuery.whereNotEqualTo("type","0");
        avQuery.orderByAscending("time");

        avQuery.findInBackground(new ChatHistoryCallback(this, context));

    }
    /**
     * On the first visit for a subject the stored value is absent, so no seek happens. Storing
     * "ok" makes later visits jump ahead by the time since the session began.
     */
    final void syncPlayPosition(){

        // 非首次进入时，跳到直播开始后已经过去的时间
        Object object = PreferenceHelper.getInstance(this).getString(subjectId);
        if(object!=null){

            Date startTime = DateUtils.parseDateTime(liveInfo.getDate()+" "+liveInfo.getStart_time()+":00");
            Date now = new Date();
            // In milliseconds: a start of 10:00 and a current time of 10:05 give 300000.
            long elapsed = now.getTime() - startTime.getTime();

            player.seekTo((int) elapsed);
        }

        PreferenceHelper.getInstance(this).putString(subjectId, "ok");
    }
}
