/*
 * Looks up the tv_title view in a SkillsAdapter row, casts it to TextView and stores it on the
 * holder. unbind clears the field back to null.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class SkillsAdapter$ViewHolder$$ViewBinder<T extends SkillsAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tv_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.tv_title = null;
  }
}
