/*
 * Contract of the splash screen: the model fetches a category's subjects, and the view reports the
 * fetch and can route to home, the guide, category select or direction select. The presenter
 * offers steps for build-type routing, the enter type, deleting a table, an exam data check and a
 * server time sync.
 */
package com.draremex.yijian.splash.splash;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;

public interface ISplashContract {

    interface Model extends BaseMVPModel {
        void getSubjectListByCategoryId(int categoryId, Callback<GetSubjectByCategoryResponse> callback);
    }

    interface View extends BaseRequestView<GetSubjectByCategoryResponse> {
        int getCategoryId();

        void getSubjectList();

        void showToast(String msg);

        void toHomeActivity();

        void toNavigationActivity(int label);

        void toSelectCategoryActivity();

        void toSelectDirectionActivity();
    }

    interface Presenter {
        void getSubjectListByCategoryId();

        void judgeToJumpActivityByBuildType();

        int initCategoryIdByBuildType();

        int initEnterType();

        void deleteTable();

        boolean judgeHaveExamData();

        void syncServerTime();
    }
}
