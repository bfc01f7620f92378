/*
 * Wires the fragment's four labels and its "whole video" text to their layout views, and routes
 * clicks on that text and on the play icon to onViewClicked through debounced listeners. unbind
 * clears the stored fields.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class OutlineAnalysisVideoFragment$$ViewBinder<T extends OutlineAnalysisVideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the layout lacks the id, so the
        // layout must contain every bound view.
        view = finder.findRequiredView(source, R.id.tv_video_name, "field 'mTvVideoName'");
        target.mTvVideoName = finder.castView(view, R.id.tv_video_name, "field 'mTvVideoName'");
        view = finder.findRequiredView(source, R.id.tv_video_start_time, "field 'mTvVideoStartTime'");
        target.mTvVideoStartTime = finder.castView(view, R.id.tv_video_start_time, "field 'mTvVideoStartTime'");
        view = finder.findRequiredView(source, R.id.tv_video_end_time, "field 'mTvVideoEndTime'");
        target.mTvVideoEndTime = finder.castView(view, R.id.tv_video_end_time, "field 'mTvVideoEndTime'");
        view = finder.findRequiredView(source, R.id.tv_video_total_time, "field 'mTvVideoTotalTime'");
        target.mTvVideoTotalTime = finder.castView(view, R.id.tv_video_total_time, "field 'mTvVideoTotalTime'");
        // This view is both stored in a field and given a click listener.
        view = finder.findRequiredView(source, R.id.tv_show_whole_video, "field 'mTvShowWholeVideo' and method 'onViewClicked'");
        target.mTvShowWholeVideo = finder.castView(view, R.id.tv_show_whole_video, "field 'mTvShowWholeVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The play icon gets only a click listener; no field keeps it, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.iv_outline_analysis_video_play, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvVideoName = null;
        target.mTvVideoStartTime = null;
        target.mTvVideoEndTime = null;
        target.mTvVideoTotalTime = null;
        target.mTvShowWholeVideo = null;
    }
}
