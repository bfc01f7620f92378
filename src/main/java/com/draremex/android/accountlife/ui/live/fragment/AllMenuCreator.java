/*
 * Builds the single swipe item shown for each row of LiveFragmentForNew's all-courses list. The
 * fragment supplies the context and resources, so it must be attached when the list asks for a
 * menu.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.DensityUtils;

/** Swipe menu of the all-courses tab: a "view details" item. */
class AllMenuCreator implements SwipeMenuCreator {
    private final LiveFragmentForNew fragment;

    AllMenuCreator(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(fragment.getActivity());
        item.setBackground(R.drawable.shape_profile_item_bg);
        // The 90 dp width is converted to pixels for the screen density. It is wider than the
        // bought tab's 70 dp delete item so the longer title fits.
        item.setWidth(DensityUtils.dp2px(fragment.getActivity(), 90));
        item.setTitle("查看详情");
        item.setTitleSize(12);
        item.setTitleColor(fragment.getResources().getColor(R.color.color_666666));
        menu.addMenuItem(item);
    }
}
