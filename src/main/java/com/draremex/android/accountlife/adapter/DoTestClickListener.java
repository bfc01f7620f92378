/*
 * Click handler for one past-paper row. A null paper makes it do nothing, and an unbought set only
 * shows a toast. A bought paper opens either its report or the exam screen, depending on whether
 * the local record database already holds that paper.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.YhjfBuyInfo;
import com.draremex.android.accountlife.domain.YhjfInfo;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivityForKhzy;
import com.draremex.android.accountlife.ui.tii.activity.ReportActivityForThlx;

/** Opens a bought past paper (its saved report if already done); unbought papers only say so. */
class DoTestClickListener implements View.OnClickListener {
    private final YhjfAdapter adapter;
    private final YhjfInfo yhjfInfo;
    private final YhjfBuyInfo paper;

    DoTestClickListener(YhjfAdapter adapter, YhjfInfo yhjfInfo, YhjfBuyInfo paper) {
        this.adapter = adapter;
        this.yhjfInfo = yhjfInfo;
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        // A row without a paper ignores the tap, so no purchase check or database lookup takes
        // place.
        if (paper == null) {
            return;
        }
        if (!yhjfInfo.isbuy()) {
            ToastUtils.show(adapter.context, "请先购买本套真题", Toast.LENGTH_SHORT);
            return;
        }
        // The paper counts as done when the record database returns an entry for its objectId.
        // Done papers go to ReportActivityForThlx and others go to ExamDetailActivityForKhzy.
        boolean done = RecordDBController.getInstance(adapter.context).queryPaperForLById(paper.getObjectId()) != null;
        Intent intent = new Intent(adapter.context, done ? ReportActivityForThlx.class : ExamDetailActivityForKhzy.class);
        intent.putExtra("paperid", paper.getObjectId());
        intent.putExtra("category", "yhjf");
        intent.putExtra("title", paper.getName());
        // The flag that chose the screen is also passed on, so the opened screen gets isReport
        // true only for papers found in the database.
        intent.putExtra("isReport", done);
        adapter.context.startActivity(intent);
    }
}
