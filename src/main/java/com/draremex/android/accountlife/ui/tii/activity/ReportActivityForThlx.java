/*
 * Shows a practice report for one of three category values read from the launching Intent. The
 * report has a title, a correct count with the number enlarged, a score or percentage, an arc
 * value scaled to 270, and for some categories a list of knowledge points. initData chooses the
 * path: it either reloads a PaperRecord saved earlier for paperId, or scores the subjects in
 * AppConstants.subjectList by their first stored answer. It then passes the figures to
 * showReportView and stores them with savePaperReport, so a later reopening can redraw them. The
 * three buttons route by the same category string to a redo screen or to the error and full
 * analysis screens.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.Paper;
import com.draremex.android.accountlife.domain.PaperRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.view.CustomReportView;
import com.draremex.android.accountlife.view.ListViewForScro;
import com.draremex.android.accountlife.view.Pop.Textview_xhxForReport;
import com.draremex.android.accountlife.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习报告页
 */
public class ReportActivityForThlx extends BaseTitleActivity {

    @Bind(R.id.tb)
    TitleBar tb;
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
    ListViewForScro listview;
    @Bind(R.id.tv_next_practice)
    TextView tvNextPractice;
    @Bind(R.id.ll_isshow_knowlege)
    LinearLayout llIsshowKnowlege;
    @Bind(R.id.rl_top_part)
    RelativeLayout rlTopPart;

    @Bind(R.id.view_space)
    View viewSpace;
    @Bind(R.id.tv_report_point)
    TextView tvReportPoint;
    @Bind(R.id.sl_part)
    ScrollView slPart;
    @Bind(R.id.cl_cut_line)
    ImageView clCutLine;


    /**
     * Intent extra "meiritime", only forwarded when a new thlx practice starts.
     */
    private String meiRiTime;
    /**
     * Never reassigned here; sent as "isjie" to the next thlx practice.
     */
    private boolean isJie = true;
    /**
     * initData replaces category with the Intent extra; every branch and click handler compares it
     * with equals to choose its path.
     */
    private String rightTitle, paperId, category = "";
    /**
     * Correct count from the Intent; calculateScore adds its own correct answers on top of this
     * value.
     */
    private int rightSum;
    /**
     * Filled by fillKnowledgeAdapter and handed to the report list adapter; entries are appended
     * and never cleared.
     */
    private List<KnowledgePoint> knowledgePoints = new ArrayList<>();
    /**
     * Total question count from the Intent, used as the divisor in the percentage paths.
     */
    private int allSum = 0;
    private int unusedCount, unusedIndex = 0;
    /**
     * True when the report is reopened from a saved PaperRecord rather than computed from the
     * current answers.
     */
    private boolean isReport = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_report);
        // The layout must be set first, because bind looks up every annotated view inside it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        // tb is already bound here; the title set below is replaced whenever showReportView runs.
        super.initTitle();
        tb.showStudyTitle();
        tb.setLeftImageButton(R.drawable.back);
        tb.setBackgroundColor(Color.parseColor("#ffffff"));
        tb.setTitle("练习报告");
    }


    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        meiRiTime = intent.getStringExtra("meiritime");
        rightTitle = intent.getStringExtra("righttitle");
        // Defaults to the field's current value, which is 0 on the first read.
        rightSum = intent.getIntExtra("right_sum", rightSum);
        allSum = intent.getIntExtra("all_sum", -1);
        paperId = intent.getStringExtra("paperid");
        category = intent.getStringExtra("category");
        isReport = intent.getBooleanExtra("isReport", false);
        // The three category checks are separate ifs, but a string equals at most one value, so at
        // most one branch runs.
        if (category.equals("khzy")) {
            if (isReport) {
                llIsshowKnowlege.setVisibility(View.GONE);
                // Reopened report: the figures come from the PaperRecord stored under paperId, and
                // nothing is filled in if no record is found.
                PaperRecord paperRecord = RecordDBController.getInstance(ReportActivityForThlx.this).queryPaperForLById(paperId);
                if (paperRecord != null) {
                    rightTitle = paperRecord.getTitle();
                    paperId = paperRecord.getPaperid();
                    // The argument order mirrors savePaperReport's fields: rightscore is the large
                    // figure, sumscore the caption under it, right and num the correct and total
                    // counts, and radian the arc.
                    showReportView("做题报告", rightTitle, paperRecord.getRightscore(), paperRecord.getSumscore(), paperRecord.getRight(), paperRecord.getNum(), "再做一遍", paperRecord.getRadian());


                }

            } else {
                tb.setTitle("做题报告");
                llIsshowKnowlege.setVisibility(View.GONE);

                // Fresh khzy result, scored by points per question type and saved.
                calculateScore(AppConstants.subjectList);


            }
        }
        if (category.equals("yhjf")) {
            if (isReport) {
                PaperRecord paperRecord = RecordDBController.getInstance(ReportActivityForThlx.this).queryPaperForLById(paperId);
                if (paperRecord != null) {
                    rightTitle = paperRecord.getTitle();
                    paperId = paperRecord.getPaperid();
                    showReportView("做题报告", rightTitle, paperRecord.getRightscore(), paperRecord.getSumscore(), paperRecord.getRight(), paperRecord.getNum(), "再做一遍", paperRecord.getRadian());

                }
            } else {
                // Returns before querySubjects when there are no subjects.
                if (AppConstants.subjectList == null) {
                    return;
                }
                // Shadows the field rightSum, so this count does not include the Intent's
                // right_sum.
                int rightSum = 0;//正确数
                for (Subject subject : AppConstants.subjectList) {
                    DoRecord doRecord = RecordDBController.getInstance(ReportActivityForThlx.this).queryFirstDoRecord(subject.getId());
                    // Only a first record marked right counts; a missing record or a null flag
                    // counts as wrong.
                    if (doRecord != null && doRecord.getIsExamRight() != null && doRecord.getIsExamRight()) {
                        rightSum += 1;
                    }
                }

                // Integer percentage, then the arc value: 7 of 9 correct gives 700/9 = 77, then
                // 77*270/100 = 207.
                int xSum = rightSum * 100 / allSum;
                int radian = xSum * 270 / 100;
                showReportView("做题报告", rightTitle, xSum + "%", "正确率", rightSum, allSum, "再做一遍", radian);

                // Saved so that a later isReport launch can redraw the same report.
                savePaperReport(xSum + "%", "正确率", rightSum, allSum, rightTitle, paperId, radian);

                showKnowledgeList();
            }
            // Runs on both yhjf paths; the results go to SubjectQueryCallback.
            querySubjects();
        }
        if (category.equals("thlx")) {//题后练习
            // thlx takes the counts from the Intent and neither reads nor saves records: 3 of 4
            // gives 75 and an arc value of 202.
            int xSum = rightSum * 100 / allSum;
            int radian = xSum * 270 / 100;
            showReportView("做题报告", rightTitle, xSum + "%", "正确率", rightSum, allSum, "继续新一组练习", radian);
            showKnowledgeList();
        }
    }

    /**
     * Fills every report view from plain values, so stored and freshly computed reports render the
     * same way; labig goes straight to the arc view.
     */
    private void showReportView(String title, String trainTitle, String CorrectRate, String correct, int
            rightSum, int allSum, String again, int labig) {
        tb.setTitle(title);
        tvTitle.setText("练习范围:" + trainTitle);
        tvNextPractice.setText(again);

        String answer = "答对" + rightSum + "/" + allSum + "题";
        SpannableStringBuilder styledText = new SpannableStringBuilder(answer);
        TextAppearanceSpan textAppearanceSpan01 = new TextAppearanceSpan(null, Typeface.NORMAL, 46, null, null);
        // Enlarges the correct count to size 46. In "答对7/10题" the digits start at index 2, so one
        // digit spans 2 to 3, and a two-digit count such as 12 spans 2 to 4.
        styledText.setSpan(textAppearanceSpan01, 2, rightSum < 10 ? 3 : 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAnswerQuestion.setText(styledText);
        tvCorrectRate.setText(CorrectRate);
        customreportview.setRadian(labig);
        tvCorrect.setText(correct);

    }

    private void showKnowledgeList() {
        // A new adapter is attached before filling, so the list stays empty when there are no
        // subjects.
        ReportKnowAdapter adapter = new ReportKnowAdapter(ReportActivityForThlx.this);
        listview.setAdapter(adapter);
        if (AppConstants.subjectList != null) {
            fillKnowledgeAdapter(AppConstants.subjectList, adapter);
        }
    }

    /**
     * 计算积分并显示
     */
    private void calculateScore(List<Subject> subjectList) {
        // Type 1 questions are worth 2 points and all others 1, both for the total and for the
        // points earned.
        int allScore = 0;
        int rightScore = 0;

        for (Subject subject : subjectList) {
            if (subject.getType() == 1) {
                allScore += 2;
            } else {
                allScore += 1;
            }

            // Correctness comes from the first stored answer for each subject id, as in the yhjf
            // path.
            DoRecord doRecord = RecordDBController.getInstance(this).queryFirstDoRecord(subject.getId());
            if (doRecord != null && doRecord.getIsExamRight() != null && doRecord.getIsExamRight()) {
                // Increments the field, so the shown count is the Intent's right_sum plus the
                // correct answers found here.
                rightSum += 1;
                if (subject.getType() == 1) {
                    rightScore += 2;
                } else {
                    rightScore += 1;
                }
            }
        }

        // The arc is scaled by points, not counts: 4 points earned out of 6 gives 4*270/6 = 180.
        int radian = rightScore * 270 / allScore;
        showReportView("做题报告", rightTitle, rightScore + "分", "总分:" + allScore + "分", rightSum, allSum
                , "再做一遍", radian);
        // Saved with the point strings, so a reopened khzy report shows points rather than a
        // percentage.
        savePaperReport(rightScore + "分", "总分:" + allScore + "分", rightSum, allSum, rightTitle, paperId, radian);
    }

    private void savePaperReport(String CorrectRate, String correct, int zhengNum, int num, String title,
                                 String paperid, int radian) {
        // Copies the values into a new PaperRecord under paperid; initData reads the same fields
        // back through the matching getters.
        RecordDBController recordController = RecordDBController.getInstance(ReportActivityForThlx.this);
        PaperRecord paperRecord = new PaperRecord();
        paperRecord.setNum(num);
        paperRecord.setPaperid(paperid);
        paperRecord.setRight(zhengNum);
        paperRecord.setRightscore(CorrectRate);
        paperRecord.setTitle(title);
        paperRecord.setSumscore(correct);
        paperRecord.setRadian(radian);
        recordController.savePaperForL(paperRecord);

    }

    void fillKnowledgeAdapter(List<Subject> subjects, ReportKnowAdapter adapter) {
        // Keyed by the knowledge point's content, so subjects sharing a point give one entry, the
        // last one seen. List order follows the HashMap. Subjects without a point are skipped.
        Map<String, KnowledgePoint> map = new HashMap<>();
        for (Subject subject : subjects) {
            if (subject.getKonwledgePointId() != null) {
                map.put(subject.getKonwledgePointId().getContent(), subject.getKonwledgePointId());
            }
        }
        for (KnowledgePoint point : map.values()) {
            knowledgePoints.add(point);
        }
        // knowledgePoints keeps any earlier entries, since it is never cleared.
        adapter.setData(knowledgePoints);
    }


    @OnClick(R.id.tv_next_practice)
    public void tv_next_practice() {
        if (category.equals("yhjf")) {
            RecordDBController recordDBController = RecordDBController.getInstance(ReportActivityForThlx.this);
            // For yhjf the stored report and the answer records for paperId are deleted first, so
            // the old report is gone when the exam reopens with isagain.
            recordDBController.deletePaperForLByPapaerId(paperId);
            // Logs the return value of the answer-record delete.
            Log.d("delete paper", "" + recordDBController.deleteDoReportLByPapaerId(paperId));

            Intent intent = new Intent(ReportActivityForThlx.this, ExamDetailActivityForKhzy.class);
            intent.putExtra("title", rightTitle);
            intent.putExtra("category", category);
            intent.putExtra("paperid", paperId);
            intent.putExtra("isagain", true);
            startActivity(intent);
        }

        if (category.equals("thlx")) {
            // thlx starts a new practice group instead of repeating, passing the practice time and
            // isJie.
            Intent intent = new Intent(ReportActivityForThlx.this, ExamDetailActivity.class);
            intent.putExtra("meiritime", meiRiTime);
            intent.putExtra("title", rightTitle);
            intent.putExtra("isjie", isJie);
            intent.putExtra("isThlx", true);
            startActivity(intent);
        }

        if (category.equals("khzy")) {
            RecordDBController recordDBController = RecordDBController.getInstance(ReportActivityForThlx.this);
            // Same delete-then-redo sequence as yhjf, with the same extras.
            recordDBController.deletePaperForLByPapaerId(paperId);
            Log.d("delete paper", "" + recordDBController.deleteDoReportLByPapaerId(paperId));

            Intent intent = new Intent(ReportActivityForThlx.this, ExamDetailActivityForKhzy.class);
            intent.putExtra("title", rightTitle);
            intent.putExtra("paperid", paperId);
            intent.putExtra("category", category);
            intent.putExtra("isagain", true);
            startActivity(intent);
        }

        // Runs for every category, so this report does not stay beneath the next screen.
        finish();
    }

    @OnClick(R.id.tv_error_analysis)
    public void tv_error_analysis() {
        // khzy and yhjf open the same error screen with "paperid"; thlx opens its own screen in
        // "errorjiexi" mode with no paper id.
        if (category.equals("khzy")) {
            Intent intent = new Intent(ReportActivityForThlx.this, ExamErrorjiexiActivity.class);
            intent.putExtra("paperid", paperId);
            startActivity(intent);
        }
        if (category.equals("yhjf")) {
            Intent intent = new Intent(ReportActivityForThlx.this, ExamErrorjiexiActivity.class);
            intent.putExtra("paperid", paperId);
            startActivity(intent);
        }
        if (category.equals("thlx")) {
            Intent intent = new Intent(ReportActivityForThlx.this, ReportjiexiActivityForThlx.class);
            intent.putExtra("jiexi", "errorjiexi");
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_all_analysis)
    public void tv_all_analysis() {
        // Same routing as the error button, but the paper key here is "testPaperId" and the thlx
        // mode is "alljiexi".
        if (category.equals("khzy")) {
            Intent intent = new Intent(ReportActivityForThlx.this, ExamAlljiexiActivity.class);
            intent.putExtra("testPaperId", paperId);
            startActivity(intent);

        }
        if (category.equals("yhjf")) {
            Intent intent = new Intent(ReportActivityForThlx.this, ExamAlljiexiActivity.class);
            intent.putExtra("testPaperId", paperId);
            startActivity(intent);
        }
        if (category.equals("thlx")) {
            Intent intent = new Intent(ReportActivityForThlx.this, ReportjiexiActivityForThlx.class);
            intent.putExtra("jiexi", "alljiexi");
            startActivity(intent);
        }
    }

    private void querySubjects() {

        final AVQuery<Subject> query = Subject.getQuery(Subject.class);
        // Tries the network first and falls back to cached results if the request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // yhjf matches the meiritime column against paperId; other categories match a pointer to
        // the Paper with that id.
        if (category.equals("yhjf")) {
            query.whereEqualTo("meiritime", paperId);
        } else {
            query.whereEqualTo("paper", Paper.createWithoutData("Paper", paperId));
        }
        includeRelations(query);
        // findInBackground returns at once, and the results arrive later on the callback.
        query.findInBackground(new SubjectQueryCallback(this));
    }

    public void includeRelations(AVQuery query) {
        // Each included pointer field comes back as a full related object instead of a bare
        // pointer.
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("paper");
        query.include("skill");
        query.include("level");
        query.include("videoId");//视频
    }

    /**
     * 应用Light主题
     */
    private void applyLightTheme() {
        // The header bar, the top part and customreportview share one background colour resource.
        tb.setbackcolor(R.color.color_02ab71);
        rlTopPart.setBackgroundResource(R.color.color_02ab71);
        tvTitle.setTextColor(Color.parseColor("#ffffff"));//头部主主题字体
        tvAnswerQuestion.setTextColor(Color.parseColor("#ffffff"));//答对题目
        tvErrorAnalysis.setBackgroundResource(R.color.white);//查看错题解析父级
        tvErrorAnalysis.setTextColor(Color.parseColor("#666666"));//错题解析
        tvAllAnalysis.setBackgroundResource(R.color.white);//查看答案解析父级
        tvAllAnalysis.setTextColor(Color.parseColor("#666666"));//答案解析
        viewSpace.setBackgroundResource(R.color.color_f0f0f0);//空白
        tvReportPoint.setBackgroundResource(R.color.white);//体系能力报告父级
        listview.setBackgroundResource(R.color.white);//体系能力报告父级
        tvNextPractice.setBackgroundResource(R.color.software_textColor_selected);//重新开始父级
        customreportview.setBackgroundResource(R.color.color_02ab71);
        tvCorrectRate.setTextColor(Color.parseColor("#888888"));//87%正确率
        slPart.setBackgroundResource(R.color.color_dddddd);
    }

    /**
     * 应用Night主题
     */
    private void applyNightTheme() {

        // Unlike the light theme, night also swaps the back icon and title colour, recolours the
        // arc through setPaintBackgroud and the caption frame through setViewColor, and colours
        // the cut line.
        tb.setbackcolor(R.color.color_262b29);//头部主题背景色
        tb.setLeftImageButton(R.drawable.iv_night_back);//头部返回键
        tb.setTitleTextColor(R.color.color_666666);
        rlTopPart.setBackgroundResource(R.color.color_262b29);//头部父级
        tvTitle.setTextColor(Color.parseColor("#888888"));//头部主主题字体
        tvAnswerQuestion.setTextColor(Color.parseColor("#888888"));//答对题目
        tvErrorAnalysis.setBackgroundResource(R.color.color_202523);//查看错题解析父级
        tvErrorAnalysis.setTextColor(Color.parseColor("#666666"));//错题解析
        tvAllAnalysis.setBackgroundResource(R.color.color_202523);//查看答案解析父级
        tvAllAnalysis.setTextColor(Color.parseColor("#666666"));//答案解析
        viewSpace.setBackgroundResource(R.color.color_303332);//空白
        tvReportPoint.setBackgroundResource(R.color.color_262b29);//体系能力报告父级
        tvNextPractice.setBackgroundResource(R.color.color_262b29);//重新开始父级
        tvNextPractice.setTextColor(Color.parseColor("#888888"));//重新开始文字
        customreportview.setPaintBackgroud(Color.parseColor("#146348"), Color.parseColor("#999999"));//正确率圆圈背景
        tvCorrectRate.setTextColor(Color.parseColor("#888888"));//87%正确率
        tvCorrect.setTextColor(Color.parseColor("#888888"));//正确率下面的文字
        tvCorrect.setViewColor(Color.parseColor("#262b29"));//正确率下面的文字外框
        listview.setBackgroundColor(Color.parseColor("#262b29"));//知识点
        slPart.setBackgroundResource(R.color.color_303332);
        clCutLine.setBackgroundResource(R.color.color_000000);
    }
}
