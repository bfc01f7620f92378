/*
 * Binds one row per task participant, reusing recycled rows. Glide loads the avatar URL, showing
 * the default avatar while loading and on failure, and TimeUtils formats the creation date.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.other.bean.TaskDetailResponse;
import com.draremex.yijian.utils.TimeUtils;

/**
 * The users who took part in a task (invited friends): avatar, name and when.
 */
public class ExamInfomationAdapter extends CustomBaseAdapter<TaskDetailResponse.DataEntity.CustomerTaskDetailsEntity> {

    public ExamInfomationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled one is given. Every field is set on each
            // call, so a reused row shows no earlier values.
            convertView = inflater.inflate(R.layout.item_exam_task_detail, parent, false);
        }
        // The inherited data field is overwritten for each row, so it holds the row bound last.
        data = getData(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_task_avatar);
        Glide.with(context).load(data.headImageUrl).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(avatar);
        ((TextView) convertView.findViewById(R.id.tv_task_name)).setText(data.nickName);
        ((TextView) convertView.findViewById(R.id.tv_task_time)).setText(TimeUtils.getFormatDate(data.createDate));
        return convertView;
    }
}
