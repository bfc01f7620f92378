/*
 * Maps the cloud class "Level", exposing only a read-only "identity" string.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Level")
public class Level extends BaseBean {

    public String getIdentity() {
        return getString("identity");
    }
}
