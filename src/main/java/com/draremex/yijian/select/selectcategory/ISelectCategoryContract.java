/*
 * Contract of the category select screen: the model fetches a category's subjects by an int id,
 * and the view supplies that id and reports the fetch. The presenter exposes the fetch, a builder
 * for the category list and judgeToSelectDirection, and the view can move on with
 * toSelectDirectionActivity.
 */
package com.draremex.yijian.select.selectcategory;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;

import java.util.ArrayList;

public interface ISelectCategoryContract {

    interface Model extends BaseMVPModel {
        void getSubjectListByCategoryId(int categoryId, Callback<GetSubjectByCategoryResponse> callback);
    }

    interface View extends BaseLodingView, BaseRequestView<GetSubjectByCategoryResponse> {
        int getCategoryId();

        void showToast(String msg);

        void toSelectDirectionActivity();

        void getSubjectList();
    }

    interface Presenter {
        void getSubjectListByCategoryId();

        ArrayList<GetDirectionsResponse.DataBean> initCategoryList();

        void judgeToSelectDirection();
    }
}
