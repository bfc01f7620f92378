/*
 * Maps the tapped row to WrongExamsListActivity.chapters by position. It then starts
 * ExamDetailActivity in wrong-questions mode with that chapter, the selected course and the
 * chapter's name as title, passing the activity's requestCode so the result comes back to it.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draremex.android.accountlife.domain.ChapterSummary;

/** Opens the wrong questions of the tapped chapter; the list reloads when request code 3 returns. */
class WrongExamsItemClickListener implements AdapterView.OnItemClickListener {
    private final WrongExamsListActivity activity;

    WrongExamsItemClickListener(WrongExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes list rows line up one to one with chapters; a header row would shift the
        // positions.
        ChapterSummary chapter = activity.chapters.get(position);
        Intent intent = new Intent(activity, ExamDetailActivity.class);
        intent.putExtra("isWrongExams", true);
        intent.putExtra("chapterid", chapter.getChapterid());
        intent.putExtra("courseId", activity.selectCategory);
        intent.putExtra("title", chapter.getName());
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
