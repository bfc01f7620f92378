package com.draremex.yijian.video.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Where listening to a downloaded audio stopped (LiteOrm table): end in ms, watchTime when.
 */
@Table("AudioRecord")
public class AudioRecord {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public int audioId;
    public long end;
    public long watchTime;
}
