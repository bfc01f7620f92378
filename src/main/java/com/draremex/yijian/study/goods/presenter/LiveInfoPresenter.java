package com.draremex.yijian.study.goods.presenter;

import android.content.Context;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.LiveInfoContract;
import com.draremex.yijian.study.goods.repository.GoodsInfoRepository;
import com.draremex.yijian.study.goods.repository.LiveInfoRepository;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Loads a live-course goods; once bought, the buy button opens the goods' modules instead.
 */
public class LiveInfoPresenter implements LiveInfoContract.Presenter {

    private LiveInfoContract.View mView;
    private LiveInfoRepository mRepository;
    private long mGoodsId;
    private ArrayList<Long> mGoodsIdList;
    private ArrayList<String> mGoodsNameList;
    private boolean mIsNewExclusive;
    private Goods4SaleVo mGoodsInfo = new Goods4SaleVo();
    private Subscription mSubscription;

    public LiveInfoPresenter(LiveInfoContract.View view, LiveInfoRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void setGoodsData(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList, boolean isNewExclusive) {
        mGoodsId = goodsId;
        mGoodsIdList = goodsIdList;
        mGoodsNameList = goodsNameList;
        mIsNewExclusive = isNewExclusive;
    }

    @Override
    public void setGoodsId(int position) {
        if (mGoodsIdList != null && position >= 0 && position < mGoodsIdList.size()) {
            mGoodsId = mGoodsIdList.get(position);
        }
    }

    @Override
    public long getGoodsId() {
        return mGoodsId;
    }

    @Override
    public void getGoodsDetail(Context context, final boolean isReload) {
        if (!NetworkUtils.isNetWorkConnected(context)) {
            if (isReload) {
                mView.showToast("网络连接失败，请检查网络");
            } else {
                mView.showNoNetworkView();
            }
            return;
        }
        if (isReload) {
            mView.showLoadingDialog();
        } else {
            mView.showLoadingView();
        }
        mSubscription = mRepository.getGoodsDetail(mGoodsId,
                mIsNewExclusive ? GoodsInfoPresenter.STRATEGY_NEW_CUSTOMER : null,
                new GoodsInfoRepository.OnGetGoodsDetailCallback() {
                    @Override
                    public void onGetGoodsDetail(Goods4SaleVo goods) {
                        if (mView == null) {
                            return;
                        }
                        mGoodsInfo = goods;
                        mView.hideLoadingDialog();
                        mView.hideLoadingView();
                        mView.showContentView();
                        mView.refreshView(isReload, mIsNewExclusive, goods, mGoodsId, mGoodsIdList, mGoodsNameList);
                    }

                    @Override
                    public void onGetGoodsDetailFailed(String msg) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoadingDialog();
                        mView.showToast(msg);
                        if (!isReload) {
                            mView.showNoNetworkView();
                        }
                    }
                });
    }

    @Override
    public Goods4SaleVo getGoodsInfoData() {
        return mGoodsInfo;
    }

    @Override
    public void onPurchaseClick(Context context) {
        if (!SpUtil.getInstance(context).isLogin()) {
            mView.goLogin();
        } else if (mGoodsInfo.goodsId == 0) {
            getGoodsDetail(context, false);
        } else if (mGoodsInfo.purchased) {
            mView.goReviewOrder(mGoodsInfo, mIsNewExclusive);
        } else {
            mView.goPurchase(mGoodsInfo, mIsNewExclusive);
        }
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mView = null;
    }
}
