/*
 * Loads the collection tree for one category and subject, shows it as an expandable outline list,
 * and opens the question detail screen for a chosen node. afterCreate registers with EventBus,
 * reads the ids from the arguments, builds the presenter and starts the request. The presenter
 * then drives the screen through the contract's View methods, which switch between the loading,
 * empty, failure, no-network and list states. A successful result is handed back to the
 * presenter's calculateTreeLevelAndSetData, and setTwoLevelTreeData fills and attaches the
 * two-level adapter. A "refresh_collection" event or the reload button repeats the request with
 * the same ids.
 */
package com.draremex.yijian.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.adapter.ThreeLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.contract.ExamCollectionContract;
import com.draremex.yijian.exam.presenter.ExamCollectionPresenter;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamCollectionFragment extends BaseFragment implements View.OnClickListener, ExamCollectionContract.View, DefaultCommonView.ReloadClickListener {

    /**
     * These fields are package-visible rather than private because
     * ExamCollectionFragment$$ViewBinder assigns them directly from outside the class.
     */
    @Bind(R.id.ev_exam)
    ExpandableListView examExpandLv;
    @Bind(R.id.ll_no_error)
    LinearLayout llNoError;
    @Bind(R.id.ll_no_collection)
    LinearLayout llNoCollection;
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    private ArrayList<ExamTreeData> examTreeDatas;
    private ExamCollectionPresenter mPresenter;
    /**
     * Written by the adapter's onExpandGroupIndex callback with the group position it last
     * reported.
     */
    public int groupIndex;
    public int childIndex;
    public int childGroupIndex;
    public int childChildIndex;

    private ThreeLevelOutLineTreeAdapter threeLevelOutLineTreeAdapter;
    private TwoLevelOutLineTreeAdapter mTwoLevelOutLineTreeAdapter;
    /**
     * Both ids are read from the arguments in initData and passed unchanged to every request, to
     * the adapter and into each detail Intent.
     */
    private int categoryId;
    private int subjectId;

    @Override
    protected int getContentView() {
        return R.layout.activity_error_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without that pair EventBus would keep
        // delivering refresh events to a destroyed fragment.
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
        // Bundle.getInt yields 0 for a missing key, so a fragment created without these arguments
        // requests with ids 0 and 0.
        categoryId = getArguments().getInt("category_id");
        subjectId = getArguments().getInt("subject_id");
        mPresenter = new ExamCollectionPresenter(getActivity(),this, ExamErrorRepository.getInstance(getActivity()));
        getDataForServer();
    }

    private void getDataForServer() {
        // The adapter is built before the request so that it exists when the presenter's callbacks
        // fill it; later reloads reuse this same instance.
        mTwoLevelOutLineTreeAdapter = new TwoLevelOutLineTreeAdapter(getActivity(),2);
        mPresenter.examCollectionTreeForServer(categoryId,subjectId);
    }

    private void initListener() {
        default_common_view.setReloadClickListener(this);
    }

    private void showNoCollection() {
        default_common_view.setVisibility(View.GONE);
        examExpandLv.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.VISIBLE);
    }

    /**
     * Each full state method sets every panel, so after showLoading, showExam, showNetWorkFail or
     * showNoNetworkView only one of the list, the common view and the empty panels is visible.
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
        // Keeps a reference to the list it receives and passes that same list to the presenter.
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
        // Each call replaces the adapter's data and click listener, re-attaches the adapter to the
        // list and redraws, so a reload shows the new tree in place of the old one.
        mTwoLevelOutLineTreeAdapter.setDatas(datas);
        mTwoLevelOutLineTreeAdapter.setIds(categoryId,subjectId);
        mTwoLevelOutLineTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
            @Override
            public void onNodeClick(ExamTreeData node, ArrayList<ExamTreeData> nodes, int groupPosition, int childPosition) {
                // Node clicks go through the presenter instead of calling this fragment's
                // doChapterExam directly.
                mPresenter.doChapterExam(node,nodes,groupPosition,childPosition);
            }

            @Override
            public void onExpandGroupIndex(int groupIndex) {
                ExamCollectionFragment.this.groupIndex = groupIndex;
            }


        });
        examExpandLv.setAdapter(mTwoLevelOutLineTreeAdapter);
        mTwoLevelOutLineTreeAdapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread for any posted String; only "refresh_collection" reloads, and
     * other strings match no case and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String action) {
        switch (action) {
            case "refresh_collection":
                mPresenter.examCollectionTreeForServer(categoryId,subjectId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on the fragment gets no EventBus events, and the presenter receives its own
        // onDestroy.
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
    public void examCollectionSuccess(ArrayList<ExamTreeData> datas) {
        // The list is made visible first, then the data is stored and passed on to build the tree.
        showExam();
        setTreeData(datas);
    }

    @Override
    public void examCollectionEmpty() {
        showNoCollection();
    }

    @Override
    public void examCollectionFail() {
        showNetWorkFail();
    }


    @Override
    public void doChapterExam(ExamTreeData node, ArrayList<ExamTreeData> nodes,int groupPosition,int childPosition) {
        // Every detail Intent here carries type 4, where the error screen sends 3; browse_mode is
        // 0 here and 2 in doScanExam, and the outline id and name come from the clicked node.
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("category_id",categoryId);
        intent.putExtra("subject_id",subjectId);
        intent.putExtra("browse_mode",0);
        intent.putExtra("outline_id",node.id);
        intent.putExtra("outline_name",node.name);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type", 4);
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
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    @Override
    public void onReloadClick() {
        // Wired in initListener; repeats the same request that a refresh event triggers.
        mPresenter.examCollectionTreeForServer(categoryId,subjectId);
    }

}
