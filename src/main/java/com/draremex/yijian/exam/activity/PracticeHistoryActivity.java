/*
 * Shows a subject's practice history split into unfinished and finished records, as two fragment
 * pages in a ViewPager. The subject id comes from the launching intent and reaches both fragments
 * through one shared Bundle built in refreshData. Each tab is a RelativeLayout whose click only
 * moves the pager. onPageSelected then recolours the two labels and shows the underline of the
 * current tab while hiding the other, so swipes and taps share one styling path. initUi sets the
 * page-0 state up front, because no page selection is reported for the first page.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.fragment.ExamPracticeHistoryFinishedFragment;
import com.draremex.yijian.exam.fragment.ExamPracticehistoryUnfinishedFragment;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

public class PracticeHistoryActivity extends BaseNotifyColorActivity implements ViewPager
	.OnPageChangeListener, View.OnClickListener {
	@Bind(R.id.view_pager)
	ViewPager viewPager;
	@Bind(R.id.iv_left_button)
	ImageView backIv;
    @Bind(R.id.tv_unfinished)
    TextView tv_unfinished;
    @Bind(R.id.line_unfinished)
    View line_unfinished;
    @Bind(R.id.tv_finished)
    TextView  tv_finished;
    @Bind(R.id.line_finished)
    View line_finished;
    @Bind(R.id.rl_unfinished)
    RelativeLayout rl_unfinished;
    @Bind(R.id.rl_finished)
    RelativeLayout rl_finished;


    /**
     * Titles for page 0 (unfinished) and page 1 (finished). The index order must match
     * refreshData, onPageSelected and onClick.
     */
    private String[] mTabNames = new String[]{"未完成", "已完成"};


    private int subjectId;
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_history;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Falls back to 0 when the launching intent has no subject_id extra.
        subjectId = getIntent ().getIntExtra ("subject_id",0);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // The listeners go on the RelativeLayout containers, so a tap anywhere on a tab, not only
        // on its label, switches pages.
        rl_unfinished.setOnClickListener(this);
        rl_finished.setOnClickListener(this);
        viewPager.addOnPageChangeListener (this);
    }

    @Override
    protected void initData() {
        refreshData ();
    }

    @Override
    protected void initView() {
        initTitle (getResources ().getString (R.string.lx_ls));
        initUi ();
    }

    /**
     * Matches case 0 of onPageSelected. The finished underline is set INVISIBLE rather than GONE,
     * so it keeps its space and the tab row does not shift when the underlines swap.
     */
    private void initUi(){
        tv_unfinished.setTextColor (getResources ().getColor (R.color.qa_center_indicator_color));
        tv_finished.setTextColor (getResources ().getColor (R.color.qa_center_normal_color));
        line_unfinished.setBackgroundResource (R.color.qa_center_indicator_color);
        line_unfinished.setVisibility (View.VISIBLE);
        line_finished.setVisibility (View.INVISIBLE);
    }

    private void refreshData(){
        Bundle bundle = new Bundle();
        // Only subject_id is passed, and both fragments share this one Bundle.
        bundle.putInt("subject_id",subjectId);
        // Page 0 is the unfinished list and page 1 the finished list. onPageSelected and onClick
        // depend on this order.
        pagerAdapter = new FragmentPagerItemAdapter (getSupportFragmentManager(), FragmentPagerItems.with (this).add (mTabNames[0], ExamPracticehistoryUnfinishedFragment.class,bundle)
                .add (mTabNames[1], ExamPracticeHistoryFinishedFragment.class,bundle).create ());
        viewPager.setAdapter (pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    public void onPageSelected(int position) {
        switch (position){
            case 0:
                tv_unfinished.setTextColor (getResources ().getColor (R.color.qa_center_indicator_color));
                tv_finished.setTextColor (getResources ().getColor (R.color.qa_center_normal_color));
                line_unfinished.setBackgroundResource (R.color.qa_center_indicator_color);
                line_unfinished.setVisibility (View.VISIBLE);
                line_finished.setVisibility (View.INVISIBLE);
                break;
            case 1:
                tv_unfinished.setTextColor (getResources ().getColor (R.color.qa_center_normal_color));
                tv_finished.setTextColor (getResources ().getColor (R.color.qa_center_indicator_color));
                line_finished.setBackgroundResource (R.color.qa_center_indicator_color);
                line_unfinished.setVisibility (View.INVISIBLE);
                line_finished.setVisibility (View.VISIBLE);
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
            case R.id.rl_unfinished:
                // The null check skips the page change when viewPager is null, as it is after
                // unbind.
                if(viewPager != null){
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.rl_finished:
                if(viewPager != null){
                    viewPager.setCurrentItem(1);
                }
                break;
        }
    }
}
