/*
 * Base adapter that keeps its items in datas and serves count, items and ids from that list.
 * Subclasses supply getView and can use the inflater created from the context.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items kept in datas; subclasses build the rows.
 */
public abstract class CustomBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> datas = new ArrayList<T>();

    public CustomBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        // The given list is kept itself, not copied, so the caller's later changes show at the
        // next notifyDataSetChanged. A null list becomes an empty one, so getCount returns 0.
        datas = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return datas;
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public T getData(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the data changes.
        return position;
    }
}
