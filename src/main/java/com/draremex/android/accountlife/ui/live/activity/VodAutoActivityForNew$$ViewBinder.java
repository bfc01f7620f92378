/*
 * Connects a VodAutoActivityForNew (or subclass) to its inflated layout. bind looks up each view
 * by resource id in source, casts it into the matching target field, and on tappable views
 * installs a listener that forwards the tap to a target method. unbind later clears the same
 * fields, so the activity stops holding those views. bind must run after the layout is in place,
 * because findRequiredView throws when an id is missing. The target fields must stay non-private,
 * since the binder writes them directly.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class VodAutoActivityForNew$$ViewBinder<T extends VodAutoActivityForNew> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings passed with each lookup only appear in the exception ButterKnife raises
   * when a view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every id, so each listener has to be installed before view
    // moves on to the next lookup.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.palynowtime, "field 'mNowTimeTextview'");
    target.mNowTimeTextview = finder.castView(view, R.id.palynowtime, "field 'mNowTimeTextview'");
    view = finder.findRequiredView(source, R.id.palyalltime, "field 'mAllTimeTextView'");
    target.mAllTimeTextView = finder.castView(view, R.id.palyalltime, "field 'mAllTimeTextView'");
    view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onClickForFull'");
    target.fullIv = finder.castView(view, R.id.full_iv, "field 'fullIv'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap reaches onClickForFull once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClickForFull();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_footer, "field 'rl_footer'");
    target.rl_footer = finder.castView(view, R.id.rl_footer, "field 'rl_footer'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    target.liveDetailDocRl = finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'iv_download'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        // This is the only forwarding that passes the clicked view on, because iv_download is the
        // only handler that takes a View parameter.
        target.iv_download(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'startorpause'");
    target.ivControl = finder.castView(view, R.id.iv_control, "field 'ivControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.startorpause();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.iv_beisu, "field 'ivBeisu' and method 'beisu'");
    target.ivBeisu = finder.castView(view, R.id.iv_beisu, "field 'ivBeisu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.beisu();
      }
    });
    view = finder.findRequiredView(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    target.mSeekBarPlayViedo = finder.castView(view, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.liveshow();
      }
    });
    // change and min get a click handler but no field, which is why unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.change, "method 'change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.change();
      }
    });
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.close();
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the activity's references are dropped here.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.mNowTimeTextview = null;
    target.mAllTimeTextView = null;
    target.fullIv = null;
    target.rl_footer = null;
    target.root = null;
    target.liveDetailDocRl = null;
    target.ivDownload = null;
    target.ivControl = null;
    target.ll_min = null;
    target.tabs = null;
    target.ivBeisu = null;
    target.mSeekBarPlayViedo = null;
    target.ivBack = null;
    target.liveshow = null;
  }
}
