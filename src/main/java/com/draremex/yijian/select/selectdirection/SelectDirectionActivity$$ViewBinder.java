/*
 * Wires SelectDirectionActivity's annotated views and its back handler to the inflated layout:
 * bind looks up each required view id in source, casts it to the field's type and stores it on
 * target, then attaches a debounced click listener. unbind clears the three view fields.
 */
package com.draremex.yijian.select.selectdirection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class SelectDirectionActivity$$ViewBinder<T extends SelectDirectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_select_direction, "field 'mRvSelectDirection'");
        target.mRvSelectDirection = finder.castView(view, R.id.rv_select_direction, "field 'mRvSelectDirection'");
        view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
        target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.default_common_view, "field 'mDefaultCommonView'");
        target.mDefaultCommonView = finder.castView(view, R.id.default_common_view, "field 'mDefaultCommonView'");
        // The back icon is not kept in a field; it is looked up only to attach the listener that
        // forwards clicks to onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRvSelectDirection = null;
        target.mTvTitlebarTitle = null;
        target.mDefaultCommonView = null;
    }
}
