/*
 * Response bean whose data holds a list of the user's orders.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class OrderNew extends BaseInfo {
    public ArrayList<OrderResponseNew> data;
}
