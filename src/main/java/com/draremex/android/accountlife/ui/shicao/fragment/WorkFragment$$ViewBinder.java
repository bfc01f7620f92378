/*
 * Binds the work fragment's notice text, banner and notice container onto the target, and attaches
 * click listeners to the tips, ask and videoshoucang views, after the superclass has bound its own
 * views.
 */
package com.draremex.android.accountlife.ui.shicao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment$$ViewBinder;
import com.draremex.android.accountlife.view.AutoTextView;
import com.draremex.android.accountlife.view.Banner;

public class WorkFragment$$ViewBinder<T extends WorkFragment> extends BaseTitleFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // tips is both stored as a field and given a click listener; the failure message names the
    // field and the gonggao method.
    view = finder.findRequiredView(source, R.id.tips, "field 'tips' and method 'gonggao'");
    target.tips = finder.<AutoTextView>castView(view, R.id.tips, "field 'tips'");
    view.setOnClickListener(
      new TipsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bn_ad, "field 'bn_ad'");
    target.bn_ad = finder.<Banner>castView(view, R.id.bn_ad, "field 'bn_ad'");
    view = finder.findRequiredView(source, R.id.gonggao, "field 'gonggao'");
    target.gonggao = finder.<LinearLayout>castView(view, R.id.gonggao, "field 'gonggao'");
    // ask and videoshoucang only get listeners and no field, which is why unbind clears just tips,
    // bn_ad and gonggao.
    view = finder.findRequiredView(source, R.id.ask, "method 'setOnClickfeedback'");
    view.setOnClickListener(
      new AskClickListener(this, target));
    view = finder.findRequiredView(source, R.id.videoshoucang, "method 'setOnClickvideoshoucang'");
    view.setOnClickListener(
      new VideoCollectionClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tips = null;
    target.bn_ad = null;
    target.gonggao = null;
  }
}
