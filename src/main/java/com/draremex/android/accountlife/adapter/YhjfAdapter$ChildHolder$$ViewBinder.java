/*
 * Copies the view references of one child row of the expandable list into a ChildHolder and later
 * clears them. The holder constructor runs bind once for each inflated child view, and unbind
 * drops the references. Each lookup pairs a layout id with the holder field of the same name.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class YhjfAdapter$ChildHolder$$ViewBinder<T extends YhjfAdapter.ChildHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each required lookup fails with the quoted field description if the id is absent from source,
   * so the child layout must contain all five ids. The found view is then cast to the field's
   * widget type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tv_title = ((TextView)finder.castView((View)finder
      .findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'"));
    target.tv_content = ((TextView)finder.castView((View)finder
      .findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'"));
    target.iv_imageview = ((ImageView)finder.castView((View)finder
      .findRequiredView(source, R.id.iv_imageview, "field 'iv_imageview'"), R.id.iv_imageview, "field 'iv_imageview'"));
    target.iv_to_do_test = ((ImageView)finder.castView((View)finder
      .findRequiredView(source, R.id.iv_to_do_test, "field 'iv_to_do_test'"), R.id.iv_to_do_test, "field 'iv_to_do_test'"));
    target.ll_child_layout = ((LinearLayout)finder.castView((View)finder
      .findRequiredView(source, R.id.ll_child_layout, "field 'll_child_layout'"), R.id.ll_child_layout, "field 'll_child_layout'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.tv_title = null;
    target.tv_content = null;
    target.iv_imageview = null;
    target.iv_to_do_test = null;
    target.ll_child_layout = null;
  }
}
