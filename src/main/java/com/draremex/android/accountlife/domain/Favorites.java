/*
 * Binds the cloud class "Favorites" to a type that adds no accessors beyond those BaseBean
 * provides.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Favorites")
public class Favorites extends BaseBean {
}
