/*
 * Response wrapper carrying a list of goods modules in data.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class GetGoodsModulesResponse extends BaseInfo {
    public ArrayList<GoodsModuleVo> data;
}
