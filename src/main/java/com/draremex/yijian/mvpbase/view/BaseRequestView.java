/*
 * Result hooks for a request: the response on success, a message on failure.
 */
package com.draremex.yijian.mvpbase.view;

public interface BaseRequestView<T> {
    void onRequestSuccess(T data);

    void onRequestError(String msg);
}
