/*
 * Looks up the three views of a history reward row by id, casts each to the type of its holder
 * field and stores it on the holder. findRequiredView throws, naming the field in its message,
 * when the row layout lacks one of these ids.
 */
package com.draremex.yijian.generalpart.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class HistoryRewardAdapter$PlayerHolder$$ViewBinder<T extends HistoryRewardAdapter.PlayerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reward_time, "field 'mTvRewardTime'");
    target.mTvRewardTime = finder.castView(view, R.id.tv_reward_time, "field 'mTvRewardTime'");
    view = finder.findRequiredView(source, R.id.tv_reward_title, "field 'mTvRewardTitle'");
    target.mTvRewardTitle = finder.castView(view, R.id.tv_reward_title, "field 'mTvRewardTitle'");
    view = finder.findRequiredView(source, R.id.iv_reward_icon, "field 'mIVRewardIcon'");
    target.mIVRewardIcon = finder.castView(view, R.id.iv_reward_icon, "field 'mIVRewardIcon'");
  }

  /**
   * Clears the same three fields that bind set, so a released holder no longer keeps its row views
   * reachable.
   */
  @Override public void unbind(T target) {
    target.mTvRewardTime = null;
    target.mTvRewardTitle = null;
    target.mIVRewardIcon = null;
  }
}
