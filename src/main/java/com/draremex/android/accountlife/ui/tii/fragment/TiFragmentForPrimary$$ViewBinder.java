/*
 * Connects the fragment's layout views to its fields and click handlers, and later clears those
 * fields. bind looks up each view id in source through finder and casts the view into the matching
 * field on target. For clickable views it also attaches a DebouncingOnClickListener that calls a
 * method on target. unbind sets the same fields back to null, so it only makes sense after bind
 * has run on the same target.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class TiFragmentForPrimary$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.fragment.TiFragmentForPrimary> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every id that needs both a field assignment and a click listener, so one
    // lookup serves both.
    View view;
    // findRequiredView throws if the id is absent from source, and the description string is what
    // the resulting error names.
    view = finder.findRequiredView(source, R.id.iv_ti_pass, "field 'ivTiPass' and method 'iv_ti_pass'");
    target.ivTiPass = finder.castView(view, R.id.iv_ti_pass, "field 'ivTiPass'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can still reach the fragment when the click happens long
        // after bind returns.
        target.iv_ti_pass();
      }
    });
    // Views that have a field but no handler are looked up and cast in one expression, with no
    // listener.
    target.tvAllpeople = finder.castView(finder.findRequiredView(source, R.id.tv_allpeople, "field 'tvAllpeople'"), R.id.tv_allpeople, "field 'tvAllpeople'");
    target.rlStart = finder.castView(finder.findRequiredView(source, R.id.rl_start, "field 'rlStart'"), R.id.rl_start, "field 'rlStart'");
    target.tips = finder.castView(finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.gonggao, "field 'gonggao' and method 'gonggao'");
    target.gonggao = finder.castView(view, R.id.gonggao, "field 'gonggao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gonggao();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lnzt, "field 'tvLnzt' and method 'tv_lnzt'");
    target.tvLnzt = finder.castView(view, R.id.tv_lnzt, "field 'tvLnzt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_lnzt();
      }
    });
    target.tvShicao = finder.castView(finder.findRequiredView(source, R.id.tv_shicao, "field 'tvShicao'"), R.id.tv_shicao, "field 'tvShicao'");
    target.tvBdxxz = finder.castView(finder.findRequiredView(source, R.id.tv_bdxxz, "field 'tvBdxxz'"), R.id.tv_bdxxz, "field 'tvBdxxz'");
    view = finder.findRequiredView(source, R.id.tv_scj, "field 'tvScj' and method 'tv_scj'");
    target.tvScj = finder.castView(view, R.id.tv_scj, "field 'tvScj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_scj();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ctj, "field 'tvCtj' and method 'tv_ctj'");
    target.tvCtj = finder.castView(view, R.id.tv_ctj, "field 'tvCtj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ctj();
      }
    });
    target.llAccountLineTwo = finder.castView(finder.findRequiredView(source, R.id.ll_account_line_two, "field 'llAccountLineTwo'"), R.id.ll_account_line_two, "field 'llAccountLineTwo'");
    target.llRoot = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    target.tvTotalQuestions = finder.castView(finder.findRequiredView(source, R.id.tv_total_questions, "field 'tvTotalQuestions'"), R.id.tv_total_questions, "field 'tvTotalQuestions'");
    target.ll_index_lives = finder.castView(finder.findRequiredView(source, R.id.ll_index_lives, "field 'll_index_lives'"), R.id.ll_index_lives, "field 'll_index_lives'");
    view = finder.findRequiredView(source, R.id.live_course_one, "field 'liveCourseOne' and method 'live_course_one'");
    target.liveCourseOne = finder.castView(view, R.id.live_course_one, "field 'liveCourseOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.live_course_one();
      }
    });
    view = finder.findRequiredView(source, R.id.live_course_two, "field 'liveCourseTwo' and method 'live_course_two'");
    target.liveCourseTwo = finder.castView(view, R.id.live_course_two, "field 'liveCourseTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.live_course_two();
      }
    });
    target.iv24Live = finder.castView(finder.findRequiredView(source, R.id.iv_24_live, "field 'iv24Live'"), R.id.iv_24_live, "field 'iv24Live'");
    target.tvLiveYx = finder.castView(finder.findRequiredView(source, R.id.tv_live_yx, "field 'tvLiveYx'"), R.id.tv_live_yx, "field 'tvLiveYx'");
    view = finder.findRequiredView(source, R.id.ll_24_zhiboke, "field 'll24Zhiboke' and method 'll_24_zhiboke'");
    target.ll24Zhiboke = finder.castView(view, R.id.ll_24_zhiboke, "field 'll24Zhiboke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_24_zhiboke();
      }
    });
    // This view's handler is the fragment's onClick method, not a method named after the id.
    view = finder.findRequiredView(source, R.id.iv_join_qq_group, "field 'ivJoinQqGroup' and method 'onClick'");
    target.ivJoinQqGroup = finder.castView(view, R.id.iv_join_qq_group, "field 'ivJoinQqGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // chouti and iv_float_btn have a handler but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.chouti, "method 'onClickForChouti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForChouti();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_float_btn, "method 'iv_float_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_float_btn();
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled here; the listeners are not removed from the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.ivTiPass = null;
    target.tvAllpeople = null;
    target.rlStart = null;
    target.tips = null;
    target.gonggao = null;
    target.tvLnzt = null;
    target.tvShicao = null;
    target.tvBdxxz = null;
    target.tvScj = null;
    target.tvCtj = null;
    target.llAccountLineTwo = null;
    target.llRoot = null;
    target.tvTotalQuestions = null;
    target.ll_index_lives = null;
    target.liveCourseOne = null;
    target.liveCourseTwo = null;
    target.iv24Live = null;
    target.tvLiveYx = null;
    target.ll24Zhiboke = null;
    target.ivJoinQqGroup = null;
  }
}
