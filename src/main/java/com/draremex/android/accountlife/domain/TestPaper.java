/*
 * Empty subclass mapping the LeanCloud class name TestPaper to a typed Java class.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("TestPaper")
public class TestPaper extends BaseBean {
}
