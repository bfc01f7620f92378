/*
 * Binds the web-backed video screen's root layout and web view into the activity's fields;
 * findRequiredView throws if either ID is absent from the source. unbind nulls both fields.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.tencent.smtt.sdk.WebView;

public class VideoDetail3Activity$$ViewBinder<T extends VideoDetail3Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_video_root_box, "field 'll_video_root_box'");
    target.ll_video_root_box = finder.castView(view, R.id.ll_video_root_box, "field 'll_video_root_box'");
    view = finder.findRequiredView(source, R.id.web, "field 'webView'");
    target.webView = finder.castView(view, R.id.web, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.ll_video_root_box = null;
    target.webView = null;
  }
}
