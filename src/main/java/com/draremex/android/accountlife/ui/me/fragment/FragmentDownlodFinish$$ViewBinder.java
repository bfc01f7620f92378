/*
 * Connects the fragment to its inflated layout. bind looks up each view id in source through the
 * finder and stores the cast view in the matching fragment field. For four ids it also sets a
 * click listener built from this binder and the target. The description strings name the fragment
 * method each listener stands for. unbind reverses only the field assignments, so it pairs with an
 * earlier bind on the same target.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class FragmentDownlodFinish$$ViewBinder<T extends FragmentDownlodFinish> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind fail with
   * the quoted description in the error instead of leaving a field null. castView likewise reports
   * a view of the wrong type. The one local view is reused for each lookup, and a listener is set
   * on it right after its cast, before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dwonload_model, "field 'dwonloadModel'");
    target.dwonloadModel = finder.castView(view, R.id.dwonload_model, "field 'dwonloadModel'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.ll_show_download_model, "field 'llShowDownloadModel' and method 'll_show_download_model'");
    target.llShowDownloadModel = finder.castView(view, R.id.ll_show_download_model, "field 'llShowDownloadModel'");
    view.setOnClickListener(new ShowModelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.base_count, "field 'baseCount'");
    target.baseCount = finder.castView(view, R.id.base_count, "field 'baseCount'");
    view = finder.findRequiredView(source, R.id.dqh_count, "field 'dqhCount'");
    target.dqhCount = finder.castView(view, R.id.dqh_count, "field 'dqhCount'");
    view = finder.findRequiredView(source, R.id.regulation_count, "field 'regulationCount'");
    target.regulationCount = finder.castView(view, R.id.regulation_count, "field 'regulationCount'");
    view = finder.findRequiredView(source, R.id.all_count, "field 'allCount'");
    target.allCount = finder.castView(view, R.id.all_count, "field 'allCount'");
    view = finder.findRequiredView(source, R.id.studyreport_pb, "field 'studyreportPb'");
    target.studyreportPb = finder.castView(view, R.id.studyreport_pb, "field 'studyreportPb'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.nodownload_page, "field 'nodownloadPage'");
    target.nodownloadPage = finder.castView(view, R.id.nodownload_page, "field 'nodownloadPage'");
    view = finder.findRequiredView(source, R.id.iv_live_playbacks, "field 'ivLivePlaybacks' and method 'iv_live_playbacks'");
    target.ivLivePlaybacks = finder.castView(view, R.id.iv_live_playbacks, "field 'ivLivePlaybacks'");
    view.setOnClickListener(new LivePlaybacksClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_zhiboreplayer, "field 'tvZhiboreplayer'");
    target.tvZhiboreplayer = finder.castView(view, R.id.tv_zhiboreplayer, "field 'tvZhiboreplayer'");
    // These three rows get only a click listener and no field, which is why unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_account_base, "method 'll_account_base'");
    view.setOnClickListener(new AccountBaseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_account_dqh_base, "method 'll_account_dqh_base'");
    view.setOnClickListener(new AccountDqhBaseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_inancialregulations, "method 'll_inancialregulations'");
    view.setOnClickListener(new FinancialRegulationsClickListener(this, target));
  }

  /**
   * Clears the twelve fields set in bind so the fragment holds no views once its view is gone; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.dwonloadModel = null;
    target.llContent = null;
    target.llShowDownloadModel = null;
    target.baseCount = null;
    target.dqhCount = null;
    target.regulationCount = null;
    target.allCount = null;
    target.studyreportPb = null;
    target.tvInfo = null;
    target.nodownloadPage = null;
    target.ivLivePlaybacks = null;
    target.tvZhiboreplayer = null;
  }
}
