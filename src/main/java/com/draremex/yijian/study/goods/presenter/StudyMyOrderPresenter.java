/*
 * Loads the user's orders for an order status and sub-category from the API on an IO thread and
 * delivers them on the main thread. A response with s equal to 1 and a non-empty list goes to
 * refreshData. Anything else, including an error, goes to refreshDataFaild. onDestroy unsubscribes
 * and drops the view.
 */
package com.draremex.yijian.study.goods.presenter;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.study.goods.bean.OrderNew;
import com.draremex.yijian.study.goods.contract.StudyMyOrderView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's orders of one status in a sub-category.
 */
public class StudyMyOrderPresenter {

    private StudyMyOrderView mView;
    /**
     * Holds only the latest request; onDestroy cancels it.
     */
    private Subscription mSubscription;

    public StudyMyOrderPresenter(StudyMyOrderView view) {
        mView = view;
    }

    public void getMyOrder(long orderStatus, long categoryChildId) {
        mSubscription = ApiService.createApiService3().getUserOrderNew(orderStatus, categoryChildId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderNew>() {
                    @Override
                    public void onSuccess(OrderNew response) {
                        // Guards against a result that arrives after onDestroy has cleared the
                        // view.
                        if (mView == null) {
                            return;
                        }
                        // An empty list counts as a failure, so "no orders" and a failed load
                        // reach the same callback.
                        if (response.s == 1 && response.data != null && response.data.size() > 0) {
                            mView.refreshData(response.data);
                        } else {
                            mView.refreshDataFaild();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also report refreshDataFaild; this class never calls netError.
                        if (mView != null) {
                            mView.refreshDataFaild();
                        }
                    }
                });
    }

    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mView = null;
    }
}
