/*
 * Builds the pass map as a flat list of typed PassListItem rows for a PinnedSectionListView:
 * headers, rows of one or two pass circles, and footers with a button. setActivity must be called
 * before any tap, because both click handlers forward to PassListActivityForNew.onPassItemClick
 * with the index, style and texts of the tapped pass or footer. Item type t in 1..4 becomes view
 * type t - 1, and view type 0 is the one that stays pinned.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.PassListItem;
import com.draremex.android.accountlife.ui.tii.activity.PassListActivityForNew;
import com.draremex.android.accountlife.view.PassCircle;
import com.draremex.android.accountlife.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat pass map for the pinned-section list. Item types: 1 stage header (pinned), 2 one pass,
 * 3 two passes, 4 stage footer with the button that opens the stage test.
 */
public class PassCircleAdapterForNew2 extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts empty, so getCount is 0 before setData. setData replaces it with a copy, so later
	 * changes to the caller's list do not reach the adapter until setData is called again.
	 */
	private List<PassListItem> items = new ArrayList<PassListItem>();
	private PassListActivityForNew activity;
	private int courseId;

	public PassCircleAdapterForNew2(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setActivity(PassListActivityForNew activity) {
		this.activity = activity;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setData(List<PassListItem> items) {
		this.items = new ArrayList<PassListItem>(items);
		notifyDataSetChanged();
	}

	/** Stage headers stay pinned at the top while their passes scroll. */
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// View type 0 is item type 1 as mapped by getItemViewType, so only stage headers pin.
		return viewType == 0;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public PassListItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		int type = items.get(position).getType();
		// Maps item types 1..4 to view types 0..3, as getViewTypeCount of 4 requires. Any other
		// type falls back to 1, the one-pass row, so type 7 is drawn like type 2 and is never
		// pinned.
		return type >= 1 && type <= 4 ? type - 1 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PassListItem item = items.get(position);
		switch (item.getType()) {
		// Header: the shared layout with the button hidden and the title strip shown.
		case 1: {
			View view = inflater.inflate(R.layout.layout_pass_item, null);
			view.findViewById(R.id.pass_item_bt).setVisibility(View.GONE);
			view.findViewById(R.id.pass_item_ll_title).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.pass_item_tv_title)).setText(item.getName());
			return view;
		}
		// Footer: the title strip is hidden, and the button shows the item's name and reports the
		// item's indexidforbt when tapped.
		case 4: {
			View view = inflater.inflate(R.layout.layout_pass_item, null);
			view.findViewById(R.id.pass_item_ll_title).setVisibility(View.GONE);
			Button bt = (Button) view.findViewById(R.id.pass_item_bt);
			bt.setText(item.getName());
			bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.onPassItemClick(item.getIndexidforbt(), item.getStyle(), item.getName(), item.getName());
				}
			});
			return view;
		}
		// Types 2 and 3, and any unknown type, share this branch: one centred horizontal row with
		// a circle for each Pass in the item's passlist, so the row's width follows the pass
		// count.
		default: {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_HORIZONTAL);
			for (Pass pass : item.getPasslist()) {
				row.addView(passView(pass));
			}
			return row;
		}
		}
	}

	/**
	 * Inflates one pass circle. It shows the subject with its question count, right and wrong
	 * counts only for style 1, and a lock icon only for style 3, and it draws the PassCircle from
	 * the same style.
	 */
	private View passView(final Pass p) {
		View itemView = inflater.inflate(R.layout.layout_pass_item_item, null);
		((TextView) itemView.findViewById(R.id.pass_item_tv_name))
				.setText(p.getSubject() + "【共" + p.getExamCount() + "题】");
		LinearLayout doneLl = (LinearLayout) itemView.findViewById(R.id.pass_item_done_ll);
		// For a subject "X" with 12 questions the name line reads "X【共12题】"; the counts below it
		// appear only when the style is 1.
		if (p.getStyle() == 1) {
			doneLl.setVisibility(View.VISIBLE);
			((TextView) itemView.findViewById(R.id.pass_item_tv_right))
					.setText(context.getString(R.string.pass_item_right, p.getRight()));
			((TextView) itemView.findViewById(R.id.pass_item_tv_wrong))
					.setText(context.getString(R.string.pass_item_wrong, p.getWrong()));
		} else {
			doneLl.setVisibility(View.GONE);
		}
		ImageView lock = (ImageView) itemView.findViewById(R.id.pass_item_iv_lock);
		// Style 3 shows the lock; every other style hides it with GONE, so it takes no space.
		lock.setVisibility(p.getStyle() == 3 ? View.VISIBLE : View.GONE);
		PassCircle pc = (PassCircle) itemView.findViewById(R.id.passcircle);
		pc.setText(p.getName());
		pc.setStyle(p.getStyle());
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the pass's own indexId together with its style, so the activity gets both
				// the target and the pass's state.
				activity.onPassItemClick(p.getIndexId(), p.getStyle(), p.getSubject(), p.getName());
			}
		});
		return itemView;
	}
}
