/*
 * Connects CustomDialog's view fields to the views of an inflated layout and routes their clicks
 * to its handler. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it on the target. The five clickable views (cancel, confirm, second and
 * third buttons, and the quit icon) also get a debouncing listener that forwards to
 * target.onViewClicked. unbind clears the same twelve fields, so it belongs after bind for the
 * same target.
 */
package com.draremex.yijian.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

/**
 * T is bounded by CustomDialog so the binder can assign its fields directly, which needs those
 * fields to be package-private rather than private.
 */
public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field, when source has no view with the id, and
        // castView throws when the view has another type, so a layout missing any of these ids
        // makes bind fail instead of leaving a null field.
        target.mRlDialogRoot = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_dialog_root, "field 'mRlDialogRoot'"), R.id.rl_dialog_root, "field 'mRlDialogRoot'");
        target.mTvDialogTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'"), R.id.tv_dialog_title, "field 'mTvDialogTitle'");
        target.mTvDialogContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_dialog_content, "field 'mTvDialogContent'"), R.id.tv_dialog_content, "field 'mTvDialogContent'");
        View view;
        // One lookup serves both the field and the click listener; the description names the
        // method as well, so a missing id reports both uses.
        view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'mTvDialogCancel' and method 'onViewClicked'");
        target.mTvDialogCancel = (TextView) finder.castView(view, R.id.tv_dialog_cancel, "field 'mTvDialogCancel'");
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; onViewClicked
        // then applies its own 500 ms check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it; all five listeners
                // call the same handler, which tells the views apart by id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dialog_confirm, "field 'mTvDialogConfirm' and method 'onViewClicked'");
        target.mTvDialogConfirm = (TextView) finder.castView(view, R.id.tv_dialog_confirm, "field 'mTvDialogConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dialog_second_btn, "field 'mTvDialogSecondBtn' and method 'onViewClicked'");
        target.mTvDialogSecondBtn = (TextView) finder.castView(view, R.id.tv_dialog_second_btn, "field 'mTvDialogSecondBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dialog_third_btn, "field 'mTvDialogThirdBtn' and method 'onViewClicked'");
        target.mTvDialogThirdBtn = (TextView) finder.castView(view, R.id.tv_dialog_third_btn, "field 'mTvDialogThirdBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvDialogTopICon = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.iv_dialog_top_icon, "field 'mIvDialogTopICon'"), R.id.iv_dialog_top_icon, "field 'mIvDialogTopICon'");
        // The two spacers are bound as plain View, so no castView step is needed.
        target.mViewFirstTransparent = (View) finder.findRequiredView(source, R.id.view_dialog_first_transparent, "field 'mViewFirstTransparent'");
        target.mViewSecondTransparent = (View) finder.findRequiredView(source, R.id.view_dialog_second_transparent, "field 'mViewSecondTransparent'");
        target.mViewTopTransparent = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_dialog_top_transparent, "field 'mViewTopTransparent'"), R.id.rl_dialog_top_transparent, "field 'mViewTopTransparent'");
        // The quit icon is an ImageView, not a TextView, yet it shares onViewClicked with the text
        // buttons.
        view = finder.findRequiredView(source, R.id.iv_dialog_quit_icon, "field 'mIvDialogQuitIcon' and method 'onViewClicked'");
        target.mIvDialogQuitIcon = (ImageView) finder.castView(view, R.id.iv_dialog_quit_icon, "field 'mIvDialogQuitIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the twelve references set by bind so the target stops holding the destroyed
        // views; the listeners attached in bind are not removed here.
        target.mRlDialogRoot = null;
        target.mTvDialogTitle = null;
        target.mTvDialogContent = null;
        target.mTvDialogCancel = null;
        target.mTvDialogConfirm = null;
        target.mTvDialogSecondBtn = null;
        target.mTvDialogThirdBtn = null;
        target.mIvDialogTopICon = null;
        target.mViewFirstTransparent = null;
        target.mViewSecondTransparent = null;
        target.mViewTopTransparent = null;
        target.mIvDialogQuitIcon = null;
    }
}
