/*
 * Empty subclass mapping the LeanCloud class name UserLog to a typed Java class.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("UserLog")
public class UserLog extends BaseBean {
}
