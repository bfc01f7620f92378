/*
 * Binds NavigationActivity's pager and enter button to its layout, and sends enter-button clicks
 * to the activity's handler. bind looks up both views by id and casts each one to its field's
 * type. It also gives the button a debouncing click listener that calls onViewClicked. unbind
 * nulls both fields, which is why the activity checks the button for null before using it.
 */
package com.draremex.yijian.splash.navigation;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class NavigationActivity$$ViewBinder<T extends NavigationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that failure.
        target.mVpNavigation = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_navigation, "field 'mVpNavigation'"), R.id.vp_navigation, "field 'mVpNavigation'");
        View view = (View) finder.findRequiredView(source, R.id.iv_navigation_enter_button, "field 'mIvNavigationEnterButton' and method 'onViewClicked'");
        target.mIvNavigationEnterButton = (ImageView) finder.castView(view, R.id.iv_navigation_enter_button, "field 'mIvNavigationEnterButton'");
        // The debounce merges quick repeat taps into one call, so the jump in onViewClicked is not
        // run several times in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mVpNavigation = null;
        target.mIvNavigationEnterButton = null;
    }
}
