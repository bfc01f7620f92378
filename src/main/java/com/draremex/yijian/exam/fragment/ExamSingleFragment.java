/*
 * Drives the question-bank home screen for one subject. It shows the chapter outline tree,
 * done/correct/wrong statistics, a resume-last-practice panel, an optional record-sync header and
 * a one-time chapter-setting dialog, and it starts the practice screens. It acts as the view of
 * ExamSingleContract: clicks, lifecycle steps and EventBus string events become
 * ExamSinglePresenter calls, and the presenter answers through the overridden callbacks here,
 * which render data or build intents. Shared state is held in fields, including subjectId,
 * categoryId, the current tree list and remembered expansion positions. Those callbacks write this
 * state, and the navigation methods read it. loadData needs mPresenter, which afterCreate creates
 * through initData.
 */
package com.draremex.yijian.exam.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ChapterSettingActivity;
import com.draremex.yijian.exam.activity.ExamErrorAndCollectionActivity;
import com.draremex.yijian.exam.activity.ExamIntelligentActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.activity.ExamTrueAndSimulationActivity;
import com.draremex.yijian.exam.activity.PracticeHistoryActivity;
import com.draremex.yijian.exam.adapter.ThreeLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.contract.ExamSingleContract;
import com.draremex.yijian.exam.presenter.ExamSinglePresenter;
import com.draremex.yijian.exam.repository.ExamSingleRepository;
import com.draremex.yijian.exam.view.RaiseNumberAnimTextView;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.IntToChineseNumber;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick serves the bound buttons and the sync-header views added later, so every clickable
 * id handled here must be registered with this listener.
 */
public class ExamSingleFragment extends BaseFragment implements View.OnClickListener,
        ExamSingleContract.View {

    /**
     * These annotated fields are filled by ExamSingleFragment$$ViewBinder and nulled by its
     * unbind.
     */
    @Bind(R.id.ev_exam)
    ExpandableListView examExpandLv;
    @Bind(R.id.exam_zt)
    TextView examZt;
    @Bind(R.id.exam_yt)
    TextView examYt;
    @Bind(R.id.exam_zj)
    TextView examZj;
    @Bind(R.id.exam_ct)
    TextView examCt;
    @Bind(R.id.exam_lxls)
    TextView examLxls;
    @Bind(R.id.bt_continue_last_practice)
    Button btContinueLastPractice;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    /**
     * The four animated counters below are driven through setRaiseNumberAnimTextData, and their
     * animators are cleared in destoryAnimation.
     */
    @Bind(R.id.tv_header_rate)
    RaiseNumberAnimTextView tvHeaderRate;
    @Bind(R.id.tv_correct_num)
    RaiseNumberAnimTextView tvCorrectNum;
    @Bind(R.id.tv_false_num)
    RaiseNumberAnimTextView tvFalseNum;
    @Bind(R.id.all_num)
    RaiseNumberAnimTextView allNum;
    @Bind(R.id.ll_exam_number_count)
    LinearLayout llExamNumberCount;
    @Bind(R.id.ll_beader_rate)
    RelativeLayout llBeaderRate;
    @Bind(R.id.rl_start_do_exam)
    RelativeLayout rlStartDoExam;
    @Bind(R.id.bt_start_first_chapter)
    Button btStartFirstChapter;
    @Bind(R.id.ll_lastExamPractice_root)
    LinearLayout llLastExamPracticeRoot;
    @Bind(R.id.bt_continue_next)
    Button btContinueNext;
    @Bind(R.id.tv_hint_last_complete)
    TextView tvHintLastComplete;
    @Bind(R.id.tv_header_chapter_name)
    TextView tvHeaderChapterName;
    @Bind(R.id.bt_continue_redo)
    Button btContinueRedo;
    private ExamSinglePresenter mPresenter;
    /**
     * subjectId is read from the arguments in afterCreate. synRecord holds the sync-switch state
     * sent to checkSynExamRecord; returnSynExamRecord sets it, and the SETTING_SYN_RECORD event
     * forces it to 2.
     */
    private int subjectId = 0, synRecord = 0;
    private TextView tvSynRecord, tvNotSynRecord, tvKnow;
    /**
     * dayExamFinished and yestodayErrorCount are copied from the statistics response and only used
     * as extras in doDayExam and doErrorAndCollectionExam.
     */
    private boolean dayExamFinished;
    private ThreeLevelOutLineTreeAdapter threeLevelOutLineTreeAdapter;
    private TwoLevelOutLineTreeAdapter mTwoLevelOutLineTreeAdapter;
    /**
     * These sync-header sections stay null until addExamSynRecordView runs, which is why every
     * method that toggles them checks for null first.
     */
    private LinearLayout llExamSynBefore, llExamSynLoading, llExamSynFinished, llExamSynFinishedTip;
    private int yestodayErrorCount;
    /**
     * The sync header is inflated once and kept even after it is removed from the list. The name
     * shadows the View parameters of onClick and onViewCreated, so onClick must write this.view.
     */
    private View view;
    /**
     * Expansion positions reported by the adapters' onExpandGroupIndex callbacks.
     * setThreeLevelTreeData feeds them back into expandListView, so a tree reload reopens the same
     * nodes.
     */
    public int groupIndex, childIndex, childGroupIndex, childChildIndex;
    /**
     * This stays 0 until the presenter calls returnCategoryId. Any intent or request built before
     * that carries 0.
     */
    private int categoryId = 0;
    /**
     * The last tree handed to setTreeData. doFirstChapter reads it, and when it is null or empty,
     * the button does nothing.
     */
    private ArrayList<ExamTreeData> examTreeDatas;
    private Dialog chapterConfigDialog;
    private ExamRunable examRunable;

    /**
     * The subject id is stored under "subject_id", the key afterCreate reads. A fragment created
     * without this factory has no arguments, and afterCreate would fail on getArguments().
     */
    public static ExamSingleFragment newInstance(int subjectId) {
        Bundle bundle = new Bundle();
        ExamSingleFragment examSingleFragment = new ExamSingleFragment();
        bundle.putInt("subject_id", subjectId);
        examSingleFragment.setArguments(bundle);
        return examSingleFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_exam_single;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        subjectId = getArguments().getInt("subject_id");
        initData();
        initView();
        initListener();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
        checkChapterConfigDialog();
    }


    private void initData() {
        // The presenter gets this fragment as its view, which closes the request/callback loop.
        mPresenter = new ExamSinglePresenter(getActivity(), this, ExamSingleRepository.getInstance(getActivity()));
        getCategoryIdForPresenter();
    }

    private void getCategoryIdForPresenter() {
        mPresenter.getCategoryId();
    }

    /**
     * This also runs again on LOGIN_STATUS_CHANGED_LOGIN, so everything the screen shows is
     * reloaded after a login.
     */
    private void loadData() {
        refreshExamLast();
        refreshStatistic();
        checkSynExamRecordForServer();
        refreshExamTree();
    }

    private void checkChapterConfigDialog() {
        mPresenter.checkChapterConfigDialog();
    }

    private void initView() {
        //隐藏组名前的指示箭头
        examExpandLv.setGroupIndicator(null);
        // Both adapters are created once and reused. Each tree callback only swaps data and
        // listeners before setting one of them on the list.
        threeLevelOutLineTreeAdapter = new ThreeLevelOutLineTreeAdapter(getActivity(), 0);
        mTwoLevelOutLineTreeAdapter = new TwoLevelOutLineTreeAdapter(getActivity(), 0);
    }

    /**
     * Only the bound views are registered here. The sync-header views do not exist yet and get
     * this listener in addExamSynRecordView.
     */
    private void initListener() {
        examZt.setOnClickListener(this);
        examYt.setOnClickListener(this);
        examZj.setOnClickListener(this);
        examCt.setOnClickListener(this);
        examLxls.setOnClickListener(this);
        btContinueRedo.setOnClickListener(this);
        btContinueLastPractice.setOnClickListener(this);
        btStartFirstChapter.setOnClickListener(this);
        btContinueNext.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void checkSynExamRecordForServer() {
        mPresenter.checkSynExamRecordForServer();
    }

    private void checkSynExamRecord() {
        // The current synRecord is passed, so callers set that field before calling here.
        mPresenter.checkSynExamRecord(synRecord);
    }

    private void refreshStatistic() {
        // This uses whatever categoryId is current. A call before returnCategoryId sends 0.
        mPresenter.examStatisticsForServer(categoryId, subjectId);
    }

    private void refreshExamTree() {
        mPresenter.queryTree(subjectId);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent.onClick records the click before the id switch dispatches it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // This is the sync header's tv_know. The chapter dialog's view with the same id has
            // its own listener and never reaches this switch.
            case R.id.tv_know:
                //屏蔽同步考试记录
                spUtil.setSynbRecord(false);
                if (this.view != null) {
                    examExpandLv.removeHeaderView(this.view);
                }
                break;
            case R.id.bt_start_first_chapter:
                mPresenter.doFirstChapter();
                break;
            case R.id.exam_zt:
                mPresenter.doTrueAndSimulationExam();
                break;
            case R.id.exam_yt:
                mPresenter.doDayExam();
                break;
            case R.id.exam_zj:
                mPresenter.doIntelligentExam();
                break;
            case R.id.exam_ct:
                mPresenter.doErrorAndCollectionExam();
                break;
            case R.id.exam_lxls:
                mPresenter.doPracticeHistoryExam();
                break;
            case R.id.tv_setting:
                mPresenter.doChapterSetting();
                break;
            // Redo passes true; "next" and "continue last practice" fall through to the same call
            // with false. The presenter decides what to open from the flag.
            case R.id.bt_continue_redo:
                mPresenter.doLastPracticeExam(true);
                break;
            case R.id.bt_continue_next:
            case R.id.bt_continue_last_practice:
                mPresenter.doLastPracticeExam(false);
                break;
            // The loading state is shown before the request so that showSynFinishedView or
            // showSynFailView can swap it back when the result arrives.
            case R.id.tv_syn_record:
                showSynLoadingView();
                mPresenter.synExamRecordForServer();
                break;
            case R.id.tv_not_syn_record:
                // Declining only changes the header to its tip section; no request is sent.
                showNotSynRecordView();
                break;
        }
    }


    private void showTree() {
        examExpandLv.setVisibility(View.VISIBLE);
    }

    @Override
    public void doTrueAndSimulationExam() {
        Intent intent = new Intent(getActivity(), ExamTrueAndSimulationActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        startActivity(intent);

    }

    @Override
    public void doExamTrueFailToast() {
        ToastUtil.show(getActivity(), R.string.true_exam_tip);
    }

    @Override
    public void doIntelligentExam() {
        // Same extras as doDayExam except type 5 rather than 6, a different outline_name and no
        // day-exam flag.
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("outline_id", 0);
        intent.putExtra("outline_name", getResources().getString(R.string.zn_lx));
        intent.putExtra("browse_mode", 0);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    @Override
    public void doDayExam() {
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("outline_id", 0);
        intent.putExtra("outline_name", getResources().getString(R.string.mr_yt));
        intent.putExtra("browse_mode", 0);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type", 6);
        // This is the flag stored by setExamStatisticsData, so it reflects the last statistics
        // response.
        intent.putExtra("DAY_EXAM_FINISHED", dayExamFinished);
        startActivity(intent);
    }

    @Override
    public void doErrorAndCollectionExam() {
        Intent intent = new Intent(getActivity(), ExamErrorAndCollectionActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("EXAM_YESTODAY_ERROR_COUNT", yestodayErrorCount);
        startActivity(intent);
    }

    @Override
    public void doPracticeHistoryExam() {
        Intent intent = new Intent(getActivity(), PracticeHistoryActivity.class);
        intent.putExtra("subject_id", subjectId);
        startActivity(intent);
    }

    @Override
    public void doIntelligentPaperExam() {
        Intent intent = new Intent(getActivity(), ExamIntelligentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doChapterExam(ExamTreeData examTreeData, final ArrayList<ExamTreeData> examTreeDataList, final int groupPosition, final int childPosition) {
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("outline_id", examTreeData.id);
        intent.putExtra("outline_name", examTreeData.name);
        intent.putExtra("browse_mode", 0);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type", 0);
        mPresenter.saveExamTreeDataLibStore(groupPosition, childPosition, examTreeDataList);
        startActivity(intent);

    }

    @Override
    public void doLastPracticeExam(ExamLastPractice examLastPractice) {
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("category_id", examLastPractice.categoryId);
        intent.putExtra("subject_id", examLastPractice.subjectId);
        intent.putExtra("exam_type", examLastPractice.examEnterType);
        intent.putExtra("outline_id", examLastPractice.outlineId);
        intent.putExtra("outline_name", examLastPractice.outlineName);
        intent.putExtra("type", examLastPractice.type);
        intent.putExtra("browse_mode", 0);
        mPresenter.saveExamTreeDataLibStore(examLastPractice.groupPosition, examLastPractice.childPosition, examLastPractice.examTreeDataList);
        startActivity(intent);
    }

    @Override
    public void setThreeLevelTreeData(final ArrayList<ExamTreeData> threeLevelTreeData) {
        threeLevelOutLineTreeAdapter.setDatas(threeLevelTreeData);
        threeLevelOutLineTreeAdapter.setIds(categoryId, subjectId);
        threeLevelOutLineTreeAdapter.setOnChildTreeViewClickListener(new ThreeLevelOutLineTreeAdapter.OnChildTreeViewClickListener() {
            @Override
            public void onNodeClick(ExamTreeData examTreeData, ArrayList<ExamTreeData> examTreeDataList, int position) {
                mPresenter.doChapterExam(examTreeData, examTreeDataList, position, 0);
            }

            @Override
            public void onScanClick(ExamTreeData examTreeData) {
            }

            @Override
            public void onExpandGroupIndex(int groupPosition, int childPosition, int childGroupPosition, int childChildPosition) {
                // All four indices are stored so the next reload can reopen the same nested node.
                groupIndex = groupPosition;
                childIndex = childPosition;
                childGroupIndex = childGroupPosition;
                childChildIndex = childChildPosition;
            }
        });
        // Saved positions are applied before the adapter is set, so expansion survives a data
        // refresh.
        threeLevelOutLineTreeAdapter.expandListView(groupIndex, childIndex, childGroupIndex, childChildIndex);
        // This removes the empty-group blocker that setTwoLevelTreeData may have installed,
        // because the list can switch between the two adapters.
        examExpandLv.setOnGroupClickListener(null);
        examExpandLv.setAdapter(threeLevelOutLineTreeAdapter);
        threeLevelOutLineTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTwoLevelTreeData(final ArrayList<ExamTreeData> threeLevelTreeData) {
        mTwoLevelOutLineTreeAdapter.setDatas(threeLevelTreeData);
        mTwoLevelOutLineTreeAdapter.setIds(categoryId, subjectId);
        mTwoLevelOutLineTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
            @Override
            public void onNodeClick(ExamTreeData examTreeData, ArrayList<ExamTreeData> examTreeDataList, int groupPosition, int childPosition) {
                mPresenter.doChapterExam(examTreeData, examTreeDataList, groupPosition, childPosition);
            }

            @Override
            public void onExpandGroupIndex(int groupPosition) {
                groupIndex = groupPosition;
            }
        });
        examExpandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @Instrumented
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {
                VdsAgent.onGroupClick(this, expandableListView, view, position, id);
                // Returning true consumes the click and the group stays closed. For example, a
                // group with examCount 0 cannot expand, while one with 5 returns false and expands
                // normally.
                if (threeLevelTreeData.get(position).examCount == 0) { //没有题目的组不能展开
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }

                VdsAgent.handleClickResult(new Boolean(false));
                return false;
            }

        });
        examExpandLv.setAdapter(mTwoLevelOutLineTreeAdapter);
        mTwoLevelOutLineTreeAdapter.notifyDataSetChanged();
    }


    /**
     * 首页  做过的数据统计
     *
     * @param examStatisticsResult
     */
    @Override
    public void setExamStatisticsData(GetCusDoneStatisticsBean examStatisticsResult) {
        // The two stored fields are only read later when building intents.
        GetCusDoneStatisticsBean.DataBean examStatisticsData = examStatisticsResult.data;
        // 每日一题
        dayExamFinished = examStatisticsData.mrytTodayHasDone;
        yestodayErrorCount = examStatisticsData.yestodayErrorCount;
        // For example, zjlxDoneNum 120 of zjlxtotalNum 120 takes the done branch, and 119 of 120
        // takes the other one.
        if (examStatisticsData.zjlxDoneNum == examStatisticsData.zjlxtotalNum) {
            showSubjectExamHasDone();
        } else {
            hideSubjectExamHasDone();
        }
    }

    @Override
    public void setChapterExamStatisticsData(GetCusDoneStatisticsBean.DataBean examStatisticsData) {
        // With no correct and no wrong answers, the start prompt replaces the counters. One answer
        // of either kind switches to the statistics view.
        if (examStatisticsData.correctCount <= 0 && examStatisticsData.errorCount <= 0) {
            showStartOneChapter();
        } else {
            showStatics();
            setRaiseNumberAnimTextData(allNum, examStatisticsData.zjlxtotalNum);
            setRaiseNumberAnimTextData(tvFalseNum, examStatisticsData.errorCount);
            setRaiseNumberAnimTextData(tvCorrectNum, examStatisticsData.correctCount);
            // The rate is scaled and truncated. For example, a correctRate of 0.756 becomes 75.6
            // and is shown as 75.
            setRaiseNumberAnimTextData(tvHeaderRate, (int) (examStatisticsData.correctRate * 100));
        }
    }

    @Override
    public void lastChapterToast() {
        ToastUtil.toastShow(getActivity(), getString(R.string.exam_home_public_continue_last_group));
    }

    @Override
    public void doChapterSetting() {
        Intent intent = new Intent(getActivity(), ChapterSettingActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        startActivity(intent);
    }

    /**
     * The four show*View methods are the states of the last-practice panel. Only showGroupDoneView
     * hides the main button and shows "next" and "redo" instead; the others differ only in hint
     * and button text.
     */
    @Override
    public void showChildNoDoneView(ExamLastPractice examLastPractice) {
        showLastPractice();
        showPracticeButton();
        hideRedoButton();
        hideNextButton();
        tvHintLastComplete.setText(getResources().getString(R.string.exam_home_public_last_time_has_not_complete) + " ");
        tvHeaderChapterName.setText(titleEndStr(examLastPractice) + examLastPractice.outlineName);
        btContinueLastPractice.setText(R.string.exam_home_public_continue_last_practice);

    }

    @Override
    public void showChildDoneView(ExamLastPractice examLastPractice) {
        showLastPractice();
        showPracticeButton();
        hideRedoButton();
        hideNextButton();
        tvHintLastComplete.setText(getResources().getString(R.string.exam_home_public_last_time_has_complete) + " ");
        tvHeaderChapterName.setText(titleEndStr(examLastPractice) + examLastPractice.outlineName);
        btContinueLastPractice.setText(R.string.exam_home_public_continue_next_chapter);
    }

    @Override
    public void showGroupDoneView(ExamLastPractice examLastPractice) {
        showLastPractice();
        hidePracticeButton();
        showNextButton();
        showRedoButton();
        // Unlike the other three states, this hint has no trailing space, because it uses an empty
        // prefix instead.
        tvHintLastComplete.setText("" + getResources().getString(R.string.exam_home_public_last_time_has_complete));
        tvHeaderChapterName.setText(titleEndStr(examLastPractice) + examLastPractice.outlineName);
        btContinueNext.setText(R.string.exam_home_public_continue_next_group);
    }

    @Override
    public void showGroupOverView(ExamLastPractice examLastPractice) {
        showLastPractice();
        showPracticeButton();
        hideRedoButton();
        hideNextButton();
        tvHintLastComplete.setText(getResources().getString(R.string.exam_home_public_last_time_has_complete) + " ");
        tvHeaderChapterName.setText(titleEndStr(examLastPractice) + examLastPractice.outlineName);
        btContinueLastPractice.setText(R.string.exam_home_public_continue_last_group);
    }

    private String titleEndStr(ExamLastPractice examLastPractice) {
        // groupPosition is zero-based, so it is shifted by one. For example, position 2 becomes
        // "第" + ToCH(3) + "章".
        return "第" + IntToChineseNumber.ToCH(examLastPractice.groupPosition + 1) + "章";
    }

    @Override
    public void hideLastPracticeView() {
        hideLastPractice();
    }

    @Override
    public void addExamSynRecordView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.include_exam_syn_header, null);
            if (examExpandLv != null) {
                examExpandLv.addHeaderView(view, null, false);
            }
        }
        llExamSynBefore = (LinearLayout) view.findViewById(R.id.ll_exam_syn_before);
        llExamSynLoading = (LinearLayout) view.findViewById(R.id.ll_exam_syn_loading);
        llExamSynFinished = (LinearLayout) view.findViewById(R.id.ll_exam_syn_finished);
        llExamSynFinishedTip = (LinearLayout) view.findViewById(R.id.ll_exam_syn_finished_tip);

        tvSynRecord = (TextView) view.findViewById(R.id.tv_syn_record);
        tvNotSynRecord = (TextView) view.findViewById(R.id.tv_not_syn_record);
        tvKnow = (TextView) view.findViewById(R.id.tv_know);
        // These listeners route the header buttons into the shared onClick.
        tvSynRecord.setOnClickListener(this);
        tvNotSynRecord.setOnClickListener(this);
        tvKnow.setOnClickListener(this);
    }

    private void showLastPractice() {
        llLastExamPracticeRoot.setVisibility(View.VISIBLE);
    }

    private void hideLastPractice() {
        llLastExamPracticeRoot.setVisibility(View.GONE);
    }

    private void showRedoButton() {
        btContinueRedo.setVisibility(View.VISIBLE);
    }

    private void hideRedoButton() {
        btContinueRedo.setVisibility(View.GONE);
    }

    private void showNextButton() {
        btContinueNext.setVisibility(View.VISIBLE);
    }

    private void hideNextButton() {
        btContinueNext.setVisibility(View.GONE);
    }

    private void showPracticeButton() {
        btContinueLastPractice.setVisibility(View.VISIBLE);
    }

    private void hidePracticeButton() {
        btContinueLastPractice.setVisibility(View.GONE);
    }

    private void showSubjectExamHasDone() {
    }

    private void hideSubjectExamHasDone() {
    }

    private void showStatics() {
        llExamNumberCount.setVisibility(View.VISIBLE);
        llBeaderRate.setVisibility(View.VISIBLE);
        rlStartDoExam.setVisibility(View.GONE);
    }

    private void showStartOneChapter() {
        rlStartDoExam.setVisibility(View.VISIBLE);
        llExamNumberCount.setVisibility(View.GONE);
        llBeaderRate.setVisibility(View.GONE);
    }

    private void setRaiseNumberAnimTextData(RaiseNumberAnimTextView animTextView, int number) {
        // Each counter counts up for 1000 ms and slows toward the end; the same settings are
        // reapplied on every update.
        animTextView.setDuration(1000);
        animTextView.setAnimInterpolator(new DecelerateInterpolator());
        animTextView.setNumberWithAnim(number);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        switch (event) {
            case "refresh_exam_tree":
                refreshExamTree();
                break;
            case "refresh_exam_last_practice":
                refreshExamLast();
                break;
            case "REFRESH_CHART_DATA":
                refreshStatistic();
                break;
            case "SETTING_SYN_RECORD":
                // The switch value is forced to 2 before the check, instead of waiting for a
                // presenter response.
                synRecord = 2;
                checkSynExamRecord();
                break;
            case "LOGIN_STATUS_CHANGED_LOGIN":
                loadData();
                break;
            case "SETTING_CHAPTER_CONFIG":
                refreshExamTree();
                break;
            case "IN_WIFI":
                refreshExamTree();
                break;
            case "IN_MONET":
                refreshExamTree();
                break;
            default:
                break;
        }
    }

    private void refreshExamLast() {
        mPresenter.queryLastPractice(subjectId);
    }

    /**
     * The list is kept for doFirstChapter, then the presenter's calculateTreeLevelAndSetData
     * receives the same list.
     */
    private void setTreeData(ArrayList<ExamTreeData> examTreeData) {
        if (this.examTreeDatas == null) {
            this.examTreeDatas = new ArrayList<ExamTreeData>();
        }
        this.examTreeDatas = examTreeData;
        mPresenter.calculateTreeLevelAndSetData(examTreeData);
    }

    @Override
    public void toLoginActivity() {
        LoginActivity.startAction(getActivity(), 3);
    }

    @Override
    public void returnCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 网络错误提示
     */
    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.public_network_error_text));
    }

    /**
     * 加载数据时，没网络
     */
    @Override
    public void showNoNetWork() {
    }

    /**
     * 获取树结构成功
     */
    @Override
    public void examTreeDataSuccess(ArrayList<ExamTreeData> examTreesData) {
        // The refresh event is posted before the tree is shown, so subscribers hear of it whether
        // or not the display succeeds.
        EventBus.getDefault().post("CHAPTER_TREE_REFRESH");
        showTree();
        setTreeData(examTreesData);
    }

    /**
     * 获取树结构  错误
     */
    @Override
    public void examTreeDataError(String msg) {
    }

    /**
     * 获取树结构  失败
     */
    @Override
    public void examTreeDataFail() {
    }

    /**
     * 获取当前用户的是否要同步开关状态
     */
    @Override
    public void returnSynExamRecord(int synRecord) {
        this.synRecord = synRecord;
        checkSynExamRecord();
    }

    /**
     * 显示章节设置提示对话框
     */
    @Override
    public void showCheckChapterSettingDilog() {
        showChapterConfigDialog();
    }

    /**
     * 本地有树的数据
     *
     * @param examTreeList
     */
    @Override
    public void treeHasLocalData(ArrayList<ExamTree> examTreeList) {
        // Locally stored ExamTree entries are converted by ExamUtil.resetOutLineTree into the
        // ExamTreeData shape used by the server path, so both sources finish in setTreeData.
        ArrayList<ExamTreeData> examTreesData = ExamUtil.resetOutLineTree(examTreeList);
        showTree();
        setTreeData(examTreesData);
    }

    /**
     * 本地没有树的数据
     */
    @Override
    public void treeHasNoLocalData() {
        // When nothing is cached, the tree is fetched with the current categoryId and arrives
        // through examTreeDataSuccess.
        mPresenter.examTreeForServer(categoryId, subjectId);
    }

    /**
     * 直接开始第一章
     */
    @Override
    public void doFirstChapter() {
        // With no tree loaded the click does nothing. Otherwise the first child of the first
        // top-level node is opened, and positions 0,0 are saved with the whole list.
        if (examTreeDatas != null && examTreeDatas.size() > 0) {
            ExamTreeData examTreeData = examTreeDatas.get(0).children.get(0);
            Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
            intent.putExtra("category_id", categoryId);
            intent.putExtra("subject_id", subjectId);
            intent.putExtra("outline_id", examTreeData.id);
            intent.putExtra("outline_name", examTreeData.name);
            intent.putExtra("browse_mode", 0);
            intent.putExtra("exam_type", "exam_lib_enter");
            intent.putExtra("type", 0);
            mPresenter.saveExamTreeDataLibStore(0, 0, examTreeDatas);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so its window is not left attached to a destroyed activity.
        // Unregistering stops events from reaching this fragment afterward.
        if (chapterConfigDialog != null) {
            chapterConfigDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        destoryAnimation();
        mPresenter.onDestroy();
    }

    private void destoryAnimation() {
        // Each counter is checked for null before its animator is cleared.
        if (allNum != null) {
            allNum.clearAnimator();
        }
        if (tvFalseNum != null) {
            tvFalseNum.clearAnimator();
        }
        if (tvHeaderRate != null) {
            tvHeaderRate.clearAnimator();
        }
        if (tvCorrectNum != null) {
            tvCorrectNum.clearAnimator();
        }
    }

    @Override
    public void showSynLoadingView() {
        // Sync-header transitions: before→loading on accept, loading→finished on success,
        // loading→before on failure, and before→tip on decline. Every transition is skipped if the
        // header was never set up.
        if (llExamSynBefore != null && llExamSynLoading != null) {
            llExamSynBefore.setVisibility(View.GONE);
            llExamSynLoading.setVisibility(View.VISIBLE);
        }
    }

    private void showNotSynRecordView() {
        if (llExamSynBefore != null && llExamSynFinishedTip != null) {
            llExamSynBefore.setVisibility(View.GONE);
            llExamSynFinishedTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSynFinishedView() {
        if (llExamSynLoading != null && llExamSynFinished != null) {
            llExamSynLoading.setVisibility(View.GONE);
            llExamSynFinished.setVisibility(View.VISIBLE);
            // The header is removed 1000 ms later by ExamRunable, leaving time for the finished
            // state to be seen.
            examRunable = new ExamRunable();
            TimeUtils.delayed(1000, examRunable);
        }
        // Statistics and the tree reload whether or not the header existed, since synced records
        // can change both.
        refreshStatistic();
        refreshExamTree();
    }

    @Override
    public void showSynFailView() {
        if (llExamSynLoading != null && llExamSynBefore != null) {
            llExamSynLoading.setVisibility(View.GONE);
            llExamSynBefore.setVisibility(View.VISIBLE);
        }
    }

    private class ExamRunable implements Runnable {

        @Override
        public void run() {
            // This runs after a delay, so both references are checked again at that time.
            if (examExpandLv != null && view != null) {
                examExpandLv.removeHeaderView(view);
            }
        }
    }

    /**
     * 显示章节设置提示对话框
     */
    private void showChapterConfigDialog() {
        // The dialog is built once and reused. It fills the screen, and an outside touch does not
        // close it.
        if (this.chapterConfigDialog == null) {
            this.chapterConfigDialog = new Dialog(getActivity(), R.style.public_dialog_style);
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exam_chapter_setting, null);
            this.chapterConfigDialog.setContentView(dialogView);
            this.chapterConfigDialog.setCanceledOnTouchOutside(false);
            // All three exits (back-cancel, tv_know and iv_pop_one) save true through
            // setSpDataForChapterConfig before dismissing. iv_pop_one also opens chapter settings
            // first.
            this.chapterConfigDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mPresenter != null) {
                        mPresenter.setSpDataForChapterConfig(true);
                    }
                    chapterConfigDialog.dismiss();
                }
            });

            Window dialogWindow = this.chapterConfigDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);

            dialogView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mPresenter != null) {
                        mPresenter.setSpDataForChapterConfig(true);
                    }
                    chapterConfigDialog.dismiss();
                }
            });

            dialogView.findViewById(R.id.iv_pop_one).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mPresenter != null) {
                        mPresenter.doChapterSetting();
                    }
                    if (mPresenter != null) {
                        mPresenter.setSpDataForChapterConfig(true);
                    }
                    chapterConfigDialog.dismiss();
                }
            });

        }
        // chapterConfigDialog is non-null and typed Dialog here, so the test is false and the
        // dialog is shown through VdsAgent.showDialog.
        if (!(chapterConfigDialog instanceof Dialog)) {
            this.chapterConfigDialog.show();
        } else {
            VdsAgent.showDialog(chapterConfigDialog);
        }
    }
}
