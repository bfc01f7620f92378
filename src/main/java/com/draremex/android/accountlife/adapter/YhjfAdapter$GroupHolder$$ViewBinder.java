/*
 * Fills a GroupHolder with the eleven views of one group header row and later nulls them. bind
 * resolves each id against the inflated header passed as source and stores the view in the
 * matching holder field. This lets getGroupView set titles, countdown text, the bought icon and
 * click listeners without searching the layout each time.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class YhjfAdapter$GroupHolder$$ViewBinder<T extends YhjfAdapter.GroupHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every id must be present in the group layout: a missing one makes the lookup fail with the
   * quoted field name, and a view of the wrong class fails in the cast step. Field names do not
   * always match the ids; for example, tvRemainderDay is bound to tv_remainder_day.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvRemainderDay = ((TextView)finder.castView((View)finder
      .findRequiredView(source, R.id.tv_remainder_day, "field 'tvRemainderDay'"), R.id.tv_remainder_day, "field 'tvRemainderDay'"));
    target.ll_open_page = ((LinearLayout)finder.castView((View)finder
      .findRequiredView(source, R.id.ll_open_page, "field 'll_open_page'"), R.id.ll_open_page, "field 'll_open_page'"));
    target.tv_yhjf_vice_title = ((TextView)finder.castView((View)finder
      .findRequiredView(source, R.id.tv_yhjf_vice_title, "field 'tv_yhjf_vice_title'"), R.id.tv_yhjf_vice_title, "field 'tv_yhjf_vice_title'"));
    target.tv_details_of_the_introduction = ((TextView)finder.castView((View)finder
      .findRequiredView(source, R.id.tv_details_of_the_introduction, "field 'tv_details_of_the_introduction'"), R.id.tv_details_of_the_introduction, "field 'tv_details_of_the_introduction'"));
    target.iv_isopen_details = ((ImageView)finder.castView((View)finder
      .findRequiredView(source, R.id.iv_isopen_details, "field 'iv_isopen_details'"), R.id.iv_isopen_details, "field 'iv_isopen_details'"));
    target.rl_open_details = ((RelativeLayout)finder.castView((View)finder
      .findRequiredView(source, R.id.rl_open_details, "field 'rl_open_details'"), R.id.rl_open_details, "field 'rl_open_details'"));
    target.tv_yhjf_right_title = ((TextView)finder.castView((View)finder
      .findRequiredView(source, R.id.tv_yhjf_right_title, "field 'tv_yhjf_right_title'"), R.id.tv_yhjf_right_title, "field 'tv_yhjf_right_title'"));
    target.tv_yhjf_title = ((TextView)finder.castView((View)finder
      .findRequiredView(source, R.id.tv_yhjf_title, "field 'tv_yhjf_title'"), R.id.tv_yhjf_title, "field 'tv_yhjf_title'"));
    target.ivIsbuy = ((ImageView)finder.castView((View)finder
      .findRequiredView(source, R.id.iv_isbuy, "field 'ivIsbuy'"), R.id.iv_isbuy, "field 'ivIsbuy'"));
    target.llUpperPart = ((LinearLayout)finder.castView((View)finder
      .findRequiredView(source, R.id.ll_upper_part, "field 'llUpperPart'"), R.id.ll_upper_part, "field 'llUpperPart'"));
    // top is declared as a plain View, so it is stored without the typed cast used for the other
    // fields.
    target.top = ((View)finder.findRequiredView(source, R.id.top, "field 'top'"));
  }
  
  /**
   * Clears all eleven references so the holder no longer keeps the header's views alive; any field
   * read after this is null.
   */
  @Override
  public void unbind(T target)
  {
    target.tvRemainderDay = null;
    target.ll_open_page = null;
    target.tv_yhjf_vice_title = null;
    target.tv_details_of_the_introduction = null;
    target.iv_isopen_details = null;
    target.rl_open_details = null;
    target.tv_yhjf_right_title = null;
    target.tv_yhjf_title = null;
    target.ivIsbuy = null;
    target.llUpperPart = null;
    target.top = null;
  }
}
