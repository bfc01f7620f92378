/*
 * Response listing upcoming live lessons; each LiveTeacherVo wraps its lesson in the live field.
 */
package com.draremex.yijian.video.bean;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.study.goods.bean.LiveVo;

import java.util.ArrayList;

/**
 * The coming live lessons of a category.
 */
public class GetRecentLiveResponse extends BaseInfo {
    public ArrayList<LiveTeacherVo> data;

    public static class LiveTeacherVo {
        public LiveVo live;
    }
}
