package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Qqnumber")
public class Qqnumber extends BaseBean {
}
