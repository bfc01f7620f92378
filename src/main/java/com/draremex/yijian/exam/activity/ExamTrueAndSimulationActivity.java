/*
 * Shows two lists of exam papers, past real exams and mock papers, as two fragment pages in a
 * ViewPager. The user switches pages by swiping or by tapping two title tabs. Setup is split
 * across overridden hooks. obtainParam reads the category and subject ids from the launching
 * intent. initView styles the tabs with the first page selected. initListener wires the clicks and
 * page changes. initData builds the adapter, whose two fragments receive both ids through one
 * shared Bundle. A tab tap only calls setCurrentItem, and onPageSelected then restyles the tabs
 * and the history link, so taps and swipes end in the same styling code.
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
import com.draremex.yijian.exam.fragment.ExamSimulationFragment;
import com.draremex.yijian.exam.fragment.ExamTrueFragment;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

public class ExamTrueAndSimulationActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{
    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.tv_true_exam)
    TextView tv_true_exam;
    @Bind(R.id.tv_simulation_exam)
    TextView tv_simulation_exam;
    @Bind(R.id.vp_exam_root)
    ViewPager vp_exam_root;
    @Bind(R.id.tv_true_practice_history)
    TextView mTvTruePracticeHistory;


    /**
     * Both ids fall back to 0 when the launching intent lacks the extra. They are forwarded to the
     * fragments, and subjectId is also passed on to the history screen.
     */
    private int categoryId;
    private int subjectId;

    /**
     * Titles for page 0 (past real exams) and page 1 (mock papers). The index order must match the
     * page order in refreshData and the cases in onPageSelected and onClick.
     */
    private String[] mTabNames = new String[]{"历年真题", "模拟试卷"};

    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_true_simulation;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // A missing extra yields 0 for either id rather than an error.
        categoryId = getIntent ().getIntExtra ("category_id",0);
        subjectId = getIntent ().getIntExtra ("subject_id",0);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tv_true_exam.setOnClickListener (this);
        tv_simulation_exam.setOnClickListener (this);
        vp_exam_root.addOnPageChangeListener (this);
        backIv.setOnClickListener (this);
        mTvTruePracticeHistory.setOnClickListener (this);
    }

    @Override
    protected void initData() {
        refreshData ();
    }

    private void refreshData(){
        // The same Bundle instance is given to both fragments, so each one receives category_id
        // and subject_id.
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        bundle.putInt("subject_id",subjectId);
        // Page 0 is the real-exam fragment and page 1 the mock-paper fragment. onPageSelected and
        // onClick depend on this order.
        pagerAdapter = new FragmentPagerItemAdapter (getSupportFragmentManager(), FragmentPagerItems.with (this).add (mTabNames[0], ExamTrueFragment.class,bundle)
                .add (mTabNames[1], ExamSimulationFragment.class,bundle).create ());
        vp_exam_root.setAdapter (pagerAdapter);
    }

    @Override
    protected void initView() {
        backIv.setImageResource (R.drawable.back_title_bar);
        tv_true_exam.setText (mTabNames[0]);
        tv_simulation_exam.setText (mTabNames[1]);
        initUi ();
    }

    /**
     * Applies the page-0 state, with the real-exam tab highlighted and the history link visible. A
     * newly set adapter starts at item 0 without onPageSelected being reported, so this call keeps
     * the tabs in step. It repeats case 0 of onPageSelected, so a change to one needs the same
     * change in the other.
     */
    private void initUi(){
        tv_true_exam.setTextColor (getResources ().getColor (R.color.status_bar_bg_color));
        tv_true_exam.setBackgroundResource (R.drawable.exam_true_simulatin_title_left_bg_select);
        tv_simulation_exam.setTextColor (getResources ().getColor (R.color.exam_true_and_simulation_title_no_select_text_color));
        tv_simulation_exam.setBackgroundResource (R.drawable.exam_true_simulatin_title_right_bg_default);
        if (mTvTruePracticeHistory != null) {
            mTvTruePracticeHistory.setVisibility (View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the session to Umeng analytics, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swaps text colour and background between the two tabs for the page now shown, and shows the
     * history link only on page 0. Positions other than 0 and 1 change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position){
            case 0:
                tv_true_exam.setTextColor (getResources ().getColor (R.color.status_bar_bg_color));
                tv_true_exam.setBackgroundResource (R.drawable.exam_true_simulatin_title_left_bg_select);
                tv_simulation_exam.setTextColor (getResources ().getColor (R.color.exam_true_and_simulation_title_no_select_text_color));
                tv_simulation_exam.setBackgroundResource (R.drawable.exam_true_simulatin_title_right_bg_default);
                if (mTvTruePracticeHistory != null) {
                    mTvTruePracticeHistory.setVisibility (View.VISIBLE);
                }
                break;
            case 1:
                tv_simulation_exam.setTextColor (getResources ().getColor (R.color.status_bar_bg_color));
                tv_simulation_exam.setBackgroundResource (R.drawable.exam_true_simulatin_title_left_bg_select);
                tv_true_exam.setTextColor (getResources ().getColor (R.color.exam_true_and_simulation_title_no_select_text_color));
                tv_true_exam.setBackgroundResource (R.drawable.exam_true_simulatin_title_right_bg_default);
                if (mTvTruePracticeHistory != null) {
                    // GONE rather than INVISIBLE, so the history link takes up no space while the
                    // mock-paper page is shown.
                    mTvTruePracticeHistory.setVisibility (View.GONE);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the GrowingIO agent before the click is handled here.
        VdsAgent.onClick(this, v);
        switch (v.getId ()){
            case R.id.iv_left_button:
                finish ();
                break;
            case R.id.tv_true_exam:
                // Tab taps only move the pager. The tab styling is then updated by onPageSelected.
                vp_exam_root.setCurrentItem(0);
                break;
            case R.id.tv_simulation_exam:
                vp_exam_root.setCurrentItem(1);
                break;
            case R.id.tv_true_practice_history:
                // Sends the history title as PAPER_NAME, -1 as PAPER_ID and the subject id. The
                // category id is not forwarded.
                Intent intent = new Intent (this, ExamGoodsRecordActivity.class);
                intent.putExtra("PAPER_NAME", getResources().getString(R.string.exam_true_practice_history));
                intent.putExtra("PAPER_ID", -1);
                intent.putExtra("subject_id",subjectId);
                startActivity (intent);
                break;
        }
    }
}
