/*
 * Launches ExamDetailActivity in collection mode for a chapter taken from the activity's chapters
 * list.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draremex.android.accountlife.domain.ChapterSummary;

/** Opens the collected questions of the tapped chapter; request code 1 reloads the list on return. */
class CollectionItemClickListener implements AdapterView.OnItemClickListener {
    private final CollectionListActivity activity;

    CollectionItemClickListener(CollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the chapters index, so the list must have no header
        // rows and must stay in step with chapters.
        ChapterSummary chapter = activity.chapters.get(position);
        Intent intent = new Intent(activity, ExamDetailActivity.class);
        intent.putExtra("isCollection", true);
        intent.putExtra("chapterid", chapter.getChapterid());
        // courseId comes from the activity's selected category, not from the chapter.
        intent.putExtra("courseId", activity.selectCategory);
        intent.putExtra("title", chapter.getName());
        activity.startActivityForResult(intent, 1);
    }
}
