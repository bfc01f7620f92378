package com.draremex.yijian.api;

import com.draremex.yijian.mvpbase.callback.Callback;

/**
 * Callback of a request whose answer goes to onSuccess and any failure to fail(); the end is ignored.
 */
public abstract class AnswerCallback<T> implements Callback<T> {

    public abstract void fail();

    @Override
    public void onFailure(String msg) {
        fail();
    }

    @Override
    public void onComplete() {
    }
}
