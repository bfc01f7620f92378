/*
 * Binds the answer-sheet grid to its field and wires the again and back text views to doAgain and
 * back through debouncing listeners that suppress rapid repeat taps. unbind clears only the grid
 * field; the click listeners stay attached to their views.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class DatikaFragment$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.fragment.DatikaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.datika_gv, "field 'datikaGv'");
    target.datikaGv = finder.castView(view, R.id.datika_gv, "field 'datikaGv'");
    view = finder.findRequiredView(source, R.id.tv_doagain, "method 'doAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doAgain();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.datikaGv = null;
  }
}
