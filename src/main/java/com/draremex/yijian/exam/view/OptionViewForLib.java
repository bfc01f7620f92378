/*
 * Builds one row per option of an ExamLib question and keeps the question's answer state in step
 * with the user's input. setData rebuilds the rows, marking chosen options from the record and
 * struck-out options from grayOptions. It locks input in browse mode, or once the record is right
 * or wrong outside paper mode. A tap updates the row states and tells the listener the question
 * and its position. A long press toggles the strike-out in both the row and the data, and
 * computerExam later shows the result and locks the rows.
 */
package com.draremex.yijian.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.utils.ExamUtil;

import java.util.ArrayList;

/**
 * The options of a choice question. A tap chooses (single choice) or toggles (multiple choice) an
 * option, a long press strikes it out; a judged question or browse mode takes no input.
 */
public class OptionViewForLib extends LinearLayout {

    public interface OnOptionClickListener {
        void onOptionClick(ExamLib data, int adapterPosition);
    }

    private OnOptionClickListener mListener;
    /**
     * Mirrors the child rows in option order so that a tap or the result marking can reach sibling
     * rows.
     */
    private final ArrayList<ItemOptionViewForLib> mItems = new ArrayList<>();
    private ExamLib mData;
    private int mPosition;
    /**
     * While true, taps and long presses are ignored.
     */
    private boolean mLocked;

    public OptionViewForLib(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public OptionViewForLib(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        mListener = listener;
    }

    public void setData(ExamLib data, int position, boolean defaultSkin, int fontSize, int doExamMode) {
        mData = data;
        mPosition = position;
        mLocked = doExamMode == ExamUtil.MODE_BROWSE;
        // Old rows are removed first so a reused view never shows another question's options. Null
        // data or null options leave the view empty.
        removeAllViews();
        mItems.clear();
        if (data == null || data.examOptionVos == null) {
            return;
        }
        boolean single = ExamUtil.isSingleChoiceExam(data);
        // A null record gives an empty string, so no option starts as chosen. Example: a choice
        // string "AC" marks options A and C.
        String chosen = data.examRecord == null ? "" : data.examRecord.getUserChoiceOptionString();
        for (ExamLib.ExamOptionVosEntity option : data.examOptionVos) {
            final ItemOptionViewForLib item = new ItemOptionViewForLib(getContext());
            item.setData(data, option, single);
            item.changeSkin(!defaultSkin, fontSize);
            // A chosen option is shown as chosen even if it is also in grayOptions.
            if (option.optionName != null && chosen.contains(option.optionName)) {
                item.showChoiceStatus();
            } else if (data.grayOptions != null && data.grayOptions.contains(option.optionName)) {
                item.showLongClickStatus();
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemLongClick(item);
                }
            });
            mItems.add(item);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The judged-state lock is applied after the rows are built. In paper mode a judged
        // question still takes input.
        if (data.examRecord != null && (data.examRecord.getStatus() == ExamUtil.ExamRecordStatus.RIGHT
                || data.examRecord.getStatus() == ExamUtil.ExamRecordStatus.ERROR) && !ExamUtil.isPaperMode(doExamMode)) {
            mLocked = true;
        }
    }

    /**
     * For single choice, every other selected row is cleared in both view and choice, and this row
     * is selected unless it already is, so tapping the current answer keeps it. For multiple
     * choice the row toggles. The listener is told on each accepted tap, even when nothing
     * changed.
     */
    private void onItemClick(ItemOptionViewForLib item) {
        if (mLocked || mData == null) {
            return;
        }
        if (ExamUtil.isSingleChoiceExam(mData)) {
            for (ItemOptionViewForLib other : mItems) {
                if (other != item && other.isSelect()) {
                    other.normalStatus();
                    other.removeChoice();
                }
            }
            if (!item.isSelect()) {
                item.changeStatus();
            }
        } else {
            item.changeStatus();
        }
        if (mListener != null) {
            mListener.onOptionClick(mData, mPosition);
        }
    }

    /**
     * On a struck-out option a long press restores it and removes it from grayOptions. Otherwise
     * it drops the option from the user's choice if selected and then shows it struck. Returning
     * true consumes the press so no click follows; when locked, returning false leaves the event
     * unconsumed.
     */
    private boolean onItemLongClick(ItemOptionViewForLib item) {
        if (mLocked || mData == null) {
            return false;
        }
        if (mData.grayOptions != null && mData.grayOptions.contains(item.getOptionName())) {
            item.normalStatus();
            mData.removeGrayOption(item.getOptionName());
        } else {
            if (item.isSelect()) {
                mData.removeUserChoice(item.getOptionName());
            }
            item.showLongClickStatus();
        }
        return true;
    }

    /** Marks the right options and the wrongly chosen ones; the question then takes no input. */
    public void computerExam() {
        if (mData == null) {
            return;
        }
        mLocked = true;
        // Example: result "B" with chosen "AB" marks B right and A wrong and leaves the other rows
        // as they are. An option that is both right and chosen shows as right.
        String result = mData.examResult == null ? "" : mData.examResult;
        String chosen = mData.examRecord == null ? "" : mData.examRecord.getUserChoiceOptionString();
        for (ItemOptionViewForLib item : mItems) {
            String name = item.getOptionName();
            if (name != null && result.contains(name)) {
                item.showRightStatus();
            } else if (name != null && chosen.contains(name)) {
                item.showErrorStatus();
            }
        }
    }

    /**
     * Passes the inverted flag, the same as setData does.
     */
    public void changeSkin(boolean defaultSkin, int fontSize) {
        for (ItemOptionViewForLib item : mItems) {
            item.changeSkin(!defaultSkin, fontSize);
        }
    }
}
