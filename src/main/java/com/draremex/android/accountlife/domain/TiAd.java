/*
 * Read-only LeanCloud class TiAd holding an image file and a url string.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("TiAd")
public class TiAd extends BaseBean {

    public AVFile getImage() {
        return getAVFile("image");
    }

    public String getUrl() {
        return getString("url");
    }
}
