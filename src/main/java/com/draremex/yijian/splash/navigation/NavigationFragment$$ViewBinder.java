/*
 * Binds NavigationFragment's fields by id: a top image, a text image, a full background image and
 * the container for the page dots. bind looks each one up as a required view and casts it to its
 * field's type, failing with the quoted field name if the layout lacks it. unbind clears all four
 * fields.
 */
package com.draremex.yijian.splash.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class NavigationFragment$$ViewBinder<T extends NavigationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvNavigationTop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_navigation_top, "field 'mIvNavigationTop'"), R.id.iv_navigation_top, "field 'mIvNavigationTop'");
        target.mIvNavigationText = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_navigation_text, "field 'mIvNavigationText'"), R.id.iv_navigation_text, "field 'mIvNavigationText'");
        target.mIvNavigationBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_navigation_bg, "field 'mIvNavigationBg'"), R.id.iv_navigation_bg, "field 'mIvNavigationBg'");
        target.mLlNavigationIndexGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_navigation_index_group, "field 'mLlNavigationIndexGroup'"), R.id.ll_navigation_index_group, "field 'mLlNavigationIndexGroup'");
    }

    @Override
    public void unbind(T target) {
        target.mIvNavigationTop = null;
        target.mIvNavigationText = null;
        target.mIvNavigationBg = null;
        target.mLlNavigationIndexGroup = null;
    }
}
