/*
 * Looks up the download list view by id and stores it in the activity's liveDownload field, and
 * clears that field again on unbind.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

/**
 * Extends the title-bar binder; super binds and unbinds the inherited title views first.
 */
public class LiveDownloadActivity$$ViewBinder<T extends LiveDownloadActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A required lookup fails when the layout lacks this id, and the quoted field name labels
        // that failure.
        view = finder.findRequiredView(source, R.id.live_download, "field 'liveDownload'");
        target.liveDownload = finder.castView(view, R.id.live_download, "field 'liveDownload'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the field drops the activity's reference to the unbound list view.
        target.liveDownload = null;
    }
}
