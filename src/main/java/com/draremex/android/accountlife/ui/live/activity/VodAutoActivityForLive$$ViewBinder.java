/*
 * Connects the live-playback screen's layout to its activity fields and click handlers. bind runs
 * once per inflated layout: for each id it looks up the required view, casts it to the target
 * field's type and stores it, and for the clickable ids it attaches a listener built from this
 * binder and the target. unbind drops the stored field references so the activity no longer holds
 * those views.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class VodAutoActivityForLive$$ViewBinder<T extends VodAutoActivityForLive> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the quoted description when the id
    // is absent, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    target.liveDetailDocRl = finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.ll_yc, "field 'llYc'");
    target.llYc = finder.castView(view, R.id.ll_yc, "field 'llYc'");
    view = finder.findRequiredView(source, R.id.ll_no_live, "field 'll_no_live'");
    target.ll_no_live = finder.castView(view, R.id.ll_no_live, "field 'll_no_live'");
    view = finder.findRequiredView(source, R.id.ll_no_live_title, "field 'llNoLiveTitle'");
    target.llNoLiveTitle = finder.castView(view, R.id.ll_no_live_title, "field 'llNoLiveTitle'");
    view = finder.findRequiredView(source, R.id.ll_no_live_content, "field 'llNoLiveContent'");
    target.llNoLiveContent = finder.castView(view, R.id.ll_no_live_content, "field 'llNoLiveContent'");
    // liveshow is the only id that is both stored in a field and given a click listener; the ids
    // that follow only get listeners.
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    ((android.view.View) view).setOnClickListener(new ShowLiveClickListener(this, target));
    // No field is kept for change, min, iv_back or iv_close, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.change, "method 'change'");
    ((android.view.View) view).setOnClickListener(new ChangeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    ((android.view.View) view).setOnClickListener(new CloseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    ((android.view.View) view).setOnClickListener(new BackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickForZx'");
    ((android.view.View) view).setOnClickListener(new ZxCloseClickListener(this, target));
  }

  /**
   * Only field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.root = null;
    target.liveDetailDocRl = null;
    target.ll_min = null;
    target.tabs = null;
    target.llYc = null;
    target.ll_no_live = null;
    target.llNoLiveTitle = null;
    target.llNoLiveContent = null;
    target.liveshow = null;
  }
}
