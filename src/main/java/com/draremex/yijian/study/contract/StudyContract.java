/*
 * Declares the study tab's view and presenter. The presenter loads the banner, today's lives and
 * the goods list for a category and handles banner, free-video and points-video taps. The view
 * receives the data, the failure callbacks, navigation requests, toasts and loading dialog calls.
 */
package com.draremex.yijian.study.contract;

import android.content.Context;

import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * The study tab: banner, today's lives, goods on sale and the trial lesson.
 */
public interface StudyContract {

    /**
     * Any screen that shows the goods list.
     */
    interface GoodsListView {
        void refreshGoodsList(ArrayList<Goods4SaleVo> goodsList);

        void refreshGoodsListFaild();

        void netError();
    }

    /**
     * The tab's view has to implement BaseView and the goods-list callbacks as well as the members
     * below.
     */
    interface View extends BaseView, GoodsListView {
        void setPtrRefreshView(boolean enable);

        void refreshBanner(ArrayList<Advo> advoArrayList);

        void hideBanner();

        void refreshToadyLive(ArrayList<LiveCourse> liveCourses);

        void refreshToadyLiveFaild();

        /**
         * Receives one recommended live course together with a goods; getRecomendLiveFaild is its
         * failure counterpart.
         */
        void getRecomendLive(LiveCourse course, Goods4SaleVo goodsInfo);

        void getRecomendLiveFaild();

        void goRewardDetails(String goUrl);

        void goGoodsInfo(long goodsId);

        void goLiveInfo(long goodsId);

        void goFreeVideo();

        void goPointVideo();

        void goLivingActivity(boolean isLive, String key, LiveCourse course);

        void goLogin();

        void showWrongParamToast();

        void showWrongNetworkToast();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showNewCustomGiftToast();

        void showToast(String msg);
    }

    /**
     * The presenter adds the tab's loads and taps on top of BasePresenter, and each load takes a
     * Context.
     */
    interface Presenter extends BasePresenter {
        void getBannerData(Context context, int categoryId, int categoryChildId, String directionId);

        void getTodayLive(Context context, int categoryId);

        /**
         * page, directionId and strategyType are passed as strings, not numbers.
         */
        void getGoodsList(Context context, int categoryId, int categoryChildId, String page, String directionId, String strategyType);

        void onBannerClick(Context context, Advo advo);

        void onFreeVideoClick(Context context, int categoryId);

        void onPointVideoClick(Context context, int categoryId);

        void onDestroy();
    }
}
