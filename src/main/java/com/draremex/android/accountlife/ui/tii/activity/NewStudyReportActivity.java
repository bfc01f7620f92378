/*
 * Shows the outcome of a finished set of subjects: right and wrong counts, a rate, a progress bar,
 * and a list that switches between an error view built from do records and a view of every subject
 * in the pass. Data comes from a local record database and, when this pass and course have never
 * been fetched, from a remote subject query. AsyncTasks fill the shared lists and assign
 * dbController, and initData decides which tasks to start. currentSubjects tracks the list on
 * screen so a row's video button can find its subject. A single player fragment lives in a box
 * placed over the tapped row; onScroll moves the box, the player stops when the box leaves the
 * screen, and in landscape the box is stretched to the whole display.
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

import com.analytics.agent.core.AnalyticsTracker;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.NewStudyErrorJiexiAdapter;
import com.draremex.android.accountlife.adapter.NewStudyJiexiAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.accountlife.base.utils.AppUsageUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.base.utils.UserUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TiAd;
import com.draremex.android.accountlife.domain.VideoInfo;
import com.draremex.android.accountlife.transaction.event.RefreshEvent2;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewStudyReportActivity extends BaseTitleActivityForVideo implements AbsListView.OnScrollListener, VideoPlayerFragment.PrepareListener, VideoPlayerFragment.PlaybackListener {

    /**
     * Both fields point at this instance once initData runs. The adapters and background tasks
     * read them, so they are null before that point.
     */
    NewStudyReportActivity activity;
    private Context context;
    private RecordDBController dbController;
    /**
     * Index-paired with errorRecords: ErrorRecordTask appends the subject for record i, and the
     * error adapter reads the two lists side by side.
     */
    private List<Subject> allSubjects = new ArrayList<Subject>();
    /**
     * passSubjects and passRecords are filled together, one first do record per subject, by
     * SubjectDownloadTask or PassSubjectTask. A non-empty passSubjects lets qbjxOnclick reuse them
     * instead of querying again.
     */
    private List<Subject> passSubjects = new ArrayList<Subject>();
    /**
     * Points at whichever subject list the ListView is showing. onItemVideoClick indexes it by
     * adapter position, so it must be reassigned every time the adapter is swapped.
     */
    private List<Subject> currentSubjects = new ArrayList<Subject>();
    private List<DoRecord> errorRecords = new ArrayList<DoRecord>();
    private List<DoRecord> passRecords = new ArrayList<DoRecord>();
    private VideoPlayerFragment videoFragment2;// 视频播放
    private List<VideoInfo> videoList = new ArrayList<VideoInfo>();
    /**
     * On a first visit these come from the intent and are written into the saved StudyReport.
     * errorKnow is derived as allKnow minus rightKnow.
     */
    private int allKnow, rightKnow, rate;
    private int extraCount = 0;
    private int extraIndex = 0;
    private int extraValue = 0;
    private int extraFlag = 1;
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
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.studyreport_tv_pass)
    TextView studyreport_tv_pass;
    @Bind(R.id.studyreport_pb)
    ProgressBar studyreport_pb;
    @Bind(R.id.study_report_tv_pb)
    TextView study_report_tv_pb;
    @Bind(R.id.studyreport_tv_d)
    TextView studyreportTvD;
    @Bind(R.id.studyreport_tv_g)
    TextView studyreportTvG;
    @Bind(R.id.studyreport_ll_top)
    LinearLayout studyreportLlTop;
    @Bind(R.id.ll_pass)
    LinearLayout llPass;
    private int time;
    NewStudyJiexiAdapter jiexiAdapter;
    private Dialog loadingDialog;
    private Integer passId;
    private Integer courseId;
    /**
     * Row whose video is open. onScroll re-reads its screen position so the video box stays over
     * it. clickedView and clickedPosition let onKnowVideoClick reopen the other video for the same
     * row.
     */
    private View anchorView;
    private View clickedView;
    private int clickedPosition;
    private int currentIndex = 0;
    private boolean isFullScreen = false;
    /**
     * Set in onScroll: 0 only while the first row sits exactly at the top of the list, otherwise
     * 1.
     */
    int listTopFlag = 1;
    /**
     * Last top margin applied to the video box, measured below the status bar. It is reapplied
     * when portrait is restored, and onKnowVideoClick turns it back into a screen y.
     */
    private int videoMarginTop = 0;
    int touchDownY = 0;
    int touchMoveY = 0;
    private String stageNum = "1";
    private String title = "";
    /**
     * Type to use for the next switch. onItemVideoClick stores 2 after opening a subject video and
     * 1 after opening a knowledge video, so onKnowVideoClick alternates between the two for the
     * same row.
     */
    private int videoType;
    private boolean isExamination;
    private String paperId;
    private String testPaperId;
    private int paperType;
    private boolean isAgain;
    private int screenHeight;
    private boolean isFirst;
    private StudyReport studyReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyreport);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. Until then the @Bind fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        studyreport_lv.setOnTouchListener(new ReportListTouchListener(this));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        screenHeight = ScreenUtils.getScreenHeight(this);
        context = this;
        activity = this;
        // One player fragment is reused for every row. It is placed into the lookwrong_video box,
        // and the box is later moved over whichever row was tapped.
        videoFragment2 = new VideoPlayerFragment();
        videoFragment2.setControlListener(this);
        int width = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int height = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        videoFragment2.setVideoWidth(width);
        videoFragment2.setVideoHeight(height);
        videoFragment2.setPrepareListener(this);
        videoFragment2.setPlaybackListener(this);
        setVideoBoxView(lookwrong_video);
        setVideoFragment(videoFragment2);
        getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, videoFragment2).commit();
        Intent intent = getIntent();
        isFirst = intent.getBooleanExtra("isfirst", false);
        passId = intent.getIntExtra("passId", -1);
        stageNum = intent.getStringExtra("num");
        title = intent.getStringExtra("title");
        // The extra is written into this activity's own intent, so the isExamination read below
        // returns true.
        intent.putExtra("isExamination", true);
        courseId = intent.getIntExtra("courseId", -1);
        time = intent.getIntExtra("time", -1);
        testPaperId = intent.getStringExtra("testpaperid");
        paperId = intent.getStringExtra("paperid");
        paperType = intent.getIntExtra("paper_type", 1);
        title = intent.getStringExtra("title");
        isExamination = intent.getBooleanExtra("isExamination", false);
        isAgain = intent.getBooleanExtra("isagain", false);
        // With no stage text the pass row is hidden. When the text contains the stage marker, the
        // D and G labels are hidden and the text is shown on its own.
        if (stageNum == null) {
            llPass.setVisibility(View.GONE);
        } else {
            if (stageNum.contains("阶段")) {
                studyreportTvD.setVisibility(View.GONE);
                studyreportTvG.setVisibility(View.GONE);
            }
            studyreport_tv_pass.setText("" + stageNum);
        }
        courseId = intent.getIntExtra("courseId", -1);
        studyreport_lv.setOnScrollListener(this);
        // There are three start-up paths. On a first visit the figures come from the intent and a
        // report is saved. On a later visit whose subjects are already stored (preference key such
        // as "3passid7" for courseId 3 and passId 7), the stored report is loaded. Otherwise the
        // loading dialog stays up until SubjectDownloadTask has fetched the subjects. Each path
        // starts a task that assigns dbController.
        if (isFirst) {
            allKnow = intent.getIntExtra("allknow", 0);
            rightKnow = intent.getIntExtra("rightknow", 0);
            rate = intent.getIntExtra("rate", 0);
            studyreport_tv_rightknow.setText("" + rightKnow);
            // Example: allKnow 10 and rightKnow 8 show 2 wrong, a bar with max 10 and progress 8,
            // and the label "8/10".
            int errorKnow = allKnow - rightKnow;
            studyreport_tv_errorknow.setText("" + errorKnow);
            studyreport_tv_rate.setText("" + rate);
            studyreport_pb.setMax(allKnow);
            studyreport_pb.setProgress(rightKnow);
            study_report_tv_pb.setText(rightKnow + "/" + allKnow);
            new StudyReportSaveTask().execute();
            loadAd(rate);
            showErrorList();
        } else {
            if (PreferenceHelper.getInstance(getHostActivity()).getBoolean(courseId + "passid" + passId)) {
                new StudyReportLoadTask().execute();
                showErrorList();
            } else {
                showLoadingDialog();
                new SubjectDownloadTask().execute();
            }
        }
    }

    @Override
    protected void initVideoPlayer() {
        super.initVideoPlayer();
        tb.setTitle(R.string.study_report_title);
        tb.hiddenArrow();
        tb.setLeftImageButton(R.drawable.close_w);
        tb.setRightImageButton(R.drawable.share_w);
        tb.showRightImageButton();
    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The first row counts as at the top only when it is laid out and its top is exactly 0. A
        // missing child view is treated as not at the top.
        if (firstVisibleItem == 0) {
            View firstVisibleItemView = studyreport_lv.getChildAt(0);
            if (firstVisibleItemView != null) {
                if (firstVisibleItemView.getTop() == 0) {
                    listTopFlag = 0;
                } else {
                    listTopFlag = 1;
                }
            } else {
                listTopFlag = 1;
            }
        } else {
            // Once scrolling moves past the first row, the title strip is hidden.
            studyreport_ll_title.setVisibility(View.GONE);
            listTopFlag = 1;
        }
        // While visible, the video box follows its anchor row: the row's screen y minus the status
        // bar height becomes the box's top margin. For example, a row at 500 with a 60 px bar
        // gives a margin of 440.
        if (anchorView != null && videoFragment2 != null && lookwrong_video.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int y = location[1];
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            y -= statusBarHeight;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
            params.setMargins(0, y, 0, 0);
            lookwrong_video.setLayoutParams(params);
            videoMarginTop = y;
            // The raw screen y is compared against -100, but the adjusted y is compared against
            // screenHeight - 100. On a 1920 px screen, playback stops and the box hides once the
            // adjusted y passes 1820.
            if (location[1] < -100 || y > screenHeight - 100) {
                videoFragment2.resetPlayer();
                lookwrong_video.setVisibility(View.GONE);
            }
        }
        // Once the box is gone, every later scroll callback resets the player again as long as an
        // anchor row is set.
        if (anchorView != null && videoFragment2 != null && lookwrong_video.getVisibility() == View.GONE) {
            videoFragment2.resetPlayer();
        }
    }

    @OnClick(R.id.studyreport_tv_ctjx)
    public void ctjxOnclick() {
        MobclickAgent.onEvent(getHostActivity(), "click33");
        AnalyticsTracker.getInstance().onEvent(getHostActivity(), "做题结果页_解析_错题");
        videoFragment2.resetPlayer();
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.VISIBLE);
        studyreport_view_qbjx.setVisibility(View.INVISIBLE);
        // Error records are queried only while the cached list is empty. Otherwise the adapter is
        // rebuilt from the cached errorRecords and allSubjects.
        if (errorRecords.size() < 1) {
            new ErrorRecordTask().execute();
        } else {
            NewStudyErrorJiexiAdapter adapter = new NewStudyErrorJiexiAdapter(context, 1, allSubjects, activity);
            studyreport_lv.setAdapter(adapter);
            adapter.setDoRecords(errorRecords);
            currentSubjects = allSubjects;
        }
    }
    /**
     * Selects the error tab without logging analytics and without resetting the player. It is
     * called at start-up and after SubjectDownloadTask finishes.
     */
    public void showErrorList() {
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.VISIBLE);
        studyreport_view_qbjx.setVisibility(View.INVISIBLE);
        if (errorRecords.size() < 1) {
            new ErrorRecordTask().execute();
        } else {
            NewStudyErrorJiexiAdapter adapter = new NewStudyErrorJiexiAdapter(context, 1, allSubjects, activity);
            studyreport_lv.setAdapter(adapter);
            adapter.setDoRecords(errorRecords);
            currentSubjects = allSubjects;
        }
    }

    @OnClick(R.id.studyreport_tv_qbjx)
    public void qbjxOnclick() {
        MobclickAgent.onEvent(getHostActivity(), "click34");
        AnalyticsTracker.getInstance().onEvent(getHostActivity(), "做题结果页_解析_全部");
        videoFragment2.resetPlayer();
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_view_qbjx.setVisibility(View.VISIBLE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.INVISIBLE);
        // The subjects are queried only while passSubjects is empty. Otherwise jiexiAdapter is
        // rebuilt from the cached subjects and their first do records.
        if (passSubjects.size() < 1) {
            new PassSubjectTask().execute();
        } else {
            jiexiAdapter = new NewStudyJiexiAdapter(context, passRecords, activity);
            studyreport_lv.setAdapter(jiexiAdapter);
            jiexiAdapter.setSubjects(passSubjects);
            currentSubjects = passSubjects;
        }
    }


    @OnClick(R.id.subject_bt_again)
    public void DoAgainEaxms() {
        MobclickAgent.onEvent(getHostActivity(), "click32");
        AnalyticsTracker.getInstance().onEvent(getHostActivity(), "做题结果页_再做一次");
        // Relies on dbController having been assigned by one of the start-up tasks. The stored
        // report and do records for testPaperId are deleted before the exam screen opens with
        // isagain set, and finish removes this report from the back stack.
        dbController.deleteExamReport(testPaperId);
        dbController.deleteDoRecord(testPaperId);
        Intent intent = new Intent(this, ExamDetailActivityForKhzy.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("paperid", paperId);
        intent.putExtra("testpaperid", testPaperId);
        intent.putExtra("paper_type", paperType);
        intent.putExtra("isagain", true);
        intent.putExtra("isExamination", true);
        intent.putExtra("time", time);
        intent.putExtra("title", title);
        startActivity(intent);
        finish();
    }


    @OnClick(R.id.studyreport_bt_gohome)
    public void OnClickGoHome() {
        MobclickAgent.onEvent(getHostActivity(), "click31");
        AnalyticsTracker.getInstance().onEvent(getHostActivity(), "做题结果页_再做一次");
        finish();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        tb.setOnTitleListener(this);
    }

    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();

    }

    public int getCorrectCount() {
        // jiexiAdapter exists only after the all-subjects tab has been built, either by
        // qbjxOnclick or by PassSubjectTask.
        return jiexiAdapter.getVideoPosition();
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        AppUsageUtils.share(this, "", "");
    }

    /**
     * backY is the row's screen y, and position indexes currentSubjects. Type 1 opens the subject
     * video and labels the switch control for the knowledge video. Any other type opens the
     * knowledge video, and videoType records the opposite choice.
     */
    public void onItemVideoClick(int backY, final View view, int position, final int type) {
        videoFragment2.resetPlayer();
        clickedView = view;
        clickedPosition = position;
        String videoUrl;
        String videoId;
        if (type == 1) {
            videoUrl = currentSubjects.get(position).getVideourlforSubject();
            videoId = currentSubjects.get(position).getVideoidforSubject();
            videoFragment2.setKnowVideoText("知识点视频");
            videoType = 2;
        } else {
            videoUrl = currentSubjects.get(position).getVideourlforKnowledge();
            videoId = currentSubjects.get(position).getVideoidforKnowledge();
            videoFragment2.setKnowVideoText("解析视频");
            videoType = 1;
        }
        videoFragment2.resetPlayer();
        currentIndex = position;
        lookwrong_video.setVisibility(View.VISIBLE);
        anchorView = view;
        // Subtracting the status bar height turns the screen y into the box's top margin. onScroll
        // repeats the same conversion as the row moves.
        int y = backY;
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        y -= statusBarHeight;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        params.setMargins(0, y, 0, 0);
        lookwrong_video.setLayoutParams(params);
        videoMarginTop = y;
        videoFragment2.setVideoUrl(videoUrl, videoId);
        videoFragment2.startPlayback();
    }

    @Override
    protected void onPortraitEntered() {
        super.onPortraitEntered();
        isFullScreen = false;
        int videoViewWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int videoViewHieght = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        // The new LayoutParams start with zero margins, so the saved videoMarginTop is reapplied
        // below to put the box back over its row.
        RelativeLayout.LayoutParams videoBoxLp = new RelativeLayout.LayoutParams(videoViewWidth, videoViewHieght);
        videoBoxLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tb.setVisibility(View.VISIBLE);
        studyreport_lv.setVisibility(View.VISIBLE);
        lookwrong_video.setLayoutParams(videoBoxLp);
        videoFragment2.setFullScreen(false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        params.setMargins(0, videoMarginTop, 0, 0);
        lookwrong_video.setLayoutParams(params);
    }

    @Override
    protected void onLandscapeEntered() {
        super.onLandscapeEntered();
        isFullScreen = true;
        // The title bar and list are hidden and the window is made full screen before the box is
        // sized to the whole display.
        tb.setVisibility(View.GONE);
        studyreport_lv.setVisibility(View.GONE);
        WindowManager.LayoutParams attrs = getHostActivity().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getHostActivity().getWindow().setAttributes(attrs);
        getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int width = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams videoBoxLp = new RelativeLayout.LayoutParams(width, height);
        lookwrong_video.setLayoutParams(videoBoxLp);
        videoFragment2.setFullScreen(true);
        videoFragment2.onVideoSizeChanged(width, height + 10);
    }

    @Override
    public void onFullScreenToggle() {
        super.onFullScreenToggle();
    }

    @Override
    public void onKnowVideoClick() {
        super.onKnowVideoClick();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Adding frame.top back undoes the subtraction in onItemVideoClick. For example, margin
        // 440 plus a 60 px bar gives 500, which becomes 440 again, so the box stays in place while
        // the other video of the same row starts.
        onItemVideoClick(videoMarginTop + frame.top, clickedView, clickedPosition, videoType);
    }

    /**
     * Requests the pointed-to objects along with each subject so that saveSubjects can read their
     * content, identity, url and object id fields.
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
     * Runs on SubjectDownloadTask's background thread. Only subjects with status 0 are stored.
     * Each non-null related object is flattened into plain id, name or url fields before the
     * subject is inserted or updated locally. The knowledge video fields are filled only when both
     * the knowledge point and its video are present.
     */
    public void saveSubjects(List<Subject> subjects) {
        for (int i = 0; i < subjects.size(); i++) {
            Subject subject = subjects.get(i);
            if (subject.getStatus() != null && subject.getStatus() == 0) {
                subject.setId(subject.getObjectId());
                if (subject.getChapterId() != null) {
                    subject.setChaptername(subject.getChapterId().getContent());
                    subject.setChapterid(subject.getChapterId().getObjectId());
                }
                if (subject.getKonwledgePointId() != null) {
                    subject.setKonwledgePointid(subject.getKonwledgePointId().getObjectId());
                }
                if (subject.getTestPaperId() != null) {
                    subject.setTestPaperid(subject.getTestPaperId().getObjectId());
                }
                subject.setSubjectscore(subject.getScore());
                if (subject.getSkill() != null) {
                    subject.setSkillobjectid(subject.getSkill().getObjectId());
                }
                if (subject.getLevel() != null) {
                    subject.setLevel_identity(subject.getLevel().getIdentity());
                }
                if (subject.getVideoId() != null) {
                    subject.setVideourlforSubject(subject.getVideoId().getUrl());
                    subject.setVideoidforSubject(subject.getVideoId().getObjectId());
                }
                if (subject.getKonwledgePointId() != null && subject.getKonwledgePointId().getVideoId() != null) {
                    subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                    subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
                }
                dbController.newOrUpdateSubject(subject);
            }
        }
    }

    /**
     * Only the report lookup runs off the main thread; the subject and do-record queries in
     * onPostExecute run on the UI thread. An existing report for passId and courseId is updated,
     * otherwise a new one is created.
     */
    class StudyReportSaveTask extends AsyncTask<Integer, Void, StudyReport> {

        @Override
        protected StudyReport doInBackground(Integer... params) {
            dbController = RecordDBController.getInstance(context);
            return dbController.queryStudyReportById(passId, courseId);
        }

        @Override
        protected void onPostExecute(StudyReport studyReport) {
            super.onPostExecute(studyReport);
            if (studyReport == null) {
                studyReport = new StudyReport();
            }
            List<DoRecord> records = new ArrayList<DoRecord>();
            List<Subject> subjectList = dbController.queryPassSubject(passId, courseId);
            for (int i = 0; i < subjectList.size(); i++) {
                DoRecord record = dbController.queryFirstDoRecord(subjectList.get(i).getId());
                records.add(record);
            }
            // Only fields marked @Expose are serialized. The JSON holds each subject's first do
            // record, in the order of queryPassSubject.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String dorecords = gson.toJson(records);
            studyReport.setDorecord(dorecords);
            studyReport.setErrorknow(allKnow - rightKnow);
            studyReport.setRate(rate);
            studyReport.setCourseId(courseId);
            studyReport.setRightknow(rightKnow);
            studyReport.setPassId(passId);
            studyReport.setUserobjectid(UserUtils.getUserObjectId());
            // The remote save is queued only when a user is logged in, while the local copy is
            // written in every case.
            if (NewStudyReportActivity.this.getCurrentUser() != null) {
                studyReport.saveEventually();
            }
            dbController.newOrUpdateStudyReport(studyReport);
        }

    }

    class StudyReportLoadTask extends AsyncTask<Integer, Void, StudyReport> {

        @Override
        protected StudyReport doInBackground(Integer... params) {
            dbController = RecordDBController.getInstance(context);
            // Besides returning the report, this also stores it in the studyReport field.
            studyReport = dbController.queryStudyReportById(passId, courseId);
            return studyReport;
        }

        @Override
        protected void onPostExecute(StudyReport studyReport) {
            super.onPostExecute(studyReport);
            // When no report is stored, the three counters keep whatever text they already had.
            if (studyReport != null) {
                studyreport_tv_rightknow.setText(studyReport.getRightknow() + "");
                studyreport_tv_errorknow.setText(studyReport.getErrorknow() + "");
                studyreport_tv_rate.setText(studyReport.getRate() + "");
            }
        }

    }

    class SubjectDownloadTask extends AsyncTask<Integer, Void, List<Subject>> {

        /**
         * Subjects are fetched network-first with cache fallback, sorted by orderId. A non-empty
         * result is saved and sets the preference key that sends later visits down the
         * stored-report path in initData.
         */
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            dbController = RecordDBController.getInstance(context);
            List<Subject> subjects = new ArrayList<Subject>();
            try {
                LogUtils.log("subject download");
                AVQuery<Subject> newQuery = Subject.getQuery(Subject.class);
                newQuery.whereEqualTo("passId", passId);
                newQuery.whereEqualTo("courseId", courseId);
                includeSubjectFields(newQuery);
                newQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                subjects = newQuery.orderByAscending("orderId").find();
                if (subjects.size() > 0) {
                    saveSubjects(subjects);
                    PreferenceHelper.getInstance(context).putBoolean(String.valueOf(courseId) + "passid" + String.valueOf(passId), true);
                }
            } catch (AVException e) {
                // Failures are only logged. The local database is read either way, so passSubjects
                // and passRecords reflect whatever was stored earlier.
                e.printStackTrace();
            }
            passSubjects = dbController.queryPassSubject(passId, courseId);
            for (int i = 0; i < passSubjects.size(); i++) {
                DoRecord record = dbController.queryFirstDoRecord(passSubjects.get(i).getId());
                passRecords.add(record);
            }
            return passSubjects;
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            super.onPostExecute(subjects);
            dismissLoadingDialog();
            // Once the subjects are local, the counters and error list load the same way they do
            // on a later visit.
            new StudyReportLoadTask().execute();
            showErrorList();
        }

    }

    class ErrorRecordTask extends AsyncTask<Integer, Void, List<DoRecord>> {

        @Override
        protected List<DoRecord> doInBackground(Integer... params) {
            dbController = RecordDBController.getInstance(context);
            // For each error record, the matching subject is appended to allSubjects at the same
            // index. The error adapter depends on this pairing.
            errorRecords = dbController.queryDoRecordsByPassAndCourseId(passId, courseId);
            for (int i = 0; i < errorRecords.size(); i++) {
                Subject subject = dbController.querySubjecetById(errorRecords.get(i).getSubjectobjectid());
                allSubjects.add(subject);
            }
            return errorRecords;
        }

        @Override
        protected void onPostExecute(List<DoRecord> records) {
            super.onPostExecute(records);
            currentSubjects = allSubjects;
            NewStudyErrorJiexiAdapter adapter = new NewStudyErrorJiexiAdapter(context, 1, allSubjects, activity);
            studyreport_lv.setAdapter(adapter);
            adapter.setDoRecords(records);
        }

    }

    class PassSubjectTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... params) {
            dbController = RecordDBController.getInstance(context);
            passSubjects = dbController.queryPassSubject(passId, courseId);
            // Adds one first do record per subject, index-paired with passSubjects, for
            // NewStudyJiexiAdapter.
            for (int i = 0; i < passSubjects.size(); i++) {
                DoRecord record = dbController.queryFirstDoRecord(passSubjects.get(i).getId());
                passRecords.add(record);
            }
            return passSubjects;
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            super.onPostExecute(subjects);
            jiexiAdapter = new NewStudyJiexiAdapter(context, passRecords, activity);
            studyreport_lv.setAdapter(jiexiAdapter);
            jiexiAdapter.setSubjects(subjects);
            currentSubjects = subjects;
        }

    }

    // Picks the ad type from the correct rate and queries the matching ad
    private void loadAd(int rate) {
        int type;
        // Example: rate 85 gives type 1, rate 55 gives type 2, and 39 or any lower value gives
        // type 3.
        if (rate >= 70) {
            type = 1;
        } else if (40 <= rate && rate < 70) {
            type = 2;
        } else {
            type = 3;
        }
        // The ids are sent as strings and rows with status -1 are excluded. The first match is
        // handed to TiAdQueryCallback in the background.
        AVQuery<TiAd> query = TiAd.getQuery(TiAd.class);
        query.whereEqualTo("passid", passId + "");
        query.whereEqualTo("courseid", courseId + "");
        query.whereNotEqualTo("status", -1);
        query.whereEqualTo("type", type);
        query.getFirstInBackground(new TiAdQueryCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a first visit, the one that saved a new report, posts RefreshEvent2 on the default
        // EventBus.
        if (isFirst) {
            EventBus.getDefault().post(new RefreshEvent2(1, true));
        }
    }

}
