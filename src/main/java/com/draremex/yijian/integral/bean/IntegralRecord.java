package com.draremex.yijian.integral.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Points earned on one day (LiteOrm table). date is yyyyMMdd; type as IntegralUtil.Type (1 video,
 * 2 live, 3 exam); readTime is seconds watched for video/live and questions done for exam;
 * subType 1 earned, 2 spent.
 */
@Table("IntegralRecord")
public class IntegralRecord {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public int progress;
    public String date;
    public int type;
    public long readTime;
    public int subType;
    public int userId;

    public IntegralRecord() {
    }

    public IntegralRecord(int progress, String date, int type, long readTime, int subType, int userId) {
        this.progress = progress;
        this.date = date;
        this.type = type;
        this.readTime = readTime;
        this.subType = subType;
        this.userId = userId;
    }
}
