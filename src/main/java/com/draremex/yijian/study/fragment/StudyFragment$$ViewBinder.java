/*
 * Binds each view field of a StudyFragment to the view with the matching layout id, and clears
 * those fields again on unbind. bind looks up each id in the source through the finder, which
 * fails with an error naming the field when a required view is absent, then casts the view to the
 * field's declared type. unbind sets the same twenty fields back to null, so the fragment stops
 * holding its view references. bind must run after the layout is inflated and before the fragment
 * touches any of these fields.
 */
package com.draremex.yijian.study.fragment;

import android.view.View;

import com.draremex.yijian.R;

/**
 * Declared for any subtype T of StudyFragment, so one binder also serves subclasses that inherit
 * these package-visible fields; the fragment's fields must not be private for the assignments
 * below to compile.
 */
public class StudyFragment$$ViewBinder<T extends StudyFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView searches source for the id and uses the quoted description only in its
        // error message; castView then checks the runtime class, so a layout whose refreshLayout
        // view is not a SmartRefreshLayout fails here at bind time rather than later at first use.
        target.smartRefreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'smartRefreshLayout'"), R.id.refreshLayout, "field 'smartRefreshLayout'");
        target.scroll_view = (com.draremex.yijian.widget.StickyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'"), R.id.scroll_view, "field 'scroll_view'");
        target.rl_top_left_click_area = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'"), R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        target.iv_left_button = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'"), R.id.iv_left_button, "field 'iv_left_button'");
        target.rl_top_right_click_area = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'"), R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
        target.tv_right_button = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'"), R.id.tv_right_button, "field 'tv_right_button'");
        target.tv_title = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.mBannerDiscover = (cn.bingoogolapple.bgabanner.BGABanner) finder.castView((View) finder.findRequiredView(source, R.id.banner_discover, "field 'mBannerDiscover'"), R.id.banner_discover, "field 'mBannerDiscover'");
        target.include_rl_today_live = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_rl_today_live, "field 'include_rl_today_live'"), R.id.include_rl_today_live, "field 'include_rl_today_live'");
        target.mMarqueeView = (com.gongwen.marqueen.MarqueeView) finder.castView((View) finder.findRequiredView(source, R.id.marqueeView, "field 'mMarqueeView'"), R.id.marqueeView, "field 'mMarqueeView'");
        // The field and id names differ here (tv_live_name is bound to id_live_name), as they also
        // do for free_live_layout, tv_goods_choose, goods_listView, everyErrorView and the two
        // placeholder layouts, so renaming an id means editing both this line and the matching
        // @Bind annotation.
        target.tv_live_name = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_live_name, "field 'tv_live_name'"), R.id.id_live_name, "field 'tv_live_name'");
        target.free_live_layout = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_free_live, "field 'free_live_layout'"), R.id.id_free_live, "field 'free_live_layout'");
        target.include_ll_record_video = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_ll_record_video, "field 'include_ll_record_video'"), R.id.include_ll_record_video, "field 'include_ll_record_video'");
        target.iv_free_video = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_free_video, "field 'iv_free_video'"), R.id.iv_free_video, "field 'iv_free_video'");
        target.iv_point_video = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_point_video, "field 'iv_point_video'"), R.id.iv_point_video, "field 'iv_point_video'");
        target.tv_goods_choose = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_goods_choose, "field 'tv_goods_choose'"), R.id.id_goods_choose, "field 'tv_goods_choose'");
        target.goods_listView = (android.widget.ListView) finder.castView((View) finder.findRequiredView(source, R.id.id_goods_list, "field 'goods_listView'"), R.id.id_goods_list, "field 'goods_listView'");
        target.everyErrorView = (com.draremex.yijian.widget.DefaultCommonView) finder.castView((View) finder.findRequiredView(source, R.id.default_common_view, "field 'everyErrorView'"), R.id.default_common_view, "field 'everyErrorView'");
        target.no_net_error_layout = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_network_error, "field 'no_net_error_layout'"), R.id.rl_network_error, "field 'no_net_error_layout'");
        target.no_data_layout = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_null_fill, "field 'no_data_layout'"), R.id.rl_null_fill, "field 'no_data_layout'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference assigned in bind, in the same order; after this call the
        // fragment's view fields are null, so any code that still runs afterwards must check them
        // before use.
        target.smartRefreshLayout = null;
        target.scroll_view = null;
        target.rl_top_left_click_area = null;
        target.iv_left_button = null;
        target.rl_top_right_click_area = null;
        target.tv_right_button = null;
        target.tv_title = null;
        target.mBannerDiscover = null;
        target.include_rl_today_live = null;
        target.mMarqueeView = null;
        target.tv_live_name = null;
        target.free_live_layout = null;
        target.include_ll_record_video = null;
        target.iv_free_video = null;
        target.iv_point_video = null;
        target.tv_goods_choose = null;
        target.goods_listView = null;
        target.everyErrorView = null;
        target.no_net_error_layout = null;
        target.no_data_layout = null;
    }
}
