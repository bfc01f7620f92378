/*
 * Item-click handler shared by two lists. The constructor used decides which list it serves, and
 * it sets exactly one of the two fragment fields. onItemClick branches on which field is non-null.
 * From there, openCourse builds the course details intent, or openSubject picks the live or replay
 * activity from the lesson status.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.draremex.android.accountlife.base.utils.SubjectStatusUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivityForNew;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForNew;

/**
 * Course list of LiveFragmentForNew: opens the tapped course's details. Lesson list of
 * LiveCourseListFragmentForNew: enters the live room (or the replay once it has ended).
 */
class CourseItemClickListener implements AdapterView.OnItemClickListener {
    private LiveFragmentForNew liveFragment;
    private LiveCourseListFragmentForNew listFragment;

    CourseItemClickListener(LiveFragmentForNew fragment) {
        this.liveFragment = fragment;
    }

    CourseItemClickListener(LiveCourseListFragmentForNew fragment) {
        this.listFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // liveFragment is null when the lesson-list constructor was used, and listFragment is then
        // the non-null field.
        if (liveFragment != null) {
            openCourse(position, parent);
        } else {
            openSubject(listFragment.subjects.get(position));
        }
    }

    private void openCourse(int position, AdapterView<?> parent) {
        // Tab 0 is the bought tab. Its rows come from havedCourses, so the course is taken from
        // there rather than from the adapter.
        boolean bought = liveFragment.tabIndex == 0;
        // This rejects a position beyond havedCourses. For example, a tap at position 3 when only
        // 3 records are loaded returns without opening anything.
        if (bought && liveFragment.havedCourses.size() <= position) {
            return;
        }
        LiveCourse course = bought ? liveFragment.havedCourses.get(position).getLivecourseid()
                : (LiveCourse) parent.getItemAtPosition(position);
        Intent intent = new Intent(liveFragment.getActivity(), LiveCourseDetailActivityForNew.class);
        intent.putExtra("objectid", course.getObjectId());
        intent.putExtra("desc", course.getIntroduce());
        intent.putExtra("type", 1);
        intent.putExtra("isbuy", bought);
        liveFragment.startActivity(intent);
    }

    private void openSubject(LiveSubject subject) {
        // Status 0 means the lesson has not started and only shows a toast. Status 3 opens the
        // replay activity, and any other value opens the live room.
        int status = SubjectStatusUtils.getStatus(subject);
        if (status == 0) {
            ToastUtils.show(listFragment.getActivity(), "直播未开始", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(listFragment.getActivity(),
                status == 3 ? VodAutoActivityForNew.class : LiveAutoActivity3.class);
        // The lesson travels as its toString() text, and "yanzheng" is always true from this list.
        intent.putExtra("livesubject", subject.toString());
        intent.putExtra("yanzheng", true);
        listFragment.startActivity(intent);
    }
}
