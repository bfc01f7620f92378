/*
 * Wires the download-path screen's views into a DownloadPathActivity and releases them again. bind
 * lets the parent binder run first, then looks up each required view by id, casts it into the
 * matching field, and gives the two row layouts debounced click listeners that call the activity's
 * handlers. unbind clears the same five fields after the parent's fields are cleared.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class DownloadPathActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.me.activity.DownloadPathActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared on the base activity are set before the
    // ones below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error if the id is missing from the layout, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.ll_location_phone, "field 'llLocationPhone' and method 'll_location_phone'");
    target.llLocationPhone = finder.castView(view, R.id.ll_location_phone, "field 'llLocationPhone'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // calls ll_location_phone once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.ll_location_phone(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sdcard, "field 'llSdcard' and method 'll_sdcard'");
    target.llSdcard = finder.castView(view, R.id.ll_sdcard, "field 'llSdcard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.ll_sdcard(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ib_location_phone, "field 'ibLocationPhone'");
    target.ibLocationPhone = finder.castView(view, R.id.ib_location_phone, "field 'ibLocationPhone'");
    view = finder.findRequiredView(source, R.id.ib_sdcard, "field 'ibSdcard'");
    target.ibSdcard = finder.castView(view, R.id.ib_sdcard, "field 'ibSdcard'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be freed, and any handler that reads these fields after
    // unbind will find null.
    target.tb = null;
    target.llLocationPhone = null;
    target.llSdcard = null;
    target.ibLocationPhone = null;
    target.ibSdcard = null;
  }
}
