/*
 * Loads the subjects of one live course and lists those that ended less than an hour ago or have
 * not ended. loadSubjects records the course id and starts a background query by course pointer,
 * preferring network over cache and ordered by index. On the main thread the result is filtered by
 * end time, counted into the sum label and handed to a new list adapter. The fragment also
 * receives system download-complete broadcasts from view creation until onDestroy.
 */
package com.draremex.android.accountlife.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.woblog.android.downloader.db.DBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.HavedLiveLiveListAdapter;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HavedLiveCourseLiveFragment extends BaseFragment {

    @Bind(R.id.have_live_course_live_lv)
    ListView haveLiveCourseLiveLv;
    @Bind(R.id.have_live_course_live_tv_sums)
    TextView haveLiveCourseLiveTvSums;

    /**
     * Holds the filtered subjects that the adapter shows; showSubjects appends to it.
     */
    List<LiveSubject> subjects = new ArrayList<>();

    HavedLiveLiveListAdapter listAdapter;
    DBController dbController;

    private String liveCourseId ; // 小节列表所属直播课程的objectId

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_have_live_course_live, null);

        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void registerReceivers() {
        // The download receiver registered next is registered against the activity, and onDestroy
        // unregisters it from the activity.
        super.registerReceivers();

        // 注册下载完成的广播接收器
        getActivity().registerReceiver(downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Views are bound in onCreateView, before this hook runs, so the list is available here.
        haveLiveCourseLiveLv.setOnItemClickListener(new HavedLiveItemClickListener(this));

    }

    /**
     * 计算课程时长
     *
     * @param time 形如"HH:mm-HH:mm"
     * @return "整形数字":"00":"00"
     */
    public String calculateDuration(String time) {

        // Only the two-digit hours count. "10:00-12:30" splits into "10:00" and "12:30", giving 12
        // - 10 = 2 and "2:00:00", so minutes are dropped. Text without exactly one dash gives the
        // fallback string, and non-digit hours make parseInt throw.
        String[] times = time.split("-");
        if (times.length == 2) {
            String start = times[0];
            String end = times[1];

            String startH = start.substring(0, 2);
            String endH = end.substring(0, 2);
            int startHN = Integer.parseInt(startH);
            int endHN = Integer.parseInt(endH);
            int duration = endHN - startHN;

            return duration + ":00:00";
        } else {
            return "未知";
        }

    }

    LoadSubjectsTask loadTask;
    class LoadSubjectsTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // execute is passed an Integer array, which becomes params directly, so this cast
            // holds. querySubjects never reads the values.
            return querySubjects((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showSubjects((List<LiveSubject>) result);
        }

        protected List<LiveSubject> querySubjects(Integer... ints) {

            List<LiveSubject> subjects = new ArrayList<>();

            AVQuery<LiveSubject> query = null;
            try {
                query = LiveSubject.getQuery(LiveSubject.class);
                // If find throws, null is returned so that the failure can be shown.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE); // 优先使用网络数据
                // The course pointer is built from liveCourseId, which loadSubjects sets before
                // the task starts.
                query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", liveCourseId));
                subjects = query.orderByAscending("index").find();
            } catch (AVException e) {
                e.printStackTrace();
                return null;
            }

            return subjects;
        }

        protected void showSubjects(List<LiveSubject> subs) {
            super.onPostExecute(subs);

            // The task can finish after the fragment is detached. With no activity, the result is
            // dropped without touching any views.
            if (getActivity() == null) {
                return;
            }

            if (subs == null) {
                haveLiveCourseLiveTvSums.setText("加载失败");
                return;
            }

            // 只保留结束不足一小时或尚未结束的直播
            for(LiveSubject sub : subs){
                String date = sub.getDate();
                String time = sub.getTime();

                // Only the end time after the dash is used. With an end of 14:00, a current time
                // of 14:30 is 30 minutes past the end, so the subject is kept, while 15:10 is 70
                // minutes past and the subject is dropped. Future end times give a negative
                // difference and are kept, and entries without exactly one dash are skipped.
                String[] times = time.split("-");
                if(times.length==2){
                    String start = times[1];
                    long endT = DateUtils.parseDateTime(date+" "+start+":00").getTime();
                    long now = new Date().getTime();
                    long duration = now-endT;
                    long hour1 = 60*60*1000L;  // 一个小时
                    if(duration < hour1){
                        // 判断现在正在播放或者未来要播的直播
                        subjects.add(sub);
                    }
                }
            }

            // A new adapter is created on each load and is given the whole subjects list.
            haveLiveCourseLiveTvSums.setText(subjects.size() + "节直播");
            listAdapter = new HavedLiveLiveListAdapter(getActivity());
            listAdapter.setItems(subjects);
            haveLiveCourseLiveLv.setAdapter(listAdapter);
        }
    }

    /**
     * Stores the course id for the task's query. A later call starts another task without
     * cancelling the earlier one.
     */
    public void loadSubjects(String liveCourseId) {
        this.liveCourseId = liveCourseId;

        loadTask = new LoadSubjectsTask();
        loadTask.execute(new Integer[0]);
    }

    // 下载完成广播接收器
    private BroadcastReceiver downloadReceiver = new HavedLiveDownloadReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        // Records an analytics event on every resume, after the base fragment's own start event.
        MobclickAgent.onEvent(getActivity(),"click184");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销下载完成广播接收器
        getActivity().unregisterReceiver(downloadReceiver);
    }

}
