/*
 * Shows an answer card for the current question set and lets the user jump to a question or hand
 * in the paper. On start the presenter supplies the question list through returnExamDataLibStore
 * and then lays it out through returnTypesettingData, which appends one titled grid per call to
 * svBox. Tapping a grid cell returns the absolute question index to the caller and closes the
 * screen. The commit button goes through the presenter, which answers with either a confirm dialog
 * or a direct upload. Submission results arrive as EventBus events; each opens the report,
 * broadcasts refresh events and posts a FinishBean that also closes this activity.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.AnswerSheetForLibAdapter;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.SaveExamBackBean;
import com.draremex.yijian.exam.bean.SaveTrueExamBackBean;
import com.draremex.yijian.exam.contract.ExamLibFunctionContract;
import com.draremex.yijian.exam.presenter.ExamLibFunctionPresenter;
import com.draremex.yijian.exam.repository.ExamLibFunctionRepository;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerSheetForLibActivity extends BaseActivity implements View.OnClickListener, ExamLibFunctionContract.SheetView {

    @Bind(R.id.tv_commit_answer)
    TextView tvCommitAnswer;
    @Bind(R.id.sv_box)
    LinearLayout svBox;
    @Bind(R.id.rl_answer_sheet)
    RelativeLayout rlAnswerSheet;
    @Bind(R.id.iv_left_button)
    ImageView closeIv;

    private ExamLibFunctionPresenter mPresenter;
    /**
     * The whole question list for this sitting. It is handed to the presenter for layout,
     * checking, uploading and saving.
     */
    private ArrayList<ExamLib> currentExams;//当前做的数据
    private int doExamMode;//做题模式
    private int outlineId;
    private String outlineName;
    private int subjectId;
    private int recordId;
    /**
     * Forwarded unchanged to the upload calls and to the report screen as "EXAM_TIME".
     */
    private int remainingTime;//剩余时间
    private String enter_type; // 区分从哪里进入答题

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_answer_sheet;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Every int extra defaults to 0 when absent. doExamType and browseMode are inherited
        // fields, and doExamType later chooses the upload path.
        doExamType = getIntent().getIntExtra("type", 0);
        browseMode = getIntent().getIntExtra("BROWSER_MODE", 0);
        doExamMode = getIntent().getIntExtra("DO_EXAM_MODE", 0);
        outlineId = getIntent().getIntExtra("outline_id", 0);
        recordId = getIntent().getIntExtra("record_id", 0);
        remainingTime = getIntent().getIntExtra("EXAM_TIME", 0);
        outlineName = getIntent().getStringExtra("outline_name");
        subjectId = getIntent().getIntExtra("subject_id", 0);
        enter_type = getIntent().getStringExtra("exam_type");

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tvCommitAnswer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registers before any presenter work, so submission events posted in response to uploads
        // started from this screen can reach this activity.
        EventBus.getDefault().register(this);
        mPresenter = new ExamLibFunctionPresenter(this, this,
                ExamLibFunctionRepository.getInstance(this));
        // The list is fetched first so that currentExams can be filled through
        // returnExamDataLibStore before setTypesetting passes it on.
        getExamData();
        setTypesetting(); // 排版

    }

    private void getExamData() {
        mPresenter.getExamDataLibStore();
    }

    private void setTypesetting() {
        mPresenter.setTypesetting(currentExams);
    }


    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.answer_card));
        // mPresenter is created in initData, so this relies on initData having run first.
        mPresenter.changeStatusBar();
        mPresenter.commitButtonVisible(doExamType, browseMode); // 控制交卷按钮隐藏
    }

    private void finishThis() {
        finish();
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. Only the confirm action has a
     * listener here, and it starts the upload.
     */
    private void showCommitDialog() {
        CustomDialog customDialog = new CustomDialog.Builder()
                .title(R.string.exam_sheet_commit_answer1)
                .content(R.string.exam_sheet_commit_hint)
                .confirmContent(R.string.exam_sheet_commit_answer1)
                .cancelContent(R.string.exam_sheet_continue_do)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        upload();
                    }
                })
                .build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A DialogFragment is shown through VdsAgent.showDialogFragment instead of calling show
        // directly.
        if (!(customDialog instanceof DialogFragment)) {
            customDialog.show(fragmentManager, null);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) customDialog, fragmentManager, null);
        }
    }

    /**
     * doExamType values 1 and 2 both use doTrueAssignment and differ only in the fifth argument.
     * Any other value, including 0 when the intent had no "type", uses doAssignment with recordId.
     */
    private void upload() {
        if (doExamType == 1) {
            mPresenter.doTrueAssignment(currentExams, 1, 1, spUtil.getUid(), 1023, remainingTime, this, 1);
        } else if (doExamType == 2) {
            mPresenter.doTrueAssignment(currentExams, 1, 1, spUtil.getUid(), 1025, remainingTime, this, 1);
        } else {
            mPresenter.doAssignment(currentExams, 102, this, doExamType, 1, remainingTime, recordId);
        }
    }

    private void toReportActivity(SaveExamBackBean data) { // 答题报告
        // The answered questions are saved before the report screen opens. "tag" is always 0 from
        // this screen.
        mPresenter.saveExamDataLib(currentExams);
        Intent intent = new Intent(this, ExamReportForLibActivity.class);
        intent.putExtra("tag", 0);
        if (data != null)
            intent.putExtra("EXAM_BACK_DATA", data.dataEntity);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("EXAM_TIME", remainingTime);
        intent.putExtra("type", doExamType);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("outline_id", outlineId);
        startActivity(intent);
    }

    /**
     * data must be non-null here, because dataEntity is read without a check.
     */
    private void toReportActivity(SaveTrueExamBackBean data) { // 答题报告
        mPresenter.saveExamDataLib(currentExams);
        Intent intent = new Intent(this, ExamReportForLibActivity.class);
        intent.putExtra("tag", 0);
        intent.putExtra("TRUE_EXAM_BACK_DATA", data.dataEntity);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("EXAM_TIME", remainingTime);
        intent.putExtra("type", doExamType);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("outline_id", outlineId);

        startActivity(intent);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_commit_answer:
                doJiaoJuan();
                break;
        }
    }

    /**
     * 卷子交卷的回调 接受event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(SaveExamBackBean saveExamBackBean) {
        // Runs on the main thread. It saves the last practice, opens the report, then posts five
        // refresh strings. The final FinishBean is delivered back to this activity as well, so it
        // closes itself.
        saveExamLastPractice(); // 保存最近一次练习的内容
        toReportActivity(saveExamBackBean);
        EventBus.getDefault().post("REFRESH_CHART_DATA");
        EventBus.getDefault().post("refresh_exam_tree");
        EventBus.getDefault().post("refresh_exam_last_practice");
        EventBus.getDefault().post("refresh_practice_history");
        EventBus.getDefault().post("refresh_practice_finished_history");
        EventBus.getDefault().post(new FinishBean(1));
    }

    /**
     * 卷子交卷的回调 接受event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(SaveTrueExamBackBean saveTrueExamBack) {
        // Compared with the other submission event, this posts only the two practice-history
        // refreshes before the FinishBean.
        saveExamLastPractice();
        toReportActivity(saveTrueExamBack);
        EventBus.getDefault().post("refresh_practice_history");
        EventBus.getDefault().post("refresh_practice_finished_history");
        EventBus.getDefault().post(new FinishBean(1));
    }

    /**
     * 接受finish的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean finishBean) {
        // The FinishBean's value is not read, so any FinishBean posted on the bus closes this
        // screen.
        finishThis();
    }

    /**
     * 保存最新一次的练习数据
     */
    private void saveExamLastPractice() {
        mPresenter.saveExamLastPractice(currentExams, outlineId, outlineName, subjectId, doExamType, enter_type, doExamMode);
    }


    /**
     * 判断是否交卷
     */
    private void doJiaoJuan() {
        mPresenter.doJiaoJuan(currentExams);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity. The null
        // check covers an exit before initData created the presenter.
        EventBus.getDefault().unregister(this);

        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showCommitButton() {
        tvCommitAnswer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCommitButton() {
        tvCommitAnswer.setVisibility(View.GONE);
    }

    /**
     * Asks the user to confirm before uploading. uploadExamRecord below uploads with no prompt.
     */
    @Override
    public void showNoFinishedDialog() {
        showCommitDialog();
    }

    @Override
    public void uploadExamRecord() {
        upload();
    }

    @Override
    public void returnExamDataLibStore(ArrayList<ExamLib> examLibs) {
        if (currentExams == null) {
            currentExams = new ArrayList<>();
        }

        // The field now refers to the presenter's own list object, not a copy, so it is null if
        // the presenter passes null.
        currentExams = examLibs;
    }

    @Override
    public void returnTypesettingData(ArrayList<ExamLib> examLibs, int startPositon) {
        // Each call adds one grid section, titled with the question type of the group's first
        // item, so examLibs must not be empty. startPositon is the group's offset within the whole
        // list.
        View view = getLayout(examLibs, startPositon, examLibs.get(0).examQuestionType, new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                int startPositon = 0;
                try {
                    // The grid's tag holds the group offset set in getLayout. If the tag is not an
                    // Integer, the offset falls back to 0. For a group starting at 10, tapping its
                    // third cell (position 2) selects page 12.
                    startPositon = (int) parent.getTag();
                } catch (ClassCastException e) {
                }
                setSelectPage(startPositon + position);
            }
        });
        svBox.addView(view);
    }

    @Override
    public void changeStatusBar(boolean isNightSkin) {
        if (isNightSkin) {
            StatusBarCompat.compat(AnswerSheetForLibActivity.this, getResources().getColor(R.color.exam_status_bar_bg_night_color));
        } else {
            StatusBarCompat.compat(AnswerSheetForLibActivity.this, getResources().getColor(R.color.exam_status_bar_bg_color));
        }
    }

    private View getLayout(List<ExamLib> currentExams, int startPositon, String type, AdapterView.OnItemClickListener onItemClickListener) {
        View view = View.inflate(this, R.layout.item_answer_box, null);
        GridView gridView = (GridView) view.findViewById(R.id.gv_answer_sheet);
        TextView textView = (TextView) view.findViewById(R.id.tv_exam_type);
        textView.setText(type);
        // The tag carries the group offset to the click listener, so clicks can be mapped to
        // absolute indexes.
        gridView.setTag(startPositon);
        AnswerSheetForLibAdapter answerSheetAdapter = new AnswerSheetForLibAdapter(this);
        answerSheetAdapter.setSkin(spUtil.isDefaultSkin());
        answerSheetAdapter.setDatas(currentExams);
        answerSheetAdapter.setStartPositon(startPositon);
        // The paper flag is always set one way or the other. The report flag is only ever set to
        // true, in self-study mode, and otherwise keeps the adapter's own default.
        if (ExamUtil.isPaperMode(doExamMode)) {
            answerSheetAdapter.setPaper(true);
        } else {
            answerSheetAdapter.setPaper(false);
        }
        if (ExamUtil.isSelfStudyMode(doExamMode)) {
            answerSheetAdapter.setReport(true);
        }
        // The local currentExams parameter shadows the field, so the grid id becomes this group's
        // size, not the size of the whole list.
        gridView.setId(currentExams.size());
        gridView.setAdapter(answerSheetAdapter);
        gridView.setOnItemClickListener(onItemClickListener);
        return view;
    }

    /**
     * Returns RESULT_OK with "SELECT_PAGE" set to the chosen absolute index, then closes the
     * screen.
     */
    private void setSelectPage(int selectPage) {
        Intent intent = new Intent();
        intent.putExtra("SELECT_PAGE", selectPage);
        setResult(RESULT_OK, intent);
        finishThis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause so Umeng records when this page is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
