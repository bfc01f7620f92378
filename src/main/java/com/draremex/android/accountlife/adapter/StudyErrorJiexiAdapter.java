/*
 * Supplies JiexiListAdapter with the subjects and the wrong DoRecords, pairing record i with
 * subject i in row i. Video taps go to StudyReportActivity.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;

import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.tii.activity.StudyReportActivity;

import java.util.List;

/**
 * 错题解析 of the older study report: one row per wrong record, its question at the same index.
 */
public class StudyErrorJiexiAdapter extends JiexiListAdapter {
	private StudyReportActivity activity;

	public StudyErrorJiexiAdapter(Context context, int viewMode, List<Subject> subjects, StudyReportActivity activity) {
		super(context, viewMode);
		this.subjects = subjects;
		this.activity = activity;
	}

	public void setData(List<DoRecord> doRecords) {
		this.records = doRecords;
		// The row count follows the records, so subjects needs at least as many entries as
		// doRecords.
		showRows(doRecords.size());
	}

	@Override
	protected void onPlayVideo(int y, View anchor, int index, int type) {
		// Passes the screen y, anchor view, row index and type to the activity unchanged.
		activity.showVideoAt(y, anchor, index, type);
	}
}
