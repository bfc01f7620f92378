/*
 * Lists the subjects of one live course. loadCourse stores the course id and starts
 * LoadSubjectsTask. The task queries LiveSubject records linked to that course, in ascending index
 * order, on a background thread. Back on the main thread it puts the results into a new
 * LiveCourseListAdapter on liveCourseListLv. The subjects field holds the latest result between
 * loads.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.LiveCourseListAdapter;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class LiveCourseListFragment extends BaseFragment {

    @Bind(R.id.live_course_list_lv)
    ListView liveCourseListLv;
    private String courseId;
    private List<LiveSubject> subjects = new ArrayList<>();

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_course_list,null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    public void loadCourse(String courseId) {
        // courseId is written before the task starts because querySubjects reads it when it builds
        // the filter.
        this.courseId = courseId;
        new LoadSubjectsTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "click225");
    }


    class LoadSubjectsTask extends AsyncTask<Integer, Object, List<LiveSubject>> {

        @Override
        protected List<LiveSubject> doInBackground(Integer... params) {
            return querySubjects(params);
        }

        @Override
        protected void onPostExecute(List<LiveSubject> liveSubjects) {
            showSubjects(liveSubjects);
        }

        protected List<LiveSubject> querySubjects(Integer... params) {
            try {
                AVQuery query =  LiveSubject.getQuery(LiveSubject.class);
                // NETWORK_ELSE_CACHE asks the network first and falls back to cached results if
                // that request fails.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseId));
                // If find throws, subjects is left as it was. The task then returns the previous
                // load's list, or the initial empty list on a first load.
                subjects = query.orderByAscending("index").find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return subjects;
        }


        protected void showSubjects(List<LiveSubject> liveSubjects) {
            // Reached through onPostExecute, so this runs on the main thread and may touch
            // liveCourseListLv.
            super.onPostExecute(liveSubjects);
            // A new adapter is created for every load instead of updating the previous one.
            LiveCourseListAdapter liveCourseListAdapter=new LiveCourseListAdapter(getActivity());
            liveCourseListAdapter.setSubjects(liveSubjects);
            liveCourseListLv.setAdapter(liveCourseListAdapter);
        }
    }


}
