// Stand-in for Mob ShareSDK (not served by any registry): the stored authorization of a platform (always empty).
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public long getExpiresTime() {
        return 0;
    }
}
