package com.draremex.yijian.study.goods.presenter;

import com.draremex.yijian.study.goods.contract.GoodsInfoContract;
import com.draremex.yijian.study.goods.repository.GoodsInfoRepository;

/**
 * Loads a video-course goods. A goods sold per subject comes with the ids and names of its
 * subjects; switching subject loads that goods. New-customer goods are asked for with the
 * new-customer price strategy.
 */
public class GoodsInfoPresenter extends GoodsDetailPresenter<GoodsInfoContract.View> implements GoodsInfoContract.Presenter {

    public GoodsInfoPresenter(GoodsInfoContract.View view, GoodsInfoRepository repository) {
        super(view, repository);
    }

    @Override
    protected void onLoadFailed() {
        mView.hideProgressBar();
    }

    @Override
    protected void onPurchasedClick() {
        mView.showToast("您已购买此商品");
    }
}
