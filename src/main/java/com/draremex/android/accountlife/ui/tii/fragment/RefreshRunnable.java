/*
 * Each run reschedules itself on fragment.handler, writes the next numbered notice to tips and
 * advances gonggaoIndex.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

/** Shows TiFragment's notices one after another, every refreshDelay ms, wrapping at the end. */
class RefreshRunnable implements Runnable {
    private final TiFragment fragment;

    RefreshRunnable(TiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Removing pending copies first keeps a single loop running even if run was posted twice;
        // a refreshDelay of 0 or less ends the loop.
        fragment.handler.removeCallbacks(this);
        if (fragment.refreshDelay > 0) {
            fragment.handler.postDelayed(this, fragment.refreshDelay);
        }
        if (fragment.gonggaoList.size() > 0) {
            // The index wraps before use; e.g. with three notices, the fourth run shows "1、"
            // again.
            if (fragment.gonggaoIndex >= fragment.gonggaoList.size()) {
                fragment.gonggaoIndex = 0;
            }
            fragment.tips.setText((fragment.gonggaoIndex + 1) + "、"
                    + fragment.gonggaoList.get(fragment.gonggaoIndex).getName());
            fragment.gonggaoIndex++;
        }
    }
}
