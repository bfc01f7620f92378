/*
 * Wires AddAddressActivity's form views to its fields and routes clicks on the save button and the
 * area row to the activity's single onClick. Each view is looked up by id, cast to the field's
 * type and assigned, and the two clickable views also get a listener that forwards to onClick.
 * unbind calls the parent first and then nulls every field it set, so the activity stops holding
 * the views.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity>
    extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.et_detail_address, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, R.id.btn_change_exam_ok, "field 'btnChangeExamOk' and method 'onClick'");
    target.btnChangeExamOk = finder.castView(view, R.id.btn_change_exam_ok, "field 'btnChangeExamOk'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap on save does not submit twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clicked
          ) {
            target.onClick(clicked);
          }
        });
    // The area row is bound as a LinearLayout and shares the same onClick, which tells the two
    // views apart by id.
    view = finder.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
    target.llArea = finder.castView(view, R.id.ll_area, "field 'llArea'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clicked
          ) {
            target.onClick(clicked);
          }
        });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etDetailAddress = null;
    target.btnChangeExamOk = null;
    target.llArea = null;
  }
}
