/*
 * Holds one app key and secret pair per product build, each in its own read-only map with a single
 * entry.
 */
package com.draremex.yijian.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App key → app secret of each product build; the first entry is the key in use.
 */
public class Common {

    public static final Map<String, String> AppSecurityMapJianZao = single("YOUR_APP_KEY_JIANZAO", "YOUR_APP_SECRET_JIANZAO");
    public static final Map<String, String> AppSecurityMapSiFa = single("YOUR_APP_KEY_SIFA", "YOUR_APP_SECRET_SIFA");
    public static final Map<String, String> AppSecurityMapYaoShi = single("YOUR_APP_KEY_YAOSHI", "YOUR_APP_SECRET_YAOSHI");
    public static final Map<String, String> AppSecurityMapYiXiao = single("YOUR_APP_KEY_YIXIAO", "YOUR_APP_SECRET_YIXIAO");
    public static final Map<String, String> AppSecurityMapYiShi = single("YOUR_APP_KEY_YISHI", "YOUR_APP_SECRET_YISHI");
    public static final Map<String, String> AppSecurityMapKouDai = single("YOUR_APP_KEY_KOUDAI", "YOUR_APP_SECRET_KOUDAI");

    /**
     * A one-entry LinkedHashMap is wrapped in an unmodifiable view, so iteration yields that pair
     * first and a put on any constant throws UnsupportedOperationException.
     */
    private static Map<String, String> single(String key, String value) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(key, value);
        return Collections.unmodifiableMap(map);
    }
}
