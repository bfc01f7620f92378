/*
 * Shows the user's coupons on three tabs (not used, used, expired) and serves as the view for a
 * presenter that loads them from a remote source. The presenter is created first, then given the
 * intent, and asked to load the list in initData. Its callbacks drive the loading and no-network
 * overlay and refreshData, which sorts coupons by status, puts the counts in the tab titles and
 * rebuilds the pager. Back navigation, destroy and the use of a chosen coupon are passed to the
 * presenter. A coupon can be returned to the caller through back2Buy.
 */
package com.draremex.yijian.generalpart.coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.generalpart.coupons.contract.CouponsContract;
import com.draremex.yijian.generalpart.coupons.fragment.CouponsFragment;
import com.draremex.yijian.generalpart.coupons.presenter.MyCouponsPresenter;
import com.draremex.yijian.generalpart.coupons.repository.CouponsRemoteDataSource;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 优惠券界面
 *
 */
public class MyCouponsActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CouponsContract.View {

    /**
     * Built in beforeSetContentView; obtainParam, initListener, initData and the lifecycle hooks
     * all dereference it, so they depend on that call having run first.
     */
    private CouponsContract.Presenter mPresenter;

    @Bind(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.pager_tab_indicator)
    SmartTabLayout  pager_tab_indicator;

    @Bind(R.id.vp)
    ViewPager vp;

    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;

    /**
     * Cached pages, filled lazily from the current adapter by the check methods below.
     */
    private CouponsFragment mCouponsNotUseFragment;
    private CouponsFragment mCouponsUsedFragment;
    private CouponsFragment mCouponsOverdueFragment;

    private FragmentPagerItemAdapter mPagerAdapter;
    /**
     * Set in refreshData before initViewPager reads indexes 0 to 2 for the tab titles.
     */
    private String[] mTabNames;

    @Override
    protected void beforeSetContentView() {
        mPresenter = new MyCouponsPresenter(this, CouponsRemoteDataSource.getInstance(this));
        mPresenter.init(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mPresenter.obtainParam(intent);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        pager_tab_indicator.setOnPageChangeListener(this);
        // Retry after a failed load repeats exactly the call made by initData.
        default_common_view.setReloadClickListener(() -> mPresenter.getCouponsList(MyCouponsActivity.this, true));
    }

    @Override
    protected void initData() {
        mPresenter.getCouponsList(this, true);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.me_fg_my_coupons);
        // With three pages, a limit of 2 keeps every tab alive: from page 0, pages 1 and 2 are
        // both within range.
        vp.setOffscreenPageLimit(2);
    }

    @Override
    public void refreshData(ArrayList<GetCouponsResponse.DataBean> listBeen, int from) {
        ArrayList<GetCouponsResponse.DataBean> notUseList = new ArrayList<>();
        ArrayList<GetCouponsResponse.DataBean> usedList = new ArrayList<>();
        ArrayList<GetCouponsResponse.DataBean> overdueList = new ArrayList<>();
        // listBeen must not be null. Status 1 means not used and 2 means used; 3 and any other
        // value, such as 0 or 4, go to the expired tab.
        for (GetCouponsResponse.DataBean couponsBean : listBeen) {
            if (couponsBean.couponStatus == 1) {
                notUseList.add(couponsBean);
            } else if (couponsBean.couponStatus == 2) {
                usedList.add(couponsBean);
            } else if (couponsBean.couponStatus == 3) {
                overdueList.add(couponsBean);
            } else {
                overdueList.add(couponsBean);
            }
        }

        // Titles carry the counts; two unused coupons give the first tab the title "未使用（2）".
        mTabNames = new String[3];
        mTabNames[0] = "未使用（" + notUseList.size() + "）";
        mTabNames[1] = "已使用（" + usedList.size() + "）";
        mTabNames[2] = "已过期（" + overdueList.size() + "）";

        refreshView(notUseList, usedList, overdueList, from);
    }

    private void refreshView(ArrayList<GetCouponsResponse.DataBean> notUseList, ArrayList<GetCouponsResponse.DataBean> usedList,
                             ArrayList<GetCouponsResponse.DataBean> overdueList, int from) {
        initViewPager(notUseList, usedList, overdueList, from);
    }

    private void initViewPager(ArrayList<GetCouponsResponse.DataBean> notUseList, ArrayList<GetCouponsResponse.DataBean> usedList, ArrayList<GetCouponsResponse.DataBean> overdueList, int from) {

        // Only the not-used page gets the from value; the other two bundles carry just their list
        // under the same key.
        Bundle notUseBundle = new Bundle();
        notUseBundle.putParcelableArrayList("COUPONS_LIST", notUseList);
        notUseBundle.putInt("from", from);

        Bundle usedBundle = new Bundle();
        usedBundle.putParcelableArrayList("COUPONS_LIST", usedList);

        Bundle overdueBundle = new Bundle();
        overdueBundle.putParcelableArrayList("COUPONS_LIST", overdueList);

        // The order of the add calls fixes page indexes 0, 1 and 2, which the check methods pass
        // to getPage. Every refresh builds a new adapter.
        mPagerAdapter =
                new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(mTabNames[0], CouponsFragment.class, notUseBundle)
                        .add(mTabNames[1], CouponsFragment.class, usedBundle)
                        .add(mTabNames[2], CouponsFragment.class, overdueBundle)
                        .create());
        vp.setAdapter(mPagerAdapter);
        // Called after setAdapter, because the tab strip builds its tabs from the pager's current
        // adapter.
        pager_tab_indicator.setViewPager(vp);
    }

    @Override
    public void getCouponsListFailed() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));
    }

    @Override
    public void back2Buy(GetCouponsResponse.DataBean couponsBeen) {
        Intent data = new Intent();
        data.putExtra("COUPONS", couponsBeen);
        // The caller gets result code 111 and the coupon under the extra "COUPONS".
        setResult(111, data);
        finish();
    }

    @Override
    public void cancelUse(ArrayList<GetCouponsResponse.DataBean> listBeen) {
        // Does nothing if the not-used page cannot be found yet. Otherwise it keeps only the
        // status 1 coupons from the new list.
        if (checkCouponsNotUseFragment()) {
            ArrayList<GetCouponsResponse.DataBean> newListBeen = new ArrayList<>();
            for (GetCouponsResponse.DataBean couponsListBean : listBeen) {
                if (couponsListBean.couponStatus == 1) {
                    newListBeen.add(couponsListBean);
                }
            }
            mCouponsNotUseFragment.refreshAdapter(newListBeen);
        }
    }

    @Override
    public void showLoadingView() {
        default_common_view.showLoadingView();
        default_common_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        default_common_view.setVisibility(View.GONE);
    }

    /**
     * Shows a toast as well as the no-network state; the reload listener set in initListener
     * retries from there.
     */
    @Override
    public void showNoNetworkView() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));

        default_common_view.showNoNetwork();
        default_common_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void doFinish() {
        this.finish();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:
                mPresenter.onBackPressed();
                break;

        }
    }

    /**
     * super is not called, so pressing back only closes the screen if the presenter chooses to,
     * for example through doFinish.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }

    // OnPageChangeListener

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Hands the chosen coupon to the presenter, with this activity as context.
     */
    public void couponsUseNow(GetCouponsResponse.DataBean couponsListBean) {
        mPresenter.couponsUseNow(this, couponsListBean);
    }

    /**
     * Returns false while no adapter exists or when getPage yields nothing for index 0. A found
     * page is cached, so later calls skip the lookup.
     */
    private boolean checkCouponsNotUseFragment() {
        if(null == mCouponsNotUseFragment && null != mPagerAdapter) {
            mCouponsNotUseFragment = (CouponsFragment)mPagerAdapter.getPage(0);
        }
        return null != mCouponsNotUseFragment;
    }

    /**
     * Same lazy lookup for the used page at index 1.
     */
    private boolean checkCouponsUsedFragment() {
        if(null == mCouponsUsedFragment && null != mPagerAdapter) {
            mCouponsUsedFragment = (CouponsFragment)mPagerAdapter.getPage(1);
        }
        return null != mCouponsUsedFragment;
    }

    /**
     * Same lazy lookup for the expired page at index 2.
     */
    private boolean checkCouponsOverdueFragment() {
        if(null == mCouponsOverdueFragment && null != mPagerAdapter) {
            mCouponsOverdueFragment = (CouponsFragment)mPagerAdapter.getPage(2);
        }
        return null != mCouponsOverdueFragment;
    }

}
