/*
 * Opens ExamDetailActivity for a section. It passes the section's objectId under "meiritime", the
 * section name as the title, and two flags marking it as a section practice round.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Intent;
import android.view.View;

import com.draremex.android.accountlife.domain.JieForTihai;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;

/** Starts a practice round (题海练习) of random questions from this section. */
class ChildToDoClickListener implements View.OnClickListener {
    private final ThlxAdapter adapter;
    private final JieForTihai jie;

    ChildToDoClickListener(ThlxAdapter adapter, JieForTihai jie) {
        this.adapter = adapter;
        this.jie = jie;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExamDetailActivity.class);
        // The extra key is "meiritime" even though the value is the section's objectId; the
        // receiving screen reads it under that key.
        intent.putExtra("meiritime", jie.getObjectId());
        intent.putExtra("title", jie.getName());
        intent.putExtra("isjie", true);
        intent.putExtra("isThlx", true);
        adapter.context.startActivity(intent);
    }
}
