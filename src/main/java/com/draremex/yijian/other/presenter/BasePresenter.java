package com.draremex.yijian.other.presenter;

/**
 * Super-interface of the contract presenters: start() loads what the screen first shows,
 * onDestroy() lets go of the view when the screen goes.
 */
public interface BasePresenter {
    void start();

    void onDestroy();
}
