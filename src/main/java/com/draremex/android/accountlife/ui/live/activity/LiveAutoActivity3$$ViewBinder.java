/*
 * Generated ButterKnife binder for LiveAutoActivity3. bind looks up each required view in source,
 * casts it into the matching activity field, and attaches debounced click listeners that call the
 * activity's handler methods. unbind later clears the fields that bind assigned.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class LiveAutoActivity3$$ViewBinder<T extends com.draremex.android.accountlife.ui.live.activity.LiveAutoActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
    target.liveAutoDocRl = finder.castView(view, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.rll_footer, "field 'rllFooter'");
    target.rllFooter = finder.castView(view, R.id.rll_footer, "field 'rllFooter'");
    // liveshow is both a bound field and a click target, so this one lookup serves the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    // DebouncingOnClickListener ignores rapid repeat taps, so liveshow() runs once per burst of
    // clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.liveshow();
        }
      });
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.ly_float, "field 'lyFloat'");
    target.lyFloat = finder.castView(view, R.id.ly_float, "field 'lyFloat'");
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // change, min, full_iv and iv_back are looked up only to attach listeners; no field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.change, "method 'qiehuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.qiehuan();
        }
      });
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.full_iv, "method 'onClickForFull'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClickForFull();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickForBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClickForBack();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.liveAutoDocRl = null;
    target.pager = null;
    target.rllFooter = null;
    target.liveshow = null;
    target.root = null;
    target.lyFloat = null;
    target.ll_min = null;
    target.tabs = null;
  }
}
