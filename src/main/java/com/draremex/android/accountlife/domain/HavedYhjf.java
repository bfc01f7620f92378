package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("HavedYhjf")
public class HavedYhjf extends BaseBean {
}
