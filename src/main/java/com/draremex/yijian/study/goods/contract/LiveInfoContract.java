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

    interface View {
        void showNoNetworkView();

        void showLoadingView();

        void hideLoadingView();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showContentView();

        void showToast(String msg);

        /**
         * isAddTags: the subject tags are already shown (the goods was switched through them).
         */
        void refreshView(boolean isAddTags, boolean isNewExclusive, Goods4SaleVo goodsInfoData, long currentId,
                         ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList);

        void refreshCourseAdapter(ArrayList<GoodsModuleVo> vos, SparseArray<ArrayList<LiveVo>> liveVoSparseArray,
                                  SparseArray<ArrayList<VideoVo>> videoVoSparseArray);

        void refreshCourseListChild(int groupPosition);

        void showGoStudyDialog();

        void goLive(LiveVo liveVo);

        void goReviewOrder(Goods4SaleVo goods, boolean isNewExclusive);

        void goPurchase(Goods4SaleVo goodsInfoData, boolean isNewExclusive);

        void goLogin();
    }

    interface Presenter {
        void setGoodsData(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList, boolean isNewExclusive);

        void setGoodsId(int position);

        long getGoodsId();

        void getGoodsDetail(Context context, boolean isReload);

        Goods4SaleVo getGoodsInfoData();

        void onPurchaseClick(Context context);

        void onDestroy();
    }
}
