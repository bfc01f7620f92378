/*
 * Implemented by views that show a progress indicator while a request runs, with hideLoading
 * ending it.
 */
package com.draremex.yijian.mvpbase.view;

public interface BaseLodingView {
    void showLoading(String msg);

    void hideLoading();
}
