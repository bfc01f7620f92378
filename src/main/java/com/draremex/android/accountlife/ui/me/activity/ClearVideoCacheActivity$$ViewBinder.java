/*
 * Binds the cache-clearing screen's list, select-all check box, info text and delete button onto
 * its fields after the parent binder's own views. The delete button also gets a
 * DeleteDownloadClickListener for the target, matching the @OnClick method tv_delete_download.
 * Every lookup is required, so a missing id fails at bind time; unbind nulls the four fields but
 * leaves the click listener on the view.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class ClearVideoCacheActivity$$ViewBinder<T extends ClearVideoCacheActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.exam_lv_listview, "field 'exam_lv_listview'");
    target.exam_lv_listview = finder.castView(view, R.id.exam_lv_listview, "field 'exam_lv_listview'");
    view = finder.findRequiredView(source, R.id.cb_select_all_1, "field 'cb_select_all_1'");
    target.cb_select_all_1 = finder.castView(view, R.id.cb_select_all_1, "field 'cb_select_all_1'");
    view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tv_download_info'");
    target.tv_download_info = finder.castView(view, R.id.tv_download_info, "field 'tv_download_info'");
    // The message names both the field and the method, so a missing view reports both uses of it.
    view = finder.findRequiredView(source, R.id.tv_delete_download, "field 'tv_delete_download' and method 'tv_delete_download'");
    target.tv_delete_download = finder.castView(view, R.id.tv_delete_download, "field 'tv_delete_download'");
    view.setOnClickListener(new DeleteDownloadClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.exam_lv_listview = null;
    target.cb_select_all_1 = null;
    target.tv_download_info = null;
    target.tv_delete_download = null;
  }
}
