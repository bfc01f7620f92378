/*
 * Builds an answer-sheet grid. The cell count comes from the constructor, not from the map. Each
 * cell is marked by looking up its zero-based position as a String key in the answer map. markCell
 * is shared with DatikaAdapterForTii so both sheets colour their cells the same way.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

import java.util.Map;

/**
 * Answer sheet (答题卡) of a paper: one numbered cell per question; answered questions (keys
 * "0", "1" … of the answer map) are marked.
 */
public class DatikaAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * A raw Map, looked up with String keys. An answer stored under an Integer key never matches,
	 * so its cell stays unmarked.
	 */
	private Map exammap;
	private int count;

	public DatikaAdapter(Context context, Map exammap, int count) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.exammap = exammap;
		this.count = count;
	}

	@Override
	public int getCount() {
		// Can differ from the map size. An answer stored under a key of count or more never shows,
		// and with a null map every cell shows as unanswered.
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns that question's stored answer, or null when it is unanswered or the map is null.
		return exammap == null ? null : exammap.get(position + "");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_datika, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.item_datika_tv);
		// Cells are numbered from 1 while keys start at 0: the cell at position 4 shows "5" and
		// checks key "4".
		tv.setText((position + 1) + "");
		markCell(context, tv, exammap != null && exammap.containsKey(position + ""));
		return convertView;
	}

	/** Answered cells are filled green with white numbers. */
	static void markCell(Context context, TextView tv, boolean answered) {
		if (answered) {
			tv.setBackgroundColor(context.getResources().getColor(R.color.color_02ab71));
			tv.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			tv.setBackgroundColor(context.getResources().getColor(R.color.white));
			tv.setTextColor(context.getResources().getColor(R.color.color_999999));
		}
	}
}
