package com.draremex.yijian.api;

import com.draremex.yijian.mvpbase.callback.Callback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the io thread and hands its answer, error and end to a Callback on the main thread.
 */
public class ApiRequest {

    public static <T> void request(Observable<T> observable, final Callback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>() {
                    @Override
                    public void onSuccess(T t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                });
    }

    /** Like request, but an error reaches the callback as NetworkErrorSubscriber.NETWORK_ERROR. */
    public static <T> void requestOrNetworkError(Observable<T> observable, final Callback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkErrorSubscriber<T>(callback) {
                    @Override
                    public void onSuccess(T t) {
                        callback.onSuccess(t);
                    }
                });
    }
}
