/*
 * Binds FirstentereActivity's three option rows and title bar from the view hierarchy. A click on
 * any row is forwarded to target.onClick(v) with the clicked view, so the activity can switch on
 * its id. Each row listener is debounced, ignoring rapid repeats. The parent binder runs first in
 * both bind and unbind, and unbind nulls the four fields this class set.
 */
package com.draremex.android.accountlife.ui.common;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class FirstentereActivity$$ViewBinder<T extends FirstentereActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The one view instance receives both the field and the listener; a missing id makes
    // findRequiredView throw.
    view = finder.findRequiredView(source, R.id.rl_zhucekuaijishi, "field 'rlZhucekuaijishi' and method 'onClick'");
    target.rlZhucekuaijishi = finder.castView(view, R.id.rl_zhucekuaijishi, "field 'rlZhucekuaijishi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_kuaijichongyezige, "field 'rlKuaijichongyezige' and method 'onClick'");
    target.rlKuaijichongyezige = finder.castView(view, R.id.rl_kuaijichongyezige, "field 'rlKuaijichongyezige'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_kuaijichujizhicheng, "field 'rlKuaijichujizhicheng' and method 'onClick'");
    target.rlKuaijichujizhicheng = finder.castView(view, R.id.rl_kuaijichujizhicheng, "field 'rlKuaijichujizhicheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title bar has no click handler here, so it is only looked up, cast and assigned.
    target.tb = finder.castView(finder.findRequiredView(source, R.id.tb, "field 'tb'"), R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlZhucekuaijishi = null;
    target.rlKuaijichongyezige = null;
    target.rlKuaijichujizhicheng = null;
    target.tb = null;
  }
}
