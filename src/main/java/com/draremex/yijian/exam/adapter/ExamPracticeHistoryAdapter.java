/*
 * Shows practice history grouped by day. Each row holds a relative time label and a nested
 * ListView of that day's entries, filled by its own ExamPracticeHistoryItemAdapter. Rows are
 * recycled through a ViewHolder kept in the view tag, and items come from CustomBaseAdapter's
 * getData.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamPracticeHistoryBean;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamPracticeHistoryAdapter extends CustomBaseAdapter<ExamPracticeHistoryBean> {

    public ExamPracticeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_practice_history,parent,false);

            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.listView = (ListView) convertView.findViewById(R.id.lv_practice_history_item);

            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The stored time is parsed as a date only, with no time of day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            // Slashes become dashes, so a value written with slashes parses the same as one with
            // dashes. On ParseException the stack trace is printed and the time text is not set.
            date = sdf.parse(getData(position).time.replace("/", "-"));
            long setDate = date.getTime();
            long currenttime = System.currentTimeMillis();
            // TimeUtils.getCustomStr receives the item's date and the current time, both in
            // milliseconds.
            holder.tvTime.setText(TimeUtils.getCustomStr(setDate,currenttime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A new inner adapter is created and attached on every bind, replacing any from the
        // recycled row, and is then given that day's entries.
        ExamPracticeHistoryItemAdapter adapter = new ExamPracticeHistoryItemAdapter(context);
        holder.listView.setAdapter(adapter);
        adapter.setDatas(getData(position).examPracticeHistories);

        return convertView;
    }

    public class ViewHolder{
        TextView tvTime;
        ListView listView;
    }
}
