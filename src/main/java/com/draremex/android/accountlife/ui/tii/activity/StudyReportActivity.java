/*
 * Shows the result of a finished practice pass: right and wrong counts, a rate and a progress bar
 * at the top, a list of question explanations that switches between wrong-only and all questions,
 * and a video player that floats over the list row that opened it. initData reads the pass from
 * the launching Intent and takes one of three paths. A first-time result brings its counts in the
 * Intent and is saved locally, and to the cloud when a user is signed in. A revisit loads the
 * saved report from the local database, and a pass whose questions were never fetched first runs
 * DownloadSubjectsTask. Each list is built by an AsyncTask that fills shared fields in the
 * background and installs an adapter on the UI thread, setting currentSubjects alongside it so
 * showVideoAt can index the same data.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.h.a.b.a_2;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.StudyErrorJiexiAdapter;
import com.draremex.android.accountlife.adapter.StudyJiexiAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.accountlife.base.utils.AppUsageUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.base.utils.UserUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.ExtraRecord;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TiAd;
import com.draremex.android.accountlife.transaction.event.RefreshEvent2;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the list scroll listener itself so the floating player can follow the row it was
 * opened from, and the player listener interfaces to receive playback events from the fragment.
 */
public class StudyReportActivity extends BaseTitleActivityForVideo implements VideoPlayerFragment.PrepareListener, VideoPlayerFragment.PlaybackListener, AbsListView.OnScrollListener {
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.lookwrong_video)
    FrameLayout lookwrong_video;
    @Bind(R.id.studyreport_lv)
    ListView studyreport_lv;
    @Bind(R.id.studyreport_ll_title)
    LinearLayout studyreport_ll_title;
    @Bind(R.id.studyreport_tv_ctjx)
    TextView studyreport_tv_ctjx;
    @Bind(R.id.studyreport_tv_qbjx)
    TextView studyreport_tv_qbjx;
    @Bind(R.id.studyreport_view_qbjx)
    View studyreport_view_qbjx;
    @Bind(R.id.studyreport_view_ctjx)
    View studyreport_view_ctjx;
    @Bind(R.id.subject_bt_again)
    Button subject_bt_again;
    @Bind(R.id.studyreport_tv_rightknow)
    TextView studyreport_tv_rightknow;
    @Bind(R.id.studyreport_tv_errorknow)
    TextView studyreport_tv_errorknow;
    @Bind(R.id.studyreport_tv_rate)
    TextView studyreport_tv_rate;
    @Bind(R.id.studyreport_bt_gohome)
    Button studyreport_bt_gohome;
    @Bind(R.id.studyreport_rl_btns)
    RelativeLayout studyreport_rl_btns;
    @Bind(R.id.studyreport_ll_lvs)
    LinearLayout studyreport_ll_lvs;
    @Bind(R.id.studyreport_pb)
    ProgressBar studyreport_pb;
    @Bind(R.id.studyreport_tv_pass)
    TextView studyreport_tv_pass;
    @Bind(R.id.study_report_tv_pb)
    TextView study_report_tv_pb;
    @Bind(R.id.studyreport_tv_g)
    TextView studyreportTvG;
    @Bind(R.id.studyreport_tv_d)
    TextView studyreportTvD;
    @Bind(R.id.studyreport_ll_top)
    LinearLayout studyreportLlTop;
    @Bind(R.id.ll_pass)
    LinearLayout llPass;
    private VideoPlayerFragment videoFragment;
    /**
     * Row view the floating player is pinned to; showVideoAt sets it, and every scroll reads it to
     * move or hide the player.
     */
    private View anchorView;
    private Integer courseId;
    private Integer passId;
    private RecordDBController recordDb;
    /**
     * Kept index-aligned with errorRecords, because LoadErrorJiexiTask adds one Subject per record
     * in the same order.
     */
    private List<Subject> errorSubjects = new ArrayList<>();
    private List<Subject> allSubjects = new ArrayList<>();
    /**
     * Holds the list behind the adapter now on screen; showVideoAt reads a row's video by position
     * from it, so it is reassigned each time the adapter is.
     */
    private List<Subject> currentSubjects = new ArrayList<>();
    private List<DoRecord> errorRecords = new ArrayList<DoRecord>();
    /**
     * Holds the first record for each entry of allSubjects, in the same order, and is only
     * appended to.
     */
    private List<DoRecord> allRecords = new ArrayList<DoRecord>();
    private List<ExtraRecord> extraRecords = new ArrayList<ExtraRecord>();
    /**
     * allKnow, rightKnow and rate come only from the Intent on a first report; on revisits they
     * stay 0 and the shown figures come from the stored StudyReport instead.
     */
    private int allKnow = 0;
    private int rightKnow = 0;
    private int rate = 0;
    private Context context;
    StudyReportActivity activity;
    private int reportCount = 0;
    private int subjectCount = 0;
    private int recordCount = 0;
    private String passNum = "1";
    private int pageIndex = 1;
    private int screenHeight;
    private boolean isFirst;
    private StudyReport studyReport;
    StudyJiexiAdapter jiexiAdapter;
    private int lastVideoIndex = 0;
    private boolean isLandscape = false;
    private int clickedPosition;
    private View clickedView;
    private int videoType;
    /**
     * 0 only when the list's first item is at position 0 with its top at exactly 0; 1 otherwise.
     * Set in onScroll.
     */
    int listTopState = 1;
    /**
     * Player top margin with the status bar height removed; for example, a row at screen Y 500
     * under a 60 px status bar gives 440.
     */
    private int videoTop = 0;
    int touchMoveY = 0;
    int touchDownY = 0;
    private Dialog dialog;
    private String title = "";
    private String category = "";
    private String dailyTime;
    private String passStatus;
    private String rightTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyreport);
        // Fills every @Bind field and click handler from the layout inflated just above; none of
        // the views can be used before this.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        studyreport_lv.setOnTouchListener(new ListTouchListener(StudyReportActivity.this));

        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        screenHeight = ScreenUtils.getScreenHeight(this);
        context = StudyReportActivity.this;
        activity = StudyReportActivity.this;
        // The player is sized and given its listeners before it is committed into lookwrong_video.
        videoFragment = new VideoPlayerFragment();
        videoFragment.setControlListener((VideoPlayerFragment.ControlListener) this);

        int videoMaxWidth = this.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int videoMaxHeight = this.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);

        videoFragment.setVideoWidth(videoMaxWidth);
        videoFragment.setVideoHeight(videoMaxHeight);
        videoFragment.setPrepareListener((VideoPlayerFragment.PrepareListener) this);
        videoFragment.setPlaybackListener((VideoPlayerFragment.PlaybackListener) this);
        setVideoBox(lookwrong_video);
        setVideoFragment(videoFragment);
        // The fragment commit is asynchronous, so the fragment attaches after initData returns,
        // not at this line.
        getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, videoFragment).commit();

        final Intent intent = StudyReportActivity.this.getIntent();
        isFirst = intent.getBooleanExtra("isfirst", false);
        // A missing passId or courseId defaults to -1, which is then passed unchanged to the
        // database and cloud queries.
        passId = intent.getIntExtra("passId", -1);
        passNum = intent.getStringExtra("num");
        title = intent.getStringExtra("title");
        category = intent.getStringExtra("category");

        // The three daily-practice extras are read only when a non-empty category came with the
        // Intent.
        if (category != null && !category.equals("")) {
            dailyTime = intent.getStringExtra("meiritime");
            passStatus = intent.getStringExtra("ispass");
            rightTitle = intent.getStringExtra("righttitle");
        }


        // A null pass label hides the whole pass row; a label containing the given text keeps the
        // row but hides studyreportTvD and studyreportTvG.
        if (passNum != null) {
            if (passNum.contains("阶段")) {
                studyreportTvD.setVisibility(View.GONE);
                studyreportTvG.setVisibility(View.GONE);
            }

            studyreport_tv_pass.setText(passNum + "");
        } else {
            llPass.setVisibility(View.GONE);
        }
        courseId = intent.getIntExtra("courseId", -1);

        studyreport_lv.setOnScrollListener(this);
        // First visit after finishing the pass: the counts arrive with the Intent and nothing is
        // read from the report table.
        if (isFirst) {


            allKnow = intent.getIntExtra("allknow", 0);
            rightKnow = intent.getIntExtra("rightknow", 0);
            rate = intent.getIntExtra("rate", 0);


            studyreport_tv_rightknow.setText(rightKnow + "");
            // The wrong count is derived rather than passed in: allKnow 10 and rightKnow 7 show 3
            // wrong, and the bar gets max 10 and progress 7 and reads "7/10".
            int errorKnow = allKnow - rightKnow;
            studyreport_tv_errorknow.setText("" + errorKnow);
            studyreport_tv_rate.setText(rate + "");
            studyreport_pb.setMax(allKnow);
            studyreport_pb.setProgress(rightKnow);
            study_report_tv_pb.setText(rightKnow + "/" + allKnow);
            // Saving starts only after the fields above are set, because SaveStudyReportTask reads
            // allKnow, rightKnow and rate when it fills the report.
            SaveStudyReportTask saveSRTask = new SaveStudyReportTask();
            saveSRTask.execute();
            // The rate picks which ad tier is requested; see queryTiAd.
            queryTiAd(rate);

            showCtjxTab();
        } else {
            // subjects of this pass already downloaded: load the report locally, otherwise download them first
            boolean isLoaded = PreferenceHelper.getInstance(getHostActivity()).getBoolean(courseId + "passid" + passId);
            // The key is courseId + "passid" + passId. DownloadSubjectsTask writes the same key,
            // and only after a non-empty download, so a failed or empty download is tried again on
            // the next visit.
            if (isLoaded) {
                LoadStudyReportTask localLoadTask = new LoadStudyReportTask();
                localLoadTask.execute();
                showCtjxTab();
            } else {
                // The dialog is closed in DownloadSubjectsTask.onPostExecute, which then loads the
                // report and opens the wrong-question tab.
                showLoadingDialog();
                DownloadSubjectsTask remoteLoadTask = new DownloadSubjectsTask();
                remoteLoadTask.execute();
            }

        }

    }


    @Override
    protected void initTitle() {
        super.initTitle();
        tb.setTitle(R.string.study_report_title);

        // The back arrow is replaced by a close icon, and the right button shows a share icon that
        // onRightImageClick handles.
        tb.hiddenArrow();
        tb.setLeftImageButton(R.drawable.close_w);
        tb.setRightImageButton(R.drawable.share_w);
        tb.showRightImageButton();
    }

    @Override
    public void onVideoPrepared() {

    }

    /**
     * These player callbacks forward to the shorter hooks, which are empty in this class.
     */
    @Override
    public void onVideoReady() {
        onVideoPrepared();
    }

    @Override
    public void onPlayStart() {
        onVideoStart();
    }

    @Override
    public void onPlayStop() {
        onVideoComplete();
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Runs on every scroll step. It first updates listTopState, then moves the floating player to
     * follow anchorView and hides the player once its row has moved far off screen.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstItem, int i1, int i2) {
        if (firstItem == 0) {
            View firstVisibleItem = studyreport_lv.getChildAt(0);
            if (firstVisibleItem != null) {
                // Only a first row at position 0 whose top sits exactly at 0 counts as the top; an
                // empty list counts as not at the top.
                if (firstVisibleItem.getTop() == 0) {
                    //already on the top
                    listTopState = 0;
                } else {
                    //not on the top
                    listTopState = 1;
                }
            } else {
                //has no any items
                listTopState = 1;
            }
        } else {
            //not on the top
            studyreport_ll_title.setVisibility(View.GONE);
            listTopState = 1;
        }

        // Applies only while the player is showing: its top margin is recomputed from the anchor
        // row's current screen position, so the player scrolls with the row.
        if (anchorView != null && videoFragment != null && lookwrong_video.getVisibility() == View.VISIBLE) {
            int[] anchorLoc = new int[2];
            anchorView.getLocationOnScreen(anchorLoc);
            int anchorViewY = anchorLoc[1];
            Rect frame = new Rect();
            this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            // Converts to a margin below the status bar; for example, anchor Y 500 minus a 60 px
            // status bar gives a margin of 440.
            anchorViewY  = anchorViewY - statusBarHeight;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)lookwrong_video.getLayoutParams();
            layoutParams.setMargins(0, anchorViewY, 0, 0);
            lookwrong_video.setLayoutParams(layoutParams);
            videoTop = anchorViewY;

            // The two limits test different values: the upper one uses the raw screen Y (below
            // -100), and the lower one the adjusted Y (beyond screenHeight - 100). Either one
            // stops playback and hides the box.
            if (anchorLoc[1] < -100 || anchorViewY > screenHeight - 100) {
                videoFragment.resetPlayer();
                lookwrong_video.setVisibility(View.GONE);
            }
        }

        // While the box is hidden and an anchor is still set, every scroll step resets the player
        // again.
        if (anchorView != null && videoFragment != null && lookwrong_video.getVisibility() == View.GONE) {
            videoFragment.resetPlayer();
        }
    }

    /**
     * Wrong-question tab: logs the tap, stops any video, highlights this tab, and loads the
     * wrong-question lists from the database on first use; later taps reuse the loaded lists.
     */
    @OnClick(R.id.studyreport_tv_ctjx)
    public void ctjxOnclick() {
        MobclickAgent.onEvent(getHostActivity(), "click33");
        a_2.c().b(getHostActivity(), "做题结果页_解析_错题");

        videoFragment.resetPlayer();
        lookwrong_video.setVisibility(View.GONE);

        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.VISIBLE);
        studyreport_view_qbjx.setVisibility(View.INVISIBLE);
        //如果错题解析列表为空，去查询，否则，直接Adapter.
        if (errorRecords.size() < 1) {
            LoadErrorJiexiTask loadJiexiTask = new LoadErrorJiexiTask();
            loadJiexiTask.execute();
        } else {
            // Reuses errorSubjects and errorRecords as loaded, and keeps currentSubjects pointing
            // at the list this adapter shows.
            StudyErrorJiexiAdapter adapter = new StudyErrorJiexiAdapter(context, 1, errorSubjects, activity);
            studyreport_lv.setAdapter(adapter);
            adapter.setData(errorRecords);
            currentSubjects = errorSubjects;
        }

    }

    /**
     * Performs the same tab switch as ctjxOnclick but without logging or resetting the player. It
     * is called from setup paths, where no video has played yet.
     */
    public void showCtjxTab() {


        lookwrong_video.setVisibility(View.GONE);

        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.VISIBLE);
        studyreport_view_qbjx.setVisibility(View.INVISIBLE);

        // An empty errorRecords starts a new load each time, so a pass with no wrong answers
        // queries the database again on every switch to this tab.
        if (errorRecords.size() < 1) {
            LoadErrorJiexiTask loadJiexiTask = new LoadErrorJiexiTask();
            loadJiexiTask.execute();
        } else {
            StudyErrorJiexiAdapter adapter = new StudyErrorJiexiAdapter(context, 1, errorSubjects, activity);
            studyreport_lv.setAdapter(adapter);
            adapter.setData(errorRecords);
            currentSubjects = errorSubjects;
        }
    }


    /**
     * All-questions tab: stops the video, highlights this tab, and shows every question of the
     * pass. LoadJiexiTask loads the list once, and it is reused after that.
     */
    @OnClick(R.id.studyreport_tv_qbjx)
    public void qbjxOnclick() {
        MobclickAgent.onEvent(getHostActivity(), "click34");
        a_2.c().b(getHostActivity(), "做题结果页_解析_全部");

        videoFragment.resetPlayer();
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_view_qbjx.setVisibility(View.VISIBLE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.INVISIBLE);
        if (allSubjects.size() < 1) {
            LoadJiexiTask loadJiexiTask = new LoadJiexiTask();
            loadJiexiTask.execute();
        } else {
            // Kept in a field because getVideoPosition reads from it.
            jiexiAdapter = new StudyJiexiAdapter(context, allRecords, activity);
            studyreport_lv.setAdapter(jiexiAdapter);
            jiexiAdapter.setData(allSubjects);
            currentSubjects = allSubjects;
        }
    }

    /**
     * Starts ExamDetailActivity for the same pass, course, title and label, marked as a repeat
     * attempt, then closes this report so Back does not return to it.
     */
    @OnClick(R.id.subject_bt_again)
    public void DoAgainEaxms() {
        MobclickAgent.onEvent(getHostActivity(), "click32");

        Intent doagainIntent = new Intent((Context) this, ExamDetailActivity.class);
        doagainIntent.putExtra("passId", passId);
        doagainIntent.putExtra("isagain", true);
        doagainIntent.putExtra("isPass", true);
        doagainIntent.putExtra("courseId", courseId);
        doagainIntent.putExtra("title", title);
        doagainIntent.putExtra("num", passNum);
        startActivity(doagainIntent);
        // Zero animations make the switch to the new attempt happen without a transition.
        getHostActivity().overridePendingTransition(0, 0);
        finish();

    }


    /**
     * Only logs the tap and closes this screen.
     */
    @OnClick(R.id.studyreport_bt_gohome)
    public void OnClickGoHome() {
        MobclickAgent.onEvent(getHostActivity(), "click31");
        a_2.c().b(getHostActivity(), "做题结果页_再做一次");

        finish();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tb.setOnTitleListener(this);
    }


    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();
    }


    /**
     * Delegates to jiexiAdapter, which is assigned only once the all-questions list is shown; a
     * call made before that finds it null.
     */
    public int getVideoPosition() {
        return jiexiAdapter.getVideoPosition();
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        // Sharing is added on top of the base right-button behaviour, with empty strings for both
        // text arguments.
        AppUsageUtils.share(this, "", "");
    }

    /**
     * Opens the floating player over a list row. It picks the URL from currentSubjects at
     * positionIn, records the row and position for onVideoRestart, and places the box at anchorY
     * minus the status bar height. typeIn 1 plays the question's own video and stores videoType 2;
     * any other value plays the knowledge-point video and stores videoType 1.
     */
    public void showVideoAt(int anchorY, View anchorViewIn, int positionIn, int typeIn) {
        //play video here
        videoFragment.resetPlayer();

        clickedView = anchorViewIn;
        clickedPosition = positionIn;

        String videoUrl = "";
        String videoId = "";
        if (typeIn == 1) {
            // positionIn must be a valid index into currentSubjects, the list behind the adapter
            // whose row made the call.
            videoUrl = currentSubjects.get(positionIn).getVideourlforSubject();
            videoId = currentSubjects.get(positionIn).getVideoidforSubject();
            videoFragment.setVideoTitle("知识点视频");
            videoType = 2;
        } else {
            videoUrl = currentSubjects.get(positionIn).getVideourlforKnowledge();
            videoId = currentSubjects.get(positionIn).getVideoidforKnowledge();
            videoFragment.setVideoTitle("解析视频");
            videoType = 1;
        }
        videoFragment.resetPlayer();

        lastVideoIndex = positionIn;

        lookwrong_video.setVisibility(View.VISIBLE);
        anchorView = anchorViewIn;

        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // For example, anchorY 500 with a 60 px status bar gives a top margin of 440. The same
        // value goes into videoTop for later scrolls and rotation.
        int videoY = anchorY - statusBarHeight;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)lookwrong_video.getLayoutParams();
        layoutParams.setMargins(0, videoY, 0, 0);
        lookwrong_video.setLayoutParams(layoutParams);
        videoTop = videoY;

        videoFragment.setVideoUrl(videoUrl, videoId);
        videoFragment.playVideo();
    }

    @Override
    protected void onPortrait() {
        // Restores the fixed, centred player size, then reapplies the last margin from showVideoAt
        // or onScroll so the player returns over its row.
        super.onPortrait();
        isLandscape = false;

        int videoMaxWidth = this.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int videoMaxHeight = this.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(videoMaxWidth, videoMaxHeight);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        tb.setVisibility(View.VISIBLE);
        studyreport_lv.setVisibility(View.VISIBLE);
        lookwrong_video.setLayoutParams(layoutParam);
        videoFragment.setFullScreen(false);

        RelativeLayout.LayoutParams myLayoutParams = (RelativeLayout.LayoutParams)lookwrong_video.getLayoutParams();
        myLayoutParams.setMargins(0, videoTop, 0, 0);
        lookwrong_video.setLayoutParams(myLayoutParams);

    }

    /**
     * Hides the title bar and the list, switches the window to full screen, and stretches the
     * player box to the display's width and height.
     */
    @Override
    protected void onLandscape() {
        super.onLandscape();

        isLandscape = true;

        tb.setVisibility(View.GONE);
        studyreport_lv.setVisibility(View.GONE);

        WindowManager.LayoutParams attrs = getHostActivity().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getHostActivity().getWindow().setAttributes(attrs);
        getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The display size is read after the full-screen flags have been applied to the window.
        int width = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, height);
        lookwrong_video.setLayoutParams(layoutParam);
        videoFragment.setFullScreen(true);
        videoFragment.onVideoSizeChanged(width, height + 10);
    }

    @Override
    public void onVideoStop() {
        super.onVideoStop();
    }

    @Override
    public void onVideoRestart() {
        // Replays using the last recorded margin, row, position and videoType. The margin already
        // excludes the status bar, so it is turned back into a screen Y.
        super.onVideoRestart();
        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        showVideoAt(videoTop + frame.top, clickedView, clickedPosition, videoType);
    }


    /**
     * Loads every question of the pass, plus the first record for each, off the UI thread, then
     * installs StudyJiexiAdapter with both lists on the UI thread.
     */
    class LoadJiexiTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... integers) {

            recordDb = RecordDBController.getInstance(context);
            // allSubjects is replaced while allRecords is only appended to. The two stay paired
            // because this task runs only while allSubjects is empty.
            allSubjects = recordDb.queryPassSubject(passId, courseId);
            for (int i = 0; i < allSubjects.size(); i++) {
                String mSubjId = allSubjects.get(i).getId();
                DoRecord localDoR = recordDb.queryFirstDoRecord(mSubjId);
                allRecords.add(localDoR);
            }

            return allSubjects;
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            super.onPostExecute(subjects);

            jiexiAdapter = new StudyJiexiAdapter(context, allRecords, activity);
            studyreport_lv.setAdapter(jiexiAdapter);
            jiexiAdapter.setData(subjects);
            currentSubjects = subjects;
        }
    }

    /**
     * Reads the pass's records and looks up each one's question by id, so errorSubjects ends up
     * the same length and order as errorRecords.
     */
    class LoadErrorJiexiTask extends AsyncTask<Integer, Void, List<DoRecord>> {

        @Override
        protected List<DoRecord> doInBackground(Integer... integers) {

            recordDb = RecordDBController.getInstance(context);
            errorRecords = recordDb.queryDoRecordsByPassAndCourseId(passId, courseId);
            for (int i = 0; i < errorRecords.size(); i++) {
                String mSubjId = errorRecords.get(i).getSubjectobjectid();
                Subject subject = recordDb.querySubjecetById(mSubjId);
                errorSubjects.add(subject);
            }


            return errorRecords;
        }

        @Override
        protected void onPostExecute(List<DoRecord> doRecords) {
            super.onPostExecute(doRecords);
            // currentSubjects is switched before the adapter is set, so a video tap from the new
            // list indexes the matching data.
            currentSubjects = errorSubjects;
            StudyErrorJiexiAdapter adapter = new StudyErrorJiexiAdapter(context, 1, errorSubjects, activity);
            studyreport_lv.setAdapter(adapter);
            adapter.setData(doRecords);

        }
    }

    /**
     * Reads the saved report for this pass and course. When none exists, the counters keep
     * whatever they showed before.
     */
    class LoadStudyReportTask extends AsyncTask<Integer, Void, StudyReport> {

        @Override
        protected StudyReport doInBackground(Integer... integers) {
            recordDb = RecordDBController.getInstance(context);
            studyReport = recordDb.queryStudyReportById(passId, courseId);
            return studyReport;
        }

        @Override
        protected void onPostExecute(StudyReport studyReport) {
            super.onPostExecute(studyReport);
            if (studyReport != null) {
                studyreport_tv_rightknow.setText(studyReport.getRightknow() + "");
                studyreport_tv_errorknow.setText(studyReport.getErrorknow() + "");
                studyreport_tv_rate.setText(studyReport.getRate() + "");
            }
        }

    }

    /**
     * Looks up any existing report in the background. Then, on the UI thread, it fills that report
     * or a new one with the Intent's counts and a JSON list of the first record per question. It
     * writes the report to the local table, and also to the cloud when a user is signed in.
     */
    class SaveStudyReportTask extends AsyncTask<Integer, Void, StudyReport> {

        @Override
        protected StudyReport doInBackground(Integer... integers) {
            recordDb = RecordDBController.getInstance(context);
            return recordDb.queryStudyReportById(passId, courseId);

        }

        @Override
        protected void onPostExecute(StudyReport studyReport) {
            super.onPostExecute(studyReport);
            if (studyReport == null)
                studyReport = new StudyReport();
            // This local list shadows the allRecords field, so the field is not changed here.
            List<DoRecord> allRecords = new ArrayList<DoRecord>();

            List<Subject> localSubjs = recordDb.queryPassSubject(passId, courseId);
            for (int i = 0; i < localSubjs.size(); i++) {
                String mSubjId = localSubjs.get(i).getId();
                DoRecord localDoR = recordDb.queryFirstDoRecord(mSubjId);
                allRecords.add(localDoR);
            }

            // The builder skips every record field that lacks @Expose when writing the JSON.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String allRecordsStr = gson.toJson(allRecords);
            studyReport.setDorecord(allRecordsStr);
            studyReport.setErrorknow(allKnow - rightKnow);
            studyReport.setRate(rate);
            studyReport.setCourseId(courseId);
            studyReport.setRightknow(rightKnow);
            studyReport.setPassId(passId);
            studyReport.setUserobjectid(UserUtils.getUserObjectId());
            // The cloud save is queued only for a signed-in user, and saveEventually retries it
            // later if the network is down; the local write below happens in every case.
            if (getCurrentUser() != null) {
                studyReport.saveEventually();
            }
            recordDb.newOrUpdateStudyReport(studyReport);
        }
    }

    /**
     * Fetches the pass's questions from the cloud, flattens them into the local table, and marks
     * the pass as loaded. It then reads the local questions and their first records the same way
     * LoadJiexiTask does.
     */
    class DownloadSubjectsTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... integers) {
            recordDb = RecordDBController.getInstance(context);
            try {
                LogUtils.log("subject download");
                AVQuery<Subject> query = Subject.getQuery(Subject.class);
                query.whereEqualTo("passId", passId);
                query.whereEqualTo("courseId", courseId);

                // Must come before find() so the pointed-to objects are returned together with the
                // results.
                includeSubjectFields(query);

                // NETWORK_ELSE_CACHE falls back to the query cache when the network request fails.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                List<Subject> remoteSubjects = query.orderByAscending("orderId").find();

                if (remoteSubjects.size() > 0) {

                    normalizeSubjects(remoteSubjects);

                    PreferenceHelper.getInstance(context).putBoolean(String.valueOf(courseId) + "passid" + String.valueOf(passId), true);
                }

            } catch (AVException e) {
                // A failed query is only logged; the local read below still runs and shows
                // whatever questions were stored earlier.
                e.printStackTrace();
            }

            allSubjects = recordDb.queryPassSubject(passId, courseId);

            for (int i = 0; i < allSubjects.size(); i++) {
                String mSubjId = allSubjects.get(i).getId();
                DoRecord localDoR = recordDb.queryFirstDoRecord(mSubjId);
                allRecords.add(localDoR);
            }

            return allSubjects;
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            super.onPostExecute(subjects);
            dismissLoadingDialog();
            LoadStudyReportTask localStudyReportTask = new LoadStudyReportTask();
            localStudyReportTask.execute();

            showCtjxTab();

        }
    }


    /**
     * Asks for each pointer column to be returned as a full object, because normalizeSubjects
     * reads content, url, identity and nested video fields from those objects.
     */
    public void includeSubjectFields(AVQuery<Subject> query) {
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("skill");
        query.include("level");
        query.include("videoId");
    }

    /**
     * Copies the values held in each fetched question's pointer objects into its plain fields,
     * then stores the question with newOrUpdateSubject. Questions with a null status are skipped,
     * and only status 0 is stored; any other status is neither flattened nor saved. recordDb must
     * already be set, as DownloadSubjectsTask does before calling this.
     */
    public void normalizeSubjects(List<Subject> subjs) {

        for (int i = 0; i < subjs.size(); i++) {
            Subject subMson = subjs.get(i);
            if (subMson.getStatus() == null)
                continue;
            if (subMson.getStatus() == 0) {
                // The cloud objectId becomes the local id, which queryFirstDoRecord and the list
                // loaders use to look questions up.
                subMson.setId(subMson.getObjectId());
                if (subMson.getChapterId() != null) {
                    subMson.setChaptername(subMson.getChapterId().getContent());
                    subMson.setChapterid(subMson.getChapterId().getObjectId());
                }
                if (subMson.getKonwledgePointId() != null)
                    subMson.setKonwledgePointid(subMson.getKonwledgePointId().getObjectId());
                if (subMson.getTestPaperId() != null)
                    subMson.setTestPaperid(subMson.getTestPaperId().getObjectId());
                subMson.setSubjectscore(subMson.getScore());
                if (subMson.getSkill() != null)
                    subMson.setSkillobjectid(subMson.getSkill().getObjectId());
                if (subMson.getLevel() != null)
                    subMson.setLevel_identity(subMson.getLevel().getIdentity());
                if (subMson.getVideoId() != null) {
                    subMson.setVideourlforSubject(subMson.getVideoId().getUrl());
                    subMson.setVideoidforSubject(subMson.getVideoId().getObjectId());
                }
                // The knowledge-point video sits one level down, so both the point and its video
                // must be present.
                if (subMson.getKonwledgePointId() != null && subMson.getKonwledgePointId().getVideoId() != null) {
                    subMson.setVideourlforKnowledge(subMson.getKonwledgePointId().getVideoId().getUrl());
                    subMson.setVideoidforKnowledge(subMson.getKonwledgePointId().getVideoId().getObjectId());
                }
                recordDb.newOrUpdateSubject(subMson);
            }
        }
    }


    //根据正确率取AD数据
    private void queryTiAd(int rate) {
        // Rate buckets: 70 and above gives type 1, 40 to 69 gives type 2, and below 40 gives type
        // 3; for example, rate 55 gives type 2.
        int type = rate >= 70 ? 1 : (rate >= 40 ? 2 : 3);
        AVQuery<TiAd> query = TiAd.getQuery(TiAd.class);
        // passid and courseid are matched as strings, hence the appended "". Rows with status -1
        // are excluded.
        query.whereEqualTo("passid", passId + "");
        query.whereEqualTo("courseid", courseId + "");
        query.whereNotEqualTo("status", -1);
        query.whereEqualTo("type", type);
        // The query runs in the background, and its first match is handed to TiAdQueryCallback,
        // which receives this activity.
        query.getFirstInBackground(new TiAdQueryCallback(this));
    }

    /**
     * Only a first-time report posts RefreshEvent2(1, true) to the default EventBus when closed;
     * revisits post nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFirst) {
            EventBus.getDefault().post(new RefreshEvent2(1, true));
        }

    }

}
