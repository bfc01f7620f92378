/*
 * Connects LiveScoreFragment's seven view fields to views in its inflated layout and wires the
 * rating button's click to onClickForPingjia. bind looks up each id as a required view, so a
 * missing id fails the bind with the quoted field name in the message; it then casts the view to
 * the field's type. unbind nulls every field so the fragment no longer holds the views once the
 * layout is gone.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveScoreFragment$$ViewBinder<T extends LiveScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_pf, "field 'tvPf' and method 'onClickForPingjia'");
    target.tvPf = finder.castView(view, R.id.tv_pf, "field 'tvPf'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // finished posting, so a quick double tap runs onClickForPingjia once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickForPingjia();
      }
    });
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    view = finder.findRequiredView(source, R.id.score_rb, "field 'scoreRb'");
    target.scoreRb = finder.castView(view, R.id.score_rb, "field 'scoreRb'");
    view = finder.findRequiredView(source, R.id.ll_pingpen, "field 'llPingpen'");
    target.llPingpen = finder.castView(view, R.id.ll_pingpen, "field 'llPingpen'");
    // The EditText has the id content but is stored in et_content, so the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
  }

  /**
   * Only the fragment's references are released; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.tvPf = null;
    target.footer = null;
    target.scoreRb = null;
    target.llPingpen = null;
    target.et_content = null;
    target.tip = null;
  }
}
