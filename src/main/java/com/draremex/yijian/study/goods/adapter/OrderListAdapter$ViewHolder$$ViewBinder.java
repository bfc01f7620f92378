/*
 * Wires the ten views of an order row to the fields of OrderListAdapter.ViewHolder by resource id,
 * and clears them again on unbind. bind runs once per holder, from ButterKnife.bind in the
 * holder's constructor. Each pair of lines looks up a view in source and then casts it to the
 * field's declared type, so a field whose type does not match its view fails here at the cast
 * rather than later in onBindViewHolder.
 */
package com.draremex.yijian.study.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All ten lookups are required; a missing id fails binding with the quoted field name, so
    // every @Bind id in the holder must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tv_order_detail, "field 'tvOrderDetail'");
    target.tvOrderDetail = finder.castView(view, R.id.tv_order_detail, "field 'tvOrderDetail'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_goods_kind, "field 'tvGoodsKind'");
    target.tvGoodsKind = finder.castView(view, R.id.tv_goods_kind, "field 'tvGoodsKind'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.iv_order_img, "field 'ivOrderImg'");
    target.ivOrderImg = finder.castView(view, R.id.iv_order_img, "field 'ivOrderImg'");
    // The two shipping containers are bound like the rest; onBindViewHolder switches their
    // visibility per order.
    view = finder.findRequiredView(source, R.id.ll_no_kuaidi, "field 'llNoKuaiDi'");
    target.llNoKuaiDi = finder.castView(view, R.id.ll_no_kuaidi, "field 'llNoKuaiDi'");
    view = finder.findRequiredView(source, R.id.rl_has_kuaidi, "field 'rlHasKuaiDi'");
    target.rlHasKuaiDi = finder.castView(view, R.id.rl_has_kuaidi, "field 'rlHasKuaiDi'");
    view = finder.findRequiredView(source, R.id.tv_kuaidi, "field 'tvKuaiDi'");
    target.tvKuaiDi = finder.castView(view, R.id.tv_kuaidi, "field 'tvKuaiDi'");
  }

  /**
   * Nulls exactly the fields that bind assigned, leaving the holder without view references.
   */
  @Override public void unbind(T target) {
    target.tvTotal = null;
    target.tvOrderAmount = null;
    target.tvOrderDetail = null;
    target.tvOrderName = null;
    target.tvGoodsKind = null;
    target.tvHead = null;
    target.ivOrderImg = null;
    target.llNoKuaiDi = null;
    target.rlHasKuaiDi = null;
    target.tvKuaiDi = null;
  }
}
