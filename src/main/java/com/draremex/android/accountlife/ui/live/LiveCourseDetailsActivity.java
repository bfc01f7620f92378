package com.draremex.android.accountlife.ui.live;

import android.content.Intent;
import android.os.Bundle;

import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivityForNew;

/**
 * Details of a live course the user has bought, opened from the question home's live banner with
 * the course's objectId (extra "LiveCourse"). While the lesson is on air ("isCharge") it opens on
 * the lesson list (课程表) so the user can go in; otherwise on the introduction.
 */
public class LiveCourseDetailsActivity extends LiveCourseDetailActivityForNew {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intent.putExtra("objectid", intent.getStringExtra("LiveCourse"));
		intent.putExtra("isbuy", true);
		intent.putExtra("type", intent.getBooleanExtra("isCharge", false) ? 1 : 0);
		super.onCreate(savedInstanceState);
	}
}
