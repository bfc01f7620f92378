/*
 * Loads the ratings given to any lesson of one live course and lists them with their average.
 * initData attaches the empty view and starts the query, which needs setCourseId to have been
 * called first. The background callback then hands the rows it found to showRatings, which builds
 * the list rows and the average line from the same loop.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "评价" tab of a live course: the ratings given to any of the course's lessons, newest first,
 * with the average score above them.
 */
public class CourseRatedFragment extends BaseFragment {

    /**
     * The three views are filled in createContentView, before initData runs, so both the query
     * callback and showRatings can use them.
     */
    ListView lvRated;
    TextView tvRatedAverage;
    TextView tvRatedEmpty;
    /**
     * Objectid of the LiveCourse whose lessons' ratings are shown; while it is null, loadRatings
     * does nothing.
     */
    private String courseId;
    private Activity host;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_rated, null);
        lvRated = (ListView) view.findViewById(R.id.lv_rated);
        tvRatedAverage = (TextView) view.findViewById(R.id.tv_rated_average);
        tvRatedEmpty = (TextView) view.findViewById(R.id.tv_rated_empty);
        return view;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setHost(Activity host) {
        this.host = host;
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before the load, so the empty text shows while no adapter is set and again when the
        // result is an empty list.
        lvRated.setEmptyView(tvRatedEmpty);
        loadRatings();
    }

    private void loadRatings() {
        // Without a course id nothing is queried, and the list stays on its empty view.
        if (courseId == null) {
            return;
        }
        AVQuery<LiveSubject> subjectQuery = LiveSubject.getQuery(LiveSubject.class);
        // The inner query selects every LiveSubject that points to this course; the outer query
        // keeps only ratings whose liveSubject is among them.
        subjectQuery.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseId));
        AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
        // Tries the network first and falls back to the cached result if the request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereMatchesQuery("liveSubject", subjectQuery);
        // Including user and liveSubject fetches both pointers in the same request, so showRatings
        // can read the nickname and lesson name.
        query.include("user");
        query.include("liveSubject");
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<LiveSubjectPingfen>() {
            @Override
            public void done(List<LiveSubjectPingfen> list, AVException e) {
                // The fragment may have been detached, or its view destroyed, before the reply
                // arrives; in that case, or on an error, the list is left as it was.
                if (e != null || list == null || getActivity() == null || lvRated == null) {
                    return;
                }
                showRatings(list);
            }
        });
    }

    private void showRatings(List<LiveSubjectPingfen> list) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        int sum = 0;
        for (LiveSubjectPingfen pingfen : list) {
            sum += pingfen.getScore();
            Map<String, String> row = new HashMap<String, String>();
            // A rating with no user or no nickname is shown under "学员". For example, such a rating
            // with score 5 on the lesson "第一讲" gives the title "学员  5分  《第一讲》".
            String name = pingfen.getUser() != null && pingfen.getUser().getNickname() != null
                    ? pingfen.getUser().getNickname() : "学员";
            String lesson = pingfen.getLiveSubject() != null && pingfen.getLiveSubject().getName() != null
                    ? "  《" + pingfen.getLiveSubject().getName() + "》" : "";
            row.put("title", name + "  " + pingfen.getScore() + "分" + lesson);
            row.put("content", pingfen.getContent() == null ? "" : pingfen.getContent());
            rows.add(row);
        }
        // The `* 1.0` makes the division floating-point. Scores 5, 4 and 4 give 13 / 3 = 4.333…,
        // shown as "4.3" together with the count 3.
        if (list.size() > 0) {
            tvRatedAverage.setVisibility(View.VISIBLE);
            tvRatedAverage.setText(getString(R.string.live_rated_average,
                    String.format("%.1f", sum * 1.0 / list.size()), list.size()));
        } else {
            tvRatedAverage.setVisibility(View.GONE);
        }
        // The "title" and "content" keys map to the two text lines of the platform's two-line list
        // item.
        lvRated.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
