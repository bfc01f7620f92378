/*
 * Maps the cloud class "Imei", whose single "imei" string can be read and written.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Imei")
public class Imei extends BaseBean {

    public String getImei() {
        return getString("imei");
    }

    public void setImei(String imei) {
        put("imei", imei);
    }
}
