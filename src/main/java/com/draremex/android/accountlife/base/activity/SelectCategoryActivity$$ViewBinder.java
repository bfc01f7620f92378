/*
 * Binds the category list and root layout of SelectCategoryActivity after the title-bar views
 * bound by the parent binder, and wires a click on the root layout to closeMenu; unbind clears the
 * same two fields.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class SelectCategoryActivity$$ViewBinder<T extends SelectCategoryActivity> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        // findRequiredView throws when an id is absent from the layout, so both views must exist.
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root' and method 'closeMenu'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        // Tapping anywhere on the root layout closes the menu; the debouncing listener drops rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.closeMenu();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.lv = null;
        target.ll_root = null;
    }
}
