package com.draremex.yijian.other.bean;

/**
 * Code and address for continuing a video or live on a PC.
 */
public class GenerateViewCodeResponse extends BaseInfo {
    public DataBean data;

    public static class DataBean {
        public String viewCode;
        public String viewUrl;
    }
}
