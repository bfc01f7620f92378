/*
 * Lists chat messages, binding each into an item_live_chat row that shows sender and content.
 * setDatas replaces the whole list, and each position doubles as its item id.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.gensee.entity.ChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded chat of a playback.
 */
public class ChatHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChatMsg> mList = new ArrayList<>();

    public ChatHistoryAdapter(Context context, String coursewareId, String playbackId, long liveCourseId) {
        mContext = context;
    }

    public void setDatas(List<ChatMsg> list) {
        // The list is kept by reference, not copied, and may be null, in which case getCount
        // reports 0 rows.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ChatMsg getItem(int position) {
        // Throws for a position outside 0 to getCount()-1, or if the list is null.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new one is inflated only when the list view offers none. Both text
        // fields are rewritten on every call, so no earlier message shows through.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_chat, parent, false);
        }
        ChatMsg msg = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_chat_sender)).setText(msg.getSender());
        ((TextView) convertView.findViewById(R.id.tv_chat_content)).setText(msg.getContent());
        return convertView;
    }
}
