package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Youhuiquan")
public class Youhuiquan extends BaseBean {
}
