/*
 * Shows one ItemVideoGroup row per Chapter and reuses convertView when one is given. Before each
 * row is filled, it marks whether that chapter matches the chapter stored in the recorded study
 * progress.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.accountlife.domain.Chapter;
import com.draremex.android.accountlife.utils.Consts;
import com.draremex.android.accountlife.view.ItemVideoGroup;

/**
 * 视频列表
 * 
 */
public class VideoAdapter extends CustomBaseAdapter<Chapter> {

	public VideoAdapter(Context context) {
		super(context);

	}

	private String lastIndex;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemVideoGroup item = null;
		if (convertView == null) {
			item = new ItemVideoGroup(context);
		} else {
			item = (ItemVideoGroup) convertView;
		}
		Chapter chapter = getData(position);
		 
		// With no study progress recorded, the lately flags stay as they were. Otherwise each
		// bound chapter is set true or false before setData, so the flag is current when the row
		// is filled.
		if (Consts.STUDY_PROGRESS != null) {
			if (chapter.getIndexId().equals( Consts.STUDY_PROGRESS.getChapterId())) {
					getData(position).setLately(true); 
			} else {
				 getData(position).setLately(false); 
			}
		} 
		item.setData( chapter ,true);
		return item;
	}


}
