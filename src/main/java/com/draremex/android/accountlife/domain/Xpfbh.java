package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Xpfbh")
public class Xpfbh extends BaseBean {
}
