package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;

import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.tii.activity.ExamAlljiexiActivity;

import java.util.List;

/**
 * 全部解析: one row per question; records holds the user's record at the same index (null when
 * the question was not answered).
 */
public class ExamJiexiAdapter extends JiexiListAdapter {
	private ExamAlljiexiActivity activity;

	public ExamJiexiAdapter(Context context, List<DoRecord> records, ExamAlljiexiActivity activity) {
		super(context, 1);
		this.records = records;
		this.activity = activity;
	}

	public void setSubjects(List<Subject> subjects) {
		this.subjects = subjects;
		showRows(subjects.size());
	}

	@Override
	protected void onPlayVideo(int y, View anchor, int index, int type) {
		activity.playVideo(y, anchor, index, type);
	}
}
