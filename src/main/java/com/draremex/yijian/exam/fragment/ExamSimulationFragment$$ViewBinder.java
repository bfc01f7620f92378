/*
 * Connects ExamSimulationFragment to its layout: bind looks up the grid, the status view and the
 * empty-state layout by id, casts each to its field's type and stores it on the fragment. unbind
 * clears the same three fields so the fragment holds no views afterwards.
 */
package com.draremex.yijian.exam.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class ExamSimulationFragment$$ViewBinder<T extends com.draremex.yijian.exam.fragment.ExamSimulationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail rather than leave the field null.
    view = finder.findRequiredView(source, R.id.gv_exam_true, "field 'gvExamTrue'");
    target.gvExamTrue = (GridView) finder.castView(view, R.id.gv_exam_true, "field 'gvExamTrue'");
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = (DefaultCommonView) finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
    target.rl_empty = (RelativeLayout) finder.castView(view, R.id.rl_empty, "field 'rl_empty'");
  }

  @Override
  public void unbind(T target) {
    target.gvExamTrue = null;
    target.default_common_view = null;
    target.rl_empty = null;
  }
}
