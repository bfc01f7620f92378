/*
 * Handles the result of a purchase lookup for a live course in a KhzyAdapter row. A successful
 * non-empty result opens the course's homework list. Anything else opens a buy dialog whose button
 * leads to the course detail page. openPapers is static and can be called without a query result.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivityForNew;
import com.draremex.android.accountlife.ui.tii.activity.KhzyListActivity;
import com.draremex.android.accountlife.view.dialog.DialogForKhzyNobuy;

import java.util.List;

/** Opens the course's homework papers if the user bought it; otherwise offers to buy the course. */
class PurchaseQueryCallback extends FindCallback<HavedLiveCourse> {
    private final KhzyAdapter adapter;
    private final LiveCourse course;
    private final int position;

    PurchaseQueryCallback(KhzyAdapter adapter, LiveCourse course, int position) {
        this.adapter = adapter;
        this.course = course;
        this.position = position;
    }

    @Override
    public void done(List<HavedLiveCourse> list, AVException e) {
        // Only a successful, non-empty result counts as bought; an error or an empty list falls
        // through to the buy dialog.
        if (e == null && list != null && !list.isEmpty()) {
            openPapers(adapter, course);
            return;
        }
        // When the course has no picture the dialog gets a null URL, instead of failing on getUrl.
        String pic = course.getPic() != null ? course.getPic().getUrl() : null;
        DialogForKhzyNobuy.getInstance().getDialog(adapter.context, pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(adapter.context, LiveCourseDetailActivityForNew.class);
                // The detail page is keyed by the course's objectId. Concatenating the
                // introduction to "" always passes a String, which is "null" when the introduction
                // is null.
                intent.putExtra("objectid", course.getObjectId());
                intent.putExtra("desc", "" + course.getIntroduce());
                adapter.context.startActivity(intent);
            }
        }).show();
    }

    /** Opens KhzyListActivity for the course (passed as its JSON string). */
    static void openPapers(KhzyAdapter adapter, LiveCourse course) {
        Intent intent = new Intent(adapter.context, KhzyListActivity.class);
        intent.putExtra("liveCourse", course.toString());
        adapter.context.startActivity(intent);
    }
}
