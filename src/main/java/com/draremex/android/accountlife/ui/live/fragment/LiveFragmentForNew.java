/*
 * Shows a two-tab list of live courses, with tab 0 for the user's bought courses and tab 1 for all
 * courses, above a banner for today's live subject. Data comes from background cloud queries whose
 * results go to named callback objects that receive this fragment. tabIndex decides which load a
 * refresh or a course-change event starts. The swipe menu is swapped together with the tab, and a
 * bought row is removed by setting its status to 1, which both bought-list queries filter out. The
 * current live id and subject are kept in static AppConstants fields, cleared on data init, on
 * each bought-list refresh and on destroy.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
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
import com.draremex.android.accountlife.base.utils.TimeUtil;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivityForNew;
import com.draremex.android.accountlife.ui.live.activity.LiveGuideActivity;
import com.draremex.android.accountlife.ui.live.activity.LiveNoticeActivity;
import com.draremex.android.accountlife.view.TitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveFragmentForNew extends BaseTitleFragment implements TitleBar.OnTitleListener {
    @Bind(R.id.lv)
    SwipeMenuListView        lv;
    @Bind(R.id.buy)
    TextView                 buy;
    @Bind(R.id.all)
    TextView                 all;
    /**
     * Not annotation-bound; it is found by id in createContentView, so it is null until that runs.
     */
    PtrClassicFrameLayout    ptrFrame;
    @Bind(R.id.tab)
    LinearLayout             tab;
    @Bind(R.id.iv_empty)
    ImageView                ivEmpty;
    List<LiveCourse>         buyedCourses       = new ArrayList<>();
    /**
     * deleteHavedCourse indexes this list by list position, so it must stay in the same order as
     * the rows shown.
     */
    List<HavedLiveCourse>    havedCourses       = new ArrayList<>();
    LiveAllAdapterForNew     allAdapter;
    LiveBuyedAdapter         buyedAdapter;
    /**
     * 0 means the bought tab and 1 the all-courses tab; only the two tab click handlers change it.
     */
    int                      tabIndex           = 0;

    /**
     * One swipe-menu creator per tab; lv is given the creator that matches tabIndex whenever the
     * tab changes.
     */
    SwipeMenuCreator buyedMenuCreator = new BuyedMenuCreator(this);
    SwipeMenuCreator allMenuCreator = new AllMenuCreator(this);

    @Bind(R.id.yg_course)
    TextView ygCourse;
    @Bind(R.id.yg_subject)
    TextView ygSubject;
    @Bind(R.id.yg_teachers)
    TextView ygTeachers;
    @Bind(R.id.yg_status)
    LinearLayout ygStatus;
    @Bind(R.id.yg_rl)
    RelativeLayout ygRl;
    @Bind(R.id.yg_no)
    TextView ygNo;
    @Bind(R.id.yg_bt)
    TextView ygBt;
    String currentCourseId = "";
    /**
     * Object id of the LiveCourse whose bought records countHavedCourses counts; it starts empty.
     */
    String courseObjectId = "";
    LiveSubject currentSubject = null;
    String pendingTitle = "";
    boolean firstLoad = true;
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws when an already registered subscriber registers again, and unregistering
        // happens only in onDestroy, so a rebuilt view of the same instance must skip this step.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.layout_live_fragment_new, null);
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
        ptrFrame.setPtrHandler(new PullRefreshHandler(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the guide check passes, the guide screen opens with both transition animations set
        // to none.
        if (LiveStateChecker.shouldShowGuide()) {
            navigateTo(LiveGuideActivity.class);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Starts on the bought tab, matching the default tabIndex of 0 and the bought menu creator
        // set in initListeners.
        selectTab(buy);
        tb.showLiveTitle();
        buy.setTextColor(getResources().getColor(R.color.color_02ab71));
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing the shared subject stops openCourseDetail from acting on a subject left from an
        // earlier screen.
        AppConstants.currentLiveId = "";
        AppConstants.currentLiveSubject = null;
        allAdapter = new LiveAllAdapterForNew(getActivity());
        buyedAdapter = new LiveBuyedAdapter(getActivity());
        refreshBuyed();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        lv.setOnItemClickListener(new CourseItemClickListener(this));
        ygBt.setOnClickListener(new PreviewClickListener(this));

        lv.setOnMenuItemClickListener(new MenuItemClickListener(this));
        // The bought creator is the starting menu because the bought tab is selected first; rows
        // open their menu by swiping left.
        lv.setMenuCreator(buyedMenuCreator);
        lv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        lv.setOnSwipeListener(new SwipeStateListener(this));
    }

    final void countHavedCourses(){
        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        // Queries here try the network first and fall back to the local cache when the network
        // call fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("user", getCurrentUser());
        // A pointer holding only the object id lets the query match by reference without fetching
        // the course.
        LiveCourse liveCourse = LiveCourse.createWithoutData(LiveCourse.class, courseObjectId);
        query.whereEqualTo("livecourseid", liveCourse);
        query.countInBackground(new HavedCountCallback(this));
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        navigateTo(LiveNoticeActivity.class);
    }

    @Subscribe
    public void onPaymentEvent(TransactionEvents.CourseChangeEvent event) {
        // The bought tab gets a full refresh, which also resets the current live globals; on the
        // all tab, only the bought records are reloaded.
        if (tabIndex == 0) {
            refreshBuyed();
        } else {
            loadBuyedCourses();
        }
    }
    private void refreshBuyed(){
        AppConstants.currentLiveId = "";
        AppConstants.currentLiveSubject = null;
        // With no signed-in user, the list is reset to an empty bought adapter, the empty image is
        // shown and the pull-to-refresh frame is released. Today's banner is still loaded, without
        // a dialog.
        if (getCurrentUser() == null) {
            havedCourses = new ArrayList<>();
            buyedAdapter = new LiveBuyedAdapter(getActivity());
            lv.setAdapter(buyedAdapter);
            ivEmpty.setVisibility(View.VISIBLE);
            ptrFrame.refreshComplete();
            loadTodaySubject(false); //加载今日直播
        } else {
            // Signed-in users reload their bought records, excluding deleted ones.
            loadHavedCourses();
        }
    }
    private void refreshAll(){
        loadAllCourses();
    }

    void loadTodaySubject( boolean ifShowDialog) {
        AVQuery<LiveSubject> query = LiveCourse.getQuery(LiveSubject.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.include("liveCourse");
        // The match is on the formatted text of today's date, so stored subject dates must use the
        // same format that DateUtils.formatDate produces.
        query.whereEqualTo("date", DateUtils.formatDate(new Date()));

        // Among several subjects on the same day, the one with the lowest index is taken; the
        // ifShowDialog flag is passed on to the callback.
        query.orderByAscending("index");
        query.getFirstInBackground(new SubjectCallback(this,ifShowDialog));
    }

    final void showNoLive() {
        ygStatus.setVisibility(View.GONE);
        ygNo.setVisibility(View.VISIBLE);
        // With no live session, the status block is hidden and the no-live notice and idle banner
        // are shown.
        ygRl.setBackground(getResources().getDrawable(R.drawable.live_banner_no));
        ygBt.setText("直播预告");
    }

    final void showPreview(String courseName, String teacher, String subject, String dateStr) {
        ygStatus.setVisibility(View.VISIBLE);
        ygTeachers.setText("讲师：" + teacher + "  今日：" + dateStr);

        // A preview uses grey text on the idle banner, unlike showOngoing, which uses white text
        // on the live banner.
        ygSubject.setTextColor(getResources().getColor(R.color.color_999999));
        ygCourse.setTextColor(getResources().getColor(R.color.color_999999));
        ygTeachers.setTextColor(getResources().getColor(R.color.color_999999));

        // Appending an empty string shows a null value as the text "null".
        ygSubject.setText(subject + "");
        ygCourse.setText(courseName + "");
        ygRl.setBackground(getResources().getDrawable(R.drawable.live_banner_no));
        ygBt.setText("直播预告");
        ygNo.setVisibility(View.GONE);
    }

    final void showOngoing(String courseName, String teacher, String subject, String time) {
        ygStatus.setVisibility(View.VISIBLE);
        ygTeachers.setText("讲师：" + teacher + "  " + time);
        ygSubject.setText(subject + "");
        ygCourse.setText(courseName + "");

        ygSubject.setTextColor(getResources().getColor(R.color.white));
        ygCourse.setTextColor(getResources().getColor(R.color.white));
        ygTeachers.setTextColor(getResources().getColor(R.color.white));
        ygRl.setBackground(getResources().getDrawable(R.drawable.live_banner_yes));
        ygNo.setVisibility(View.GONE);
        ygBt.setText("正在直播");
    }

    /**
     * 已购课程
     */
    final void loadHavedCourses() {
        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.include("livecourseid");
        query.whereEqualTo("user", getCurrentUser());
        query.whereNotEqualTo("status",1);
        query.findInBackground(new HavedCoursesCallback(this));  //查询用户购买的课程

    }

    /**
     * 所有课程
     */
    private void loadAllCourses() {
        try {
            AVQuery<LiveCourse> query = LiveCourse.getQuery(LiveCourse.class);
            // Only courses with a count of zero or more are listed, in ascending index order.
            query.whereGreaterThanOrEqualTo("count", 0);
            query.orderByAscending("index");
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.findInBackground(new AllCoursesCallback(this));
        } catch (Exception e) {

        }
    }
    /**
     * 已购课程
     */
    private void loadBuyedCourses() {
        try {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.include("livecourseid");
            query.whereEqualTo("user", getCurrentUser());
            query.orderByAscending("index");
            query.whereNotEqualTo("status",1);
            query.findInBackground(new BuyedCoursesCallback(this));

        } catch (Exception e) {

        }
    }


    /**
     * A reload that depends on the tab: the bought tab resets the live globals first, while the
     * all tab only queries courses.
     */
    final void refresh() {
        if (tabIndex == 0) {
            refreshBuyed();
        } else {
            refreshAll();
        }
    }

    /**
     * 已购课程
     */
    @OnClick(R.id.buy)
    protected void onClickForBuyed() {
        tabIndex = 0;
        buy.setTextColor(getResources().getColor(R.color.color_02ab71));
        all.setTextColor(getResources().getColor(R.color.c_555555));
        selectTab(buy);
        refreshBuyed();
        lv.setMenuCreator(buyedMenuCreator);
    }

    /**
     * 所有课程
     */
    @OnClick(R.id.all)
    protected void onClickForAll() {
        tabIndex = 1;
        buy.setTextColor(getResources().getColor(R.color.c_555555));
        all.setTextColor(getResources().getColor(R.color.color_02ab71));
        selectTab(all);
        loadAllCourses();
        lv.setMenuCreator(allMenuCreator);

    }

    private void selectTab(TextView textView) {

        // The indicator is half the screen wide and 1 dp high; on a screen 1080 px wide it is 540
        // px. Each other child of tab is cast to TextView, so tab may hold only TextViews.
        Drawable txable = getActivity().getResources().getDrawable(R.drawable.shape_nav_indicator);
        int width = ScreenUtils.getScreenWidth((Context) getActivity()) / 2;
        int height = DensityUtils.dp2px(getActivity(), 1.0F);
        txable.setBounds(0, 0, width, height);
        textView.setSelected(true);
        textView.setCompoundDrawables(null, null, null, txable);

        int size = tab.getChildCount();
        for (int i = 0; i < size; i++) {
            if (textView.getId() != tab.getChildAt(i).getId()) {
                tab.getChildAt(i).setSelected(false);
                ((TextView) tab.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }


    /**
     * Returns 0 for preview, 1 when the course starts within 15 minutes, 2 from the start until
     * one hour after the end, and 3 after that. Example: for 10:00 to 11:00, 9:50 gives 1, 11:30
     * gives 2 because it is 30 minutes past the end, and 12:30 gives 3. Boundary instants, such as
     * exactly 15 minutes before the start, fall through to 0.
     */
    int getSubjectStatus(LiveSubject liveSubject) {
        int type = 0;
        String date = liveSubject.getDate();
        Date now = new Date();
        String[] timearr = TimeUtil.splitTimeRange(liveSubject.getTime()); //这个课程是什么时间的
        // Seconds are appended to each clock time so the full text can be parsed as a date-time on
        // the subject's date.
        String st = date + " " + timearr[0] + ":00";
        String et = date + " " + timearr[1] + ":00";
        long sst = DateUtils.parseDateTime(st).getTime();
        long eet = DateUtils.parseDateTime(et).getTime();
        long ttt = now.getTime();




        if ((sst - ttt) > (15 * 60 * 1000)) { //如果课程15分钟后才开课，显示-预告
            return 0;
        } else if ((sst - ttt) > 0 && (sst - ttt) < (15 * 60 * 1000)) { //如果课程15分钟内开课则显示-准备上课
            return 1;
        } else if ((sst - ttt) < 0 && (ttt - eet) < (60 * 60 * 1000)) { //如果课程正在上课，则显示在课
            return 2;
        } else if ((eet  - ttt) < 0 && (ttt - eet) > (60 * 60 * 1000)) { //如果课在课结束1小时后，显示-课程已过期
            return 3;
        }
        return type;
    }


    /**
     * Only whole hours count: "10:30-12:00" gives 12 - 10, so "2:00:00". Input without exactly one
     * dash gives "未知", and a part whose first two characters are not digits makes parseInt throw.
     */
    public String getDuration(String time) {
        String[] temp = time.split("-");
        String duration;
        if (temp.length == 2) {
            String timeStart = temp[0];
            String timeEnd = temp[1];
            String startHourText = timeStart.substring(0, 2);
            String endHourText = timeEnd.substring(0, 2);
            int startHour = Integer.parseInt(startHourText);
            int endHour = Integer.parseInt(endHourText);
            duration = endHour - startHour + ":00:00";
        } else {
            duration = "未知";
        }
        return duration;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared live globals are cleared so no later screen sees this fragment's subject.
        AppConstants.currentLiveSubject = null;  //直播课程
        AppConstants.currentLiveId = "";
        EventBus.getDefault().unregister(this);
    }

    final void deleteHavedCourse( int position) {
        final HavedLiveCourse liveCourse = havedCourses.get(position);
        // Paid courses ask for confirmation before deletion; free ones are soft-deleted at once.
        if (liveCourse.getLivecourseid().getPrice().intValue()>0 ){    //课程价格
            DialogUtils.showConfirmDialog(getActivity(), "这是付费的课程，您确认删除吗？", new DeleteConfirmListener(this,liveCourse),new DeleteCancelListener(this));
        }else{
            softDeleteCourse(liveCourse);
        }

    }

    /** Marks the course deleted (status 1) and reloads the bought list once the save completes. */
    final void softDeleteCourse(HavedLiveCourse liveCourse) {
        liveCourse.setStatus(1);
        // saveEventually may queue the save while offline; the reload runs when the callback
        // fires, whether or not e is null.
        liveCourse.saveEventually(new SaveCallback() {
            @Override
            public void done(AVException e) {
                loadHavedCourses();
            }
        });
    }
    void openCourseDetail(){
        // Only acts once a subject has been stored in AppConstants. The course is opened as not
        // bought, with type 1.
        if (AppConstants.currentLiveSubject!=null ) {
            Intent intent = new Intent(getActivity(),LiveCourseDetailActivityForNew.class);
            LiveCourse liveCourse=AppConstants.currentLiveSubject.getLiveCourse();
            intent.putExtra("objectid",liveCourse.getObjectId());
            intent.putExtra("desc",liveCourse.getIntroduce());
            intent.putExtra("type",1);
            intent.putExtra("isbuy",false);
            startActivity(intent);
        }
    }

    @OnClick(R.id.yg_rl)
    public void onRl() {
        openCourseDetail();
    }

    @OnClick(R.id.yg_status)
    public void onyg_status() {
        openCourseDetail();
    }
}
