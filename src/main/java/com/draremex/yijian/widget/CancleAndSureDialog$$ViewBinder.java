/*
 * Binds a CancleAndSureDialog's message, cancel and confirm views through ButterKnife. The field
 * names differ from the ids (tv_dialog_message fills tv_content, tv_dialog_cancel fills tv_cancle,
 * tv_dialog_confirm fills tv_sure). Clicks on the two buttons reach setCancle and setSure through
 * a DebouncingOnClickListener, and unbind nulls the three fields.
 */
package com.draremex.yijian.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class CancleAndSureDialog$$ViewBinder<T extends CancleAndSureDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message view has no listener, because it only displays text.
    view = finder.findRequiredView(source, R.id.tv_dialog_message, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_dialog_message, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tv_cancle' and method 'setCancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_dialog_cancel, "field 'tv_cancle'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setCancle(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dialog_confirm, "field 'tv_sure' and method 'setSure'");
    target.tv_sure = finder.castView(view, R.id.tv_dialog_confirm, "field 'tv_sure'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setSure(v);
      }
    });
  }

  /**
   * Nulls the fields only; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.tv_content = null;
    target.tv_cancle = null;
    target.tv_sure = null;
  }
}
