/*
 * Wires each view field of an ExamInfomationActivity to the view with its resource id inside the
 * given source, and clears those same fields again on unbind. bind looks up every id with
 * findRequiredView, so a layout that lacks any of the twenty ids fails during bind instead of
 * leaving a field null. The quoted field name passed with each lookup is only used to describe
 * that failure. castView converts each found View to the field's declared type. unbind nulls
 * exactly the fields that bind set, so the activity holds no view references after teardown.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * The type bound T lets one binder serve ExamInfomationActivity and any subclass, writing straight
 * into its package-visible fields.
 */
public class ExamInfomationActivity$$ViewBinder<T extends ExamInfomationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, because each found view is stored in its
   * field before the next lookup starts.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Resource ids and field names differ here, as iv_left_button goes to closeIv. The quoted text
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.iv_left_button, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.bt_share, "field 'bt_share'");
    target.bt_share = finder.castView(view, R.id.bt_share, "field 'bt_share'");
    view = finder.findRequiredView(source, R.id.lv_user_info, "field 'lvUserInfo'");
    target.lvUserInfo = finder.castView(view, R.id.lv_user_info, "field 'lvUserInfo'");
    view = finder.findRequiredView(source, R.id.ll_active_loading, "field 'llActiveLoading'");
    target.llActiveLoading = finder.castView(view, R.id.ll_active_loading, "field 'llActiveLoading'");
    view = finder.findRequiredView(source, R.id.ll_active_no_finished, "field 'llActiveNoFinished'");
    target.llActiveNoFinished = finder.castView(view, R.id.ll_active_no_finished, "field 'llActiveNoFinished'");
    view = finder.findRequiredView(source, R.id.ll_active_finished, "field 'llActiveFinished'");
    target.llActiveFinished = finder.castView(view, R.id.ll_active_finished, "field 'llActiveFinished'");
    view = finder.findRequiredView(source, R.id.tv_active_endtime, "field 'tvActiveEndtime'");
    target.tvActiveEndtime = finder.castView(view, R.id.tv_active_endtime, "field 'tvActiveEndtime'");
    view = finder.findRequiredView(source, R.id.tv_active_title, "field 'tvActiveTitle'");
    target.tvActiveTitle = finder.castView(view, R.id.tv_active_title, "field 'tvActiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_finished_per, "field 'tvFinishedPer'");
    target.tvFinishedPer = finder.castView(view, R.id.tv_finished_per, "field 'tvFinishedPer'");
    view = finder.findRequiredView(source, R.id.iv_look, "field 'ivLook'");
    target.ivLook = finder.castView(view, R.id.iv_look, "field 'ivLook'");
    view = finder.findRequiredView(source, R.id.sl_view, "field 'slView'");
    target.slView = finder.castView(view, R.id.sl_view, "field 'slView'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork'");
    target.llNoNetwork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
    // v_top is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.v_top = view;
    view = finder.findRequiredView(source, R.id.tv_network_error, "field 'tvNetworkError'");
    target.tvNetworkError = finder.castView(view, R.id.tv_network_error, "field 'tvNetworkError'");
    view = finder.findRequiredView(source, R.id.ll_all_view, "field 'llAllView'");
    target.llAllView = finder.castView(view, R.id.ll_all_view, "field 'llAllView'");
    view = finder.findRequiredView(source, R.id.ll_finished_qingk, "field 'llFinishedQingk'");
    target.llFinishedQingk = finder.castView(view, R.id.ll_finished_qingk, "field 'llFinishedQingk'");
    view = finder.findRequiredView(source, R.id.ll_finished_percent, "field 'llFinishedPercent'");
    target.llFinishedPercent = finder.castView(view, R.id.ll_finished_percent, "field 'llFinishedPercent'");
    // The dialog_view id fills llDialogView, which the activity uses as its loading overlay and
    // not as a Dialog.
    view = finder.findRequiredView(source, R.id.dialog_view, "field 'llDialogView'");
    target.llDialogView = finder.castView(view, R.id.dialog_view, "field 'llDialogView'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
  }

  /**
   * Nulls the same fields that bind set, in the same order. Any field added to bind must also be
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.closeIv = null;
    target.bt_share = null;
    target.lvUserInfo = null;
    target.llActiveLoading = null;
    target.llActiveNoFinished = null;
    target.llActiveFinished = null;
    target.tvActiveEndtime = null;
    target.tvActiveTitle = null;
    target.tvFinishedPer = null;
    target.ivLook = null;
    target.slView = null;
    target.llNoNetwork = null;
    target.btnLoadToo = null;
    target.v_top = null;
    target.tvNetworkError = null;
    target.llAllView = null;
    target.llFinishedQingk = null;
    target.llFinishedPercent = null;
    target.llDialogView = null;
    target.tvLoading = null;
  }
}
