package com.draremex.yijian.other.bean;

import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;

import java.util.ArrayList;

/**
 * The exam modules (papers) of a goods.
 */
public class GoodsExamListInfo extends BaseInfo {
    public ArrayList<GoodsModuleDetailVo> data;
}
