/*
 * Runs a live-class screen that joins a broadcast through the player library and shows its video
 * and slide document. The two views sit in one container, one large and one small, and
 * setLayoutMode rebuilds or re-adds them while the player is pointed at each new view. A pager
 * holds a chat fragment and a lecture-notes fragment and stays in sync with a radio group. Player
 * vote callbacks are posted through a Handler so the vote fragments are shown in the floating
 * frame on the UI thread. Each resume counts ratings in the cloud store to choose between the rate
 * and view-rating buttons. A connectivity receiver shows or dismisses a network warning.
 */
package com.draremex.android.accountlife.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.playdemo.VoteCommitFragement2;
import com.gensee.playdemo.VoteQueryFragement2;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.fragment.LiveChatFragment;
import com.draremex.android.accountlife.fragment.LiveDocsFragment;
import com.draremex.android.accountlife.util.DialogUtils;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.ToastUtils;
import com.draremex.android.accountlife.view.DocView;
import com.draremex.android.accountlife.view.ViewPagerForScr;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as three listeners besides being the screen. Layout changes of root detect the soft
 * keyboard, OnPlayListener receives the join result and session events, and OnVoteListener
 * receives vote publications.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LiveAutoActivity2 extends BaseActivity implements View.OnLayoutChangeListener, OnPlayListener, OnVoteListener {
    private static final String TAG = "LiveAutoActivity2";
    @Bind(R.id.qiehuan)
    ImageView qiehuan;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.tip)
    LinearLayout tip;
    @Bind(R.id.live_auto_doc_rl)
    RelativeLayout liveAutoDocRl;
    @Bind(R.id.chat)
    RadioButton chat;
    @Bind(R.id.doc)
    RadioButton doc;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.pager)
    ViewPagerForScr pager;
    @Bind(R.id.sc)
    TextView sc;
    @Bind(R.id.full_iv)
    ImageView fullIv;
    @Bind(R.id.rll_footer)
    LinearLayout rllFooter;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.liveshow)
    ImageView liveshow;
    /**
     * liveId, joinPwd, docUrl and docId come from intent extras read in registerReceivers.
     * joinLive and initPager then use them.
     */
    private String liveId;
    private String joinPwd;
    private DisplayMetrics displayMetrics;
    /**
     * Set only in onConfigurationChanged, from the orientation actually in effect rather than the
     * one last requested.
     */
    private boolean isLandscape;//是否是横屏
    private String docUrl;
    private String docId;
    @Bind(R.id.ll_bar)
    LinearLayout llBar;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.look_score)
    TextView lookScore;
    /**
     * Identifies the lesson. It is passed to the chat fragment, to the rating screens and to
     * LoadScoreTask's query.
     */
    private String subjectObjectId;
    @Bind(R.id.ly_float)
    FrameLayout lyFloat;
    /**
     * docView and videoView always hold the latest views created by setLayoutMode, even after
     * close() has detached one of them from the container.
     */
    private DocView docView;
    private GSVideoView videoView;
    @Bind(R.id.ll_min)
    LinearLayout ll_min;
    /**
     * Created in onCreate before the first join or view assignment. It is left and released
     * exactly once, either in exit or in onDestroy.
     */
    Player player;

    /**
     * Pager adapter over the shared fragments list, where index 0 is chat and index 1 is the
     * notes.
     */
    class LivePagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments;

        public LivePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged. It
         * then destroys them and asks getItem again.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Filled by initPager in the order chat, then notes. The radio-group mapping in initData
     * depends on that order.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    LiveChatFragment chatFragment;
    /**
     * Replaced by the "sc" intent extra in registerReceivers, and becomes null if the extra is
     * missing.
     */
    private String scoreText = "";
    private boolean isJoinPending = false;
    /**
     * Set by exit so that onDestroy does not call leave and release a second time.
     */
    private boolean isLeaving = false;
    //视频图片交换

    boolean isVideoMain = true;
    private CountDownTimer controlsTimer;
    private CountDownTimer floatTimer;
    /**
     * Measured once in onCreate. A screen height of 1920 gives a floatThreshold of 640 for
     * keyboard detection.
     */
    private int screenHeight = 0;
    private int floatThreshold = 0;
    /**
     * Stays -1 when the rating query throws before its first count completes. LoadScoreTask
     * returns this value.
     */
    int pingfenCount = -1;
    int userScoreCount = 0;
    /**
     * Registered in registerReceivers and unregistered in onDestroy.
     */
    WebReceiver networkReceiver = new WebReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so the ids exist. The views must be bound before
        // setLayoutMode(1), which uses liveAutoDocRl and liveshow.
        setContentView(R.layout.activity_live_auto);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Sets up chat resources before the chat fragment needs them.
        ChatResource.initChatResource(this);

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        floatThreshold = screenHeight / 3;

        // The player must exist before joinLive and setLayoutMode, because both call it.
        player = new Player();
        joinLive();
        // Builds the starting arrangement: the document is large (full size in landscape), and the
        // video is small in the top-right corner.
        setLayoutMode(1);
    }

    /**
     * Builds the join parameters from the intent extras and the logged-in user's nickname. The
     * join result arrives later through onJoin.
     */
    protected void joinLive() {
        InitParam param = new InitParam();
        param.setDomain("classroom.example");
        param.setLiveId(liveId);
        param.setNickName(getLoggedInUser().getNickname());
        param.setJoinPwd(joinPwd);
        param.setServiceType(ServiceType.ST_CASTLINE);
        join(param);
        player.setOnVoteListener(LiveAutoActivity2.this);
    }

    protected void join(InitParam param) {
        // Passes the application context, so the player does not hold on to this activity's
        // context.
        player.join(getApplicationContext(), param, this);
    }

    /**
     * 评分
     */
    @OnClick(R.id.score)
    protected void setScore() {
        MobclickAgent.onEvent(getActivity2(), "click191");//点击评分
        Intent i = new Intent(getActivity2(), ScoreActivity.class);
        i.putExtra("livesubjectObjectid", subjectObjectId);
        startActivity(i);
    }

    /**
     * 查看评分
     */
    @OnClick(R.id.look_score)
    protected void LookScore() {
        MobclickAgent.onEvent(getActivity2(), "click205");//点击直播查看评分
        Intent i = new Intent(getActivity2(), LookScoreActivity.class);
        i.putExtra("livesubjectObjectid", subjectObjectId);
        jumpToIntentAndFinish(i);
    }

    /**
     * Toggles the tip bar: visible becomes gone, and gone or invisible becomes visible.
     */
    protected void init() {
        if (tip.getVisibility() == View.VISIBLE) {
            tip.setVisibility(View.GONE);
        } else {
            tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        root.addOnLayoutChangeListener(this);
        // Recounts ratings on every resume, so the buttons reflect a rating made on ScoreActivity.
        new LoadScoreTask().execute();
    }

    @OnClick(R.id.change)
    protected void qiehuan() {
        liveshow.setVisibility(View.GONE);

        if (isVideoMain) {
            MobclickAgent.onEvent(getActivity2(), "click193");
            setLayoutMode(2);

        } else {
            MobclickAgent.onEvent(getActivity2(), "click192");
            setLayoutMode(1);
        }

        isVideoMain = !isVideoMain;
    }

    /**
     * 重新显示小窗口
     */
    @OnClick(R.id.liveshow)
    protected void liveshow() {
        MobclickAgent.onEvent(getActivity2(), "click223");
        if (isVideoMain) {
            if (videoView.getParent() == null) {
                setLayoutMode(4);
            }
        } else {
            if (docView.getParent() == null) {
                setLayoutMode(3);
            }
        }
    }

    @OnClick(R.id.min)
    protected void close() {
        if (!isVideoMain) {//关闭的不是主视图
            MobclickAgent.onEvent(getActivity2(), "click194");//点击关闭图片
            if (docView != null) {
                liveAutoDocRl.removeView(docView);

            }
        } else {
            MobclickAgent.onEvent(getActivity2(), "click195");//点击关闭视频
            if (videoView != null) {
                liveAutoDocRl.removeView(videoView);
            }
        }
        ll_min.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();
        // The cancelable dialog stays up until onJoin dismisses it.
        showCancelableDialog();
        // The radio group and pager drive each other. onPageSelected checks a button, which calls
        // setCurrentItem on the page already shown, so the loop stops there.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chat:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.doc:
                        pager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        chat.setChecked(true);
                        doc.setChecked(false);
                        break;
                    case 1:
                        doc.setChecked(true);
                        chat.setChecked(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // Reads the extras before initPager, which needs subjectObjectId, docId and docUrl.
        pager.setScrollble(true);
        Intent i = getIntent();
        liveId = i.getStringExtra("liveid");
        joinPwd = i.getStringExtra("pass");
        docUrl = i.getStringExtra("docurl");
        docId = i.getStringExtra("docid");
        scoreText = i.getStringExtra("sc");
        subjectObjectId = i.getStringExtra("livesubjectObjectid");
        IntentFilter s = new IntentFilter();
        s.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for connectivity changes; WebReceiver shows or hides the network warning.
        registerReceiver(networkReceiver, s);
        initPager();
    }

    //布局高度变化超过屏高的三分之一时，视为软键盘弹起或收起
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > floatThreshold) {
            if (chatFragment != null) {
                chatFragment.setChatListVisible(false);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > floatThreshold) {
            if (chatFragment != null) {
                chatFragment.setChatListVisible(true);
            }
        }
    }

    /**
     * Player callback. The group is posted to the handler so the fragment transaction runs on the
     * UI thread.
     */
    @Override
    public void onVotePublish(VotePlayerGroup votePlayerGroup) {
        Message msg = new Message();
        msg.what = MessageCodes.msgCode1002;
        msg.obj = votePlayerGroup;
        handler.sendMessage(msg);
    }

    /**
     * Posts the result group to the handler; showVoteQuery displays it only once results are
     * published, the deadline has passed or the user has submitted.
     */
    @Override
    public void onVotePublishResult(VotePlayerGroup votePlayerGroup) {
        Message msg = new Message();
        msg.what = MessageCodes.msgCode1003;
        msg.obj = votePlayerGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onVotePostUrl(String s, long l) {

    }

    @Override
    public void onVoteSubmitRet(int i) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in registerReceivers.
        unregisterReceiver(networkReceiver);
        // Skips leave and release when exit already did them.
        if (!isLeaving) {
            player.leave();
            player.release(getApplicationContext());
        }
    }

    //根据加入直播间的结果码提示
    @Override
    public void onJoin(int code) {
        String tip = null;
        dismissCancelableDialog();
        switch (code) {
            case 6: {
                tip = "加入成功";
                Message message = new Message();
                message.what = 6;
                handler.sendMessage(message);
                break;
            }
            case 7: {
                tip = "正在加入";
                break;
            }
            case 8: {
                tip = "连接失败";
                break;
            }
            case 10: {
                tip = "连接服务器失败";
                break;
            }
            case 11: {
                tip = "直播还未开始";
                finish();
                break;
            }
            case 12: {
                tip = "人数已满";
                break;

            }
        }
        ToastUtils.showToast(this, tip, Toast.LENGTH_SHORT);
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
    public void onRosterTotal(int i) {
    }

    @Override
    public void onPublicMsg(long l, String s) {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onLeave(int i) {
    }

    @Override
    public void onCaching(boolean b) {

    }

    @Override
    public void onErr(final int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onDocSwitch(int i, String doc) {
    }

    @Override
    public void onVideoBegin() {
    }

    @Override
    public void onVideoEnd() {
    }

    @Override
    public void onAudioLevel(int i) {
    }

    @Override
    public void onPublish(boolean b) {

    }

    @Override
    public void onSubject(String s) {
    }

    @Override
    public void onPageSize(int i, int i2, int i3) {
    }


    /**
     * isLeaving must be set before finish so that onDestroy does not leave and release the player
     * a second time.
     */
    final void exit() {
        isLeaving = true;
        player.leave();
        player.release(getApplicationContext());
        finish();
    }

    /**
     * Creates the chat and notes fragments. Index 0 must stay chat and index 1 notes to match the
     * radio ids chat and doc.
     */
    protected void initPager() {
        String[] titles = {"聊天", "讲义"};
        chatFragment = new LiveChatFragment();
        chatFragment.setSubjectObjectId(subjectObjectId);
        LiveDocsFragment docFragment = new LiveDocsFragment();
        docFragment.setDocument(docId, docUrl);
        fragments.add(chatFragment);
        fragments.add(docFragment);
        pager.setAdapter(new LivePagerAdapter(getSupportFragmentManager(), fragments));
        pager.setCurrentItem(0);

    }

    @Override
    public void onBackPressed() {

        DialogUtils.showConfirmDialog(this, "您确定要退出直播吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                exit();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Modes 1 and 2 clear the container and build a fresh document and video pair. Modes 3 and 4
     * add only one new small view on top of what is already there. Each new view is handed to the
     * player and stored in its field. The view added later is drawn over the earlier one, which is
     * why the small view is always added second. After any mode, docView and videoView must be
     * non-null; the mode 1 call in onCreate ensures this.
     */
    protected void setLayoutMode(int mode) {
        switch (mode) {
            //同屏
            case 1:
                liveAutoDocRl.removeAllViews();
                DocView position1DocView = new DocView(this);
                GSVideoView position1VideoView = new GSVideoView(this);
                if (isLandscape) {
                    sizeView(position1DocView, 3);//横屏时设置最大化
                }else{
                    sizeView(position1DocView, 1);
                }
                sizeView(position1VideoView, 2);
                // Raises the video surface's Z order so it draws above the document beneath it.
                position1VideoView.setZOrderOnTop(true);
                liveAutoDocRl.addView(position1DocView);
                liveAutoDocRl.addView(position1VideoView);

                player.setGSDocViewGx(position1DocView);
                player.setGSVideoView(position1VideoView);
                docView = position1DocView;
                videoView = position1VideoView;
                break;
            //画中画
            case 2:
                liveAutoDocRl.removeAllViews();
                DocView position2DocView = new DocView(this);
                GSVideoView position2VideoView = new GSVideoView(this);
                // Marks the small document view as the top view, much as the video is raised in
                // mode 1.
                position2DocView.setTop(true);
                if (isLandscape) {
                    sizeView(position2VideoView, 3);//横屏时设置最大化
                }else{
                    sizeView(position2VideoView, 1);
                }
                sizeView(position2DocView, 2);
                liveAutoDocRl.addView(position2VideoView);
                liveAutoDocRl.addView(position2DocView);

                player.setGSDocViewGx(position2DocView);
                player.setGSVideoView(position2VideoView);
                docView = position2DocView;
                videoView = position2VideoView;
                break;

            //视频全屏
            case 3:
                DocView position3DocView = new DocView(this);
                position3DocView.setTop(true);
                sizeView(position3DocView, 2);
                liveAutoDocRl.addView(position3DocView);
                player.setGSDocViewGx(position3DocView);
                docView = position3DocView;
                break;
            //图片全屏
            case 4:
                GSVideoView position4VideoView = new GSVideoView(this);
                sizeView(position4VideoView, 2);
                position4VideoView.setZOrderOnTop(true);
                liveAutoDocRl.addView(position4VideoView);
                player.setGSVideoView(position4VideoView);
                videoView = position4VideoView;
                break;
            default:
                break;

        }
        // Every mode shows the restore button and rebinds the tap listeners to the current views.
        // A document tap restarts the controls timer and hides the vote float; a video tap only
        // restarts the timer.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        docView.setOnDocViewClickedListener(new DocView.OnDocViewClickedListener() {
            @Override
            public void onClick() {
                initBase();
                hideFloat();
            }
        });

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBase();
            }
        });

    }

    /**
     * @param type 1为竖屏,2为画中画,3为横屏
     */
    public void sizeView(View view, int type) {
        int w = 0;
        int h = 0;
        switch (type) {
            case 1:
                w = getWindow().getWindowManager().getDefaultDisplay()
                        .getWidth();
                h = getResources().getDimensionPixelSize(R.dimen.live_video_height);
                break;
            case 2:
                h = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                w = getResources().getDimensionPixelSize(R.dimen.d_90);
                break;
            case 3:
                //全屏
                w = getWindow().getWindowManager().getDefaultDisplay()
                        .getWidth();
                h = getWindow().getWindowManager().getDefaultDisplay()
                        .getHeight();
                break;
        }
        // 设置非全屏，要留下状态栏
        if (!isLandscape) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        RelativeLayout.LayoutParams view_layoutParams = new RelativeLayout.LayoutParams(
                w, h);
        view_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        view_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        view.setLayoutParams(view_layoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves landscape first, then closes the float frame. Only after that does it fall
        // through to the default handling and onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                setPortrait();
                return true;
            }
            if (lyFloat.getVisibility() != View.GONE) {
                lyFloat.setVisibility(View.GONE);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels any running timer before starting a new three-second one with one-second ticks, so
     * only one controls timer runs at a time.
     */
    public void initBase() {
        if (controlsTimer != null) {
            controlsTimer.cancel();
        }

        controlsTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Same restart pattern as initBase, for the separate float timer.
     */
    public void startFloatTimer() {
        if (floatTimer != null) {
            floatTimer.cancel();
        }
        floatTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * 竖屏
     */
    private void setPortrait() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏

    }

    /**
     * 横屏
     */
    private void setLandscape() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
    }


    /**
     * 屏幕方向变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.log("set video");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            if (isVideoMain) {
                if (docView != null) {
                    sizeView(docView, 1);
                }
            } else {
                if (videoView != null) {
                    sizeView(videoView, 1);
                }
            }


        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            Logger.log("hengping");

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(

                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (isVideoMain) {
                if (docView != null) {
                    sizeView(docView, 3);
                }
            } else {
                if (videoView != null) {
                    sizeView(videoView, 3);
                }
            }

        }

    }

    /**
     * 点击横竖屏切换按钮
     */
    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        if (isLandscape) {
            setPortrait();
        } else {
            setLandscape();
            MobclickAgent.onEvent(getActivity2(), "click188");//点击全屏
        }
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.iv_back)
    public void onClickForBack() {
        if (isLandscape) {
            setPortrait();
        } else {
            DialogUtils.showConfirmDialog(this, "您确定要退出直播吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exit();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 隐藏浮框
     */
    public void hideFloat() {
        if (lyFloat.getVisibility() != View.GONE) {
            lyFloat.setVisibility(View.GONE);
        }
    }

    /**
     * 1002 and 1003 carry vote groups from the player callbacks, and 1004 closes the screen.
     */
    private class MessageCodes {
        public static final int msgCode1000 = 1000;
        public static final int msgCode1001 = 1001;
        public static final int msgCode1002 = 1002;
        public static final int msgCode1003 = 1003;
        public static final int msgCode1004 = 1004;
        public static final int msgCode1005 = 1005;

    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread for
     * player callbacks that arrive from other threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //加入成功
                case 6:
                    dismissCancelableDialog();
                    break;
                case MessageCodes.msgCode1002:
                    showVoteCommit((VotePlayerGroup) msg.obj, player);
                    break;
                case MessageCodes.msgCode1003:
                    showVoteQuery((VotePlayerGroup) msg.obj, player);
                    break;
                case MessageCodes.msgCode1004:
                    finish();
                    break;
                case MessageCodes.msgCode1005:
                    break;

            }
        }
    };

    VoteCommitFragement2 voteCommitFragment;

    /**
     * Skips the commit form once results are published, the deadline has passed or the user has
     * already submitted. commitAllowingStateLoss lets the replacement run even after the activity
     * state is saved.
     */
    private void showVoteCommit(VotePlayerGroup votePlayerGroup, Player player) {
        if (votePlayerGroup.isM_bPublishResult() || votePlayerGroup.isM_bDeadline() || votePlayerGroup.isVoteSubmmit()) {
            return;
        }
        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction tran = mgr.beginTransaction();
        voteCommitFragment = new VoteCommitFragement2(player, votePlayerGroup);
        tran.replace(R.id.ly_float, voteCommitFragment);
        tran.commitAllowingStateLoss();
        lyFloat.setVisibility(View.VISIBLE);
        lyFloat.requestFocus();
    }

    VoteQueryFragement2 voteQueryFragment;

    /**
     * Shows the read-only result fragment in the float frame only when one of the same three flags
     * is set.
     */
    final void showVoteQuery(VotePlayerGroup votePlayerGroup, Player player) {
        lyFloat.setVisibility(View.VISIBLE);
        if (votePlayerGroup.isM_bPublishResult() || votePlayerGroup.isM_bDeadline() || votePlayerGroup.isVoteSubmmit()) {
            FragmentManager mgr = getSupportFragmentManager();
            FragmentTransaction tran = mgr.beginTransaction();
            voteQueryFragment = new VoteQueryFragement2(votePlayerGroup);
            tran.replace(R.id.ly_float, voteQueryFragment);
            tran.commitAllowingStateLoss();
            lyFloat.setVisibility(View.VISIBLE);
            lyFloat.requestFocus();

        }

    }

    /**
     * Runs two counts in the background. The first counts all ratings for the lesson; the user
     * filter is then added to the same query, so the second counts only this user's ratings. For
     * example, 12 ratings with one by the user returns 12, and the view-rating button shows it. On
     * AVException the counts keep their previous values.
     */
    class LoadScoreTask extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            try {

                AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
                query.include("liveSubject");
                query.whereEqualTo("liveSubject", LiveSubject.createWithoutData(LiveSubject.class, subjectObjectId));
                pingfenCount = query.count();
                query.whereEqualTo("user", getLoggedInUser());
                userScoreCount = query.count();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return pingfenCount;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            showScoreState(integer);
        }

        /**
         * Runs on the UI thread from onPostExecute. If the user has already rated, the rate button
         * is replaced by the view-rating button with the total count.
         */
        protected void showScoreState(Integer result) {
            super.onPostExecute(result);
            if (userScoreCount > 0) {
                score.setVisibility(View.GONE);
                lookScore.setVisibility(View.VISIBLE);
                lookScore.setText(getString(R.string.ckpf, result));
            } else {
                score.setVisibility(View.VISIBLE);
            }

        }
    }

    public class WebReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                showTipDialog("网络异常，请检查网络");
            } else {
                dismissTipDialog();
            }
        }
    }
}
