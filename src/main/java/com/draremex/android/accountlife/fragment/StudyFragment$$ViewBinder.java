/*
 * Connects a StudyFragment to its layout. bind first lets the parent binder attach its own views.
 * It then looks up tabs, pager and main_tv_hd by id, casts each to its field's type and stores it,
 * and sends clicks on main_iv_hd to onClickHd through a debouncing listener. unbind runs the
 * parent's unbind and then clears the three fields, so the fragment keeps no references to views.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class StudyFragment$$ViewBinder<T extends StudyFragment> extends BaseTitleFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.main_tv_hd, "field 'main_tv_hd'");
        target.main_tv_hd = finder.castView(view, R.id.main_tv_hd, "field 'main_tv_hd'");
        view = finder.findRequiredView(source, R.id.main_iv_hd, "method 'onClickHd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickHd();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.tabs = null;
        target.pager = null;
        target.main_tv_hd = null;
    }
}
