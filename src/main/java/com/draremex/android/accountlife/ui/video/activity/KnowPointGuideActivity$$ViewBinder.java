/*
 * Binds no fields for KnowPointGuideActivity; it only finds the required root view and sets a
 * GuideClickListener built from this binder and the target, so unbind has nothing to clear.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class KnowPointGuideActivity$$ViewBinder<T extends KnowPointGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id._rl_guide_root_box, "method '_rl_guide_root_box'");
    view.setOnClickListener(new GuideClickListener(this,target));
  }

  @Override public void unbind(T target) {
  }
}
