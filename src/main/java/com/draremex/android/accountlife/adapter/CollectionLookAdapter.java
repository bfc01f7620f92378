package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;

import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.common.LookCollectionActivity;

import java.util.List;

/**
 * 查看收藏: one row per collected question, with the user's record at the same index; viewMode 2
 * lets a row be removed from the collection.
 */
public class CollectionLookAdapter extends JiexiListAdapter {
	private LookCollectionActivity activity;

	public CollectionLookAdapter(Context context, int viewMode, LookCollectionActivity activity, List<DoRecord> records) {
		super(context, viewMode);
		this.activity = activity;
		this.records = records;
	}

	public void setData(List<Subject> subjects) {
		this.subjects = subjects;
		showRows(subjects.size());
	}

	@Override
	protected void onPlayVideo(int y, View anchor, int index, int type) {
		activity.playVideo(y, anchor, index, type);
	}

	@Override
	protected void onRemove(int index) {
		activity.deleteCollection(index);
	}
}
