/*
 * Binds the four views of a calendar cell into CalcAdapter.ViewHolder. bind finds each required
 * view by id in source, casts it to the field's type and stores it; the quoted field name appears
 * in the error if the view is missing or has the wrong type. unbind clears the same fields so the
 * holder drops its view references.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class CalcAdapter$ViewHolder$$ViewBinder<T extends CalcAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvItemCalendarDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_calendar_day, "field 'tvItemCalendarDay'"), R.id.tv_item_calendar_day, "field 'tvItemCalendarDay'");
    target.tvIstoday = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_istoday, "field 'tvIstoday'"), R.id.tv_istoday, "field 'tvIstoday'");
    target.rlCalcRootBox = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_calc_root_box, "field 'rlCalcRootBox'"), R.id.rl_calc_root_box, "field 'rlCalcRootBox'");
    target.Ivisrightanswer = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_isright_answer, "field 'Ivisrightanswer'"), R.id.iv_isright_answer, "field 'Ivisrightanswer'");
  }

  @Override public void unbind(T target) {
    target.tvItemCalendarDay = null;
    target.tvIstoday = null;
    target.rlCalcRootBox = null;
    target.Ivisrightanswer = null;
  }
}
