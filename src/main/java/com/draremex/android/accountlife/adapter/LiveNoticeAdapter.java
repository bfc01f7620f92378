/*
 * Shows one flat list that mixes month headers and lesson rows, told apart by each item's type
 * field. Headers use their own layout, are the pinned type for PinnedSectionListView and are not
 * clickable. Lesson rows use a holder-backed layout filled from the item's LiveSubject. Because
 * two view types are reported, the list only hands back a recycled view of the same type, so each
 * branch can reuse convertView without checking which layout it is.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.LiveNoticeForNew;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.view.PinnedSectionListView;

/**
 * Rows of the live schedule: a month header (type 1, pinned while its month scrolls by) followed
 * by that month's lessons (type 0).
 */
public class LiveNoticeAdapter extends BaseListAdapter<LiveNoticeForNew>
        implements PinnedSectionListView.PinnedSectionListAdapter {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public LiveNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 is a header; any other value, such as 0 or 5, is drawn as a lesson row.
        return itemAt(position).getType() == TYPE_HEADER ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Pinning is decided per view type, so every header row is pinned and no lesson row is.
        return viewType == TYPE_HEADER;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers report disabled, so the list ignores taps on them.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveNoticeForNew item = itemAt(position);
        if (getItemViewType(position) == TYPE_HEADER) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_live_notice_header, parent, false);
            }
            TextView month = (TextView) convertView.findViewById(R.id.tv_notice_month);
            // The header text is the month string resource with the item's name as its format
            // argument.
            month.setText(context.getString(R.string.live_notice_month, item.getName()));
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_notice, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_notice_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_notice_time);
            holder.teacher = (TextView) convertView.findViewById(R.id.tv_notice_teacher);
            holder.course = (TextView) convertView.findViewById(R.id.tv_notice_course);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Lesson rows take all their text from the subject. The course name falls back to empty
        // text when the subject has no course.
        LiveSubject subject = item.getLiveSubject();
        holder.name.setText(subject.getName());
        holder.time.setText(subject.getDate() + " " + subject.getTime());
        holder.teacher.setText("讲师:" + subject.getTeacher());
        holder.course.setText(subject.getLiveCourse() != null ? subject.getLiveCourse().getName() : "");
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView time;
        TextView teacher;
        TextView course;
    }
}
