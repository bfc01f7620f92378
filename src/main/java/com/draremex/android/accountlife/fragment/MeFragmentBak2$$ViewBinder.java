/*
 * Binds the fragment's views to its fields and click handlers, adding to whatever the parent
 * binder sets up. bind looks up each id in the source through the Finder, casts it to the field's
 * type and stores it on the target. Ids that also have a handler get a DebouncingOnClickListener
 * that forwards the click to the named target method. unbind clears the same fields. Views that
 * only have a handler have no field, so unbind does not touch them.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

/**
 * Generic in T, bounded by the fragment type, so a binder for a subclass can extend this one and
 * reuse every binding below.
 */
public class MeFragmentBak2$$ViewBinder<T extends MeFragmentBak2> extends BaseTitleFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent bindings run first, so the base title fragment's views are bound before this
        // class adds its own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from the layout. The description names
        // both the field and the method, so that failure message says which binding broke.
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'tv_nickname'");
        target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a rapid double tap calls tv_nickname once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_nickname(p0);
            }
        });
        target.cl_cut_line = finder.findRequiredView(source, R.id.cl_cut_line, "field 'cl_cut_line'");
        view = finder.findRequiredView(source, R.id.rl_account_manager, "field 'rl_account_manager' and method 'rl_account_manager'");
        target.rl_account_manager = finder.castView(view, R.id.rl_account_manager, "field 'rl_account_manager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_account_manager(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.profile_image, "field 'profile_image' and method 'profile_image'");
        target.profile_image = finder.castView(view, R.id.profile_image, "field 'profile_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.profile_image(p0);
            }
        });
        target.tv_price = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.exchange_center, "field 'exchange_center' and method 'exchange_center'");
        target.exchange_center = finder.castView(view, R.id.exchange_center, "field 'exchange_center'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchange_center(p0);
            }
        });
        target.tv_test_info = finder.castView(finder.findRequiredView(source, R.id.tv_test_info, "field 'tv_test_info'"), R.id.tv_test_info, "field 'tv_test_info'");
        // The handler for this view takes no View argument, so the clicked view p0 is dropped when
        // the click is forwarded.
        view = finder.findRequiredView(source, R.id.ll_user_price, "field 'll_user_price' and method 'onClickForMoney'");
        target.ll_user_price = finder.castView(view, R.id.ll_user_price, "field 'll_user_price'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForMoney();
            }
        });
        // lv is cast to the fragment's own CategoryListView type; a different view class under
        // this id would make the cast fail during bind.
        target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        target.tv_update_subject = finder.castView(finder.findRequiredView(source, R.id.tv_update_subject, "field 'tv_update_subject'"), R.id.tv_update_subject, "field 'tv_update_subject'");
        view = finder.findRequiredView(source, R.id.bt_update_subject, "field 'bt_update_subject' and method 'UpdateSubjectOnClick'");
        target.bt_update_subject = finder.castView(view, R.id.bt_update_subject, "field 'bt_update_subject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UpdateSubjectOnClick();
            }
        });
        target.iv_update_image_point = finder.castView(finder.findRequiredView(source, R.id.iv_update_image_point, "field 'iv_update_image_point'"), R.id.iv_update_image_point, "field 'iv_update_image_point'");
        // From here on, the views only get a handler: no target field is set, so unbind has
        // nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.rl_clear_vidco_cache, "method 'rl_clear_vidco_cache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_clear_vidco_cache(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_user_ad, "method 'iv_user_ad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_user_ad(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_download_video, "method 'rl_download_video'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_download_video(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_change_test_info, "method 'rl_change_test_info'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_change_test_info(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_setting, "method 'rl_setting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_setting(p0);
            }
        });
    }

    /**
     * Fields are nulled after the parent has unbound its own. The click listeners stay on the
     * views and still hold the target, so a click that arrives later still reaches the fragment.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tv_nickname = null;
        target.cl_cut_line = null;
        target.rl_account_manager = null;
        target.profile_image = null;
        target.tv_price = null;
        target.exchange_center = null;
        target.tv_test_info = null;
        target.ll_user_price = null;
        target.lv = null;
        target.tv_update_subject = null;
        target.bt_update_subject = null;
        target.iv_update_image_point = null;
    }
}
