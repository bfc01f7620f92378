/*
 * Shows the subjects of one live course in a list. The host passes in the course id, and
 * optionally the activity, before the fragment resumes. On resume, an empty subject list starts a
 * background query for that course's subjects, and the results go to a CourseSubjectsCallback that
 * holds this fragment. Item clicks go to a ListItemClickListener that also holds this fragment.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForIndex;

import java.util.ArrayList;
import java.util.List;

public class LiveKechengFragmentForIndex extends BaseFragment {
    @Bind(R.id.lv)
    ListView lv;
    List<LiveSubject> subjects = new ArrayList<>();
    private String courseId = "";
    VodAutoActivityForIndex activity;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_kecheng_fragment, null);
    }

    public void setActivity(VodAutoActivityForIndex activity) {
        this.activity = activity;
    }

    public void setCourseId(String course) {
        this.courseId = course;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The query runs only while subjects is empty, so returning to a filled fragment does not
        // reload it.
        if (subjects.size() <= 0) {
            loadCourseSubjects(courseId);
        }
    }

    @Override
    protected void initExtras() {
        super.initExtras();

        // lv must already be bound when initExtras runs, or this call fails on a null list.
        lv.setOnItemClickListener(new ListItemClickListener(this));
    }

    private void loadCourseSubjects(String courseId) {
        AVQuery<LiveSubject> avQuery = LiveSubject.getQuery(LiveSubject.class);
        // NETWORK_ELSE_CACHE asks the server first and falls back to the local query cache if the
        // network request fails.
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // The filter is a pointer built from courseId alone, so the course itself is never
        // fetched.
        avQuery.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseId));
        avQuery.orderByAscending("datefornew");
        avQuery.orderByAscending("time");
        // Runs off the main thread, so subjects stays empty until the callback handles the result.
        avQuery.findInBackground(new CourseSubjectsCallback(this));
    }
}
