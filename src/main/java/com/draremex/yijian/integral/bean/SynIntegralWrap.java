package com.draremex.yijian.integral.bean;

/**
 * One study record sent to customerEvent/v1/customerScore.do (as an element of a JSON array).
 */
public class SynIntegralWrap {
    public long userId;
    public int type;
    public int subType;
    public String unitCount;
    public long unfId;
    public String date;
    public long curTime;

    public SynIntegralWrap(long userId, int type, int subType, String unitCount, long unfId, String date, long curTime) {
        this.userId = userId;
        this.type = type;
        this.subType = subType;
        this.unitCount = unitCount;
        this.unfId = unfId;
        this.date = date;
        this.curTime = curTime;
    }
}
