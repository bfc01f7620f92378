package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Andfix")
public class Andfix extends BaseBean {
}
