/*
 * Shows the result report after an exam-library session and lets the user open wrong or all
 * answers, or redo the session. obtainParam reads the intent extras. initData then registers with
 * EventBus, builds the presenter, and either feeds it the report handed over in the intent (tag 0)
 * or asks it to load a saved record (tag 1). The presenter answers through the ReportView
 * callbacks, which fill the header texts, append answer-sheet sections, show the knowledge grid,
 * and switch between content, loading and error states. examLibs is the shared question list:
 * callbacks replace it, typesetting and integral checks read it, and the detail screen gets it
 * through ExamDataLibStore.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.AnswerSheetForLibAdapter;
import com.draremex.yijian.exam.adapter.ExamKnowAdapter;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.ReportVo;
import com.draremex.yijian.exam.bean.TrueExamReport;
import com.draremex.yijian.exam.contract.ExamLibFunctionContract;
import com.draremex.yijian.exam.presenter.ExamLibFunctionPresenter;
import com.draremex.yijian.exam.repository.ExamLibFunctionRepository;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.ExamDataLibStore;
import com.draremex.yijian.utils.ExamTreeDataLibStore;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.ExamAnswerStatusPopWindow;
import com.draremex.yijian.widget.WrapContentGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamReportForLibActivity extends BaseActivity implements View.OnClickListener, ExamLibFunctionContract.ReportView, DefaultCommonView.ReloadClickListener {
    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.ll_exam_sheet_tag_box)
    LinearLayout llExamSheetTagBox;
    @Bind(R.id.tv_error_exam_analyze)
    TextView tvErrorExamAnalyze;
    @Bind(R.id.tv_all_analyze)
    TextView tvAllAnalyze;
    @Bind(R.id.tv_re_do)
    TextView tvReDo;
    @Bind(R.id.ll_exam_bottom_box)
    LinearLayout llExamBottomBox;
    @Bind(R.id.rl_exam_report_bg)
    RelativeLayout rl_exam_report_bg;
    @Bind(R.id.sv_content)
    ScrollView svContent;
    @Bind(R.id.tv_header_calculate_score)
    TextView tv_header_calculate_score;
    @Bind(R.id.tv_header_right_num)
    TextView tv_header_right_num;
    @Bind(R.id.tv_dao_or_fen)
    TextView tv_dao_or_fen;
    @Bind(R.id.tv_header_right_rate)
    TextView tv_header_right_rate;
    @Bind(R.id.tv_header_time)
    TextView tv_header_time;
    @Bind(R.id.ll_konw)
    LinearLayout ll_konw;
    @Bind(R.id.grid_view)
    WrapContentGridView grid_view;
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    private AnswerSheetForLibAdapter answerSheetAdapter;
    private ReportVo.DataEntity reportVo;
    private TrueExamReport.DataEntity trueExamReport;
    /**
     * Starts empty and is replaced, not filled, by returnExamDataLibStore and returnExamData, so
     * every reader sees whichever list arrived last.
     */
    private ArrayList<ExamLib> examLibs = new ArrayList<>();
    private String outlineName;
    private int outlineId;
    private int subjectId;
    private int remainingTime;
    /**
     * 0 means the report came in the intent and 1 means it is loaded by record id. Any other value
     * makes getExamData and backToActivity skip their tag-specific work.
     */
    private int tag;
    /**
     * Doubles as a once-only flag. After either pop method creates it, it stays non-null until
     * onDestroy, which blocks further pops and further integral checks in onWindowFocusChanged.
     */
    private ExamAnswerStatusPopWindow examAnswerStatusPopWindow;
    private int recordId;
    /**
     * 1 and 2 select the true-exam report data. The value is also forwarded unchanged as the type
     * extra to the detail screen.
     */
    private int doExamType;
    /**
     * Stays 0 until returnErrorCount runs.
     */
    private int errorCount;
    private ExamKnowAdapter knowAdapter;
    private ExamLibFunctionPresenter mPresenter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_report;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Missing extras default to 0 or null, so an intent without a tag takes the tag 0 path,
        // with a null report if the expected parcelable extra was not put.
        tag = getIntent().getIntExtra("tag", 0);
        doExamType = getIntent().getIntExtra("type", 0);
        outlineName = getIntent().getStringExtra("outline_name");
        outlineId = getIntent().getIntExtra("outline_id", 0);
        subjectId = getIntent().getIntExtra("subject_id", 0);
        remainingTime = getIntent().getIntExtra("EXAM_TIME", 0);
        if (tag == 0) {
            // Only one of the two report fields is set and the other stays null; getExamData picks
            // the same one with the same type test.
            if (doExamType == 2 || doExamType == 1)
                trueExamReport = getIntent().getParcelableExtra("TRUE_EXAM_BACK_DATA");
            else
                reportVo = getIntent().getParcelableExtra("EXAM_BACK_DATA");
        } else if (tag == 1) {
            // recordId is read only for tag 1, so for tag 0 it keeps 0.
            recordId = getIntent().getIntExtra("record_id", 0);
        }
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tvErrorExamAnalyze.setOnClickListener(this);
        tvAllAnalyze.setOnClickListener(this);
        tvReDo.setOnClickListener(this);
        backIv.setOnClickListener(this);
        default_common_view.setReloadClickListener(this);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; receiverEvent and refreshEvent can only fire
        // between the two.
        EventBus.getDefault().register(this);
        // initView calls mPresenter.changeStatusBar, so initData has to run before initView or
        // that call finds a null presenter.
        mPresenter = new ExamLibFunctionPresenter(this, this,ExamLibFunctionRepository.getInstance(this));
        getExamData();
    }

    // tag 0: report data was handed over in the intent; tag 1: load a saved record
    private void getExamData(){
        if (tag == 0) {
            // Called before the other setters so that, if the presenter answers through
            // returnExamDataLibStore right away, the following calls see the stored list in
            // examLibs rather than the initial empty one.
            mPresenter.getExamDataLibStore();
            mPresenter.setTimeData(remainingTime);
            mPresenter.setSelfData(examLibs);
            if (doExamType == 2 || doExamType == 1)
                mPresenter.setPointDataForTrue(trueExamReport);
            else
                mPresenter.setPointData(reportVo);
            // Sections reach the screen only through returnTypesettingData, which appends to
            // llExamSheetTagBox. refreshEvent therefore empties the box before typesetting again.
            setTypesetting(examLibs);
        } else if (tag == 1) {
            // With tag 1 the screen shows nothing from the intent and waits for the presenter's
            // callbacks; onReloadClick repeats this same request.
            mPresenter.getRecord(recordId,doExamType);
        }
    }

    private void setTimeData(String time) {
        tv_header_time.setText(time);
    }

    @Override
    public void setTypesetting(ArrayList<ExamLib> examLibs) {
        mPresenter.setTypesetting(examLibs);
    }

    @Override
    public void returnRightCount(String rightCount) {
        tv_header_right_num.setText(rightCount);
    }

    @Override
    public void returnErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    @Override
    public void returnTotalCount(int total) {
        tv_dao_or_fen.setText(getString(R.string.exam_report_header_number,total));
    }

    @Override
    public void returnRightCorrect(String rightCorrect) {
        tv_header_right_rate.setText(rightCorrect);
    }

    @Override
    public void returnTimeData(String time) {
        setTimeData(time);
    }

    @Override
    public void showExamKnowViewAndData(ArrayList<OutLineTreeNode> nodes) {
        ll_konw.setVisibility(View.VISIBLE);
        // The adapter is built only on the first call. Later calls reattach it with the nodes from
        // that first call, and refreshEvent only asks it to redraw.
        if (knowAdapter == null)
            knowAdapter = new ExamKnowAdapter(this, nodes);
        grid_view.setAdapter(knowAdapter);
    }

    @Override
    public void returnScoreData(String scoreData) {
        // tv_dao_or_fen and tv_header_right_num are also written by returnTotalCount and
        // returnRightCount, so whichever of these callbacks runs last decides what the header
        // shows.
        tv_header_calculate_score.setText(getResources().getString(R.string.exam_report_header_score_text));
        tv_dao_or_fen.setText(getResources().getString(R.string.exam_report_header_score));
        tv_header_right_num.setText(scoreData);
    }

    @Override
    public void showIntegralView(int integralData) {
        // Both pop methods share one window field, so only the first of them to run in this
        // activity shows anything. The isFinishing check keeps a pop from being attached to a
        // closing screen.
        if (!isFinishing() && examAnswerStatusPopWindow == null) {
            examAnswerStatusPopWindow = new ExamAnswerStatusPopWindow(this);
            examAnswerStatusPopWindow.showPop(llExamBottomBox,0);
            examAnswerStatusPopWindow.setImage(R.drawable.integral_pop_icon);
            examAnswerStatusPopWindow.setContent(getString(R.string.exam_report_pop_good, integralData));
            examAnswerStatusPopWindow.disMissPop();
        }
    }



    @Override
    public void showInegralTipView(int size) {
        if (!isFinishing() && examAnswerStatusPopWindow == null) {
            examAnswerStatusPopWindow = new ExamAnswerStatusPopWindow(this);
            examAnswerStatusPopWindow.showPop(llExamBottomBox,0);
            examAnswerStatusPopWindow.setImage(R.drawable.integral_pop_jiayou);
            examAnswerStatusPopWindow.setContent(getString(R.string.exam_report_pop_bad, size));
            examAnswerStatusPopWindow.disMissPop();
        }
    }

    @Override
    public void changeStatusBar(boolean isRefresh) {
        // true picks the night status-bar colour and false the default one; the presenter decides
        // which when changeStatusBar is called.
        if (isRefresh)
            StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_night_color));
        else
            StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_color));
    }

    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.exam_report_title));
        mPresenter.changeStatusBar();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_error_exam_analyze:
                // errorCount comes from returnErrorCount. With no wrong answers, or before that
                // callback has run, a toast is shown instead of opening the detail screen.
                if (errorCount > 0)
                    toExamDetailActivity(1);
                else
                    ToastUtil.toastShow(this, "没有做错的题哦");
                break;
            case R.id.tv_all_analyze:
                // Browse modes handed on: 1 for wrong answers only, 2 for every question, 0 for
                // redo.
                toExamDetailActivity(2);
                break;
            case R.id.tv_re_do:
                toExamDetailActivityForRedo(0);
                break;
            case R.id.iv_left_button:
                backToActivity();
                break;
        }
    }

    private void backToActivity() {
        if (tag == 0) {
            // Only tag 0 frees the tree store; a tag 1 report leaves it untouched.
            ExamTreeDataLibStore.getInstance().freeMemory();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean shouldHandle = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backToActivity();
                shouldHandle = true;
                break;
        }
        // Back always goes through backToActivity and is consumed by returning true; every other
        // key falls through to the superclass. For example, KEYCODE_BACK returns true without
        // calling super, while KEYCODE_MENU returns whatever super returns.
        return shouldHandle ? shouldHandle : super.onKeyDown(keyCode, event);
    }

    /**
     * Any FinishBean posted on the bus closes this screen, including the one
     * toExamDetailActivityForRedo posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean finishBean) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(String refresh_skin) {
        // refresh_skin redraws with the current skin. The sheet box is emptied first because
        // returnTypesettingData only appends, and without removeAllViews every section would
        // appear twice.
        if (refresh_skin.equals("refresh_skin")) {
            mPresenter.changeStatusBar();
            if (llExamSheetTagBox != null) {
                llExamSheetTagBox.removeAllViews();
            }
            setTypesetting(examLibs);
            if (knowAdapter != null) {
                knowAdapter.notifyDataSetChanged();
            }
        }else if (refresh_skin.equals("SYN_INTEGRAL_SUCCESS")) {
            // SYN_INTEGRAL_SUCCESS asks the presenter to save the integral locally; any other
            // string is ignored.
            mPresenter.saveIntegralLocal();
        }
    }

    private void toExamDetailActivity(int type) {
        // The question list goes into the singleton store before the activity starts, since the
        // intent carries only ids, names and modes.
        ExamDataLibStore.getInstance().saveExamDataLib(examLibs);
        Intent intent = new Intent(this, ExamLibDetailActivity.class);
        intent.putExtra("exam_type", "exam_report_enter");
        intent.putExtra("outline_id", outlineId);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("type", doExamType);
        intent.putExtra("browse_mode", type);
        startActivity(intent);
    }

    private void toExamDetailActivityForRedo(int type) {
        Intent intent = new Intent(this, ExamLibDetailActivity.class);
        // Redo skips the store step and adds category_id from spUtil. It posts FinishBean after
        // startActivity, so this screen and any other FinishBean subscriber close while the new
        // one opens.
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("category_id", spUtil.getCategoryId());
        intent.putExtra("outline_id", outlineId);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("type", doExamType);
        intent.putExtra("browse_mode", type);
        startActivity(intent);
        EventBus.getDefault().post(new FinishBean(1));
    }

    /**
     * The loading and both error helpers hide the bottom bar and scroll content and show the
     * common view in one of its states; showView reverses exactly these three visibility changes.
     */
    private void showLoading() {
        llExamBottomBox.setVisibility(View.GONE);
        svContent.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
    }

    private void showView() {
        default_common_view.setVisibility(View.GONE);
        llExamBottomBox.setVisibility(View.VISIBLE);
        svContent.setVisibility(View.VISIBLE);
    }

    private void showNetworkError() {
        llExamBottomBox.setVisibility(View.GONE);
        svContent.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
    }

    private void showNoNetwork() {
        llExamBottomBox.setVisibility(View.GONE);
        svContent.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pop is dismissed and cleared, the bus registration is dropped, and the presenter
        // gets its own onDestroy only if initData ever created it.
        if (examAnswerStatusPopWindow != null) {
            examAnswerStatusPopWindow.dismiss();
            examAnswerStatusPopWindow = null;
        }
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onReloadClick() {
        // Reload repeats the saved-record request with the stored recordId and doExamType,
        // whatever the tag is.
        mPresenter.getRecord(recordId,doExamType);
    }

    @Override
    public void returnExamDataLibStore(ArrayList<ExamLib> examLibsList) {
        this.examLibs = examLibsList;
    }

    @Override
    public void returnTypesettingData(ArrayList<ExamLib> data, int position) {
        // data.get(0) requires each section to be non-empty; its first question's examQuestionType
        // becomes the section title. Sections are stacked in the order the presenter reports them.
        View addView = getLayout(data, position, data.get(0).examQuestionType);
        llExamSheetTagBox.addView(addView);
    }

    @Override
    public void showReportView() {
        showView();
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void showNoNetWorkView() {
        showNoNetwork();
    }

    @Override
    public void showNetWorkErrorView() {
        showNetworkError();
    }

    @Override
    public void returnExamData(ArrayList<ExamLib> examLibsList) {
        this.examLibs = examLibsList;
    }

    /**
     * Inflates one answer-sheet section and hands position as the adapter's start position. The
     * grid's tag holds that position and its id is the section size, so a section passed position
     * 10 with 5 questions gets tag 10 and id 5. answerSheetAdapter is replaced on each call and
     * keeps only the last section's adapter.
     */
    private View getLayout(List<ExamLib> examLibs, int sumSize, String examType) {
        View layoutView = View.inflate(this, R.layout.item_answer_box, null);
        GridView gvAnswerSheet = (GridView) layoutView.findViewById(R.id.gv_answer_sheet);
        TextView tvExamType = (TextView) layoutView.findViewById(R.id.tv_exam_type);
        tvExamType.setText(examType);
        gvAnswerSheet.setTag(sumSize);
        answerSheetAdapter = new AnswerSheetForLibAdapter(this);
        answerSheetAdapter.setStartPositon(sumSize);
        answerSheetAdapter.setSkin(spUtil.isDefaultSkin());
        answerSheetAdapter.setChangeSkin(true);
        answerSheetAdapter.setDatas(examLibs);
        answerSheetAdapter.setPaper(false);
        answerSheetAdapter.setReport(true);
        gvAnswerSheet.setId(examLibs.size());
        gvAnswerSheet.setAdapter(answerSheetAdapter);
        return layoutView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, but the integral check is requested only while no pop exists
        // and the data came from the intent (tag 0). Once a pop has been shown, later focus
        // changes do nothing here.
        if (hasFocus) {
            if (examAnswerStatusPopWindow == null && tag == 0) {
                mPresenter.setIntegralData(examLibs);
            }
        }
    }
}
