package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

/**
 * A practical (实操) course of the catalogue: its number (bianhao) keys its categories.
 */
@AVClassName("Shicaomulu")
public class Shicaomulu extends BaseBean {

    public String getBianhao() {
        return getString("bianhao");
    }

    public String getName() {
        return getString("name");
    }

    public String getIntroduce() {
        return getString("introduce");
    }
}
