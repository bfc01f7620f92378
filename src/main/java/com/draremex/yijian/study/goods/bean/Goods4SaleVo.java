package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods on sale. goodsKind 5 is a video course (with textbook), other kinds are live courses.
 * goodsIdList/goodsNameList are filled by the study tab when it merges the subjects of one goods.
 */
public class Goods4SaleVo implements Serializable {
    public int goodsId;
    public String goodsName;
    public int goodsKind;
    public int categoryId;
    public float amount;
    public float amountReal;
    public float noPreferentialAmount;
    public float couponMin;
    public float couponMax;
    public String description;
    public ArrayList<String> headImgUrls;
    public ArrayList<TeacherVo> teachers;
    public String saleTopic;
    public long saleStartDate;
    public long saleStopDate;
    public int serviceLimitType;
    public int serviceDayLimit;
    public long serviceDateLimit;
    public int studentsLimit;
    public int virtualSoldNum;
    public int allClassNum;
    public int hasTextBook;
    public boolean purchased;
    public boolean isAllSubject;
    public ArrayList<Long> goodsIdList;
    public ArrayList<String> goodsNameList;
}
