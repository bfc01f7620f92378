/*
 * Binds the date and title TextViews of one message list row to the ViewHolder's fields by id and
 * nulls them on unbind. findRequiredView fails if either id is missing from the row layout.
 */
package com.draremex.yijian.other.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * MessageInfoAdapter中ViewHolder绑定工具
 */
public class MessageInfoAdapter$ViewHolder$$ViewBinder<T extends MessageInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks that the found view fits the TextView field.
        target.tv_message_date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message_date, "field 'tv_message_date'"), R.id.tv_message_date, "field 'tv_message_date'");
        target.tv_message_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message_title, "field 'tv_message_title'"), R.id.tv_message_title, "field 'tv_message_title'");
    }

    @Override
    public void unbind(T target) {
        target.tv_message_date = null;
        target.tv_message_title = null;
    }
}
