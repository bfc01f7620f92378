/*
 * Adds a requery callback to the selection-change callback it inherits.
 */
package com.draremex.android.accountlife.listener;

public interface OnClearVideoListener extends OnSelectChangeListener{
    void onRequery();
}
