/*
 * Backs a two-level expandable list: each ZhangForTihai is a group, and the JieForTihai entries in
 * its getPaper() list are the group's children. setData replaces the adapter's own list and
 * triggers a redraw. Each row view is built once, keeps its holder in the view tag, and is reset
 * on every bind. Ids are just positions, so hasStableIds reports false. The to-do-test icon in
 * each row gets a listener that carries the bound group or child item.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.JieForTihai;
import com.draremex.android.accountlife.domain.ZhangForTihai;

import java.util.ArrayList;
import java.util.List;

public class ThlxAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater; // 填充视图
	private List<ZhangForTihai> data = new ArrayList<ZhangForTihai>(); // 数据源
	final Context context;

	public ThlxAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Clears the adapter's own list and then adds the given items, so the caller's list object is
	 * not kept. Passing null makes addAll throw after the old data has already been cleared.
	 */
	public void setData(List<ZhangForTihai> data) {
		this.data.clear();
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	/**
	 * Assumes each group's getPaper() is non-null, since the child count is read from it directly.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return data.get(groupPosition).getPaper().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return data.get(groupPosition).getPaper().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		if (convertView != null) {
			holder = (GroupHolder) convertView.getTag();

		} else {
			convertView = inflater.inflate(R.layout.group_item_thlx, null);
			holder = new GroupHolder(convertView);
			convertView.setTag(holder);
		}

		holder.name.setText(data.get(groupPosition).getName());

		// The top divider is hidden only for the first group. The branch for the last group sets
		// the same VISIBLE state that was applied just above.
		holder.top.setVisibility(View.VISIBLE);
		if (groupPosition == 0) {
			holder.top.setVisibility(View.GONE);

		} else if (groupPosition == data.size() - 1) {
			holder.top.setVisibility(View.VISIBLE);
		}

		// Both the bottom divider and the open icon follow the item's isshow flag, not the
		// isExpanded argument. For example, an expanded group whose flag is false still shows the
		// closed icon.
		holder.v_bottom.setVisibility(View.INVISIBLE);
		if (data.get(groupPosition).isshow()) {
			holder.v_bottom.setVisibility(View.VISIBLE);
		}

		ZhangForTihai item = data.get(groupPosition);
		holder.ibAdd.setImageResource(R.drawable.ib_thlx_group);
		if (item.isshow()) {
			holder.ibAdd.setImageResource(R.drawable.ib_thlx_group_open);
		}

		holder.ivToDoTest.setOnClickListener(new GroupToDoClickListener(this, item));

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildHolder holder = null;
		if (convertView != null) {
			holder = (ChildHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.child_item_thlx, null);
			holder = new ChildHolder(convertView);
			convertView.setTag(holder);
		}

		JieForTihai jie = data.get(groupPosition).getPaper().get(childPosition);

		holder.name.setText(data.get(groupPosition).getPaper().get(childPosition).getName());

		// The bottom divider is hidden only on a group's last child. For example, in a group with
		// 3 children, index 2 hides it and indexes 0 and 1 show it.
		holder.v_bottom.setVisibility(View.VISIBLE);
		// 最后一行
		if (childPosition == data.get(groupPosition).getPaper().size() - 1) {
			holder.v_bottom.setVisibility(View.INVISIBLE);
		}
		holder.ivToDoTest.setOnClickListener(new ChildToDoClickListener(this, jie));

		return convertView;
	}

	static class GroupHolder {
		@Bind(R.id.ib_add)
		ImageView ibAdd;
		@Bind(R.id.iv_group_to_do_test)
		ImageView ivToDoTest;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.top)
		View top;
		@Bind(R.id.v_bottom)
		View v_bottom;

		/**
		 * ButterKnife.bind fills the annotated fields from the row view through the generated
		 * GroupHolder binder.
		 */
		GroupHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ChildHolder {
		@Bind(R.id.ib_add)
		ImageView ibAdd;
		@Bind(R.id.iv_child_to_do_test)
		ImageView ivToDoTest;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.v_bottom)
		View v_bottom;

		ChildHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
