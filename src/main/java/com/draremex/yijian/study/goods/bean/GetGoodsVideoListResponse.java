package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * The live lessons of a goods.
 */
public class GetGoodsVideoListResponse extends BaseInfo {
    public DataBean data;

    public static class DataBean {
        public ArrayList<LiveVo> lives;
    }
}
