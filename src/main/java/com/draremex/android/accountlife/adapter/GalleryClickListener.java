package com.draremex.android.accountlife.adapter;

import android.view.View;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.LiveCourse;

/**
 * A tap on a homework course thumbnail (course and row position in its tags) opens the course's
 * homework papers when bought; otherwise the purchase is checked on the server first.
 */
class GalleryClickListener implements View.OnClickListener {
    private final KhzyAdapter adapter;

    GalleryClickListener(KhzyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LiveCourse course = (LiveCourse) v.getTag(R.id.tag_first);
        int position = (Integer) v.getTag(R.id.tag_second);
        if (course.getIsBuy()) {
            PurchaseQueryCallback.openPapers(adapter, course);
        } else {
            adapter.checkPurchase(course, position);
        }
    }
}
