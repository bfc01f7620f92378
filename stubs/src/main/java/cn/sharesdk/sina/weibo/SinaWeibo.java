// Stand-in for Mob ShareSDK (not served by any registry): Sina Weibo platform name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
