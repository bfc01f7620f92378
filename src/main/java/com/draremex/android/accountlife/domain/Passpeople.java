package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Passpeople")
public class Passpeople extends BaseBean {
}
