/*
 * Shows the result report for one practice pass of a course: the level, the correct rate, counts
 * of mastered and weak knowledge points, and links to answer analysis or a retry. initData picks
 * one of two paths from the launching intent. Right after a pass, the counts come from the intent,
 * an ad is queried by rate band, and StudyReportSaveTask recomputes the rate from the local
 * database, then stores the report locally and, for a signed-in user, in the cloud. Otherwise the
 * stored report is read, after first downloading the pass's subjects into the local database when
 * a preference flag shows they were never stored. The fields subjects, doRecords, rate and
 * recordDBController are written both on background threads and on the UI thread.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.google.gson.GsonBuilder;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.AppUsageUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.UserUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TiAd;
import com.draremex.android.accountlife.transaction.event.RefreshEvent;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.view.CustomReportView;
import com.draremex.android.accountlife.view.Pop.Textview_xhxForReport;
import com.draremex.android.accountlife.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields below are package-private so that PassReportActivity$$ViewBinder, in the same
 * package, can assign and clear them.
 */
public class PassReportActivity extends BaseTitleActivity {

    /**
     * Both ids default to -1 in initData when the intent lacks them. They key the cloud queries,
     * the local database lookups and the download flag in preferences.
     */
    Integer passId;
    Integer courseId;
    /**
     * initData replaces this with the "num" extra. A value containing "阶段" marks a stage practice
     * rather than a numbered pass: the pass block is hidden and the pass list is not loaded.
     */
    String passNum = "1";//关卡名字
    private boolean isFirst;
    private VideoPlayerFragment videoPlayerFragment;
    private Dialog dialog;

    /**
     * Both lists are cleared by prepareSubjectDownload and then filled on a background thread by
     * SubjectDownloadTask, one do-record per subject.
     */
    private List<Subject> subjects = new ArrayList<Subject>();
    private List<DoRecord> doRecords = new ArrayList<DoRecord>();
    private String reportTitle;
    private String chapterName;
    private String categoryName;
    private StudyReport studyReport;
    private RecordDBController recordDBController;
    private Context context;
    /**
     * These are set from the intent only on the first-report path. Their difference becomes the
     * error-knowledge count saved in the report.
     */
    private int allKnowCount = 0;
    private int rightKnowCount = 0;
    /**
     * Holds a percentage from 0 to 100. It is first read from the intent, then overwritten by
     * StudyReportSaveTask from database counts.
     */
    private int rate = 0;//正确率
    private int unusedCountL = 0;
    private int unusedCountM = 0;
    private int unusedCountN = 0;
    private int pageIndex = 1;
    private int retryCount = 0;
    private boolean hasLoaded = false;
    private int stepValue = 1;
    private String title = "";
    private String subtitle = "";
    private View rootView;
    /**
     * Index of the chart point that drawChart preselects and scrolls the visible window to.
     */
    int selectedIndex = 0;

    @Bind(R.id.current_level)
    TextView currentLevel;
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.ctv_level)
    CustomReportView ctvLevel;
    @Bind(R.id.ctv_rate)
    CustomReportView ctvRate;
    @Bind(R.id.tv_all_analysis)
    TextView tvAllAnalysis;
    @Bind(R.id.tv_correctrate)
    TextView tvCorrectrate;
    @Bind(R.id.tv_error_analysis)
    TextView tvErrorAnalysis;
    @Bind(R.id.ll_again)
    LinearLayout llAgain;
    @Bind(R.id.tv_master_knowledge_point)
    TextView tvMasterKnowledgePoint;
    @Bind(R.id._v_cut_line)
    View VCutLine;
    @Bind(R.id.tv_need_enhance_knowledge_point)
    TextView tvNeedEnhanceKnowledgePoint;
    @Bind(R.id.chart)
    LineChartView chart;
    @Bind(R.id.ll_chat)
    LinearLayout ll_chat;
    @Bind(R.id.total_level)
    Textview_xhxForReport totalLevel;
    @Bind(R.id.tv_zhengquelv)
    Textview_xhxForReport tvZhengquelv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_pass)
    RelativeLayout rlPass;
    @Bind(R.id.rl_top_part)
    LinearLayout rlTopPart;
    @Bind(R.id.ll_master)
    LinearLayout llMaster;
    @Bind(R.id.ll_no_master)
    LinearLayout llNoMaster;
    @Bind(R.id.tv_master)
    TextView tvMaster;
    @Bind(R.id.tv_no_master)
    TextView tvNoMaster;
    @Bind(R.id.tv_ge_one)
    TextView tvGeOne;
    @Bind(R.id.tv_ge_two)
    TextView tvGeTwo;
    @Bind(R.id.tv_once_again)
    TextView tvOnceAgain;
    @Bind(R.id.iv_vertical_line)
    ImageView ivVerticalLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because bind looks up every @Bind id in
        // the content view and would find none earlier.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passreport);
        ButterKnife.bind(this);
    }

    private void applyNightTheme() {
        tb.setbackcolor(R.color.color_262b29);
        tb.setLeftImageButton(R.drawable.iv_night_back);
        tb.setTitleTextColor(R.color.color_666666);
        tb.showRightTextColor(R.color.color_666666);
        ctvLevel.setPaintBackgroud(Color.parseColor("#146348"), Color.parseColor("#999999"));
        currentLevel.setTextColor(Color.parseColor("#888888"));
        totalLevel.setTextColor(Color.parseColor("#888888"));
        totalLevel.setViewColor(Color.parseColor("#262b29"));
        ctvRate.setPaintBackgroud(Color.parseColor("#146348"), Color.parseColor("#999999"));
        tvCorrectrate.setTextColor(Color.parseColor("#888888"));
        tvZhengquelv.setTextColor(Color.parseColor("#888888"));
        tvZhengquelv.setViewColor(Color.parseColor("#262b29"));
        rlTopPart.setBackgroundResource(R.color.color_262b29);
        llNoMaster.setBackgroundResource(R.color.color_202523);
        tvNoMaster.setTextColor(Color.parseColor("#666666"));
        llMaster.setBackgroundResource(R.color.color_202523);
        tvMaster.setTextColor(Color.parseColor("#666666"));
        tvMasterKnowledgePoint.setTextColor(Color.parseColor("#888888"));
        tvNeedEnhanceKnowledgePoint.setTextColor(Color.parseColor("#888888"));
        tvGeOne.setTextColor(Color.parseColor("#888888"));
        tvGeTwo.setTextColor(Color.parseColor("#888888"));
        tvErrorAnalysis.setBackgroundResource(R.color.color_202523);
        tvErrorAnalysis.setTextColor(Color.parseColor("#888888"));
        tvAllAnalysis.setBackgroundResource(R.color.color_202523);
        tvAllAnalysis.setTextColor(Color.parseColor("#888888"));
        llAgain.setBackgroundResource(R.drawable.common_corners_night_bg);
        tvOnceAgain.setTextColor(Color.parseColor("#888888"));
        VCutLine.setBackgroundResource(R.color.color_202523);
        ivVerticalLine.setBackgroundResource(R.color.color_202523);
    }

    @Override
    protected void initData() {
        super.initData();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        context = this;
        Intent intent = getIntent();
        isFirst = intent.getBooleanExtra("isfirst", false);
        passId = intent.getIntExtra("passId", -1);

        passNum = intent.getStringExtra("num");
        title = intent.getStringExtra("title");
        tb.setTitle(title);
        courseId = intent.getIntExtra("courseId", -1);
        // For a stage practice, the practice range text replaces the pass block.
        if (passNum.contains("阶段")) {
            tvTitle.setText("练习范围:" + passNum);
            tvTitle.setVisibility(View.VISIBLE);
            rlPass.setVisibility(View.GONE);
        }
        // For example, passNum "5" shows "第5关".
        currentLevel.setText("第" + passNum + "关");
        // isFirst marks the report opened right after finishing the pass; otherwise an earlier
        // result is being revisited.
        if (isFirst) {
            allKnowCount = intent.getIntExtra("allknow", 0);
            rightKnowCount = intent.getIntExtra("rightknow", 0);
            rate = intent.getIntExtra("rate", 0);
            // The ad type comes from the rate in the intent, before StudyReportSaveTask replaces
            // rate with the database figure.
            loadTiAd(rate);
            new StudyReportSaveTask().execute();
        } else {
            //获取关卡列表
            if (!passNum.contains("阶段")) {
                loadPassList();
            }
            // For example, courseId 12 and passId 3 give the key "12passid3". downloadSubjects
            // sets it only after a non-empty download has been stored, so the download is skipped
            // on later visits.
            if (PreferenceHelper.getInstance(getHostActivity()).getBoolean(courseId + "passid" + passId)) {
                new StudyReportLoadTask().execute();
            } else {
                // The lists are cleared on the UI thread before the task starts, so the background
                // fill begins from empty.
                prepareSubjectDownload();
                new SubjectDownloadTask().execute();
            }
        }
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        AppUsageUtils.share(this, "", "");
    }

    @Override
    protected void initView() {
        super.initView();
        tb.hiddenArrow();
        tb.showKnowledPointtitle();
        tb.setRightButtonText(R.string.share);
    }

    /**
     * Empties the lists the download fills again, so a repeated download adds no duplicates.
     */
    private void prepareSubjectDownload() {
        subjects.clear();
        doRecords.clear();
    }

    /**
     * Runs downloadSubjects off the UI thread and onSubjectsReady back on it. It is started with
     * no arguments, so params stays empty.
     */
    class SubjectDownloadTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... params) {
            return downloadSubjects(params);
        }

        @Override
        protected void onPostExecute(List<Subject> result) {
            onSubjectsReady(result);
        }

        protected List<Subject> downloadSubjects(Integer... params) {
            // recordDBController is assigned here, before processSubjects writes through it.
            recordDBController = RecordDBController.getInstance(context);
            try {
                LogUtils.log("subject download");
                AVQuery<Subject> subjectAVQuery = Subject.getQuery(Subject.class);
                subjectAVQuery.whereEqualTo("passId", passId);
                subjectAVQuery.whereEqualTo("courseId", courseId);
                includeSubjectFields(subjectAVQuery);
                // NETWORK_ELSE_CACHE queries the network first and falls back to the cached result
                // of the same query when that fails.
                subjectAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                // This local list shadows the subjects field until the try block ends.
                List<Subject> subjects = subjectAVQuery.orderByAscending("orderId").find();

                // An empty result leaves the flag unset, so the next visit tries the download
                // again.
                if (subjects.size() > 0) {
                    processSubjects(subjects);
                    PreferenceHelper.getInstance(context).putBoolean(courseId + "passid" + passId, true);
                }
            } catch (AVException e) {
                e.printStackTrace();
            }
            // From here subjects is the activity field again. It is replaced with this pass's
            // subjects as stored locally, so the result reflects stored rows rather than the raw
            // download.
            subjects = recordDBController.queryPassSubject(passId, courseId);
            for (int i = 0; i < subjects.size(); i++) {
                // Each subject's first do-record is added as returned, in subject order, keeping
                // doRecords aligned index by index with subjects.
                DoRecord doRecord_first = recordDBController.queryFirstDoRecord(subjects.get(i).getId());
                doRecords.add(doRecord_first);
            }
            return subjects;
        }

        /**
         * The result list is not read. The report comes from StudyReportLoadTask, which starts
         * only once the download and local writes have finished.
         */
        protected void onSubjectsReady(List<Subject> result) {
            super.onPostExecute(result);
            showProgressDialog();
            new StudyReportLoadTask().execute();
        }
    }

    /**
     * The arc angle is the rate times 2.7, truncated to an int. For example, 100 gives 270, 50
     * gives 135, and 33 gives 89.1, which becomes 89.
     */
    private void showKnowledgeStats(int masterCount, int needEnhanceCount, int correctRate) {
        tvMasterKnowledgePoint.setText(masterCount + "");
        tvNeedEnhanceKnowledgePoint.setText(needEnhanceCount + "");
        tvCorrectrate.setText(correctRate + "%");
        ctvRate.setRadian((int) (correctRate * 2.7));
    }

    class StudyReportSaveTask extends AsyncTask<Integer, Void, StudyReport> {

        @Override
        protected StudyReport doInBackground(Integer... params) {
            return computeAndQueryReport(params);
        }

        @Override
        protected void onPostExecute(StudyReport result) {
            saveStudyReport(result);
        }

        /**
         * Integer division truncates. For example, 2 right of 3 subjects gives 66, and 7 of 10
         * gives 70. With no subjects the rate is 0, which avoids dividing by zero.
         */
        protected StudyReport computeAndQueryReport(Integer... params) {
            recordDBController = RecordDBController.getInstance(context);
            int rightDoRecord = (int) recordDBController.countDoRecordByCourseIdAndPassId(passId, courseId);
            int totalSubjectCount = (int) recordDBController.countSubjectByCourseIdAndPassId(passId, courseId);
            if (totalSubjectCount != 0) {
                rate = rightDoRecord * 100 / totalSubjectCount;
            } else {
                rate = 0;
            }
            // This returns null when no report has been stored yet for this pass and course.
            return recordDBController.queryStudyReportById(passId, courseId);
        }

        /**
         * Runs on the UI thread, including the subject and do-record queries below.
         */
        protected void saveStudyReport(StudyReport studyReport) {
            super.onPostExecute(studyReport);
            if (studyReport == null) {
                // A missing report is created fresh, so the fields below are always written to
                // some report.
                studyReport = new StudyReport();
            }
            List<DoRecord> doRecords = new ArrayList<DoRecord>();

            List<Subject> subjects = recordDBController.queryPassSubject(passId, courseId);
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord doRecord = recordDBController.queryFirstDoRecord(subjects.get(i).getId());
                doRecords.add(doRecord);
            }
            // Only fields carrying Gson's @Expose annotation are serialized into the JSON stored
            // on the report.
            String doRecordsJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(doRecords);
            studyReport.setDorecord(doRecordsJson);
            // For example, 10 knowledge points with 7 right store 3 as the error count.
            studyReport.setErrorknow(allKnowCount - rightKnowCount);
            studyReport.setRate(rate);
            studyReport.setCourseId(courseId);
            studyReport.setRightknow(rightKnowCount);
            studyReport.setPassId(passId);
            studyReport.setUserobjectid(UserUtils.getUserObjectId());

            // The cloud save is attempted only for a signed-in user, and saveEventually may defer
            // it until a connection is available. The local copy below is written in every case.
            if (getCurrentUser() != null) {
                studyReport.saveEventually();
            }
            recordDBController.newOrUpdateStudyReport(studyReport);
            showKnowledgeStats(rightKnowCount, allKnowCount - rightKnowCount, rate);
            if (isFirst) {
                // RefreshEvent(1, true) is posted through the default EventBus to whatever
                // subscribers listen for it.
                EventBus.getDefault().post(new RefreshEvent(1, true));
            }
            if (!passNum.contains("阶段")) {
                // As in initData's other path, stage practices skip the pass list.
                loadPassList();
            }
        }
    }

    /**
     * Reads the saved report and keeps it in the studyReport field as well as returning it.
     */
    class StudyReportLoadTask extends AsyncTask<Integer, Void, StudyReport> {

        @Override
        protected StudyReport doInBackground(Integer... params) {
            return queryStudyReport(params);
        }

        @Override
        protected void onPostExecute(StudyReport result) {
            showStudyReport(result);
        }

        protected StudyReport queryStudyReport(Integer... params) {
            recordDBController = RecordDBController.getInstance(context);
            studyReport = recordDBController.queryStudyReportById(passId, courseId);
            return studyReport;
        }

        protected void showStudyReport(StudyReport result) {
            super.onPostExecute(result);
            // With no saved report, the counters keep whatever the layout shows.
            if (result != null) {
                showKnowledgeStats(result.getRightknow(), result.getErrorknow(), result.getRate());
            }
        }
    }

    /**
     * Passes category "guanka" together with this pass's course and pass ids to
     * ExamAlljiexiActivity.
     */
    @OnClick(R.id.tv_all_analysis)
    protected void tv_all_analysis() {
        Intent oneIntent = new Intent(this, ExamAlljiexiActivity.class);
        oneIntent.putExtra("category", "guanka");
        oneIntent.putExtra("courseId", courseId);
        oneIntent.putExtra("passId", passId);
        startActivity(oneIntent);
    }

    /**
     * Same extras as tv_all_analysis, sent to ExamErrorjiexiActivity instead.
     */
    @OnClick(R.id.tv_error_analysis)
    protected void tv_error_analysis() {
        Intent twoIntent = new Intent(this, ExamErrorjiexiActivity.class);
        twoIntent.putExtra("category", "guanka");
        twoIntent.putExtra("courseId", courseId);
        twoIntent.putExtra("passId", passId);
        startActivity(twoIntent);
    }

    /**
     * Restarts ExamDetailActivity for this pass with the retry flags and the title and number it
     * was opened with. overridePendingTransition(0, 0) drops the switch animation, and finish
     * removes this report so Back does not return to the old result.
     */
    @OnClick(R.id.ll_again)
    protected void ll_again() {
        Intent intent = new Intent(this, ExamDetailActivity.class);
        intent.putExtra("passId", passId);
        intent.putExtra("isagain", true);
        intent.putExtra("isPass", true);
        intent.putExtra("title", title);
        intent.putExtra("courseId", courseId);
        intent.putExtra("num", passNum);
        startActivity(intent);
        getHostActivity().overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Includes these pointer fields in the query so their objects come back with each subject,
     * letting processSubjects read their contents and ids.
     */
    public void includeSubjectFields(AVQuery<Subject> subjectAVQuery) {
        subjectAVQuery.include("chapterId");
        subjectAVQuery.include("konwledgePointId");
        subjectAVQuery.include("testPaperId");
        subjectAVQuery.include("skill");
        subjectAVQuery.include("level");
        subjectAVQuery.include("videoId");
    }

    /**
     * Flattens each included object into plain fields on the subject before storing it.
     * Precondition: recordDBController is already assigned, as downloadSubjects does before
     * calling this.
     */
    public void processSubjects(List<Subject> subjects) {
        for (int i = 0; i < subjects.size(); i++) {
            Subject subject = subjects.get(i);
            // Subjects whose status is null or not 0 are skipped and never written locally.
            if (subject.getStatus() != null && subject.getStatus() == 0) {
                // The object id becomes the local id that later lookups such as queryFirstDoRecord
                // are given.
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
                // A status-0 subject must have a score; a null one throws when unboxed.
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

                // The knowledge point's own video is stored separately from the subject's video;
                // both null checks are needed because either object may be absent.
                if (subject.getKonwledgePointId() != null) {
                    if (subject.getKonwledgePointId().getVideoId() != null) {
                        subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                        subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
                    }
                }
                recordDBController.newOrUpdateSubject(subject);
            }
        }
    }

    /**
     * The rate maps to a band: 70 and above gives type 1, 40 to 69 gives type 2, and below 40
     * gives type 3. For example, 55 gives type 2.
     */
    private void loadTiAd(int rate) {
        int type = 1;
        if (rate >= 70) {
            type = 1;
        } else if (rate >= 40 && rate < 70) {
            type = 2;
        } else if (rate < 40) {
            type = 3;
        }
        AVQuery<TiAd> tiAdAVQuery = TiAd.getQuery(TiAd.class);
        // The ids are matched as strings here, unlike the numeric passId and courseId in the
        // subject and pass queries.
        tiAdAVQuery.whereEqualTo("passid", passId + "");
        tiAdAVQuery.whereEqualTo("courseid", courseId + "");
        tiAdAVQuery.whereNotEqualTo("status", -1);
        tiAdAVQuery.whereEqualTo("type", type);
        // The first matching ad, or the error, is handled asynchronously by TiAdQueryCallback.
        tiAdAVQuery.getFirstInBackground(new TiAdQueryCallback(this));
    }

    private void loadPassList() {
        AVQuery<Pass> passAVQuery = Pass.getQuery(Pass.class);
        passAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        passAVQuery.whereEqualTo("parentId", courseId);
        // The negative lookahead is checked before every character, so only names with no "阶段"
        // anywhere are returned, keeping stage entries out of the pass list.
        passAVQuery.whereMatches("name", "^((?!阶段).)*$");
        passAVQuery.orderByAscending("orderIndex").findInBackground(new PassListQueryCallback(this));
    }

    /**
     * Draws one filled cubic line of the given points under a bottom axis built from vAxisValues;
     * hAxisValues is not used.
     */
    void drawChart(List<PointValue> line_values, List<AxisValue> vAxisValues, List<AxisValue> hAxisValues) {
        Line line = new Line(line_values).setColor(Color.parseColor("#02ab71"));
        line.setCubic(true);
        line.setHasLines(true);
        line.setFilled(true);
        line.setStrokeWidth(1);
        line.setPointRadius(2);
        List<Line> lines = new ArrayList<Line>();
        lines.add(line);
        // Point labels appear only for the selected point, which is set further below.
        line.setHasLabelsOnlyForSelected(true);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //设置左右间隙
        chart.setPadding(5, 0, 5, 0);
        Axis axis = new Axis(vAxisValues);
        axis.setHasLines(true);
        axis.setTextColor(Color.parseColor("#666666"));
        data.setAxisXBottom(axis);
        chart.setLineChartData(data);
        chart.setValueSelectionEnabled(true);
        chart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart.setZoomEnabled(false);
        Viewport view = new Viewport(chart.getMaximumViewport());
        // The vertical range 0 to 105 fits rates up to 100 with a small margin at the top. The
        // horizontal range spans one unit per bottom-axis value.
        view.bottom = 0f;
        view.top = 105f;
        view.right = vAxisValues.size();
        view.left = 0;
        chart.setMaximumViewport(view);
        chart.getSelectedValue().set(0, selectedIndex, SelectedValue.SelectedValueType.LINE);
        //滚动到需要显示的区域
        Viewport savedCurrentViewport = new Viewport(chart.getMaximumViewport());
        savedCurrentViewport.left = 0;
        savedCurrentViewport.right = 6;
        if (selectedIndex > 6) {
            savedCurrentViewport.left = selectedIndex - 6;
            savedCurrentViewport.right = selectedIndex;
        }
        chart.setCurrentViewport(savedCurrentViewport);
        // The chart container is shown only after its data and viewports are set.
        ll_chat.setVisibility(View.VISIBLE);

    }

    private void computeProgress() {
        RecordDBController recordDBController = RecordDBController.getInstance(getHostActivity());
        int currentCount = (int) recordDBController.countDoRecordByCourseIdAndPassId(passId, courseId);
        int totalCount = (int) recordDBController.countSubjectByCourseIdAndPassId(passId, courseId);
        if (totalCount != 0) {
            int progress = (currentCount * 100) / totalCount;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
