/*
 * Binds the history-reward screen: bind stores the list, the empty-state layout and the title view
 * in the activity's fields and sends back-button clicks to the no-argument onViewClicked; unbind
 * nulls those three fields so the activity stops holding its views.
 */
package com.draremex.yijian.generalpart.reward;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class HistoryRewardActivity$$ViewBinder<T extends HistoryRewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_history_reward, "field 'mRvHistoryReward'");
    target.mRvHistoryReward = finder.castView(view, R.id.rv_history_reward, "field 'mRvHistoryReward'");
    // Both the list and the empty layout are required, since the activity switches between them on
    // request success or error.
    view = finder.findRequiredView(source, R.id.ll_history_reward_empty, "field 'mLlHistoryRewardEmpty'");
    target.mLlHistoryRewardEmpty = finder.castView(view, R.id.ll_history_reward_empty, "field 'mLlHistoryRewardEmpty'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    // The back view is required but kept in no field; it only receives the click listener.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRvHistoryReward = null;
    target.mLlHistoryRewardEmpty = null;
    target.mTvTitlebarTitle = null;
  }
}
