/*
 * Shows a two-page question and answer screen: a ViewPager holding two QaResponseFragment pages,
 * with two clickable header blocks above it that act as tabs. A header click only moves the pager,
 * and onPageSelected then recolours the tab texts and swaps which underline is visible, so tab
 * styling lives in one place. initUi sets the page 0 look for the start. The activity registers
 * with EventBus in initData and unregisters in onDestroy, and while registered each
 * QaResponseCount event fills and shows the count badge on the second tab; selecting page 1 hides
 * that badge again.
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
import com.draremex.yijian.exam.bean.QaResponseCount;
import com.draremex.yijian.exam.fragment.QaResponseFragment;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QaCenterActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.iv_left_button)
    ImageView mIvLeftButton;

    @Bind(R.id.vp_qa_center)
    ViewPager mVpQaCenter;

    @Bind(R.id.tv_qa_center_activity_tab_has_response)
    TextView mTvQaCenterActivityTabHasResponse;

    @Bind(R.id.line_qa_center_activity_tab_has_response)
    View mLineQaCenterActivityTabHasResponse;

    @Bind(R.id.tv_qa_center_activity_tab_no_response)
    TextView mTvQaCenterActivityTabNoResponse;

    @Bind(R.id.line_qa_center_activity_tab_no_response)
    View mLineQaCenterActivityTabNoResponse;

    @Bind(R.id.tv_no_response_count)
    TextView mTvNoResponseCount;

    @Bind(R.id.rl_no_response_count)
    RelativeLayout mRlNoResponseCount;

    @Bind(R.id.rl_qa_center_tab_has_response)
    RelativeLayout mRlQaCenterTabHasResponse;

    @Bind(R.id.rl_qa_center_tab_no_response)
    RelativeLayout mRlQaCenterTabNoResponse;

    /**
     * Built in initData with both pages and handed to the pager; nothing else here reads it.
     */
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qa_center;
    }

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        mRlQaCenterTabHasResponse.setOnClickListener(this);
        mRlQaCenterTabNoResponse.setOnClickListener(this);
        mVpQaCenter.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        // This registration is balanced by the unregister in onDestroy, and receiverEvent only
        // gets events between the two.
        EventBus.getDefault().register(this);
        Bundle bundleTabHasReponse = new Bundle();
        // Page 0 gets tag 1 and page 1 gets tag 0, so the tag values run in the reverse of the
        // page order.
        bundleTabHasReponse.putInt("tag", 1);
        Bundle bundleTabNoReponse = new Bundle();
        bundleTabNoReponse.putInt("tag", 0);
        // Both page titles are empty because the visible tab labels are the separate header views
        // bound from the layout, not adapter titles.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("", QaResponseFragment.class, bundleTabHasReponse)
                .add("", QaResponseFragment.class, bundleTabNoReponse).create());
        mVpQaCenter.setAdapter(pagerAdapter);
    }

    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.qa_center));
        initUi();
    }

    /**
     * Applies the same colours and underline state as case 0 of onPageSelected, so the first tab
     * looks selected before any page change arrives.
     */
    private void initUi() {
        mTvQaCenterActivityTabHasResponse.setTextColor(getResources().getColor(R.color.qa_center_indicator_color));
        mTvQaCenterActivityTabNoResponse.setTextColor(getResources().getColor(R.color.qa_center_normal_color));
        mLineQaCenterActivityTabHasResponse.setBackgroundResource(R.color.qa_center_indicator_color);
        mLineQaCenterActivityTabHasResponse.setVisibility(View.VISIBLE);
        mLineQaCenterActivityTabNoResponse.setVisibility(View.INVISIBLE);
    }
    /**
     * Delivered on the main thread because it changes views. The badge views are checked for null
     * because unbind clears the bound fields. A count of 3 shows the text 3, and the badge becomes
     * visible whichever page is current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(QaResponseCount count) {
        if (mRlNoResponseCount != null) {
            mRlNoResponseCount.setVisibility(View.VISIBLE);
            if (mTvNoResponseCount != null) {
                mTvNoResponseCount.setText(String.valueOf(count.count));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The adapter holds only positions 0 and 1, and any other value leaves the tabs unchanged.
     * Each case sets both text colours and both underline visibilities, so the result does not
     * depend on which page was shown before.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mTvQaCenterActivityTabHasResponse.setTextColor(getResources().getColor(R
                        .color.qa_center_indicator_color));
                mTvQaCenterActivityTabNoResponse.setTextColor(getResources().getColor(R.color
                        .qa_center_normal_color));
                mLineQaCenterActivityTabHasResponse.setBackgroundResource(R.color
                        .qa_center_indicator_color);
                mLineQaCenterActivityTabHasResponse.setVisibility(View.VISIBLE);
                mLineQaCenterActivityTabNoResponse.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTvQaCenterActivityTabHasResponse.setTextColor(getResources().getColor(R.color
                        .qa_center_normal_color));
                mTvQaCenterActivityTabNoResponse.setTextColor(getResources().getColor(R.color
                        .qa_center_indicator_color));
                mLineQaCenterActivityTabNoResponse.setBackgroundResource(R.color
                        .qa_center_indicator_color);
                mLineQaCenterActivityTabHasResponse.setVisibility(View.INVISIBLE);
                mLineQaCenterActivityTabNoResponse.setVisibility(View.VISIBLE);
                //取消TabNoResponse的角标
                mRlNoResponseCount.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, v);
        // Each header id maps to one pager index; the tab restyling then comes from the page
        // change listener registered in initListener, not from here.
        switch (v.getId()) {
            case R.id.rl_qa_center_tab_has_response:
                if (mVpQaCenter != null) {
                    mVpQaCenter.setCurrentItem(0);
                }
                break;
            case R.id.rl_qa_center_tab_no_response:
                if (mVpQaCenter != null) {
                    mVpQaCenter.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume call here and the pause call below are paired calls to the analytics agent
        // for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
