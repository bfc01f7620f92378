package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;

/**
 * The videos explaining an outline, each with the time spans (seconds) that cover it.
 */
public class OutlineVideoVo extends BaseInfo {
    public ArrayList<DataBean> data;

    public static class DataBean {
        public VideoListInfo.DataEntity videoVo;
        public ArrayList<OutlineVideoTimePointVosBean> outlineVideoTimePointVos;

        public static class OutlineVideoTimePointVosBean {
            public long outlineVideoId;
            public long startTime;
            public long endTime;
        }
    }
}
