/*
 * Connects one error-analysis list row to its ErrorJiexiAdapter.ViewHolder fields and later
 * disconnects it. bind looks up each view by its id inside the row through the ButterKnife finder,
 * casts it to the field's declared type, and stores it on the holder. unbind sets the same twelve
 * fields back to null. The holder's @Bind annotations and these ids have to stay in step: renaming
 * a field or an id in one place and not the other breaks the row.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.OptionView;
import com.draremex.android.accountlife.view.Textview_xhx;

public class ErrorJiexiAdapter$ViewHolder$$ViewBinder<T extends ErrorJiexiAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each findRequiredView call fails when the row has no view with that id, and castView fails
   * when the view is not of the field's type. The quoted field name in both calls is the text the
   * error reports. A layout that lacks one of these ids therefore fails while the row is being
   * bound, not later when a null field is used.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each line follows the same pattern: look the view up, cast it to the field's type, then
    // assign it to the holder. Only the id, the field name and the target type change from line to
    // line.
    target.item_jiexi_number = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_jiexi_number, "field 'item_jiexi_number'"), R.id.item_jiexi_number, "field 'item_jiexi_number'"));
    target.item_jiexi_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_jiexi_title, "field 'item_jiexi_title'"), R.id.item_jiexi_title, "field 'item_jiexi_title'"));
    target.item_jiexi_optionview = ((OptionView)finder.castView((View)finder.findRequiredView(source, R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'"), R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'"));
    target.item_jiexi_wzjx = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'"), R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'"));
    target.item_jiexi_useranswer = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'"), R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'"));
    target.item_jiexi_rigntanswer = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'"), R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'"));
    target.item_jiexi_remove = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_jiexi_remove, "field 'item_jiexi_remove'"), R.id.item_jiexi_remove, "field 'item_jiexi_remove'"));
    target.item_jiexi_dosimilar = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'"), R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'"));
    target._fl_video_box = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id._fl_video_box, "field '_fl_video_box'"), R.id._fl_video_box, "field '_fl_video_box'"));
    target.subjectTvxhxSpjx = ((Textview_xhx)finder.castView((View)finder.findRequiredView(source, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'"), R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'"));
    // viewSpjx1 is declared as a plain View, so it is assigned without the castView step.
    target.viewSpjx1 = ((View)finder.findRequiredView(source, R.id.view_spjx1, "field 'viewSpjx1'"));
    target.subjectTvxhxZsdjx = ((Textview_xhx)finder.castView((View)finder.findRequiredView(source, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'"), R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'"));
  }
  
  /**
   * Dropping these references stops a holder that outlives its row from keeping that row's views.
   */
  @Override
  public void unbind(T target)
  {
    target.item_jiexi_number = null;
    target.item_jiexi_title = null;
    target.item_jiexi_optionview = null;
    target.item_jiexi_wzjx = null;
    target.item_jiexi_useranswer = null;
    target.item_jiexi_rigntanswer = null;
    target.item_jiexi_remove = null;
    target.item_jiexi_dosimilar = null;
    target._fl_video_box = null;
    target.subjectTvxhxSpjx = null;
    target.viewSpjx1 = null;
    target.subjectTvxhxZsdjx = null;
  }
}
