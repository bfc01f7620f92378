/*
 * Binds etEmail and tvIdKnow into the write dialog and routes taps on id_know and id_cancle to
 * know and cancle through debouncing listeners.
 */
package com.draremex.yijian.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class EmailWriteDialog$$ViewBinder<T extends EmailWriteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // id_know is both stored as tvIdKnow and given the know click handler, so one lookup serves
    // both.
    view = (View) finder.findRequiredView(source, R.id.id_know, "field 'tvIdKnow' and method 'know'");
    target.tvIdKnow = (TextView) finder.castView(view, R.id.id_know, "field 'tvIdKnow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.know(p0);
      }
    });
    // id_email is bound as a field only; the dialog reads it when know runs.
    view = (View) finder.findRequiredView(source, R.id.id_email, "field 'etEmail'");
    target.etEmail = (EditText) finder.castView(view, R.id.id_email, "field 'etEmail'");
    // id_cancle has a click handler but no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.id_cancle, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancle(p0);
      }
    });
  }

  /**
   * Clears the two bound fields. Any use of them after unbind would hit null.
   */
  @Override public void unbind(T target) {
    target.tvIdKnow = null;
    target.etEmail = null;
  }
}
