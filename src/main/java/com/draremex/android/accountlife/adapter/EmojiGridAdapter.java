/*
 * Grid of emoticons built once from SpanResource's map. Keys and drawables are copied into two
 * lists in the same order, so one position picks both the key and the image. Each cell is a bare
 * ImageView whose click sends that pair to the listener.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gensee.chat.gif.SpanResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Grid of the chat emoticons (the Gensee emoticon table); a tap hands the emoticon's code and
 * image to the listener, which inserts it into the chat input.
 */
public class EmojiGridAdapter extends BaseAdapter {

    /**
     * Receives the tapped emoticon's map key and its drawable.
     */
    public interface OnExpressionSelectListener {
        void onExpressionSelected(String text, Drawable drawable);
    }

    private final Context context;
    private final OnExpressionSelectListener listener;
    /**
     * keys and drawables are parallel: index i of one belongs with index i of the other. The grid
     * order follows the map's iteration order.
     */
    private final List<String> keys = new ArrayList<String>();
    private final List<Drawable> drawables = new ArrayList<Drawable>();

    public EmojiGridAdapter(Context context, OnExpressionSelectListener listener) {
        this.context = context;
        this.listener = listener;
        for (Map.Entry<String, Drawable> entry : SpanResource.getBrowMap(context).entrySet()) {
            keys.add(entry.getKey());
            drawables.add(entry.getValue());
        }
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, because the lists never change after the constructor.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            // The 6dp padding is converted to pixels; at density 2.0 it becomes 12 px on every
            // side. A recycled view keeps the padding it was given when first created.
            int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageDrawable(drawables.get(position));
        // The listener is re-created on every bind so that it captures the position currently
        // shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (listener != null) {
                    listener.onExpressionSelected(keys.get(position), drawables.get(position));
                }
            }
        });
        return imageView;
    }
}
