/*
 * Shows a grid of simulation exam papers for one subject and opens the tapped paper in
 * ExamLibDetailActivity. As the view of ExamSimulationContract, it asks ExamSimulationPresenter
 * for cached papers first. The callbacks below either fill the grid and then ask the server for
 * fresh data, or go straight to the server. The display states toggle three views: the status
 * view, the grid and the empty layout. A main-thread EventBus string event reruns the whole load.
 */
package com.draremex.yijian.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.adapter.ExamSimulationTwoAdapter;
import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.contract.ExamSimulationContract;
import com.draremex.yijian.exam.presenter.ExamSimulationPresenter;
import com.draremex.yijian.exam.repository.ExamSimulationRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamSimulationFragment extends BaseFragment implements AdapterView.OnItemClickListener, ExamSimulationContract.View,
        DefaultCommonView.ReloadClickListener {

    @Bind(R.id.gv_exam_true)
    GridView gvExamTrue;
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @Bind(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Holds the list last handed to the adapter, so a clicked grid position indexes straight into
     * it. Each callback replaces it rather than merging into it.
     */
    private ArrayList<SimulationExamListData> simulationExams = new ArrayList<>();

    private ExamSimulationTwoAdapter adapter;

    private ExamSimulationPresenter mPresenter;
    private int categoryId;
    private int subjectId;

    @Override
    protected int getContentView() {
        return R.layout.activity_ture_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
        // loadData runs last because it uses the presenter, and the callbacks it can set off use
        // the adapter and listeners created by the steps before it.
        loadData();
    }

    private void initData() {
        // Bundle.getInt yields 0 for a missing key. Both ids are passed on to every server request
        // and to the detail screen.
        categoryId = getArguments().getInt("category_id");
        subjectId = getArguments().getInt("subject_id");
        mPresenter = new ExamSimulationPresenter(getActivity(), this, ExamSimulationRepository.getInstance(getActivity()));
    }

    private void initView() {
        adapter = new ExamSimulationTwoAdapter(getActivity());
        gvExamTrue.setAdapter(adapter);
    }

    //方法顺序别乱
    private void loadData() {
        mPresenter.queryExamsimulationListLocalData(subjectId);

    }

    private void initListener() {
        default_common_view.setReloadClickListener(this);
        gvExamTrue.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String eventString) {
        // Any String posted on the bus arrives here. Only REFRESH_EXAM_SIMULATION reloads; other
        // strings fall through the switch unhandled.
        switch (eventString) {
            case "REFRESH_EXAM_SIMULATION":
                loadData();
                break;
        }
    }


    private void showLoading() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        gvExamTrue.setVisibility(View.GONE);
    }

    private void showDati() {
        default_common_view.setVisibility(View.GONE);
        rl_empty.setVisibility(View.GONE);
        gvExamTrue.setVisibility(View.VISIBLE);
    }


    private void showNetworkError() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        gvExamTrue.setVisibility(View.GONE);
    }

    private void showNoNetWork() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        gvExamTrue.setVisibility(View.GONE);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the click to the GrowingIO VdsAgent, then leaves the decision to the presenter
        // with the raw grid position.
        VdsAgent.onItemClick(this, parent, view, position, id);
        mPresenter.doExamsimulation(position);
    }

    @Override
    public void onReloadClick() {
        //重新加载
        mPresenter.simulationExamDataForServer(categoryId, subjectId, 1025, false);
    }

    /**
     * Cached papers are shown at once, then a server request follows with the last flag true. In
     * this fragment that flag is true only on this path, where data is already on screen.
     */
    @Override
    public void simulationExamHasLocalData(ArrayList<SimulationExamListData> simulationExams) {
        this.simulationExams = simulationExams;

        showDati();
        adapter.setData(simulationExams);

        //本地数据显示之后，上服务器请求数据
        mPresenter.simulationExamDataForServer(categoryId, subjectId, 1025, true);
    }

    /**
     * With no cache, the server request goes out directly with the flag false, the same call the
     * reload button makes.
     */
    @Override
    public void simulationExamHasNoLocalData() {
        mPresenter.simulationExamDataForServer(categoryId, subjectId, 1025, false);
    }

    @Override
    public void noNetWork() {
        showNoNetWork();
    }


    /**
     * Only a toast: unlike networkError it changes no visibility, so whatever the grid already
     * shows stays on screen.
     */
    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.public_network_error_text));
    }


    @Override
    public void networkError() {
        showNetworkError();
    }

    @Override
    public void showEmptyView() {
        rl_empty.setVisibility(View.VISIBLE);
        gvExamTrue.setVisibility(View.GONE);
        default_common_view.setVisibility(View.GONE);
    }

    @Override
    public void refreshExamData(ArrayList<SimulationExamListData> simulationExames) {
        showDati();
        this.simulationExams = simulationExames;
        adapter.setData(this.simulationExams);
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    /**
     * position must fall inside the list from the latest callback, since ArrayList.get throws
     * IndexOutOfBoundsException otherwise. The paper's id and title, both ids and fixed entry
     * values travel as extras.
     */
    @Override
    public void doExamsimulation(int position) {
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("outline_id", simulationExams.get(position).paperId);
        intent.putExtra("outline_name", simulationExams.get(position).title);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("browse_mode", 0);
        intent.putExtra("type", 2);  //2:模拟试题,1:真题
        startActivity(intent);
    }
}
