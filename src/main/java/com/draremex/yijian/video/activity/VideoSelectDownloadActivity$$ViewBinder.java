/*
 * Wires the views of VideoSelectDownloadActivity's layout into its annotated fields and clears
 * them again. bind looks up each id through the ButterKnife Finder on the given source and stores
 * the cast view in the matching target field. unbind sets the same eleven fields back to null. The
 * target must be bound before any of these fields is used, and after unbind each of them reads as
 * null.
 */
package com.draremex.yijian.video.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class VideoSelectDownloadActivity$$ViewBinder<T extends VideoSelectDownloadActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// findRequiredView fails with an error naming the quoted field when the id is absent from
		// the source, so a layout missing any of these views stops binding at that line; castView
		// then casts the view to the field's declared type.
		target.rl_top_left_click_area = finder.castView((View) finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'"), R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
		target.iv_left_button = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'"), R.id.iv_left_button, "field 'iv_left_button'");
		target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
		target.ll_video_mode = finder.castView((View) finder.findRequiredView(source, R.id.ll_video_mode, "field 'll_video_mode'"), R.id.ll_video_mode, "field 'll_video_mode'");
		target.tv_video_mode = finder.castView((View) finder.findRequiredView(source, R.id.tv_video_mode, "field 'tv_video_mode'"), R.id.tv_video_mode, "field 'tv_video_mode'");
		target.ll_audio_mode = finder.castView((View) finder.findRequiredView(source, R.id.ll_audio_mode, "field 'll_audio_mode'"), R.id.ll_audio_mode, "field 'll_audio_mode'");
		target.tv_audio_mode = finder.castView((View) finder.findRequiredView(source, R.id.tv_audio_mode, "field 'tv_audio_mode'"), R.id.tv_audio_mode, "field 'tv_audio_mode'");
		target.recycler_view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
		target.ll_to_cache_manage = finder.castView((View) finder.findRequiredView(source, R.id.ll_to_cache_manage, "field 'll_to_cache_manage'"), R.id.ll_to_cache_manage, "field 'll_to_cache_manage'");
		target.tv_cached_file_sum = finder.castView((View) finder.findRequiredView(source, R.id.tv_cached_file_sum, "field 'tv_cached_file_sum'"), R.id.tv_cached_file_sum, "field 'tv_cached_file_sum'");
		target.tv_surplus = finder.castView((View) finder.findRequiredView(source, R.id.tv_surplus, "field 'tv_surplus'"), R.id.tv_surplus, "field 'tv_surplus'");
	}

	@Override
	public void unbind(T target) {
		// Clears each reference that bind set, in the same order, so the target no longer holds
		// the view hierarchy once it is released.
		target.rl_top_left_click_area = null;
		target.iv_left_button = null;
		target.tv_title = null;
		target.ll_video_mode = null;
		target.tv_video_mode = null;
		target.ll_audio_mode = null;
		target.tv_audio_mode = null;
		target.recycler_view = null;
		target.ll_to_cache_manage = null;
		target.tv_cached_file_sum = null;
		target.tv_surplus = null;
	}
}
