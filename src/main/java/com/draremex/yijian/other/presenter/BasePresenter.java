package com.draremex.yijian.other.presenter;

/**
 * Super-interface of the contract presenters: start() loads what the screen first shows.
 */
public interface BasePresenter {
    void start();
}
