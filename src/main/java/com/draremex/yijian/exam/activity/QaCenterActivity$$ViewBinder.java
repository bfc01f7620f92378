/*
 * Connects the activity's annotated view fields to the views found under a source by their ids,
 * and clears them again. bind looks up each id with findRequiredView, whose quoted field text
 * names the field in the failure message if the view is absent. castView then converts the view to
 * the field's declared type. unbind sets every one of the same ten fields back to null.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class QaCenterActivity$$ViewBinder<T extends QaCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each id is fetched and assigned before the next,
    // so a missing view stops binding partway through the list.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'mIvLeftButton'");
    target.mIvLeftButton = finder.castView(view, R.id.iv_left_button, "field 'mIvLeftButton'");
    view = finder.findRequiredView(source, R.id.vp_qa_center, "field 'mVpQaCenter'");
    target.mVpQaCenter = finder.castView(view, R.id.vp_qa_center, "field 'mVpQaCenter'");
    view = finder.findRequiredView(source, R.id.tv_qa_center_activity_tab_has_response, "field 'mTvQaCenterActivityTabHasResponse'");
    target.mTvQaCenterActivityTabHasResponse = finder.castView(view, R.id.tv_qa_center_activity_tab_has_response, "field 'mTvQaCenterActivityTabHasResponse'");
    view = finder.findRequiredView(source, R.id.line_qa_center_activity_tab_has_response, "field 'mLineQaCenterActivityTabHasResponse'");
    // The two underline fields are declared as plain View, so the found view is stored without a
    // cast; the same holds for the second underline below.
    target.mLineQaCenterActivityTabHasResponse = view;
    view = finder.findRequiredView(source, R.id.tv_qa_center_activity_tab_no_response, "field 'mTvQaCenterActivityTabNoResponse'");
    target.mTvQaCenterActivityTabNoResponse = finder.castView(view, R.id.tv_qa_center_activity_tab_no_response, "field 'mTvQaCenterActivityTabNoResponse'");
    view = finder.findRequiredView(source, R.id.line_qa_center_activity_tab_no_response, "field 'mLineQaCenterActivityTabNoResponse'");
    target.mLineQaCenterActivityTabNoResponse = view;
    view = finder.findRequiredView(source, R.id.tv_no_response_count, "field 'mTvNoResponseCount'");
    target.mTvNoResponseCount = finder.castView(view, R.id.tv_no_response_count, "field 'mTvNoResponseCount'");
    view = finder.findRequiredView(source, R.id.rl_no_response_count, "field 'mRlNoResponseCount'");
    target.mRlNoResponseCount = finder.castView(view, R.id.rl_no_response_count, "field 'mRlNoResponseCount'");
    view = finder.findRequiredView(source, R.id.rl_qa_center_tab_has_response, "field 'mRlQaCenterTabHasResponse'");
    target.mRlQaCenterTabHasResponse = finder.castView(view, R.id.rl_qa_center_tab_has_response, "field 'mRlQaCenterTabHasResponse'");
    view = finder.findRequiredView(source, R.id.rl_qa_center_tab_no_response, "field 'mRlQaCenterTabNoResponse'");
    target.mRlQaCenterTabNoResponse = finder.castView(view, R.id.rl_qa_center_tab_no_response, "field 'mRlQaCenterTabNoResponse'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, the null checks in the activity's receiverEvent and onClick skip
    // the cleared views.
    target.mIvLeftButton = null;
    target.mVpQaCenter = null;
    target.mTvQaCenterActivityTabHasResponse = null;
    target.mLineQaCenterActivityTabHasResponse = null;
    target.mTvQaCenterActivityTabNoResponse = null;
    target.mLineQaCenterActivityTabNoResponse = null;
    target.mTvNoResponseCount = null;
    target.mRlNoResponseCount = null;
    target.mRlQaCenterTabHasResponse = null;
    target.mRlQaCenterTabNoResponse = null;
  }
}
