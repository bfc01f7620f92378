/*
 * Binds a BuyVipDialog's views through ButterKnife. bind looks up each required view by id in the
 * source, casts it into the target's field, and gives the close icon and both payment labels a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind nulls all four fields so the
 * target stops holding the views.
 */
package com.draremex.yijian.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class BuyVipDialog$$ViewBinder<T extends BuyVipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_quit_dialog, "field 'mIvQuitDialog' and method 'onViewClicked'");
    target.mIvQuitDialog = finder.castView(view, R.id.iv_quit_dialog, "field 'mIvQuitDialog'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_pay, "field 'mTvWechatPay' and method 'onViewClicked'");
    target.mTvWechatPay = finder.castView(view, R.id.tv_wechat_pay, "field 'mTvWechatPay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ali_pay, "field 'mTvAliPay' and method 'onViewClicked'");
    target.mTvAliPay = finder.castView(view, R.id.tv_ali_pay, "field 'mTvAliPay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price label gets no listener, because its id is not in onViewClicked's @OnClick list.
    view = finder.findRequiredView(source, R.id.tv_dialog_price, "field 'mTvDialogPrice'");
    target.mTvDialogPrice = finder.castView(view, R.id.tv_dialog_price, "field 'mTvDialogPrice'");
  }

  /**
   * Clears only the fields; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvQuitDialog = null;
    target.mTvWechatPay = null;
    target.mTvAliPay = null;
    target.mTvDialogPrice = null;
  }
}
