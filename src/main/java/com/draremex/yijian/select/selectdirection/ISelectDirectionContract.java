/*
 * Contract of the direction select screen: the model fetches a category's directions, and the view
 * supplies the category id and shows the result, loading and toasts. The presenter fetches and
 * saves the picked direction; the category id is a long here.
 */
package com.draremex.yijian.select.selectdirection;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.select.bean.GetDirectionsResponse;

public interface ISelectDirectionContract {

    interface Model extends BaseMVPModel {
        void getDirectionsByCategoryId(long categoryId, Callback<GetDirectionsResponse> callback);
    }

    interface View extends BaseLodingView, BaseRequestView<GetDirectionsResponse> {
        long getCategoryId();

        void showToast(String msg);
    }

    interface Presenter {
        void getDirectionsByCategoryId();

        void saveDirectionInfo(GetDirectionsResponse.DataBean dataBean);
    }
}
