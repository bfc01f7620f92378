/*
 * Connects SettingActivity's views for ButterKnife. bind looks up each view by id in the source,
 * stores it in the matching activity field, and attaches a debouncing click listener that forwards
 * to the activity's single onViewClicked handler. unbind later clears the stored fields. bind
 * needs the layout to exist already, since findRequiredView raises an error for any id it cannot
 * find.
 */
package com.draremex.yijian.generalpart.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

/**
 * The type parameter lets any SettingActivity subclass be bound by this same code. The fields it
 * writes are package-private, so this class must stay in the activity's package.
 */
public class SettingActivity$$ViewBinder<T extends com.draremex.yijian.generalpart.setting.SettingActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup. Each field assignment and listener must
        // use the view just found, before the next lookup replaces it.
        View view;
        // The description string is used only in the error raised when the id is missing, naming
        // the field and method that required the view.
        view = finder.findRequiredView(source, R.id.iv_setting_switch_net_model, "field 'mIvSettingSwitchNetModel' and method 'onViewClicked'");
        target.mIvSettingSwitchNetModel = finder.castView(view, R.id.iv_setting_switch_net_model, "field 'mIvSettingSwitchNetModel'");
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so a rapid double tap reaches onViewClicked once. The activity adds its own 500 guard on
        // top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The network row is stored but gets no listener. Tapping the row itself does nothing;
        // only the switch icon bound above toggles the mode.
        view = finder.findRequiredView(source, R.id.rl_setting_network_item, "field 'mRlSettingNetworkItem'");
        target.mRlSettingNetworkItem = finder.castView(view, R.id.rl_setting_network_item, "field 'mRlSettingNetworkItem'");
        view = finder.findRequiredView(source, R.id.rl_setting_clear_cache_item, "field 'mRlSettingClearCacheItem' and method 'onViewClicked'");
        target.mRlSettingClearCacheItem = finder.castView(view, R.id.rl_setting_clear_cache_item, "field 'mRlSettingClearCacheItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_setting_reset_password_item, "field 'mRlSettingResetPasswordItem' and method 'onViewClicked'");
        target.mRlSettingResetPasswordItem = finder.castView(view, R.id.rl_setting_reset_password_item, "field 'mRlSettingResetPasswordItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_setting_switch_direction_item, "field 'mRlSettingSwitchDirectionItem' and method 'onViewClicked'");
        target.mRlSettingSwitchDirectionItem = finder.castView(view, R.id.rl_setting_switch_direction_item, "field 'mRlSettingSwitchDirectionItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_setting_syn_record, "field 'mRlSettingSynRecord' and method 'onViewClicked'");
        target.mRlSettingSynRecord = finder.castView(view, R.id.rl_setting_syn_record, "field 'mRlSettingSynRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_setting_logout_btn, "field 'mTvSettingLogoutBtn' and method 'onViewClicked'");
        target.mTvSettingLogoutBtn = finder.castView(view, R.id.tv_setting_logout_btn, "field 'mTvSettingLogoutBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
        target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
        // The back arrow is looked up only to attach its listener and is never stored, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvSettingSwitchNetModel = null;
        target.mRlSettingNetworkItem = null;
        target.mRlSettingClearCacheItem = null;
        target.mRlSettingResetPasswordItem = null;
        target.mRlSettingSwitchDirectionItem = null;
        target.mRlSettingSynRecord = null;
        target.mTvSettingLogoutBtn = null;
        target.mTvTitlebarTitle = null;
    }
}
