/*
 * Copies view references from an inflated layout into the fields of GoodsInfoActivity, and clears
 * them again. bind() looks up each layout id with finder.findRequiredView, casts the result with
 * finder.castView, and assigns it straight to the activity field. unbind() sets the same 30 fields
 * back to null. The two methods must list the same fields so that nothing bound is left behind
 * after unbind. Both write the fields directly, so those fields must stay at least package-private
 * in GoodsInfoActivity.
 */
package com.draremex.yijian.study.goods.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.StickyScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binder for GoodsInfoActivity and its subclasses; T lets the assignments reach the activity's
 * package-private fields with no reflection.
 */
public class GoodsInfoActivity$$ViewBinder<T extends com.draremex.yijian.study.goods.activity.GoodsInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs one lookup-and-cast pair per field, in layout-id order; source is the object views are
     * searched from, normally the activity itself.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local reused for every lookup; each value is only needed until the cast and
        // assignment that follow it.
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so each of these ids must exist in activity_study_goods_info.
        view = finder.findRequiredView(source, R.id.rl_whole, "field 'rl_whole'");
        // castView checks the found view against the field's type and reports the same description
        // if the widget in the layout is of another class.
        target.rl_whole = (RelativeLayout) finder.castView(view, R.id.rl_whole, "field 'rl_whole'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = (StickyScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
        // The loading and no-network overlay; the activity calls its setReloadClickListener in
        // initView, so it has to be bound before initView runs.
        view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
        target.default_common_view = (DefaultCommonView) finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
        target.ll_indicator = (LinearLayout) finder.castView(view, R.id.ll_indicator, "field 'll_indicator'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
        target.tv_topic = (TextView) finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
        view = finder.findRequiredView(source, R.id.ll_select_subject, "field 'll_select_subject'");
        target.ll_select_subject = (LinearLayout) finder.castView(view, R.id.ll_select_subject, "field 'll_select_subject'");
        // The tag row for switching between related items; refreshView gives it a TagAdapter only
        // when it receives a non-empty id list.
        view = finder.findRequiredView(source, R.id.fl_goods_tag, "field 'fl_goods_tag'");
        target.fl_goods_tag = (TagFlowLayout) finder.castView(view, R.id.fl_goods_tag, "field 'fl_goods_tag'");
        view = finder.findRequiredView(source, R.id.tv_origin_price, "field 'tv_origin_price'");
        target.tv_origin_price = (TextView) finder.castView(view, R.id.tv_origin_price, "field 'tv_origin_price'");
        view = finder.findRequiredView(source, R.id.tv_current_price_integer, "field 'tv_current_price_integer'");
        target.tv_current_price_integer = (TextView) finder.castView(view, R.id.tv_current_price_integer, "field 'tv_current_price_integer'");
        view = finder.findRequiredView(source, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'");
        target.tv_current_price_decimal = (TextView) finder.castView(view, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'");
        view = finder.findRequiredView(source, R.id.tv_current_price_dot, "field 'tv_current_price_dot'");
        target.tv_current_price_dot = (TextView) finder.castView(view, R.id.tv_current_price_dot, "field 'tv_current_price_dot'");
        view = finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tv_delivery_price'");
        target.tv_delivery_price = (TextView) finder.castView(view, R.id.tv_delivery_price, "field 'tv_delivery_price'");
        view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'tv_sold_count'");
        target.tv_sold_count = (TextView) finder.castView(view, R.id.tv_sold_count, "field 'tv_sold_count'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
        target.tv_location = (TextView) finder.castView(view, R.id.tv_location, "field 'tv_location'");
        view = finder.findRequiredView(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
        target.tv_total_price_integer = (TextView) finder.castView(view, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
        view = finder.findRequiredView(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
        target.tv_total_price_decimal = (TextView) finder.castView(view, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
        view = finder.findRequiredView(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
        target.tv_total_price_dot = (TextView) finder.castView(view, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
        // The progress bar shown while the description page loads; the activity's WebChromeClient
        // hides it when progress reaches 100.
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
        target.progress_bar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
        // The WebView that shows the description HTML; initWebView configures it, so it has to be
        // bound before initView runs.
        view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
        target.web_view = (WebView) finder.castView(view, R.id.web_view, "field 'web_view'");
        view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase'");
        target.tv_purchase = (TextView) finder.castView(view, R.id.tv_purchase, "field 'tv_purchase'");
        view = finder.findRequiredView(source, R.id.ll_new_customer_area, "field 'll_new_customer_area'");
        target.ll_new_customer_area = (LinearLayout) finder.castView(view, R.id.ll_new_customer_area, "field 'll_new_customer_area'");
        view = finder.findRequiredView(source, R.id.tv_new_customer_price, "field 'tv_new_customer_price'");
        target.tv_new_customer_price = (TextView) finder.castView(view, R.id.tv_new_customer_price, "field 'tv_new_customer_price'");
        view = finder.findRequiredView(source, R.id.ll_qa, "field 'll_qa'");
        target.ll_qa = (LinearLayout) finder.castView(view, R.id.ll_qa, "field 'll_qa'");
        view = finder.findRequiredView(source, R.id.rl_goods_top, "field 'rl_goods_top'");
        target.rl_goods_top = (RelativeLayout) finder.castView(view, R.id.rl_goods_top, "field 'rl_goods_top'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
        target.ll_content = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The last binding; a view added here also needs a matching null assignment in unbind.
        view = finder.findRequiredView(source, R.id.goods_info_image, "field 'goods_info_image'");
        target.goods_info_image = (RelativeLayout) finder.castView(view, R.id.goods_info_image, "field 'goods_info_image'");
    }
    /**
     * Releases every view reference bind() set, so the activity no longer holds views after its
     * layout is discarded; any later code that reads these fields gets null.
     */
    @Override
    public void unbind(T target) {
        target.rl_whole = null;
        target.scrollview = null;
        target.default_common_view = null;
        target.iv_back = null;
        target.vp = null;
        target.ll_indicator = null;
        target.tv_name = null;
        target.tv_topic = null;
        target.ll_select_subject = null;
        target.fl_goods_tag = null;
        target.tv_origin_price = null;
        target.tv_current_price_integer = null;
        target.tv_current_price_decimal = null;
        target.tv_current_price_dot = null;
        target.tv_delivery_price = null;
        target.tv_sold_count = null;
        target.tv_location = null;
        target.tv_total_price_integer = null;
        target.tv_total_price_decimal = null;
        target.tv_total_price_dot = null;
        target.progress_bar = null;
        target.web_view = null;
        target.tv_purchase = null;
        target.ll_new_customer_area = null;
        target.tv_new_customer_price = null;
        target.ll_qa = null;
        target.rl_goods_top = null;
        target.ll_content = null;
        target.tv_title = null;
        target.goods_info_image = null;
    }
}
