/*
 * Binds the chat fragment's view fields to views in an inflated layout and releases them again.
 * bind looks up each required id in source through the Finder, casts it to the field's type and
 * assigns it. It then gives the tv_chat view a click listener that calls showChat. unbind nulls
 * the same twelve fields. It leaves the click listener in place, so bind must run before the
 * fragment touches any of these fields.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class LiveChatFragmentFor24Live$$ViewBinder<T extends LiveChatFragmentFor24Live>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.chatContextListview =
        finder.castView(finder.findRequiredView(source, R.id.chat_context_listview, "field 'chatContextListview'"),
            R.id.chat_context_listview, "field 'chatContextListview'");
    target.chatExpression =
        finder.castView(finder.findRequiredView(source, R.id.chat_expression, "field 'chatExpression'"),
            R.id.chat_expression, "field 'chatExpression'");
    target.chatSendmsg =
        finder.castView(finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chatSendmsg'"), R.id.chat_sendmsg,
            "field 'chatSendmsg'");
    target.llFooter =
        finder.castView(finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'"), R.id.ll_footer, "field 'llFooter'");
    target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.ll_bottom =
        finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    target.ivLy = finder.castView(finder.findRequiredView(source, R.id.iv_ly, "field 'ivLy'"), R.id.iv_ly, "field 'ivLy'");
    target.ivZx = finder.castView(finder.findRequiredView(source, R.id.iv_zx, "field 'ivZx'"), R.id.iv_zx, "field 'ivZx'");
    target.buy = finder.castView(finder.findRequiredView(source, R.id.buy, "field 'buy'"), R.id.buy, "field 'buy'");
    target.tvTeacherSay =
        finder.castView(finder.findRequiredView(source, R.id.tv_teacher_say, "field 'tvTeacherSay'"), R.id.tv_teacher_say,
            "field 'tvTeacherSay'");
    target.mChatEditText =
        finder.castView(finder.findRequiredView(source, R.id.chat_edittext, "field 'mChatEditText'"), R.id.chat_edittext,
            "field 'mChatEditText'");
    target.mGridView =
        finder.castView(finder.findRequiredView(source, R.id.chat_grid_view, "field 'mGridView'"), R.id.chat_grid_view,
            "field 'mGridView'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_chat, "method 'showChat'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // tv_chat runs showChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChat();
      }
    });
  }
  @Override
  public void unbind(final T target) {
    target.chatContextListview = null;
    target.chatExpression = null;
    target.chatSendmsg = null;
    target.llFooter = null;
    target.root = null;
    target.ll_bottom = null;
    target.ivLy = null;
    target.ivZx = null;
    target.buy = null;
    target.tvTeacherSay = null;
    target.mChatEditText = null;
    target.mGridView = null;
  }
}
