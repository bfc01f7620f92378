/*
 * Reads rows of the LeanCloud table "LiveNoticeAd", giving each row's image file and its "wangye"
 * string field.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("LiveNoticeAd")
public class LiveNoticeAd extends BaseBean {

    public AVFile getImage() {
        return getAVFile("image");
    }

    public String getWangye() {
        return getString("wangye");
    }
}
