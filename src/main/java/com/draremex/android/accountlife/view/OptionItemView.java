/*
 * Defines a single answer row with a letter badge, the option text and a result icon, inflated
 * from a layout and bound with ButterKnife in the constructor. Owners set the letter with setNum,
 * which also becomes the answer name they read back. They then restyle the row for single choice,
 * multi-select toggling or graded display. The selected flag is kept apart from the visuals:
 * setMultiselectChoosed changes both, while showSingleChoosed and showResult only change how the
 * row looks. Callers therefore set the flag themselves where it matters.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;

import java.util.ArrayList;
import java.util.List;

public class OptionItemView extends LinearLayout {

    /**
     * Selection flag that the owning option views read to build the user's answer; only
     * setMultiselectChoosed and setItemchoosed change it.
     */
    private boolean itemchoosed = false;

    private List<String> answers = new ArrayList<String>();

    /**
     * Set only by setNum, so it stays null until a letter is given; owners test it against answer
     * strings with contains.
     */
    private String answername;

    @Bind(R.id.op_item_tv_num)
    TextView op_item_tv_num;
    @Bind(R.id.op_item_tv_content)
    TextView op_item_tv_content;
    @Bind(R.id.op_item_iv_result)
    ImageView op_item_iv_result;


    public OptionItemView(Context context) {
        super(context);
        init();
    }


    private void init() {
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated without a parent and bound before being added, so the three
        // fields are ready before any setter or styling call.
        View view = inflate(getContext(), R.layout.option_item, null);
        ButterKnife.bind(this, view);
        addView(view);
    }


    public String getAnswername() {
        return answername;
    }

    /**
     * The letter appears in the badge and is also stored as the answer name, e.g. "B" for the
     * second option.
     */
    public void setNum(String num) {
        op_item_tv_num.setText(num);
        this.answername = num;
    }

    public void setText(String text) {
        op_item_tv_content.setText(text);

    }

    /**
     * Only the look changes here; the result icon is cleared whether or not the row is chosen.
     */
    public void showSingleChoosed(boolean chosen) {
        if (chosen) {
            op_item_tv_num.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_sure_c));
            op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
            op_item_iv_result.setBackgroundDrawable(null);

        } else {
            op_item_tv_num.setBackgroundDrawable(null);
            op_item_tv_num.setTextColor(getResources().getColor(R.color.black));
            op_item_iv_result.setBackgroundDrawable(null);
        }
    }

    /**
     * style below 2 uses drawables and style 2 or above uses flat colours. outcome codes: 1 means
     * both the user and the key include the option, 2 only the key or an exam pick, 3 only the
     * user's wrong pick, 4 neither, 5 an exam pick in the colour style.
     */
    public void showResult(int style, int outcome) {
        // Drawable style: outcome 2 gets the option_sure_c badge with no icon, 3 gets the error
        // badge and icon, 4 a plain badge, and every other code, including 1, goes to default.
        if (style < 2) {
            switch (outcome) {
                case 2:
                    op_item_tv_num.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_sure_c));
                    op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
                    op_item_iv_result.setBackgroundDrawable(null);
                    break;
                case 3:
                    op_item_tv_num.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_error_c));
                    op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
                    op_item_iv_result.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_error));
                    break;
                case 4:
                    op_item_tv_num.setBackgroundDrawable(null);
                    op_item_tv_num.setTextColor(getResources().getColor(R.color.color_666666));
                    op_item_iv_result.setBackgroundDrawable(null);
                    break;
                default:
                    // With hideCorrectMark set, the default case leaves the row as it was;
                    // otherwise it shows the option_sure_c badge and the option_sure icon.
                    if (AppConstants.hideCorrectMark) {
                        break;
                    } else {
                        op_item_tv_num.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_sure_c));
                        op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
                        op_item_iv_result.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_sure));
                    }
                    break;
            }
        } else {
            // Colour style: codes 2 and 5 draw the same color_02ab71 badge with no icon, and the
            // default, reached by 1 and any unmapped code, adds the option_sure icon without
            // checking hideCorrectMark.
            switch (outcome) {
                case 2:
                    op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
                    op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
                    op_item_iv_result.setBackgroundDrawable(null);
                    break;
                case 3:
                    op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.color_ff5a00));
                    op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
                    op_item_iv_result.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_error));
                    break;
                case 4:
                    op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.white));
                    op_item_tv_num.setTextColor(getResources().getColor(R.color.color_666666));
                    op_item_iv_result.setBackgroundDrawable(null);
                    break;
                case 5:
                    op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
                    op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
                    op_item_iv_result.setBackgroundDrawable(null);
                    break;
                default:
                    op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
                    op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
                    op_item_iv_result.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_sure));
                    break;
            }
        }
    }

    /**
     * Flag and badge colours change together here, while the result icon is left as it is.
     */
    public void setMultiselectChoosed(boolean chosen) {
        itemchoosed = chosen;
        if (chosen) {
            op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
            op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
        } else {
            op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.white));
            op_item_tv_num.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    public boolean isItemchoosed() {
        return itemchoosed;
    }

    /**
     * Only the flag changes; the row keeps its current look until a styling method runs.
     */
    public void setItemchoosed(boolean itemchoosed) {
        this.itemchoosed = itemchoosed;
    }
}
