/*
 * Response whose data object holds today's live lessons as a liveList of LiveCourse entries.
 */
package com.draremex.yijian.video.bean;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.study.goods.bean.LiveCourse;

import java.util.ArrayList;

/**
 * Today's live lessons of a category.
 */
public class GetTodayLiveResponse extends BaseInfo {
    public DataBean data;

    public static class DataBean {
        public ArrayList<LiveCourse> liveList;
    }
}
