package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Imei")
public class Imei extends BaseBean {
}
