package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Shicaomulu")
public class Shicaomulu extends BaseBean {

    public String getShicaosubjectid() {
        return getString("shicaosubjectid");
    }
}
