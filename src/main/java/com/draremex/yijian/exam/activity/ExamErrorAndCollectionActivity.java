/*
 * Hosts a two-page screen, error book and favourites, in a ViewPager, with two title TextViews
 * acting as tabs. The ids and error count from the launching Intent are packed into one Bundle
 * that both page fragments receive. A tab tap moves the pager, and each page change restyles the
 * tabs in onPageSelected. On destroy it posts a refresh string on the default EventBus.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.fragment.ExamCollectionFragment;
import com.draremex.yijian.exam.fragment.ExamErrorFragment;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 错题和收藏夹
 */
public class ExamErrorAndCollectionActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.tv_true_exam)
    TextView tv_true_exam;
    @Bind(R.id.tv_simulation_exam)
    TextView tv_simulation_exam;
    @Bind(R.id.vp_exam_root)
    ViewPager vp_exam_root;//父页面帮顶vp

    @Bind(R.id.tv_true_practice_history)
    TextView mTvTruePracticeHistory;

    /**
     * Tab titles: index 0 is the error page and index 1 the favourites page, matching the pager
     * order built in refreshData and the indices used in onClick and onPageSelected.
     */
    private String[] mTabNames = {"错题本", "收藏夹"};

    private FragmentPagerItemAdapter pagerAdapter;
    private int categoryId;
    private int subjectId;
    private int yestodayErrorCount;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_true_simulation;
    }

    @Override
    protected void obtainParam(Intent param) {
        // Each extra falls back to 0 when it is absent. The param argument is not read; the values
        // come from the activity's own Intent.
        categoryId = getIntent().getIntExtra("category_id", 0);
        subjectId = getIntent().getIntExtra("subject_id", 0);
        yestodayErrorCount = getIntent().getIntExtra("EXAM_YESTODAY_ERROR_COUNT", 0);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tv_true_exam.setOnClickListener(this);
        tv_simulation_exam.setOnClickListener(this);
        vp_exam_root.addOnPageChangeListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        refreshData();
    }

    private void refreshData() {

        // One Bundle instance is handed to both pages, so both fragments receive the same
        // category, subject and error count keys.
        Bundle argument = new Bundle();
        argument.putInt("category_id", categoryId);
        argument.putInt("subject_id", subjectId);
        argument.putInt("EXAM_YESTODAY_ERROR_COUNT", yestodayErrorCount);

        // Builds a new adapter on the support FragmentManager, with page 0 as ExamErrorFragment
        // and page 1 as ExamCollectionFragment.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(ExamErrorAndCollectionActivity.this)
                        .add(mTabNames[0], ExamErrorFragment.class, argument)
                        .add(mTabNames[1], ExamCollectionFragment.class, argument)
                        .create());

        vp_exam_root.setAdapter(pagerAdapter);
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.back_title_bar);
        tv_true_exam.setText(mTabNames[0]);
        tv_simulation_exam.setText(mTabNames[1]);

        // Guarded in case the field is unbound; the history label is hidden on this screen.
        if (mTvTruePracticeHistory != null) {
            mTvTruePracticeHistory.setVisibility(View.GONE);
        }

        // The pager starts on page 0, so the first tab gets the selected styling here;
        // onPageSelected handles later changes.
        initUi();

    }

    private void initUi() {
        tv_true_exam.setTextColor(getResources().getColor(R.color.status_bar_bg_color));
        tv_true_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_left_bg_select);

        tv_simulation_exam.setTextColor(getResources().getColor(R.color.exam_true_and_simulation_title_no_select_text_color));
        tv_simulation_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_right_bg_default);

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Tab taps only change the pager's item. When the page actually changes, onPageSelected
        // does the restyling.
        switch (view.getId()) {
            case R.id.iv_left_button:
                finish();
                break;
            case R.id.tv_true_exam:
                vp_exam_root.setCurrentItem(0);
                break;
            case R.id.tv_simulation_exam:
                vp_exam_root.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy. Any EventBus subscriber taking String events receives
        // this exact text, so it must match the text that subscriber compares against.
        EventBus.getDefault().post("REFRESH_CHART_DATA");
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 swaps colours and backgrounds between the two tabs. Positions other than 0
        // and 1 leave the styling unchanged.
        switch (position) {
            case 0:
                tv_true_exam.setTextColor(getResources().getColor(R.color.status_bar_bg_color));
                tv_true_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_left_bg_select);

                tv_simulation_exam.setTextColor(getResources().getColor(R.color.exam_true_and_simulation_title_no_select_text_color));
                tv_simulation_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_right_bg_default);

                break;
            case 1:
                tv_simulation_exam.setTextColor(getResources().getColor(R.color.status_bar_bg_color));
                tv_simulation_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_left_bg_select);

                tv_true_exam.setTextColor(getResources().getColor(R.color.exam_true_and_simulation_title_no_select_text_color));
                tv_true_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_right_bg_default);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matched by MobclickAgent.onPause in onPause; Umeng's per-activity usage statistics need
        // both calls.
        MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
