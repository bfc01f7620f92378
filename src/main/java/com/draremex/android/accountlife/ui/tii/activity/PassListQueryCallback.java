/*
 * Turns the course's passes into chart data for PassReportActivity. Each pass gets one point,
 * whose rate comes from the local RecordDBController, and one label. The rate axis runs from 0 to
 * 100 in steps of 20. The callback also records the index of the current pass, then calls
 * drawChart.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.StudyReport;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;

/** Charts the stored correct rate of every pass of the course, selecting the current pass. */
class PassListQueryCallback extends FindCallback<Pass> {
    private final PassReportActivity activity;

    PassListQueryCallback(PassReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Pass> passes, AVException e) {
        if (e != null || passes == null || passes.isEmpty() || activity.isFinishing()) {
            return;
        }
        RecordDBController db = RecordDBController.getInstance(activity);
        List<PointValue> values = new ArrayList<PointValue>();
        List<AxisValue> passAxis = new ArrayList<AxisValue>();
        List<AxisValue> rateAxis = new ArrayList<AxisValue>();
        for (int i = 0; i < passes.size(); i++) {
            Pass pass = passes.get(i);
            StudyReport report = db.queryStudyReportById(pass.getIndexId(), activity.courseId);
            // A point's x is the list index, so the query's order sets the left-to-right order,
            // and a pass with no stored report plots at 0; e.g. three passes where only the second
            // has a report give (0,0), (1,rate), (2,0).
            values.add(new PointValue(i, report == null ? 0 : report.getRate()));
            passAxis.add(new AxisValue(i).setLabel("第" + pass.getName() + "关"));
            // If no pass matches passId, selectedIndex keeps its earlier value.
            if (pass.getIndexId() != null && pass.getIndexId().equals(activity.passId)) {
                activity.selectedIndex = i;
            }
        }
        for (int rate = 0; rate <= 100; rate += 20) {
            rateAxis.add(new AxisValue(rate));
        }
        activity.drawChart(values, passAxis, rateAxis);
    }
}
