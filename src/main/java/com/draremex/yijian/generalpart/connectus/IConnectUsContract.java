/*
 * Contract wiring the contact screen. The presenter takes no arguments and reads ids itself, the
 * model takes the ids and reports through Callback, and the view gets order results through
 * BaseRequestView and research and red-point results through its own methods.
 */
package com.draremex.yijian.generalpart.connectus;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;

/**
 * 联系我们: after-sale phone (only with orders), study guide, feedback red point, user research.
 */
public interface IConnectUsContract {

    interface Model extends BaseMVPModel {
        void getUserOrder(long orderStatus, long categoryChildId, Callback<OrderNew> callback);

        void getUserResearch(long categoryId, long categoryChildId, String directionId, Callback<GetAdvListResponse> callback);
    }

    /** onRequestSuccess: the user has orders; onRequestError: none. */
    interface View extends BaseRequestView<OrderNew> {
        void showToast(String msg);

        /**
         * The research pair is separate from onRequestSuccess/onRequestError, which carry order
         * results.
         */
        void onGetUserResearchSuccess(GetAdvListResponse response);

        void onGetUserResearchError(String msg);

        void onOptionsSizeBiggerThanZero();

        void onOptionsSizeEqualsZero();

        void showResearchRedPoint();

        void hideResearchRedPoint();
    }

    interface Presenter {
        void getUserOrder();

        void getUserResearch();

        void getOptionsAndSuggestions();

        String getXiaoNengUrlCategoryId();

        /**
         * adId is the id of the research ad that was opened.
         */
        void clickToDoResearch(int adId);
    }
}
