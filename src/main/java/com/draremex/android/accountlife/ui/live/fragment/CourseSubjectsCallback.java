/*
 * Receives the lessons of a course for LiveKechengFragmentForIndex, stores them in subjects and
 * shows them through a newly built adapter on lv.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.adapter.LiveCourseListAdapter;
import com.draremex.android.accountlife.domain.LiveSubject;

import java.util.List;

/** Lists the lessons of the replayed course in LiveKechengFragmentForIndex. */
class CourseSubjectsCallback extends FindCallback<LiveSubject> {
    private final LiveKechengFragmentForIndex fragment;

    CourseSubjectsCallback(LiveKechengFragmentForIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<LiveSubject> list, AVException e) {
        // Errors, null results and a detached fragment all leave the previous list and adapter in
        // place.
        if (e != null || list == null || fragment.getActivity() == null) {
            return;
        }
        // subjects must match the adapter's order, because ListItemClickListener looks up the
        // tapped lesson in subjects by position.
        fragment.subjects = list;
        LiveCourseListAdapter adapter = new LiveCourseListAdapter(fragment.getActivity());
        adapter.setSubjects(list);
        fragment.lv.setAdapter(adapter);
    }
}
