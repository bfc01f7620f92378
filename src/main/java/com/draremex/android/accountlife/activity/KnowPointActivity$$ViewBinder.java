/*
 * Binds the knowledge point screen's list, empty-state text, download hint, download panel,
 * add-download button and floating button to the activity after the base title binder runs. It
 * also wires the add-download click to addDownload. unbind clears all six fields so the activity
 * keeps no view references afterwards.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.melnykov.fab.FloatingActionButton;

public class KnowPointActivity$$ViewBinder<T extends KnowPointActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup fails with its quoted description when the id is absent from the layout, so
        // all six ids are required.
        view = finder.findRequiredView(source, R.id.exam_lv_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.exam_lv_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.live_lv_empty, "field 'live_lv_empty'");
        target.live_lv_empty = finder.castView(view, R.id.live_lv_empty, "field 'live_lv_empty'");
        view = finder.findRequiredView(source, R.id.tv_add_download, "field 'tv_add_download' and method 'addDownload'");
        target.tv_add_download = finder.castView(view, R.id.tv_add_download, "field 'tv_add_download'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addDownload(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tv_download_info'");
        target.tv_download_info = finder.castView(view, R.id.tv_download_info, "field 'tv_download_info'");
        view = finder.findRequiredView(source, R.id.ll_download, "field 'll_download'");
        target.ll_download = finder.castView(view, R.id.ll_download, "field 'll_download'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.listView = null;
        target.live_lv_empty = null;
        target.tv_add_download = null;
        target.tv_download_info = null;
        target.ll_download = null;
        target.fab = null;
    }
}
