/*
 * Connects AboutUsActivity's views and clicks to its layout. bind looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on target, then attaches
 * listeners that forward to target.onViewClicked. unbind clears the stored view fields, so bind
 * must run before any of them is read.
 */
package com.draremex.yijian.generalpart.aboutapp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the message of the error that findRequiredView or
    // castView raises when the id is missing from source or the view has a different type.
    view = finder.findRequiredView(source, R.id.iv_about_apk_icon, "field 'mIvAboutApkIcon'");
    target.mIvAboutApkIcon = finder.castView(view, R.id.iv_about_apk_icon, "field 'mIvAboutApkIcon'");
    view = finder.findRequiredView(source, R.id.iv_about_version_new, "field 'mIvAboutVersionNew'");
    target.mIvAboutVersionNew = finder.castView(view, R.id.iv_about_version_new, "field 'mIvAboutVersionNew'");
    view = finder.findRequiredView(source, R.id.tv_about_version_code, "field 'mTvAboutVersionCode'");
    target.mTvAboutVersionCode = finder.castView(view, R.id.tv_about_version_code, "field 'mTvAboutVersionCode'");
    view = finder.findRequiredView(source, R.id.rl_about_version_code_item, "field 'mRlAboutVersionCodeItem' and method 'onViewClicked'");
    target.mRlAboutVersionCodeItem = finder.castView(view, R.id.rl_about_version_code_item, "field 'mRlAboutVersionCodeItem'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts re-enables it.
    // All four clickable views call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_evaluate_item, "field 'mRlAboutEvaluateItem' and method 'onViewClicked'");
    target.mRlAboutEvaluateItem = finder.castView(view, R.id.rl_about_evaluate_item, "field 'mRlAboutEvaluateItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_user_agreement_item, "field 'mRlAboutUserAgreementItem' and method 'onViewClicked'");
    target.mRlAboutUserAgreementItem = finder.castView(view, R.id.rl_about_user_agreement_item, "field 'mRlAboutUserAgreementItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    // The back arrow only gets a listener and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Listeners set in bind stay on the views; only the field references are nulled here.
    target.mIvAboutApkIcon = null;
    target.mIvAboutVersionNew = null;
    target.mTvAboutVersionCode = null;
    target.mRlAboutVersionCodeItem = null;
    target.mRlAboutEvaluateItem = null;
    target.mRlAboutUserAgreementItem = null;
    target.mTvTitlebarTitle = null;
  }
}
