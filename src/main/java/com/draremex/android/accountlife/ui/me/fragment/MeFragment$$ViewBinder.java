/*
 * Connects the views of an inflated layout to the fields and click handlers of a MeFragment. bind
 * runs the superclass binding first, then finds each view by id through the Finder. It stores the
 * view, cast to the field's type, on the target, and attaches a click listener that forwards to a
 * target method. unbind runs the superclass first and then nulls every field that bind assigned.
 * Views that only carry a click handler get no field, so unbind has nothing to clear for them.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment$$ViewBinder;

/**
 * The type parameter lets one binder serve MeFragment and any subclass, and the base binder's bind
 * and unbind handle the inherited title-bar views.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> extends BaseTitleFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so inherited fields are set before any of this fragment's
    // listeners can fire.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field and method so that failure points at what needed the view.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not launch
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_nickname(v);
      }
    });
    // The divider is stored as a plain View, so no cast is needed here.
    target.cl_cut_line = finder.findRequiredView(source, R.id.cl_cut_line, "field 'cl_cut_line'");
    view = finder.findRequiredView(source, R.id.rl_account_manager, "field 'rl_account_manager' and method 'rl_account_manager'");
    target.rl_account_manager = finder.castView(view, R.id.rl_account_manager, "field 'rl_account_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_account_manager(v);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profile_image' and method 'profile_image'");
    target.profile_image = finder.castView(view, R.id.profile_image, "field 'profile_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profile_image(v);
      }
    });
    // The price text is bound without a listener; taps on the price area are handled by
    // ll_user_price further down.
    target.tv_price = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.exchange_center, "field 'exchange_center' and method 'exchange_center'");
    target.exchange_center = finder.castView(view, R.id.exchange_center, "field 'exchange_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchange_center(v);
      }
    });
    target.tv_test_info = finder.castView(finder.findRequiredView(source, R.id.tv_test_info, "field 'tv_test_info'"), R.id.tv_test_info, "field 'tv_test_info'");
    // The handler here takes no view argument, so the click is forwarded without passing v.
    view = finder.findRequiredView(source, R.id.ll_user_price, "field 'll_user_price' and method 'onClickForMoney'");
    target.ll_user_price = finder.castView(view, R.id.ll_user_price, "field 'll_user_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForMoney();
      }
    });
    target.tv_update_subject = finder.castView(finder.findRequiredView(source, R.id.tv_update_subject, "field 'tv_update_subject'"), R.id.tv_update_subject, "field 'tv_update_subject'");
    view = finder.findRequiredView(source, R.id.bt_update_subject, "field 'bt_update_subject' and method 'UpdateSubjectOnClick'");
    target.bt_update_subject = finder.castView(view, R.id.bt_update_subject, "field 'bt_update_subject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.UpdateSubjectOnClick();
      }
    });
    target.iv_update_image_point = finder.castView(finder.findRequiredView(source, R.id.iv_update_image_point, "field 'iv_update_image_point'"), R.id.iv_update_image_point, "field 'iv_update_image_point'");
    view = finder.findRequiredView(source, R.id.iv_user_ad, "field 'iv_user_ad' and method 'iv_user_ad'");
    target.iv_user_ad = finder.castView(view, R.id.iv_user_ad, "field 'iv_user_ad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_user_ad(v);
      }
    });
    // These four rows are looked up only to attach click handlers; the target keeps no field for
    // them.
    view = finder.findRequiredView(source, R.id.rl_clear_vidco_cache, "method 'rl_clear_vidco_cache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_clear_vidco_cache(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_download_video, "method 'rl_download_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_download_video(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_test_info, "method 'rl_change_test_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_change_test_info(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'rl_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_setting(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The superclass clears its fields first, then this method clears the views it assigned.
    super.unbind(target);

    // Nulling the fields drops the fragment's references to the view tree once it is torn down;
    // the listeners stay on the views themselves.
    target.tv_nickname = null;
    target.cl_cut_line = null;
    target.rl_account_manager = null;
    target.profile_image = null;
    target.tv_price = null;
    target.exchange_center = null;
    target.tv_test_info = null;
    target.ll_user_price = null;
    target.tv_update_subject = null;
    target.bt_update_subject = null;
    target.iv_update_image_point = null;
    target.iv_user_ad = null;
  }
}
