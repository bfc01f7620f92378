package com.draremex.yijian.other.bean;

import java.io.Serializable;

/**
 * Parsed Advo.param: what an ad opens (goods, live) or its text.
 */
public class AdvParam implements Serializable {
    public long goodsId;
    public int goodsKind;
    public int liveId;
    public String content;
}
