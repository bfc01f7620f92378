/*
 * Connects the three OptionItemView fields to views found by id in the given source, and clears
 * them again in unbind. bind has to run before any OptionItemView method uses these fields,
 * because they stay null until then.
 */
package com.draremex.android.accountlife.view;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class OptionItemView$$ViewBinder<T extends com.draremex.android.accountlife.view.OptionItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails at bind time if the id is absent from the source, so the layout
        // must contain all three ids.
        target.op_item_tv_num = finder.castView(finder.findRequiredView(source, R.id.op_item_tv_num, "field 'op_item_tv_num'"), R.id.op_item_tv_num, "field 'op_item_tv_num'");
        target.op_item_tv_content = finder.castView(finder.findRequiredView(source, R.id.op_item_tv_content, "field 'op_item_tv_content'"), R.id.op_item_tv_content, "field 'op_item_tv_content'");
        target.op_item_iv_result = finder.castView(finder.findRequiredView(source, R.id.op_item_iv_result, "field 'op_item_iv_result'"), R.id.op_item_iv_result, "field 'op_item_iv_result'");
    }

    @Override
    public void unbind(T target) {
        target.op_item_tv_num = null;
        target.op_item_tv_content = null;
        target.op_item_iv_result = null;
    }
}
