/*
 * Looks up each bound view of ViedeoDetailsActivity by id in the given source, casts it into the
 * matching field of the target, and attaches listener objects to the three clickable views. unbind
 * later nulls the same seven fields. Both methods first call the BaseTitleActivity binder, so
 * inherited fields are handled in the same pass.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class ViedeoDetailsActivity$$ViewBinder<T extends ViedeoDetailsActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T t, Object source) {
    // The parent binding runs first, so fields declared on the base title activity are filled
    // before this class's own views.
    super.bind(finder, t, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_download_more, "field 'ivDownloadMore'");
    t.ivDownloadMore = finder.castView(view, R.id.iv_download_more, "field 'ivDownloadMore'");
    view = finder.findRequiredView(source, R.id.elv, "field 'elv'");
    t.elv = finder.castView(view, R.id.elv, "field 'elv'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    t.tb = finder.castView(view, R.id.tb, "field 'tb'");
    // The same View is stored in the field and given a listener object that holds both this binder
    // and the target.
    view = finder.findRequiredView(source, R.id.ll_to_download, "field 'llToDownload' and method 'll_to_download'");
    t.llToDownload = finder.castView(view, R.id.ll_to_download, "field 'llToDownload'");
    view.setOnClickListener(new ToDownloadClickListener(this, t));
    // ll_bottom only gets its field assigned; unlike ll_to_download, check_all and delete_all, it
    // gets no click listener.
    t.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'check_all'");
    t.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    view.setOnClickListener(new CheckAllClickListener(this, t));
    view = finder.findRequiredView(source, R.id.delete_all, "field 'deleteAll' and method 'delete_all'");
    t.deleteAll = finder.castView(view, R.id.delete_all, "field 'deleteAll'");
    view.setOnClickListener(new DeleteAllClickListener(this, t));
  }

  @Override
  public void unbind(T t) {
    super.unbind(t);

    // Each field set in bind is cleared here, so the target keeps no view references after
    // unbinding.
    t.ivDownloadMore = null;
    t.elv = null;
    t.tb = null;
    t.llToDownload = null;
    t.llBottom = null;
    t.checkAll = null;
    t.deleteAll = null;
  }
}
