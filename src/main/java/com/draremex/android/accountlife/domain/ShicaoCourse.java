/*
 * Empty subclass that maps the LeanCloud class name ShicaoCourse to a typed Java class.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ShicaoCourse")
public class ShicaoCourse extends BaseBean {
}
