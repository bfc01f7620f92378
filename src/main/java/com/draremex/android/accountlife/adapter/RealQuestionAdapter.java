/*
 * Lists past papers as rows showing each paper's content, reusing convertView when the list
 * recycles a row. setData swaps in the caller's list and refreshes.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Paper;

import java.util.ArrayList;
import java.util.List;

/**
 * Past papers (历年真题) of a category, one row per paper.
 */
public class RealQuestionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Paper> papers = new ArrayList<Paper>();

	public RealQuestionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(List<Paper> papers) {
		// The list is kept by reference, so the caller's later changes appear at the next refresh;
		// getCount reads its size directly.
		this.papers = papers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return papers.size();
	}

	@Override
	public Paper getItem(int position) {
		return papers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Uses the homework-list row layout, of which only the name view is filled.
			convertView = inflater.inflate(R.layout.item_khzy_list, null);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(papers.get(position).getContent());
		return convertView;
	}
}
