/*
 * Shows chat messages one per row. Each row holds the sender name followed by a colon and the
 * message text converted to spans, so emoticon codes render as images. Rows keep a view holder in
 * their tag, so a recycled view skips the findViewById lookups.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.gensee.chat.gif.SpanResource;
import com.gensee.rtdemo.chat.PublicMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat lines of a live or replay room: sender and message, emoticon codes shown as images.
 */
public class ChatMessageAdapter extends BaseListAdapter<PublicMessage> {

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    /** Shows these messages; the adapter keeps its own copy of the list. */
    public void setMessages(List<PublicMessage> messages) {
        // A null list is passed through, and BaseListAdapter replaces it with an empty one, so the
        // chat shows no rows.
        setData(messages == null ? null : new ArrayList<PublicMessage>(messages));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its two text views are looked up once; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_message, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_chat_name);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_chat_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublicMessage message = itemAt(position);
        // With no sender name, the row shows just ":".
        String name = message.getSendUserName() == null ? "" : message.getSendUserName();
        holder.tvName.setText(name + ":");
        // Rich text is preferred over plain text. If both are null, the row shows an empty string
        // instead of handing null to the span conversion.
        String text = message.getRich() != null ? message.getRich() : message.getText();
        holder.tvContent.setText(text == null ? "" : SpanResource.convetToSpan(text, context));
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvContent;
    }
}
