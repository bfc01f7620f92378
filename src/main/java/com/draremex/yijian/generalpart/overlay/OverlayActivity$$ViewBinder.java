/*
 * Wires the overlay screen's views after its layout is inflated: bind looks up the title and
 * confirm views by id, stores them in the activity's fields and sends confirm clicks to
 * onViewClicked, while unbind clears both fields.
 */
package com.draremex.yijian.generalpart.overlay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class OverlayActivity$$ViewBinder<T extends OverlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_overlay_title, "field 'mtvOverlayTitle'");
    target.mtvOverlayTitle = finder.castView(view, R.id.tv_overlay_title, "field 'mtvOverlayTitle'");
    view = finder.findRequiredView(source, R.id.tv_overlay_confirm, "field 'mtvOverlayConfirm' and method 'onViewClicked'");
    target.mtvOverlayConfirm = finder.castView(view, R.id.tv_overlay_confirm, "field 'mtvOverlayConfirm'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap on confirm runs the logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mtvOverlayTitle = null;
    target.mtvOverlayConfirm = null;
  }
}
