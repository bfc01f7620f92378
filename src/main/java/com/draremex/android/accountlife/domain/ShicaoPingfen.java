package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ShicaoPingfen")
public class ShicaoPingfen extends BaseBean {
}
