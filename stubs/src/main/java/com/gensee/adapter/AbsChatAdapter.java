// Stand-in for the Gensee SDK (not served by any registry): base list adapter of the chat panel.
package com.gensee.adapter;

import android.widget.BaseAdapter;

import com.gensee.chat.msg.AbsChatMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsChatAdapter extends BaseAdapter {
    public interface OnChatAdapterListener {
        long getSelfId();
    }

    protected List<AbsChatMessage> msgList = new ArrayList<AbsChatMessage>();
    protected OnChatAdapterListener onChatAdapterListener;

    public void setOnChatAdapterListener(OnChatAdapterListener listener) {
        this.onChatAdapterListener = listener;
    }

    public void notifyData(List<AbsChatMessage> list) {
        msgList = new ArrayList<AbsChatMessage>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
