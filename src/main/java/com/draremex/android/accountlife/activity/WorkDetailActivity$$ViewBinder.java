/*
 * Binds the views of WorkDetailActivity's layout on top of the base title screen's bindings, and
 * clears them on unbind. bind first lets the parent binder fill the inherited fields. It then
 * looks up each required view by id, casts it into the target field, and attaches a click listener
 * to tv_more_job. unbind mirrors this: it runs the parent's unbind and then nulls this class's
 * eight fields.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.WrapContentGridView;

public class WorkDetailActivity$$ViewBinder<T extends WorkDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The inherited fields are bound first, so the base screen's views exist before this class's
    // fields are set.
    super.bind(finder, target, source);

    View view;
    // Every id here is required; a missing one is reported with the quoted description.
    view = finder.findRequiredView(source, R.id.ll_salary_box, "field 'll_salary_box'");
    target.ll_salary_box = finder.castView(view, R.id.ll_salary_box, "field 'll_salary_box'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.gv_skills, "field 'gv_skills'");
    target.gv_skills = finder.castView(view, R.id.gv_skills, "field 'gv_skills'");
    view = finder.findRequiredView(source, R.id.tv_need, "field 'tv_need'");
    target.tv_need = finder.castView(view, R.id.tv_need, "field 'tv_need'");
    view = finder.findRequiredView(source, R.id.tv_next_space, "field 'tv_next_space'");
    target.tv_next_space = finder.castView(view, R.id.tv_next_space, "field 'tv_next_space'");
    view = finder.findRequiredView(source, R.id.tv_job_content, "field 'tv_job_content'");
    target.tv_job_content = finder.castView(view, R.id.tv_job_content, "field 'tv_job_content'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_more_job, "field 'tv_more_job' and method 'moreJob'");
    target.tv_more_job = finder.castView(view, R.id.tv_more_job, "field 'tv_more_job'");
    // The listener goes on the tv_more_job view that was just cast, so it is the view behind the
    // moreJob handler.
    view.setOnClickListener(new MoreJobClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // The parent's fields are released before this class's own fields are nulled.
    super.unbind(target);

    target.ll_salary_box = null;
    target.tv_count = null;
    target.gv_skills = null;
    target.tv_need = null;
    target.tv_next_space = null;
    target.tv_job_content = null;
    target.tv_desc = null;
    target.tv_more_job = null;
  }
}
