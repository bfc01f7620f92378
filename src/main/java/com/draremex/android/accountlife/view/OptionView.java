/*
 * Builds a vertical list of lettered option rows from a list of texts and handles picking among
 * them. A tap goes through item_onclicklistener, which only acts while clicking is allowed. The
 * row index becomes choosed, and updateView either toggles that row (style 2) or makes it the only
 * selected row (any other style). The listener then receives the selected letters and the style.
 * After answering, showanswerUI grades each row against rightanswer and records whether the whole
 * answer matched, while showanswerUIForExam only marks the given picks. setData must run before
 * any of these.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draremex.android.accountlife.R;

import java.util.ArrayList;
import java.util.List;

public class OptionView extends LinearLayout implements View.OnClickListener {

    private List<String> option;
    OnOptionClickListener onOptionClickListener;
    /**
     * Defaults to multi-select toggling. The same value is passed to each row's showResult to
     * choose drawables or colours.
     */
    int style = 2;
    /**
     * Index of the last tapped row; the starting 1 only matters if updateView runs before any tap.
     */
    int choosed = 1;
    boolean isClickable = true;

    /**
     * Starts true and only showanswerUI clears it; setData does not reset it.
     */
    private boolean isRight = true;

    /**
     * Compared with each row's letter by substring test, so "AC" marks rows A and C as correct.
     */
    private String rightanswer = "";

    public boolean isRight() {
        return isRight;
    }

    public String getRightanswer() {
        return rightanswer;
    }

    public void setRightanswer(String rightanswer) {
        this.rightanswer = rightanswer;
    }

    private List<OptionItemView> optionitemviews = new ArrayList<OptionItemView>();

    private View.OnClickListener item_onclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the row index set in setData.
            int t = (int) view.getTag();
            if (isClickable) {
                choosed = t;
                updateView();
                // A listener must be set before the first allowed tap; it gets the current picks,
                // e.g. [A, C], and the style.
                onOptionClickListener.onOptionClick(getUserAnswer(), style);
            }
        }
    };

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    public OptionView(Context context) {
        super(context);
        init(context);
    }


    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(Context context, List<String> datalist) {
        // Clearing first makes the size check always pass, so each call rebuilds every row from
        // the new list.
        optionitemviews.clear();
        removeAllViews();
        if (optionitemviews.size() < 1) {
            for (int i = 0; i < datalist.size(); i++) {
                OptionItemView optionItemView = new OptionItemView(context);
                optionItemView.setOnClickListener(item_onclicklistener);
                // Each row gets its letter and, as tag, its index, so the click handler can map a
                // tap back to a position.
                optionItemView.setNum(getOptionNum(i));
                optionItemView.setText(datalist.get(i));
                optionItemView.setTag(i);
                optionitemviews.add(optionItemView);
                addView(optionItemView);
            }

        }
    }

    /**
     * Maps indices 0 to 4 to A to E; any other index also yields "A", so a sixth option would
     * share the first row's letter.
     */
    private String getOptionNum(int i) {
        String newtext = "A";
        switch (i) {
            case 0:
                newtext = "A";
                break;
            case 1:
                newtext = "B";
                break;
            case 2:
                newtext = "C";
                break;
            case 3:
                newtext = "D";
                break;
            case 4:
                newtext = "E";
                break;
        }
        return newtext;
    }

    final void updateView() {

        // Style 2 toggles one row per tap; every other style is single choice.
        switch (style) {
            case 2:
                updateMultiselect();
                break;
            default:
                updateSingle();
                break;

        }
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Resets flag and look on every row, so only the tapped row stays selected, e.g. a tap on
     * index 2 leaves only C chosen.
     */
    private void updateSingle() {
        for (int i = 0; i < optionitemviews.size(); i++) {
            if (i == choosed) {
                optionitemviews.get(i).setItemchoosed(true);
                optionitemviews.get(i).showSingleChoosed(true);
            } else {
                optionitemviews.get(i).setItemchoosed(false);
                optionitemviews.get(i).showSingleChoosed(false);
            }
        }
    }

    /**
     * Only the tapped row flips; the others keep their state, so picks build up across taps.
     */
    private void updateMultiselect() {
        for (int i = 0; i < optionitemviews.size(); i++) {
            if (i == choosed) {
                if (optionitemviews.get(i).isItemchoosed()) {
                    optionitemviews.get(i).setMultiselectChoosed(false);
                } else {
                    optionitemviews.get(i).setMultiselectChoosed(true);
                }
            }
        }
    }


    /**
     * Collects the letters of flagged rows in row order, e.g. ["A", "D"], or an empty list when
     * nothing is picked.
     */
    public List<String> getUserAnswer() {
        List<String> datalist = new ArrayList<String>();
        for (int i = 0; i < optionitemviews.size(); i++) {
            if (optionitemviews.get(i).isItemchoosed()) {
                datalist.add(optionitemviews.get(i).getAnswername());
            }
        }
        return datalist;
    }

    @Override
    public void onClick(View view) {

    }

    public interface OnOptionClickListener {
        public void onOptionClick(List<String> answerStr, int type);

        public void OnTjdaClick();
    }

    /**
     * Passes straight through to the listener, so one must be set.
     */
    public void OnTjdaClick() {
        onOptionClickListener.OnTjdaClick();
    }


    /**
     * Each row falls into one of four cases by substring tests on both strings, and any row that
     * is only picked or only in the key clears isRight. Example: answer "AB" with key "AC" gives A
     * outcome 1, B 3, C 2, D 4, and isRight false.
     */
    public void showanswerUI(String answerstring) {
        for (OptionItemView item : optionitemviews) {
            if (answerstring.contains(item.getAnswername()) && rightanswer.contains(item.getAnswername())) {
                //用户答案和正确答案都有
                item.showResult(style, 1);
            } else if (!answerstring.contains(item.getAnswername()) && !rightanswer.contains(item.getAnswername())) {
                //用户答案和正确答案都没有
                item.showResult(style, 4);
            } else if (rightanswer.contains(item.getAnswername())) {
                //只有正确答案
                isRight = false;
                item.showResult(style, 2);
            } else if (answerstring.contains(item.getAnswername())) {
                //显示错误答案
                isRight = false;
                item.showResult(style, 3);
            }
        }

    }

    /**
     * Ignores rightanswer and sets each row's flag to match answerstring, so getUserAnswer
     * afterwards returns exactly these picks.
     */
    public void showanswerUIForExam(String answerstring) {
        for (OptionItemView item : optionitemviews) {
            if (answerstring.contains(item.getAnswername())) {
                item.setItemchoosed(true);
                if (style < 2) {
                    item.showResult(style, 2);
                } else {
                    item.showResult(style, 5);
                }
            } else {
                item.showResult(style, 4);
                item.setItemchoosed(false);
            }
        }

    }

    public void setIsClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    /**
     * Only each row's own background changes; badge colours stay as they were.
     */
    public void ChangeNightMode() {
        for (OptionItemView op_item : optionitemviews) {
            op_item.setBackgroundColor(Color.parseColor("#202523"));
        }
    }

    /**
     * Gives each row's own background the white resource colour, leaving badges untouched.
     */
    public void ChangeDayMode() {
        for (OptionItemView op_item : optionitemviews) {
            op_item.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
}
