/*
 * Lists the user's question-and-answer entries for one tag in a RecyclerView inside a
 * SmartRefreshLayout, with paged loading. initData builds ExamQaPresenter and the adapter, then
 * requests the first page. The QaCenterView callbacks switch between the status view and the
 * refresh layout, fill the adapter, and advance or stop paging. When tag is 0, the size of the
 * shown list is posted on EventBus as a QaResponseCount.
 */
package com.draremex.yijian.exam.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamQuestionListAdapter;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.bean.QaResponseCount;
import com.draremex.yijian.exam.contract.ExamQaContract;
import com.draremex.yijian.exam.presenter.ExamQaPresenter;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.widget.DefaultCommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

//我的回复
public class QaResponseFragment extends BaseFragment implements ExamQaContract.QaCenterView, DefaultCommonView.ReloadClickListener {

    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_no_question)
    LinearLayout ll_no_question;

    private ExamQaPresenter mPresenter;
    /**
     * Next page to request, starting at 1. Only addCurrentPage raises it, and both load-more and
     * reload ask for it.
     */
    private int mCurrentPage = 1;
    ExamQuestionListAdapter questionListAdapter;
    /**
     * Read from the arguments (0 if absent) and sent with every request; 0 also turns on the count
     * event in showQuestionView.
     */
    private int tag;

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_qalist_response;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        tag = getArguments().getInt("tag");
        mPresenter = new ExamQaPresenter(getActivity(), this, DoFragmentRepository.getInstance(getActivity()));
        // The adapter must exist before the first request, because showQuestionView writes into
        // it.
        initAdapter();
        getDataForServer();
    }

    private void getDataForServer() {
        // The first page goes through getUserQaGoodsForServer, while load-more and reload use
        // getQaDataForServer.
        mPresenter.getUserQaGoodsForServer(mCurrentPage, tag);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        questionListAdapter = new ExamQuestionListAdapter(getActivity());
        mRecyclerView.setAdapter(questionListAdapter);
    }

    private void initView() {
    }

    private void initListener() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests only while load-more is enabled. stopLoadMore turns it off, so once
                // paging stops no further request is made from here.
                if (refreshlayout.isEnableLoadmore()) {
                    mPresenter.getQaDataForServer(mCurrentPage, tag);
                }
            }
        });

        default_common_view.setReloadClickListener(this);//网络异常监听
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionView(ArrayList<QAListDataForExam.DataBean> questionList) {
        if (tag == 0) {
            // Example: a list of 7 entries posts QaResponseCount(7); any other tag posts nothing.
            EventBus.getDefault().post(new QaResponseCount(questionList.size()));
        }
        refreshLayout.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        questionListAdapter.setData(questionList);
    }

    @Override
    public void stopLoadMore() {
        refreshLayout.finishLoadmore();
        //停止加载
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void addCurrentPage() {
        // Example: from page 1 this makes the next load-more or reload ask for page 2. It also
        // closes the running load-more.
        mCurrentPage++;
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showEmptyView() {
        default_common_view.setVisibility(View.GONE);
        ll_no_question.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReloadClick() {
        // Retries with the current page number rather than page 1, using the same call as
        // load-more.
        mPresenter.getQaDataForServer(mCurrentPage, tag);
    }

}
