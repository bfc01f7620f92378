/*
 * Generated view binding for CourseFragment that looks up each view by id, stores the views
 * CourseFragment keeps in its package-visible fields, and attaches click listeners that call the
 * fragment's handler methods. bind fills the fields and wires the clicks; unbind clears only the
 * fields. The same local variable is reused for each lookup, so each setOnClickListener applies to
 * the view found just before it. CourseFragment triggers bind itself by calling bindViews in
 * initData, and triggers unbind through ButterKnife.unbind in onDestroyView.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source view tree, using the description
    // string in the message. Every id listed here must therefore exist once binding runs,
    // including the ids that are only used for click handlers.
    view = finder.findRequiredView(source, R.id.tips, "field 'tips' and method 'gonggao'");
    // castView checks the found view against the declared field type, such as AutoTextView for
    // tips, and fails with the field description if it does not match.
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has re-enabled clicking. Two quick taps therefore start the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gonggao();
      }
    });
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 is declared as a plain View, so no cast is needed.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.gonggao, "field 'gonggao'");
    target.gonggao = finder.castView(view, R.id.gonggao, "field 'gonggao'");
    view = finder.findRequiredView(source, R.id.course_header_bt_start, "field 'course_header_bt_start' and method 'OnClickStart'");
    target.course_header_bt_start = finder.castView(view, R.id.course_header_bt_start, "field 'course_header_bt_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickStart();
      }
    });
    view = finder.findRequiredView(source, R.id.course_header_tv_passnum, "field 'course_header_tv_passnum'");
    target.course_header_tv_passnum = finder.castView(view, R.id.course_header_tv_passnum, "field 'course_header_tv_passnum'");
    view = finder.findRequiredView(source, R.id.course_header_tv_passcount, "field 'course_header_tv_passcount'");
    target.course_header_tv_passcount = finder.castView(view, R.id.course_header_tv_passcount, "field 'course_header_tv_passcount'");
    view = finder.findRequiredView(source, R.id.course_header_ll_shicao, "field 'courseHeaderLlShicao' and method 'OnClickZx'");
    target.courseHeaderLlShicao = finder.castView(view, R.id.course_header_ll_shicao, "field 'courseHeaderLlShicao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickZx();
      }
    });
    view = finder.findRequiredView(source, R.id.course_header_ll_budingxiang, "field 'courseHeaderLlBudingxiang' and method 'OnClickbudingxiang'");
    target.courseHeaderLlBudingxiang = finder.castView(view, R.id.course_header_ll_budingxiang, "field 'courseHeaderLlBudingxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickbudingxiang();
      }
    });
    view = finder.findRequiredView(source, R.id.course_header_ll_jsfxt, "field 'courseHeaderLlJsfxt' and method 'OnClickjsfxt'");
    target.courseHeaderLlJsfxt = finder.castView(view, R.id.course_header_ll_jsfxt, "field 'courseHeaderLlJsfxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickjsfxt();
      }
    });
    // From here on, bindings are for handler methods only: no field is set, so unbind has nothing
    // to clear for these views.
    view = finder.findRequiredView(source, R.id.course_header_ll_ctj, "method 'OnClickCtj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickCtj();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_details_introduct, "method 'rl_details_introduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_details_introduct();
      }
    });
    view = finder.findRequiredView(source, R.id.course_header_ll_scj, "method 'OnClickScj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickScj();
      }
    });
    view = finder.findRequiredView(source, R.id.course_header_ll_fzmnt, "method 'OnClickFzmnt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickFzmnt();
      }
    });
    view = finder.findRequiredView(source, R.id.course_header_ll_khzy, "method 'course_header_ll_khzy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.course_header_ll_khzy();
      }
    });
    view = finder.findRequiredView(source, R.id.course_header_ll_yhjf, "method 'course_header_ll_yhjf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.course_header_ll_yhjf();
      }
    });
    view = finder.findRequiredView(source, R.id.course_header_ll_thlx, "method 'course_header_ll_thlx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.course_header_ll_thlx();
      }
    });
    view = finder.findRequiredView(source, R.id.course_header_ll_mryt, "method 'course_header_ll_mryt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.course_header_ll_mryt();
      }
    });
  }

  /**
   * Only the nine bound fields are set to null. Listeners on views bound by method keep their
   * reference to target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.tips = null;
    target.view1 = null;
    target.gonggao = null;
    target.course_header_bt_start = null;
    target.course_header_tv_passnum = null;
    target.course_header_tv_passcount = null;
    target.courseHeaderLlShicao = null;
    target.courseHeaderLlBudingxiang = null;
    target.courseHeaderLlJsfxt = null;
  }
}
