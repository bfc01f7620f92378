/*
 * LeanCloud "ActivityConent" row giving its exchange, image file and url from the object's field
 * map.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("ActivityConent")
public class ActivityConent extends BaseBean {

    public Exchange getExchange() {
        return getAVObject("exchange");
    }

    public AVFile getImage() {
        return getAVFile("image");
    }

    public String getUrl() {
        return getString("url");
    }
}
