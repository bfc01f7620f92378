package com.draremex.yijian.study.goods.contract;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;

import java.util.ArrayList;

/**
 * What the detail page of a goods (video or live course) shows while loading and buying it.
 */
public interface GoodsDetailView {
    void showNoNetworkView();

    void showLoadingView();

    void hideLoadingView();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showContentView();

    void showToast(String msg);

    /**
     * isReload: the goods was switched through its subject tags, which stay as they are.
     */
    void refreshView(boolean isReload, boolean isNewCustomer, Goods4SaleVo goodsInfo, long goodsId,
                     ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList);

    void goPurchase(Goods4SaleVo goods4SaleVo, boolean isNewExclusive);

    void goLogin();
}
