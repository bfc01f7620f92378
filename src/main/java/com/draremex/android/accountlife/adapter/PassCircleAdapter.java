/*
 * Supplies an expandable list in which each stage group expands into rows of pass views built on
 * the fly. Groups are copied into the adapter's own list. Child rows follow a three-pass cycle:
 * row 2k holds pass 3k, and row 2k+1 holds passes 3k+1 and 3k+2. Header buttons and passes both go
 * through openPass, which logs an analytics event chosen by courseId and then hands the pass to
 * the fragment. Group and child views are inflated anew on every call instead of reusing
 * convertView.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.PassGroup;
import com.draremex.android.accountlife.ui.tii.fragment.CourseFragment;
import com.draremex.android.accountlife.view.PassCircle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Pass map of a course: one group per stage (header "title#button", the button opens the stage
 * test; a group named "空" has no header button), its passes below in rows that alternate between
 * one centred pass and a pair. Style 1 = passed (right/wrong counts), 2 = current, 3 = locked.
 */
public class PassCircleAdapter extends BaseExpandableListAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<PassGroup> groups = new ArrayList<PassGroup>();
	/**
	 * Chooses the analytics event in openPass: 0 and 1 each have their own event, and every other
	 * value shares a third.
	 */
	protected int courseId;
	/**
	 * Set only by the public constructor; the protected constructor leaves it null.
	 */
	private CourseFragment fragment;

	public PassCircleAdapter(Context context, List<PassGroup> groups, CourseFragment fragment, int courseId) {
		this(context, groups, courseId);
		this.fragment = fragment;
	}

	/**
	 * A null list leaves the adapter with no groups instead of failing.
	 */
	protected PassCircleAdapter(Context context, List<PassGroup> groups, int courseId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.courseId = courseId;
		if (groups != null) {
			this.groups.addAll(groups);
		}
	}

	/**
	 * Copies the groups, so the caller may rebuild its list in the background.
	 */
	public void setData(List<PassGroup> groups) {
		this.groups = new ArrayList<PassGroup>(groups);
		notifyDataSetChanged();
	}

	public void setGroups(List<PassGroup> groups) {
		setData(groups);
	}

	/** Starts, reviews or refuses the pass, depending on its style. */
	protected void openPass(Integer indexId, int style, String title, String num) {
		// The event is logged before the fragment is called, once per tap.
		if (courseId == 0) {
			MobclickAgent.onEvent(context, "click152");
		} else if (courseId == 1) {
			MobclickAgent.onEvent(context, "click161");
		} else {
			MobclickAgent.onEvent(context, "click170");
		}
		fragment.openPassByType(indexId, style, title, num);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/** Rows per group: each three passes make a single row and a pair row, then the remainder. */
	@Override
	public int getChildrenCount(int groupPosition) {
		// With 7 passes, 7/3*2 + 7%3 = 4 + 1 = 5 rows: [0], [1,2], [3], [4,5], [6]. With 8 passes,
		// 4 + 2 = 6 rows, the last being odd row 5 holding pass 7 alone.
		int size = passesOf(groupPosition).size();
		return size / 3 * 2 + size % 3;
	}

	private List<Pass> passesOf(int groupPosition) {
		List<Pass> passes = groups.get(groupPosition).getPasses();
		// A group whose passes are null is treated as empty, so it expands to no rows.
		return passes == null ? new ArrayList<Pass>() : passes;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the first pass of the row: row 3 gives 3/2*3 + 1 = 4, the first of the pair 4
		// and 5.
		return passesOf(groupPosition).get(childPosition / 2 * 3 + (childPosition % 2));
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions and hasStableIds is false, so the list does not track rows
		// across data changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable. Taps are handled by each pass view's own listener instead.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.layout_pass_item, null);
		LinearLayout llTitle = (LinearLayout) view.findViewById(R.id.pass_item_ll_title);
		TextView tvTitle = (TextView) view.findViewById(R.id.pass_item_tv_title);
		Button bt = (Button) view.findViewById(R.id.pass_item_bt);
		final PassGroup group = groups.get(groupPosition);
		String name = group.getName() == null ? "" : group.getName();
		String buttonName = "";
		// The title bar starts hidden and is shown only when the name splits into exactly a title
		// and a button text.
		llTitle.setVisibility(View.GONE);
		// Any name containing "空" anywhere hides the button. The button text is never set, and the
		// listener is still attached.
		if (name.contains("空")) {
			bt.setVisibility(View.GONE);
		} else {
			String[] args = name.split("#");
			// "Stage#Test" gives title "Stage" and button "Test". "A#B#C" splits into three parts,
			// so the whole name becomes the button text. "A#" splits into one part, because split
			// drops trailing empty strings, so the button reads "A#".
			if (name.contains("#") && args.length == 2) {
				llTitle.setVisibility(View.VISIBLE);
				tvTitle.setText(args[0]);
				buttonName = args[1];
			} else {
				buttonName = name;
			}
			bt.setText(buttonName);
		}
		// Copied into a final local so the anonymous listener can capture it. The stage name is
		// passed as both the title and the num.
		final String stageName = buttonName;
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPass(group.getIndexId(), group.getStyle(), stageName, stageName);
			}
		});
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		List<Pass> passes = passesOf(groupPosition);
		int index = childPosition / 2 * 3 + (childPosition % 2);
		// A new row layout is built on every call; one centred pass is added, plus a second one on
		// pair rows.
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_HORIZONTAL);
		row.addView(passView(passes.get(index)));
		// Odd rows hold a pair, unless the group ends after the first of the two.
		if (childPosition % 2 == 1 && index + 1 < passes.size()) {
			row.addView(passView(passes.get(index + 1)));
		}
		return row;
	}

	private View passView(final Pass p) {
		View itemView = inflater.inflate(R.layout.layout_pass_item_item, null);
		TextView tvName = (TextView) itemView.findViewById(R.id.pass_item_tv_name);
		// Subject "X" with 10 questions shows "X【共10题】".
		tvName.setText(p.getSubject() + "【共" + p.getExamCount() + "题】");
		LinearLayout doneLl = (LinearLayout) itemView.findViewById(R.id.pass_item_done_ll);
		// Only style 1 shows the right and wrong counts, each through its own format string. Every
		// other style hides that block.
		if (p.getStyle() == 1) {
			doneLl.setVisibility(View.VISIBLE);
			TextView tvRight = (TextView) itemView.findViewById(R.id.pass_item_tv_right);
			tvRight.setText(context.getString(R.string.pass_item_right, p.getRight()));
			TextView tvWrong = (TextView) itemView.findViewById(R.id.pass_item_tv_wrong);
			tvWrong.setText(context.getString(R.string.pass_item_wrong, p.getWrong()));
		} else {
			doneLl.setVisibility(View.GONE);
		}
		ImageView lock = (ImageView) itemView.findViewById(R.id.pass_item_iv_lock);
		// The lock icon shows only for style 3.
		lock.setVisibility(p.getStyle() == 3 ? View.VISIBLE : View.GONE);
		PassCircle pc = (PassCircle) itemView.findViewById(R.id.passcircle);
		pc.setText(p.getName());
		pc.setStyle(p.getStyle());
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A pass sends its subject as the title and its name as the num, whereas a header
				// button sends the stage name as both.
				openPass(p.getIndexId(), p.getStyle(), p.getSubject(), p.getName());
			}
		});
		return itemView;
	}
}
