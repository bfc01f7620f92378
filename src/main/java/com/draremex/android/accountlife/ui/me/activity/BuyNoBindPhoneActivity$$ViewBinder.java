/*
 * Binds BuyNoBindPhoneActivity's title bar, phone and code inputs, title text and two buttons to
 * its fields. Clicks on the get-code button and the confirm button are sent to the activity's
 * onClick. Each lookup fails with its quoted description if the view is missing or of the wrong
 * type. unbind nulls all six fields after the parent has cleared its own.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.CountDownButton;
import com.draremex.android.accountlife.view.TitleBar;

public class BuyNoBindPhoneActivity$$ViewBinder<T extends BuyNoBindPhoneActivity>
    extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    // cbGetCode is cast to the custom CountDownButton type, so the layout must use that widget for
    // R.id.cb_get_code.
    view = finder.findRequiredView(source, R.id.cb_get_code, "field 'cbGetCode' and method 'onClick'");
    target.cbGetCode = finder.castView(view, R.id.cb_get_code, "field 'cbGetCode'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clicked
          ) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_change_exam_ok, "field 'btnChangeExamOk' and method 'onClick'");
    target.btnChangeExamOk = finder.castView(view, R.id.btn_change_exam_ok, "field 'btnChangeExamOk'");
    // Both clickable views share one onClick, which switches on the clicked view's id; the
    // debouncing wrapper ignores a repeat click that lands before the previous one has been
    // handled.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clicked
          ) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.cbGetCode = null;
    target.btnChangeExamOk = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvTitle = null;
  }
}
