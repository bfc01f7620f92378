/*
 * Binds the six views of the update-address screen to the activity's fields and clears them again.
 * bind looks each view up by id in source and casts it to the field's type, and unbind drops those
 * references, so bind must run before the activity touches the fields.
 */
package com.draremex.yijian.other.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * UpdateReceivingAddressActivity绑定辅助工具
 */

public class UpdateReceivingAddressActivity$$ViewBinder<T extends UpdateReceivingAddressActivity> implements ButterKnife.ViewBinder<T> {
    public UpdateReceivingAddressActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView looks the id up in source and fails when it is absent. The quoted field
        // text is only used to name the field in that failure. castView then checks the view
        // against the target field type.
        target.backIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_left_button, "field \'backIv\'"), R.id.iv_left_button, "field \'backIv\'");
        target.btnSaveAddress = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_save_address, "field \'btnSaveAddress\'"), R.id.btn_save_address, "field \'btnSaveAddress\'");
        target.tvDeliveryAddress = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_delivery_address, "field \'tvDeliveryAddress\'"), R.id.tv_delivery_address, "field \'tvDeliveryAddress\'");
        target.etConsignee = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_consignee, "field \'etConsignee\'"), R.id.et_consignee, "field \'etConsignee\'");
        target.etPhoneNumber = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_phone_number, "field \'etPhoneNumber\'"), R.id.et_phone_number, "field \'etPhoneNumber\'");
        target.etDeliveryDetailsAddress = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_delivery_details_address, "field \'etDeliveryDetailsAddress\'"), R.id.et_delivery_details_address, "field \'etDeliveryDetailsAddress\'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null releases the view references, so the activity must not
        // use these widgets after unbind.
        target.backIv = null;
        target.btnSaveAddress = null;
        target.tvDeliveryAddress = null;
        target.etConsignee = null;
        target.etPhoneNumber = null;
        target.etDeliveryDetailsAddress = null;
    }
}
