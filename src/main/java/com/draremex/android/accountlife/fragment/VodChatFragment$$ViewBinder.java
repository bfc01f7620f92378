/*
 * Looks up each required view in the chat fragment's layout source, casts it and stores it in a
 * field of the target fragment. It also attaches click handlers to two of the rows. unbind clears
 * the same six fields, so bind must run before the fragment uses any of them.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.view.GSImplChatView;
import com.draremex.android.accountlife.R;

public class VodChatFragment$$ViewBinder<T extends VodChatFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.impchatview = (GSImplChatView) finder.castView((View) finder.findRequiredView(source, R.id.impchatview, "field 'impchatview'"), R.id.impchatview, "field 'impchatview'");
        target.pingfen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'"), R.id.pingfen, "field 'pingfen'");
        target.reviewListRb = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'"), R.id.review_list_rb, "field 'reviewListRb'");
        // The same looked-up view is both stored in llPingfen and given a click listener. Its
        // description names the field and the method, so a failed lookup reports both.
        View view = (View) finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClickForPinglun'");
        target.llPingfen = (LinearLayout) finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
        // The listener is built with this binder and the target fragment. Its body is not part of
        // this document.
        view.setOnClickListener(new PinglunClickListener(this, target));
        target.qupingfen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.qupingfen, "field 'qupingfen'"), R.id.qupingfen, "field 'qupingfen'");
        // Same pattern as the score row: one lookup feeds both the llChakanpingfen field and the
        // listener on the next lines.
        View view1 = (View) finder.findRequiredView(source, R.id.ll_chakanpingfen, "field 'llChakanpingfen' and method 'onClickLookPinglun'");
        target.llChakanpingfen = (LinearLayout) finder.castView(view1, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
        view1.setOnClickListener(new LookPinglunClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.impchatview = null;
        target.pingfen = null;
        target.reviewListRb = null;
        target.llPingfen = null;
        target.qupingfen = null;
        target.llChakanpingfen = null;
    }
}
