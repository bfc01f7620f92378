package com.draremex.android.accountlife.adapter;

import android.content.Context;

import com.draremex.android.accountlife.domain.ChapterSummary;

import java.util.List;

/**
 * Chapters of the collection (收藏夹), same rows as the wrong-answer book.
 */
public class CollectionAdapter extends WrongExamsAdapter {

	public CollectionAdapter(Context context) {
		super(context);
	}

	public void setChapters(List<ChapterSummary> chapters) {
		setData(chapters);
	}
}
