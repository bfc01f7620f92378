/*
 * LeanCloud "Ad" row exposing its url field.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Ad")
public class Ad extends BaseBean {

    public String getUrl() {
        return getString("url");
    }
}
