package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("AdME")
public class AdME extends BaseBean {
}
