/*
 * Runs the live-course screen: a pull-to-refresh swipe-menu list that shows either the user's
 * purchased courses (tabIndex 0) or all courses (tabIndex 1), under a banner of today's lessons.
 * Loads are asynchronous AVQuery calls, and the list loads swap in a new adapter from their
 * callbacks. Pull-to-refresh and CourseChangeEvent both go through refreshCurrentTab; on tab 0,
 * refreshList chains queryHavedCourses into loadSubjects, which fills the banner. State shared
 * through static AppConstants fields is selectedTag and selectedSubject, cleared by initData,
 * refreshList and onDestroy, and todaySubject, set by loadSubjects.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.LiveAllAdapterForNew;
import com.draremex.android.accountlife.adapter.LiveBuyedAdapter;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.base.utils.DensityUtils;
import com.draremex.android.accountlife.base.utils.DialogUtils;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.base.utils.SubjectStatusUtil;
import com.draremex.android.accountlife.base.utils.TimeUtil;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivityForNew;
import com.draremex.android.accountlife.ui.live.activity.LiveGuideActivity;
import com.draremex.android.accountlife.ui.live.activity.LiveNoticeActivity;
import com.draremex.android.accountlife.view.Banner2;
import com.draremex.android.accountlife.view.TitleBar;
import com.analytics.agent.core.AnalyticsTracker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the banner's listener, registered in initData, so taps on banner items arrive in
 * onClick(int).
 */
public class LiveFragmentForNew3 extends BaseTitleFragment  implements Banner2.OnBannerListener,TitleBar.OnTitleListener {

    /**
     * Looked up by hand in createView rather than bound by ButterKnife, so unbind does not clear
     * it.
     */
    PtrClassicFrameLayout ptrFrame;

    @Bind(R.id._banner)
    Banner2 banner;

    /**
     * Its swipe menu is swapped between buyedMenuCreator and allMenuCreator whenever the tab
     * changes.
     */
    @Bind(R.id.lv)
    SwipeMenuListView lv;

    @Bind(R.id.buy)
    TextView buy;

    //已购课程adapter
    LiveBuyedAdapter buyedAdapter;

    @Bind(R.id.all)
    TextView all;

    //全部课程adapter
    LiveAllAdapterForNew allAdapter;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    @Bind(R.id.tab)
    LinearLayout tab;

    @Bind(R.id.yg_bt)
    TextView ygBt;

    @Bind(R.id.yg_rl)
    RelativeLayout ygRl;

    /**
     * 全部课程
     */
    List<LiveCourse> courses = new ArrayList<>();


    /**
     * 我购买的课程
     */
    List<HavedLiveCourse> havedCourses = new ArrayList<>();

    /**
     * 0 means the purchased tab and 1 the all-courses tab; item clicks, swipe-menu actions,
     * refreshCurrentTab and the all-courses callback all branch on it.
     */
    int tabIndex = 0;


    private String lastDate = "";
    private String lastTeacher = "";
    private LiveSubject currentSubject = null;
    private String currentTag = "";

    /**
     * 第一次加载
     */
    boolean firstLoad = true;


    /**
     * 课程计划
     */
    List<LiveSubject> allSubjects = new ArrayList<>();

    /**
     * 轮播图中的课程计划
     */
    List<LiveSubject> todaySubjects = new ArrayList<>();


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // createView can run again for the same fragment when its view is rebuilt, while
        // unregister happens only in onDestroy; EventBus throws on a second register, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View contentView = inflater.inflate(
                R.layout.layout_live_fragment_new2, null);
        ptrFrame = (PtrClassicFrameLayout) contentView.findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Asks about lv rather than content, so a pull only starts a refresh when the list
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads whichever tab is showing; each load path ends with refreshComplete,
                // which closes the header.
                refreshCurrentTab();
            }
        });
        return contentView;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Reports a view event to both analytics services every time the fragment becomes visible.
        MobclickAgent.onEvent(getActivity(),"click310");
        AnalyticsTracker.getInstance().trackEvent(getActivity(),"通栏_直播");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        // Binding runs on the view returned by super.onCreateView, so the @Bind fields are null
        // before this line and again after unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When LiveStateChecker asks for it, opens the guide screen on resume, with
        // overridePendingTransition(0, 0) switching off the transition animation.
        if(LiveStateChecker.shouldShowGuide()){
            navigateTo(LiveGuideActivity.class);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Tab 0 is marked as the default here, with the underline on buy and the highlight color.
        selectTab(buy);
        titleBar.showLiveTitle();
        buy.setTextColor(getResources().getColor(R.color.color_02ab71));  //默认选择购买课程
    }




    @Override
    protected void initData() {
        super.initData();
        // Clears selection state left in the shared constants by an earlier screen before the
        // first load.
        AppConstants.selectedTag = "";
        AppConstants.selectedSubject = null;
        allAdapter = new LiveAllAdapterForNew(getActivity());
        buyedAdapter = new LiveBuyedAdapter(getActivity());
        // The first load is for tab 0, matching the default chosen in initTitle.
        refreshList();
        banner.setOnBannerListener(this);
    }


    @OnClick(R.id.buy)
    protected void onClickForBuyed() {
        // Switching to tab 0 always reloads from the server; the list adapter is replaced in the
        // query callback.
        tabIndex = 0;
        buy.setTextColor(getResources().getColor(R.color.color_02ab71));
        all.setTextColor(getResources().getColor(R.color.c_555555));
        selectTab(buy);
        refreshList();
        lv.setMenuCreator(buyedMenuCreator);
    }

    @OnClick(R.id.all)
    protected void onClickForAll() {
        tabIndex = 1;
        buy.setTextColor(getResources().getColor(R.color.c_555555));
        all.setTextColor(getResources().getColor(R.color.color_02ab71));
        selectTab(all);
        // Tab 1 also reloads; its adapter is attached only if tabIndex is still 1 when the result
        // arrives.
        loadCourseList();
        lv.setMenuCreator(allMenuCreator);
    }

    /**
     * Gives tv a bottom indicator half the screen wide and 1dp tall, then clears the selection and
     * indicator of every other child of tab, compared by id. Each child of tab is cast to
     * TextView, so the layout must hold only TextViews there.
     */
    private void selectTab(TextView tv) {
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.shape_nav_indicator);
        drawable.setBounds(0, 0, ScreenUtils.getScreenWidth((Context) getActivity()) / 2, DensityUtils.dp2px(getActivity(), 1.0F));
        tv.setSelected(true);
        tv.setCompoundDrawables(null, null, null, drawable);

        int childCount = tab.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (tv.getId() != tab.getChildAt(i).getId()) {
                tab.getChildAt(i).setSelected(false);
                ((TextView) tab.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }


    /**
     * 检测课程状态 0 未开始 1 即将开始（15分钟以内） 2 上课中 3 结束
     * @param subject
     * @return
     */
    private int getSubjectStatus(LiveSubject subject){
        String date = subject.getDate();
        Date now = new Date();
        // Expects at least two parts, start and end clock times; each gets ":00" seconds and is
        // joined to the date with a space before DateUtils.parseDateTime reads it.
        String time[] = TimeUtil.splitTimeRange(subject.getTime());
        String start = date + " " + time[0] + ":00";
        String end = date + " " + time[1] + ":00";
        long starttime = DateUtils.parseDateTime(start).getTime();
        long endtime = DateUtils.parseDateTime(end).getTime();
        long nowtime = now.getTime();
        // Example with start 10:00 and end 11:00: at 9:40 the start is 20 minutes away, so 0; at
        // 9:50 it is 10 minutes away, so 1; at 10:30 the start has passed and the end is less than
        // an hour gone, so 2; at 12:30 the end is 90 minutes gone, so 3. A lesson stays 2 for up
        // to an hour after its end.
        if(starttime - nowtime > 15 * 60 * 1000){   //距离开课超过15分钟
            return 0;   //未开课
        }else if(starttime - nowtime > 0 && starttime - nowtime < 15 * 60 * 1000){ //距离开课小于十五分钟，没有超过时间
            return 1;   //即将开课
        }else if(starttime - nowtime < 0 && nowtime - endtime < 60 * 60 * 1000){    //已经开始，结束不超过一小时
            return 2;   //上课中
        }else if (endtime - nowtime < 0 && nowtime - endtime > 60 * 60 * 1000){   //结束超过一小时
            return 3;   //已经下课
        }
        // Exact boundaries fall through to 0: exactly 15 minutes before start, exactly at start,
        // and exactly one hour after end.
        return 0;
    }



    @Override
    protected void initListener() {
        super.initListener();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only tab 0 opens a detail screen from a row tap; the size check keeps a tap on
                // the empty purchased list from indexing havedCourses.
                if (tabIndex == 0) {
                    if(havedCourses.size() > 0){
                        // livecourseid holds the full course because queryHavedCourses includes it
                        // in the query.
                        LiveCourse liveCourse = havedCourses.get(position).getLivecourseid();
                        Intent intent = new Intent(getActivity(),LiveCourseDetailActivityForNew.class);
                        intent.putExtra("objectid",liveCourse.getObjectId());
                        intent.putExtra("desc",liveCourse.getIntroduce());
                        intent.putExtra("type",1);
                        // isbuy true is the only extra that differs from the intent built in
                        // openCourseDetail.
                        intent.putExtra("isbuy",true);
                        startActivity(intent);
                    }
                }
            }
        });
        ygBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(LiveNoticeActivity.class);
            }
        });

        lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // Only tab 0 deletes; returning false lets SwipeMenuListView close the menu after
                // the tap.
                if (tabIndex == 0) {//我购买的课程
                    deleteCourse(position);
                }
                return false;
            }
        });


        // Tab 0's delete menu is the starting menu because tab 0 is the default tab.
        lv.setMenuCreator(buyedMenuCreator);

        lv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        lv.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
    }



    /**
     * Counts the user's purchase records for the subject's course. A nonzero count stores the
     * subject in AppConstants.selectedSubject and opens its detail through openCourseDetail; a
     * zero count opens the detail screen with the subject itself as the "subject" extra.
     */
    private void countBuyedCourse(final LiveSubject subject){

        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("user",getCurrentUser());
        query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("LiveCourse",subject.getLiveCourse().getObjectId()));
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int i, AVException e) {
                if(i != 0){
                    AppConstants.selectedSubject = subject;
                    openCourseDetail();
                }else{
                    startActivity(new Intent(getActivity(),LiveCourseDetailActivityForNew.class).putExtra("subject",subject));
                }
            }
        });

    }



    /**
     * Works like countBuyedCourse but counts purchases of any course in allSubjects taught by the
     * same teacher on the same date, by joining one query per matching subject with AVQuery.or.
     * For lessons A and B by one teacher on one day, owning B's course is enough for a tap on A to
     * go through openCourseDetail.
     */
    private void countOverlapCourses(final LiveSubject subject){

        String date = subject.getDate();
        String teacher = subject.getTeacher();

        List<AVQuery<HavedLiveCourse>> queries = new ArrayList<>();

        for (LiveSubject tempSubject:allSubjects){
            if(tempSubject.getTeacher().equals(teacher) && tempSubject.getDate().equals(date)){
                AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("user",getCurrentUser());
                query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("LiveCourse",tempSubject.getLiveCourse().getObjectId()));
                queries.add(query);
            }
        }

        AVQuery.or(queries).countInBackground(new CountCallback() {
            @Override
            public void done(int i, AVException e) {
                if(i != 0){
                    AppConstants.selectedSubject = subject;
                    openCourseDetail();
                }else{
                    startActivity(new Intent(getActivity(),LiveCourseDetailActivityForNew.class).putExtra("subject",subject));
                }
            }
        });
    }


    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        MobclickAgent.onEvent(getActivity(), "click312");
        AnalyticsTracker.getInstance().trackEvent(getActivity(),"直播_直播预告右上角按钮");
        navigateTo(LiveNoticeActivity.class);
    }

    /**
     * 标识课程内容是否改变
     *
     * @param event
     */
    @Subscribe
    public void onEventRefresh(TransactionEvents.CourseChangeEvent event) {
        //刷新课程列表
        if (lv == null) {
            // lv is null between onDestroyView and onDestroy, when the view is gone but the
            // fragment is still registered with EventBus.
            return;
        }
        refreshCurrentTab();
    }

    /**
     * With no user, tab 0 is reset to an empty adapter with the empty image and only today's
     * subjects are loaded; with a user, queryHavedCourses loads the purchases and then the
     * subjects.
     */
    private void refreshList(){
        AppConstants.selectedTag = "";
        AppConstants.selectedSubject = null;
        if(getCurrentUser() == null){
            havedCourses = new ArrayList<HavedLiveCourse>();
            buyedAdapter = new LiveBuyedAdapter(getActivity());
            lv.setAdapter(buyedAdapter);
            ivEmpty.setVisibility(View.VISIBLE);
            ptrFrame.refreshComplete();
            loadSubjects(false);
        }else{
            queryHavedCourses();
        }
    }



    private void refreshAllTab() {
        loadCourseList();
    }

    /**
     * Fetches today's subjects ordered by index, with their course and teacher info, and fills the
     * banner with those sharing the first subject's teacher and date: for [A by X, B by Y, C by X]
     * the banner shows A and C and todaySubject becomes A. An empty or failed result leaves
     * allSubjects and the banner as they were, while todaySubject stays null from the reset at the
     * start.
     */
    private void loadSubjects(final boolean needOpenDetail){

        AppConstants.todaySubject = null;
        AVQuery<LiveSubject> q = LiveCourse.getQuery(LiveSubject.class);
        q.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        q.include("liveCourse");
        q.whereEqualTo("date", DateUtils.formatDate(new Date()));
        q.include("teacherinfo");
        q.orderByAscending("index");
        q.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> list, AVException e) {
                if(list != null && list.size() > 0){
                    allSubjects = list;
                    todaySubjects = new ArrayList<>();
                    for(LiveSubject subject:allSubjects){
                        if(subject.getTeacher().equals(list.get(0).getTeacher()) && subject.getDate().equals(list.get(0).getDate())){
                            todaySubjects.add(subject);
                        }
                    }
                    AppConstants.todaySubject = list.get(0);
                    banner.setData(todaySubjects);
                }

                // With needOpenDetail true, the chain goes on to queryHavedCourses, which ends the
                // refresh itself and calls back here with false, so the chain stops after one
                // round.
                if(needOpenDetail){
                    queryHavedCourses();
                }else{
                    ptrFrame.refreshComplete();
                }
            }
        });
    }



    /**
     * Loads the current user's purchase records, leaving out status 1 (set by softDeleteCourse)
     * and including each record's course for row taps and the price check in deleteCourse.
     */
    final void queryHavedCourses(){
        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.include("livecourseid");
        query.whereEqualTo("user",getCurrentUser());
        query.whereNotEqualTo("status",1);
        query.findInBackground(new FindCallback<HavedLiveCourse>() {
            @Override
            public void done(List<HavedLiveCourse> list, AVException e) {
                // The refresh ends before any branch, so a failed query still closes the header.
                ptrFrame.refreshComplete();
                if(e == null){

                    // A new adapter is built on every result; an empty result shows the empty
                    // image over an empty adapter.
                    if(list != null && list.size() > 0){
                        havedCourses = list;
                        ivEmpty.setVisibility(View.GONE);
                        buyedAdapter = new LiveBuyedAdapter(getActivity(),havedCourses);
                        lv.setAdapter(buyedAdapter);
                    }else{
                        havedCourses = new ArrayList<HavedLiveCourse>();
                        buyedAdapter = new LiveBuyedAdapter(getActivity());
                        lv.setAdapter(buyedAdapter);
                        ivEmpty.setVisibility(View.VISIBLE);
                    }

                }else{
                    // On error the previous list and adapter stay in place and the empty image is
                    // shown.
                    ivEmpty.setVisibility(View.VISIBLE);
                }
                // The banner is reloaded after every purchase query, whether or not it succeeded.
                loadSubjects(false);
            }


        });
    }

    /**
     * Loads every course whose count is at least 0, ordered by index. courses is cleared first, so
     * a failure leaves it empty. The new adapter is set on lv only if tab 1 is still showing, so a
     * late reply does not replace the purchased list.
     */
    private void loadCourseList(){
        try {

            AVQuery<LiveCourse> query3 = LiveCourse.getQuery(LiveCourse.class);
            query3.whereGreaterThanOrEqualTo("count", 0);
            query3.orderByAscending("index");
            query3.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query3.findInBackground(new FindCallback<LiveCourse>() {
                @Override
                public void done(List<LiveCourse> list, AVException e) {
                    courses.clear();
                    if(e == null){
                        courses = list;
                        allAdapter = new LiveAllAdapterForNew(getActivity(),courses);
                        if(tabIndex == 1){
                            lv.setAdapter(allAdapter);
                        }
                    }
                    ptrFrame.refreshComplete();
                }
            });
        }catch (Exception e){}
    }


    /**
     * 按当前选中的标签刷新列表
     */
    final void refreshCurrentTab() {
        if (tabIndex == 0) {
            refreshList();
        } else {
            refreshAllTab();
        }
    }




    /**
     * Adds push tags on a background thread through PushAgent's tag manager; tags is the
     * comma-separated string passed whole to the manager, and tagItems holds its split parts.
     */
    class AddTagTask extends AsyncTask<Void, Void, String> {

        //添加的时候之中间是以逗号分隔的
        String tags;
        String[] tagItems;

        public AddTagTask(String tags) {
            this.tags = tags;
            this.tagItems = tags.split(",");
        }

        @Override
        protected String doInBackground(Void... voids) {
            return addTag();
        }

        @Override
        protected void onPostExecute(String s) {
            onTagAdded(s);
        }

        /**
         * Returns the tag manager's result as a string, or "Fail" when the call throws;
         * onPostExecute hands that value to onTagAdded on the main thread.
         */
        protected String addTag() {
            String retval;
            try {
                PushAgent agent = PushAgent.getInstance(getActivity());
                retval = agent.getTagManager().add(tags).toString();
            } catch (Exception e) {
                e.printStackTrace();
                retval = "Fail";
            }

            return retval;
        }

        protected void onTagAdded(String result) {

        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared AppConstants state and ends the EventBus registration made in
        // createView; this runs once per fragment instance, after onDestroyView.
        super.onDestroy();
        AppConstants.selectedSubject = null;
        AppConstants.selectedTag = "";
        AppConstants.todaySubject = null;
        EventBus.getDefault().unregister(this);

    }


    /**
     * 删除课程
     *
     * @param position
     */
    private void deleteCourse(int position) {
        // Deletion is soft: status 1 hides the course from queryHavedCourses. saveEventually
        // stores the change when the network allows, and the list is queried again once it is saved.
        // Priced courses need confirmation, and cancelling does nothing.
        final HavedLiveCourse course = havedCourses.get(position);
        // The price comes from the course object that queryHavedCourses includes.
        if (course.getLivecourseid().getPrice() > 0) {  //付费的课程，确认后删除
            DialogUtils.showConfirmDialog(getActivity(), "这是付费的课程，您确认删除吗？", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    softDeleteCourse(course);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        } else {    //免费的课程，直接删除
            softDeleteCourse(course);
        }
    }

    /**
     * Marks the course deleted (status 1) and queries the list again once it is saved.
     */
    private void softDeleteCourse(HavedLiveCourse course) {
        course.setStatus(1);
        course.saveEventually(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // Queries the list again whether or not the save reported an error.
                queryHavedCourses();
            }
        });
    }

    /**
     * Opens the detail for AppConstants.selectedSubject's course with isbuy false, and does
     * nothing when no subject is selected.
     */
    private void openCourseDetail(){
        if(AppConstants.selectedSubject != null){
            Intent intent = new Intent(getActivity(),LiveCourseDetailActivityForNew.class);
            LiveCourse liveCourse = AppConstants.selectedSubject.getLiveCourse();
            intent.putExtra("objectid",liveCourse.getObjectId());
            intent.putExtra("desc",liveCourse.getIntroduce());
            intent.putExtra("type",1);
            intent.putExtra("isbuy",false);
            startActivity(intent);
        }
    }

    /**
     * Returns the whole hours between the two ends of an "HH:mm-HH:mm" range: "09:00-11:30" gives
     * 9 and 11, so "2:00:00", and minutes are dropped. A string that does not split into exactly
     * two parts gives "未知", and each part must start with two digits or parsing throws.
     */
    public String parseDuration(String duration){
        String[] times = duration.split("-");
        if(times.length == 2){
            String st = times[0];
            String et = times[1];
            st = st.substring(0,2);
            et = et.substring(0,2);
            int startHour = Integer.parseInt(st);
            int endHour = Integer.parseInt(et);
            return (endHour - startHour) + ":00:00";
        }
        return "未知";
    }


    /**
     * Builds the delete item for purchased rows; its width of 120 is raw pixels, unlike the 65dp
     * converted in allMenuCreator.
     */
    SwipeMenuCreator buyedMenuCreator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            // set item width
            deleteItem.setWidth(120);
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00,
                    0x00)));
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(18);
            deleteItem.setTitleColor(Color.rgb(0xFF, 0xFF, 0xFF));
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };


    /**
     * 全部课程的菜单
     */
    SwipeMenuCreator allMenuCreator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // create "subscribe" item
            SwipeMenuItem subItem = new SwipeMenuItem(
                    getActivity());
            // set item width
            subItem.setWidth(DensityUtils.dp2px(getActivity(),65));
            // set item background
            subItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00,
                    0x00)));

            subItem.setTitle("订阅");
            subItem.setTitleSize(18);
            subItem.setTitleColor(Color.rgb(0xFF, 0xFF, 0xFF));
            // add to menu
            menu.addMenuItem(subItem);
        }
    };


    @Override
    public void onClick(int position) {

        // A banner tap on a subject whose SubjectStatusUtil status is 1 or 2 checks login and then
        // ownership through countOverlapCourses; any other status records analytics and opens the
        // notice screen. position indexes todaySubjects, the list loadSubjects gave the banner.
        if (SubjectStatusUtil.getStatus(todaySubjects.get(position)) == 1 || SubjectStatusUtil.getStatus(todaySubjects.get(position)) == 2) {
            LiveSubject subject = todaySubjects.get(position);
            if (requireLogin(true)) {
                countOverlapCourses(subject);
            }
        }else{
            MobclickAgent.onEvent(getActivity(), "click313");
            AnalyticsTracker.getInstance().trackEvent(getActivity(),"直播_直播预告正中间按钮");
            navigateTo(LiveNoticeActivity.class);
        }


    }
}
