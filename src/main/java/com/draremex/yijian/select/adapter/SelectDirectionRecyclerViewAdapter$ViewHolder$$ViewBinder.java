/*
 * Connects the four views of a direction list item to the fields of
 * SelectDirectionRecyclerViewAdapter.ViewHolder, and disconnects them again. bind finds each id
 * under source, requiring it to exist, and casts it to the field's type. unbind nulls the same
 * four fields.
 */
package com.draremex.yijian.select.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class SelectDirectionRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends SelectDirectionRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * An id missing from the item layout makes findRequiredView fail. The quoted field name
     * identifies the field in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_item_select_direction_pic, "field 'mIvSelectExamDirection'");
        target.mIvSelectExamDirection = finder.castView(view, R.id.iv_item_select_direction_pic, "field 'mIvSelectExamDirection'");
        view = finder.findRequiredView(source, R.id.iv_item_select_direction_overlay, "field 'mIvSelectExamDirectionOverlay'");
        target.mIvSelectExamDirectionOverlay = finder.castView(view, R.id.iv_item_select_direction_overlay, "field 'mIvSelectExamDirectionOverlay'");
        view = finder.findRequiredView(source, R.id.tv_item_select_direction_name, "field 'mTvExamDirectionName'");
        target.mTvExamDirectionName = finder.castView(view, R.id.tv_item_select_direction_name, "field 'mTvExamDirectionName'");
        view = finder.findRequiredView(source, R.id.ll_item_select_direction_root, "field 'mItemSelectExamDirection'");
        target.mItemSelectExamDirection = finder.castView(view, R.id.ll_item_select_direction_root, "field 'mItemSelectExamDirection'");
    }

    /**
     * Clears the view references so a holder that is no longer bound does not keep the item's
     * views.
     */
    @Override public void unbind(T target) {
        target.mIvSelectExamDirection = null;
        target.mIvSelectExamDirectionOverlay = null;
        target.mTvExamDirectionName = null;
        target.mItemSelectExamDirection = null;
    }
}
