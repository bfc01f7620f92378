/*
 * Wires the chat fragment's views: each id is looked up in the source, cast and stored in the
 * matching fragment field. The two rating rows also get click listeners built from this binder and
 * the target. unbind clears the six fields and leaves the listeners on the views themselves.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveChatFragment$$ViewBinder<T extends com.draremex.android.accountlife.ui.live.fragment.LiveChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.impchatview, "field 'impchatview'");
    target.impchatview = finder.castView(view, R.id.impchatview, "field 'impchatview'");
    view = finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'");
    target.pingfen = finder.castView(view, R.id.pingfen, "field 'pingfen'");
    view = finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'");
    target.reviewListRb = finder.castView(view, R.id.review_list_rb, "field 'reviewListRb'");
    // If ll_pingfen is missing, binding stops with an error naming both the field and its click
    // method, since both depend on this one view.
    view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClickForPinglun'");
    target.llPingfen = finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
    ((View) view).setOnClickListener(new PingfenClickListener(this, target));
    view = finder.findRequiredView(source, R.id.qupingfen, "field 'qupingfen'");
    target.qupingfen = finder.castView(view, R.id.qupingfen, "field 'qupingfen'");
    view = finder.findRequiredView(source, R.id.ll_chakanpingfen, "field 'llChakanpingfen' and method 'onClickLookPinglun'");
    target.llChakanpingfen = finder.castView(view, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
    ((View) view).setOnClickListener(new ChakanPingfenClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.impchatview = null;
    target.pingfen = null;
    target.reviewListRb = null;
    target.llPingfen = null;
    target.qupingfen = null;
    target.llChakanpingfen = null;
  }
}
