/*
 * Supplies a new presenter whenever PresenterLoader holds none.
 */
package com.draremex.yijian.mvpbase.loader;

public interface PresenterFactory<P> {
    P create();
}
