package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("AdME")
public class AdME extends BaseBean {

    public AVFile getImage() {
        return getAVFile("image");
    }
}
