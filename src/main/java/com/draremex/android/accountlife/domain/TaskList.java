package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("TaskList")
public class TaskList extends BaseBean {
}
