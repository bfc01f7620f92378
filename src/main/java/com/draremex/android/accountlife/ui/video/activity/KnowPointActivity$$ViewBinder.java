/*
 * Binds the knowledge-point screen's own views on top of the views bound by
 * BaseTitleActivity$$ViewBinder. Five fields are filled from required views. The add-download view
 * is also given a KnowPointClickListener that carries this binder and the target. unbind clears
 * the base fields first, then these five.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class KnowPointActivity$$ViewBinder<T extends KnowPointActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first, so the title bar's views are set before this screen's own views
    // are looked up.
    super.bind(finder, target, source);

    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.exam_lv_listview, "field 'listView'"), R.id.exam_lv_listview, "field 'listView'");
    target.live_lv_empty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_lv_empty, "field 'live_lv_empty'"), R.id.live_lv_empty, "field 'live_lv_empty'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_add_download, "field 'tv_add_download' and method 'addDownload'");
    target.tv_add_download = (TextView) finder.castView(view, R.id.tv_add_download, "field 'tv_add_download'");
    view.setOnClickListener(new KnowPointClickListener(this,target));
    target.tv_download_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_download_info, "field 'tv_download_info'"), R.id.tv_download_info, "field 'tv_download_info'");
    target.ll_download = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_download, "field 'll_download'"), R.id.ll_download, "field 'll_download'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared before this class's five; the click listener stays on the
    // add-download view.
    super.unbind(target);

    target.listView = null;
    target.live_lv_empty = null;
    target.tv_add_download = null;
    target.tv_download_info = null;
    target.ll_download = null;
  }
}
