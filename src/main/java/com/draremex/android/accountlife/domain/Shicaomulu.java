package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Shicaomulu")
public class Shicaomulu extends BaseBean {

    public String getBianhao() {
        return getString("bianhao");
    }

    public String getName() {
        return getString("name");
    }

    public String getShicaosubjectid() {
        return getString("shicaosubjectid");
    }
}
