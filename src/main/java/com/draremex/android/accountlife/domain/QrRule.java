/*
 * Read-only LeanCloud class QrRule exposing just its latestVideo string field.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("QrRule")
public class QrRule extends BaseBean {

    public String getLatestVideo() {
        return getString("latestVideo");
    }
}
