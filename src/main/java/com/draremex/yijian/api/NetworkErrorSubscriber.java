package com.draremex.yijian.api;

import com.draremex.yijian.mvpbase.callback.Callback;

/**
 * Subscriber of a model request: the end goes to callback.onComplete, an error reaches the callback as
 * NETWORK_ERROR followed by onComplete; onSuccess hands on the answer.
 */
public abstract class NetworkErrorSubscriber<T> extends BaseSubscriber<T> {

    public static final String NETWORK_ERROR = "请求失败,请检查您的网络设置!";

    private final Callback<?> callback;

    public NetworkErrorSubscriber(Callback<?> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        callback.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(NETWORK_ERROR);
        callback.onComplete();
    }
}
