/*
 * Connects the views of a TiankongFragment layout to its fields and clears them again. bind looks
 * up each required view by id in source, casts it to the field's type and assigns it. The commit
 * view also gets a TiankongClickListener built from this binder and the target. unbind nulls the
 * same nine fields, so the fragment no longer refers to the views after teardown.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class TiankongFragment$$ViewBinder<T extends TiankongFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView takes a description naming the field, which ButterKnife puts in its error
   * when the id is missing from the layout; castView takes the same id and description for the
   * error on a failed cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.tvYaoqiu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yaoqiu, "field 'tvYaoqiu'"), R.id.tv_yaoqiu, "field 'tvYaoqiu'");
    target.etAnswer = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_answer, "field 'etAnswer'"), R.id.et_answer, "field 'etAnswer'");
    View view;
    // The commit view is looked up once into a local so the same instance both fills tvCommit and
    // receives the click listener; its description names both the field and the commitAnswer
    // method.
    view = (View) finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commitAnswer'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view.setOnClickListener(new TiankongClickListener(this,target));
    target.isright = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.isright, "field 'isright'"), R.id.isright, "field 'isright'");
    target.rightAnswer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_answer, "field 'rightAnswer'"), R.id.right_answer, "field 'rightAnswer'");
    target.tvAnswer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'"), R.id.tv_answer, "field 'tvAnswer'");
    target.llAnswer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'"), R.id.ll_answer, "field 'llAnswer'");
    target.tvWzjx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wzjx, "field 'tvWzjx'"), R.id.tv_wzjx, "field 'tvWzjx'");
    target.llWzjiexi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_wzjiexi, "field 'llWzjiexi'"), R.id.ll_wzjiexi, "field 'llWzjiexi'");
  }

  /**
   * Clears exactly the fields bind set, in the same order; the click listener set on the commit
   * view is not removed here.
   */
  @Override public void unbind(T target) {
    target.tvYaoqiu = null;
    target.etAnswer = null;
    target.tvCommit = null;
    target.isright = null;
    target.rightAnswer = null;
    target.tvAnswer = null;
    target.llAnswer = null;
    target.tvWzjx = null;
    target.llWzjiexi = null;
  }
}
