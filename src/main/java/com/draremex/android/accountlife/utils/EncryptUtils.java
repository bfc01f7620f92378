/*
 * Builds request signatures: it appends a key to the input and hashes the result with
 * MD5.string2MD5UTF8. A null input gives null, and a null key hashes the input alone.
 */
package com.draremex.android.accountlife.utils;

/**
 * @类说明：加密类
 */
public class EncryptUtils {

    public static String http_security_key = "YOUR_HTTP_SECURITY_KEY";

    public static String encrypt(String s , String key) {
        if (s == null) {
            return null;
        }
        if (key != null) {
            s = s + key;
        }
        return MD5.string2MD5UTF8(s);//php的utf-8加密
    }

    /**
     * 加密算法
     */
    public static String encrypt(String s) {
        if (s == null) {
            return null;
        }
        // Uses the public, mutable http_security_key, so changing that field changes every later
        // signature, including the SMS URLs RandomUtils signs.
        if (http_security_key != null) {  //密钥加密
            s = s + http_security_key;
        }
        return MD5.string2MD5UTF8(s);//php的utf-8加密
    }

}
