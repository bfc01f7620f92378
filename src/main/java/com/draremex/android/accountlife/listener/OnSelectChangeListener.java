/*
 * Single callback that passes an item count and a long downloaded size when a selection changes.
 */
package com.draremex.android.accountlife.listener;

public interface OnSelectChangeListener {
    void onChanged(int size, long downloadedSize);
}
