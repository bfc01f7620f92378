/*
 * Wires the contact screen's views to ConnectUsActivity. Five fields are filled from views found
 * by id, and five clickable views each get a listener that forwards to the single onViewClicked
 * method, which tells them apart by view id. Two ids serve as both a field and a click target,
 * while three are click targets only and so have no field to clear. unbind nulls the five fields
 * but leaves the click listeners attached to their views.
 */
package com.draremex.yijian.generalpart.connectus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class ConnectUsActivity$$ViewBinder<T extends ConnectUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_connect_us_after_sale_phone, "field 'mRlConnectUsAfterSalePhone' and method 'onViewClicked'");
    target.mRlConnectUsAfterSalePhone = finder.castView(view, R.id.rl_connect_us_after_sale_phone, "field 'mRlConnectUsAfterSalePhone'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two red point images are bound as fields only, with no click handling; the activity
    // toggles their visibility from its view callbacks.
    view = finder.findRequiredView(source, R.id.iv_connect_us_opinions_and_suggestions_red_point, "field 'mIvConnectUsOpinionsAndSuggestionsRedPoint'");
    target.mIvConnectUsOpinionsAndSuggestionsRedPoint = finder.castView(view, R.id.iv_connect_us_opinions_and_suggestions_red_point, "field 'mIvConnectUsOpinionsAndSuggestionsRedPoint'");
    view = finder.findRequiredView(source, R.id.iv_connect_us_user_research_red_point, "field 'mIvConnectUsUserResearchRedPoint'");
    target.mIvConnectUsUserResearchRedPoint = finder.castView(view, R.id.iv_connect_us_user_research_red_point, "field 'mIvConnectUsUserResearchRedPoint'");
    view = finder.findRequiredView(source, R.id.rl_connect_us_user_research, "field 'mRlConnectUsUserResearch' and method 'onViewClicked'");
    target.mRlConnectUsUserResearch = finder.castView(view, R.id.rl_connect_us_user_research, "field 'mRlConnectUsUserResearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    // Study guide, feedback and back are click targets only, so findRequiredView is used just to
    // attach the listener and the result is never cast.
    view = finder.findRequiredView(source, R.id.rl_connect_us_study_guide, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_connect_us_opinions_and_suggestions, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlConnectUsAfterSalePhone = null;
    target.mIvConnectUsOpinionsAndSuggestionsRedPoint = null;
    target.mIvConnectUsUserResearchRedPoint = null;
    target.mRlConnectUsUserResearch = null;
    target.mTvTitlebarTitle = null;
  }
}
