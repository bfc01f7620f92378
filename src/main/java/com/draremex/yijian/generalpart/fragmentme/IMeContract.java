package com.draremex.yijian.generalpart.fragmentme;

import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

/**
 * 我 tab: login header, exam countdown, study statistics and today's points.
 */
public interface IMeContract {

    interface Model extends BaseMVPModel {
        void getUserStatistics(long categoryId, Callback<GetUserStatisResponse> callback);

        /** Days to the next exam of the category, at least three digits. */
        String getExaminationCountDownDayByBuildType(int categoryId);
    }

    interface View extends BaseRequestView<GetUserStatisResponse> {
        void showHasLoginView(LoginResponse.DataBean userInfo);

        void showNotLoginView();

        void showToast(String message);

        void setExaminationCountDownDay(String countDownDayString);

        void returnIntegralCount(int integralCount);
    }

    interface Presenter {
        void prepareStatus();

        void getUserStatistics();

        /** @param date yyyyMMdd */
        void getLocalDayIntegralRecord(String date);
    }
}
