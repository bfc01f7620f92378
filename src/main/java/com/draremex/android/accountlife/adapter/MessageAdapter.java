/*
 * Binds locally kept push messages to rows, each with a holder that caches its three text views
 * when the row is created. A null or empty title falls back to a default string resource. The time
 * goes through the downloader library's formatDate. Callers read rows back with getMessage and
 * empty the list with clearMessages.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushed messages kept on the phone, newest first: title, text and day.
 */
public class MessageAdapter extends BaseListAdapter<MessageInfo> {

    public MessageAdapter(Context context) {
        super(context);
    }

    public void setMessages(List<MessageInfo> messages) {
        setData(messages);
    }

    /**
     * Delegates to itemAt, so the position must lie within the current list.
     */
    public MessageInfo getMessage(int position) {
        return itemAt(position);
    }

    /**
     * Installs a fresh empty list instead of clearing the current one, so this method never
     * empties a list object the caller handed in.
     */
    public void clearMessages() {
        setData(new ArrayList<MessageInfo>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MessageInfo message = itemAt(position);
        String title = message.getTitle();
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the default
        // title.
        vh.tvTitle.setText(TextUtils.isEmpty(title) ? context.getString(R.string.message_default_title) : title);
        vh.tvContent.setText(message.getAlert());
        vh.tvTime.setText(StringUtils.formatDate(message.getTime()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_message_title);
            tvContent = (TextView) view.findViewById(R.id.tv_message_content);
            tvTime = (TextView) view.findViewById(R.id.tv_message_time);
        }
    }
}
