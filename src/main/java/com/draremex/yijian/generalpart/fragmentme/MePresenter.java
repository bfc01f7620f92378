/*
 * Presenter of the 我 tab. It fills the header from SpUtil and loads the current category's
 * statistics when online, ignoring the reply once the view has detached. It also totals one day's
 * DO_IN points from the local integral repository without a request.
 */
package com.draremex.yijian.generalpart.fragmentme;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.integral.repository.IntegralStasticsRepository;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.NetworkUtils;

public class MePresenter extends BaseMVPPresenter<IMeContract.View, IMeContract.Model> implements IMeContract.Presenter {

    public MePresenter(IMeContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void prepareStatus() {
        checkViewAttachStatus();
        IMeContract.View view = getMvpView();
        // The countdown is set first, whatever the login state.
        view.setExaminationCountDownDay(getMvpModel().getExaminationCountDownDayByBuildType(mSpUtil.getCategoryId()));
        LoginResponse.DataBean user = mSpUtil.getUser();
        // A login flag without a stored user still shows the logged-out view.
        if (mSpUtil.isLogin() && user != null) {
            view.showHasLoginView(user);
        } else {
            view.showNotLoginView();
        }
    }

    /** Statistics of the current exam category. */
    @Override
    public void getUserStatistics() {
        checkViewAttachStatus();
        final IMeContract.View view = getMvpView();
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance())) {
            view.onRequestError("请检查您的网络设置!");
            return;
        }
        getMvpModel().getUserStatistics(mSpUtil.getCategoryId(), new Callback<GetUserStatisResponse>() {
            @Override
            public void onSuccess(GetUserStatisResponse data) {
                if (!isViewAttached()) return;
                // A reply without data is passed on as an error with the server's message.
                if (data.data != null) {
                    getMvpView().onRequestSuccess(data);
                } else {
                    getMvpView().onRequestError(data.m);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) getMvpView().onRequestError(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getLocalDayIntegralRecord(String date) {
        checkViewAttachStatus();
        int count = 0;
        // Only records of the given yyyyMMdd date for the current uid.
        for (IntegralRecord record : IntegralStasticsRepository.getInstance(YiJianApplication.getInstance())
                .getLocalDayIntegralRecord(date, mSpUtil.getUid())) {
            if (record.subType == IntegralUtil.SubType.DO_IN) {
                // Sums progress of DO_IN records only: DO_IN records of 2 and 3 plus any other
                // type give 5; no records give 0.
                count += record.progress;
            }
        }
        getMvpView().returnIntegralCount(count);
    }
}
