package com.draremex.yijian.mvpbase.callback;

/**
 * Result of a model request: onSuccess or onFailure, then onComplete.
 */
public interface Callback<T> {

    void onSuccess(T data);

    void onFailure(String msg);

    void onComplete();
}
