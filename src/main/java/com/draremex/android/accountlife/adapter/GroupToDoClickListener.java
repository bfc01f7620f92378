/*
 * Click handler for a chapter row that opens ExamDetailActivity in practice mode. It passes the
 * chapter's id and name, with isjie false and isThlx true.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Intent;
import android.view.View;

import com.draremex.android.accountlife.domain.ZhangForTihai;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;

/** Starts a practice round (题海练习) of random questions from this chapter. */
class GroupToDoClickListener implements View.OnClickListener {
    private final ThlxAdapter adapter;
    private final ZhangForTihai zhang;

    GroupToDoClickListener(ThlxAdapter adapter, ZhangForTihai zhang) {
        this.adapter = adapter;
        this.zhang = zhang;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExamDetailActivity.class);
        // The chapter's objectId is sent under the key "meiritime", which is where the exam screen
        // is expected to read it in this mode.
        intent.putExtra("meiritime", zhang.getObjectId());
        intent.putExtra("title", zhang.getName());
        intent.putExtra("isjie", false);
        intent.putExtra("isThlx", true);
        adapter.context.startActivity(intent);
    }
}
