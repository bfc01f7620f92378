/*
 * Connects NewMeFragment's view fields and click handlers to the views of an inflated layout. bind
 * first lets the base binder do its own work. Then, for each id, it looks the view up in source,
 * casts it to the field's declared type and stores it on the target. For views that also handle
 * clicks, it attaches a DebouncingOnClickListener that forwards to the matching fragment method.
 * unbind reverses the field half, again letting the base binder go first. Every lookup here is
 * required, so a layout lacking any of these ids fails during bind instead of leaving a null
 * field.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment$$ViewBinder;

/**
 * The bound T extends NewMeFragment lets this binder serve the fragment and its subclasses, and
 * extending the base binder keeps the base fragment's own bindings in the chain.
 */
public class NewMeFragment$$ViewBinder<T extends NewMeFragment> extends BaseTitleFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base class's bindings before these, so fields declared higher in the hierarchy
        // are set too; without this call they would stay unbound.
        super.bind(finder, target, source);
        // One local is reused for every lookup, because each found view is only needed until it is
        // stored or given a listener.
        View view;
        // findRequiredView throws when source has no view with this id. The quoted text names the
        // field in that error, so a missing id in the layout points straight at the field that
        // needs it.
        view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
        // castView checks the found view against the field's declared type; a layout that uses
        // another widget class for this id fails here with the same field description.
        target.tb = finder.castView(view, R.id.tb, "field 'tb'");
        view = finder.findRequiredView(source, R.id.iv_user_ad, "field 'ivUserAd'");
        target.ivUserAd = finder.castView(view, R.id.iv_user_ad, "field 'ivUserAd'");
        // The description names both a field and a method because this one view feeds a field and
        // a click handler, so a failure message covers both uses.
        view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'profile_image'");
        target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
        // The debouncing listener drops further clicks until the main thread runs the re-enable it
        // posts after a handled click, so a quick double tap does not start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through as the handler's argument; target is a final
                // parameter so the anonymous listener can reach it.
                target.profile_image(p0);
            }
        });
        // Display-only views such as the nickname, balance and coin text get no listener; only ids
        // whose description names a method get one.
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_jinbi, "field 'tv_jinbi'");
        target.tv_jinbi = finder.castView(view, R.id.tv_jinbi, "field 'tv_jinbi'");
        view = finder.findRequiredView(source, R.id.ll_user_price, "field 'llUserPrice'");
        target.llUserPrice = finder.castView(view, R.id.ll_user_price, "field 'llUserPrice'");
        view = finder.findRequiredView(source, R.id.exchange_center, "field 'exchangeCenter' and method 'exchange_center'");
        target.exchangeCenter = finder.castView(view, R.id.exchange_center, "field 'exchangeCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchange_center(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_user_feedback, "field 'imageUserFeedback'");
        target.imageUserFeedback = finder.castView(view, R.id.image_user_feedback, "field 'imageUserFeedback'");
        view = finder.findRequiredView(source, R.id.rl_user_feedback, "field 'rlUserFeedback' and method 'rl_user_feedback'");
        target.rlUserFeedback = finder.castView(view, R.id.rl_user_feedback, "field 'rlUserFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // rl_user_feedback takes no argument, so the clicked view is not forwarded.
                target.rl_user_feedback();
            }
        });
        view = finder.findRequiredView(source, R.id.image_time, "field 'imageTime'");
        target.imageTime = finder.castView(view, R.id.image_time, "field 'imageTime'");
        view = finder.findRequiredView(source, R.id.rl_test_time, "field 'rlTestTime' and method 'rl_test_time'");
        target.rlTestTime = finder.castView(view, R.id.rl_test_time, "field 'rlTestTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_test_time(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_manager, "field 'imageManager'");
        target.imageManager = finder.castView(view, R.id.image_manager, "field 'imageManager'");
        view = finder.findRequiredView(source, R.id.rl_download_manager, "field 'rlDownloadManager' and method 'rl_download_manager'");
        target.rlDownloadManager = finder.castView(view, R.id.rl_download_manager, "field 'rlDownloadManager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_download_manager(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_path, "field 'imagePath'");
        target.imagePath = finder.castView(view, R.id.image_path, "field 'imagePath'");
        // The download-path row is wired to rl_setting, not to a method named after the row; the
        // pairing comes from the @OnClick id on that method.
        view = finder.findRequiredView(source, R.id.rl_download_path, "field 'rlDownloadPath' and method 'rl_setting'");
        target.rlDownloadPath = finder.castView(view, R.id.rl_download_path, "field 'rlDownloadPath'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_setting(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_video, "field 'imageVideo'");
        target.imageVideo = finder.castView(view, R.id.image_video, "field 'imageVideo'");
        // This divider is held as a plain View, so the found view is stored directly with no
        // castView check.
        view = finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
        target.VCutLine = view;
        view = finder.findRequiredView(source, R.id.rl_cache_video, "field 'rlCacheVideo'");
        target.rlCacheVideo = finder.castView(view, R.id.rl_cache_video, "field 'rlCacheVideo'");
        view = finder.findRequiredView(source, R.id.image_clear_cache, "field 'imageClearCache'");
        target.imageClearCache = finder.castView(view, R.id.image_clear_cache, "field 'imageClearCache'");
        view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClickClearCache'");
        target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClickClearCache also takes no view, so the listener calls it with no argument.
                target.onClickClearCache();
            }
        });
        view = finder.findRequiredView(source, R.id.image_area, "field 'imageArea'");
        target.imageArea = finder.castView(view, R.id.image_area, "field 'imageArea'");
        view = finder.findRequiredView(source, R.id.rl_change_test_area, "field 'rlChangeTestArea' and method 'rl_change_test_area'");
        target.rlChangeTestArea = finder.castView(view, R.id.rl_change_test_area, "field 'rlChangeTestArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_change_test_area(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_message_push, "field 'imageMessagePush'");
        target.imageMessagePush = finder.castView(view, R.id.image_message_push, "field 'imageMessagePush'");
        // The push toggle text itself is the click target, so field and handler share the name
        // tv_push; the row around it, rl_message_push, gets no listener.
        view = finder.findRequiredView(source, R.id.tv_push, "field 'tv_push' and method 'tv_push'");
        target.tv_push = finder.castView(view, R.id.tv_push, "field 'tv_push'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_push(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_message_push, "field 'rlMessagePush'");
        target.rlMessagePush = finder.castView(view, R.id.rl_message_push, "field 'rlMessagePush'");
        view = finder.findRequiredView(source, R.id.image_check_for_updata, "field 'imageCheckForUpdata'");
        target.imageCheckForUpdata = finder.castView(view, R.id.image_check_for_updata, "field 'imageCheckForUpdata'");
        // The check-for-update and question-update rows are bound only as fields; update taps are
        // handled by the four rl_have_* rows further down.
        view = finder.findRequiredView(source, R.id.rl_check_for_updata, "field 'rlCheckForUpdata'");
        target.rlCheckForUpdata = finder.castView(view, R.id.rl_check_for_updata, "field 'rlCheckForUpdata'");
        view = finder.findRequiredView(source, R.id.image_text_updata, "field 'imageTextUpdata'");
        target.imageTextUpdata = finder.castView(view, R.id.image_text_updata, "field 'imageTextUpdata'");
        view = finder.findRequiredView(source, R.id.rl_text_updata, "field 'rlTextUpdata'");
        target.rlTextUpdata = finder.castView(view, R.id.rl_text_updata, "field 'rlTextUpdata'");
        // mScrollView was already assigned in createContentView from the same id; this lookup
        // overwrites it with the view found in source.
        view = finder.findRequiredView(source, R.id.rotate_header_scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.rotate_header_scroll_view, "field 'mScrollView'");
        // The video cache toggle text forwards to tv_234g_video, which flips the mobile-network
        // caching preference.
        view = finder.findRequiredView(source, R.id.video_cache, "field 'video_cache' and method 'tv_234g_video'");
        target.video_cache = finder.castView(view, R.id.video_cache, "field 'video_cache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_234g_video(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_account_manager, "field 'rl_account_manager' and method 'rl_account_manager'");
        target.rl_account_manager = finder.castView(view, R.id.rl_account_manager, "field 'rl_account_manager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_account_manager(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_updata, "field 'allUpdata'");
        target.allUpdata = finder.castView(view, R.id.all_updata, "field 'allUpdata'");
        view = finder.findRequiredView(source, R.id.no_updata, "field 'noUpdata'");
        target.noUpdata = finder.castView(view, R.id.no_updata, "field 'noUpdata'");
        view = finder.findRequiredView(source, R.id.one_updata_check, "field 'oneUpdataCheck'");
        target.oneUpdataCheck = finder.castView(view, R.id.one_updata_check, "field 'oneUpdataCheck'");
        view = finder.findRequiredView(source, R.id.one_updata_test, "field 'oneUpdataTest'");
        target.oneUpdataTest = finder.castView(view, R.id.one_updata_test, "field 'oneUpdataTest'");
        view = finder.findRequiredView(source, R.id.tv_test_area_info, "field 'tvTestAreaInfo'");
        target.tvTestAreaInfo = finder.castView(view, R.id.tv_test_area_info, "field 'tvTestAreaInfo'");
        view = finder.findRequiredView(source, R.id.test_time_info, "field 'tvtestTimeInfo'");
        target.tvtestTimeInfo = finder.castView(view, R.id.test_time_info, "field 'tvtestTimeInfo'");
        view = finder.findRequiredView(source, R.id.tv_storage_path, "field 'tvstoragepath'");
        target.tvstoragepath = finder.castView(view, R.id.tv_storage_path, "field 'tvstoragepath'");
        // Each of the four rl_have_* rows gets its own listener. The two question-update rows both
        // start a subject sync task, and the two app-update rows both force an update check,
        // matching the panel that refreshUpdateViews makes visible.
        view = finder.findRequiredView(source, R.id.rl_have_text_two_updata, "field 'rl_have_text_two_updata' and method 'rl_have_text_two_updata'");
        target.rl_have_text_two_updata = finder.castView(view, R.id.rl_have_text_two_updata, "field 'rl_have_text_two_updata'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_have_text_two_updata(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_have_one_updata, "field 'rl_have_one_updata' and method 'rl_have_one_updata'");
        target.rl_have_one_updata = finder.castView(view, R.id.rl_have_one_updata, "field 'rl_have_one_updata'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_have_one_updata(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_have_text_updata, "field 'rl_have_text_updata' and method 'rl_have_text_updata'");
        target.rl_have_text_updata = finder.castView(view, R.id.rl_have_text_updata, "field 'rl_have_text_updata'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_have_text_updata(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_have_updata, "field 'rl_have_updata' and method 'rl_have_updata'");
        target.rl_have_updata = finder.castView(view, R.id.rl_have_updata, "field 'rl_have_updata'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_have_updata(p0);
            }
        });
        // The app version text is the last lookup; setupViews later fills it from getVersionName.
        view = finder.findRequiredView(source, R.id.tv_appversion, "field 'tvAppversion'");
        target.tvAppversion = finder.castView(view, R.id.tv_appversion, "field 'tvAppversion'");
    }

    /**
     * Releases the references taken by bind, base binder first, so the fragment keeps no pointer
     * into a view hierarchy that is being torn down.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        // Each field assigned in bind is set back to null here, in the same order. The click
        // listeners are not removed from the old views. A field added to bind without a matching
        // line here would keep its old view reachable from the fragment.
        target.tb = null;
        target.ivUserAd = null;
        target.profileImage = null;
        target.tvNickname = null;
        target.tv_price = null;
        target.tv_jinbi = null;
        target.llUserPrice = null;
        target.exchangeCenter = null;
        target.imageUserFeedback = null;
        target.rlUserFeedback = null;
        target.imageTime = null;
        target.rlTestTime = null;
        target.imageManager = null;
        target.rlDownloadManager = null;
        target.imagePath = null;
        target.rlDownloadPath = null;
        target.imageVideo = null;
        target.VCutLine = null;
        target.rlCacheVideo = null;
        target.imageClearCache = null;
        target.rlClearCache = null;
        target.imageArea = null;
        target.rlChangeTestArea = null;
        target.imageMessagePush = null;
        target.tv_push = null;
        target.rlMessagePush = null;
        target.imageCheckForUpdata = null;
        target.rlCheckForUpdata = null;
        target.imageTextUpdata = null;
        target.rlTextUpdata = null;
        target.mScrollView = null;
        target.video_cache = null;
        target.rl_account_manager = null;
        target.allUpdata = null;
        target.noUpdata = null;
        target.oneUpdataCheck = null;
        target.oneUpdataTest = null;
        target.tvTestAreaInfo = null;
        target.tvtestTimeInfo = null;
        target.tvstoragepath = null;
        target.rl_have_text_two_updata = null;
        target.rl_have_one_updata = null;
        target.rl_have_text_updata = null;
        target.rl_have_updata = null;
        target.tvAppversion = null;
    }
}
