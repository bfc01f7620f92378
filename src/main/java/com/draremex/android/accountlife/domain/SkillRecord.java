package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("SkillRecord")
public class SkillRecord extends BaseBean {
}
