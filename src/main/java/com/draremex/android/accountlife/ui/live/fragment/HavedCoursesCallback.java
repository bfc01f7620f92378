/*
 * Fills the bought tab of LiveFragmentForNew. It stops the refresh spinner, replaces havedCourses
 * and the bought adapter with the result, toggles the empty image, and then asks the fragment to
 * load today's lesson.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.adapter.LiveBuyedAdapter;
import com.draremex.android.accountlife.domain.HavedLiveCourse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Shows the user's bought courses (newest first) on the bought tab, then loads today's lesson. */
class HavedCoursesCallback extends FindCallback<HavedLiveCourse> {
    private final LiveFragmentForNew fragment;

    HavedCoursesCallback(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<HavedLiveCourse> list, AVException e) {
        if (fragment.getActivity() == null) {
            return;
        }
        // The spinner is stopped before the error check so a failed query does not leave it
        // running.
        fragment.ptrFrame.refreshComplete();
        if (e != null) {
            Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // A null result is treated as an empty list, which shows the empty image.
        if (list == null) {
            list = new ArrayList<HavedLiveCourse>();
        }
        // The list is reversed in place so the last returned record comes first. havedCourses
        // keeps this same order, which row positions in the click listener rely on.
        Collections.reverse(list);
        fragment.havedCourses = list;
        fragment.buyedAdapter = new LiveBuyedAdapter(fragment.getActivity());
        fragment.buyedAdapter.setData(list);
        fragment.lv.setAdapter(fragment.buyedAdapter);
        fragment.ivEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.loadTodaySubject(false);
    }
}
