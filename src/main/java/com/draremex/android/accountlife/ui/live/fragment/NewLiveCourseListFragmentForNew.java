/*
 * Lists the lessons of one course in a ListView and decides what a tap on each one does. The
 * lessons come from a cloud query filtered by the course id and sorted by their "index" field. The
 * result replaces both the subjects list and the adapter's rows, so a list position picks the same
 * lesson in each. setCourse, setPurchased and setHost must be called before initData, because
 * initData is the only caller of loadSubjects. A tap checks first the purchase flag and then the
 * lesson's status.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.LiveCourseListAdapter;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.SubjectStatusUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForNew;

import java.util.ArrayList;
import java.util.List;

/**
 * "课程表" tab of a live course: its lessons in order. Once the course is bought a lesson opens
 * its live room, or its replay when it is over; before that a tap only says the course must be
 * bought first.
 */
public class NewLiveCourseListFragmentForNew extends BaseFragment implements AdapterView.OnItemClickListener {

    ListView liveCourseListLv;
    private LiveCourseListAdapter adapter;
    /**
     * Starts empty, so the bounds check in onItemClick works before any query result arrives.
     */
    private List<LiveSubject> subjects = new ArrayList<LiveSubject>();
    private String courseId;
    /** The course's "listtype"; lessons are listed in their set order whatever the type. */
    private int listType;
    private boolean purchased;
    /**
     * Activity used for toasts and for starting screens; when null, getActivity() is used instead.
     */
    private Activity host;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_course_list, null);
        liveCourseListLv = (ListView) view.findViewById(R.id.live_course_list_lv);
        return view;
    }

    public void setCourse(String courseId, int listType) {
        this.courseId = courseId;
        this.listType = listType;
    }

    public void setHost(Activity host) {
        this.host = host;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new LiveCourseListAdapter(getActivity());
        liveCourseListLv.setAdapter(adapter);
        liveCourseListLv.setOnItemClickListener(this);
        loadSubjects();
    }

    private void loadSubjects() {
        // Without a course id nothing is queried and the list stays empty; setting it later does
        // not reload it.
        if (courseId == null || courseId.length() == 0) {
            return;
        }
        AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
        // Asks the network first and falls back to the cached result, for example when offline.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Builds a bare pointer from the id, so only lessons whose liveCourse points to this
        // course match.
        query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseId));
        // Each lesson comes back with its liveCourse object filled in, not just a pointer.
        query.include("liveCourse");
        query.orderByAscending("index");
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> list, AVException e) {
                // On an error or a null list, the lessons already shown stay as they are.
                if (e == null && list != null && adapter != null) {
                    subjects = list;
                    adapter.setSubjects(list);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores any position past the loaded lessons.
        if (position >= subjects.size()) {
            return;
        }
        Activity activity = host != null ? host : getActivity();
        // The purchase check comes before the status check, so an unbought course never opens
        // either screen.
        if (!purchased) {
            ToastUtils.show(activity, getString(R.string.live_buy_first), Toast.LENGTH_SHORT);
            return;
        }
        LiveSubject subject = subjects.get(position);
        int status = SubjectStatusUtils.getStatus(subject);
        // SubjectStatusUtils gives status 0 for a lesson that has not started, so the lesson only
        // shows a toast.
        if (status == 0) {
            ToastUtils.show(activity, getString(R.string.live_status_not_started), Toast.LENGTH_SHORT);
            return;
        }
        // Status 3 opens VodAutoActivityForNew; any other non-zero status (for example 1 or 2)
        // opens LiveAutoActivity3.
        Intent intent = new Intent(activity, status == 3 ? VodAutoActivityForNew.class : LiveAutoActivity3.class);
        // The lesson is passed in its toString form under the "livesubject" extra.
        intent.putExtra("livesubject", subject.toString());
        activity.startActivity(intent);
    }
}
