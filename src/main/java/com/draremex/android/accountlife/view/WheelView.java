/*
 * List of single-choice rows over an ArrayAdapter that shares the data list, so setData changes
 * the rows by refilling that list and notifying the adapter. A tap marks the row through
 * setDefault, then calls the listener's selecting and endSelect with the same index and text, in
 * that order. A direct call to setDefault marks the row and scrolls to it but calls neither.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Single-choice picker column used by CityPickerLayout: shows the given texts and reports the
 * tapped one through OnSelectListener. setDefault only marks an entry and reports nothing.
 */
public class WheelView extends ListView {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private final ArrayList<String> data = new ArrayList<String>();
    private final ArrayAdapter<String> adapter;
    private OnSelectListener onSelectListener;
    /**
     * Index of the marked entry, or -1 when none is marked; getSelectedText then returns an empty
     * string.
     */
    private int selected = -1;
    private int itemNumber = 5;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, data);
        setAdapter(adapter);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setDefault(position);
                if (onSelectListener != null) {
                    onSelectListener.selecting(position, data.get(position));
                    onSelectListener.endSelect(position, data.get(position));
                }
            }
        });
    }

    public void setData(ArrayList<String> list) {
        data.clear();
        data.addAll(list);
        // Old indexes mean nothing after a refill, so both the stored index and the list's checked
        // row are reset.
        selected = -1;
        clearChoices();
        adapter.notifyDataSetChanged();
    }

    public void setDefault(int index) {
        // Out-of-range indexes, including any index on empty data, are ignored and the old
        // selection stays.
        if (index < 0 || index >= data.size()) {
            return;
        }
        selected = index;
        setItemChecked(index, true);
        // Scrolls so the entry sits near the middle of itemNumber rows: with 5 rows, index 7 puts
        // row 5 at the top, and indexes below 2 keep row 0 at the top.
        setSelection(Math.max(0, index - itemNumber / 2));
    }

    public String getSelectedText() {
        return selected < 0 || selected >= data.size() ? "" : data.get(selected);
    }

    public int getListSize() {
        return data.size();
    }

    /** Number of rows meant to be visible; the selection is kept near the middle of them. */
    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }
}
