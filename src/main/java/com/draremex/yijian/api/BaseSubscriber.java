package com.draremex.yijian.api;

import rx.Subscriber;

/**
 * Subscriber whose onNext hands the response to onSuccess.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    public abstract void onSuccess(T t);
}
