package com.draremex.yijian.video.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * File sizes of a video and its audio in bytes, -1 when unknown (LiteOrm table keyed by video id).
 */
@Table("VideoSizeInfo")
public class VideoSizeInfo {
    @PrimaryKey(AssignType.BY_MYSELF)
    public int vid;
    public long size;
    public long audioSize;
}
