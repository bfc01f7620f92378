/*
 * Empty class with no fields, methods or behavior.
 */
package com.draremex.android.accountlife.activity;

public class Test {
}
