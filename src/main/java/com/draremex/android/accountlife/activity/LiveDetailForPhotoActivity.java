/*
 * Shows a live broadcast with a chat tab and a document tab, and switches the video area between
 * portrait and full-screen landscape. registerReceivers reads the room id, password and document
 * from the intent, builds the two tab pages, creates the Player and joins the room with this
 * activity as listener. onJoin then dismisses the loading dialog; on success it attaches the video
 * view and hands the player to the chat page. The landscape flag is written only in
 * onConfigurationChanged and read by the back key and both click handlers, which either rotate
 * back to portrait or release the player.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.fragment.LiveChatFragment;
import com.draremex.android.accountlife.fragment.LiveDocsFragment;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailForPhotoActivity extends BaseActivity implements OnPlayListener {

    private UserInfo userInfo;

    /**
     * Holds the running timer so that startCountdown can cancel it before it starts another one.
     */
    CountDownTimer countDownTimer;

    /**
     * True while the screen is landscape. Only onConfigurationChanged sets it, not setLandscape or
     * setPortrait.
     */
    private boolean landscape;
    private String liveId;
    private String password;
    private String docUrl;
    private String docId;

    private Player player;
    private Context context;
    private DisplayMetrics displayMetrics;
    /**
     * Kept as a field so onJoin can hand the player to the chat page once joining succeeds.
     */
    LiveChatFragment chatFragment;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.full_iv)
    ImageView fullIv;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.imdocview)
    GSVideoView imdocview;
    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;

    @Bind(R.id.rl_footer)
    RelativeLayout rl_footer;

    /**
     * Pages in tab order. TitledPagerAdapter.getItem reads this list by position, so it must line
     * up with the titles array.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_photo_detail);
        // Fills the annotated view fields. The pager, tabs and video view used later are null
        // before this call.
        ButterKnife.bind(this);
        context = this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only rotates to portrait and consumes the key. In portrait it
        // releases the player and then falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (landscape) {
                setPortrait();
                return true;
            } else {
                releasePlayer();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The player is already null after either back path has released it, so this check keeps a
        // second release from running.
        if (player != null) {
            releasePlayer();
        }
        super.onDestroy();
    }

    private void releasePlayer() {
        // Leaves the room before releasing the player's resources. Nulling the field lets
        // onDestroy's check see that release has already happened.
        player.leave();
        player.release(getApplicationContext());
        player = null;
    }

    /**
     * 3分钟倒计时
     */
    public void startCountdown() {
        // Cancelling first keeps only one timer running. The new timer lasts 180000 ms (three
        // minutes) and ticks every 1000 ms.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new LiveCountDownTimer(this,180000L, 1000L);
        countDownTimer.start();
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();

        // The dialog stays up until onJoin dismisses it, which happens for every result code.
        showCancelableDialog();                //显示正在加载的加载框
        Intent intent = getIntent();
        liveId = intent.getStringExtra("liveid");
        password = intent.getStringExtra("pass");
        docUrl = intent.getStringExtra("docurl");
        docId = intent.getStringExtra("docid");
        // The player must exist before init runs, because joinRoom calls join on it.
        player = new Player();

        // initBase builds the pages first, so chatFragment is already set by the time onJoin may
        // use it.
        initBase();

        /**
         * 初始化参数
         */
        init();
    }

    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        // Only requests an orientation; the landscape flag flips later, when
        // onConfigurationChanged reports the new orientation.
        if (landscape) {
            setPortrait();
        } else {
            setLandscape();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickForBack() {
        if (landscape) {
            setPortrait();
        } else {
            // Releasing before finish means onDestroy later finds the player null and skips its
            // own release.
            releasePlayer();
            finish();
        }
    }

    /**
     * userinfo初始化参数设置
     */
    protected void init() {
        // The live id and password come from the intent extras read in registerReceivers, so init
        // must run after those reads. The nickname comes from the logged-in user.
        InitParam param = new InitParam();
        param.setDomain("live.example");
        param.setLiveId(liveId);
        param.setNickName(getLoggedInUser().getNickname());
        param.setJoinPwd(password);
        param.setServiceType(ServiceType.ST_CASTLINE);

        // 加入直播实例
        joinRoom(param);
    }

    /**
     * 加入直播实例
     *
     * @param param
     */
    protected void joinRoom(InitParam param) {
        // Joins with this activity as OnPlayListener, so results arrive in onJoin and error codes
        // in onErr.
        player.join(getApplicationContext(), param, this);
    }

    /**
     * 文档对象绑定
     */
    protected void bindVideoView() {
        // 设置参数值
        player.setGSVideoView(imdocview);
        // 添加文档触摸事件

        imdocview.setOnTouchListener(new DocViewTouchListener(this));
    }

    /**
     * 初始化基础数据
     */
    protected void initBase() {

        // 绑定TabView数据
        String[] titles = { "聊天", "讲义" };
        // 聊天界面
        chatFragment = new LiveChatFragment();
        chatFragment.initHelper();
        // 文档界面
        LiveDocsFragment docsFragment = new LiveDocsFragment();
        // Gives the document page the id and url from the intent before the page is added to the
        // list.
        docsFragment.setDoc(docId, docUrl);

        fragments.add(chatFragment);
        fragments.add(docsFragment);
        // The two titles set the adapter's page count, which matches the two fragments added just
        // above.
        TitledPagerAdapter adapter = new TitledPagerAdapter(getSupportFragmentManager(), titles);
        pager.setAdapter(adapter);
        // The strip is attached after the pager has its adapter, so the strip can read page titles
        // from it.
        tabs.setViewPager(pager);

    }

    @Override
    protected void initData() {
        super.initData();
        // Styles the tab strip, which must already be bound by then.
        setupTabStrip();
    }


    /**
     * Pages come from the outer fragments list, while the count and titles come from the array
     * passed in. For example, titles of length 2 give pages 0 and 1, served by chatFragment and
     * docsFragment.
     */
    class TitledPagerAdapter extends FragmentPagerAdapter {

        /**
         * Only a default; the constructor replaces it with the array it is given.
         */
        String[] titles = { "项目一", "项目二", "项目三" };

        public TitledPagerAdapter(final FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles, so getItem asks fragments for every position below
            // titles.length.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return titles[position];
        }
    }

    /**
     * 设置tabstrip属性
     */
    protected void setupTabStrip() {
        tabs.setShouldExpand(true);
        // 斜体字体
        tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC), Typeface.ITALIC);
        // Used to turn dp into pixels. At density 2.0 the 2 dp underline becomes 4 px and the 4 dp
        // indicator becomes 8 px, and the int cast drops any fraction.
        displayMetrics = getResources().getDisplayMetrics();
        // 字体大小
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        // 设置设配模式时的下划线高度

        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));

        // 设置设配模式时的indicator高度

        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_02ab71));
        tabs.setBackgroundColor(getResources().getColor(R.color.white));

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
    public void onJoin(int result) {
        // Stays null for a result with no case below, and that null is what gets passed to the
        // toast.
        String resultContent = null;
        // Dismissed for every result, so the loading dialog from registerReceivers also closes
        // when joining fails.
        dismissCancelableDialog();
        switch (result) {
            // Only this case binds the video view and gives the player and userInfo to the chat
            // page.
            case 6:
                resultContent = "加入成功";
                bindVideoView();
                if (chatFragment != null) {
                    chatFragment.setChatViewWithUser(player, userInfo);
                }
                break;
            case 7:
                resultContent = "正在加入";
                break;
            case 8:
                resultContent = "连接失败";
                break;
            case 10:
                resultContent = "连接服务器失败";
                break;
            case 11:
                resultContent = "直播还未开始";
                break;
            case 12:
                resultContent = "人数已满";
                break;
        }
        ToastUtils.show(this, resultContent, 0);
    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onPublish(boolean status) {

    }

    @Override
    public void onSubject(String subject) {

    }


    @Override
    public void onErr(int error) {


        // Maps error codes to messages, and an unlisted code leaves the text null. This method
        // does not dismiss the loading dialog.
        String resultContent = null;
        switch (error) {
            case -108:
                resultContent = "第三方认证失败";
                break;
            case -107:
                resultContent = "initparam参数不全";
                break;
            case -106:
                resultContent = "service  错误，请确认是webcast还是training";
                break;
            case -104:
                resultContent = "网络不可用，请检查网络连接正常后再试";
                break;
            case -103:
                resultContent = "站点不可用，请联系客服或相关人员";
                break;
            case -101:

                resultContent = "请求超时，稍后重试";
                break;
            case -100:

                resultContent = "域名domain不正确";
                break;
            case 0:
                resultContent = "编号不存在";
                break;
            case 4:
                resultContent = "口令错误";
                break;
            case 5:
                resultContent = "站点登录帐号或登录密码错误";
                break;
        }
        ToastUtils.show(this, resultContent, 0);

    }

    @Override
    public void onCaching(boolean caching) {

    }

    @Override
    public void onDocSwitch(int mode, String docSwitch) {

    }

    @Override
    public void onPageSize(int pageId, int pageWidth, int pageHeight) {

    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onLeave(int reason) {

    }

    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onVideoEnd() {

    }


    @Override
    public void onRosterTotal(int total) {

    }

    @Override
    public void onPublicMsg(long time, String msg) {

    }

    private void setPortrait() {
        // Only requests portrait; onConfigurationChanged then clears full screen and resizes the
        // video.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.log("set video");

        WindowManager.LayoutParams attrs = null;
        // Reads the orientation from the current resources rather than from newConfig.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            // In portrait the video keeps the full display width but takes a fixed height from
            // resources. On a 1080 px wide screen it is 1080 px wide by that dimension.
            int height = (int) getResources().getDimensionPixelSize(R.dimen.live_video_height);
            attrs = getWindow().getAttributes();
            // Clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS undoes what the landscape branch
            // adds.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            imdocview.setLayoutParams(layoutParams);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            Logger.log("hengping");
            attrs = getWindow().getAttributes();
            // Full screen plus no-limits lets the video cover the whole display. Its size below
            // comes from the display's own width and height.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            imdocview.setLayoutParams(layoutParams);

        }
    }

}
