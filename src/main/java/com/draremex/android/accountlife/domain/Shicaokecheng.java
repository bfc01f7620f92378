package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Shicaokecheng")
public class Shicaokecheng extends BaseBean {
}
