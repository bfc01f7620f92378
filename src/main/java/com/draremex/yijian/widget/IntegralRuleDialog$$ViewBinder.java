/*
 * Binds tv_know and iv_x in the rules dialog and sends taps on each to know or cancle through
 * debouncing listeners.
 */
package com.draremex.yijian.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class IntegralRuleDialog$$ViewBinder<T extends IntegralRuleDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // id_know is stored as a TextView and also handles the tap.
    view = (View) finder.findRequiredView(source, R.id.id_know, "field 'tv_know' and method 'know'");
    target.tv_know = (TextView) finder.castView(view, R.id.id_know, "field 'tv_know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.know(p0);
      }
    });
    // id_cancle is cast to ImageView here, so the layout must use an ImageView for that id.
    view = (View) finder.findRequiredView(source, R.id.id_cancle, "field 'iv_x' and method 'cancle'");
    target.iv_x = (ImageView) finder.castView(view, R.id.id_cancle, "field 'iv_x'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancle(p0);
      }
    });
  }

  /**
   * Clears both bound fields.
   */
  @Override public void unbind(T target) {
    target.tv_know = null;
    target.iv_x = null;
  }
}
