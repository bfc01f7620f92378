/*
 * Lists the unfinished practice records for one subject. It uses the same contract, presenter and
 * repository as the finished-records fragment, and one status view covers loading and network
 * failures. The subject id is read from the "subject_id" argument. initData empties the
 * presenter's records and requests data with 101 and today's formatted date. Results return
 * through the show methods and returnPracticeHistoryData, and a reload tap or a
 * "refresh_practice_history" event repeats the request.
 */
package com.draremex.yijian.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamPracticeHistoryItemAdapter;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamPracticeHistoryFinishedContract;
import com.draremex.yijian.exam.presenter.ExamPracticeHistoryFinishedPresenter;
import com.draremex.yijian.exam.repository.ExamPracticeHistoryFinishedRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未完成的刷题记录
 */
public class ExamPracticehistoryUnfinishedFragment extends BaseFragment implements View.OnClickListener, ExamPracticeHistoryFinishedContract.View, DefaultCommonView.ReloadClickListener {
    @Bind(R.id.lv_practice_history)
    ListView lvPracticeHistory;
    @Bind(R.id.ll_no_practice_history)
    LinearLayout llNoPracticeHistory;
    @Bind(
            R.id.default_common_view)
    DefaultCommonView default_common_view;
    private ExamPracticeHistoryItemAdapter adapter;
    private boolean hasInitView;
    private boolean isVisible;
    private boolean isPrepared;

    //fragment开启参数
    private int subjectId = 0;
    private ExamPracticeHistoryFinishedPresenter mPresenter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_practice_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // A missing key yields 0 from getInt, whereas a missing arguments bundle makes this line
        // fail.
        subjectId = bundle.getInt("subject_id");

        // The repository comes from getInstance, not from a new object.
        mPresenter = new ExamPracticeHistoryFinishedPresenter(getActivity(), this, ExamPracticeHistoryFinishedRepository.getInstance(getActivity()));

        // The adapter must be attached by initView before initData starts a request that fills it.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        default_common_view.setReloadClickListener(this);
    }

    private void initView() {
        adapter = new ExamPracticeHistoryItemAdapter(getActivity());
        lvPracticeHistory.setAdapter(adapter);
    }

    private void initData() {
        mPresenter.clearRecordData();

        // Here 101 is passed where the finished-records fragment passes 102; everything else in
        // the call is the same.
        mPresenter.examFinishedDataForServer(subjectId, 101, TimeUtils.getFormatDateForDay());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in afterCreate before the presenter is released.
        EventBus.getDefault().unregister(this);

        mPresenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg){
        switch (msg){
            // Strings other than this one cause no action.
            case "refresh_practice_history":
                initData();
                break;
        }
    }

    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        lvPracticeHistory.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        lvPracticeHistory.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        lvPracticeHistory.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showPracticeHistoryDataEmpty() {
        llNoPracticeHistory.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        lvPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showPracticeHistoryView() {
        lvPracticeHistory.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void networkErrorToast() {
        // Errors are shown as toasts as well, whichever pane is visible.
        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void examFinishedDataError(String error) {
        ToastUtil.toastShow(getActivity(), error);
    }

    @Override
    public void returnPracticeHistoryData(ArrayList<RecordVo> list) {
        // Hands the records to the adapter only; the visible pane is switched by the show methods.
        adapter.setDatas(list);
    }

    @Override
    public void onReloadClick() {
        initData();
    }
}
