package com.draremex.yijian.generalpart.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;

/**
 * Latest app version; updateType "1" optional, "2" forced; url of the APK.
 */
public class UpdateVersionResponse extends BaseInfo {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public String version;
        public String updateType;
        public String remark;
        public String url;
    }
}
