/*
 * Loads the error-book tree for one category and subject as an expandable outline list, with a
 * header for yesterday's new errors, and opens the question detail screen for a chosen node or for
 * that batch. afterCreate registers with EventBus, reads the ids and the yesterday count from the
 * arguments and starts the request. The presenter then drives the state methods through the
 * contract's View callbacks. On success the list is shown, the data is handed back to the
 * presenter, and showYesterdayErrorView sets the header from the stored count. A
 * "refresh_error_book" event or the reload button repeats the request.
 */
package com.draremex.yijian.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.adapter.ThreeLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.contract.ExamErrorContract;
import com.draremex.yijian.exam.presenter.ExamErrorPresenter;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 错题重联
 */
public class ExamErrorFragment extends BaseFragment implements View.OnClickListener, ExamErrorContract.View, DefaultCommonView.ReloadClickListener {

    /**
     * These fields are package-visible so ExamErrorFragment$$ViewBinder can assign them.
     */
    @Bind(R.id.ev_exam)
    ExpandableListView examExpandLv;
    @Bind(R.id.ll_no_error)
    LinearLayout llNoError;
    @Bind(R.id.ll_no_collection)
    LinearLayout llNoCollection;
    @Bind(R.id.yesterday_error_header)
    RelativeLayout rlYesterdayErrorHeader;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.iv_expand_test)
    ImageView ivExpandTest;
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    private ArrayList<ExamTreeData> examTreeDatas;
    private ExamErrorPresenter mPresenter;
    /**
     * Set by the adapter's onExpandGroupIndex callback to the group position it last reported.
     */
    public int groupIndex;
    public int childIndex;
    public int childGroupIndex;
    public int childChildIndex;

    private ThreeLevelOutLineTreeAdapter threeLevelOutLineTreeAdapter;
    private TwoLevelOutLineTreeAdapter mTwoLevelOutLineTreeAdapter;
    private int categoryId;
    private int subjectId;
    //昨天新增的错题数
    private int yestodayErrorCount;

    @Override
    protected int getContentView() {
        return R.layout.activity_error_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
    }

    private void initView() {
        examExpandLv.setGroupIndicator(null);
        examExpandLv.setAdapter(threeLevelOutLineTreeAdapter);
    }

    private void initData() {
        categoryId = getArguments().getInt("category_id");
        subjectId = getArguments().getInt("subject_id");
        // A missing key gives 0, which still shows the header without the arrow; only a negative
        // value skips the header code in showYesterdayErrorView.
        yestodayErrorCount = getArguments().getInt("EXAM_YESTODAY_ERROR_COUNT");
        mPresenter = new ExamErrorPresenter(getActivity(),this, ExamErrorRepository.getInstance(getActivity()));
        getDataForServer();
    }

    private void getDataForServer() {
        // This adapter takes mode 1, where the collection screen passes 2; it is built once and
        // refilled on every later load.
        mTwoLevelOutLineTreeAdapter = new TwoLevelOutLineTreeAdapter(getActivity(),1);
        mPresenter.examErrorTreeForServer(categoryId,subjectId);
    }

    private void initListener() {
        default_common_view.setReloadClickListener(this);
        // Taps on the header reach onClick, which routes them to doExamErrorYesterday.
        rlYesterdayErrorHeader.setOnClickListener(this);
    }

    private void showNoErrorExam() {
        default_common_view.setVisibility(View.GONE);
        examExpandLv.setVisibility(View.GONE);
        llNoError.setVisibility(View.VISIBLE);
    }

    /**
     * Every full state method sets all panels, leaving exactly one of the list, the common view
     * and the empty panels visible.
     */
    private void showLoading() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        examExpandLv.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    private void showExam() {
        examExpandLv.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    private void showNetWorkFail() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        examExpandLv.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    private void setTreeData(ArrayList<ExamTreeData> examTreeDatas) {
        if (this.examTreeDatas == null) {
            this.examTreeDatas = new ArrayList<>();
        }
        this.examTreeDatas = examTreeDatas;
        mPresenter.calculateTreeLevelAndSetData(examTreeDatas);
    }

    @Override
    public void setThreeLevelTreeData(ArrayList<ExamTreeData> datas) {

    }

    @Override
    public void setTwoLevelTreeData(ArrayList<ExamTreeData> datas) {
        // Each call swaps the adapter's data and listener, re-attaches it and redraws, so a reload
        // replaces the old tree.
        mTwoLevelOutLineTreeAdapter.setDatas(datas);
        mTwoLevelOutLineTreeAdapter.setIds(categoryId,subjectId);
        mTwoLevelOutLineTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
            @Override
            public void onNodeClick(ExamTreeData node, ArrayList<ExamTreeData> nodes, int groupPosition, int childPosition) {
                mPresenter.doChapterExam(node,nodes,groupPosition,childPosition);
            }

            @Override
            public void onExpandGroupIndex(int groupIndex) {
                ExamErrorFragment.this.groupIndex = groupIndex;
            }

        });
        examExpandLv.setAdapter(mTwoLevelOutLineTreeAdapter);
        mTwoLevelOutLineTreeAdapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Clicks go to VdsAgent first; only the yesterday header id has a case.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.yesterday_error_header:
                doExamErrorYesterday();
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String action) {
        // Only "refresh_error_book" reloads; other String events match no case and are ignored.
        switch (action) {
            case "refresh_error_book":
                mPresenter.examErrorTreeForServer(categoryId,subjectId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this no EventBus events arrive, and the presenter gets its own onDestroy.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        examExpandLv.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void examErrorSuccess(ArrayList<ExamTreeData> datas) {
        // The order is: list visible, data passed on, then the header, so the header is set only
        // after a successful load and never on the empty or failed paths.
        showExam();
        setTreeData(datas);
        showYesterdayErrorView();
    }

    private void showYesterdayErrorView() {
        // A count of 3 shows the header and the arrow and formats 3 into the count text; a count
        // of 0 shows the header and text but hides the arrow; a count of -1 leaves the header and
        // arrow as they were.
        if(yestodayErrorCount >= 0) {
            rlYesterdayErrorHeader.setVisibility(View.VISIBLE);
            if(yestodayErrorCount > 0) {
                ivExpandTest.setVisibility(View.VISIBLE);
            } else {
                ivExpandTest.setVisibility(View.GONE);
            }
            tvCount.setText(getActivity().getString(R.string.exam_home_tree_error_count,yestodayErrorCount));
        }
    }

    @Override
    public void examErrorEmpty() {
        showNoErrorExam();
    }

    @Override
    public void examErrorFail() {
        showNetWorkFail();
    }

    @Override
    public void doChapterExam(ExamTreeData node, ArrayList<ExamTreeData> nodes,int groupPosition,int childPosition) {
        // Detail Intents here carry type 3, where the collection screen sends 4; browse_mode is 0
        // here and 2 in doScanExam.
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("category_id",categoryId);
        intent.putExtra("subject_id",subjectId);
        intent.putExtra("browse_mode",0);
        intent.putExtra("outline_id",node.id);
        intent.putExtra("outline_name",node.name);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @Override
    public void doScanExam(ExamTreeData node) {
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("category_id",categoryId);
        intent.putExtra("subject_id",subjectId);
        intent.putExtra("browse_mode",2);
        intent.putExtra("outline_id",node.id);
        intent.putExtra("outline_name",node.name);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @Override
    public void onReloadClick() {
        // Repeats the initial request with the ids read in initData.
        mPresenter.examErrorTreeForServer(categoryId,subjectId);
    }

    /**
     * 昨日错题重做
     */
    private void doExamErrorYesterday() {
        // The arrow's visibility is the guard: showYesterdayErrorView hides it when the count is
        // 0, so a tap then returns here without opening anything.
        if(ivExpandTest.getVisibility() == View.GONE) {
            return ;
        }
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("category_id",categoryId);
        intent.putExtra("subject_id",subjectId);
        intent.putExtra("browse_mode",0);
        // No single node is chosen, so outline id 0 is sent with a fixed title from resources and
        // type 7.
        intent.putExtra("outline_id",0);
        intent.putExtra("outline_name",getString(R.string.exam_error_yesterday));
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type", 7);
        startActivity(intent);
    }
}
