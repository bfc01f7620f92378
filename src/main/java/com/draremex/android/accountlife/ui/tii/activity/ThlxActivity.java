/*
 * Shows a course's practice chapters in an expandable list. initData reads courseId and the title
 * from the intent and wires the list. loadChapters then fetches that course's ZhangForTihai rows,
 * with their paper included and sorted by order, into the adapter. The group listeners keep each
 * chapter's isshow flag in step with whether its group is expanded.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ThlxAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.ZhangForTihai;

import java.util.ArrayList;
import java.util.List;

/**
 * 题海练习: the chapters (ZhangForTihai) of a course with their sections; the practice buttons
 * of the rows start a random round. Only one chapter is open at a time.
 */
public class ThlxActivity extends BaseTitleActivity {
	ExpandableListView thlx_elv;
	private ThlxAdapter adapter;
	/**
	 * Starts empty and is replaced by the query's list, the same list handed to the adapter, so a
	 * group position indexes both alike.
	 */
	private List<ZhangForTihai> chapters = new ArrayList<ZhangForTihai>();
	private int courseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thlx);
	}

	@Override
	protected void initData() {
		super.initData();
		courseId = getIntent().getIntExtra("courseId", 0);
		String title = getIntent().getStringExtra("title");
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle(title == null ? "题海练习" : "题海练习-" + title);
		thlx_elv = (ExpandableListView) findViewById(R.id.thlx_elv);
		adapter = new ThlxAdapter(this);
		thlx_elv.setGroupIndicator(null);
		thlx_elv.setAdapter(adapter);
		thlx_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Runs before the list toggles the group, so the new flag is the opposite of the
				// current expanded state; returning false lets the list still expand or collapse
				// it.
				chapters.get(groupPosition).setIsshow(!thlx_elv.isGroupExpanded(groupPosition));
				adapter.notifyDataSetChanged();
				return false;
			}
		});
		thlx_elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Indexes chapters by the adapter's group count, which relies on the adapter and
				// chapters holding the same list.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					if (groupPosition != i) {
						chapters.get(i).setIsshow(false);
						thlx_elv.collapseGroup(i);
					}
				}
			}
		});
		loadChapters();
	}

	private void loadChapters() {
		showLoadingDialog();
		AVQuery<ZhangForTihai> query = ZhangForTihai.getQuery(ZhangForTihai.class);
		query.include("paper");
		// courseid is compared as text, so the int is turned into a string; a missing extra
		// queries course "0".
		query.whereEqualTo("courseid", "" + courseId);
		query.orderByAscending("order");
		// Tries the network first and falls back to the cached result if the network request
		// fails.
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.findInBackground(new FindCallback<ZhangForTihai>() {
			@Override
			public void done(List<ZhangForTihai> list, AVException e) {
				dismissLoadingDialog();
				if (e == null && list != null && !isFinishing()) {
					chapters = list;
					adapter.setData(list);
				}
			}
		});
	}
}
