/*
 * Binds each purchased-course record to a row of four text fields and reuses recycled rows through
 * the holder kept in the view's tag. The course is read from the record. When the course is
 * absent, or its dates are incomplete, the affected fields are set to empty text so a reused row
 * never keeps the previous course's values.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;

import java.util.List;

/**
 * The user's purchased live courses (HavedLiveCourse rows with their course included): name,
 * teachers, course dates and description.
 */
public class LiveBuyedAdapter extends BaseListAdapter<HavedLiveCourse> {

    public LiveBuyedAdapter(Context context) {
        super(context);
    }

    /**
     * Convenience form that fills the list at once through setData.
     */
    public LiveBuyedAdapter(Context context, List<HavedLiveCourse> havedCourses) {
        super(context);
        setData(havedCourses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_buyed, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_buyed_name);
            holder.teacher = (TextView) convertView.findViewById(R.id.tv_buyed_teacher);
            holder.date = (TextView) convertView.findViewById(R.id.tv_buyed_date);
            holder.content = (TextView) convertView.findViewById(R.id.tv_buyed_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A record may carry no course. All four fields are then blanked before returning, because
        // a recycled row would otherwise still show the course it displayed before.
        LiveCourse course = itemAt(position).getLivecourseid();
        if (course == null) {
            holder.name.setText("");
            holder.teacher.setText("");
            holder.date.setText("");
            holder.content.setText("");
            return convertView;
        }
        holder.name.setText(course.getName());
        holder.teacher.setText("讲师:" + course.getTeachers());
        // Both dates are needed for the range, joined by a bare hyphen as in "start-end". With
        // either one missing, the field is blanked instead of showing half a range.
        if (course.getCourse_start() != null && course.getCourse_end() != null) {
            holder.date.setText(DateUtils.formatDate(course.getCourse_start()) + "-"
                    + DateUtils.formatDate(course.getCourse_end()));
        } else {
            holder.date.setText("");
        }
        holder.content.setText(course.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView teacher;
        TextView date;
        TextView content;
    }
}
