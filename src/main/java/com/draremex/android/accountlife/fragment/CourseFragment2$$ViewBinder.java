/*
 * Connects a CourseFragment2 instance to its header views and click handlers. bind looks up each
 * id under the given source, casts it into the matching field, and attaches debounced listeners
 * that forward taps to the fragment's methods. unbind clears the same seven view fields.
 * findRequiredView throws when an id cannot be found, and the description string, which names the
 * field and/or method, goes into that error message. bind therefore needs the header layout to be
 * attached under source before it runs.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class CourseFragment2$$ViewBinder<T extends CourseFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * Assignment order matters only per view: each id is looked up, cast into its field, and then
   * given its listener, reusing the local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_knowledge_point, "field 'tv_knowledge_point'");
    target.tv_knowledge_point = finder.castView(view, R.id.tv_knowledge_point, "field 'tv_knowledge_point'");
    view = finder.findRequiredView(source, R.id.tv_knowledge_point_finish, "field 'tv_knowledge_point_finish'");
    target.tv_knowledge_point_finish = finder.castView(view, R.id.tv_knowledge_point_finish, "field 'tv_knowledge_point_finish'");
    view = finder.findRequiredView(source, R.id.tv_knowledge_point_needfinish, "field 'tv_knowledge_point_needfinish'");
    target.tv_knowledge_point_needfinish = finder.castView(view, R.id.tv_knowledge_point_needfinish, "field 'tv_knowledge_point_needfinish'");
    view = finder.findRequiredView(source, R.id.course_header_bt_start, "field 'course_header_bt_start' and method 'OnClickStart'");
    target.course_header_bt_start = finder.castView(view, R.id.course_header_bt_start, "field 'course_header_bt_start'");
    // The listener goes on the same view just stored, so a tap calls OnClickStart.
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickStart();
        }
      });
    view = finder.findRequiredView(source, R.id.course_header_tv_passnum, "field 'course_header_tv_passnum'");
    target.course_header_tv_passnum = finder.castView(view, R.id.course_header_tv_passnum, "field 'course_header_tv_passnum'");
    view = finder.findRequiredView(source, R.id.course_header_tv_passcount, "field 'course_header_tv_passcount'");
    target.course_header_tv_passcount = finder.castView(view, R.id.course_header_tv_passcount, "field 'course_header_tv_passcount'");
    view = finder.findRequiredView(source, R.id.course_header_ll_shicao, "field 'courseHeaderLlShicao' and method 'OnClickZx'");
    target.courseHeaderLlShicao = finder.castView(view, R.id.course_header_ll_shicao, "field 'courseHeaderLlShicao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickZx();
        }
      });
    // These layouts get only a click handler and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.course_header_ll_ctj, "method 'OnClickCtj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickCtj();
        }
      });
    view = finder.findRequiredView(source, R.id.course_header_ll_scj, "method 'OnClickScj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickScj();
        }
      });
    view = finder.findRequiredView(source, R.id.course_header_ll_fzmnt, "method 'OnClickFzmnt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickFzmnt();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_knowledge, "method 'onClickForDialog1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickForDialog1();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_knowledge_finish, "method 'onClickForDialog2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickForDialog2();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_knowledge_needfinish, "method 'onClickForDialog3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickForDialog3();
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views and still hold target until the
   * views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tv_knowledge_point = null;
    target.tv_knowledge_point_finish = null;
    target.tv_knowledge_point_needfinish = null;
    target.course_header_bt_start = null;
    target.course_header_tv_passnum = null;
    target.course_header_tv_passcount = null;
    target.courseHeaderLlShicao = null;
  }
}
