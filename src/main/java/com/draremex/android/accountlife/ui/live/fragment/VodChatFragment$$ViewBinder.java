/*
 * Binds VodChatFragment's chat view, rating texts, rating bar and two clickable rows from its
 * inflated layout. It attaches debounced click listeners so the rate row calls onClickForPinglun
 * and the view-ratings row calls onClickLookPinglun. Each lookup is required, so a missing id
 * fails binding with the quoted field name in the message. unbind nulls all six fields.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.view.GSImplChatView;
import com.draremex.android.accountlife.R;

public class VodChatFragment$$ViewBinder<T extends VodChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.impchatview, "field 'impchatview'");
    target.impchatview = finder.castView(view, R.id.impchatview, "field 'impchatview'");
    view = finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'");
    target.pingfen = finder.castView(view, R.id.pingfen, "field 'pingfen'");
    view = finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'");
    target.reviewListRb = finder.castView(view, R.id.review_list_rb, "field 'reviewListRb'");
    // The same view is both stored in llPingfen and given the click listener that follows.
    view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClickForPinglun'");
    target.llPingfen = finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickForPinglun();
      }
    });
    view = finder.findRequiredView(source, R.id.qupingfen, "field 'qupingfen'");
    target.qupingfen = finder.castView(view, R.id.qupingfen, "field 'qupingfen'");
    view = finder.findRequiredView(source, R.id.ll_chakanpingfen, "field 'llChakanpingfen' and method 'onClickLookPinglun'");
    target.llChakanpingfen = finder.castView(view, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
    // onClickLookPinglun is protected in the fragment; the binder can still call it because it
    // sits in the fragment's package.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickLookPinglun();
      }
    });
  }

  /**
   * The listeners set in bind stay attached to their views; only the fragment's references are
   * released.
   */
  @Override public void unbind(T target) {
    target.impchatview = null;
    target.pingfen = null;
    target.reviewListRb = null;
    target.llPingfen = null;
    target.qupingfen = null;
    target.llChakanpingfen = null;
  }
}
