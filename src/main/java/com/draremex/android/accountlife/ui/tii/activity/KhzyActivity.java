/*
 * Main homework screen: a title bar over a list. setupTitleBar styles the bar with a back button,
 * a white background and a fixed title. initData starts a background AVQuery for homework records
 * and shows a loading dialog; the query result goes to HomeworkQueryCallback, which is given this
 * activity. fetchLiveCourses builds a similar query for the current user's live courses and passes
 * it to LiveCourseQueryCallback.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.KhzyAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.Kehouzuoye;
import com.draremex.android.accountlife.domain.YhjfInfo;
import com.draremex.android.accountlife.view.TitleBar;

import java.util.List;

/**
 * 课后作业主界面
 */
public class KhzyActivity extends BaseTitleActivity {

    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.listview)
    ListView listview;

    KhzyAdapter adapter;

    List<Kehouzuoye> homeworks;
    List<HavedLiveCourse> liveCourses;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khzy);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showStudyTitle();
        tb.setLeftImageButton(R.drawable.back);
        tb.setBackgroundColor(Color.parseColor("#ffffff"));
        tb.setTitle("课后作业");
    }

    @Override
    protected void initData() {
        super.initData();
        fetchHomework();
    }

    /**
     * Asks the network first and falls back to the cache, keeping only the current user's rows
     * whose status is not 1, oldest update first. Including "livecourseid" fetches the pointed-to
     * course together with each row.
     */
    final void fetchLiveCourses() {
        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("user", getCurrentUser());
        query.orderByAscending("updatedAt");
        query.whereNotEqualTo("status", 1);
        query.include("livecourseid");
        query.findInBackground(new LiveCourseQueryCallback(this));
    }

    /**
     * Includes the five course pointers so each homework record arrives with its courses filled
     * in. The loading dialog is shown before the request starts.
     */
    private void fetchHomework() {
        AVQuery<Kehouzuoye> query = YhjfInfo.getQuery(Kehouzuoye.class);
        query.include("courseA");
        query.include("courseB");
        query.include("courseC");
        query.include("courseD");
        query.include("courseE");
        showLoadingDialog();
        query.findInBackground(new HomeworkQueryCallback(this));
    }
}
