/*
 * Lists the subjects of one live course and keeps the detail activity's setKechengVisible state in
 * step with the list's scroll position. loadCourse runs an ordered background query whose
 * CourseQueryCallback receives this fragment. initExtras attaches item-click and scroll listeners
 * to the bound list. setDetailActivity has to be called before the list first scrolls, because
 * both scroll callbacks call detailActivity.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivityForNew;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class LiveCourseListFragmentForNew extends BaseFragment{

    @Bind(R.id.live_course_list_lv)
    ListView liveCourseListLv;

    boolean canLoad = false;
    List<LiveSubject> subjects = new ArrayList<>();

    LiveCourseDetailActivityForNew detailActivity;

    private boolean isScrolling = false;

    public void setDetailActivity(LiveCourseDetailActivityForNew detailActivity) {
        this.detailActivity = detailActivity;
    }


    public void setCanLoad(boolean canLoad){
        this.canLoad = canLoad;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_course_list, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        // CourseItemClickListener gets this fragment, so item clicks are handled with access to
        // its fields.
        liveCourseListLv.setOnItemClickListener(new CourseItemClickListener(this));
        liveCourseListLv.setOnScrollListener(new ScrollListener());
    }

    public void loadCourse(String courseId){
        queryCourse(courseId);
    }

    /**
     * Reads the position from liveCourseListLv rather than the view argument. Both refer to the
     * same list, because this listener is attached only to it.
     */
    class ScrollListener implements AbsListView.OnScrollListener{

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState){
                // IDLE has no break and continues into the TOUCH_SCROLL case. Idle at position 0:
                // the activity gets true, isScrolling becomes false and then true again, and the >
                // 0 test does nothing. Idle at position 3: the first test fails, then the
                // fall-through sets isScrolling true and passes false to the activity.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    //ListView处于空闲状态,之后继续执行下面的分支
                    if(liveCourseListLv.getFirstVisiblePosition() == 0){
                        detailActivity.setKechengVisible(true);
                        isScrolling = false;
                    }
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    //开始滚动
                    isScrolling = true;
                    if(liveCourseListLv.getFirstVisiblePosition()>0){
                        detailActivity.setKechengVisible(false);
                    }
                    break;
                // A fling is handled the same way as a touch scroll: once the first row has left
                // the top, the activity gets false.
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    //手指离开屏幕之后ListView还会继续自动滚动的状态
                    isScrolling = true;
                    if(liveCourseListLv.getFirstVisiblePosition()>0){
                        detailActivity.setKechengVisible(false);
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // onScroll fires on every scroll step, so returning to the top passes true right away
            // without waiting for IDLE. It never passes false; hiding is left to
            // onScrollStateChanged.
            if(firstVisibleItem == 0){
                detailActivity.setKechengVisible(true);
            }
        }
    }



    /**
     * Runs the same filter and order as LiveCourseListFragment's task, but through
     * findInBackground, so no AsyncTask is needed. The results go to CourseQueryCallback.
     */
    private void queryCourse(String courseId) {
        AVQuery query = LiveSubject.getQuery(LiveSubject.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // createWithoutData makes a LiveCourse reference from the id alone without fetching that
        // record, so the filter matches subjects whose liveCourse points at courseId.
        query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseId));
        query.orderByAscending("index");
        query.findInBackground(new CourseQueryCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the same analytics event key that LiveCourseListFragment uses.
        MobclickAgent.onEvent(getActivity(), "click225");
    }
}
