/*
 * Plain list of strings for a picker. Each row is a padded black-on-white TextView created in
 * code, and setData swaps in a new list and redraws.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts (会计科目) a 分录 entry can use, one per row of the picker popup.
 */
public class FenluItemAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty so that getCount is 0 before setData is first called.
	 */
	private List<String> data = new ArrayList<String>();

	public FenluItemAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<String> data) {
		// The caller's list is kept by reference and must not be null, because getCount and
		// getView read it directly.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public String getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			// Padding is 10dp converted to pixels, doubled on the sides. At density 3.0 that is 60
			// px left and right and 30 px top and bottom.
			int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
			tv.setPadding(pad * 2, pad, pad * 2, pad);
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundColor(Color.WHITE);
		}
		tv.setText(data.get(position));
		return tv;
	}
}
