/*
 * Shows a grid of real exam papers for one subject and opens the tapped paper in
 * ExamLibDetailActivity. As the view of ExamTrueContract, it first asks ExamTruePresenter for the
 * locally cached list. The callbacks then either show that list and ask the server for newer data,
 * or ask the server straight away when nothing is cached. The display states switch among the
 * status view, the grid and the empty layout, and a REFRESH_EXAM_TRUE string on EventBus repeats
 * the load.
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
import com.draremex.yijian.exam.adapter.ExamTrueTwoAdapter;
import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.exam.contract.ExamTrueContract;
import com.draremex.yijian.exam.presenter.ExamTruePresenter;
import com.draremex.yijian.exam.repository.ExamTrueRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamTrueFragment extends BaseFragment implements AdapterView.OnItemClickListener, ExamTrueContract.View,
        DefaultCommonView.ReloadClickListener {

    @Bind(R.id.gv_exam_true)
    GridView gvExamTrue;
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @Bind(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * The list the adapter was last given: onItemClick positions index into it, and each callback
     * replaces it wholesale.
     */
    private List<TrueExamListData> trueExams = new ArrayList<>();

    private ExamTrueTwoAdapter adapter;
    private ExamTruePresenter mPresenter;
    private int categoryId;
    private int subjectId;

    @Override
    protected int getContentView() {
        return R.layout.activity_ture_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroy, or EventBus keeps delivering to this
        // fragment after it is gone.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
        // The other three steps must run first: loadData uses the presenter, and its callbacks use
        // the adapter and the grid's listeners.
        loadData();
    }

    private void initData() {
        // Missing keys read as 0 via Bundle.getInt. Both ids go into every server request and into
        // the detail screen's extras.
        categoryId = getArguments().getInt("category_id");
        subjectId = getArguments().getInt("subject_id");
        mPresenter = new ExamTruePresenter(getActivity(), this, ExamTrueRepository.getInstance(getActivity()));
    }

    private void initView() {
        //绑定view
        adapter = new ExamTrueTwoAdapter(getActivity());
        gvExamTrue.setAdapter(adapter);
    }

    private void initListener() {
        gvExamTrue.setOnItemClickListener(this);
        default_common_view.setReloadClickListener(this);
    }

    private void loadData() {
        //本地缓存显示
        mPresenter.queryExamTrueListLocalData(subjectId);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ExamTrueFragment.this);
        mPresenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String eventString) {
        // Every String posted to the bus arrives here on the main thread; strings other than
        // REFRESH_EXAM_TRUE are ignored.
        switch (eventString) {
            case "REFRESH_EXAM_TRUE":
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
        // The click is first reported to the GrowingIO VdsAgent; the presenter then receives only
        // the position.
        VdsAgent.onItemClick(this, parent, view, position, id);
        mPresenter.doExamTrue(position);
    }

    @Override
    public void onReloadClick() {
        //重新加载
        mPresenter.trueExamDataForServer(categoryId, subjectId, 1023, false);
    }


    /**
     * Cached data goes on screen first, and a server request follows with the last flag true.
     * Every other server call in this fragment passes false.
     */
    @Override
    public void trueExamHasLocalData(ArrayList<TrueExamListData> trueExames) {
        this.trueExams = trueExames;

        showDati();
        adapter.setData(trueExames);

        //本地数据显示之后，上服务器请求数据
        mPresenter.trueExamDataForServer(categoryId, subjectId, 1023, true);
    }


    @Override
    public void trueExamHasNoLocalData() {
        mPresenter.trueExamDataForServer(categoryId, subjectId, 1023, false);
    }

    @Override
    public void noNetWork() {
        showNoNetWork();
    }


    /**
     * Leaves all visibility untouched, so cached content stays visible behind the toast.
     * networkError instead swaps the grid for the error view.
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
    public void refreshExamData(ArrayList<TrueExamListData> trueExames) {
        showDati();
        this.trueExams = trueExames;
        adapter.setData(this.trueExams);
    }


    @Override
    public void showLoadingView() {
        showLoading();
    }

    /**
     * position must be a valid index into trueExams, or get throws IndexOutOfBoundsException. The
     * extras use the same keys as the simulation list, with type 1 instead of 2.
     */
    @Override
    public void doExamTrue(int position) {
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("outline_id", trueExams.get(position).paperId);
        intent.putExtra("outline_name", trueExams.get(position).title);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("browse_mode", 0);
        intent.putExtra("type", 1);  //2:模拟试题,1:真题
        startActivity(intent);
    }

    @Override
    public void showEmptyView() {

        rl_empty.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
    }

}
