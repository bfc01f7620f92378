/*
 * Live-broadcast room screen. initData parses the course passed in the intent and builds the chat,
 * handout and rating pages; onCreate then creates a Player, joins the broadcast, and builds the
 * document and video windows with setupLayout. One window fills the top area and the other sits
 * small in the top-right corner; isDocMain records which is large, and isFullScreen records the
 * orientation state set in onConfigurationChanged. Player and vote callbacks are forwarded to a
 * Handler or to the UI thread, and leaving goes through a rating or quit dialog.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.utils.NetworkUtils;

import com.analytics.agent.core.AnalyticsTracker;
import com.avos.avoscloud.AVQuery;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.utils.DialogUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.ui.TabSetup;
import com.draremex.android.accountlife.ui.live.fragment.LiveChatFragment;
import com.draremex.android.accountlife.ui.live.fragment.LiveDocsFragment;
import com.draremex.android.accountlife.ui.live.fragment.LiveScoreFragment;
import com.draremex.android.accountlife.view.GsDocViewForNew;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;
import com.draremex.android.accountlife.view.dialog.DialogForLivePingjia;
import com.draremex.android.accountlife.view.dialog.DialogForLiveQuit;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间界面
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LiveAutoActivity3 extends BaseActivity implements View.OnLayoutChangeListener, OnPlayListener,
        OnVoteListener {


    /**
     * liveId and joinPassword are assigned only in initData and read by joinLive, so initData must
     * run before joining.
     */
    String liveId;// 直播编号
    String joinPassword;// 加入口令
    String pdfObjectId;// 讲义的objectId
    String pdfUrl;
    String subjectObjectId;// 当前课程的ObjectId
    /**
     * Handler用于处理异步消息
     */
    private Handler handler = new ActivityHandler(this);
    /**
     * 用来管理直播间填充视频的窗口
     */
    @Bind(R.id.live_auto_doc_rl)
    RelativeLayout liveAutoDocRl;
    @Bind(R.id.liveshow)
    ImageView liveshow;// 按钮,恢复小窗口
    @Bind(R.id.ll_min)
    LinearLayout ll_min;
    @Bind(R.id.ly_float)
    FrameLayout lyFloat;
    private GsDocViewForNew docView;
    private GSVideoView videoView;
    @Bind(R.id.pager)
    ViewPager pager;
    Player player;
    LiveChatFragment chatFragment;
    @Bind(R.id.rll_footer)
    LinearLayout rllFooter;
    @Bind(R.id.root)
    RelativeLayout root;
    LiveScoreFragment scoreFragment;
    Dialog dialog;
    private String startTime = "";
    @Bind(R.id.tabs)
    PagerSlidingTabStripForNew tabs;
    List<Fragment> fragments = new ArrayList<Fragment>();
    boolean isDocMain = true;
    private CountDownTimer controlsTimer;
    private CountDownTimer menuTimer;

    // 屏幕初始高度
    private int screenHeight = 0;
    /**
     * A drop in layout bottom larger than this many pixels is treated as the soft keyboard
     * opening.
     */
    private int keyboardThreshold = 0;

    /**
     * Set only in onConfigurationChanged: true in landscape and false in portrait.
     */
    private boolean isFullScreen;

    /**
     * 进入直播间的方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_auto3);
        ButterKnife.bind(this);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 初始化聊天资源
        ChatResource.initChatResource(this);
        // 得到屏幕的初始高度
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920 px high display gives a threshold of 480 px.
        keyboardThreshold = screenHeight / 4;
        // initData has already left for the course page (no user) or quit on bad data
        if (isFinishing()) {
            return;
        }
        // player is created before setupLayout(1), because setupLayout hands the new views to
        // player and would fail on a null player.
        if (NetworkUtils.isNetworkAvailable(this)) {
            player = new Player();

            joinLive();

            setupLayout(1);
        } else {
            // With no network the room is not joined; only a confirm dialog is shown, whose
            // listener gets this activity.
            DialogUtils.showConfirmDialog(LiveAutoActivity3.this, "亲，网络走丢了", new ExitConfirmListener(
                    LiveAutoActivity3.this), null);
        }

    }

    /**
     * 加入直播间
     */
    protected void joinLive() {

        // The nickname comes from getCurrentUser(), so a signed-in user is needed by the time this
        // runs.
        InitParam initParam = new InitParam();

        // 域名
        initParam.setDomain("webcast.example");
        // 直播编号
        initParam.setLiveId(liveId);
        // 用户昵称
        initParam.setNickName(getCurrentUser().getNickname());
        // 加入口令
        initParam.setJoinPwd(joinPassword);
        // 服务类型
        initParam.setServiceType(ServiceType.WEBCAST);

        joinRoom(initParam);

    }

    /**
     * 加入直播间
     *
     * @param param 初始化参数
     */
    protected void joinRoom(InitParam param) {
        // The application context is passed to the player, and this activity receives its
        // OnPlayListener callbacks.
        player.join(getApplicationContext(), param, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    // 大小视频切换
    @OnClick(R.id.change)
    protected void qiehuan() {
        // Hidden first, but setupLayout shows liveshow again at its end.
        liveshow.setVisibility(View.GONE);
        // When the document is large, layout 2 makes the video large, and vice versa; isDocMain is
        // flipped only after the new layout is built.
        if (isDocMain) {
            MobclickAgent.onEvent(getActivityContext(), "click193");
            AnalyticsTracker.getInstance().onEvent(getActivityContext(), "直播切换大视频");
            setupLayout(2);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click192");
            AnalyticsTracker.getInstance().onEvent(getActivityContext(), "直播切换大文档");
            setupLayout(1);
        }
        isDocMain = !isDocMain;

    }

    // 恢复被关闭的小窗口
    @OnClick(R.id.liveshow)
    protected void liveshow() {
        MobclickAgent.onEvent(getActivityContext(), "click223");
        // The small window is the video while the document is large, and the document otherwise. A
        // null parent means close() removed it, so only that one view is rebuilt through layout 4
        // or 3 and the large view is left alone.
        if (isDocMain) {
            if (videoView.getParent() == null) {
                setupLayout(4);
            }
        } else {
            if (docView.getParent() == null) {
                setupLayout(3);
            }
        }
    }

    @OnClick(R.id.min)
    protected void close() {
        // Removes whichever view is currently the small window; it can be brought back with
        // liveshow().
        if (!isDocMain) {
            MobclickAgent.onEvent(getActivityContext(), "click194");
            AnalyticsTracker.getInstance().onEvent(getActivityContext(), "直播关闭小文档");
            if (docView != null) {
                liveAutoDocRl.removeView(docView);
            }

        } else {
            MobclickAgent.onEvent(getActivityContext(), "click195");
            AnalyticsTracker.getInstance().onEvent(getActivityContext(), "直播关闭小视频");
            if (videoView != null) {
                liveAutoDocRl.removeView(videoView);
            }
        }
        ll_min.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTabs();
        initListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        //重置评价状态
        AppConstants.liveRated = false;
        Intent intent = getIntent();
        String subjectJson = intent.getStringExtra("livesubject");
        try {
            // Any failure here, whether in parsing or in a null field read below, lands in the
            // catch, which shows a toast and finishes the activity.
            LiveSubject subject = (LiveSubject) LiveSubject.parseAVObject(subjectJson);
            liveId = subject.getLiveid();
            joinPassword = subject.getLivepass();
            startTime = subject.getTime()
                    + "";

            subjectObjectId = subject.getObjectId();
            if (subject.getPdf() != null) {
                pdfUrl = subject.getPdf().getUrl();
                pdfObjectId = subject.getPdf().getObjectId();
            } else {
                // When the course has no PDF, both handout values are set to "1" instead of being
                // left null before being passed to LiveDocsFragment.
                pdfUrl = "1";
                pdfObjectId = "1";
            }


            // The purchase check only runs when the caller set the "yanzheng" extra.
            if (intent.getBooleanExtra("yanzheng", false)) {
                checkPurchase(subject);
            }

            // 添加界面显示
            scoreFragment = new LiveScoreFragment();
            setupFragments();
            // 查询用户是否已评分
            loadRating();

        } catch (Exception e) {
            // 转换课程出错
            ToastUtils.show(getActivityContext(), "数据开小差了", Toast.LENGTH_SHORT);
            finish();
        }
    }

    private void checkPurchase(LiveSubject subject) {
        // With a signed-in user, this counts HavedLiveCourse rows for that user whose status is
        // not 1 and whose livecourseid matches this course; CourseCountCallback receives the count
        // in the background.
        if (getCurrentUser() != null) {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);

            query.whereEqualTo("user", getCurrentUser());
            query.whereNotEqualTo("status", 1);
            query.whereEqualTo(
                    "livecourseid",
                    HavedLiveCourse.createWithoutData("objectId", subject.getLiveCourse()
                            .getObjectId()));

            query.countInBackground(new CourseCountCallback(this, subject));
        } else {
            // With no user, the course detail page is opened in place of the room. If player is
            // still null, leaveAndFinish only calls finish().
            Intent intentCourse = new Intent(this, LiveCourseDetailActivityForNew.class);
            intentCourse.putExtra("objectid", subject.getLiveCourse().getObjectId());
            intentCourse.putExtra("desc", "" + subject.getLiveCourse().getIntroduce());
            startActivity(intentCourse);
            this.leaveAndFinish();
        }
    }

    /**
     * 监听布局高度变化，判断软键盘是否弹出
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {

        // Both bottoms must be non-zero so the first layout pass is ignored. Example with
        // threshold 480: a bottom going from 1800 to 1100 (a 700 px drop) hides the chat list, and
        // any later growth of more than 2 px shows it again.
        if ((oldBottom != 0 && bottom != 0) && (oldBottom - bottom > keyboardThreshold)) {
            if (chatFragment != null) {
                chatFragment.setChatListVisible(false);
            }
        } else {
            if ((oldBottom != 0 && bottom != 0) && (bottom - oldBottom > 2)) {
                if (chatFragment != null) {
                    // 恢复原本布局
                    chatFragment.setChatListVisible(true);
                }
            }
        }

    }

    @Override
    public void onVotePublish(VotePlayerGroup vote) {
        // Vote events travel to the handler as messages 1002 (published) and 1003 (result), with
        // the VotePlayerGroup in obj.
        Message msg = new Message();
        msg.what = MessageCodes.MSG_CODE_1002;
        msg.obj = vote;
        handler.sendMessage(msg);

    }

    @Override
    public void onVotePublishResult(VotePlayerGroup vote) {
        Message msg = new Message();
        msg.what = MessageCodes.MSG_CODE_1003;
        msg.obj = vote;
        handler.sendMessage(msg);
    }

    @Override
    public void onVotePostUrl(String url, long subject) {
    }

    @Override
    public void onVoteSubmitRet(int arg0) {
    }

    /**
     * Set by leaveAndFinish so that onDestroy does not call leave and release a second time.
     */
    private boolean hasLeft = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the room was exited by any path other than leaveAndFinish.
        if (player != null && !hasLeft) {
            player.leave();
            player.release(getApplicationContext());
        }
    }

    @Override
    public void onJoin(int ret) {
        String msg = null;
        // Each join result closes the loading dialog before its code is mapped to toast text.
        dismissLoadingDialog();// 关闭加载框
        switch (ret) {
            case 7:
                msg = "正在加入";
                break;
            case 8:
                msg = "连接失败";
                break;
            case 10:
                msg = "连接服务器失败";
                break;
            case 11:
                msg = "直播还未开始";
                // A not-yet-started broadcast (code 11) finishes the activity right after its
                // message is chosen.
                finish();
                break;
            case 12:
                msg = "人数已满";
                break;
            case 6:
                msg = "加入成功";
                // A successful join (code 6) is handed to the handler as a message with what = 6,
                // so the follow-up work runs from the handler.
                Message message = new Message();
                message.what = 6;
                handler.sendMessage(message);
                break;
            default:
                break;
        }
        ToastUtils.show(LiveAutoActivity3.this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onRosterTotal(int total) {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onLeave(int reason) {
    }

    @Override
    public void onCaching(boolean progress) {

    }

    @Override
    public void onErr(int err) {
        // Errors are posted to the UI thread through ErrorRunnable along with the error code.
        runOnUiThread(new ErrorRunnable(this, err));
    }

    @Override
    public void onDocSwitch(int arg0, String arg1) {

    }

    @Override
    public void onVideoBegin() {
    }

    @Override
    public void onVideoEnd() {
    }

    @Override
    public void onVideoSize(int width, int height, boolean arg2) {
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onPublish(boolean isPublish) {
    }

    @Override
    public void onSubject(String subject) {
    }

    @Override
    public void onPageSize(int width, int height, int arg2) {
    }

    @Override
    public void onPublicMsg(long date, String chat) {
    }

    @Override
    public void onLiveText(String text, String fromId) {
    }

    @Override
    public void onRollcall(int state) {
    }

    @Override
    public void onLottery(int userId, String name) {
    }

    @Override
    public void onFileShare(int arg0, String arg1, String arg2) {
    }

    @Override
    public void onFileShareDl(int arg0, String arg1, String arg2) {
    }

    @Override
    public void onInvite(int arg0, boolean arg1) {
    }

    @Override
    public void onMicNotify(int arg0) {
    }

    /**
     * Marks hasLeft before leaving so onDestroy skips the second leave and release; finish() runs
     * even when player is null.
     */
    final void leaveAndFinish() {
        if (player != null) {
            hasLeft = true;
            player.leave();
            player.release(getApplicationContext());
        }
        finish();
    }

    /**
     * 码表，用来标志受到的异步消息的类型
     */
    private class MessageCodes {
        /**
         * The codes used in the code shown are 1002 and 1003, set in onVotePublish and
         * onVotePublishResult.
         */
        public static final int MSG_CODE_1000 = 1000;
        public static final int MSG_CODE_1001 = 1001;
        public static final int MSG_CODE_1002 = 1002;
        public static final int MSG_CODE_1003 = 1003;
        public static final int MSG_CODE_1004 = 1004;
        public static final int MSG_CODE_1005 = 1005;

    }

    /**
     * 初始化Fragment控件，包括聊天，讲义和评价
     */
    protected void setupFragments() {
        // Pages are added in the order chat, handout, rating, which must match the order of
        // LivePagerAdapter.titles.
        chatFragment = new LiveChatFragment();
        chatFragment.setLiveSubjectObjectId(subjectObjectId);
        final LiveDocsFragment docsfragment = new LiveDocsFragment();
        docsfragment.setPdf(pdfObjectId, pdfUrl);
        scoreFragment.setLiveSubjectObjectId(subjectObjectId);
        fragments.add(chatFragment);
        fragments.add(docsfragment);
        fragments.add(scoreFragment);
        pager.setAdapter(new LivePagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 keeps every page alive while the user swipes between them.
        pager.setOffscreenPageLimit(3);
        // The tab strip is attached only after the pager has its adapter.
        tabs.setViewPager(pager);
    }

    class LivePagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are indexed by page position, so the list holds at most three fragments.
         */
        String[] titles = {
                "聊天", "讲义", "评价"
        };

        List<Fragment> fragments = new ArrayList<Fragment>();

        public LivePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // Keeps the activity's own list rather than the empty list made in the field
            // initializer.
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


    /**
     * 布置文档和视频窗口
     * @param type
     */
    protected void setupLayout(int type) {
        // Types 1 and 2 rebuild both views: the large one uses layout 3 in landscape and layout 1
        // otherwise, and the small one uses layout 2. Types 3 and 4 re-add only the missing small
        // view. The code after the switch dereferences docView and videoView, so a type 1 or 2
        // call must come first.
        switch (type) {
            case 1: // 大文档，小视频
                liveAutoDocRl.removeAllViews();
                GsDocViewForNew docview = new GsDocViewForNew(this);
                final GSVideoView videoview = new GSVideoView(this);
                if (isFullScreen) {
                    setViewLayout(docview, 3);
                } else {
                    setViewLayout(docview, 1);
                }

                setViewLayout(videoview, 2);
                // The large view is added first and the small one second. In this case the small
                // window is the video, and it is also put on top in Z order.
                videoview.setZOrderOnTop(true);
                liveAutoDocRl.addView(docview);
                liveAutoDocRl.addView(videoview);
                // The player is re-pointed at the new views; the old ones were removed by
                // removeAllViews.
                player.setGSDocViewGx(docview);
                player.setGSVideoView(videoview);
                docView = docview;
                videoView = videoview;
                break;
            case 2: // 大视频，小文档
                liveAutoDocRl.removeAllViews();
                GsDocViewForNew docview2 = new GsDocViewForNew(this);
                GSVideoView videoview2 = new GSVideoView(this);
                docview2.setTop(true);
                if (isFullScreen) {
                    setViewLayout(videoview2, 3);
                } else {
                    setViewLayout(videoview2, 1);
                }

                setViewLayout(docview2, 2);
                liveAutoDocRl.addView(videoview2);
                liveAutoDocRl.addView(docview2);
                player.setGSDocViewGx(docview2);
                player.setGSVideoView(videoview2);
                docView = docview2;
                videoView = videoview2;
                break;
            case 3: // 小文档
                GsDocViewForNew docview3 = new GsDocViewForNew(this);
                docview3.setTop(true);
                setViewLayout(docview3, 2);
                liveAutoDocRl.addView(docview3);
                player.setGSDocViewGx(docview3);
                docView = docview3;
                break;
            case 4: // 小视频
                GSVideoView videoview4 = new GSVideoView(this);
                setViewLayout(videoview4, 2);
                videoview4.setZOrderOnTop(true);
                liveAutoDocRl.addView(videoview4);
                player.setGSVideoView(videoview4);
                videoView = videoview4;
                break;
            default:
                break;
        }
        // This runs for every type, so liveshow becomes visible again after any rebuild.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        docView.setOnDocViewClickedListener(new LiveDocClickListener(this));
        videoView.setOnClickListener(new LiveVideoClickListener(this));
    }

    /**
     * 视频窗口的布局类型
     */
    public void setViewLayout(View view, int type) {
        // Any type other than 1, 2 or 3 leaves the view at 0 by 0 px.
        int height = 0;
        int width = 0;
        switch (type) {
            case 1:// 竖屏填充
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
                break;
            case 2:// 右上角小窗口
                width = getResources().getDimensionPixelSize(R.dimen.d_90);
                height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                break;
            case 3:// 横屏填充
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
                break;
            default:
                break;
        }
        // 取消activity的window全屏
        if (!isFullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // 设置窗口的大小类型
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        // Every type is anchored top-right, so the small window sits in that corner, and the
        // full-width views are aligned the same way.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        view.setLayoutParams(lp);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. It leaves landscape, else hides the float layer if it is
        // not gone, else opens the exit dialog; the activity is never finished directly by this
        // key.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击返回键
            // 全屏时切回竖屏，否则先关闭浮层，没有浮层则弹出退出对话框
            if (isFullScreen) {
                setPortrait();
            } else {
                if (lyFloat.getVisibility() != View.GONE) {
                    lyFloat.setVisibility(android.view.View.GONE);
                } else {
                    showExitDialog();
                }

            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    // 3秒倒计时
    public void startHideTimer() {
        // Cancelling the previous timer means only one runs at a time, and each call restarts the
        // full 3000 ms count with 1000 ms ticks.
        if (controlsTimer != null) {
            controlsTimer.cancel();
        }
        controlsTimer = new HideTimer(this, 3000L, 1000L).start();
    }

    // 3秒倒计时
    public void startMenuTimer() {
        // Works the same way as startHideTimer, for the separate menuTimer.
        if (menuTimer != null) {
            menuTimer.cancel();
        }
        menuTimer = new MenuTimer(this, 3000L, 1000L).start();

    }

    /**
     * 竖屏
     */
    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 横屏
     */
    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.log("set video");
        // Orientation is read from the current resources rather than from newConfig. isFullScreen
        // is updated first, because setViewLayout checks it.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            if (isDocMain) {
                if (docView != null) {
                    setViewLayout(docView, 1);
                }
            } else {
                if (videoView != null) {
                    setViewLayout(videoView, 1);
                }
            }
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // isFullScreen is set before setViewLayout runs so that it does not clear the
            // fullscreen flags added just below.
            isFullScreen = true;
            LogUtils.log("hengping");
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Only the large view is resized; the small window keeps its layout-2 size.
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

    /**
     * 切换到横屏
     */
    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        // Only the orientation is requested here; isFullScreen changes later, in
        // onConfigurationChanged.
        if (isFullScreen) {
            setPortrait();
        } else {
            setLandscape();
            MobclickAgent.onEvent(getActivityContext(), "click188");
            AnalyticsTracker.getInstance().onEvent(getActivityContext(), "直播全屏");
        }
    }

    /**
     * 横屏返回键
     */
    @OnClick(R.id.iv_back)
    public void onClickForBack() {
        if (isFullScreen) {
            setPortrait();
        } else {
            showExitDialog();
        }
    }

    public void hideFloatLayer() {
        // Uses the same GONE check as the back key, for callers outside this class.
        if (lyFloat.getVisibility() != android.view.View.GONE) {
            lyFloat.setVisibility(android.view.View.GONE);
        }
    }

    private class TabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab strip's selection and styles in step with the page the pager shows.
            tabs.setSelectedPosition(position);
            tabs.updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {


        }
    }

    private void initTabs() {
        // 设置tabs的样式
        TabSetup.setup(tabs, this);
        // 设置回调的监听
        tabs.setOnPageChangeListener(new TabPageListener());
    }


    private void loadRating() {

        // Counts rating rows for this subject and the current user; RatingCountCallback receives
        // the count.
        AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
        query.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject",
                subjectObjectId));
        query.whereEqualTo("user", getCurrentUser());
        query.countInBackground(new RatingCountCallback(this));

    }


    //退出直播的Dialog
    private void showExitDialog() {
        // If liveRated is still false, the rating dialog is shown with submit and cancel
        // listeners; otherwise the plain quit dialog is shown.
        if (!AppConstants.liveRated) {
            dialog = DialogForLivePingjia.getInstance().getDialog(
                    getActivityContext(),
                    new PingjiaSubmitListener(this),
                    new PingjiaCancelListener(this)
            );
            dialog.show();
        } else {
            DialogForLiveQuit.getInstance().getDialog(
                    getActivityContext(),
                    new QuitListener(this)
            ).show();
        }

    }


}
