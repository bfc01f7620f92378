/*
 * Lists the lessons of one course and lets a tap switch the parent activity's video. The host must
 * call setActivity and setCourseId before the fragment resumes, because onResume queries with
 * courseId and taps call parentActivity. Lessons are fetched once per fragment: onResume queries
 * only while subjects is empty, so a failed or empty result is retried on the next resume.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.LiveCourseListAdapter;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForNew;

import java.util.ArrayList;
import java.util.List;

public class LiveKechengFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListView lv;

    VodAutoActivityForNew parentActivity;

    private String courseId = "";

    List<LiveSubject> subjects = new ArrayList<>();


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_kecheng_fragment, null);
    }


    public void setActivity(VodAutoActivityForNew activity){
        this.parentActivity = activity;
    }

    public void setCourseId(String courseObjectId){
        this.courseId = courseObjectId;
    }



    @Override
    public void onResume() {
        super.onResume();
        if(subjects.size() <= 0){
            loadSubjects(courseId);
        }
    }



    @Override
    protected void initListeners() {
        super.initListeners();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveSubject subject = subjects.get(position);
                // Every subject here belongs to the course in courseId, so all rows pass the same
                // vid and position is what tells them apart.
                parentActivity.switchVideo(position,subject.getLiveCourse().getVid());
            }
        });
    }


    private void loadSubjects(String courseObjectId){
        AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseObjectId));
        // A tap reads the course's vid, so the course is fetched with each subject.
        query.include("liveCourse");
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> list, AVException e) {
                // On error, subjects and the adapter are left unchanged, so the list keeps what it
                // showed before.
                if(e == null){
                     subjects = list;
                     // The adapter gets the same list object that subjects now points to.
                     LiveCourseListAdapter adapter = new LiveCourseListAdapter(getActivity());
                     adapter.setSubjects(list);
                     lv.setAdapter(adapter);
                }
            }
        });
    }

}
