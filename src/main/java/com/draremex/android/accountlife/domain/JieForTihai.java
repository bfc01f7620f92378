/*
 * Maps the cloud class "JieForTihai", exposing just a read-only "name" string.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("JieForTihai")
public class JieForTihai extends BaseBean {

    public String getName() {
        return getString("name");
    }
}
