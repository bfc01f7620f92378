/*
 * LeanCloud "AdME" row whose image field is read as a string.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("AdME")
public class AdME extends BaseBean {

    public String getImage() {
        return getString("image");
    }
}
