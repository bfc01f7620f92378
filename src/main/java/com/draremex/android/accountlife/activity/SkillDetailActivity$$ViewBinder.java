/*
 * After the base title views, this binds the skill detail views: the condition text and its box,
 * the key-point and use texts, the job grid and the action text. The action text also gets a click
 * listener that forwards each accepted click, with the clicked view, to the activity's
 * tv_go_activity method. findRequiredView stops binding when an id is missing from the layout, and
 * unbind sets every bound field back to null.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.WrapContentGridView;

public class SkillDetailActivity$$ViewBinder<T extends SkillDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
    target.tv_condition = finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
    view = finder.findRequiredView(source, R.id.tv_go_activity, "field 'tv_go_activity' and method 'tv_go_activity'");
    target.tv_go_activity = finder.castView(view, R.id.tv_go_activity, "field 'tv_go_activity'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps reach doClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_go_activity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_job, "field 'gv_job'");
    target.gv_job = finder.castView(view, R.id.gv_job, "field 'gv_job'");
    view = finder.findRequiredView(source, R.id.tv_key_point, "field 'tv_key_point'");
    target.tv_key_point = finder.castView(view, R.id.tv_key_point, "field 'tv_key_point'");
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tv_use'");
    target.tv_use = finder.castView(view, R.id.tv_use, "field 'tv_use'");
    view = finder.findRequiredView(source, R.id.rl_condition_box, "field 'rl_condition_box'");
    target.rl_condition_box = finder.castView(view, R.id.rl_condition_box, "field 'rl_condition_box'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_condition = null;
    target.tv_go_activity = null;
    target.gv_job = null;
    target.tv_key_point = null;
    target.tv_use = null;
    target.rl_condition_box = null;
  }
}
