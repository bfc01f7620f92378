/*
 * Copies server beans field by field into the beans the live and video players take. Values are
 * only renamed, such as liveStartTime to startTime, and are never transformed.
 */
package com.draremex.yijian.utils;

import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.video.bean.PlayBack;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;

/**
 * Converts server beans into the ones the players take.
 */
public class BeanUtil {

    /**
     * A live lesson as LiveActivity plays it; only the first playback item is kept.
     */
    public static LiveCourse convertToLiveCourse(LiveVo liveVo) {
        // A null input gives a null result, not an empty course.
        if (liveVo == null) {
            return null;
        }
        LiveCourse liveCourse = new LiveCourse();
        liveCourse.liveId = liveVo.liveId;
        liveCourse.liveName = liveVo.liveName;
        liveCourse.subjectId = liveVo.subjectId;
        liveCourse.subjectName = liveVo.subjectName;
        liveCourse.startTime = liveVo.liveStartTime;
        liveCourse.endTime = liveVo.liveEndTime;
        liveCourse.status = liveVo.status;
        liveCourse.ridPrefix = liveVo.ridPrefix;
        // Without a webcast, webcastId, token, hasPlayBack and playBackList keep the LiveCourse
        // defaults.
        if (liveVo.webcast != null) {
            liveCourse.webcastId = liveVo.webcast.genseeId;
            liveCourse.token = liveVo.webcast.studentToken;
            liveCourse.hasPlayBack = liveVo.webcast.playBack;
            // Only the first playback item becomes a PlayBack, so a list of three items still
            // gives a playBackList of size one. A null or empty list leaves playBackList unset.
            if (liveVo.webcast.playbackItems != null && liveVo.webcast.playbackItems.size() > 0) {
                PlayBack playBack = new PlayBack();
                playBack.token = liveVo.webcast.playbackItems.get(0).playbackToken;
                playBack.webcastId = liveVo.webcast.playbackItems.get(0).playbackUrlId;
                playBack.playbackId = liveVo.webcast.playbackItems.get(0).playbackId;
                ArrayList<PlayBack> playBackList = new ArrayList<>();
                playBackList.add(playBack);
                liveCourse.playBackList = playBackList;
            }
        }
        return liveCourse;
    }

    /**
     * A goods' videos as the VideoActivity playlist.
     */
    public static ArrayList<VideoListInfo.DataEntity> converNewVideoList(ArrayList<VideoVo> videoVos) {
        // A new list is always returned: null input gives an empty list rather than null, and
        // entries keep the input order.
        ArrayList<VideoListInfo.DataEntity> list = new ArrayList<>();
        if (videoVos == null) {
            return list;
        }
        for (VideoVo vo : videoVos) {
            VideoListInfo.DataEntity entity = new VideoListInfo.DataEntity();
            entity.videoId = vo.videoId;
            entity.videoName = vo.videoName;
            entity.videoUrl = vo.videoUrl;
            entity.audioUrl = vo.audioUrl;
            entity.duration = vo.duration;
            entity.keynoteTeacher = vo.keynoteTeacher;
            entity.moduleId = vo.moduleId;
            entity.subjectName = vo.subjectName;
            entity.ridPrefix = vo.ridPrefix;
            list.add(entity);
        }
        return list;
    }
}
