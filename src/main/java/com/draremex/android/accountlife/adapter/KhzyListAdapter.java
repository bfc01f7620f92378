/*
 * Lists Paper items as rows showing each paper's content, with a test icon whose click handler is
 * built for that row's paper. Row views are reused through a holder stored as the view's tag.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Paper;

/**
 * @Title KhzyListAdapter.java<p>
 * @Description 课后作业 题组 list adapter<p>
 */
public class KhzyListAdapter extends BaseListAdapter<Paper> {

	private LayoutInflater inflater;

	public KhzyListAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder item = null;
		if (convertView != null) {
			item = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_khzy_list, null);
			item = new ViewHolder(convertView);
			convertView.setTag(item);
		}
		Paper onePaper = items.get(position);
		item.name.setText(onePaper.getContent());
		// A fresh listener is attached on every bind, so a recycled row's icon refers to the paper
		// now shown, not to the one the row held before.
		item.ivGroupToDoTest.setOnClickListener(new TestClickListener(this, onePaper));
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.v_bottom)
		View vBottom;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.iv_group_to_do_test)
		ImageView ivGroupToDoTest;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
