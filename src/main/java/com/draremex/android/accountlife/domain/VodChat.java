package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("VodChat")
public class VodChat extends BaseBean {
}
