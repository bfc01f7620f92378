/*
 * Connects the five text views of a SkillsListAdapter row to the holder. bind finds each view by
 * id in the row, casts it to TextView and assigns it to the field of the same name. unbind sets
 * all five fields back to null.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class SkillsListAdapter$ViewHolder$$ViewBinder<T extends SkillsListAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * A missing id or a view of the wrong type makes the lookup fail with the quoted field name in
   * the error.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tv_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'"));
    target.tv_count_hint = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_count_hint, "field 'tv_count_hint'"), R.id.tv_count_hint, "field 'tv_count_hint'"));
    target.tv_count = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'"));
    target.tv_condition = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'"), R.id.tv_condition, "field 'tv_condition'"));
    target.tv_up_to = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_up_to, "field 'tv_up_to'"), R.id.tv_up_to, "field 'tv_up_to'"));
  }
  
  /**
   * Clears the fields in the same order that bind filled them.
   */
  @Override
  public void unbind(T target)
  {
    target.tv_title = null;
    target.tv_count_hint = null;
    target.tv_count = null;
    target.tv_condition = null;
    target.tv_up_to = null;
  }
}
