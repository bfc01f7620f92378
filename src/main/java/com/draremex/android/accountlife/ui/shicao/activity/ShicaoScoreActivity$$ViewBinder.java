/*
 * Binds the score screen's rating bar and comment text field onto the target's scoreRb and
 * scoreEtScore fields after the superclass binding, and clears both after the superclass unbinds.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class ShicaoScoreActivity$$ViewBinder<T extends ShicaoScoreActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so the layout must contain both score_rb and score_et_score or
    // binding fails with the quoted field description.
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
