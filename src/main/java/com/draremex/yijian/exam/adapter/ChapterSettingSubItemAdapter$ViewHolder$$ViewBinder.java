/*
 * Assigns the name text, state icon and clickable container of a sub-item row to the fields of a
 * ChapterSettingSubItemAdapter.ViewHolder, and nulls them on unbind. findRequiredView makes a
 * missing id fail at bind time, naming the quoted field in the error, and castView converts each
 * found view to the field's declared type.
 */
package com.draremex.yijian.exam.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

@SuppressWarnings("unchecked")
public class ChapterSettingSubItemAdapter$ViewHolder$$ViewBinder<T extends ChapterSettingSubItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chapter_sub_name, "field 'tvChapterSubName'");
    target.tvChapterSubName = finder.castView(view, R.id.tv_chapter_sub_name, "field 'tvChapterSubName'");
    view = finder.findRequiredView(source, R.id.iv_chapter_sub, "field 'ivChapterSub'");
    target.ivChapterSub = finder.castView(view, R.id.iv_chapter_sub, "field 'ivChapterSub'");
    view = finder.findRequiredView(source, R.id.rl_sub, "field 'rlSub'");
    target.rlSub = finder.castView(view, R.id.rl_sub, "field 'rlSub'");
  }

  @Override
  public void unbind(T target) {
    target.tvChapterSubName = null;
    target.ivChapterSub = null;
    target.rlSub = null;
  }
}
