/*
 * Binds the cloud class Zhifu to a subclass with no fields or methods of its own.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Zhifu")
public class Zhifu extends BaseBean {
}
