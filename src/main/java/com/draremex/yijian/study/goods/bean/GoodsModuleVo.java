package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

/**
 * A module of a goods: a live module (liveTotal lessons) or a video module (videoTotal videos).
 * isSelected and listPosition are kept by the module lists; isBuy by the points-video list.
 */
public class GoodsModuleVo implements Serializable {
    public int moduleId;
    public String moduleName;
    public int goodsId;
    public int goodsCatalogId;
    public int subjectId;
    public String subjectName;
    public TeacherVo teacher;
    public String teacherName;
    public int liveTotal;
    public int videoTotal;
    public int planClassHour;
    public String predictLiveStartDate;
    public String predictLiveEndDate;
    public boolean isBuy;
    public boolean isSelected;
    public int listPosition;
}
