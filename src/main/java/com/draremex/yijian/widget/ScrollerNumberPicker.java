/*
 * Feeds a list of Cityinfo entries into a NumberPicker by showing their names as displayed values.
 * The picker's value is the list index, and getSelected and getSelectedText map it back to the
 * entry's id and name. A value change made by the user calls endSelect on the listener.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.draremex.yijian.other.bean.Cityinfo;

import java.util.ArrayList;

/**
 * Wheel of provinces or cities for the region pickers. The listener gets the id and name of the
 * chosen entry.
 */
public class ScrollerNumberPicker extends NumberPicker {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private ArrayList<Cityinfo> mData = new ArrayList<>();
    private OnSelectListener mOnSelectListener;

    public ScrollerNumberPicker(Context context) {
        super(context);
        init();
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Blocking descendant focus keeps the inner text field from taking focus for editing.
        // Wrapping is off, so the wheel stops at both ends.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mOnSelectListener != null) {
                    mOnSelectListener.endSelect(getSelected(), getSelectedText());
                }
            }
        });
    }

    public void setData(ArrayList<Cityinfo> data) {
        mData = data != null ? data : new ArrayList<Cityinfo>();
        // The picker needs at least one displayed value, so an empty or null list yields one blank
        // entry, for which getSelected reports -1.
        String[] names = new String[Math.max(mData.size(), 1)];
        names[0] = "";
        for (int i = 0; i < mData.size(); i++) {
            names[i] = mData.get(i).getCity_name();
        }
        // Displayed values are cleared first so the old array is never indexed with the new range,
        // which would run past its end when the new list is longer.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setValue(0);
    }

    /** Selects the entry at index without notifying the listener. */
    public void setDefault(int index) {
        if (index >= 0 && index < mData.size()) {
            setValue(index);
        }
    }

    /** Id of the chosen entry, or -1 when the wheel is empty. */
    public int getSelected() {
        int index = getValue();
        return index < mData.size() ? mData.get(index).getId() : -1;
    }

    public String getSelectedText() {
        int index = getValue();
        return index < mData.size() ? mData.get(index).getCity_name() : "";
    }

    public int getListSize() {
        return mData.size();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }
}
