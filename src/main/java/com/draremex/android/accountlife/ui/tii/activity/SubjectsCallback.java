/*
 * Creates no adapter. It reuses the ReportKnowAdapter the list already holds and passes it, with
 * the subjects, to ReportActivityForFzmnk.fillKnowledgeAdapter.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.adapter.ReportKnowAdapter;
import com.draremex.android.accountlife.domain.Subject;

import java.util.List;

/** Fills the exam report's knowledge list (the adapter set by setupKnowledgeList) from the paper's subjects. */
class SubjectsCallback extends FindCallback<Subject> {
    private final ReportActivityForFzmnk activity;

    SubjectsCallback(ReportActivityForFzmnk activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Subject> subjects, AVException e) {
        // instanceof is also false for null, so if the list has no ReportKnowAdapter yet, the
        // results are dropped instead of causing a cast error.
        if (e == null && subjects != null && activity.listview.getAdapter() instanceof ReportKnowAdapter) {
            activity.fillKnowledgeAdapter(subjects, (ReportKnowAdapter) activity.listview.getAdapter());
        }
    }
}
