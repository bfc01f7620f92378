/*
 * Holds base addresses for two backend hosts as static strings. URL_HOST_NEW and URL_HOST are
 * non-final and start at their official values, and the numbered constants are alternatives they
 * can be set to.
 */
package com.draremex.yijian.common;

public class UrlCommon {

    //新的服务器
    //正式
    public static final String URL_HOST_NEW_OFFICIAL = "http://app.edu-portal.example/";

    //default
    public static String URL_HOST_NEW = URL_HOST_NEW_OFFICIAL;

    public static final String URL_HOST_NEW0 = "http://a0.backend-test.example:8130/";
    public static final String URL_HOST_NEW01 = "http://app0-1.backend-test.example:8131/";
    public static final String URL_HOST_NEW1 = "http://a1.backend-test.example/";
    public static final String URL_HOST_NEW2 = "http://a2.backend-test.example/";

    //---------------------------
    //正式
    public static final String URL_HOST_OFFICIAL = "http://api.edu-portal.example/";

    /**
     * Non-final, so code can point requests at another host at runtime.
     */
    public static String URL_HOST = URL_HOST_OFFICIAL;

    public static final String URL_HOST0 = "http://api0.backend-test.example:8120/";
    public static final String URL_HOST01 = "http://api.test1.backend-test.example/";
    public static final String URL_HOST1 = "http://api1.backend-test.example/";
    public static final String URL_HOST2 = "http://api2.backend-test.example/";
}
