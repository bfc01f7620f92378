package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses build the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
        protected LayoutInflater inflater, layoutInflater;
    /** The items shown; items is the same list. */
    protected List<T> list = new ArrayList<T>(), items = list;

    public BaseListAdapter(Context context) {
        this.context = context;
                this.inflater = layoutInflater = LayoutInflater.from(context);
    }

    /** Shows these items; null shows none. */
    public void setData(List<T> data) {
                list = items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return list;
    }

    public T itemAt(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
