/*
 * Binds LiveKechengFragmentFor24Live's lv field to R.id.lv, failing in findRequiredView if the
 * layout lacks it, and clears the field on unbind.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveKechengFragmentFor24Live$$ViewBinder<T extends LiveKechengFragmentFor24Live> implements ButterKnife.ViewBinder<T> {

  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  public void unbind(T target) {

    target.lv = null;
  }
}
