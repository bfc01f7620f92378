package com.draremex.yijian.video.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * The last watch of a video (LiteOrm table): start and end position in seconds, seconds watched,
 * when the watch began and the video's progress in percent. genId() keys the row by the video, so
 * saving again replaces the earlier record.
 */
@Table("VideoRecord")
public class VideoRecord {
    @PrimaryKey(AssignType.BY_MYSELF)
    public long id;
    public int videoId;
    public int start;
    public int end;
    public int duration;
    public long watchTime;
    public float progress;

    public VideoRecord() {
    }

    public VideoRecord(int videoId, int start, int end, int duration, long watchTime, float progress) {
        this.videoId = videoId;
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.watchTime = watchTime;
        this.progress = progress;
    }

    public void genId() {
        id = videoId;
    }
}
