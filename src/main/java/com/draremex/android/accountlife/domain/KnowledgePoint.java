package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("KnowledgePoint")
public class KnowledgePoint extends BaseBean {
}
