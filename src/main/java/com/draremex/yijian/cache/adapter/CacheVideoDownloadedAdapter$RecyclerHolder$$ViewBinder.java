/*
 * Fills the six view fields of a CacheVideoDownloadedAdapter row holder by looking each one up by
 * resource id in the row view, and clears those same fields again in unbind. The holder's fields
 * are only usable after bind has run on its row view.
 */
package com.draremex.yijian.cache.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CacheVideoDownloadedAdapter$RecyclerHolder$$ViewBinder<T extends CacheVideoDownloadedAdapter.RecyclerHolder> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup; each looked-up view is cast into the
        // matching holder field.
        View view;
        // The quoted description names the field in the error ButterKnife raises when the id is
        // absent from the row layout.
        view = finder.findRequiredView(source, R.id.ll_click_area, "field 'll_click_area'");
        target.ll_click_area = finder.castView(view, R.id.ll_click_area, "field 'll_click_area'");
        view = finder.findRequiredView(source, R.id.rl_check_box, "field 'rl_check_box'");
        target.rl_check_box = finder.castView(view, R.id.rl_check_box, "field 'rl_check_box'");
        view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'");
        target.iv_check = finder.castView(view, R.id.iv_check, "field 'iv_check'");
        view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
        target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
        view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'");
        target.tv_video_name = finder.castView(view, R.id.tv_video_name, "field 'tv_video_name'");
        view = finder.findRequiredView(source, R.id.tv_video_size, "field 'tv_video_size'");
        target.tv_video_size = finder.castView(view, R.id.tv_video_size, "field 'tv_video_size'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls exactly the six fields that bind set, so the holder stops referencing the
        // row's views.
        target.ll_click_area = null;
        target.rl_check_box = null;
        target.iv_check = null;
        target.iv_flag = null;
        target.tv_video_name = null;
        target.tv_video_size = null;
    }
}
