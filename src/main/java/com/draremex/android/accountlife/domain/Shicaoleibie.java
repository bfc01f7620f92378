package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Shicaoleibie")
public class Shicaoleibie extends BaseBean {
}
