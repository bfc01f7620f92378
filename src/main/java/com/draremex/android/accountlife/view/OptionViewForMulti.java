/*
 * Builds the same lettered option list as OptionView, but a tap reports to no listener. The click
 * handler only updates selection, and the caller reads the picks later through getUserAnswer as
 * one joined string. Style 2, the default, toggles each tapped row, and other styles keep a single
 * selection. showanswerUI and showanswerUIForExam grade or mark rows against a letter string, and
 * setData must come first.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OptionViewForMulti extends LinearLayout implements View.OnClickListener {

    private List<String> option;
    /**
     * Still passed to each row's showResult, so a value below 2 switches rows to drawables.
     */
    private int style = 2;
    /**
     * Index of the last tapped row, written by the click handler.
     */
    int choosed = 1;
    boolean isClickable = true;

    /**
     * showanswerUI clears this when any row differs between picks and key; nothing sets it back to
     * true.
     */
    private boolean isRight = true;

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
            // The tag is the row index; selection is updated with no callback afterwards.
            int t = (int) view.getTag();
            if (isClickable) {
                choosed = t;
                updateView();
            }
        }
    };


    public OptionViewForMulti(Context context) {
        super(context);
        init(context);
    }


    public OptionViewForMulti(Context context, AttributeSet attrs) {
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
        // Clearing before the size check means every call rebuilds all rows.
        optionitemviews.clear();
        removeAllViews();
        if (optionitemviews.size() < 1) {
            for (int i = 0; i < datalist.size(); i++) {
                OptionItemView optionItemView = new OptionItemView(context);
                optionItemView.setOnClickListener(item_onclicklistener);
                optionItemView.setNum(getOptionNum(i));
                optionItemView.setText(datalist.get(i));
                optionItemView.setTag(i);
                optionitemviews.add(optionItemView);
                addView(optionItemView);
            }

        }
    }

    /**
     * Indices 0 to 4 give A to E; larger ones fall back to "A".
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
     * Single choice: every row's flag and look are reset so only the tapped one stays chosen.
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
     * Multi-select: only the tapped row flips, and earlier picks remain.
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
     * Joins the letters of flagged rows in row order, e.g. rows 0 and 2 give "AC", and "" when
     * none is picked; this matches the substring checks in showanswerUI.
     */
    public String getUserAnswer() {
        String answer = "";
        for (int i = 0; i < optionitemviews.size(); i++) {
            answer = optionitemviews.get(i).isItemchoosed() ? answer + optionitemviews.get(i).getAnswername() : answer;
        }
        return answer;
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Picked and in the key gives 1, neither gives 4, key-only gives 2 and picked-only gives 3,
     * and the last two clear isRight. Example: picks "BD" against key "B" gives B 1 and D 3.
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
     * Sets each row's flag to match answerstring and shows picks as outcome 2 (style below 2) or
     * 5, and the rest as 4.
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


}
