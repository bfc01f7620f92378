/*
 * Lists the replay sessions of one live course. loadReviewSubjects stores the course id and starts
 * LoadSubjectsTask. That task queries the course's subjects off the main thread, ordered by index.
 * Back on the main thread it keeps only subjects with a non-empty replay password, shows their
 * count and puts them in a new list adapter. A download-complete receiver is registered with the
 * host activity in initViews and unregistered in onDestroy. The down label opens
 * LiveDownloadActivity with the same course id, which is null until loadReviewSubjects has run.
 */
package com.draremex.android.accountlife.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.DBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.LiveDownloadActivity;
import com.draremex.android.accountlife.adapter.HavedLiveReviewListAdapter;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HavedLiveCourseReviewFragment extends BaseFragment {
    DBController dbController;
    @Bind(R.id.have_live_course_review_lv)
    ListView haveLiveCourseReviewLv;

    @Bind(R.id.have_live_course_review_tv_down)
    TextView haveLiveCourseReviewTvDown;
    @Bind(R.id.have_live_course_review_tv_sums)
    TextView haveLiveCourseReviewTvSums;
    List<LiveSubject> subjects = new ArrayList<LiveSubject>();
    HavedLiveReviewListAdapter adapter;
    /**
     * Created with the fragment and held in a field because the same instance must be passed to
     * both registerReceiver and unregisterReceiver.
     */
    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
    private String courseObjectId;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_have_live_course_review, null);
        return root;
    }

    @Override
    protected void initViews() {
        super.initViews();
        getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();

        haveLiveCourseReviewLv.setOnItemClickListener(new ReviewItemClickListener(this));
    }

    public void loadReviewSubjects(String courseObjectId) {
        // Stored before the task starts because the background query reads this field, and
        // onClickforDown sends it on later.
        this.courseObjectId = courseObjectId;
        new LoadSubjectsTask().execute();
    }

    class LoadSubjectsTask extends AsyncTask<Integer, Integer, List<LiveSubject>> {
        @Override
        protected List<LiveSubject> doInBackground(Integer... params) {
            return queryLiveSubjects(params);
        }

        @Override
        protected void onPostExecute(List<LiveSubject> result) {
            showSubjects(result);
        }

        protected List<LiveSubject> queryLiveSubjects(Integer... params) {
            List<LiveSubject> data = new ArrayList<>();
            try {
                AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
                // NETWORK_ELSE_CACHE tries the server first and falls back to cached results when
                // the network call fails.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseObjectId));
                data = query.orderByAscending("index").find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return data;
        }

        protected void showSubjects(List<LiveSubject> result) {
            super.onPostExecute(result);
            // getActivity() is null once the fragment is detached, and the views and adapter are
            // skipped in that case.
            if (getActivity() != null) {
                // subjects is a field that is not cleared here, so each completed load appends to
                // what earlier loads added.
                for (LiveSubject liveSubject : result) {
                    // only subjects that have a replay password can be played back
                    if (liveSubject.getHuifangpass() != null && !liveSubject.getHuifangpass().equals(""))
                        subjects.add(liveSubject);
                }
                // The count comes from the filtered list, e.g. 5 subjects fetched with 3 passwords
                // set gives "3节回放".
                haveLiveCourseReviewTvSums.setText(subjects.size() + "节回放");
                adapter = new HavedLiveReviewListAdapter(getActivity());
                adapter.setData(subjects);
                haveLiveCourseReviewLv.setAdapter(adapter);
            }
        }
    }

    @OnClick(R.id.have_live_course_review_tv_down)
    protected void onClickforDown() {
        Intent intent = new Intent(getActivity(), LiveDownloadActivity.class);
        intent.putExtra("livecourseObjectid", courseObjectId);
        openIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "click186");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(downloadReceiver);
    }
}
