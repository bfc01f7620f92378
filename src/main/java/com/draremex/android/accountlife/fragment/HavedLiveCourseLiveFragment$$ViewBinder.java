/*
 * Binds the fragment's ListView and its count TextView to required views by id and clears both on
 * unbind. A layout that lacks either id makes bind fail with the quoted field name.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

/**
 * HavedLiveCourseLiveFragment 的视图绑定类
 * 
 */
public class HavedLiveCourseLiveFragment$$ViewBinder<T extends HavedLiveCourseLiveFragment> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		// castView also checks the type, so a view with this id that is not a ListView fails here
		// rather than at first use.
		target.haveLiveCourseLiveLv = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.have_live_course_live_lv, "field 'haveLiveCourseLiveLv'"),
				R.id.have_live_course_live_lv, "field 'haveLiveCourseLiveLv'");
		target.haveLiveCourseLiveTvSums = (TextView) finder
				.castView((View) finder.findRequiredView(source, R.id.have_live_course_live_tv_sums, "field 'haveLiveCourseLiveTvSums'"),
						R.id.have_live_course_live_tv_sums, "field 'haveLiveCourseLiveTvSums'");
	}

	@Override
	public void unbind(T target)
	{
		target.haveLiveCourseLiveLv = null;
		target.haveLiveCourseLiveTvSums = null;
	}
}
