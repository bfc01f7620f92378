package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("GongnengForyx")
public class GongnengForyx extends BaseBean {
}
