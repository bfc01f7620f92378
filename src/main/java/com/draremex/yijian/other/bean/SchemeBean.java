package com.draremex.yijian.other.bean;

import java.io.Serializable;

/**
 * Target of a deep link: type 1..5 with the goods or live it opens.
 */
public class SchemeBean implements Serializable {
    public int type;
    public long goodsId;
    public int liveId;
}
