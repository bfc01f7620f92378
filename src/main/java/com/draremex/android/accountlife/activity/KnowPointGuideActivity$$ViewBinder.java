/*
 * Wires a click on the guide screen's root box to the activity's _rl_guide_root_box through a
 * debouncing listener, and the lookup fails if the id is missing. No fields are bound, so unbind
 * has nothing to clear.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class KnowPointGuideActivity$$ViewBinder<T extends KnowPointGuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id._rl_guide_root_box, "method '_rl_guide_root_box'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target._rl_guide_root_box(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
