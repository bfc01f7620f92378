/*
 * Connects TiFragmentForCpa's annotated view fields and click handlers to an inflated layout. bind
 * finds each view by id in the source, casts it to the field's type and stores it on the target.
 * For clickable ids it also attaches a listener that forwards to the target's handler method.
 * unbind clears the stored references, so bind must run after the layout exists and the fields
 * stay null after unbind until bind runs again.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.AutoTextView;
import com.draremex.android.accountlife.view.IndexLiveView;

/**
 * The type bound lets one binder serve TiFragmentForCpa or any subclass, because it only touches
 * fields and methods that TiFragmentForCpa declares; those members must not be private for the
 * direct assignments and calls below to compile.
 */
public class TiFragmentForCpa$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.fragment.TiFragmentForCpa>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails, quoting the description string, when the id is absent from the
    // source, so every view looked up here must exist in the layout. The description names both a
    // field and a method because this single view fills a field and also receives clicks.
    View view1 = (View)finder.findRequiredView(source, R.id.iv_ti_pass, "field 'ivTiPass' and method 'iv_ti_pass'");
    // castView checks the found view against the field's type and reports the same description on
    // a mismatch, so changing a widget's class in the XML means changing the field's declared type
    // as well.
    target.ivTiPass = ((ImageView)finder.castView(view1, R.id.iv_ti_pass, "field 'ivTiPass'"));
    ((View)view1).setOnClickListener(new DebouncingOnClickListener()
    {
      // ButterKnife's DebouncingOnClickListener only passes a click on to doClick while clicks are
      // enabled, so rapid repeated taps run the fragment's handler once instead of, for example,
      // starting the same activity twice.
      @Override
      public void doClick(View v)
      {
        target.iv_ti_pass();
      }
    });
    // Views without a click handler are found, cast and assigned in one expression; only clickable
    // views are kept in a local so the listener can be attached afterwards.
    target.tvAllpeople = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_allpeople, "field 'tvAllpeople'"), R.id.tv_allpeople, "field 'tvAllpeople'"));
    target.rlStart = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_start, "field 'rlStart'"), R.id.rl_start, "field 'rlStart'"));
    target.tips = ((AutoTextView)finder.castView((View)finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'"));
    View view2 = (View)finder.findRequiredView(source, R.id.gonggao, "field 'gonggao' and method 'gonggao'");
    target.gonggao = ((LinearLayout)finder.castView(view2, R.id.gonggao, "field 'gonggao'"));
    ((View)view2).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.gonggao();
      }
    });
    View view3 = (View)finder.findRequiredView(source, R.id.tv_lnzt, "field 'tvLnzt' and method 'tv_lnzt'");
    target.tvLnzt = ((TextView)finder.castView(view3, R.id.tv_lnzt, "field 'tvLnzt'"));
    ((View)view3).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.tv_lnzt();
      }
    });
    target.tvShicao = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_shicao, "field 'tvShicao'"), R.id.tv_shicao, "field 'tvShicao'"));
    target.tvBdxxz = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bdxxz, "field 'tvBdxxz'"), R.id.tv_bdxxz, "field 'tvBdxxz'"));
    View view4 = (View)finder.findRequiredView(source, R.id.tv_scj, "field 'tvScj' and method 'tv_scj'");
    target.tvScj = ((TextView)finder.castView(view4, R.id.tv_scj, "field 'tvScj'"));
    ((View)view4).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.tv_scj();
      }
    });
    View view5 = (View)finder.findRequiredView(source, R.id.tv_ctj, "field 'tvCtj' and method 'tv_ctj'");
    target.tvCtj = ((TextView)finder.castView(view5, R.id.tv_ctj, "field 'tvCtj'"));
    ((View)view5).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.tv_ctj();
      }
    });
    target.llAccountLineTwo = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_account_line_two, "field 'llAccountLineTwo'"), R.id.ll_account_line_two, "field 'llAccountLineTwo'"));
    target.llRoot = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'"));
    target.tvTotalQuestions = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_questions, "field 'tvTotalQuestions'"), R.id.tv_total_questions, "field 'tvTotalQuestions'"));
    View view6 = (View)finder.findRequiredView(source, R.id.live_course_one, "field 'liveCourseOne' and method 'live_course_one'");
    target.liveCourseOne = ((IndexLiveView)finder.castView(view6, R.id.live_course_one, "field 'liveCourseOne'"));
    ((View)view6).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.live_course_one();
      }
    });
    View view7 = (View)finder.findRequiredView(source, R.id.live_course_two, "field 'liveCourseTwo' and method 'live_course_two'");
    target.liveCourseTwo = ((IndexLiveView)finder.castView(view7, R.id.live_course_two, "field 'liveCourseTwo'"));
    ((View)view7).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.live_course_two();
      }
    });
    // The assignment goes straight to the field, so a snake_case name like ll_index_lives must
    // match the fragment's field exactly; renaming one side breaks the other.
    target.ll_index_lives = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_index_lives, "field 'll_index_lives'"), R.id.ll_index_lives, "field 'll_index_lives'"));
    target.iv24Live = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_24_live, "field 'iv24Live'"), R.id.iv_24_live, "field 'iv24Live'"));
    target.tvLiveYx = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_live_yx, "field 'tvLiveYx'"), R.id.tv_live_yx, "field 'tvLiveYx'"));
    View view8 = (View)finder.findRequiredView(source, R.id.ll_24_zhiboke, "field 'll24Zhiboke' and method 'll_24_zhiboke'");
    target.ll24Zhiboke = ((LinearLayout)finder.castView(view8, R.id.ll_24_zhiboke, "field 'll24Zhiboke'"));
    ((View)view8).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.ll_24_zhiboke();
      }
    });
    // This view forwards to the fragment's no-argument onClick, not to a View.OnClickListener
    // method; the wrapper calls it without passing the clicked view.
    View view9 = (View)finder.findRequiredView(source, R.id.iv_join_qq_group, "field 'ivJoinQqGroup' and method 'onClick'");
    target.ivJoinQqGroup = ((ImageView)finder.castView(view9, R.id.iv_join_qq_group, "field 'ivJoinQqGroup'"));
    ((View)view9).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick();
      }
    });
    ((View)finder.findRequiredView(source, R.id.chouti, "method 'onClickForChouti'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The chouti view gets a listener but has no matching field, so it is looked up only to
      // attach the click and there is nothing for unbind to clear for it.
      @Override
      public void doClick(View v)
      {
        target.onClickForChouti();
      }
    });
  }
  
  /**
   * Sets to null the twenty fields that bind filled, so the fragment drops its references to views
   * from a discarded layout; the click listeners stay attached to those views and are not removed
   * here.
   */
  @Override
  public void unbind(T target)
  {
    target.ivTiPass = null;
    target.tvAllpeople = null;
    target.rlStart = null;
    target.tips = null;
    target.gonggao = null;
    target.tvLnzt = null;
    target.tvShicao = null;
    target.tvBdxxz = null;
    target.tvScj = null;
    target.tvCtj = null;
    target.llAccountLineTwo = null;
    target.llRoot = null;
    target.tvTotalQuestions = null;
    target.liveCourseOne = null;
    target.liveCourseTwo = null;
    target.ll_index_lives = null;
    target.iv24Live = null;
    target.tvLiveYx = null;
    target.ll24Zhiboke = null;
    target.ivJoinQqGroup = null;
  }
}
