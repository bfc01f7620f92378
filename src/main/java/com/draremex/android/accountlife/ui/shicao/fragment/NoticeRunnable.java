/*
 * Rotates the fragment's notice text on its handler, and reposts itself after each step so one
 * runnable drives the whole rotation.
 */
package com.draremex.android.accountlife.ui.shicao.fragment;

/** Shows the next practice-course notice every noticeInterval ms, wrapping at the end. */
class NoticeRunnable implements Runnable {
    private final WorkFragment fragment;

    NoticeRunnable(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Clears any queued copy first, so starting the runnable again while a post is pending
        // does not run two rotations at once.
        fragment.handler.removeCallbacks(this);
        if (fragment.getActivity() == null || fragment.notices.isEmpty()) {
            return;
        }
        // The modulo wraps the index, so with three notices index 2 goes back to 0.
        fragment.currentNoticeIndex = (fragment.currentNoticeIndex + 1) % fragment.notices.size();
        fragment.tips.setText(fragment.notices.get(fragment.currentNoticeIndex).getContent());
        fragment.handler.postDelayed(this, fragment.noticeInterval);
    }
}
