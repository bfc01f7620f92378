/*
 * Connects LiveChatFragmentForIndex to its inflated layout. bind looks up each required view by id
 * in source, casts it into the matching target field, and adds debounced click listeners that
 * forward to onClickForZx, onClickForPpt, onClickForKcb and showChat. unbind later nulls the same
 * view fields so the fragment no longer holds views once the layout is gone. The tv_chat view gets
 * a listener but no field, so unbind has nothing to clear for it.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class LiveChatFragmentForIndex$$ViewBinder<T extends LiveChatFragmentForIndex> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with the id. The description string names
    // the field it was for, so a layout that drops an id fails here at bind time instead of
    // leaving a null field to crash later.
    view = finder.findRequiredView(source, R.id.chat_context_listview, "field 'chatContextListview'");
    target.chatContextListview = finder.castView(view, R.id.chat_context_listview, "field 'chatContextListview'");
    view = finder.findRequiredView(source, R.id.chat_expression, "field 'chatExpression'");
    target.chatExpression = finder.castView(view, R.id.chat_expression, "field 'chatExpression'");
    view = finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chatSendmsg'");
    target.chatSendmsg = finder.castView(view, R.id.chat_sendmsg, "field 'chatSendmsg'");
    view = finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'");
    target.llFooter = finder.castView(view, R.id.ll_footer, "field 'llFooter'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.iv_zx, "field 'ivZx' and method 'onClickForZx'");
    target.ivZx = finder.castView(view, R.id.iv_zx, "field 'ivZx'");
    // The listener goes on the same view that was cast into ivZx. DebouncingOnClickListener
    // suppresses repeated clicks that arrive in quick succession, so a fast double tap reaches
    // onClickForZx only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickForZx();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_ppt, "field 'ivPpt' and method 'onClickForPpt'");
    target.ivPpt = finder.castView(view, R.id.iv_ppt, "field 'ivPpt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickForPpt();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_kcb, "field 'ivKcb' and method 'onClickForKcb'");
    target.ivKcb = finder.castView(view, R.id.iv_kcb, "field 'ivKcb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickForKcb();
        }
      });
    view = finder.findRequiredView(source, R.id.chat_edittext, "field 'mChatEditText'");
    target.mChatEditText = finder.castView(view, R.id.chat_edittext, "field 'mChatEditText'");
    view = finder.findRequiredView(source, R.id.chat_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.chat_grid_view, "field 'mGridView'");
    // tv_chat is looked up only to hang the showChat listener on it; the fragment keeps no field
    // for this view.
    view = finder.findRequiredView(source, R.id.tv_chat, "method 'showChat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showChat();
        }
      });
  }

  /**
   * Clears exactly the eleven fields that bind assigned, in the same order. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.chatContextListview = null;
    target.chatExpression = null;
    target.chatSendmsg = null;
    target.llFooter = null;
    target.root = null;
    target.ll_bottom = null;
    target.ivZx = null;
    target.ivPpt = null;
    target.ivKcb = null;
    target.mChatEditText = null;
    target.mGridView = null;
  }
}
