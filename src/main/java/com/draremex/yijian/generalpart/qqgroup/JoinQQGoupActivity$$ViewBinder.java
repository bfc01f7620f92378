/*
 * Binds the group-join screen: bind stores the group-number, open-app, invite and title text views
 * in the activity's fields and gives the open-app, invite and back views a debounced listener
 * each, all calling the same onViewClicked(View), which branches on the clicked view's id. The
 * back image only gets a listener and is kept in no field, so unbind clears just the four stored
 * fields.
 */
package com.draremex.yijian.generalpart.qqgroup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class JoinQQGoupActivity$$ViewBinder<T extends JoinQQGoupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_join_qq_group_group_number, "field 'mTvJoinQqGroupGroupNumber'");
    target.mTvJoinQqGroupGroupNumber = finder.castView(view, R.id.tv_join_qq_group_group_number, "field 'mTvJoinQqGroupGroupNumber'");
    view = finder.findRequiredView(source, R.id.tv_join_qq_group_jump_to_qq, "field 'mTvJoinQqGroupJumpToQq' and method 'onViewClicked'");
    target.mTvJoinQqGroupJumpToQq = finder.castView(view, R.id.tv_join_qq_group_jump_to_qq, "field 'mTvJoinQqGroupJumpToQq'");
    // p0 is the clicked view; passing it on is what lets onViewClicked tell the three buttons
    // apart through getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_qq_group_invite_people, "field 'mTvJoinQqGroupInvitePeople' and method 'onViewClicked'");
    target.mTvJoinQqGroupInvitePeople = finder.castView(view, R.id.tv_join_qq_group_invite_people, "field 'mTvJoinQqGroupInvitePeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    // The description names only the method because no field holds this view; a layout without it
    // still makes findRequiredView throw.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvJoinQqGroupGroupNumber = null;
    target.mTvJoinQqGroupJumpToQq = null;
    target.mTvJoinQqGroupInvitePeople = null;
    target.mTvTitlebarTitle = null;
  }
}
