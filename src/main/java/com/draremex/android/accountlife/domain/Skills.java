package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Skills")
public class Skills extends BaseBean {
}
