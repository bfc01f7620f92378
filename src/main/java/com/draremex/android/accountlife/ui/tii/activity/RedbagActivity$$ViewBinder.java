/*
 * Binds the nine views of RedbagActivity's red-packet detail layout after the parent
 * title-activity bindings, and gives the use-now text its click handler. bind resolves each id
 * with findRequiredView and castView, so a missing or wrongly typed view stops binding with an
 * error naming the field. unbind runs the parent first and then nulls each field, so the activity
 * keeps no view references afterwards.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class RedbagActivity$$ViewBinder<T extends RedbagActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * target is final because the anonymous click listener below captures it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_effective, "field 'tvEffective'");
    target.tvEffective = finder.castView(view, R.id.tv_effective, "field 'tvEffective'");
    view = finder.findRequiredView(source, R.id.tv_usetype, "field 'tv_usetype'");
    target.tv_usetype = finder.castView(view, R.id.tv_usetype, "field 'tv_usetype'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_right_part, "field 'llRightPart'");
    target.llRightPart = finder.castView(view, R.id.ll_right_part, "field 'llRightPart'");
    view = finder.findRequiredView(source, R.id.tv_userule, "field 'tvUserule'");
    target.tvUserule = finder.castView(view, R.id.tv_userule, "field 'tvUserule'");
    view = finder.findRequiredView(source, R.id.tv_valuedate, "field 'tvValuedate'");
    target.tvValuedate = finder.castView(view, R.id.tv_valuedate, "field 'tvValuedate'");
    // The description names both the field and the method, because this one view feeds both the
    // field and the click handler.
    view = finder.findRequiredView(source, R.id.tv_immediatelyuse, "field 'tvImmediatelyuse' and method 'tv_immediatelyuse'");
    target.tvImmediatelyuse = finder.castView(view, R.id.tv_immediatelyuse, "field 'tvImmediatelyuse'");
    // DebouncingOnClickListener swallows rapid repeat clicks before forwarding the clicked view to
    // tv_immediatelyuse.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.tv_immediatelyuse(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getusetype, "field 'tvGetusetype'");
    target.tvGetusetype = finder.castView(view, R.id.tv_getusetype, "field 'tvGetusetype'");
    view = finder.findRequiredView(source, R.id.tv_winners, "field 'tvWinners'");
    target.tvWinners = finder.castView(view, R.id.tv_winners, "field 'tvWinners'");
  }

  /**
   * Only the activity's references are dropped here; the click listener set in bind is not removed
   * from the view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvEffective = null;
    target.tv_usetype = null;
    target.tvPrice = null;
    target.llRightPart = null;
    target.tvUserule = null;
    target.tvValuedate = null;
    target.tvImmediatelyuse = null;
    target.tvGetusetype = null;
    target.tvWinners = null;
  }
}
