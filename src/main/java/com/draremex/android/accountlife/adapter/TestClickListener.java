/*
 * Opens a homework paper from a KhzyListAdapter row. A local RecordDBController lookup by the
 * paper's objectId chooses between ReportActivityForThlx and ExamDetailActivityForKhzy, and both
 * screens get the same extras.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Intent;
import android.view.View;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.domain.Paper;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivityForKhzy;
import com.draremex.android.accountlife.ui.tii.activity.ReportActivityForThlx;

/** Opens a homework paper: its saved report if it was done before, otherwise the paper itself. */
class TestClickListener implements View.OnClickListener {
    private final KhzyListAdapter adapter;
    private final Paper paper;

    TestClickListener(KhzyListAdapter adapter, Paper paper) {
        this.adapter = adapter;
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        // Any saved record counts as done; a null result opens the exam instead.
        boolean done = RecordDBController.getInstance(adapter.context).queryPaperForLById(paper.getObjectId()) != null;
        Intent intent = new Intent(adapter.context, done ? ReportActivityForThlx.class : ExamDetailActivityForKhzy.class);
        intent.putExtra("paperid", paper.getObjectId());
        intent.putExtra("category", "khzy");
        intent.putExtra("title", paper.getContent());
        // isReport carries the same flag as the class choice: it is true only when the report
        // screen opens.
        intent.putExtra("isReport", done);
        adapter.context.startActivity(intent);
    }
}
