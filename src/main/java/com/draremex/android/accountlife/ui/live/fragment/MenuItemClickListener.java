package com.draremex.android.accountlife.ui.live.fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

/** On the bought tab the swipe item deletes the course; false lets the list close the menu. */
class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    private final LiveFragmentForNew fragment;

    MenuItemClickListener(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (fragment.tabIndex == 0) {
            fragment.deleteHavedCourse(position);
        }
        return false;
    }
}
