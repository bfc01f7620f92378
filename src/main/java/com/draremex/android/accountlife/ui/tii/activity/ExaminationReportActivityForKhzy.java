/*
 * Shows the score report for a finished homework exam and either saves that result or reloads one
 * saved earlier. initData picks the path from the "isfirst" extra. On a first visit, the numbers
 * and per-chapter nodes come from intent extras, are shown at once, and SaveReportTask then stores
 * them locally. Otherwise LoadReportTask reads the stored report by testPaperKey and the chapter
 * nodes by paperKey. Both paths share setupTreeView, which fills wrongChapterNames as a side
 * effect before the advice text is built from it. The buttons open the error or full analysis
 * screens, or clear the stored data and restart the paper.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.UserUtils;
import com.draremex.android.accountlife.domain.ChartNode;
import com.draremex.android.accountlife.domain.ExamReport;
import com.draremex.android.accountlife.domain.TreeNode;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.TreeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 课后作业考试报告界面
 */
public class ExaminationReportActivityForKhzy extends BaseActivity {

    private static final int REPORT_VERSION = 2;

    private Context context;

    /**
     * Names of chapters whose accuracy is below 50. buildTreeData appends to it, and the advice
     * text is built from it.
     */
    private List<String> wrongChapterNames = new ArrayList<>();

    /**
     * Per-chapter results that drive the chart and get saved. They come from the "tree" extra on a
     * first visit, or from the database on reload, and must be non-null before setupTreeView runs.
     */
    private List<TreeNode> treeNodes;

    private RecordDBController recordDb;
    @Bind(R.id.bc_count)
    TreeView bc_count;
    @Bind(R.id.exam_report_score)
    TextView exam_report_score;
    @Bind(R.id.exam_report_tv_all)
    TextView exam_report_tv_all;
    @Bind(R.id.exam_report_tv_right)
    TextView exam_report_tv_right;
    @Bind(R.id.exam_report_tv_rate)
    TextView exam_report_tv_rate;
    @Bind(R.id.exam_report_tv_jy1)
    TextView exam_report_tv_jy1;
    @Bind(R.id.exam_report_ll_jy1)
    LinearLayout exam_report_ll_jy1;
    @Bind(R.id.exam_report_tv_jy2_num)
    TextView exam_report_tv_jy2_num;
    @Bind(R.id.exam_report_bt_error)
    Button exam_report_bt_error;
    @Bind(R.id.exam_report_bt_all)
    Button exam_report_bt_all;
    @Bind(R.id.exam_report_iv_close)
    ImageView exam_report_iv_close;
    @Bind(R.id.exam_report_bt_again)
    Button exam_report_bt_again;
    @Bind(R.id.tv_total_score)
    TextView tvTotalScore;
    private int rate = 0;
    private int totalCount = 0;
    private int rightCount = 0;
    private int score = 0;
    private int testPaperId = 0;
    private boolean isFirstTime = false;

    /**
     * Key from the "testpaperid" extra, used only to look up a previously saved report.
     */
    private String testPaperKey;

    /**
     * Key from the "paperid" extra, used for saving and deleting reports and chapter rows, and
     * passed on to the analysis and retake screens.
     */
    private String paperKey;

    /**
     * Exam start time, from the "kstime" extra or from the stored report. It is passed to the
     * error analysis screen under "time".
     */
    private Long examStartTime;

    private Integer courseId;
    private int examTime;
    private String paperTitle = "";
    private int paperType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_report);
        ButterKnife.bind(this);

        context = this;
    }

    /**
     * Reads the bound views, so binding in onCreate must already have happened. The extras common
     * to both paths are read first, then the "isfirst" flag chooses between showing extras or
     * loading from storage.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        isFirstTime = intent.getBooleanExtra("isfirst", false);
        testPaperKey = intent.getStringExtra("testpaperid");
        paperKey = intent.getStringExtra("paperid");
        paperType = intent.getIntExtra("paper_type", 1);
        paperTitle = intent.getStringExtra("title");
        courseId = intent.getIntExtra("courseId", -1);
        examTime = intent.getIntExtra("time", 0);
        // First visit: the result arrives entirely through extras, so it is displayed right away
        // and persisted in the background afterward.
        if (isFirstTime) {
            score = intent.getIntExtra("score", 0);
            rate = intent.getIntExtra("rate", 0);
            totalCount = intent.getIntExtra("allnum", 0);
            rightCount = intent.getIntExtra("rightnum", 0);
            examStartTime = intent.getLongExtra("kstime", 0);
            testPaperId = intent.getIntExtra("testPaperId", 0);
            treeNodes = (ArrayList<TreeNode>) intent.getSerializableExtra("tree");
            exam_report_tv_all.setText(totalCount + "");
            exam_report_score.setText(score + "");
            exam_report_tv_right.setText(rightCount + "");
            exam_report_tv_rate.setText(rate + "");
            setupTreeView();
            // Joins the names with "、" and then drops the trailing separator; for ["A", "B"] the
            // buffer holds "A、B、" and the substring gives "A、B". The size check skips the
            // substring on an empty list, where the buffer is empty.
            StringBuffer sb = new StringBuffer();
            for (String chapterName : wrongChapterNames) {
                sb.append(chapterName + "、");
            }
            if (wrongChapterNames.size() > 0) {
                String str = sb.toString();
                str = str.substring(0, str.length() - 1);
                exam_report_tv_jy1.setText(getString(R.string.exam_report_jy1, str));
            } else {
                exam_report_ll_jy1.setVisibility(View.GONE);
                exam_report_tv_jy2_num.setText("1、");
            }
            tvTotalScore.setText("总分:" + AppConstants.TOTAL_SCORE);

            ExamReport report = new ExamReport();
            report.setUser(User.getCurrentUser());
            report.setRate(rate);
            report.setScore(score);
            report.setAllsub(totalCount);
            report.setRightsub(rightCount);
            report.setTestPaperId(testPaperId);
            new SaveReportTask().execute();
        } else {
            new LoadReportTask().execute();
        }
    }

    /**
     * Configures the chart with a chapter axis and an accuracy axis and feeds it the converted
     * nodes. Because buildTreeData also fills wrongChapterNames, callers read that list only after
     * this returns.
     */
    private void setupTreeView() {
        bc_count.setTotalDrawCount(20);
        bc_count.setDrawTreeViewplayAnimation(true);
        bc_count.setDrawLineViewplayAnimation(true);
        bc_count.setXTitle("章节");
        bc_count.setYTitle("正确率");
        bc_count.setDatas(buildTreeData());
    }

    /**
     * Converts each TreeNode into a ChartNode with the same progress and name, keeping the order.
     * As it goes, it records weak chapters: progress 49 is recorded and 50 is not.
     */
    private List<ChartNode> buildTreeData() {
        List<ChartNode> nodes = new ArrayList<>();
        for (int i = 0; i < treeNodes.size(); i++) {
            TreeNode node = treeNodes.get(i);
            ChartNode c = new ChartNode();
            c.setProgress(node.getProgress());
            // 记录正确率低于 50 的章节
            if (node.getProgress() < 50) {
                // Appending "" turns a null name into the text "null" rather than adding a null
                // element.
                wrongChapterNames.add(node.getName() + "");
            }
            c.setName(node.getName());
            nodes.add(c);
        }
        return nodes;
    }

    /**
     * click143 查看错误
     */
    @OnClick(R.id.exam_report_bt_error)
    public void OnClickError() {
        // Records analytics event click143, then opens the error analysis screen with the exam
        // start time.
        MobclickAgent.onEvent(getActivityContext(), "click143");
        Intent intent = new Intent(this, ExamErrorjiexiActivity.class);
        intent.putExtra("time", examStartTime);
        startActivity(intent);
    }

    /**
     * click144 全部解析
     */
    @OnClick(R.id.exam_report_bt_all)
    public void OnClickAll() {
        MobclickAgent.onEvent(getActivityContext(), "click144");
        // Passes paperKey under the "testPaperId" name that the full analysis screen reads.
        Intent intent = new Intent(this, ExamAlljiexiActivity.class);
        intent.putExtra("testPaperId", paperKey);
        startActivity(intent);
    }

    /**
     * click141 再做一遍
     */
    @OnClick(R.id.exam_report_bt_again)
    public void OnClickAgain() {
        MobclickAgent.onEvent(getActivityContext(), "click141");
        // Deletes the stored report and chapter rows for paperKey before the retake starts, so the
        // next first-visit save begins without the old records.
        recordDb = RecordDBController.getInstance(context);
        recordDb.deleteExamReport(paperKey);
        recordDb.deleteTreeByTestPaperId(paperKey);
        // Forwards the course, the paper ids, the time limit, the title and the type so the detail
        // screen can reopen the same paper; "isagain" marks the run as a retake.
        Intent intent = new Intent(this, ExamDetailActivityForKhzy.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("testPaperId", testPaperId);
        intent.putExtra("testpaperid", paperKey);
        intent.putExtra("isagain", true);
        intent.putExtra("isExamination", true);
        intent.putExtra("time", examTime);

        intent.putExtra("title", paperTitle);
        intent.putExtra("paperid", paperKey);
        intent.putExtra("testpaperid", paperKey);
        intent.putExtra("paper_type", paperType);
        startActivity(intent);
        // Closes this report, so pressing back from the retake does not return to the old result.
        finish();
    }

    /**
     * 关闭考试界面
     */
    @OnClick(R.id.exam_report_iv_close)
    public void OnClickClose() {
        finish();
    }

    /**
     * Looks up any existing report for paperKey off the main thread, then writes the new result in
     * onPostExecute on the main thread.
     */
    class SaveReportTask extends AsyncTask<Integer, Void, ExamReport> {

        @Override
        protected ExamReport doInBackground(Integer... params) {
            return queryExistingReport(params);
        }

        @Override
        protected void onPostExecute(ExamReport existingReport) {
            saveReport(existingReport);
        }

        protected ExamReport queryExistingReport(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            return recordDb.queryExamReportById(paperKey);
        }

        /**
         * Reuses the stored report when there is one, so the save updates that record instead of
         * adding a second one. In that case the old chapter rows are deleted first, so the rows
         * written below replace them instead of adding to them.
         */
        protected void saveReport(ExamReport existingReport) {
            super.onPostExecute(existingReport);
            ExamReport report;
            if (existingReport == null) {
                report = new ExamReport();
            } else {
                report = existingReport;
                recordDb.deleteTreeByTestPaperId(paperKey);
            }
            report.setKstime(examStartTime);
            report.setRate(rate);
            report.setScore(score);
            report.setAllsub(totalCount);
            report.setRightsub(rightCount);
            report.setPaperobjectid(paperKey);

            report.setUserobjectid(UserUtils.getUserObjectId());
            recordDb.newOrUpdateExaminationReport(report);
            // Each chapter node is tagged with paperKey and the current user's object id before it
            // is stored.
            for (int i = 0; i < treeNodes.size(); i++) {
                TreeNode node = treeNodes.get(i);
                node.setTestpaperid(paperKey);
                node.setUserobjectid(UserUtils.getUserObjectId());
                recordDb.newOrUpdateTree(node);
            }
        }
    }


    /**
     * Loads a saved report by testPaperKey in the background and fills the screen on the main
     * thread.
     */
    class LoadReportTask extends AsyncTask<Integer, Void, ExamReport> {

        @Override
        protected ExamReport doInBackground(Integer... params) {
            return queryReport(params);
        }

        @Override
        protected void onPostExecute(ExamReport report) {
            showReport(report);
        }

        protected ExamReport queryReport(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            return recordDb.queryExamReportById(testPaperKey);
        }


        /**
         * A null report leaves the screen untouched. Chapter rows are then queried by paperKey,
         * and the chart and advice are built only when that query returns a list.
         */
        protected void showReport(ExamReport report) {
            super.onPostExecute(report);
            if (report != null) {
                examStartTime = report.getKstime();
                LogUtils.info("1013{}", examStartTime);
                exam_report_tv_all.setText(report.getAllsub() + "");
                exam_report_score.setText(report.getScore() + "");
                exam_report_tv_right.setText(report.getRightsub() + "");
                exam_report_tv_rate.setText(report.getRate() + "");
                treeNodes = recordDb.queryDoRecordsForWrong(paperKey);
                if (treeNodes != null) {
                    setupTreeView();
                    StringBuffer sb = new StringBuffer();
                    for (String chapterName : wrongChapterNames) {
                        sb.append(chapterName + "、");
                    }
                    // Same joining rule as the first-visit path: the trailing "、" is removed, and
                    // an empty list hides the first advice row.
                    if (wrongChapterNames.size() > 0) {
                        String str = sb.toString();
                        str = str.substring(0, str.length() - 1);
                        exam_report_tv_jy1.setText(getString(R.string.exam_report_jy1, str));
                    } else {
                        exam_report_ll_jy1.setVisibility(View.GONE);
                        exam_report_tv_jy2_num.setText("1、");
                    }
                }
            }
        }

    }
}
