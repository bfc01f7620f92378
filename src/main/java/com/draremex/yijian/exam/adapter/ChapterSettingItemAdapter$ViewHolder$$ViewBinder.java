/*
 * Assigns the three views of a chapter item row to the fields of a
 * ChapterSettingItemAdapter.ViewHolder, and clears them again on unbind. Each lookup uses
 * findRequiredView, so a layout lacking one of the ids fails at bind time with the quoted field
 * name in the error. castView then converts the found view to the field's declared type.
 */
package com.draremex.yijian.exam.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

@SuppressWarnings("unchecked")
public class ChapterSettingItemAdapter$ViewHolder$$ViewBinder<T extends ChapterSettingItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.ll_chapter_item, "field 'llChapterItem'");
    target.llChapterItem = finder.castView(view, R.id.ll_chapter_item, "field 'llChapterItem'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder no longer references the row's views.
    target.tvName = null;
    target.ivSelect = null;
    target.llChapterItem = null;
  }
}
