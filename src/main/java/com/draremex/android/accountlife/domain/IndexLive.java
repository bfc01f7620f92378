package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("IndexLive")
public class IndexLive extends BaseBean {
}
