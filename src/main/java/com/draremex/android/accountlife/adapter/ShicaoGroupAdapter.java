/*
 * Feeds an expandable list. Each Shicaoleibie is a group that shows its name, and its
 * shicaosubjectid list supplies the child rows. A child shows its index and title plus a status
 * text read from PreferenceHelper under the subject's objectId followed by "status". The
 * categories list is held by reference, and this adapter never calls a notify method, so callers
 * that change the list must notify it themselves.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.ShicaoSubject;
import com.draremex.android.accountlife.domain.Shicaoleibie;

import java.util.List;

/**
 * Categories of a practical course, each with its questions. A question shows whether it was
 * opened (objectId + "status" 1) or its video watched to the end (2).
 */
public class ShicaoGroupAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<Shicaoleibie> categories;

    public ShicaoGroupAdapter(Context context, List<Shicaoleibie> categories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getShicaosubjectid().size();
    }

    @Override
    public Shicaoleibie getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public ShicaoSubject getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getShicaosubjectid().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child position, so children in different groups share ids;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shicao_group, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_shicao_group_name);
        tvName.setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shicao_child, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_shicao_child_title);
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_shicao_child_status);
        ShicaoSubject subject = getChild(groupPosition, childPosition);
        // Shown as the index, the "、" separator, then the title, so index 3 with title T gives
        // "3、T".
        tvTitle.setText(subject.getIndexId() + "、" + subject.getTitle());
        // The status is read again on each bind, so a value written to preferences appears the
        // next time the row is drawn.
        int status = PreferenceHelper.getInstance(context).getInt(subject.getObjectId() + "status");
        // Checked from the top: 2 or more, such as 3, is finished, 1 is learning, and 0 or any
        // negative value falls to new.
        if (status >= 2) {
            tvStatus.setText(R.string.shicao_status_finished);
        } else if (status == 1) {
            tvStatus.setText(R.string.shicao_status_learning);
        } else {
            tvStatus.setText(R.string.shicao_status_new);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list's child click callback to fire.
        return true;
    }
}
