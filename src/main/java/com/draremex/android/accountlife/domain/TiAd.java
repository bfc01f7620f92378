package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("TiAd")
public class TiAd extends BaseBean {
}
