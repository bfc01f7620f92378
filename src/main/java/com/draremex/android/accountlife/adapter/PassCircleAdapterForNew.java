/*
 * Pass map for PassListActivity that keeps PassCircleAdapter's layout and only sends a tapped pass
 * to the activity's openPassDetail.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;

import com.draremex.android.accountlife.domain.PassGroup;
import com.draremex.android.accountlife.ui.tii.activity.PassListActivity;

import java.util.List;

/**
 * The pass map of PassListActivity (关卡地图), same layout as on the course home.
 */
public class PassCircleAdapterForNew extends PassCircleAdapter {
	private PassListActivity activity;

	public PassCircleAdapterForNew(Context context, List<PassGroup> groups, PassListActivity activity, int courseId) {
		super(context, groups, courseId);
		this.activity = activity;
	}

	@Override
	protected void openPass(Integer indexId, int style, String title, String num) {
		// Forwards index, style, title and number unchanged to the activity given at construction.
		activity.openPassDetail(indexId, style, title, num);
	}
}
