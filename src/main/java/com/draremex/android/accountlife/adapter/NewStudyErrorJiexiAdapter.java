/*
 * Supplies the shared analysis list with the report's questions and wrong records and sends video
 * taps to the report screen. Questions arrive at construction. Records arrive later through
 * setDoRecords, which sets the number of rows shown from the record count.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;

import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.tii.activity.NewStudyReportActivity;

import java.util.List;

/**
 * 错题解析 of the study report: one row per wrong record, its question at the same index.
 */
public class NewStudyErrorJiexiAdapter extends JiexiListAdapter {
	private NewStudyReportActivity activity;

	public NewStudyErrorJiexiAdapter(Context context, int viewMode, List<Subject> subjects, NewStudyReportActivity activity) {
		super(context, viewMode);
		this.subjects = subjects;
		this.activity = activity;
	}

	public void setDoRecords(List<DoRecord> doRecords) {
		this.records = doRecords;
		// The row count follows the records, not the questions.
		showRows(doRecords.size());
	}

	@Override
	protected void onPlayVideo(int y, View anchor, int index, int type) {
		activity.onItemVideoClick(y, anchor, index, type);
	}
}
