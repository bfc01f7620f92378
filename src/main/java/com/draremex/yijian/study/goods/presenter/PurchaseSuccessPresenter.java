/*
 * Decides what the after-payment page shows from the bought goods and the stored login data.
 * setGoodsInfo, setOrderId and getLoginData have to run before initView. initView may submit the
 * first delivery address for the order, and it picks the address view and the follow-up button.
 * The back and order-list taps finish the page with a target code.
 */
package com.draremex.yijian.study.goods.presenter;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.PurchaseSuccessContract;
import com.draremex.yijian.study.goods.repository.PurchaseSuccessRepository;

/**
 * After payment: a goods with a textbook is sent to the user's delivery address; a book goods
 * (kind 5) is followed in my orders, a course in my courses.
 */
public class PurchaseSuccessPresenter implements PurchaseSuccessContract.Presenter {

    private PurchaseSuccessContract.View mView;
    private PurchaseSuccessRepository mRepository;
    private Goods4SaleVo mGoodsInfo;
    private int mOrderId;
    /**
     * Null until getLoginData runs; initView then treats the user as having no address.
     */
    private LoginResponse.DataBean mUser;

    public PurchaseSuccessPresenter(PurchaseSuccessContract.View view, PurchaseSuccessRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void setGoodsInfo(Goods4SaleVo goodsInfo) {
        mGoodsInfo = goodsInfo;
    }

    @Override
    public Goods4SaleVo getGoodsInfo() {
        return mGoodsInfo;
    }

    @Override
    public void setOrderId(int orderId) {
        mOrderId = orderId;
    }

    @Override
    public void getLoginData(Context context) {
        mUser = mRepository.getLoginData(context);
    }

    @Override
    public void initView() {
        // Goods kind 5 needs an address even when hasTextBook is not 1.
        boolean needAddress = mGoodsInfo.hasTextBook == 1 || mGoodsInfo.goodsKind == 5;
        // The address is submitted only when one is needed and the user has at least one stored;
        // otherwise the no-address view shows. For example, a course without a textbook always
        // gets the no-address view.
        if (needAddress && mUser != null && mUser.deliveryAddr != null && mUser.deliveryAddr.size() > 0) {
            // Only the first stored address is used.
            LoginResponse.DataBean.AddressInfo address = mUser.deliveryAddr.get(0);
            // The submit result is not awaited; the has-address view shows right away.
            mRepository.submitOrderWay(address.name, address.mobile, address.provinceId, address.cityId, address.addr, mOrderId);
            mView.showHasAddressView();
        } else {
            mView.showNoAddressView();
        }
        if (mGoodsInfo.goodsKind == 5) {
            mView.showCheckDetailBtn();
        } else {
            mView.showMyCourseBtn();
        }
    }

    @Override
    public void onGoOrderListClick() {
        // Kind 5 goes to target 2, and every other kind to target 1.
        mView.orderFinish(mGoodsInfo.goodsKind == 5 ? 2 : 1);
    }

    @Override
    public void onBackPressed() {
        // Target 0 just leaves the page.
        mView.orderFinish(0);
    }

    @Override
    public void onDestroy() {
    }
}
