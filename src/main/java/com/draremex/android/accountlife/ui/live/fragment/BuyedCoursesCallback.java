/*
 * Receives the user's bought-course records for LiveFragmentForNew and stores them in two fields
 * without touching the list view.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.HavedLiveCourse;

import java.util.List;

/** Refreshes the bought-course lists in the background while the all-courses tab is shown. */
class BuyedCoursesCallback extends FindCallback<HavedLiveCourse> {
    private final LiveFragmentForNew fragment;

    BuyedCoursesCallback(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<HavedLiveCourse> list, AVException e) {
        if (e == null && list != null) {
            fragment.havedCourses = list;
            // buyedCourses is cleared before refilling so it mirrors only this result. On an error
            // or a null list, both fields keep their previous contents.
            fragment.buyedCourses.clear();
            for (HavedLiveCourse haved : list) {
                fragment.buyedCourses.add(haved.getLivecourseid());
            }
        }
    }
}
