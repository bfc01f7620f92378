/*
 * Binds the exchange screen's banner, price text and rule link into ExchangeActivity and hooks up
 * its click handlers. After the parent binder runs, it sets three fields and gives the rule text a
 * debounced click listener that calls tv_price_rule. It also sets an item listener on the list
 * view that passes only the position to onItemClick. The list itself is never stored in a field
 * here, because the activity finds it with findViewById.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class ExchangeActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.me.activity.ExchangeActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.bn_ad, "field 'bn_ad'");
    target.bn_ad = finder.castView(view, R.id.bn_ad, "field 'bn_ad'");
    view = finder.findRequiredView(source, R.id.tv_me_price, "field 'tv_me_price'");
    target.tv_me_price = finder.castView(view, R.id.tv_me_price, "field 'tv_me_price'");
    view = finder.findRequiredView(source, R.id.tv_price_rule, "field 'tv_price_rule' and method 'tv_price_rule'");
    target.tv_price_rule = finder.castView(view, R.id.tv_price_rule, "field 'tv_price_rule'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.tv_price_rule(clicked);
        }
      });
    // The view is cast to AdapterView. The position passed on counts header rows, and onItemClick
    // subtracts those.
    view = finder.findRequiredView(source, R.id.lv, "method 'onItemClick'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> parent,
          android.view.View itemView,
          int position,
          long id
        ) {
          // parent, itemView and id are dropped, so the handler must rebuild everything from the
          // position.
          target.onItemClick(position);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the three fields are cleared, and the list's item listener stays attached.
    target.bn_ad = null;
    target.tv_me_price = null;
    target.tv_price_rule = null;
  }
}
