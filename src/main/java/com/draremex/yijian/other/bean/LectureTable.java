package com.draremex.yijian.other.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A video's lecture notes kept for offline reading (LiteOrm table).
 */
@Table("LectureTable")
public class LectureTable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public int videoID;
    public String lectureData;
    public String htmlName;
}
