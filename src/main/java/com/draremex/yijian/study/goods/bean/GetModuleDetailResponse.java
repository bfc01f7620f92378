package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * The lessons of one module: lives for a live module, videos for a video module.
 */
public class GetModuleDetailResponse extends BaseInfo {
    public DataBean data;

    public static class DataBean {
        public ArrayList<LiveVo> lives;
        public ArrayList<VideoVo> videos;
    }
}
