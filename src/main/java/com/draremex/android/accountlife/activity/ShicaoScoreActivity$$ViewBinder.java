/*
 * Once the base title views are bound, this binds the rating bar and the comment text field by id.
 * findRequiredView stops binding when either id is absent from the layout. Unbind sets both fields
 * back to null so the activity no longer holds the views.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ShicaoScoreActivity$$ViewBinder<T extends ShicaoScoreActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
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
