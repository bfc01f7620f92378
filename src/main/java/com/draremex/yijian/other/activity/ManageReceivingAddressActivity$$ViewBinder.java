/*
 * Fills the address activity's view fields from its layout and clears them again. bind looks up
 * each id with findRequiredView, which fails with the quoted field description when the id is
 * missing, then casts the view to the field's declared type. unbind nulls the same eight fields so
 * the activity stops holding those views.
 */
package com.draremex.yijian.other.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Lives in the activity's package because the bound fields are package-private; T is limited to
 * that activity so the fields can be assigned directly.
 */
public class ManageReceivingAddressActivity$$ViewBinder<T extends com.draremex.yijian.other.activity.ManageReceivingAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the cast on the following
    // line.
    View view;
    // The description string appears only in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    // The cast target comes from the field's type, so a layout view of a different class fails
    // here with the same description.
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress'");
    target.btnAddAddress = finder.castView(view, R.id.btn_add_address, "field 'btnAddAddress'");
    view = finder.findRequiredView(source, R.id.tv_edit_address, "field 'tvEditAddress'");
    target.tvEditAddress = finder.castView(view, R.id.tv_edit_address, "field 'tvEditAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.tv_get_people, "field 'tvGetPeople'");
    target.tvGetPeople = finder.castView(view, R.id.tv_get_people, "field 'tvGetPeople'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress'");
    target.llNoAddress = finder.castView(view, R.id.ll_no_address, "field 'llNoAddress'");
  }

  /**
   * Must clear exactly the fields bind sets; adding a binding in one method means adding it in the
   * other.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.btnAddAddress = null;
    target.tvEditAddress = null;
    target.rlAddress = null;
    target.tvGetPeople = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.llNoAddress = null;
  }
}
