package com.draremex.yijian.uibase;

/**
 * Marker for the views of the contract-based screens.
 */
public interface BaseView {
}
