package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("VideoViewRecord")
public class VideoViewRecord extends BaseBean {
}
