/*
 * Lists live chat entries, binding each into an item_live_chat row from its sender and content
 * fields. setData swaps the whole list and triggers a redraw.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.OnlineChatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of a live room as it comes in.
 */
public class ChatOnlineAdapter extends BaseAdapter {

    private Context mContext;
    private List<OnlineChatBean> mList = new ArrayList<>();

    public ChatOnlineAdapter(Context context, String coursewareId, String playbackId) {
        mContext = context;
    }

    public void setData(List<OnlineChatBean> list) {
        // The list is kept by reference and may be null, which getCount treats as empty. The
        // caller's later edits to it show only after the next notifyDataSetChanged.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public OnlineChatBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are, and both text fields are overwritten for the
            // new position, so no text from an earlier entry remains.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_chat, parent, false);
        }
        OnlineChatBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_chat_sender)).setText(bean.sender);
        ((TextView) convertView.findViewById(R.id.tv_chat_content)).setText(bean.content);
        return convertView;
    }
}
