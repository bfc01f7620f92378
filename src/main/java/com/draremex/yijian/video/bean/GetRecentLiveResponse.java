package com.draremex.yijian.video.bean;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.TeacherVo;

import java.util.ArrayList;

/**
 * The coming live lessons of a category with their teachers.
 */
public class GetRecentLiveResponse extends BaseInfo {
    public ArrayList<LiveTeacherVo> data;

    public static class LiveTeacherVo {
        public LiveVo live;
        public TeacherVo teacher;
    }
}
