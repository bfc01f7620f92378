package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("HomeLive")
public class HomeLive extends BaseBean {
}
