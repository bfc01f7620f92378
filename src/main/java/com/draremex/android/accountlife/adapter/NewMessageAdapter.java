/*
 * Lists message-centre entries with title, creation day and an unread dot. Read state is not
 * stored on the message but in preferences, under "mess" followed by the objectId. A stored 1
 * hides the dot and any other value shows it. refresh only triggers a redraw, for callers that
 * changed the backing list themselves.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.NewMessage;

import java.util.List;

/**
 * Messages of the message centre: title, day, and a dot until the message has been opened (the
 * screen stores "mess" + objectId = 1 when it opens one).
 */
public class NewMessageAdapter extends BaseListAdapter<NewMessage> {

    public NewMessageAdapter(Context context) {
        super(context);
    }

    public void setMessages(List<NewMessage> messages) {
        setData(messages);
    }

    /** Redraws after the shown list was changed in place (cleared). */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_message, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        NewMessage message = itemAt(position);
        vh.tvTitle.setText(message.getTitle());
        // A message without createdAt shows empty time. Otherwise the Date's millisecond value is
        // passed to formatDate.
        vh.tvTime.setText(message.getCreatedAt() == null ? "" : StringUtils.formatDate(message.getCreatedAt().getTime()));
        // For objectId "abc" the key read is "messabc". Any value other than 1 counts as unread.
        boolean read = PreferenceHelper.getInstance(context).getInt("mess" + message.getObjectId()) == 1;
        // INVISIBLE, unlike GONE, keeps the dot's space in the layout, so the title sits in the
        // same place whether the message is read or not.
        vh.ivPoint.setVisibility(read ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        ImageView ivPoint;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_message_title);
            tvTime = (TextView) view.findViewById(R.id.tv_message_time);
            ivPoint = (ImageView) view.findViewById(R.id.iv_message_point);
        }
    }
}
