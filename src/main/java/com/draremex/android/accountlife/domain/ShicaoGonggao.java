package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ShicaoGonggao")
public class ShicaoGonggao extends BaseBean {
}
