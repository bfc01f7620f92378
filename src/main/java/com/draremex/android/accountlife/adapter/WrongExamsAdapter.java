/*
 * Lists the chapters of the wrong-answer book for a ListView, one row per ChapterSummary with its
 * name and formatted question and knowledge-point counts. setData swaps in a copy of the given
 * list and clearData empties it. Both call notifyDataSetChanged so that the list redraws. getView
 * reuses row views but looks up the three text views again on every bind.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.ChapterSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapters of the wrong-answer book (错题本), with the number of questions and of knowledge
 * points in each.
 */
public class WrongExamsAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * Starts empty, so getCount is 0 until setData is called. getItem and getView index this list
	 * directly, so a position must be below its size.
	 */
	protected List<ChapterSummary> chapters = new ArrayList<ChapterSummary>();

	public WrongExamsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(List<ChapterSummary> chapters) {
		// Because the list is copied, later changes to the caller's list reach the adapter only
		// through another setData. A null argument throws from the ArrayList constructor.
		this.chapters = new ArrayList<ChapterSummary>(chapters);
		notifyDataSetChanged();
	}

	public void clearData() {
		// Clears only the adapter's own copy, never the list that was passed to setData.
		chapters.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public ChapterSummary getItem(int position) {
		return chapters.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chapter_summary, null);
		}
		// The two counts fill the string resources tii_chapter_subject_count and
		// tii_chapter_knowledge_count as format arguments.
		ChapterSummary chapter = chapters.get(position);
		((TextView) convertView.findViewById(R.id.item_chapter_tv_name)).setText(chapter.getName());
		((TextView) convertView.findViewById(R.id.item_chapter_tv_subject))
				.setText(context.getString(R.string.tii_chapter_subject_count, chapter.getSubject_count()));
		((TextView) convertView.findViewById(R.id.item_chapter_tv_knowledge))
				.setText(context.getString(R.string.tii_chapter_knowledge_count, chapter.getKnowledge_count()));
		return convertView;
	}
}
