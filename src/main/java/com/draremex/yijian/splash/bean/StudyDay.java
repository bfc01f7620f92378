package com.draremex.yijian.splash.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Days on which the app was opened, counted per key (the app name); udate is the last counted day.
 */
@Table("StudyDay")
public class StudyDay {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String key;
    private String udate;
    private int days;

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUdate() {
        return udate;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
