/*
 * Connects the seven views of a LiveAllAdapter row to its holder: title, content, price, sums,
 * description, sold-out image and money view. bind looks each one up by id through ButterKnife's
 * finder and casts it to the field's type. Because every lookup is required, a layout lacking any
 * of these ids makes bind throw, naming the field in the message.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveAllAdapter$ViewHolder$$ViewBinder<T extends LiveAllAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_all_title, "field 'liveAllTitle'");
    target.liveAllTitle = finder.castView(view, R.id.live_all_title, "field 'liveAllTitle'");
    view = finder.findRequiredView(source, R.id.live_haved_content, "field 'liveHavedContent'");
    target.liveHavedContent = finder.castView(view, R.id.live_haved_content, "field 'liveHavedContent'");
    view = finder.findRequiredView(source, R.id.live_all_price, "field 'liveAllPrice'");
    target.liveAllPrice = finder.castView(view, R.id.live_all_price, "field 'liveAllPrice'");
    view = finder.findRequiredView(source, R.id.live_all_sums, "field 'liveAllSums'");
    target.liveAllSums = finder.castView(view, R.id.live_all_sums, "field 'liveAllSums'");
    view = finder.findRequiredView(source, R.id.live_all_tv_desc, "field 'liveAllTvDesc'");
    target.liveAllTvDesc = finder.castView(view, R.id.live_all_tv_desc, "field 'liveAllTvDesc'");
    view = finder.findRequiredView(source, R.id.live_all_iv_sold, "field 'liveAllIvSold'");
    target.liveAllIvSold = finder.castView(view, R.id.live_all_iv_sold, "field 'liveAllIvSold'");
    view = finder.findRequiredView(source, R.id.live_all_money, "field 'liveAllMoney'");
    target.liveAllMoney = finder.castView(view, R.id.live_all_money, "field 'liveAllMoney'");
  }

  /**
   * Nulls all seven fields so a holder that outlives its row keeps no views; any view added to
   * bind belongs here too.
   */
  @Override public void unbind(T target) {
    target.liveAllTitle = null;
    target.liveHavedContent = null;
    target.liveAllPrice = null;
    target.liveAllSums = null;
    target.liveAllTvDesc = null;
    target.liveAllIvSold = null;
    target.liveAllMoney = null;
  }
}
