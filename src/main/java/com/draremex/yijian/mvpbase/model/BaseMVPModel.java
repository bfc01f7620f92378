package com.draremex.yijian.mvpbase.model;

/**
 * Marker for the models of the MVP screens.
 */
public interface BaseMVPModel {
}
