/*
 * Connects TiFragment's view fields to the views in its inflated layout and hooks the tappable
 * ones to listener objects. bind looks up each id in source through the Finder, casts the view to
 * the field's type and stores it on the target. For the thirteen views that react to taps, it also
 * sets a listener built from this binder and the target. unbind clears the same twenty fields, so
 * it belongs after bind, once the views are no longer used.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.AutoTextView;

/**
 * Typed on TiFragment or a subclass; it writes the target's fields directly, so those fields
 * cannot be private.
 */
public class TiFragment$$ViewBinder<T extends TiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the description string when an id is absent from
   * source, and castView fails when the view's class does not match the field. A layout missing
   * one of these twenty ids therefore stops binding at that point, and the later fields stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view holds the found view just long enough to cast it into the field and attach
    // the listener, then the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tv_ti_ztsl, "field 'tvTiZtsl' and method 'tv_ti_ztsl'");
    target.tvTiZtsl = finder.castView(view, R.id.tv_ti_ztsl, "field 'tvTiZtsl'");
    // The listener is given both the binder and the target, tying the tap to this fragment
    // instance.
    view.setOnClickListener(new ZtslClickListener(this, target));
    // Views without a tap handler are found and cast in one nested expression, as no local is
    // needed to attach a listener.
    target.rlStart = finder.castView(finder.findRequiredView(source, R.id.rl_start, "field 'rlStart'"), R.id.rl_start, "field 'rlStart'");
    target.tips = finder.castView(finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.gonggao, "field 'gonggao' and method 'gonggao'");
    target.gonggao = finder.castView(view, R.id.gonggao, "field 'gonggao'");
    view.setOnClickListener(new GonggaoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_jsfx, "field 'tvJsfx' and method 'tv_jsfx'");
    target.tvJsfx = finder.castView(view, R.id.tv_jsfx, "field 'tvJsfx'");
    view.setOnClickListener(new JsfxClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_shicao, "field 'tvShicao' and method 'tv_shicao'");
    target.tvShicao = finder.castView(view, R.id.tv_shicao, "field 'tvShicao'");
    view.setOnClickListener(new ShicaoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_bdxxz, "field 'tvBdxxz' and method 'tv_bdxxz'");
    target.tvBdxxz = finder.castView(view, R.id.tv_bdxxz, "field 'tvBdxxz'");
    view.setOnClickListener(new BdxxzClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_ti_pass, "field 'ivTiPass' and method 'iv_ti_pass'");
    target.ivTiPass = finder.castView(view, R.id.iv_ti_pass, "field 'ivTiPass'");
    view.setOnClickListener(new PassClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_thlx, "field 'tvThlx' and method 'tv_thlx'");
    target.tvThlx = finder.castView(view, R.id.tv_thlx, "field 'tvThlx'");
    view.setOnClickListener(new ThlxClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_mryt, "field 'tvMryt' and method 'tv_mryt'");
    target.tvMryt = finder.castView(view, R.id.tv_mryt, "field 'tvMryt'");
    view.setOnClickListener(new MrytClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_khzy, "field 'tvKhzy' and method 'tv_khzy'");
    target.tvKhzy = finder.castView(view, R.id.tv_khzy, "field 'tvKhzy'");
    view.setOnClickListener(new KhzyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_scj, "field 'tvScj' and method 'tv_scj'");
    target.tvScj = finder.castView(view, R.id.tv_scj, "field 'tvScj'");
    view.setOnClickListener(new ScjClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_ctj, "field 'tvCtj' and method 'tv_ctj'");
    target.tvCtj = finder.castView(view, R.id.tv_ctj, "field 'tvCtj'");
    view.setOnClickListener(new CtjClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_24_zhiboke, "field 'll24Zhiboke' and method 'll_24_zhiboke'");
    target.ll24Zhiboke = finder.castView(view, R.id.ll_24_zhiboke, "field 'll24Zhiboke'");
    view.setOnClickListener(new ZhibokeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_24_tongguanban, "field 'll24Tongguanban' and method 'll_24_tongguanban'");
    target.ll24Tongguanban = finder.castView(view, R.id.ll_24_tongguanban, "field 'll24Tongguanban'");
    view.setOnClickListener(new TongguanbanClickListener(this, target));
    target.tvStudyTitle = finder.castView(finder.findRequiredView(source, R.id.tv_study_title, "field 'tvStudyTitle'"), R.id.tv_study_title, "field 'tvStudyTitle'");
    target.tvLiveState = finder.castView(finder.findRequiredView(source, R.id.tv_live_state, "field 'tvLiveState'"), R.id.tv_live_state, "field 'tvLiveState'");
    target.iv24Live = finder.castView(finder.findRequiredView(source, R.id.iv_24_live, "field 'iv24Live'"), R.id.iv_24_live, "field 'iv24Live'");
    target.tvLiveYx = finder.castView(finder.findRequiredView(source, R.id.tv_live_yx, "field 'tvLiveYx'"), R.id.tv_live_yx, "field 'tvLiveYx'");
    target.tvAllpeople = finder.castView(finder.findRequiredView(source, R.id.tv_allpeople, "field 'tvAllpeople'"), R.id.tv_allpeople, "field 'tvAllpeople'");
  }

  /**
   * Sets every field that bind filled back to null, dropping the fragment's references to its
   * views; the click listeners set during bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTiZtsl = null;
    target.rlStart = null;
    target.tips = null;
    target.gonggao = null;
    target.tvJsfx = null;
    target.tvShicao = null;
    target.tvBdxxz = null;
    target.ivTiPass = null;
    target.tvThlx = null;
    target.tvMryt = null;
    target.tvKhzy = null;
    target.tvScj = null;
    target.tvCtj = null;
    target.ll24Zhiboke = null;
    target.ll24Tongguanban = null;
    target.tvStudyTitle = null;
    target.tvLiveState = null;
    target.iv24Live = null;
    target.tvLiveYx = null;
    target.tvAllpeople = null;
  }
}
