/*
 * Binds the cloud class "LiveAd" to a type with no accessors of its own beyond BaseBean.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("LiveAd")
public class LiveAd extends BaseBean {
}
