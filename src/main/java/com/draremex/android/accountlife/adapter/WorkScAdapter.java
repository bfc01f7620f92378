/*
 * Fills the practical-course list: each row shows one Shicaomulu's name and, when it has one, its
 * introduction, taken from the item that itemAt returns. Row views are reused, and a ViewHolder
 * kept in each view's tag means the text views are looked up only once per inflated row.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Shicaomulu;

/**
 * The practical-course catalogue: one row per course with its name and introduction.
 */
public class WorkScAdapter extends BaseListAdapter<Shicaomulu> {

    public WorkScAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shicao_course, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // A recycled row already carries the holder stored by the branch above, so no lookup
            // is repeated.
            vh = (ViewHolder) convertView.getTag();
        }
        Shicaomulu course = itemAt(position);
        vh.tvName.setText(course.getName());
        vh.tvIntroduce.setText(course.getIntroduce());
        // Only a null introduction hides the line, and an empty string still leaves it visible.
        // Setting VISIBLE again is needed because a recycled row may have been hidden for an
        // earlier item.
        vh.tvIntroduce.setVisibility(course.getIntroduce() == null ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvIntroduce;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_shicao_course_name);
            tvIntroduce = (TextView) view.findViewById(R.id.tv_shicao_course_introduce);
        }
    }
}
