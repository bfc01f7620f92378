/*
 * Fills the five row widgets of the fragment's ViewHolder from a row view, and unbind sets them
 * back to null. Each id is required, so a row layout missing one fails when the holder is built.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class FragmentDownloadnofinish$ViewHolder$$ViewBinder<T extends FragmentDownloadnofinish.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");
    target.tvDownloadTitle = finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
    // The field tvpercent is bound to the id percent; the field name and the id differ.
    view = finder.findRequiredView(source, R.id.percent, "field 'tvpercent'");
    target.tvpercent = finder.castView(view, R.id.percent, "field 'tvpercent'");
    view = finder.findRequiredView(source, R.id.tv_download_status, "field 'tvDownloadStatus'");
    target.tvDownloadStatus = finder.castView(view, R.id.tv_download_status, "field 'tvDownloadStatus'");
    view = finder.findRequiredView(source, R.id.file_total_size, "field 'fileTotalSize'");
    target.fileTotalSize = finder.castView(view, R.id.file_total_size, "field 'fileTotalSize'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  /**
   * Clears the same five fields bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvDownloadTitle = null;
    target.tvpercent = null;
    target.tvDownloadStatus = null;
    target.fileTotalSize = null;
    target.progress_bar = null;
  }
}
