/*
 * Looks up the four views of a community comment row by resource id and stores each in the
 * matching ViewHolder field, then sets those fields back to null on unbind. Every lookup is
 * required, so a row layout missing any of these ids fails at bind time instead of leaving a null
 * field.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.ImageViewForCircle;

public class CommunityDetailAdapter$ViewHolder$$ViewBinder<T extends CommunityDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the target field and only describes a missing or mistyped view in
    // the failure message.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.profileImage = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
