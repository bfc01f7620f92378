package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("AdHint")
public class AdHint extends BaseBean {
}
