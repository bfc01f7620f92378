/*
 * Lists Course entries as category rows and marks the one whose index id equals the selectedId
 * given at construction. Rows are recycled through the view tag. Each draw resets the icon
 * visibility and the text color, so a recycled row never keeps the highlight of its previous item.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.view.BaseViewHolder;

public class CategoryAdapter extends BaseListAdapter<Course> {
    /**
     * Final, so the highlighted category cannot change for the life of this adapter.
     */
    private final int selectedId;

    public CategoryAdapter(Context context, int selectedId) {
        super(context);
        this.selectedId = selectedId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Course categoryInfo = itemAt(position);
        // The match is on getIndexId, not on the list position, so the highlight follows the
        // course wherever it sits in the list.
        if (categoryInfo.getIndexId() == selectedId) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.color_02ab71));
        } else {
            // INVISIBLE instead of GONE keeps the icon's space, so the texts of selected and
            // unselected rows stay aligned.
            holder.iv_icon.setVisibility(View.INVISIBLE);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.color_000000));
        }
        holder.tv_content.setText(categoryInfo.getContent());
        return convertView;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // View Holder
    // ///////////////////////////////////////////////////////////////////////////
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.iv_icon)
        ImageView iv_icon;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
