/*
 * Lists knowledge points as numbered rows showing each point's content, reusing convertView when
 * the list recycles a row. Subclasses read the protected context and points fields, as
 * ReportKnowAdapter does to attach click handlers.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.KnowledgePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Knowledge points of a pass, one row each (the point's content).
 */
public class PassKnowAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<KnowledgePoint> points = new ArrayList<KnowledgePoint>();

	public PassKnowAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(List<KnowledgePoint> points) {
		// Null becomes an empty list, so getCount returns 0 instead of throwing. A non-null list
		// is kept as given, not copied.
		this.points = points == null ? new ArrayList<KnowledgePoint>() : points;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return points.size();
	}

	@Override
	public KnowledgePoint getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_know_point_list, null);
		}
		TextView number = (TextView) convertView.findViewById(R.id.item_know_tv_number);
		TextView name = (TextView) convertView.findViewById(R.id.item_know_tv_name);
		// Numbers are 1-based from the row position, so position 0 shows "1".
		number.setText((position + 1) + "");
		name.setText(points.get(position).getContent());
		return convertView;
	}
}
