/*
 * Shows a bottom-anchored, full-width city picker. On confirm it writes "province city district"
 * into the current user's recipient area and closes. The singleton keeps the last dialog, picker
 * and confirm view in fields. createDialog must fill those fields before setUpListener wires the
 * button, and each call replaces the previous call's references. The confirm click only sets the
 * value on the User object.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.CityPickerLayout;

public class DialogForCity {

    static class Nested {
        private static DialogForCity instance = new DialogForCity();
    }

    public static DialogForCity getInstance() {
        return Nested.instance;
    }

    /**
     * These are shared by every caller of the singleton. The confirm listener reads them when it
     * is clicked, not when it is created.
     */
    private Dialog dialog = null;
    private CityPickerLayout cityPicker;
    private TextView tvConfirm;

    public Dialog createDialog(final Context context) {
        dialog = new Dialog(context, R.style.loading_transparent_dialoging);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_city, null);
        dialog.setContentView(v);

        //查找控件
        cityPicker = (CityPickerLayout) v.findViewById(R.id.cityPicker);
        tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);

        // The wheels show five rows at a time.
        cityPicker.setWheelViewItemNumber(5);

        //初始化设置
        setUpListener();

        // Height wraps the picker and width fills the screen, so with BOTTOM gravity the dialog
        // lies along the bottom edge.
        final WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * 设置点击监听
     */
    private void setUpListener() {

        //确定按钮的点击监听
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String province = cityPicker.getProvince();
                String city = cityPicker.getCity();
                String district = cityPicker.getDistrict();

                // Parts are joined with single spaces, so "Zhejiang", "Hangzhou" and "Xihu" give
                // "Zhejiang Hangzhou Xihu".
                String address = province +" "+city +" "+ district;
                User currentUser = User.getCurrentUser();

                //设置收货地址
                currentUser.setRecipientArea(address);
                dialog.dismiss();
            }
        });
    }
}
