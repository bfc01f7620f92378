/*
 * Binds the download fragment's views for ButterKnife. bind looks up each required view in the
 * source by id, casts it to the field's declared type and stores it on the target fragment. Four
 * of those views also get a click listener built from this binder and the target. unbind clears
 * the same eleven fields so the fragment no longer holds views once its view hierarchy is gone.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class FragmentDownloadnofinish$$ViewBinder<T extends FragmentDownloadnofinish> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, and the method where one is wired, so the
   * library's error names the field if the id is absent from the inflated layout. Every field
   * bound here is required, so a layout without any one of these ids fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_downloading, "field 'lvDownloading'");
    target.lvDownloading = finder.castView(view, R.id.lv_downloading, "field 'lvDownloading'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'check_all'");
    target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    // The listener is attached to the found view itself, not through the cast field, so it works
    // whatever type the field has.
    view.setOnClickListener(
      new CheckAllClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.delete_all, "field 'deleteAll' and method 'delete_all'");
    target.deleteAll = finder.castView(view, R.id.delete_all, "field 'deleteAll'");
    view.setOnClickListener(
      new DeleteAllClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.nodownload_page, "field 'nodownloadPage'");
    target.nodownloadPage = finder.castView(view, R.id.nodownload_page, "field 'nodownloadPage'");
    view = finder.findRequiredView(source, R.id.studyreport_pb, "field 'studyreportPb'");
    target.studyreportPb = finder.castView(view, R.id.studyreport_pb, "field 'studyreportPb'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.rl_phone_storage, "field 'rlPhoneStorage'");
    target.rlPhoneStorage = finder.castView(view, R.id.rl_phone_storage, "field 'rlPhoneStorage'");
    view = finder.findRequiredView(source, R.id.check_all_start, "field 'checkAllStart' and method 'check_all_start'");
    target.checkAllStart = finder.castView(view, R.id.check_all_start, "field 'checkAllStart'");
    view.setOnClickListener(
      new CheckAllStartClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.delete_all_pause, "field 'deleteAllPause' and method 'delete_all_pause'");
    target.deleteAllPause = finder.castView(view, R.id.delete_all_pause, "field 'deleteAllPause'");
    view.setOnClickListener(
      new DeleteAllPauseClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.ll_start_bottom, "field 'llStartBottom'");
    target.llStartBottom = finder.castView(view, R.id.ll_start_bottom, "field 'llStartBottom'");
  }

  /**
   * Nulls exactly the fields bind set, one for one. A field added to bind needs a matching line
   * here, or the fragment keeps that view alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.lvDownloading = null;
    target.checkAll = null;
    target.deleteAll = null;
    target.llBottom = null;
    target.nodownloadPage = null;
    target.studyreportPb = null;
    target.tvInfo = null;
    target.rlPhoneStorage = null;
    target.checkAllStart = null;
    target.deleteAllPause = null;
    target.llStartBottom = null;
  }
}
