/*
 * Wires the sex-choice screen's views to its fields after the base title screen's binder has run,
 * and clears them again on unbind. bind looks up each view by id, casts it to the field's type and
 * stores it on the target. The two choice rows also get click listeners that both forward to
 * target.onClick(View), which tells them apart by id.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class ChooseSexActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.me.activity.ChooseSexActivity> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields it owns are set before this screen's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text only names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.ll_choose_man, "field 'llChooseMan' and method 'onClick'");
    target.llChooseMan = finder.castView(view, R.id.ll_choose_man, "field 'llChooseMan'");
    // Debouncing drops further clicks until the main thread has handled the current one, so a
    // quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_women, "field 'llChooseWomen' and method 'onClick'");
    target.llChooseWomen = finder.castView(view, R.id.ll_choose_women, "field 'llChooseWomen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_sex_man, "field 'ibSexMan'");
    target.ibSexMan = finder.castView(view, R.id.ib_sex_man, "field 'ibSexMan'");
    view = finder.findRequiredView(source, R.id.ib_sex_woman, "field 'ibSexWoman'");
    target.ibSexWoman = finder.castView(view, R.id.ib_sex_woman, "field 'ibSexWoman'");
  }

  @Override public void unbind(T target) {
    // The base class clears its fields first, then the five fields set in bind are nulled.
    super.unbind(target);

    target.tb = null;
    target.llChooseMan = null;
    target.llChooseWomen = null;
    target.ibSexMan = null;
    target.ibSexWoman = null;
  }
}
