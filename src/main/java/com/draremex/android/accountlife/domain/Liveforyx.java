package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Liveforyx")
public class Liveforyx extends BaseBean {
}
