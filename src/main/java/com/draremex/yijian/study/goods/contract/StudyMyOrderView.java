/*
 * Callbacks for the order list: data on success, a failure call, and a network error.
 */
package com.draremex.yijian.study.goods.contract;

import com.draremex.yijian.study.goods.bean.OrderResponseNew;

import java.util.ArrayList;

public interface StudyMyOrderView {
    void refreshData(ArrayList<OrderResponseNew> list);

    void refreshDataFaild();

    void netError();
}
