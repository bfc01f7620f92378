/*
 * Binds the activity's four TextView fields from its layout and routes clicks on the update text
 * and on the title-bar back icon to the activity's single onViewClicked handler, using debounced
 * listeners. The back icon is looked up only to attach its listener, so it has no field and unbind
 * leaves nothing of it to clear.
 */
package com.draremex.yijian.generalpart.updateversion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class UpdateVersionActivity$$ViewBinder<T extends UpdateVersionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_version_hint, "field 'mTvNewVersionHint'");
    target.mTvNewVersionHint = finder.castView(view, R.id.tv_new_version_hint, "field 'mTvNewVersionHint'");
    view = finder.findRequiredView(source, R.id.tv_new_version_description, "field 'mTvNewVersionDescription'");
    target.mTvNewVersionDescription = finder.castView(view, R.id.tv_new_version_description, "field 'mTvNewVersionDescription'");
    // One lookup serves both the field and the click listener, because the update text is bound as
    // a field and as a click source.
    view = finder.findRequiredView(source, R.id.tv_new_version_update, "field 'mTvNewVersionUpdate' and method 'onViewClicked'");
    target.mTvNewVersionUpdate = finder.castView(view, R.id.tv_new_version_update, "field 'mTvNewVersionUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    // findRequiredView fails when the layout lacks this id, so every id bound here must exist in
    // the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled, and the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvNewVersionHint = null;
    target.mTvNewVersionDescription = null;
    target.mTvNewVersionUpdate = null;
    target.mTvTitlebarTitle = null;
  }
}
