/*
 * Fills in progress for each queued KnowledgePoint: the current user's local practice-record
 * count, the right count and right rate, and the play status of the point's video. Play status
 * comes from the local video record first and falls back to a cloud query only for a logged-in
 * user. Each call handles one point and then recurses into the next until the queue is empty.
 */
package com.draremex.android.accountlife.task;

import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.VideoViewRecord;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.utils.UserUtils;

import java.util.List;

public class KnowQueueTask extends QueueTaskAbstract<KnowledgePoint>{

    private final RecordDBController db;

    public KnowQueueTask(RecordDBController db){
        this.db = db;
    }

    @Override
    protected void processTask(KnowledgePoint pop) {
        super.processTask(pop);
        if(pop != null){
            MyLog.d("task execute:{}", pop.getObjectId());
            long count = db.countDoRecordsForKnowId(UserUtils.getUserId(), pop.getObjectId());
            pop.setCurrentCount((int)count);
            // The right count and rate are set only when there is at least one record and at least
            // one right answer, so the division below never has a zero count.
            if(count > 0){
                long countR = db.countDoRecordsForKnowIdRight(UserUtils.getUserId(), pop.getObjectId());
                if(countR > 0)  {
                    pop.setRightCount((int) countR);
                    // Percentage of right answers: for example, 3 right of 7 gives 3*100.0/7 =
                    // 42.857…, which formatDecimal is asked to render with one decimal place.
                    pop.setRightRate(StringUtils.formatDecimal(countR * 100.0 / count, 1));
                }
            }
            //设置播放状态
            if(pop.getVideoId() != null){
                VideoViewRecord record = db.queryVideoRecord(UserUtils.getUserId(), pop.getVideoId().getObjectId());
                if(record != null){
                    pop.setStatus(record.getStatus());
                } else{
                    // Reached only when no local record exists. A failed or empty cloud query
                    // leaves the status as it was.
                    if(UserUtils.isLogin()){
                        AVQuery<VideoViewRecord> query = VideoViewRecord.getQuery(VideoViewRecord.class);
                        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                        query.whereEqualTo("user",UserUtils.getUser());
                        query.whereEqualTo("videoId",pop.getVideoId().getObjectId());
                        try {
                            List<VideoViewRecord> video = query.find();
                            if(video != null && video.size() > 0){
                                pop.setStatus(video.get(0).getStatus());
                            }
                        } catch (AVException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            processTask(getNextTask());
        }
    }

}
