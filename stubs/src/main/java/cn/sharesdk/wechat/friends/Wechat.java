// Stand-in for Mob ShareSDK (not served by any registry): WeChat platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
