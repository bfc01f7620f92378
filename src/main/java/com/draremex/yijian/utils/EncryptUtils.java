/*
 * Computes MD5 digests as lower-case hex strings. encode maps null to an empty string before
 * hashing.
 */
package com.draremex.yijian.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /** Lower-case hex MD5 of the string's UTF-8 bytes. */
    public static String string2MD5UTF8(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(str.getBytes("UTF-8"));
            // MD5 gives 16 bytes, so a successful result is always 32 characters long.
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x prints two digits. For
                // example, byte -1 gives "ff" rather than a sign-extended int.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Either failure gives an empty string instead of an exception.
            return "";
        }
    }

    /** Encodes a value (MD5 hex of its UTF-8 bytes). */
    public static String encode(String str) {
        return string2MD5UTF8(str == null ? "" : str);
    }
}
