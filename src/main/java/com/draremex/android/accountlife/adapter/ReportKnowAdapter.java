/*
 * Reuses PassKnowAdapter's numbered rows and adds a click that opens VideoDetail2Activity for the
 * row's knowledge point, keyed by its objectId.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.ui.video.activity.VideoDetail2Activity;

/**
 * Knowledge points covered by a report; a tapped row opens the point's video.
 */
public class ReportKnowAdapter extends PassKnowAdapter {

	public ReportKnowAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		final KnowledgePoint point = points.get(position);
		// Set on every bind, since super.getView may return a recycled row whose old listener
		// referred to another point.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, VideoDetail2Activity.class);
				intent.putExtra("objectId", point.getObjectId());
				context.startActivity(intent);
			}
		});
		return view;
	}
}
