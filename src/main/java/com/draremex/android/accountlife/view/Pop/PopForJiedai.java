/*
 * Shows a drop-down under a given TextView with two choices and writes the picked character, 借 or
 * 贷, back into that TextView before closing. One shared instance is handed out through
 * getInstance. Each showPopupWindow call inflates a fresh layout and window, so no state carries
 * over between calls.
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

public class PopForJiedai {

    static class Nested {
        private static PopForJiedai instance = new PopForJiedai();
    }

    public static PopForJiedai getInstance(){
        return Nested.instance;
    }

    private PopForJiedai(){

    }

    /**
     * view must be a TextView, because both click handlers cast it; it is also the anchor the
     * popup drops below.
     */
    public void showPopupWindow(Context context, final View view){
       final View layout = LayoutInflater.from(context).inflate(R.layout.pop_jiedai,null);
       final TextView jie = (TextView) layout.findViewById(R.id.jie);
       final TextView dai = (TextView) layout.findViewById(R.id.dai);
       // The fourth argument makes the window focusable, so it takes focus while it is shown.
       final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        jie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) view;
                textView.setText("借");
                popupWindow.dismiss();
            }
        });

        dai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) view;
                textView.setText("贷");
                popupWindow.dismiss();
            }
        });
       popupWindow.setTouchable(true);
       popupWindow.setBackgroundDrawable(new BitmapDrawable());
       popupWindow.showAsDropDown(view);
    }

}
