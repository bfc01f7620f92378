package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("LiveSubjectPingfen")
public class LiveSubjectPingfen extends BaseBean {
}
