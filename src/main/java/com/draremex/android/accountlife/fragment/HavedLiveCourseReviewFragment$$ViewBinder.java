/*
 * Binds the review fragment's down label, subject list and count label from the inflated layout,
 * and gives the down label a click listener built from this binder and the target. unbind nulls
 * the same three fields so the fragment drops its view references.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class HavedLiveCourseReviewFragment$$ViewBinder<T extends HavedLiveCourseReviewFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {


        View view;
        // findRequiredView throws with this description if the id is missing, so a layout without
        // the down label fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.have_live_course_review_tv_down, "field 'haveLiveCourseReviewTvDown' and method 'onClickforDown'");
        target.haveLiveCourseReviewTvDown =
                finder.castView(view, R.id.have_live_course_review_tv_down, "field 'haveLiveCourseReviewTvDown'");
        view.setOnClickListener(new DownloadClickListener(this, target
        ));

        target.haveLiveCourseReviewLv = finder.castView(finder.findRequiredView(source, R.id.have_live_course_review_lv, "field 'haveLiveCourseReviewLv'"), R.id.have_live_course_review_lv, "field 'haveLiveCourseReviewLv'");

        target.haveLiveCourseReviewTvSums = (TextView) finder.castView(finder.findRequiredView(source, R.id.have_live_course_review_tv_sums, "field 'haveLiveCourseReviewTvSums'"), R.id.have_live_course_review_tv_sums, "field 'haveLiveCourseReviewTvSums'");
    }

    @Override
    public void unbind(T target) {
        target.haveLiveCourseReviewTvDown = null;
        target.haveLiveCourseReviewLv = null;
        target.haveLiveCourseReviewTvSums = null;
    }
}
