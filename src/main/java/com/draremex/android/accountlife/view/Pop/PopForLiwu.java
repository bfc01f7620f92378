/*
 * Shows a dropdown popup under a TextView anchor with two choices, and tapping either one writes
 * that choice's fixed label into the anchor. A lazily created singleton from the nested holder
 * serves every caller. Each call inflates a fresh layout and builds a new popup, so nothing
 * carries over between calls.
 */
package com.draremex.android.accountlife.view.Pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

public class PopForLiwu {

    /**
     * Holder idiom: the JVM creates the instance only when getInstance first reads this field, and
     * class loading makes that creation thread-safe.
     */
    static class Nested{
        private static PopForLiwu instance = new PopForLiwu();
    }

    private PopForLiwu(){
    }

    public static PopForLiwu getInstance(){
        return PopForLiwu.Nested.instance;
    }

    /**
     * anchor must be a TextView, or either click throws ClassCastException when the cast runs.
     */
    public void showPopupWindow(final Context context, final View anchor) {

        // 一个自定义的布局，作为显示的内容
        final View contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_jiedai, null);

        TextView jie = (TextView) contentView.findViewById(R.id.jie);
        TextView dai = (TextView) contentView.findViewById(R.id.dai);

        // Neither click listener dismisses the popup, so it stays open after a choice until an
        // outside touch or a back press.
        jie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView)anchor).setText("借");
            }
        });

        dai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView)anchor).setText("贷");
            }
        });

        // The last argument makes the popup focusable, so it takes key events such as back while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        // On older platform versions a popup without a background drawable does not close on an
        // outside touch or a back press.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.showAsDropDown(anchor);

    }
}
