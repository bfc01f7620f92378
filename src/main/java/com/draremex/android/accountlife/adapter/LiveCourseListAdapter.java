/*
 * Lists a course's lessons, one recycled row each, with name, date and time, teacher and a status
 * label. The label comes from statusText, which maps the stage code from SubjectStatusUtils to a
 * string resource. It leaves the label empty when the lesson lacks a date or time.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.SubjectStatusUtils;
import com.draremex.android.accountlife.domain.LiveSubject;

import java.util.List;

/**
 * Lessons of a live course: name, date and time, teacher, and whether the lesson is still to come,
 * about to start, live now or over (then a replay).
 */
public class LiveCourseListAdapter extends BaseListAdapter<LiveSubject> {

    public LiveCourseListAdapter(Context context) {
        super(context);
    }

    public void setSubjects(List<LiveSubject> subjects) {
        setData(subjects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_course_list, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_subject_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_subject_time);
            holder.teacher = (TextView) convertView.findViewById(R.id.tv_subject_teacher);
            holder.status = (TextView) convertView.findViewById(R.id.tv_subject_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveSubject subject = itemAt(position);
        holder.name.setText(subject.getName());
        // Date and time share one field, separated by a single space.
        holder.time.setText(subject.getDate() + " " + subject.getTime());
        holder.teacher.setText("讲师:" + subject.getTeacher());
        holder.status.setText(statusText(subject));
        return convertView;
    }

    /**
     * Returns empty text before SubjectStatusUtils is called, so the status utility is only asked
     * about lessons that have both a date and a time.
     */
    private String statusText(LiveSubject subject) {
        if (subject.getDate() == null || subject.getTime() == null) {
            return "";
        }
        // Codes 0, 1 and 2 map to not started, soon and live. Every other code, for example 3 or
        // -1, falls to the replay text.
        switch (SubjectStatusUtils.getStatus(subject)) {
            case 0:
                return context.getString(R.string.live_status_not_started);
            case 1:
                return context.getString(R.string.live_status_soon);
            case 2:
                return context.getString(R.string.live_status_living);
            default:
                return context.getString(R.string.live_status_replay);
        }
    }

    static class ViewHolder {
        TextView name;
        TextView time;
        TextView teacher;
        TextView status;
    }
}
