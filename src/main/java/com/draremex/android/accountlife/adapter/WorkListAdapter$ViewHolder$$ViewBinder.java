/*
 * Binds the six TextView fields of a work-list row holder to views in the row found by id, and
 * clears them again on unbind. Every lookup is required, so a row layout that lacks one of these
 * ids makes bind fail with the quoted field name in the error instead of leaving a null field.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

/**
 * WorkListAdapter.ViewHolder 的视图绑定类
 * 
 */
public class WorkListAdapter$ViewHolder$$ViewBinder<T extends WorkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		// findRequiredView finds the view in source and castView checks that it is a TextView. The
		// id and description pair is repeated so that either step can name the field when it
		// fails.
		target.tv_icon_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_icon_title, "field 'tv_icon_title'"), R.id.tv_icon_title, "field 'tv_icon_title'");
		target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
		target.tv_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'");
		target.tv_price_scope = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_scope, "field 'tv_price_scope'"), R.id.tv_price_scope, "field 'tv_price_scope'");
		target.tv_up_space = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_up_space, "field 'tv_up_space'"), R.id.tv_up_space, "field 'tv_up_space'");
		target.tv_up_to = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_up_to, "field 'tv_up_to'"), R.id.tv_up_to, "field 'tv_up_to'");
	}

	@Override
	public void unbind(T target)
	{
		// Nulling each field drops the holder's references to the row views.
		target.tv_icon_title = null;
		target.tv_title = null;
		target.tv_count = null;
		target.tv_price_scope = null;
		target.tv_up_space = null;
		target.tv_up_to = null;
	}
}
