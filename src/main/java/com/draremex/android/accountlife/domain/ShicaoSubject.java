package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ShicaoSubject")
public class ShicaoSubject extends BaseBean {
}
