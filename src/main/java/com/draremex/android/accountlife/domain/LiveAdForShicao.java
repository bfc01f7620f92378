package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("LiveAdForShicao")
public class LiveAdForShicao extends BaseBean {
}
