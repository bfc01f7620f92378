/*
 * Binds the cloud class "HavePaper" to a type with no accessors of its own beyond BaseBean.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("HavePaper")
public class HavePaper extends BaseBean {
}
