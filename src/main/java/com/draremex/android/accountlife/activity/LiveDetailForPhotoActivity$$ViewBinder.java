/*
 * Binds the views of LiveDetailForPhotoActivity to its fields. bind looks up each required view by
 * id in the source, casts it into the matching field of the target, and gives the full-screen and
 * back buttons debounced click listeners that call the target's handlers. unbind nulls the same
 * seven fields, so the activity stops holding its views.
 */
package com.draremex.android.accountlife.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.gensee.view.GSVideoView;
import com.draremex.android.accountlife.R;

public class LiveDetailForPhotoActivity$$ViewBinder<T extends LiveDetailForPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted text names
        // the field in that failure message.
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.imdocview, "field 'imdocview'");
        target.imdocview = finder.castView(view, R.id.imdocview, "field 'imdocview'");
        // This view fills a field and also gets a click handler, so its description names both.
        view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onClickForFull'");
        target.fullIv = finder.castView(view, R.id.full_iv, "field 'fullIv'");
        // DebouncingOnClickListener drops a click that follows right after another, so a quick
        // double tap runs onClickForFull only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickForFull();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickForBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickForBack();
            }
        });
        view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
        target.liveDetailDocRl = finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
        view = finder.findRequiredView(source, R.id.rl_footer, "field 'rl_footer'");
        target.rl_footer = finder.castView(view, R.id.rl_footer, "field 'rl_footer'");
    }

    /**
     * Must clear every field that bind sets; a field left out here would keep its view after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.tabs = null;
        target.pager = null;
        target.imdocview = null;
        target.fullIv = null;
        target.ivBack = null;
        target.liveDetailDocRl = null;
        target.rl_footer = null;
    }
}
