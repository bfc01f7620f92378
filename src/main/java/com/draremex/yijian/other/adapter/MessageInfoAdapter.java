/*
 * Renders each message-center row. A new row is inflated only when no recycled view is passed in,
 * and its ViewHolder is kept in the view's tag. Each item's HTML content becomes plain text for
 * the title, and its creation time is shown as a yyyy-MM-dd date.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.MessageInfo;
import com.draremex.yijian.widget.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *消息中心列表的适配器
 */
public class MessageInfoAdapter extends CustomBaseAdapter<MessageInfo.DataEntity> {
    public MessageInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
//      初始化视图，获取viewHolder
        MessageInfoAdapter.ViewHolder holder;
        // A recycled view always carries the holder that was stored with setTag when it was first
        // inflated below.
        if (view != null) {
            holder = (MessageInfoAdapter.ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_message_activity, null);
            holder = new MessageInfoAdapter.ViewHolder(view);
            view.setTag(holder);
        }
//      设置数据
        data = getData(position);
        // Every literal "null" substring is removed before the HTML is parsed. For example, "Hi
        // null<b>you</b>" becomes "Hi <b>you</b>", which then shows as "Hi you".
        String tempString = data.content.replaceAll("null", "");
        holder.tv_message_title.setText(Html.fromHtml(tempString).toString());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // createDate is passed to Date(long) as milliseconds since the epoch and formatted in the
        // device's default time zone. For example, 0 shows as 1970-01-01 in UTC.
        holder.tv_message_date.setText(sf.format(new Date(data.createDate)));
        return view;
    }

    /**
     * 列表项控件
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_message_date)
        TextView tv_message_date;

        @Bind(R.id.tv_message_title)
        TextView tv_message_title;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
