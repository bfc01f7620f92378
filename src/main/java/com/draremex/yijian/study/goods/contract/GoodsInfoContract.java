package com.draremex.yijian.study.goods.contract;

import android.content.Context;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;

import java.util.ArrayList;

/**
 * Detail page of a video-course goods.
 */
public interface GoodsInfoContract {

    interface View extends GoodsDetailView {
        void hideProgressBar();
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
