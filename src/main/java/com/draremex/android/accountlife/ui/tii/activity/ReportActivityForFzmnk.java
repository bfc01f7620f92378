/*
 * Shows the score report after a mock exam, stores it in the local record database and offers a
 * retake and answer-review screens. initData reads the results from the launching Intent and acts
 * on them only when the "isfirst" flag is set. In that case it fills the header, starts a cloud
 * query for the paper's questions so their knowledge points can be listed, and runs LoadReportTask
 * to save the report for this paper. The results stay in the activity's fields, which the
 * background task and the three click handlers read later.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ReportKnowAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.ExamReport;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TestPaper;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.CustomReportView;
import com.draremex.android.accountlife.view.Pop.Textview_xhxForReport;
import com.draremex.android.accountlife.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟考试报告
 *
 */
public class ReportActivityForFzmnk extends BaseTitleActivity {
    @Bind(R.id.tb)
    TitleBar tb;
    private Context context;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.customreportview)
    CustomReportView customreportview;
    @Bind(R.id.tv_correct_rateq)
    TextView tvCorrectRate;
    @Bind(R.id.tv_correct)
    Textview_xhxForReport tvCorrect;
    @Bind(R.id.tv_answer_question)
    TextView tvAnswerQuestion;
    @Bind(R.id.tv_error_analysis)
    TextView tvErrorAnalysis;
    @Bind(R.id.tv_all_analysis)
    TextView tvAllAnalysis;
    @Bind(R.id.list)
    ListView listview;
    @Bind(R.id.tv_next_practice)
    TextView tvNextPractice;
    @Bind(R.id.ll_isshow_knowlege)
    LinearLayout llIsshowKnowlege;
    /**
     * Object id of the TestPaper whose questions loadSubjects fetches, taken from the
     * "testpaperid" extra.
     */
    private String testPaperKey;
    private int rate = 0;
    private int allNum = 0;
    private int rightNum = 0;
    private int score = 0;
    /**
     * Numeric paper id from the "testPaperId" extra, passed unchanged to the retake screen.
     */
    private int testPaperId = 0;
    private boolean isFirst = false;
    private String title = "";
    /**
     * Exam start time from "kstime", written into the stored report and sent to error analysis as
     * "time"; it stays null unless isfirst is set.
     */
    private Long startTime;
    private RecordDBController recordDb;
    /**
     * Key under which the local report is looked up and saved; it is also the id handed to the
     * retake and all-analysis screens.
     */
    private String paperId;
    private int paperType = 1;
    /**
     * Filled by fillKnowledgeAdapter and never cleared, so each call appends to the entries
     * already present.
     */
    private List<KnowledgePoint> knowledgePoints = new ArrayList<>();
    /**
     * Read from "courseId" with a default of -1; the int courseId below holds the "time" extra
     * instead, and both go back under their original keys on retake.
     */
    private Integer courseIdValue;
    private int courseId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_report);
        // Must follow setContentView, because the views are looked up in the layout that was just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // This dereferences the bound tb, so binding must already have happened when this runs.
        tb.showStudyTitle();
        tb.setLeftImageButton(R.drawable.back);
        tb.setBackgroundColor(Color.parseColor("#ffffff"));
        tb.setTitle("考试报告");
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        isFirst = intent.getBooleanExtra("isfirst", false);
        testPaperKey = intent.getStringExtra("testpaperid");
        paperId = intent.getStringExtra("paperid");
        paperType = intent.getIntExtra("paper_type",1);
        title = intent.getStringExtra("title");
        courseIdValue = intent.getIntExtra("courseId",-1);
        courseId = intent.getIntExtra("time",0);
        // When isfirst is false, score, rate, the counts and testPaperId stay 0, and no header,
        // knowledge list or stored report is produced.
        if (isFirst) {
            score = intent.getIntExtra("score", 0);
            rate = intent.getIntExtra("rate", 0);
            allNum = intent.getIntExtra("allnum", 0);
            rightNum = intent.getIntExtra("rightnum", 0);
            startTime = intent.getLongExtra("kstime", 0);
            testPaperId = intent.getIntExtra("testPaperId", 0);
            ExamReport report = new ExamReport();
            report.setUser(User.getCurrentUser());
            report.setRate(rate);
            report.setScore(score);
            report.setAllsub(allNum);
            report.setRightsub(rightNum);
            report.setTestPaperId(testPaperId);
            // Arc value for the report view, as a share of AppConstants.totalScore. For example,
            // a score of 30 with a total of 100 gives 81 of the 270 degrees. Integer division
            // truncates, and a total of 0 would throw ArithmeticException.
            int wrongReat = score * 270 /AppConstants.totalScore;

            // The score string, such as "85分", fills the large rate text, the total score goes
            // below it and the button reads as a retake.
            showReportHeader("考试报告",title,score+"分","总分数:"+AppConstants.totalScore,rightNum,allNum,"重新考试",wrongReat);
            setupKnowledgeList();
            // The cloud query and the database task run independently, so neither waits for the
            // other.
            new LoadReportTask().execute();
        }
    }

    private void showReportHeader(String title, String paperName, String pr,
                                  String totalScore, int rigithNum, int allNum, String button, int score) {
        tb.setTitle(title);
        tvTitle.setText("练习范围:" + paperName);
        tvNextPractice.setText(button);
        // End index of the enlarged span. For rightNum 7 and allNum 20 the label is "答对7/20题",
        // header stays 3 and only "7" is enlarged; for rightNum 12 header is 4 and "12" is
        // enlarged.
        int header = 3;
        if (rigithNum >= 10) {
            header = 4;
        }
        String label3 = "答对" + rigithNum + "/" + allNum + "题";
        SpannableStringBuilder ssb = new SpannableStringBuilder(label3);
        // The span starts at index 2, just past the two leading characters, and sets the size to
        // 46 px.
        ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 46, null, null), 2, header, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAnswerQuestion.setText(ssb);
        tvCorrectRate.setText(pr);
        // The parameter named score receives the arc value computed in initData, not the score
        // itself, which arrives as the string pr.
        customreportview.setRadian(score);
        tvCorrect.setText(totalScore);
    }

    private void setupKnowledgeList() {
        // The adapter starts empty; loadSubjects fills it later through SubjectsCallback, which
        // receives this activity.
        ReportKnowAdapter adapter = new ReportKnowAdapter(this);
        listview.setAdapter(adapter);
        loadSubjects();
    }

    /**
     * Reads any stored report for paperId off the main thread, then sets this run's results on it
     * in onPostExecute and saves it.
     */
    class LoadReportTask extends AsyncTask<Integer, Integer, ExamReport> {
        @Override
        protected ExamReport doInBackground(Integer... params) {
            // recordDb is assigned here and reused in onPostExecute, which runs after
            // doInBackground, so it is set by then.
            recordDb = RecordDBController.getInstance(ReportActivityForFzmnk.this);
            return recordDb.queryExamReportById(paperId);
        }

        protected void onPostExecute(ExamReport report) {
            super.onPostExecute(report);
            // A missing report gets a fresh object. An existing one first has
            // deleteTreeByTestPaperId run for paperId, and both paths then set the same fields and
            // save through newOrUpdateExaminationReport.
            if (report == null) {
                report = new ExamReport();
            }else {
                recordDb.deleteTreeByTestPaperId(paperId);
            }
            report.setKstime(startTime);
            report.setRate(rate);
            report.setScore(score);
            report.setAllsub(allNum);
            report.setRightsub(rightNum);
            report.setPaperobjectid(paperId);
            report.setUserobjectid(com.draremex.android.accountlife.base.utils.UserUtils.getUserObjectId());
            recordDb.newOrUpdateExaminationReport(report);
        }
    }

    void fillKnowledgeAdapter(List<Subject> subjects, ReportKnowAdapter adapter) {
        // Keyed by content text, so duplicates collapse: subjects with points A, A and B give two
        // entries, and a later A replaces the earlier one.
        Map<String, KnowledgePoint> kpmap = new HashMap<>();
        for (Subject item : subjects) {
            if (item.getKonwledgePointId() != null) {
                kpmap.put(item.getKonwledgePointId().getContent(), item.getKonwledgePointId());
            }
        }
        // HashMap iteration order is unspecified, so the list does not follow question order.
        for (KnowledgePoint obj : kpmap.values()){
            knowledgePoints.add(obj);
        }
        adapter.setData(knowledgePoints);
    }

    @OnClick(R.id.tv_next_practice)
    public void tv_next_practice() {
        // Reopens the exam as a retake, passing back the ids, title and type this screen received.
        Intent intent = new Intent(ReportActivityForFzmnk.this, ExamDetailActivity.class);
        intent.putExtra("courseId", courseIdValue);
        intent.putExtra("testPaperId",testPaperId);
        intent.putExtra("testpaperid", paperId);
        intent.putExtra("isagain", true);
        intent.putExtra("isExamination",true);
        intent.putExtra("time", courseId);
        intent.putExtra("title",title);
        intent.putExtra("paperid", paperId);
        // This repeats "testpaperid" with the same value as above, so the extra is unchanged.
        intent.putExtra("testpaperid", paperId);
        intent.putExtra("paper_type",paperType);
        startActivity(intent);
        // Finishing removes this report from the back stack, so going back from the retake does
        // not return to it.
        finish();
    }

    @OnClick(R.id.tv_error_analysis)
    public void tv_error_analysis() {
        // The analytics event is logged before the error-analysis screen opens.
        MobclickAgent.onEvent(getActivityContext(),"click143");
        Intent intent = new Intent(ReportActivityForFzmnk.this, ExamErrorjiexiActivity.class);
        intent.putExtra("time",startTime);
        startActivity(intent);

    }

    @OnClick(R.id.tv_all_analysis)
    public void tv_all_analysis() {
        Intent intent = new Intent(ReportActivityForFzmnk.this,ExamAlljiexiActivity.class);
        // Here the key "testPaperId" carries the string paperId, while tv_next_practice uses the
        // same key for the int testPaperId.
        intent.putExtra("testPaperId",paperId);
        startActivity(intent);
    }

    private void loadSubjects() {
        AVQuery<Subject> avQuery = Subject.getQuery(Subject.class);
        // Tries the network first and falls back to cached results if the request fails.
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // createWithoutData builds a pointer from the object id alone, so the filter matches by id
        // without fetching the paper.
        avQuery.whereEqualTo("testPaperId", TestPaper.createWithoutData("TestPaper", testPaperKey));
        includeRelations(avQuery);
        avQuery.findInBackground(new SubjectsCallback(this));
    }

    /**
     * 为题目查询加载关联对象
     */
    public void includeRelations(AVQuery<Subject> avQuery) {
        // Each include returns the pointed-to object fully fetched in the same response;
        // fillKnowledgeAdapter relies on konwledgePointId being fetched to read its content.
        avQuery.include("chapterId");
        avQuery.include("konwledgePointId");
        avQuery.include("testPaperId");
        avQuery.include("paper");
        avQuery.include("skill");
        avQuery.include("level");
        avQuery.include("videoId");
    }
}
