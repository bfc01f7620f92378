package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Kehouzuoye")
public class Kehouzuoye extends BaseBean {
}
