/*
 * Binds the profile screen's five setting rows and its title bar after the base binder has run.
 * Each row is cast to its field and given a click listener that forwards to target.onClick, where
 * the row is told apart by its view id. unbind clears only the field references.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string is only used in the error text when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onClick'");
    target.rlBirth = finder.castView(view, R.id.rl_birth, "field 'rlBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_occupation, "field 'rlOccupation' and method 'onClick'");
    target.rlOccupation = finder.castView(view, R.id.rl_occupation, "field 'rlOccupation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_education, "field 'rlEducation' and method 'onClick'");
    target.rlEducation = finder.castView(view, R.id.rl_education, "field 'rlEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_finish_school, "field 'rlFinishSchool' and method 'onClick'");
    target.rlFinishSchool = finder.castView(view, R.id.rl_finish_school, "field 'rlFinishSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar is only bound as a field; unlike the rows, it gets no click handler.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the listeners set in bind stay on the views and still refer to
    // the target.
    target.rlSex = null;
    target.rlBirth = null;
    target.rlOccupation = null;
    target.rlEducation = null;
    target.rlFinishSchool = null;
    target.tb = null;
  }
}
