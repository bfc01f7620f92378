/*
 * Binds LiveChatFragment's chat view, rating label, rating bar, the two rating layouts and the
 * qupingfen label. It attaches listeners built from this binder and the target to the ll_pingfen
 * and ll_chakanpingfen layouts. unbind nulls all six fields.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.view.GSImplChatView;
import com.draremex.android.accountlife.R;

public class LiveChatFragment$$ViewBinder<T extends LiveChatFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // This is the chat view that LiveChatFragment later hands to the player through
        // setGSChatView.
        target.impchatview = (GSImplChatView) finder.castView(finder.findRequiredView(source, R.id.impchatview, "field 'impchatview'"), R.id.impchatview, "field 'impchatview'");

        target.pingfen = (TextView) finder.castView(finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'"), R.id.pingfen, "field 'pingfen'");
        target.reviewListRb = (RatingBar) finder.castView(finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'"), R.id.review_list_rb, "field 'reviewListRb'");
        View view;
        // The view is looked up once and used for both the field cast and the listener, since the
        // description names the field and the method together.
        view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClickForPinglun'");
       
        target.llPingfen = (LinearLayout) finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
        view.setOnClickListener(new RatingClickListener(this, target
        ));
        target.qupingfen = (TextView) finder.castView(finder.findRequiredView(source, R.id.qupingfen, "field 'qupingfen'"), R.id.qupingfen, "field 'qupingfen'");
        
        // view is reused for the second clickable layout; the first listener has already been
        // attached, so the local can be overwritten.
        view = finder.findRequiredView(source, R.id.ll_chakanpingfen, "field 'llChakanpingfen' and method 'onClickLookPinglun'");
       
        target.llChakanpingfen = (LinearLayout) finder.castView(view, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
        view.setOnClickListener(new LookRatingClickListener(this, target
        ));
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
