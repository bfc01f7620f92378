package com.draremex.yijian.study.goods.presenter;

import com.draremex.yijian.study.goods.contract.LiveInfoContract;
import com.draremex.yijian.study.goods.repository.LiveInfoRepository;

/**
 * Loads a live-course goods; once bought, the buy button opens the goods' modules instead.
 */
public class LiveInfoPresenter extends GoodsDetailPresenter<LiveInfoContract.View> implements LiveInfoContract.Presenter {

    public LiveInfoPresenter(LiveInfoContract.View view, LiveInfoRepository repository) {
        super(view, repository);
    }

    @Override
    public long getGoodsId() {
        return mGoodsId;
    }

    @Override
    protected void onPurchasedClick() {
        mView.goReviewOrder(mGoodsInfo, mIsNewExclusive);
    }
}
