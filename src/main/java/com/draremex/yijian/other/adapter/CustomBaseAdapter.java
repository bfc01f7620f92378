/*
 * Holds the row list, context and an inflater for subclasses. It implements counting, item lookup
 * and position-based ids, so subclasses supply only getView.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list; subclasses bind the row in getView, usually through the data field.
 */
public abstract class CustomBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> datas = new ArrayList<>();
    /** The row being bound. */
    protected T data;

    public CustomBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<T> datas) {
        // Null is replaced with an empty list, so after setDatas the list is never null and
        // getDatas returns a usable list.
        this.datas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public T getData(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are added or removed.
        return position;
    }
}
