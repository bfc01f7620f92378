package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.StudyPlan;

/**
 * The study plans to pick from: the selected one is marked, plans beyond the user's progress
 * are greyed out.
 */
public class StudyCategoryAdapter extends BaseListAdapter<StudyPlan> {

    private final int selectedIndex;
    private int progress;

    public StudyCategoryAdapter(Context context, int selectedIndex) {
        super(context);
        this.selectedIndex = selectedIndex;
    }

    /** Plans with a position up to this one may be chosen. */
    public void setProgress(int progress) {
        this.progress = progress;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView content = (TextView) convertView.findViewById(R.id.tv_content);
        icon.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        content.setText(itemAt(position).getContent());
        content.setEnabled(position <= progress);
        return convertView;
    }
}
