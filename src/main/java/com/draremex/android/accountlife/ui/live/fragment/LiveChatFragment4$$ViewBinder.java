/*
 * Wires the custom chat fragment's views: each id is looked up in the source view, cast to its
 * field's type and stored in the fragment. The rate row and the view-ratings row also get click
 * listeners built from this binder and the target. The chat list, emoji button, send button,
 * footer, edit text and emoji grid are bound only as fields, and the fragment attaches their
 * adapters and listeners itself. unbind nulls all eleven fields.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveChatFragment4$$ViewBinder<T extends com.draremex.android.accountlife.ui.live.fragment.LiveChatFragment4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'");
    target.pingfen = finder.castView(view, R.id.pingfen, "field 'pingfen'");
    view = finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'");
    target.reviewListRb = finder.castView(view, R.id.review_list_rb, "field 'reviewListRb'");
    // A missing ll_pingfen stops binding with an error naming both the field and its click method.
    view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClickForPinglun'");
    target.llPingfen = finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
    ((View) view).setOnClickListener(new Fragment4PingfenClickListener(this, target));
    view = finder.findRequiredView(source, R.id.qupingfen, "field 'qupingfen'");
    target.qupingfen = finder.castView(view, R.id.qupingfen, "field 'qupingfen'");
    view = finder.findRequiredView(source, R.id.ll_chakanpingfen, "field 'llChakanpingfen' and method 'onClickLookPinglun'");
    target.llChakanpingfen = finder.castView(view, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
    ((View) view).setOnClickListener(new Fragment4ChakanPingfenClickListener(this, target));
    view = finder.findRequiredView(source, R.id.chat_context_listview, "field 'chatContextListview'");
    target.chatContextListview = finder.castView(view, R.id.chat_context_listview, "field 'chatContextListview'");
    view = finder.findRequiredView(source, R.id.chat_expression, "field 'chatExpression'");
    target.chatExpression = finder.castView(view, R.id.chat_expression, "field 'chatExpression'");
    view = finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chatSendmsg'");
    target.chatSendmsg = finder.castView(view, R.id.chat_sendmsg, "field 'chatSendmsg'");
    view = finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'");
    target.llFooter = finder.castView(view, R.id.ll_footer, "field 'llFooter'");
    // chat_edittext must be a ChatEditText in the layout, because castView fails with the quoted
    // description on any other view type.
    view = finder.findRequiredView(source, R.id.chat_edittext, "field 'mChatEditText'");
    target.mChatEditText = finder.castView(view, R.id.chat_edittext, "field 'mChatEditText'");
    view = finder.findRequiredView(source, R.id.chat_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.chat_grid_view, "field 'mGridView'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.pingfen = null;
    target.reviewListRb = null;
    target.llPingfen = null;
    target.qupingfen = null;
    target.llChakanpingfen = null;
    target.chatContextListview = null;
    target.chatExpression = null;
    target.chatSendmsg = null;
    target.llFooter = null;
    target.mChatEditText = null;
    target.mGridView = null;
  }
}
