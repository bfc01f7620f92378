/*
 * Presenter for the coupon screen in both modes; obtainParam sets the mode from the intent's from
 * extra and must run before getCouponsList. The list comes from the pay screen's extra when given,
 * else from CouponsDataSource when online. onCoupons stores the list, rewrites each item's enable
 * and selected flags in picker mode, and hands it to the view. In picker mode, taps and the back
 * key return a coupon, or null after a deselect, through back2Buy. onDestroy drops the view, and
 * later callbacks are then ignored.
 */
package com.draremex.yijian.generalpart.coupons.presenter;

import android.content.Context;
import android.content.Intent;

import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.generalpart.coupons.contract.CouponsContract;
import com.draremex.yijian.generalpart.coupons.repository.datasource.CouponsDataSource;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the coupons. In picker mode (from 1) each coupon is marked usable or not for the goods
 * being bought, the coupon already chosen is marked selected, and a tap returns or clears it.
 */
public class MyCouponsPresenter implements CouponsContract.Presenter {

    private CouponsContract.View mView;
    private CouponsDataSource mDataSource;
    private Context mContext;
    private int mFrom;
    private Goods4SaleVo mGoods;
    /**
     * Coupon already chosen on the pay screen; matched by couponId, not by reference, since it
     * arrived as a separate parcel.
     */
    private GetCouponsResponse.DataBean mSelected;
    private ArrayList<GetCouponsResponse.DataBean> mPassedList;
    private ArrayList<GetCouponsResponse.DataBean> mList = new ArrayList<>();
    /**
     * Set once the user deselects, so the back key reports null instead of just closing.
     */
    private boolean mSelectionCleared;

    public MyCouponsPresenter(CouponsContract.View view, CouponsDataSource dataSource) {
        mView = view;
        mDataSource = dataSource;
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void obtainParam(Intent intent) {
        // A missing extra means 0, the my-coupons mode.
        mFrom = intent.getIntExtra("from", 0);
        if (mFrom == 1) {
            mGoods = (Goods4SaleVo) intent.getSerializableExtra("goods");
            mSelected = intent.getParcelableExtra("SELECTED_COUPONS");
            mPassedList = (ArrayList<GetCouponsResponse.DataBean>) intent.getSerializableExtra("COUPONS_LIST");
        }
    }

    @Override
    public void getCouponsList(Context context, boolean showLoading) {
        // The pay screen hands over the list it already loaded.
        if (mFrom == 1 && mPassedList != null) {
            onCoupons(mPassedList);
            return;
        }
        // Offline, only the no-network view is shown and the loading view never appears.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            if (mView != null) mView.showNoNetworkView();
            return;
        }
        if (showLoading && mView != null) {
            mView.showLoadingView();
        }
        mDataSource.getCouponsList(new CouponsDataSource.OnGetCouponsCallback() {
            @Override
            public void onGetCouponsList(ArrayList<GetCouponsResponse.DataBean> list) {
                if (mView == null) return;
                mView.hideLoadingView();
                onCoupons(list);
            }

            @Override
            public void onGetCouponsListFailed() {
                if (mView == null) return;
                mView.hideLoadingView();
                mView.getCouponsListFailed();
            }
        });
    }

    private void onCoupons(ArrayList<GetCouponsResponse.DataBean> list) {
        // The same objects are shown and later changed by couponsUseNow, so mList and the view
        // share them.
        mList = list;
        if (mFrom == 1) {
            for (GetCouponsResponse.DataBean bean : list) {
                // Without a goods extra, every coupon is disabled.
                bean.enable = mGoods != null && canUse(bean, mGoods);
                bean.selected = mSelected != null && bean.couponId == mSelected.couponId;
            }
        }
        if (mView != null) mView.refreshData(list, mFrom);
    }

    /**
     * Unused, within its dates, for this goods' category and goods, the price above the limit and
     * the saving within the goods' coupon range (bounds included).
     */
    private static boolean canUse(GetCouponsResponse.DataBean bean, Goods4SaleVo goods) {
        long now = System.currentTimeMillis();
        // Both date bounds are exclusive: a coupon starting or ending exactly now is rejected.
        if (bean.couponStatus != 1 || bean.limitStartDate >= now || bean.limitEndDate <= now) return false;
        // goodsIds is checked only under a category restriction; an empty categoryIds skips both
        // checks.
        if (bean.categoryIds != null && !bean.categoryIds.isEmpty()) {
            if (!bean.categoryIds.contains(goods.categoryId)) return false;
            if (bean.goodsIds != null && !bean.goodsIds.isEmpty() && !bean.goodsIds.contains(goods.goodsId)) return false;
        }
        // A limit of 100 rejects goods priced 100 and accepts goods priced 101.
        if (bean.limitAmount >= goods.amount) return false;
        double saving;
        if (bean.couponType == 1) {
            saving = bean.nominalAmount;
        } else if (bean.couponType == 2) {
            // nominalAmount 8 means 8 tenths of the price: on amount 200 the saving is 200 * (1 -
            // 0.8) = 40.
            saving = goods.amount * (1.0 - bean.nominalAmount * 0.1);
        } else {
            // Any other coupon type is never usable.
            return false;
        }
        return saving >= goods.couponMin && saving <= goods.couponMax;
    }

    @Override
    public void couponsUseNow(Context context, GetCouponsResponse.DataBean bean) {
        if (mView == null) return;
        if (mFrom == 0) {
            // 立即使用: go to the study tab to buy a course.
            EventBus.getDefault().post("GO_TO_STUDY");
            mView.doFinish();
        } else if (bean.selected) {
            bean.selected = false;
            mSelected = null;
            mSelectionCleared = true;
            mView.cancelUse(mList);
        } else {
            bean.selected = true;
            // Any other tap marks the coupon and returns it to the pay screen at once.
            mView.back2Buy(bean);
        }
    }

    @Override
    public void onBackPressed() {
        if (mView == null) return;
        if (mFrom == 1 && mSelectionCleared) {
            mView.back2Buy(null);
        } else {
            mView.doFinish();
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
