/*
 * Declares an empty class with no fields or methods.
 */
package com.draremex.android.accountlife.engine;

public class UserEngine {
}
