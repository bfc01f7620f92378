// Stand-in for the Umeng share SDK (not served by any registry): platform keys are ignored.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
