package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * Detail of one goods.
 */
public class GoodsInfo extends BaseInfo {
    public Goods4SaleVo data;
}
