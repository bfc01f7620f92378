/*
 * When the subject query succeeds and ReportActivityForThlx is still open, a new ReportKnowAdapter
 * is attached to its list first and then filled through fillKnowledgeAdapter.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.adapter.ReportKnowAdapter;
import com.draremex.android.accountlife.domain.Subject;

import java.util.List;

/** Lists the knowledge points of the paper's subjects under the practice report. */
class SubjectQueryCallback extends FindCallback<Subject> {
    private final ReportActivityForThlx activity;

    SubjectQueryCallback(ReportActivityForThlx activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Subject> subjects, AVException e) {
        // An empty but non-null list still passes this check and attaches the adapter.
        if (e == null && subjects != null && !activity.isFinishing()) {
            ReportKnowAdapter adapter = new ReportKnowAdapter(activity);
            activity.listview.setAdapter(adapter);
            activity.fillKnowledgeAdapter(subjects, adapter);
        }
    }
}
