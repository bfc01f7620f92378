package com.draremex.yijian.study.goods.contract;

import android.content.Context;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;

import java.util.ArrayList;

/**
 * Detail page of a video-course goods.
 */
public interface GoodsInfoContract {

    interface View {
        void showNoNetworkView();

        void showLoadingView();

        void hideLoadingView();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showContentView();

        void hideProgressBar();

        void showToast(String msg);

        /**
         * isReload: the goods was switched through its subject tags, which stay as they are.
         */
        void refreshView(boolean isReload, boolean isNewCustomer, Goods4SaleVo goodsInfo, long goodsId,
                         ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList);

        void goPurchase(Goods4SaleVo goods4SaleVo, boolean isNewExclusive);

        void goLogin();
    }

    interface Presenter {
        void setGoodsData(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList, boolean isNewExclusive);

        /**
         * Switches to the subject at this position of the goods id list.
         */
        void setGoodsId(int position);

        void getGoodsDetail(Context context, boolean isReload);

        Goods4SaleVo getGoodsInfoData();

        void onPurchaseClick(Context context);

        void onDestroy();
    }
}
