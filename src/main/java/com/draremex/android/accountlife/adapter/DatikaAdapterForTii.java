/*
 * Answer sheet for material questions. getView numbers each cell and asks isAnswered, which reads
 * the shared AppConstants.answerCache. A cell's mark therefore changes only when the grid rebinds,
 * for example after notifyDataSetChanged, not when the cache changes. Colouring reuses
 * DatikaAdapter.markCell.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.NewSubject;
import com.draremex.android.accountlife.domain.NewSubjectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer sheet of the material questions (不定项/计算分析): one cell per material; it is marked
 * once every sub-question has an answer in AppConstants.answerCache.
 */
public class DatikaAdapterForTii extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<NewSubject> subjects = new ArrayList<NewSubject>();

	public DatikaAdapterForTii(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setSubjects(List<NewSubject> subjects) {
		// The list is kept itself, not copied. Null becomes an empty list, so getCount returns 0.
		this.subjects = subjects == null ? new ArrayList<NewSubject>() : subjects;
		notifyDataSetChanged();
	}

	public void setData(List<NewSubject> subjects) {
		setSubjects(subjects);
	}

	@Override
	public int getCount() {
		return subjects.size();
	}

	@Override
	public NewSubject getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private boolean isAnswered(NewSubject subject) {
		List<NewSubjectItem> items = subject.getItem();
		// A material with null or no sub-questions is never marked, even though no answer is
		// missing.
		if (items == null || items.isEmpty()) {
			return false;
		}
		for (NewSubjectItem item : items) {
			// Stops at the first sub-question with no cached answer. Example: for sub-questions A,
			// B and C with answers cached for A and C, the check fails at B and the cell stays
			// white.
			if (AppConstants.answerCache.get(item.getObjectId()) == null) {
				return false;
			}
		}
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_datika, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.item_datika_tv);
		// Position 0 shows "1"; numbering is one-based while positions are zero-based.
		tv.setText((position + 1) + "");
		DatikaAdapter.markCell(context, tv, isAnswered(subjects.get(position)));
		return convertView;
	}
}
