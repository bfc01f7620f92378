/*
 * Binds ScoreActivity's rating bar and score text field after the parent binder's bindings, and
 * nulls both after the parent's unbind.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The descriptions name the target fields; findRequiredView uses them when the id is missing,
    // and castView uses them when the view has another type.
    view = finder.findRequiredView(source, R.id.score_rb, "field 'scoreRb'");
    target.scoreRb = finder.castView(view, R.id.score_rb, "field 'scoreRb'");
    view = finder.findRequiredView(source, R.id.score_et_score, "field 'scoreEtScore'");
    target.scoreEtScore = finder.castView(view, R.id.score_et_score, "field 'scoreEtScore'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.scoreRb = null;
    target.scoreEtScore = null;
  }
}
