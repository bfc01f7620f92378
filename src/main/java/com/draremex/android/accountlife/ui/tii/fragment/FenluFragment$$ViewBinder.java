/*
 * Connects FenluFragment's view fields and click handlers to an inflated layout. bind looks up
 * fifteen views by resource id, casts each one to its field's type and stores it on the target.
 * Four of those views also get click listeners, which call setJiedai, setFenlu, addFl and commit.
 * unbind clears the same fifteen fields, and bind must run again before any of them is used.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class FenluFragment$$ViewBinder<T extends FenluFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids makes bind
   * throw instead of leaving a field null. The string argument only names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yaoqiu, "field 'tvYaoqiu'");
    target.tvYaoqiu = finder.castView(view, R.id.tv_yaoqiu, "field 'tvYaoqiu'");
    view = finder.findRequiredView(source, R.id.tv_jiedai, "field 'tvJiedai'");
    target.tvJiedai = finder.castView(view, R.id.tv_jiedai, "field 'tvJiedai'");
    // The single view found here is both the llJiedai field and the click source, so the field and
    // the handler always refer to the same view.
    view = finder.findRequiredView(source, R.id.ll_jiedai, "field 'llJiedai' and method 'setJiedai'");
    target.llJiedai = finder.castView(view, R.id.ll_jiedai, "field 'llJiedai'");
    // The debouncing listener shares one static enabled flag with every other such listener. A
    // click clears the flag and a posted runnable sets it back, so a second tap on this or another
    // bound view before that runnable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setJiedai();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fenlu, "field 'tvFenlu'");
    target.tvFenlu = finder.castView(view, R.id.tv_fenlu, "field 'tvFenlu'");
    view = finder.findRequiredView(source, R.id.ll_fenlu, "field 'llFenlu' and method 'setFenlu'");
    target.llFenlu = finder.castView(view, R.id.ll_fenlu, "field 'llFenlu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setFenlu();
      }
    });
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'addFl'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addFl();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fl, "field 'llFl'");
    target.llFl = finder.castView(view, R.id.ll_fl, "field 'llFl'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    // Tapping the commit view calls commit, which grades and stores the entries; debouncing stops
    // a quick double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.isright, "field 'isright'");
    target.isright = finder.castView(view, R.id.isright, "field 'isright'");
    view = finder.findRequiredView(source, R.id.right_answer, "field 'rightAnswer'");
    target.rightAnswer = finder.castView(view, R.id.right_answer, "field 'rightAnswer'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.tv_wzjx, "field 'tvWzjx'");
    target.tvWzjx = finder.castView(view, R.id.tv_wzjx, "field 'tvWzjx'");
    view = finder.findRequiredView(source, R.id.ll_wzjiexi, "field 'llWzjiexi'");
    target.llWzjiexi = finder.castView(view, R.id.ll_wzjiexi, "field 'llWzjiexi'");
  }

  /**
   * Sets every field bound above back to null, so code that touches these fields after unbind gets
   * a NullPointerException instead of a stale view.
   */
  @Override public void unbind(T target) {
    target.tvYaoqiu = null;
    target.tvJiedai = null;
    target.llJiedai = null;
    target.tvFenlu = null;
    target.llFenlu = null;
    target.etNum = null;
    target.llAdd = null;
    target.llFl = null;
    target.tvCommit = null;
    target.isright = null;
    target.rightAnswer = null;
    target.tvAnswer = null;
    target.llAnswer = null;
    target.tvWzjx = null;
    target.llWzjiexi = null;
  }
}
