/*
 * Shows the practice record list for either one paper or one subject. obtainParam reads the title,
 * paper ID and subject ID from the launching intent. initData then builds the presenter and
 * adapter and starts one of two loads, and onReloadClick repeats the same choice. The presenter
 * answers through the view callbacks, and each callback leaves exactly one of three areas visible:
 * the status view (loading, no network or network error), the record list, or the empty-history
 * panel.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamGoodsRecordAdapter;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamGoodsRecordContract;
import com.draremex.yijian.exam.presenter.ExamGoodsRecordPresenter;
import com.draremex.yijian.exam.repository.ExamGoodsRecordRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.widget.DefaultCommonView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 练习记录
 */
public class ExamGoodsRecordActivity extends BaseNotifyColorActivity implements ExamGoodsRecordContract.View,DefaultCommonView.ReloadClickListener {

    private ExamGoodsRecordPresenter mPresenter;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;
    private String mTitle;//标题
    private int mPaperId;//试卷的ID
    private int mSubjectId;//专业科目ID
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @Bind(R.id.ll_no_practice_history)
    LinearLayout llNoPracticeHistory;//没有练习历史记录

    private ExamGoodsRecordAdapter adapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_goods_record;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mTitle = getIntent().getStringExtra("PAPER_NAME");
        // Missing extras fall back to -1, which initData and onReloadClick treat as absent.
        mPaperId = getIntent().getIntExtra("PAPER_ID",-1);
        mSubjectId = getIntent().getIntExtra("subject_id",-1);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        default_common_view.setReloadClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter and adapter created here are used later by onReloadClick and the view
        // callbacks, so those must not run before initData.
        mPresenter = new ExamGoodsRecordPresenter(this, this, ExamGoodsRecordRepository.getInstance(this));
        initTitle(mTitle);
        initAdapter();
        // A subject ID takes precedence. Paper 5 with subject -1 loads that paper's recent records
        // with exam type 2, while subject 7 loads subject history with type 1 whatever the paper
        // ID is. If both are -1, nothing is requested.
        if (mPaperId != -1 && mSubjectId == -1) {

            adapter.setDoExamType(2);
            mPresenter.getRecentRecordsByPaperId(mPaperId);

        } else if (mSubjectId != -1) {

            adapter.setDoExamType(1);
            // The presenter's stored records are cleared before the subject history request, which
            // is sent with today's date from TimeUtils.
            mPresenter.clearRecordData();
            mPresenter.getTruePracticeHistoryRecords(mSubjectId, 102, TimeUtils.getFormatDateForDay());

        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data; showRecordView supplies the list once the presenter
        // returns records.
        adapter = new ExamGoodsRecordAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        mRecyclerView.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        mRecyclerView.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        mRecyclerView.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showRecordView(ArrayList<RecordVo> recordList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        llNoPracticeHistory.setVisibility(View.GONE);
        default_common_view.setVisibility(View.GONE);
        adapter.setData(recordList);
    }

    @Override
    public String getPaperTitle() {
        // May be null when the intent had no PAPER_NAME extra.
        return mTitle;
    }

    @Override
    public void showPracticeHistoryDataEmpty() {
        llNoPracticeHistory.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onReloadClick() {
        // Mirrors the branch in initData, so a retry repeats the original request with the same
        // exam type.
        if (mPaperId != -1 && mSubjectId == -1) {

            adapter.setDoExamType(2);
            mPresenter.getRecentRecordsByPaperId(mPaperId);
        } else if (mSubjectId != -1) {

            adapter.setDoExamType(1);
            mPresenter.clearRecordData();
            mPresenter.getTruePracticeHistoryRecords(mSubjectId, 102, TimeUtils.getFormatDateForDay());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initData created the
        // presenter.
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
