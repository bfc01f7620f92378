/*
 * Binds the video fragment's list and floating button after the base title binder has bound its
 * own fields. unbind clears both fields after the base fields have been cleared.
 */
package com.draremex.android.accountlife.ui.video.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment$$ViewBinder;
import com.melnykov.fab.FloatingActionButton;

public class VideoFragment$$ViewBinder<T extends VideoFragment> extends BaseTitleFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // The list view is found by the exam_lv_listview id, not by a video-specific id.
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.exam_lv_listview, "field 'listView'"), R.id.exam_lv_listview, "field 'listView'");
        target.fab = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.listView = null;
        target.fab = null;
    }
}
