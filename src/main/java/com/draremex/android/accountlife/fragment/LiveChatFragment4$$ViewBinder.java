/*
 * Binds LiveChatFragment4's eleven view fields from the inflated layout: the rating label and bar,
 * the rate and view-ratings layouts, the qupingfen label, and the chat list, emoji button, send
 * button, footer, edit text and emoji grid. The two layouts get click listeners built from this
 * binder and the target. unbind nulls every bound field so the fragment holds no views after its
 * layout is gone.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.view.ChatEditText;
import com.draremex.android.accountlife.R;

public class LiveChatFragment4$$ViewBinder<T extends LiveChatFragment4> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.pingfen = (TextView) finder.castView(finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'"), R.id.pingfen, "field 'pingfen'");
        target.reviewListRb = (RatingBar) finder.castView(finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'"), R.id.review_list_rb, "field 'reviewListRb'");
        View view;
        // One lookup serves both the field and the listener because the description covers the
        // field and method 'onClickForPinglun'; a missing id makes findRequiredView throw with
        // that text.
        view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClickForPinglun'");

        target.llPingfen = (LinearLayout) finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
        view.setOnClickListener(new RatingClickListener4(this, target
        ));
        target.qupingfen = (TextView) finder.castView(finder.findRequiredView(source, R.id.qupingfen, "field 'qupingfen'"), R.id.qupingfen, "field 'qupingfen'");

        // Same pattern for the view-ratings layout, whose description names 'onClickLookPinglun'.
        view = finder.findRequiredView(source, R.id.ll_chakanpingfen, "field 'llChakanpingfen' and method 'onClickLookPinglun'");

        target.llChakanpingfen = (LinearLayout) finder.castView(view, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
        view.setOnClickListener(new LookRatingClickListener4(this, target
        ));
        // The chat widgets are bound here even though the fragment hides the footer itself, so
        // each id must still exist in the layout or binding fails.
        target.chatContextListview = (ListView) finder.castView(finder.findRequiredView(source, R.id.chat_context_listview, "field 'chatContextListview'"), R.id.chat_context_listview, "field 'chatContextListview'");
        target.chatExpression = (ImageView) finder.castView(finder.findRequiredView(source, R.id.chat_expression, "field 'chatExpression'"), R.id.chat_expression, "field 'chatExpression'");
        target.chatSendmsg = (ImageButton) finder.castView(finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chatSendmsg'"), R.id.chat_sendmsg, "field 'chatSendmsg'");
        target.llFooter = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'"), R.id.ll_footer, "field 'llFooter'");
        target.mChatEditText = (ChatEditText) finder.castView(finder.findRequiredView(source, R.id.chat_edittext, "field 'mChatEditText'"), R.id.chat_edittext, "field 'mChatEditText'");
        target.mGridView = (GridView) finder.castView(finder.findRequiredView(source, R.id.chat_grid_view, "field 'mGridView'"), R.id.chat_grid_view, "field 'mGridView'");
    }

    /**
     * Clears the same eleven fields bound above; any field added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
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
