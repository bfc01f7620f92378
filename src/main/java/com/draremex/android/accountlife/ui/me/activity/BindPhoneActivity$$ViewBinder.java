/*
 * Wires a BindPhoneActivity to its layout. bind first lets the base binder fill the inherited
 * fields, then looks up each id, casts the view into the matching activity field, and hooks click
 * listeners on the send-code and bind views to tv_send_message and tv_bind_phone. unbind reverses
 * this after the base unbind by nulling the same seven fields, so the activity holds no view
 * references once released.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.et_entry_phone_number, "field 'etEntryPhoneNumber'");
    target.etEntryPhoneNumber = finder.castView(view, R.id.et_entry_phone_number, "field 'etEntryPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_send_message, "field 'tvSendMessage' and method 'tv_send_message'");
    target.tvSendMessage = finder.castView(view, R.id.tv_send_message, "field 'tvSendMessage'");
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so one tap starts one code request.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_send_message(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_identify_code, "field 'etIdentifyCode'");
    target.etIdentifyCode = finder.castView(view, R.id.et_identify_code, "field 'etIdentifyCode'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone' and method 'tv_bind_phone'");
    target.tvBindPhone = finder.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'");
    // The bind view works the same way: it is stored in tvBindPhone and its debounced clicks go to
    // tv_bind_phone.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_bind_phone(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'llPassword'");
    target.llPassword = finder.castView(view, R.id.ll_password, "field 'llPassword'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.etEntryPhoneNumber = null;
    target.tvSendMessage = null;
    target.etIdentifyCode = null;
    target.tvBindPhone = null;
    target.etPassword = null;
    target.llPassword = null;
  }
}
