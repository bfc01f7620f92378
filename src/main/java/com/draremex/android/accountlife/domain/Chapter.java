package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Chapter")
public class Chapter extends BaseBean {
}
