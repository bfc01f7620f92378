/*
 * Shows the user's orders and switches between loading, no-network, empty and list states.
 * initData sets up a vertical RecyclerView with an OrderListAdapter and then starts the fetch. The
 * presenter answers through refreshData on success or refreshDataFaild on failure. Reload clicks
 * on the shared status view repeat the same fetch, and onDestroy passes the teardown on to the
 * presenter.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.adapter.OrderListAdapter;
import com.draremex.yijian.study.goods.bean.OrderResponseNew;
import com.draremex.yijian.study.goods.contract.StudyMyOrderView;
import com.draremex.yijian.study.goods.presenter.StudyMyOrderPresenter;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.UmengTagUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * desc : 我的订单界面
 */
public class StudyMyOrderActivity extends BaseNotifyColorActivity implements StudyMyOrderView, DefaultCommonView.ReloadClickListener {
    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.listview)
    RecyclerView listView;
    @Bind(R.id.ll_no_order)
    LinearLayout llNoOrder;

    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;


    private OrderListAdapter orderListAdapter;
    private StudyMyOrderPresenter mPresent;


    @Override
    protected void beforeSetContentView() {
        // The presenter is built with this activity as its view, so results come back through the
        // StudyMyOrderView callbacks below, and getUserOrderForNet needs it to exist.
        mPresent = new StudyMyOrderPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_my_order;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // The status view's reload button calls onReloadClick, which retries the fetch.
        default_common_view.setReloadClickListener(this);
    }

    @Override
    protected void initData() {
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);

        // The adapter must be set before the fetch starts, because refreshData writes into
        // orderListAdapter and would otherwise hit a null field.
        orderListAdapter = new OrderListAdapter(this);
        listView.setAdapter(orderListAdapter);
        //set data
        getUserOrderForNet();
    }
    /**
     * 获取个人订单
     */
    private void getUserOrderForNet() {
        // When offline, no request is made; the no-network state is shown and the user retries
        // through reload.
        if(NetworkUtils.isNetWorkConnected(this)){
            showLoading();
            // Sends 1 and the category child id from spUtil; the reply arrives later through
            // refreshData or refreshDataFaild.
            mPresent.getMyOrder(1, spUtil.getCategoryChildId());
        }else {
            showNoNetWork();
        }
    }
    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.mine_order));
    }

    /**
     * 设置用户订单
     *
     * @param list
     */
    @Override
    public void refreshData(ArrayList<OrderResponseNew> list) {
        // Hides the status view before filling the adapter, then tags the purchases for Umeng
        // statistics.
        showOrder();
        orderListAdapter.setData(list);
        setUmengTag(list);
    }

    @Override
    public void refreshDataFaild() {
        // A failed load is shown as the empty-order layout, not as a network error.
        showEmptyOrder();
    }

    @Override
    public void netError() {
    }
    /**
     * 统计购买课程/讲义
     *
     * @param list
     */
    private void setUmengTag(ArrayList<OrderResponseNew> list) {
        UmengTagUtil.setHadBuyTag(this);
        // Only the first goods entry of each order is tagged, so an order with three goods tags
        // one goodsId; every order needs a non-empty orderGoodsInfo with goodsInfo set.
        for (OrderResponseNew orderResponse : list) {
            UmengTagUtil.setHadBuyGoodsTag(this, orderResponse.orderGoodsInfo.get(0).goodsInfo.goodsId);
        }
    }
    /**
     * 加网络加载
     */
    private void showLoading() {
        // Loading replaces the list with the status view's loading display.
        listView.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
    }
    /**
     * 空订单
     */
    private void showEmptyOrder() {
        default_common_view.setVisibility(View.GONE);
        llNoOrder.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
    /**
     * 显示订单
     */
    private void showOrder() {
        default_common_view.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
    /**
     * 无网络
     */
    private void showNoNetWork() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        listView.setVisibility(View.GONE);
    }
    /**
     * 网络错误
     */
    private void netWorkError() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        listView.setVisibility(View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so Umeng can measure the time this screen is in the foreground.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter the activity is gone, after the base class has done its own
        // teardown.
        mPresent.onDestroy();
    }

    @Override
    public void onReloadClick() {
        getUserOrderForNet();
    }
}
