/*
 * Shows the paged questions and answers for one exam question and lets the user open the
 * ask-question screen. initData registers with EventBus, builds the presenter and adapter, and
 * requests page mCurrentPage. The presenter calls back showQuestionView with items, addCurrentPage
 * to advance the page, stopLoadMore when there are no more pages, and the loading and error views
 * otherwise. Loaded items accumulate in dataBeanArrayList, and a REFRESH_EXAM_QUESTION event
 * clears them and restarts from page 1.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamQuestionListAdapter;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.contract.ExamQaContract;
import com.draremex.yijian.exam.presenter.ExamQaPresenter;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提问/回答主界面
 */
public class ExamQuestionZoneActivity extends BaseActivity implements View.OnClickListener, ExamQaContract.View ,DefaultCommonView.ReloadClickListener {

    private ExamQaPresenter mPresenter;
    @Bind(R.id.tv_right_button)
    TextView tv_right_button;
    @Bind(R.id.iv_left_button)
    ImageView backIv;//返回
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_question_zone_root)
    LinearLayout mLLQuestionZoneRootView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;

    ExamQuestionListAdapter questionListAdapter;

    private int mExamQuestionId;
    /**
     * The page to request next. It starts at 1, grows through addCurrentPage, and is reset to 1 by
     * the refresh event.
     */
    private int mCurrentPage = 1;//当前的页数
    /**
     * Holds every item loaded so far; the adapter is always given this whole list rather than a
     * single page.
     */
    private ArrayList<QAListDataForExam.DataBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_question_zone;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Set to -1 when the intent carries no EXAM_QUESTION_ID; that value is still passed on to
        // the presenter and to the ask-question screen.
        mExamQuestionId = getIntent().getIntExtra("EXAM_QUESTION_ID", -1);
    }

    @Override
    protected void findView() {


    }

    @Override
    protected void initData() {
        // Registered before any load so the refresh event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mPresenter = new ExamQaPresenter(this, this, DoFragmentRepository.getInstance(this));
        initAdapter();
        mPresenter.getQaDataForServer(mExamQuestionId, mCurrentPage);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        questionListAdapter = new ExamQuestionListAdapter(this);
        mRecyclerView.setAdapter(questionListAdapter);
    }

    @Override
    protected void initView() {
        initAnswerView();
        initTitle(getResources().getString(R.string.exam_question_zone_title));
        // Uses mPresenter, so initView must run after initData has created it; the presenter then
        // calls changeStatusBar with the night flag.
        mPresenter.changeStatusBar();
    }


    private void initAnswerView() {
        tv_right_button.setVisibility(View.VISIBLE);
        tv_right_button.setText(getResources().getString(R.string.exam_question_zone_answer));
    }

    @Override
    protected void initListener() {
        tv_right_button.setOnClickListener(this);
        default_common_view.setReloadClickListener(this);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests mCurrentPage as it currently stands. If addCurrentPage ran after page 1
                // and moved the counter to 2, this swipe asks for page 2.
                if (refreshlayout.isEnableLoadmore()) {
                    mPresenter.getQaDataForServer(mExamQuestionId,mCurrentPage);
                }
            }
        });

    }

    @Override
    public void toAskQuestionActivity() {
        Intent intent = new Intent(this, AskQuestionActivity.class);
        intent.putExtra("EXAM_QUESTION_ID", mExamQuestionId);
        startActivity(intent);
    }

    @Override
    public void changeStatusBar(boolean isNight) {
        if (isNight) {
            StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_night_color));
        } else {
            StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_color));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the instrumentation agent before handling it; only the answer
        // button is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_right_button:
                mPresenter.toAskQuestionActivity();
                break;
        }
    }

    @Override
    public void onReloadClick() {
        // Retries with whatever page mCurrentPage holds, not necessarily page 1.
        mPresenter.getQaDataForServer(mExamQuestionId,mCurrentPage);
    }

    @Override
    public void showNetworkErrorView() {
        // The whole content area is hidden while the status view shows the error; showQuestionView
        // reverses this.
        mLLQuestionZoneRootView.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
    }

    @Override
    public void showLoadingView() {
        mLLQuestionZoneRootView.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
    }

    @Override
    public void showQuestionView(ArrayList<QAListDataForExam.DataBean> mDataBeanList) {
        mLLQuestionZoneRootView.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        // Appends rather than replaces: after pages of 10 and 4 items, the adapter holds 14.
        dataBeanArrayList.addAll(mDataBeanList);
        questionListAdapter.setData(dataBeanArrayList);
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(this, getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void stopLoadMore() {
        // Inflated with the RecyclerView as parent but not attached, so the adapter can place it
        // as a footer; tapping it opens the ask-question screen.
        View notDataView = LayoutInflater.from(this).inflate(R.layout.item_exam_question_list_footer, mRecyclerView, false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.toAskQuestionActivity();
            }
        });
        questionListAdapter.setFooterView(notDataView);
        mRefreshLayout.finishLoadmore();
        // Load-more stays off until a REFRESH_EXAM_QUESTION event turns it back on.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void addCurrentPage() {
        mCurrentPage++;
        mRefreshLayout.finishLoadmore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String message) {
        // Clears the adapter, the accumulated list and the page counter together and re-enables
        // load-more, so the reload starts from page 1 without duplicating items.
        if (message.equals("REFRESH_EXAM_QUESTION")) {
            if (questionListAdapter != null) {
                questionListAdapter.clearData();
                dataBeanArrayList.clear();
                mCurrentPage = 1;
                mRefreshLayout.setEnableLoadmore(true);
                mPresenter.getQaDataForServer(mExamQuestionId, mCurrentPage);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted while this activity is still registered and before it unregisters, so every
        // registered subscriber of this message reloads its data.
        EventBus.getDefault().post("REFRESH_EXAM_QUESTION");
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's onResume and onPause calls are paired with the lifecycle so that
        // sessions on this screen are tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
