/*
 * Contract for the study tab's data. Each request has its own callback pair: a success method with
 * the parsed list or lesson, and a failure method. Only the live-by-id lookup passes a failure
 * message; the others fail with no detail.
 */
package com.draremex.yijian.study.repository;

import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveVo;

import java.util.ArrayList;

/**
 * Data of the study tab. directionId null means no direction.
 */
public interface StudyDataSource {

    void getBannerData(int categoryId, int categoryChildId, String directionId, OnGetBannerDataCallback callback);

    /**
     * The lesson found for this id is what the banner uses to open a live or playback screen.
     */
    void getLiveById(int liveId, OnGetLiveByIdCallback callback);

    void getTodayLive(int categoryId, OnGetToadyLiveCallback callback);

    void getGoodsList(int categoryId, int categoryChildId, String page, String directionId, String strategyType,
                      OnGetGoodsListCallback callback);

    /**
     * Lists the lessons of one goods, answered through OnGetGoodsVideoListCallback.
     */
    void getGoodsVideoList(int goodsId, OnGetGoodsVideoListCallback callback);

    interface OnGetBannerDataCallback {
        void onGetBannerData(ArrayList<Advo> advoList);

        void onGetBannerDataFailed();
    }

    interface OnGetLiveByIdCallback {
        void onGetLiveById(LiveCourse liveCourse);

        void onGetLiveByIdFailed(String msg);
    }

    interface OnGetToadyLiveCallback {
        void onGetToadyLive(ArrayList<LiveCourse> liveCourses);

        void onGetToadyLiveFailed();
    }

    interface OnGetGoodsListCallback {
        void onGetGoodsList(ArrayList<Goods4SaleVo> goodsList);

        void onGetFaild();
    }

    /**
     * Its success method shares the name onGetGoodsList with OnGetGoodsListCallback but carries
     * the goods' lessons as LiveVo, not goods.
     */
    interface OnGetGoodsVideoListCallback {
        void onGetGoodsList(ArrayList<LiveVo> lives);

        void onGetFaild();
    }
}
