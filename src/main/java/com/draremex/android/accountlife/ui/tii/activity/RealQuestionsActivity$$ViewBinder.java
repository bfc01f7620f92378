/*
 * Binds RealQuestionsActivity's title bar and real-questions list after the parent title-activity
 * bindings, and clears both in unbind.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class RealQuestionsActivity$$ViewBinder<T extends RealQuestionsActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    // target is typed as RealQuestionsActivity, so target.tb is the TitleBar field declared there,
    // which hides any inherited field of the same name.
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.lv_real_questions, "field 'lvRealQuestions'");
    target.lvRealQuestions = finder.castView(view, R.id.lv_real_questions, "field 'lvRealQuestions'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.lvRealQuestions = null;
  }
}
