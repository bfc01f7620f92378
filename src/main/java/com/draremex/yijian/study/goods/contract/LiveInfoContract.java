/*
 * Contract for the live-course detail page. The view adds a course list of modules, with their
 * lives and videos in SparseArrays, plus study, live and review-order navigation to the shared
 * detail view.
 */
package com.draremex.yijian.study.goods.contract;

import android.content.Context;
import android.util.SparseArray;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;

import java.util.ArrayList;

/**
 * Detail page of a live-course goods.
 */
public interface LiveInfoContract {

    interface View extends GoodsDetailView {
        void refreshCourseAdapter(ArrayList<GoodsModuleVo> vos, SparseArray<ArrayList<LiveVo>> liveVoSparseArray,
                                  SparseArray<ArrayList<VideoVo>> videoVoSparseArray);

        void refreshCourseListChild(int groupPosition);

        void showGoStudyDialog();

        void goLive(LiveVo liveVo);

        void goReviewOrder(Goods4SaleVo goods, boolean isNewExclusive);
    }

    interface Presenter {
        /**
         * setGoodsData has to come before setGoodsId and getGoodsDetail, which rely on the id list
         * and the id it stores.
         */
        void setGoodsData(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList, boolean isNewExclusive);

        void setGoodsId(int position);

        /**
         * Returns the id currently selected, which setGoodsId may have changed.
         */
        long getGoodsId();

        void getGoodsDetail(Context context, boolean isReload);

        Goods4SaleVo getGoodsInfoData();

        void onPurchaseClick(Context context);

        void onDestroy();
    }
}
