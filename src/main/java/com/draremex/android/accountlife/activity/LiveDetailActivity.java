/*
 * Joins a live webcast through the Gensee Player and shows its shared document view above a tab
 * pager with a chat page and a handout page. initDatas reads the live id and join password from
 * the launching intent, creates the player and the pager fragments, then builds join parameters
 * and calls join. Results come back through the OnPlayListener callbacks, and a successful join
 * attaches the document view and starts chat. Clicks and the back key only request an orientation;
 * onConfigurationChanged then sets isFull and resizes the document view.
 */
package com.draremex.android.accountlife.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.gensee.callback.IAsCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.pdu.GSDocView;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.fragment.LiveChatFragment;
import com.draremex.android.accountlife.fragment.LiveDocsFragment;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.utils.ToastAlone;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailActivity extends BaseActivity implements
        OnPlayListener, IAsCallBack {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.pager)
    ViewPager pager;

    @Bind(R.id.imdocview)
    GSDocView imdocview;

    @Bind(R.id.full_iv)
    ImageView fullIv;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;

    /**
     * Created in initDatas; join, leave and release all use this one instance, so it must exist
     * before any back press or back click.
     */
    private Player mPlayer;


    private Context mcontext;

    /**
     * Both come from the launching intent's "liveid" and "pass" extras and go into the join
     * parameters.
     */
    private String liveid;
    private String pass;

    private UserInfo userInfo;

    private DisplayMetrics dm;

    /**
     * True while the window is in landscape; only onConfigurationChanged writes it, so it follows
     * the actual orientation rather than the last request.
     */
    private boolean isFull;


    /**
     * Kept so that setDjs can cancel a running countdown before it starts another.
     */
    CountDownTimer start;

    LiveChatFragment liveChatFragment;
    /**
     * Pages in tab order, index 0 chat and index 1 handout, matching the titles passed to the
     * adapter.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        mcontext = this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen the back key only returns to portrait and is consumed. Otherwise the
        // player leaves and is released before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFull) {
                toPortrait();
                return true;
            }
            mPlayer.leave();
            mPlayer.release(getApplicationContext());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The cancelable progress dialog stays up until onJoin closes it, whatever the join
        // result.
        showProgressDialogCanCancel();
        Intent intent = getIntent();
        liveid = intent.getStringExtra("liveid");
        pass = intent.getStringExtra("pass");

        // The player must exist before initInitParam, whose join call uses it, and before onJoin
        // hands it to the chat fragment.
        mPlayer = new Player();
        initFragments();
        initInitParam();
    }

    /**
     * 横屏
     */
    @OnClick({R.id.full_iv})
    public void onClickForFull() {
        // Toggles to the opposite state; isFull itself changes only once onConfigurationChanged
        // runs after the rotation.
        if (isFull) {
            toPortrait();
        } else {
            toLandscape();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClickForBack() {
        if (isFull) {
            toPortrait();
        } else {
            // Same leave-then-release order as the back-key path, so the session ends the same way
            // whichever control closes the screen.
            mPlayer.leave();
            mPlayer.release(getApplicationContext());
            finish();
        }
    }

    protected void initInitParam() {
        // The domain is fixed; the live id, nickname and password change with each launch.
        String domain = "webcast.example";

        InitParam mInitParam = new InitParam();
        mInitParam.setDomain(domain);
        mInitParam.setLiveId(liveid);
        // getUser_2 comes from the base class, and its nickname is passed as the join nickname.
        String userNickname = getUser_2().getNickname();
        mInitParam.setNickName(userNickname);

        // 初始化播放视频或音频的参数
        String joinPwd = pass;
        mInitParam.setJoinPwd(joinPwd);
        // Selects the webcast service type; onErr's -106 message concerns a webcast versus
        // training mismatch.
        mInitParam.setServiceType(ServiceType.ST_CASTLINE);
        initPlayer(mInitParam);
    }

    /**
     * 初始化视频播放器
     */
    protected void initPlayer(InitParam p) {
        // 调用加入直播接口
        mPlayer.join(getApplicationContext(), p, this);
    }

    /**
     * 初始化文档视图
     */
    protected void initDoc() {
        // 初始化ppt
        mPlayer.setGSDocView(imdocview);
        // Returning false leaves touches unconsumed, so they still reach the document view's own
        // handling.
        imdocview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
    }

    /**
     * Cancels any running timer, then starts a fresh countdown of 3 * 60 * 1000 = 180000 ms that
     * ticks every 1000 ms, 180 ticks in all.
     */
    public void setDjs() {
        if (start != null) {
            start.cancel();
        }
        start = new CountDownTimer(3 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * 初始化fragment
     */
    protected void initFragments() {
        // Titles and fragments are paired by index, and getCount uses the title count, so both
        // must keep the same length.
        String[] title = {"聊天","讲义"};
        liveChatFragment = new LiveChatFragment();
        liveChatFragment.isNotClick();
        LiveDocsFragment liveDocsFragment = new LiveDocsFragment();

        fragments.add(liveChatFragment);
        fragments.add(liveDocsFragment);
        // The adapter reads pages from the outer fragments list, so both pages are added before it
        // is set on the pager.
        LiveDatailPagerAdapter liveDatailPagerAdapter = new LiveDatailPagerAdapter(
                getSupportFragmentManager(), title);
        pager.setAdapter(liveDatailPagerAdapter);
        // Must follow setAdapter, because the tab strip builds its tabs from the pager's adapter
        // and rejects a pager that has none.
        tabs.setViewPager(pager);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTabs();
    }

    /**
     * 初始化tabs
     */
    protected void initTabs() {
        tabs.setShouldExpand(true);
        // Style 2 is Typeface.ITALIC, applied to the serif family and again as the tab text style.
        tabs.setTypeface(Typeface.create(Typeface.SERIF, 2), 2);
        dm = getResources().getDisplayMetrics();
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        // Dip values become pixels through the display metrics; on a density 2.0 screen the 2 dp
        // underline is 4 px and the 4 dp indicator is 8 px.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_02ab71));
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onAudioLevel(int arg0) {

    }

    @Override
    public void onCaching(boolean arg0) {

    }

    @Override
    public void onDocSwitch(int arg0, String arg1) {

    }

    /**
     * Turns SDK error codes into user messages shown as a short toast.
     */
    @Override
    public void onErr(int errCode) {
        String str = null;
        switch (errCode) {
            case -104:
                str = "网络不可用，请检查网络连接正常后再试";
                break;
            case 5:
                str = "站点登录帐号或登录密码错误";
                break;
            case 4:
                str = "口令错误";
                break;
            case -101:
                str = "请求超时，稍后重试";
                break;
            case -100:
                str = "域名domain不正确";
                break;
            case -103:
                str = "站点不可用，请联系客服或相关人员";
                break;
            case 0:
                str = "编号不存在";
                break;

            case -106:
                str = "service  错误，请确认是webcast还是training";
                break;
            case -107:
                str = "initparam参数不全";
                break;
            case -108:
                str = "第三方认证失败";
                break;
        }
        ToastAlone.showToast(this, str, Toast.LENGTH_SHORT);
    }

    @Override
    public void onJoin(int result) {
        String str = null;
        closeProgressDialogCanCancel();
        // Only result 6 attaches the document view and starts chat; every result, including the
        // in-progress code 7, has already closed the progress dialog.
        switch (result) {
            case 6:
                str = "加入成功";
                initDoc();
                if (liveChatFragment != null) {
                    liveChatFragment.initChat(mPlayer, userInfo);
                }
                break;
            case 12:
                str = "人数已满";
                break;
            case 8:
                str = "连接失败";
                break;
            case 7:
                str = "正在加入";
                break;
            case 10:
                str = "连接服务器失败";
                break;
            case 11:
                str = "直播还未开始";
                break;
        }
        ToastAlone.showToast(this, str, Toast.LENGTH_SHORT);
    }

    @Override
    public void onLeave(int arg0) {
    }

    @Override
    public void onPublish(boolean arg0) {

    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onUserJoin(UserInfo arg0) {

    }

    @Override
    public void onUserLeave(UserInfo arg0) {

    }

    @Override
    public void onUserUpdate(UserInfo arg0) {

    }

    @Override
    public void onVideoBegin() {
    }

    @Override
    public void onVideoEnd() {
    }


    @Override
    public void onAsBegin(long arg0) {
    }

    @Override
    public void onAsData(byte[] arg0, int arg1, int arg2) {
    }

    @Override
    public void onAsEnd() {
    }

    @Override
    public void onAsJoinConfirm(boolean arg0) {
    }

    /**
     * Only requests portrait; isFull and the layout change later, in onConfigurationChanged.
     */
    private void toPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void toLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from the resources configuration, which already holds the new
        // orientation when this runs.
        super.onConfigurationChanged(newConfig);
        MyLog.d("set video");
        // 检测屏幕的方向：纵向或横向
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //当前为竖屏模式

            isFull = false;
            // In portrait the document view spans the screen width at the live_video_height
            // dimension, for example 1080 px wide on a 1080 px wide screen.
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Masking FLAG_FULLSCREEN out of the attributes brings the status bar back, and
            // clearing FLAG_LAYOUT_NO_LIMITS keeps the window inside the screen decorations.
            attr.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    width, height);
            imdocview.setLayoutParams(lp);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏模式
            isFull = true;
            MyLog.d("hengping");
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Landscape sets both flags so that the document view, sized to the whole display, can
            // cover the status bar area.
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Read after the rotation, so on a device that is 1080 by 1920 in portrait these come
            // back as about 1920 by 1080.
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    width, height);
            imdocview.setLayoutParams(lp);
        }
    }

    /**
     * Serves pages from the outer fragments list; the constructor's titles replace the default
     * array, so the tab count is title.length.
     */
    class LiveDatailPagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"项目一", "项目二", "项目三"};

        public LiveDatailPagerAdapter(FragmentManager fm, String[] title) {
            super(fm);
            titles = title;
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1, so with two titles it returns chat and then
            // handout.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by the same position as getItem, so each tab title matches its page.
            return titles[position];
        }
    }
}
