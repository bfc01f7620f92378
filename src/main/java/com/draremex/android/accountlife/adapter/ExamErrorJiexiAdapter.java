/*
 * Wrong-answer list built on JiexiListAdapter with the caller's chosen viewMode. Play and remove
 * requests are forwarded to LookWrongActivity with the question's original index.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;

import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.tii.activity.LookWrongActivity;

import java.util.List;

/**
 * 错题本 list: one row per wrong-answer record, its question at the same index of subjects.
 */
public class ExamErrorJiexiAdapter extends JiexiListAdapter {
	private LookWrongActivity activity;

	public ExamErrorJiexiAdapter(Context context, int viewMode, LookWrongActivity activity, List<Subject> subjects) {
		super(context, viewMode);
		this.activity = activity;
		// subjects is set here, but no rows appear until setDoRecords supplies the records.
		this.subjects = subjects;
	}

	/**
	 * The row count comes from the records, not the subjects. A record without a question at the
	 * same index gets a row that shows only its number.
	 */
	public void setDoRecords(List<DoRecord> doRecords) {
		this.records = doRecords;
		showRows(doRecords.size());
	}

	@Override
	protected void onPlayVideo(int y, View anchor, int index, int type) {
		activity.playVideo(y, anchor, index, type);
	}

	@Override
	protected void onRemove(int index) {
		// The index is the original position in subjects and records, not the row's current
		// position, so the activity can remove the right entry.
		activity.removeRecord(index);
	}
}
