package com.draremex.yijian.other.bean;

import java.io.Serializable;

/**
 * One ad or banner. type 0 link (contentUrl), 1 live, 2 goods; param is a JSON string parsed into
 * advParam.
 */
public class Advo implements Serializable {
    public int adId;
    public String adName;
    public String imgUrl;
    public String contentUrl;
    public int position;
    public int sequence;
    public int type;
    public String param;
    public AdvParam advParam;
    public int categoryId;
    public int subjectId;
    public String subjectName;
    public String subjectShortName;
}
