/*
 * Shows the finished practice records for one subject as a list, with a shared status view for
 * loading and network failures and a separate empty layout. The subject id comes from the
 * "subject_id" argument. initData clears the presenter's records and asks the server for data
 * using 102 and today's formatted date. The presenter answers through the show methods and
 * returnPracticeHistoryData, and the same request runs again on a reload tap or a
 * "refresh_practice_finished_history" event.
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
 * 已完成的刷题记录
 */
public class ExamPracticeHistoryFinishedFragment extends BaseFragment implements View.OnClickListener, ExamPracticeHistoryFinishedContract.View, DefaultCommonView.ReloadClickListener {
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
        // getInt returns 0 when the key is absent, but the arguments bundle itself must have been
        // set, or this line fails.
        subjectId = bundle.getInt("subject_id");

        // The repository is obtained through getInstance rather than created here.
        mPresenter = new ExamPracticeHistoryFinishedPresenter(getActivity(), this, ExamPracticeHistoryFinishedRepository.getInstance(getActivity()));

        // initView must come before initData so that the adapter exists before the presenter can
        // hand it data.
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

        // The unfinished-records fragment makes the same call with 101 in place of 102.
        mPresenter.examFinishedDataForServer(subjectId, 102, TimeUtils.getFormatDateForDay());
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
        // Matches the registration in afterCreate, so receiveEvent stops firing before the
        // presenter is released.
        EventBus.getDefault().unregister(this);

        mPresenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg){
        switch (msg){
            // Any other string is ignored.
            case "refresh_practice_finished_history":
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
        // Failures are also reported as toasts, whichever pane is showing.
        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void examFinishedDataError(String error) {
        ToastUtil.toastShow(getActivity(), error);
    }

    @Override
    public void returnPracticeHistoryData(ArrayList<RecordVo> list) {
        // The list goes straight to the adapter; which pane is visible is decided only by the show
        // methods.
        adapter.setDatas(list);
    }

    @Override
    public void onReloadClick() {
        initData();
    }
}
