/*
 * On a non-empty result it copies the notices into TiFragment.gonggaoList and drops the pending
 * refreshTask. It then joins all notice names into one long string, sets up and starts the
 * scrolling text on tips, and shows the bar.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.IndexGonggao;

import java.util.List;

/** Fills TiFragment's notice list and starts the scrolling notice bar; hides the bar when empty. */
class NoticesCallback extends FindCallback<IndexGonggao> {
    private final TiFragment fragment;

    NoticesCallback(TiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<IndexGonggao> units, AVException e) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (units != null && units.size() > 0) {
            fragment.gonggaoList.clear();
            fragment.gonggaoList.addAll(units);
            // Any refreshTask queued on the tips view is dropped before the text is replaced with
            // the scrolling string.
            fragment.tips.removeCallbacks(fragment.refreshTask);
            StringBuilder sb = new StringBuilder();
            for (IndexGonggao item : units) {
                // The run of spaces before each name keeps consecutive notices apart while they
                // scroll.
                sb.append("                                                                          ");
                sb.append(item.getName());
            }
            fragment.tips.setText(sb.toString());
            fragment.tips.init(fragment.getActivity().getWindowManager());
            fragment.tips.startScroll();
            fragment.gonggao.setVisibility(View.VISIBLE);
        } else {
            fragment.gonggao.setVisibility(View.GONE);
        }
    }
}
