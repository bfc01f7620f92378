/*
 * Plays back a recorded session for one live subject and surrounds it with chat, handout, schedule
 * and rating tabs. loadSubject reads the subject from the intent, optionally checks that the
 * course was bought, builds the tab pager and asks the vod site for the vod object; onVodObject
 * then creates the VODPlayer and enables the play button. Player callbacks are turned into
 * messages for the handler, which updates the seek bar and time labels on the main thread.
 * switchDocLayout rebuilds the document and video views, moving one into the main area and the
 * other into a small overlay, while onConfigurationChanged resizes them and flips fullScreen when
 * the orientation changes. Leaving goes through showExitDialog, which asks for a rating unless
 * checkPingfen found one.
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
import com.gensee.download.VodDownLoadEntity;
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
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.ui.TabSetup;
import com.draremex.android.accountlife.ui.live.fragment.LiveChatFragment4;
import com.draremex.android.accountlife.ui.live.fragment.LiveDocsFragmentForNew;
import com.draremex.android.accountlife.ui.live.fragment.LiveKechengFragment;
import com.draremex.android.accountlife.ui.live.fragment.LiveScoreFragment;
import com.draremex.android.accountlife.view.GsDocViewForNew;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;
import com.draremex.android.accountlife.view.dialog.DialogForLivePingjia;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own seek bar, the downloader, the player and the vod site, so all of their
 * callbacks arrive in this one object and share its fields.
 */
public class VodAutoActivityForNew extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        VodDownLoader.OnDownloadListener, VODPlayer.OnVodPlayListener, VodSite.OnVodListener {

    /**
     * Filled in by ButterKnife.bind in onCreate and cleared by the generated binder's unbind;
     * these fields must not be private so the binder can assign them.
     */
    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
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
    @Bind(R.id.iv_download)
    ImageView ivDownload;
    @Bind(R.id.iv_control)
    ImageView ivControl;
    @Bind(R.id.ll_min)
    LinearLayout ll_min;

    @Bind(R.id.liveshow)
    ImageView liveshow;
    @Bind(R.id.tabs)
    PagerSlidingTabStripForNew tabs;
    @Bind(R.id.iv_beisu)
    ImageView ivBeisu;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    /**
     * Id delivered by onVodObject; it stays null until then, which is what stops iv_download from
     * starting a download too early.
     */
    private String vodInfo;
    private VodDownLoader downloader;
    /**
     * Written only in onConfigurationChanged: true in landscape, false in portrait. back,
     * onKeyDown, switchDocLayout and layoutView all read it.
     */
    private boolean fullScreen;

    private GsDocViewForNew docView;
    private GSVideoView videoView;
    private DisplayMetrics displayMetrics;

    Dialog pingjiaDialog;
    private String subjectId;
    /**
     * Bundle key that carries the duration from onInit to the handler's MSG_INIT case.
     */
    private static final String KEY_DURATION = "DURATION";

    private String liveId;
    private String vodPassword;
    private VodSite vodSite;

    private String pdfUrl;
    private String courseId;
    private String pdfId;

    PopupWindow beisuPopup;
    /**
     * playState uses ZERO for playing and 1 for paused; startorpause, onPause and the MSG_STOP
     * case keep it to those two values.
     */
    private static final int ZERO = 0;
    private VODPlayer vodPlayer;
    RecordDBController recordDb;
    private CountDownTimer hideTimer;
    private CountDownTimer showTimer;

    /**
     * Order here fixes the tab order and must match the four titles in DocPagerAdapter.pageTitles
     * index by index.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    int playState = ZERO;
    boolean isLoaded = false;
    LiveChatFragment4 chatFragment = new LiveChatFragment4();
    /**
     * Created in loadSubject before initViewPager calls setLiveSubjectObjectId on it.
     */
    LiveScoreFragment scoreFragment;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vod_auto_for_new);
        // Must follow setContentView, because the binder looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        // Keeps the display awake while this window is shown, so the screen timeout does not cut
        // into playback.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        super.initData();
        initTabs();
        initViews();

        ChatResource.initChatResource(this);
        // The popup is built once here; showBeisuPopup only displays it, so this must run before
        // the first tap on iv_beisu.
        initBeisuPopup();
    }

    @Override
    protected void loadSubject() {
        super.loadSubject();
        // This activity is passed as the download listener, so the onDL callbacks below receive
        // the downloader's events.
        downloader = VodDownLoader.instance(this, this, null);
        // Reset so a value left by an earlier subject cannot skip the rating dialog before
        // checkPingfen's own answer arrives.
        AppConstants.liveRated = false;
        GenseeConfig.isNeedChatMsg = true;
        Intent intent = getIntent();

        // Without a user the screen closes at once; initVodSite would otherwise fail when it reads
        // the user's nickname.
        if (getCurrentUser() == null) {
            releasePlayer();
            finish();
            return;
        }

        // Anything that fails from parsing this extra through the setup steps below, such as a
        // subject with no live course, lands in the catch and closes the screen.
        String livesubject = intent.getStringExtra("livesubject");
        try {
            LiveSubject subject = (LiveSubject) LiveSubject.parseAVObject(livesubject);
            // The extra defaults to false, so the purchase check runs only when the caller asks
            // for it.
            boolean yanzheng = intent.getBooleanExtra("yanzheng", false);
            scoreFragment = new LiveScoreFragment();
            // checkPurchase answers in the background; setup below carries on meanwhile and may be
            // undone when the answer says the course was not bought.
            if (yanzheng)
                checkPurchase(subject);
            subjectId = subject.getObjectId();
            courseId = subject.getLiveCourse().getObjectId();

            liveId = subject.getHuifangid();
            vodPassword = subject.getHuifangpass();
            // Without a pdf both values become "1", and that is what LiveDocsFragmentForNew
            // receives through setPdf.
            if (subject.getPdf() != null){
                pdfUrl = subject.getPdf().getUrl();
                pdfId = subject.getPdf().getObjectId();
            }else{
                pdfUrl = "1";
                pdfId = "1";
            }
            // initViewPager needs pdfId, pdfUrl, courseId and subjectId, so it must come after
            // they are read above.
            initViewPager();

            // enabled again once the vod object has arrived
            ivControl.setClickable(false);

            // Uses liveId and vodPassword read above; the player itself is created later, in
            // onVodObject.
            initVodSite();

            checkPingfen();
        } catch (Exception e) {
            ToastUtils.show(getActivityContext(), "\u6570\u636e\u5f00\u5c0f\u5dee\u4e86", Toast.LENGTH_SHORT);
            releasePlayer();
            finish();
        }

    }

    /**
     * Serves fragments in list order; titles come from a fixed array of four, so the list must
     * hold no more than four fragments.
     */
    class DocPagerAdapter extends FragmentPagerAdapter {
        String[] pageTitles = {"\u804a\u5929", "\u8bb2\u4e49", "\u8bfe\u7a0b\u8868", "\u8bc4\u5206"};

        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public DocPagerAdapter(FragmentManager manager, List<Fragment> _fragmentList) {
            super(manager);
            // Keeps the caller's list itself rather than a copy, so the adapter and the activity's
            // fragments field share the same entries.
            this.fragmentList = _fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    /**
     * Sends the user to the course detail page unless the course has been bought.
     *
     * @param subject
     */
    private void checkPurchase(final LiveSubject subject) {

        // Counts this user's purchase rows for the subject's course whose status is not 1; a count
        // of zero sends the user to the course detail page and closes this screen.
        if (getCurrentUser() != null) {
            AVQuery<HavedLiveCourse> havedCourseQuery = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            // NETWORK_ELSE_CACHE falls back to a cached result when the network request fails.
            havedCourseQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            havedCourseQuery.whereEqualTo("user", getCurrentUser());
            havedCourseQuery.whereNotEqualTo("status", 1);
            havedCourseQuery.whereEqualTo("livecourseid", HavedLiveCourse.createWithoutData("objectId", subject.getLiveCourse().getObjectId()));
            havedCourseQuery.countInBackground(new CountCallback() {
                @Override
                public void done(int i, AVException e) {

                    // On error the count is still tested, so a failed query that reports 0 also
                    // leads to the detail page.
                    if (e != null) {
                        LogUtils.log(e.getMessage());
                        if (i > 0) {
                        } else {
                            Intent intent = new Intent(getActivityContext(), LiveCourseDetailActivityForNew.class);
                            intent.putExtra("objectid", subject.getLiveCourse().getObjectId());
                            intent.putExtra("desc", subject.getLiveCourse().getIntroduce() + "");
                            startActivity(intent);
                            releasePlayer();
                            finish();
                        }
                    } else {
                        if (i > 0) {
                        } else {
                            Intent intent = new Intent(getActivityContext(), LiveCourseDetailActivityForNew.class);
                            intent.putExtra("objectid", subject.getLiveCourse().getObjectId());
                            intent.putExtra("desc", subject.getLiveCourse().getIntroduce() + "");
                            startActivity(intent);
                            releasePlayer();
                            finish();
                        }
                    }
                }
            });
        } else {
            // With no user the detail page opens straight away, without a query.
            Intent intent = new Intent(this, LiveCourseDetailActivityForNew.class);
            intent.putExtra("objectid", subject.getLiveCourse().getObjectId());
            intent.putExtra("desc", subject.getLiveCourse().getIntroduce() + "");
            startActivity(intent);
            releasePlayer();
            finish();
        }
    }

    @OnClick(R.id.change)
    protected void change() {
        // Every branch ends in switchDocLayout, which calls into vodPlayer, so nothing can happen
        // before onVodObject has created the player.
        if (vodPlayer == null) {
            return;
        }
        liveshow.setVisibility(View.GONE);
        // showingVideo true means the document is large, so this branch makes the video large
        // (mode 2); the else branch restores mode 1.
        if (showingVideo) {
            if (docSwitched || videoSizeToggled) {
                switchDocLayout(2);
            }
            MobclickAgent.onEvent(getActivityContext(), "click202");
            AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "\u56de\u653e\u5207\u6362\u5927\u89c6\u9891");
            switchDocLayout(2);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click201");
            AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "\u56de\u653e\u5207\u6362\u5927\u6587\u6863");
            switchDocLayout(1);
        }
        // Flipping after the rebuild keeps the flag in step with the layout just built: true after
        // mode 1, false after mode 2.
        showingVideo = !showingVideo;
    }

    @OnClick(R.id.min)
    protected void close() {
        // The overlay is whichever view is not large: the document when showingVideo is false, the
        // video when it is true. Only that view is removed.
        if (!showingVideo) {
            MobclickAgent.onEvent(getActivityContext(), "click203");
            AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "\u56de\u653e\u5173\u95ed\u5c0f\u6587\u6863");
            if (docView != null)
                liveDetailDocRl.removeView(docView);

        } else {
            MobclickAgent.onEvent(getActivityContext(), "click204");
            AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "\u56de\u653e\u5173\u95ed\u5c0f\u89c6\u9891");
            if (videoView != null)
                liveDetailDocRl.removeView(videoView);
        }
        ll_min.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_beisu)
    protected void beisu() {
        showBeisuPopup();
    }

    private void initBeisuPopup() {
        LayoutInflater inflater = (LayoutInflater)
                getActivityContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_pop_beisu, null);
        beisuPopup = new PopupWindow(
                layout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // a background drawable lets the popup close on outside touches
        beisuPopup.setBackgroundDrawable(new BitmapDrawable());
        beisuPopup.setAnimationStyle(R.style.AnimationFade);
        // The three radio buttons map to speed indices 1, 2 and 3 for setPlaySpeed; each choice
        // also closes the popup.
        RadioGroup rg = (RadioGroup) layout.findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
                switch (checkID) {
                    case R.id.rb_one:
                        beisuPopup.dismiss();
                        ToastUtils.show(getActivityContext(), "1.0x", Toast.LENGTH_SHORT);
                        setPlaySpeed(1);
                        break;
                    case R.id.rb_two:
                        beisuPopup.dismiss();
                        ToastUtils.show(getActivityContext(), "1.25x", Toast.LENGTH_SHORT);
                        setPlaySpeed(2);
                        break;
                    case R.id.rb_three:
                        beisuPopup.dismiss();
                        ToastUtils.show(getActivityContext(), "1.5x", Toast.LENGTH_SHORT);
                        setPlaySpeed(3);
                        break;
                }
            }
        });
    }

    public void showBeisuPopup() {
        // The offsets are in pixels from the bottom-left of ivBeisu, so the popup opens to the
        // left of the button and slightly above its bottom edge.
        beisuPopup.showAsDropDown(ivBeisu, -250, -60);
        // These flags are set after showing, and update() applies them to the popup already on
        // screen.
        beisuPopup.setFocusable(true);
        beisuPopup.setOutsideTouchable(true);
        beisuPopup.update();
    }

    /**
     * Toggles between playing and paused.
     */
    @OnClick(R.id.iv_control)
    public void startorpause() {
        // Needs vodPlayer; ivControl is made unclickable in loadSubject and enabled only in
        // onVodObject, after initPlayer has created the player.
        if (playState == ZERO) {
            vodPlayer.pause();
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            playState = 1;
        } else if (playState == 1) {
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));
            vodPlayer.resume();
            playState = ZERO;
        }
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        // In landscape, back only returns to portrait; the exit dialog appears only from portrait.
        if (fullScreen) {
            setPortraitOrientation();
        } else {
            showExitDialog();
        }
    }

    @OnClick(R.id.liveshow)
    protected void liveshow() {
        // Puts back the overlay that close removed: when the document is large the video overlay
        // is rebuilt (mode 4), otherwise the document overlay (mode 3). It does nothing while that
        // view is still attached.
        if (showingVideo) {
            if (videoView.getParent() == null) {
                switchDocLayout(4);
            }
        } else {
            if (docView.getParent() == null) {
                switchDocLayout(3);
            }
        }
    }

    /**
     * Creates the player and starts playing the vod object.
     */
    protected void initPlayer() {
        vodPlayer = new VODPlayer();
        // Player events come back to this activity through the OnVodPlayListener methods below.
        vodPlayer.play(vodInfo, this, "");
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        // runOnUiThread runs the reset at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mNowTimeTextview.setText("00:00:00");
                mSeekBarPlayViedo.setProgress(0);

            }
        });
    }

    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        // Only the requested orientation is changed here; fullScreen itself is updated when
        // onConfigurationChanged sees the new orientation.
        if (fullScreen) {
            setPortraitOrientation();
        } else {
            setLandscapeOrientation();
            MobclickAgent.onEvent(getActivityContext(), "click196");
        }
    }

    /**
     * True while the document fills the main area and the video is the small overlay.
     */
    boolean showingVideo = true;

    /**
     * Cancelling the pending timer leaves only one hide in flight; after 3000 ms the pager and
     * footer disappear, and the 1000 ms ticks do nothing.
     */
    public void startHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                pager.setVisibility(View.GONE);
                rl_footer.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Same three-second delay as startHideTimer, but it makes the pager and footer visible again.
     */
    public void startShowTimer() {
        if (showTimer != null) {
            showTimer.cancel();
        }
        showTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                pager.setVisibility(View.VISIBLE);
                rl_footer.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Asks the vod site for the chat history and the vod object.
     */
    protected void initVodSite() {
        // The nickname read here requires a signed-in user, which loadSubject checks before
        // reaching this call.
        InitParam param = new InitParam();
        param.setDomain("webcast.example");
        param.setLiveId(liveId);
        param.setVodPwd(vodPassword);
        param.setNickName(getCurrentUser().getNickname());
        param.setServiceType(ServiceType.ST_CASTLINE);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getChatHistory(liveId);
        // The answer arrives in onVodObject, which starts playback; onVodErr receives failures.
        vodSite.getVodObject(param);
    }

    @Override
    public void onChatHistory(String arg0, List<ChatMsg> arg1, int arg2,
                              boolean arg3) {
    }

    protected void initViewPager() {
        LiveDocsFragmentForNew docsFragment = new LiveDocsFragmentForNew();
        docsFragment.setPdf(pdfId, pdfUrl);

        LiveKechengFragment kechengFragment = new LiveKechengFragment();
        kechengFragment.setActivity(this);
        kechengFragment.setCourseId(courseId);

        scoreFragment.setLiveSubjectObjectId(subjectId);

        fragments.add(chatFragment);
        fragments.add(docsFragment);
        fragments.add(kechengFragment);
        fragments.add(scoreFragment);

        // A limit of 4 is more than the three neighbouring pages, so none of the four fragments is
        // destroyed while the user switches tabs.
        pager.setOffscreenPageLimit(4);

        DocPagerAdapter adapter = new DocPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);

        // The tab strip reads its titles and selection from the pager set up just above.
        tabs.setViewPager(pager);
    }

    @Override
    public void onQaHistory(String arg0, List<QAMsg> arg1, int arg2,
                            boolean arg3) {

    }

    @Override
    public void onVodErr(int arg0) {
    }

    @Override
    public void onVodObject(String object) {
        vodInfo = object;
        initPlayer();
        // Re-enables the play button that loadSubject disabled, now that initPlayer has created
        // vodPlayer.
        ivControl.setClickable(true);
    }

    @Override
    public void onVodDetail(VodObject object) {
    }

    @Override
    public void onInit(int arg0, boolean arg1, int duration, List<DocInfo> docInfos) {
        // Callbacks are turned into messages so the views are only touched from the handler; here
        // the duration goes in the bundle, while the doc list in obj is not read by the handler.
        Message msg = new Message();
        msg.what = MessageCode.MSG_INIT;
        msg.obj = docInfos;
        Bundle data = new Bundle();
        data.putInt(KEY_DURATION, duration);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public void onPlayStop() {
        // The 0 is only the obj of the message; the MSG_STOP case does not read it.
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_STOP, 0));
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPosition(int position) {
        // The position is boxed into obj, and the handler casts it back to Integer.
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_POSITION, position));
    }

    private boolean videoSizeToggled = false;
    private boolean docSwitched = false;

    @Override
    public void onVideoSize(int arg0, int arg1, int arg2) {
        // Calls alternate: the first builds mode 1 and sets showingVideo true, the next builds
        // mode 2 and sets it false, and so on. The flag is set before the posted rebuild runs.
        if (videoSizeToggled) {
            showingVideo = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchDocLayout(2);
                }
            });
        } else {
            showingVideo = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchDocLayout(1);
                }
            });
        }
        videoSizeToggled = !videoSizeToggled;
    }

    @Override
    public void onPageSize(int arg0, int arg1, int arg2) {

    }

    @Override
    public void onSeek(int pos) {
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_SEEK, pos));
    }

    @Override
    public void onAudioLevel(int arg0) {

    }

    @Override
    public void onCaching(boolean isCaching) {
        // The handler has no case for either caching code, so both messages reach default and
        // change nothing.
        Message msg = new Message();
        if (isCaching) {
            msg.what = MessageCode.MSG_CACHING_START;
        } else {
            msg.what = MessageCode.MSG_CACHING_END;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onChat(List<ChatMsg> objects) {
        // MSG_CHAT also has no case in the handler, so only the log line below acts on the chat
        // list.
        Message msg = new Message();
        msg.what = MessageCode.MSG_CHAT;
        msg.obj = objects;
        handler.sendMessage(msg);

        LogUtils.log("\u804a\u5929\u8bb0\u5f55{}", objects.toString());
    }

    @Override
    public void onError(int errCode) {
        LogUtils.log("errorcode{}", errCode);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking waits until the finger lifts; progress shares the scale of the bar's max, which
        // MSG_INIT sets to the duration in milliseconds.
        if (vodPlayer != null) {
            int progress = seekBar.getProgress();
            vodPlayer.seekTo(progress);
        }
    }

    /**
     * Formats a number of seconds as HH:MM:SS.
     *
     * @param seconds
     * @return
     */
    private String formatTime(int seconds) {
        // Example: 3725 seconds gives 1 hour, 125 % ... then 2 minutes and 5 seconds, so
        // "01:02:05"; hours are not capped, so 360000 gives "100:00:00".
        return String.format("%02d", seconds / 3600) + ":"
                + String.format("%02d", seconds % 3600 / 60) + ":"
                + String.format("%02d", seconds % 3600 % 60);
    }

    private void stopPlayer() {
        if (vodPlayer != null) {
            vodPlayer.stop();
        }
    }

    /**
     * vodPlayer is left set after release, so the null checks here do not skip a player that was
     * already released.
     */
    public void releasePlayer() {
        stopPlayer();
        if (vodPlayer != null) {
            vodPlayer.release();
        }
    }

    /** Plays the vod with the given id (the tapped row at position) in place of the current one. */
    public void switchVideo(int position, String vodId) {
        // The vod password read from the subject is reused, and vodPlayer is replaced only when
        // onVodObject arrives for the new id.
        releasePlayer();
        liveId = vodId;
        initVodSite();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: in landscape it returns to portrait, otherwise it goes through
        // the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullScreen) {
                setPortraitOrientation();
                return true;
            } else {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setLandscapeOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.log("set video");
        // Portrait gives the large view (the document when showingVideo is true, else the video)
        // the portrait main size; fullScreen is set first so layoutView clears the fullscreen
        // flags.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen = false;
            if (showingVideo) {
                if (docView != null)
                    layoutView(docView, 1);
            } else {
                if (videoView != null)
                    layoutView(videoView, 1);
            }

            pager.setVisibility(View.VISIBLE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the tabs, makes the window fullscreen and gives the large view the
            // whole screen; the overlay keeps its small size.
            fullScreen = true;
            LogUtils.log("hengping");
            pager.setVisibility(View.GONE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            if (showingVideo) {
                if (docView != null)
                    layoutView(docView, 3);
            } else {
                if (videoView != null)
                    layoutView(videoView, 3);
            }

        }
    }

    /**
     * Rebuilds the document and video views: 1 document large, 2 video large,
     * 3 adds a small document, 4 adds a small video.
     */
    protected void switchDocLayout(int defaultPos) {
        // Modes 1 and 2 remove every child and build fresh document and video views bound to the
        // player; modes 3 and 4 add one new overlay on top of what is there. vodPlayer must exist,
        // and a mode 1 or 2 call must have run first so docView and videoView are set for the code
        // after the switch.
        switch (defaultPos) {
            case 1: {
                liveDetailDocRl.removeAllViews();
                GsDocViewForNew newDocView = new GsDocViewForNew(this);
                GSVideoView newVideoView = new GSVideoView(this);

                if (fullScreen) {
                    layoutView(newDocView, 3);
                } else {
                    layoutView(newDocView, 1);
                }
                layoutView(newVideoView, 2);

                // setZOrderOnTop draws the video surface above the window, so the small video
                // overlay stays visible over the document.
                newVideoView.setZOrderOnTop(true);

                // Children added later are drawn on top, so the large view is added first and the
                // overlay second.
                liveDetailDocRl.addView(newDocView);
                liveDetailDocRl.addView(newVideoView);

                vodPlayer.setGSDocViewGx(newDocView);
                vodPlayer.setGSVideoView(newVideoView);
                docView = newDocView;
                videoView = newVideoView;
                break;
            }
            case 2: {
                liveDetailDocRl.removeAllViews();
                GsDocViewForNew newDocView = new GsDocViewForNew(this);
                GSVideoView newVideoView = new GSVideoView(this);

                newDocView.setTop(true);
                if (fullScreen) {
                    layoutView(newVideoView, 3);
                } else {
                    layoutView(newVideoView, 1);
                }
                layoutView(newDocView, 2);

                // Reverse order from mode 1: the video is the large view underneath, and the small
                // document is added after it.
                liveDetailDocRl.addView(newVideoView);
                liveDetailDocRl.addView(newDocView);

                vodPlayer.setGSDocViewGx(newDocView);
                vodPlayer.setGSVideoView(newVideoView);
                docView = newDocView;
                videoView = newVideoView;
                break;
            }
            case 3: {
                GsDocViewForNew newDocView = new GsDocViewForNew(this);
                newDocView.setTop(true);
                layoutView(newDocView, 2);
                liveDetailDocRl.addView(newDocView);

                vodPlayer.setGSDocViewGx(newDocView);
                docView = newDocView;
                break;
            }
            case 4: {
                GSVideoView newVideoView = new GSVideoView(this);
                layoutView(newVideoView, 2);
                newVideoView.setZOrderOnTop(true);

                liveDetailDocRl.addView(newVideoView);
                vodPlayer.setGSVideoView(newVideoView);
                videoView = newVideoView;
                break;
            }
            default:
                break;
        }
        // Any rebuild shows liveshow again, including right after change hid it.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        // A tap on either view schedules the opposite of the current pager state after three
        // seconds: hide when shown, show when hidden.
        docView.setOnDocViewClickedListener(new GsDocViewForNew.OnDocViewClickedListener() {
            @Override
            public void onDocClicked() {
                if (pager.getVisibility() == View.GONE) {
                    startShowTimer();
                } else {
                    startHideTimer();
                }
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pager.getVisibility() == View.GONE) {
                    startShowTimer();
                } else {
                    startHideTimer();
                }
            }
        });
    }

    int defaultPos = 0;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and may touch views.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCode.MSG_INIT:
                    // Duration is in milliseconds; for example 5400000 sets the bar's max to
                    // 5400000 and the label to "01:30:00".
                    int duration = msg.getData().getInt(KEY_DURATION);
                    mSeekBarPlayViedo.setMax(duration);
                    mAllTimeTextView.setText(formatTime(duration / 1000));
                    break;
                case MessageCode.MSG_POSITION:
                // Position and seek updates share one path: the bar moves to the millisecond value
                // and the label shows it in whole seconds.
                case MessageCode.MSG_SEEK:
                    int position = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(position);
                    mNowTimeTextview.setText(formatTime(position / 1000));
                    break;
                case MessageCode.MSG_STOP:
                    // A stopped player is treated as paused, so the next tap on ivControl calls
                    // resume.
                    ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
                    playState = 1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only MSG_INIT, MSG_POSITION, MSG_SEEK and MSG_STOP have cases in the handler; any other code
     * sent there is ignored.
     */
    interface MessageCode {
        int MSG_INIT = 1;
        int MSG_STOP = 2;
        int MSG_POSITION = 3;
        int MSG_VIDEO_SIZE = 4;
        int MSG_PAGE_SIZE = 5;
        int MSG_SEEK = 6;
        int MSG_AUDIO_LEVEL = 7;
        int MSG_ERROR = 8;
        int MSG_PAUSE = 9;
        int MSG_RESUME = 10;
        int MSG_CHAT = 11;
        int MSG_CACHING_START = 12;
        int MSG_CACHING_END = 13;
        int MSG_VIDEO_START = 14;

    }

    /**
     * Sizes a view: 1 portrait main area, 2 small overlay, 3 whole screen.
     *
     * @param view
     * @param layoutIndex
     */
    public void layoutView(View view, int layoutIndex) {
        // Any other layoutIndex leaves width and height at 0.
        int width = 0, height = 0;
        switch (layoutIndex) {
            case 1:
                width = this.getWindow().getWindowManager()
                        .getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.live_video_height);

                break;
            case 2:
                height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                width = getResources().getDimensionPixelSize(R.dimen.d_90);
                break;
            case 3:
                width = this.getWindow().getWindowManager()
                        .getDefaultDisplay().getWidth();
                height = this.getWindow().getWindowManager()
                        .getDefaultDisplay().getHeight();
                break;
        }

        // Leaving fullscreen is handled here, so every portrait resize also removes the window
        // flags that onConfigurationChanged set for landscape.
        if (!fullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // -1 equals RelativeLayout.TRUE; full-width views fill the row, and the small overlay sits
        // in the top-right corner.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        view.setLayoutParams(params);
    }

    /**
     * Stores the chat history once per subject.
     *
     * @param chatList
     */
    protected void saveChatHistory(final List<ChatMsg> chatList) {
        // Saves only while the stored value for subjectId + "_chat" is below zero; after a save it
        // becomes 1, so later calls do nothing. An empty list saves nothing and leaves the value
        // unchanged.
        if (PreferenceHelper.getInstance(this).getInt(subjectId + "_chat") < 0) {
            if (chatList.size() > 0) {
                List<ChatHis> items = new ArrayList<ChatHis>();
                for (ChatMsg chat :
                        chatList) {
                    ChatHis item = new ChatHis();
                    item.setContent(chat.getContent());
                    item.setUsername(chat.getSender());
                    item.setTime(chat.getTimeStamp());
                    item.setLivesubjectid(subjectId);
                    items.add(item);
                }
                recordDb = RecordDBController.getInstance(this);
                recordDb.newOrUpdateChatHis(items);
                PreferenceHelper.getInstance(this).putInt(subjectId + "_chat", 1);
            }
        }
    }

    private void initTabs() {
        TabSetup.init(tabs, this);

        tabs.setOnPageChangeListener(new PageChangeListener());
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {

            // Keeps the strip's highlighted tab in step with the page, whether it was swiped or
            // chosen.
            tabs.setSelectedPosition(position);
            tabs.updateTabStyles();
        }

    }

    private void setPlaySpeed(int position) {
        // Indices 1, 2 and 3 select normal, 1.25x and 1.5x speed; other values and a missing
        // player do nothing.
        if (vodPlayer == null) {
            return;
        }
        switch (position) {
            case 1:
                vodPlayer.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                break;
            case 2:
                vodPlayer.setSpeed(PlaySpeed.SPEED_125, null);
                break;
            case 3:
                vodPlayer.setSpeed(PlaySpeed.SPEED_150, null);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the screen loses focus, and the button is set to play so a tap
        // resumes it; nothing resumes on its own.
        if (vodPlayer != null) {
            vodPlayer.pause();
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            playState = 1;
        }
    }

    /**
     * Checks whether the user has already rated this subject.
     */
    private void checkPingfen() {
        // Counts the rating rows this user left for this subject and stores the outcome in the
        // global AppConstants.liveRated that showExitDialog reads.
        AVQuery<LiveSubjectPingfen> pingfenQuery = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
        pingfenQuery.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject", subjectId));
        pingfenQuery.whereEqualTo("user", getCurrentUser());
        pingfenQuery.countInBackground(new CountCallback() {
            @Override
            public void done(int i, AVException e) {
                // The count decides the flag whether or not the query failed.
                if (e != null) {
                    LogUtils.log("pingfen query failed: " + e.getMessage());
                    if (i > 0) {
                        AppConstants.liveRated = true;
                    } else {
                        AppConstants.liveRated = false;
                    }
                } else {
                    if (i > 0) {
                        AppConstants.liveRated = true;
                    } else {
                        AppConstants.liveRated = false;
                    }
                }
            }
        });
    }

    private void showExitDialog() {
        // When unrated, the dialog's first button opens the course detail page and the second just
        // leaves; both release the player and finish before dismissing the dialog.
        if (!AppConstants.liveRated) {
            pingjiaDialog = DialogForLivePingjia.getInstance().getDialog(getActivityContext(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    LiveCourseDetailActivityForNew.class);
                            intent.putExtra("objectid", courseId);
                            startActivity(intent);
                            releasePlayer();
                            finish();
                            pingjiaDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            releasePlayer();
                            finish();
                            pingjiaDialog.dismiss();
                        }
                    });
            pingjiaDialog.show();
        } else {
            releasePlayer();
            finish();
        }
    }


    /**
     * The download callbacks do nothing; the user learns the outcome only from downloadVod's
     * toasts.
     */
    @Override
    public void onDLFinish(String arg0, String arg1) {

    }

    /* (non-Javadoc)
     * @see com.gensee.download.VodDownLoader.OnDownloadListener#onDLPrepare(java.lang.String)
     */
    @Override
    public void onDLPrepare(String arg0) {
    }

    /* (non-Javadoc)
     * @see com.gensee.download.VodDownLoader.OnDownloadListener#onDLPosition(java.lang.String, int)
     */
    @Override
    public void onDLPosition(String arg0, int arg1) {
    }

    /* (non-Javadoc)
     * @see com.gensee.download.VodDownLoader.OnDownloadListener#onDLStart(java.lang.String)
     */
    @Override
    public void onDLStart(String arg0) {
    }

    /* (non-Javadoc)
     * @see com.gensee.download.VodDownLoader.OnDownloadListener#onDLStop(java.lang.String)
     */
    @Override
    public void onDLStop(String arg0) {
    }

    /* (non-Javadoc)
     * @see com.gensee.download.VodDownLoader.OnDownloadListener#onDLError(java.lang.String, int)
     */
    @Override
    public void onDLError(String arg0, int arg1) {
    }

    @OnClick(R.id.iv_download)
    public void iv_download(View view) {
        // Nothing can be downloaded until onVodObject has supplied the id.
        if (vodInfo == null) {
            return;
        }
        downloadVod(vodInfo);

        this.downloader.getDownloadList();
    }

    private void downloadVod(String vodObjectId) {
        // Already listed ids get a toast and leave ret at -1, which matches no case below; codes 0
        // to 6 from download each show their own message, and any other code is silent.
        downloader.setAutoDownloadNext(true);
        int ret = -1;
        boolean downLoaded = false;
        List<VodDownLoadEntity> downloadList = this.downloader.getDownloadList();
        for (int i = 0; i < downloadList.size(); i++) {
            if ((vodObjectId).equals(downloadList.get(i).getDownLoadId())) {
                downLoaded = true;
            }
        }
        if (!downLoaded) {
            ret = this.downloader.download(vodObjectId);
        } else {
            ToastUtils.show(getActivityContext(), "\u89c6\u9891\u5df2\u4e0b\u8f7d", Toast.LENGTH_SHORT);
        }

        switch (ret) {
            case 0:
                // The literal 1 equals Toast.LENGTH_LONG, so this message stays on screen longer
                // than the others.
                ToastUtils.show(this, "\u5df2\u52a0\u5165\u76f4\u64ad\u56de\u653e\u5217\u8868,\u8bf7\u5728\u4e2a\u4eba\u4e2d\u5fc3\u67e5\u770b", 1);
                break;
            case 1:
                ToastUtils.show(this, "\u5f55\u5236\u4ef6\u5df2\u5728\u4e0b\u8f7d\u961f\u5217\u4e2d", Toast.LENGTH_SHORT);
                break;
            case 2:
                ToastUtils.show(this, "\u5f53\u524d\u5df2\u6709\u4e0b\u8f7d\u4efb\u52a1 \u3002\u76ee\u524d\u7684\u673a\u5236\u662f\u5355\u4efb\u52a1\u4e0b\u8f7d", Toast.LENGTH_SHORT);
                break;
            case 3:
                ToastUtils.show(this, "SD\u5361\u5f02\u5e38", Toast.LENGTH_SHORT);
                break;
            case 4:
                ToastUtils.show(this, "\u76ee\u6807\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT);
                break;
            case 5:
                ToastUtils.show(this, "\u4f20\u5165\u53c2\u6570\u4e3a\u7a7a", Toast.LENGTH_SHORT);
                break;
            case 6:
                ToastUtils.show(this, "\u4e0b\u8f7d\u5730\u5740\u4e3a\u7a7a", Toast.LENGTH_SHORT);
                break;
        }
    }
}
