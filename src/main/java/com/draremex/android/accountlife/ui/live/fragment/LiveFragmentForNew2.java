/*
 * Shows live courses in two tabs that share one swipe-menu list, with a banner of today's subjects
 * above it. Tab 0 lists the current user's purchased HavedLiveCourse records and tab 1 lists all
 * LiveCourse records. tabIndex decides which loader a pull-to-refresh, a CourseChangeEvent or a
 * tab click runs, and which swipe menu and item actions apply. Each loader queries the cloud
 * backend through AVQuery in the background. Its callback replaces the shared list, fills or
 * rebuilds an adapter, sets it on lv and completes the refresh header. Static AppConstants fields
 * hold the current key, the current subject and today's subject; this fragment resets them on
 * loads and on destroy.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.avos.avoscloud.AVObject;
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
import com.draremex.android.accountlife.transaction.event.CourseChangeEvent;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivityForNew;
import com.draremex.android.accountlife.ui.live.activity.LiveGuideActivity;
import com.draremex.android.accountlife.ui.live.activity.LiveNoticeActivity;
import com.draremex.android.accountlife.view.Banner2;
import com.draremex.android.accountlife.view.TitleBar;
import com.umeng.message.PushAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Banner2.OnBannerListener is met by onClick(position) and TitleBar.OnTitleListener by
 * onRightImageClick; both can open the notice screen.
 */
public class LiveFragmentForNew2 extends BaseTitleFragment implements Banner2.OnBannerListener, TitleBar.OnTitleListener {

    @Bind(R.id.lv)
    SwipeMenuListView lv;
    @Bind(R.id.buy)
    TextView buy;
    @Bind(R.id.all)
    TextView all;
    @Bind(R.id.tab)
    LinearLayout tab;

    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.yg_bt)
    TextView ygBt;
    @Bind(R.id._banner)
    Banner2 banner;
    @Bind(R.id.yg_rl)
    RelativeLayout ygRl;

    /**
     * Backs tab 1, and item clicks index it by position, so it must stay the list given to
     * allAdapter.
     */
    List<LiveCourse> courses = new ArrayList<>();
    /**
     * Backs tab 0, and deleteCourse indexes it by swipe position.
     */
    List<HavedLiveCourse> havedCourses = new ArrayList<>();
    /**
     * 0 means purchased courses and 1 means all courses; only the two tab click handlers set it.
     */
    int tabIndex = 0;
    /**
     * The item click handler opens details only while this is null or empty, and it starts empty.
     */
    private String pendingKey = "";
    private String cachedKey = "";
    private LiveSubject selectedSubject = null;
    private String cachedName = "";
    boolean loaded = true;
    /**
     * A new instance is made on every purchased-course load, while allAdapter is created once in
     * initData and refilled with setData.
     */
    LiveBuyedAdapter buyedAdapter;
    LiveAllAdapterForNew allAdapter;
    PtrClassicFrameLayout ptrFrame;
    /**
     * Today's subjects as last loaded; banner clicks index this list, so it must match what was
     * passed to banner.setData.
     */
    List<LiveSubject> subjects = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; both happen once per view.
        EventBus.getDefault().register(this);
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against the container.
        View v = inflater.inflate(R.layout.layout_live_fragment_new2, null);
        ptrFrame = (PtrClassicFrameLayout) v.findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
        ptrFrame.setPtrHandler(new PtrHandler() {

                                   @Override
                                   public void onRefreshBegin(final PtrFrameLayout frame) {
                                       // A pull hides the empty image first; a tab-0 load that
                                       // comes back empty shows it again.
                                       ivEmpty.setVisibility(View.GONE);
                                       // Tab 0 refreshes through loadHavedCourses directly, so the
                                       // logged-out branch and the AppConstants reset in
                                       // loadBuyedCourses are skipped on a pull.
                                       if (tabIndex == 0)
                                       loadHavedCourses();
                                       else
                                       refreshAllCourses();
                                   }

                                   @Override
                                   public boolean checkCanDoRefresh(final PtrFrameLayout frame,
                                                                    final View contentView, final View footerView) {
                                       // A pull is allowed only when lv itself is scrolled to the
                                       // top; lv is checked in place of the passed contentView.
                                       return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv, footerView);
                                   }
                               }

        );

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the guide is due it opens over this screen, and the zero animations make it appear
        // without a transition.
        if (LiveStateChecker.shouldShowGuide()) {
            navigateTo(LiveGuideActivity.class);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        // Starts on the purchased tab: the underline and the green text match the initial tabIndex
        // of 0.
        selectTab(buy);
        tb.showLiveTitle();
        buy.setTextColor(getResources().getColor(R.color.color_02ab71));
    }

    @Override
    protected void initData() {
        super.initData();
        // The static key and subject are cleared before the first load, and both adapters exist
        // before any tab click or refresh callback uses them.
        AppConstants.currentLiveKey = "";
        AppConstants.currentSubject = null;
        allAdapter = new LiveAllAdapterForNew(getActivity());
        buyedAdapter = new LiveBuyedAdapter(getActivity());
        // Tab 0 is loaded first; the banner listener is attached after, and subjects stays empty
        // until loadTodaySubjects returns.
        loadBuyedCourses();
        banner.setOnBannerListener(this);

    }

    /**
     * Swipe menu for tab 0: one item 70 dp wide, whose tap the menu click listener turns into
     * deleteCourse.
     */
    SwipeMenuCreator buyedMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(
                    getActivity());
            // set item background
            openItem.setBackground(R.drawable.shape_profile_item_bg);
            // set item width
            openItem.setWidth(DensityUtils.dp2px(getActivity(), 70));
            // set item title
            openItem.setTitle("删除");
            // set item title fontsize
            openItem.setTitleSize(12);
            // set item title font color
            openItem.setTitleColor(getResources().getColor(R.color.color_666666));
            // add to menu
            menu.addMenuItem(openItem);
        }
    };

    /**
     * Swipe menu for tab 1: one item 90 dp wide; the menu click listener acts only when tabIndex
     * is 0, so tapping this item runs no action.
     */
    SwipeMenuCreator allMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(
                    getActivity());
            // set item background
            openItem.setBackground(R.drawable.shape_profile_item_bg);
            // set item width
            openItem.setWidth(DensityUtils.dp2px(getActivity(), 90));
            // set item title
            openItem.setTitle("查看详情");
            // set item title fontsize
            openItem.setTitleSize(12);
            // set item title font color
            openItem.setTitleColor(getResources().getColor(R.color.color_666666));
            // add to menu
            menu.addMenuItem(openItem);
        }
    };

    @Override
    protected void initListeners() {
        super.initListeners();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the clicked course's detail page only on tab 1.
                if (pendingKey == null || pendingKey.equals("")) {
                    if (tabIndex != 0) {
                        openCourseDetail(courses.get(position));
                    }
                }
            }
        });
        ygBt.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                navigateTo(LiveNoticeActivity.class);
            }
        });
        lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deletion runs only on tab 0 and only when requireLogin(true) passes; returning
                // false lets the list close the open menu.
                if (tabIndex == 0) {
                    if (requireLogin(true)) {
                        deleteCourse(position);
                    }
                }
                return false;
            }
        });
        // The list starts with the tab-0 menu, and the tab click handlers swap the creator when
        // the tab changes.
        lv.setMenuCreator(buyedMenuCreator);
        // Menus open only when a row is swiped to the left.
        lv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        lv.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start

            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });

    }

    /**
     * Checks whether the current user owns the subject's course by counting matching
     * HavedLiveCourse records. A count above zero makes the subject AppConstants.currentSubject
     * and opens its course detail. A failed query or a zero count does nothing.
     */
    private void countSubscribers(final LiveSubject ls) {
        AVQuery<HavedLiveCourse> query1 = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query1.whereEqualTo("user", getCurrentUser());
        // An object holding only the course's objectId serves as the pointer value for the
        // livecourseid filter, so the course itself is not fetched.
        AVObject liveCourse = LiveCourse.createWithoutData("objectId", ls.getLiveCourse().getObjectId());
        query1.whereEqualTo("livecourseid", liveCourse);
        query1.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                if (e == null && count > 0) {
                    AppConstants.currentSubject = ls;
                    openCourseDetail();
                }
            }
        });
    }


    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        navigateTo(LiveNoticeActivity.class);
    }

    @Subscribe
    public void onRefreshEvent(CourseChangeEvent event) {
        // Tab 0 reloads the shown list. Tab 1 only refreshes havedCourses in memory and leaves the
        // all-courses list on screen as it is.
        if (tabIndex == 0)
            loadBuyedCourses();
        else
            loadBuyedCoursesByIndex();
    }

    private void loadBuyedCourses() {
        AppConstants.currentLiveKey = "";
        AppConstants.currentSubject = null;
        // With no user there is no query: the list gets an empty adapter, the empty image shows
        // and the header completes, while today's subjects still load for the banner.
        if (getCurrentUser() == null) {
            havedCourses = new ArrayList<>();
            buyedAdapter = new LiveBuyedAdapter(getActivity());
            lv.setAdapter(buyedAdapter);
            ivEmpty.setVisibility(View.VISIBLE);
            ptrFrame.refreshComplete();
            loadTodaySubjects(false);
        } else {
            loadHavedCourses();
        }
    }


    private void refreshAllCourses() {
        loadAllCourses();
    }

    /**
     * Loads the LiveSubject rows whose date equals today's formatted date, ordered by index, with
     * their course and teacher included. today's subject becomes the first row whose status is 0
     * and stays null if no row has that status. Every caller here passes refresh false, so the
     * header is completed by that caller's own loader.
     */
    private void loadTodaySubjects(final boolean refresh) {
        AppConstants.todaySubject = null;
        AVQuery<LiveSubject> query1 = LiveCourse.getQuery(LiveSubject.class);
        query1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query1.include("liveCourse");
        String centsDateFrom = DateUtils.formatDate(new Date());
        query1.whereEqualTo("date",centsDateFrom);
        query1.include("teacherinfo");
        query1.orderByAscending("index");
        query1.findInBackground(new FindCallback<LiveSubject>() {


            @Override
            public void done(List<LiveSubject> list, AVException e) {
                if (e == null) {
                    if (refresh)
                        ptrFrame.refreshComplete();
                    if (null != list) {
                        // The banner shows today's subjects; onClick indexes the same list.
                        subjects = list;
                        banner.setData(subjects);
                        // Example: with statuses 2, 0, 0 the second subject becomes todaySubject
                        // and the loop stops there.
                        for (int i = 0; i < list.size(); i++) {
                            int status = SubjectStatusUtil.getStatus(list.get(i));
                            if (status == 0) {
                                AppConstants.todaySubject = list.get(i);
                                break;
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Fetches the user's purchased course records, excluding the soft-deleted ones with status 1,
     * with their course included, and shows them on tab 0 through a new adapter. Any successful
     * result also reloads the banner's subjects. An error only completes the header and leaves the
     * list as it was.
     */
    final void loadHavedCourses() {
        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.include("livecourseid");
        query.whereEqualTo("user", getCurrentUser());
        query.whereNotEqualTo("status", 1);
        query.findInBackground(new FindCallback<HavedLiveCourse>() {

            @Override
            public void done(List<HavedLiveCourse> list, AVException e) {
                // The refresh header is completed whatever the result.
                ptrFrame.refreshComplete();
                if (e == null) {
                    if (null != list) {
                        // The list is reversed in place; since the query sets no order, the shown
                        // order is the reverse of whatever the server returns.
                        Collections.reverse(list);
                        // A non-empty result clears the current key and subject; an empty one
                        // leaves them as they were.
                        if (list.size() > 0) {
                            AppConstants.currentLiveKey = "";
                            AppConstants.currentSubject = null;
                        }
                        havedCourses = list;
                        buyedAdapter = new LiveBuyedAdapter(getActivity());
                        if (havedCourses != null && havedCourses.size() == 0) {
                            ivEmpty.setVisibility(View.VISIBLE);
                        } else {
                            ivEmpty.setVisibility(View.GONE);
                        }
                        buyedAdapter.setData(havedCourses);
                        lv.setAdapter(buyedAdapter);
                        loadTodaySubjects(false);
                    } else {
                        buyedAdapter = new LiveBuyedAdapter(getActivity());
                        lv.setAdapter(buyedAdapter);
                        ivEmpty.setVisibility(View.VISIBLE);
                        loadTodaySubjects(false);
                    }
                }
            }
        });
    }

    /**
     * Loads every LiveCourse whose count is zero or more, ordered by index, into courses and
     * allAdapter. lv switches to allAdapter only if tab 1 is still selected when the result
     * arrives, so a late result does not cover the tab-0 list. The header is completed on success
     * and on error alike.
     */
    private void loadAllCourses() {
        // The callback runs later on its own, so exceptions thrown inside it are not caught by
        // this block.
        try {
            AVQuery<LiveCourse> query = LiveCourse.getQuery(LiveCourse.class);
            query.whereGreaterThanOrEqualTo("count", 0);
            query.orderByAscending("index");
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.findInBackground(new FindCallback<LiveCourse>() {
                @Override
                public void done(List<LiveCourse> list, AVException e) {
                    if (e == null) {
                        if (null != list) {
                            courses = list;
                            allAdapter.setData(courses);
                            if (tabIndex == 1)
                                lv.setAdapter(allAdapter);
                        }
                    }
                    ptrFrame.refreshComplete();
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Reloads the user's non-deleted purchased records, ordered by index, into havedCourses only;
     * it sets no adapter and does not complete the refresh header.
     */
    private void loadBuyedCoursesByIndex() {
        try {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.include("livecourseid");
            query.whereEqualTo("user", getCurrentUser());
            query.orderByAscending("index");
            query.whereNotEqualTo("status", 1);
            query.findInBackground(new FindCallback<HavedLiveCourse>() {
                @Override
                public void done(List<HavedLiveCourse> list, AVException e) {
                    if (e == null && null != list) {
                        havedCourses = list;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Reloads whichever tab is selected: tab 0 through loadBuyedCourses, including its logged-out
     * branch, and tab 1 through the all-courses query.
     */
    final void refreshCurrentTab() {
        if (tabIndex == 0)
            loadBuyedCourses();
        else
            refreshAllCourses();
    }

    @OnClick(R.id.buy)
    protected void onClickForBuyed() {
        // Switching to tab 0 recolors both labels, moves the underline, reloads the purchased
        // courses and restores the delete menu.
        tabIndex = 0;
        buy.setTextColor(getResources().getColor(R.color.color_02ab71));
        all.setTextColor(getResources().getColor(R.color.c_555555));
        selectTab(buy);
        loadBuyedCourses();
        lv.setMenuCreator(buyedMenuCreator);
    }

    @OnClick(R.id.all)
    protected void onClickForAll() {
        // Switching to tab 1 sets tabIndex before loading, so the result's tabIndex check lets
        // allAdapter onto lv.
        tabIndex = 1;
        buy.setTextColor(getResources().getColor(R.color.c_555555));
        all.setTextColor(getResources().getColor(R.color.color_02ab71));

        selectTab(all);
        loadAllCourses();
        lv.setMenuCreator(allMenuCreator);
    }

    /**
     * Marks the chosen label as the selected tab with a bottom underline drawable, then clears the
     * selection and the drawable on every other child of tab.
     */
    private void selectTab(TextView selTab) {
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.shape_nav_indicator);
        // setCompoundDrawables uses these bounds as given, so they are set first; on a screen 1080
        // px wide the underline is 540 px long and 1 dp high.
        drawable.setBounds(0, 0, ScreenUtils.getScreenWidth(getActivity()) / 2, DensityUtils.dp2px(getActivity(), 1.0F));
        selTab.setSelected(true);
        selTab.setCompoundDrawables(null, null, null, drawable);

        int count = tab.getChildCount();
        for (int k = 0; k < count; k++) {
            if (selTab.getId() != tab.getChildAt(k).getId()) {
                // Every child of tab is cast to TextView, so the tab layout must hold only
                // TextViews.
                tab.getChildAt(k).setSelected(false);
                ((TextView) tab.getChildAt(k)).setCompoundDrawables(null, null, null, null);
            }
        }

    }

    /**
     * Works out a status code from the subject's date and time range. The range is split into a
     * start and an end, each is combined with the date into a full date-time and parsed, and both
     * are compared with the current time.
     */
    private int getSubjectStatus(LiveSubject subject) {
        int status = 0;
        String date = subject.getDate();
        Date now = new Date();
        String subjectTime = subject.getTime();
        /*
          直播课状态：0-距上课超过15分钟，1-上课前15分钟内，
          2-已上课且下课不足1小时，3-下课超过1小时
         */
        String[] timeRanges = TimeUtil.splitTimeRange(subjectTime);

        // Each part gets the subject's date and a space in front and ':00' seconds after it,
        // giving one date-time string for DateUtils.parseDateTime.
        String strStartTime = date + " " + timeRanges[0] + ":00";
        String strEndTime = date + " " + timeRanges[1] + ":00";

        Date startTime = DateUtils.parseDateTime(strStartTime);
        Date endTime = DateUtils.parseDateTime(strEndTime);

        // untilStart is the time left until start; sinceEnd is the time since end, both in ms.
        // 900000 ms is 15 minutes and 3600000 ms is one hour. Example: start 19:00, now 18:50
        // gives untilStart 600000, so status 1. At exactly 0 or 900000 ms, or exactly one hour
        // after end, no branch matches and status stays 0.
        long untilStart = startTime.getTime() - now.getTime();
        long sinceEnd = now.getTime() - endTime.getTime();
        if (untilStart > 900000L) {
            status = 0;
        } else if (untilStart > 0 && untilStart < 900000L) {
            status = 1;
        } else if (untilStart < 0 && sinceEnd < 3600000L) {
            status = 2;
        } else if (endTime.getTime() - now.getTime() < 0 && sinceEnd > 3600000L) {
            status = 3;
        }

        return status;
    }


    /**
     * 解析时间段
     * @param dur 时间 [xx:xx:xx-xx:xx:xx]
     * @return [xx:xx:xx]长度的时长
     */
    public String parseDuration(String dur) {
        // Example: '09:00:00-11:30:00' splits into two parts, and the first two characters give
        // hours 9 and 11, so the result is '2:00:00' with the minutes ignored. Input that does not
        // split into exactly two parts returns the default text.
        String[] times = dur.split("-");
        int startHour = 0;
        int endHour = 0;
        String txtDuration = "未知";
        if (times.length == 2) {
            String start = times[0];
            String end = times[1];
            String startH = start.substring(0, 2);
            String endH = end.substring(0, 2);
            // parseInt throws NumberFormatException when the first two characters are not digits,
            // as with '9:00', which yields '9:'. An end hour below the start hour gives a negative
            // result such as '-2:00:00'.
            startHour = Integer.parseInt(startH);
            endHour = Integer.parseInt(endH);
            txtDuration = (endHour - startHour) + ":00:00";
        }
        return txtDuration;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three static fields are cleared, so they keep no subject or key from this fragment
        // once it is destroyed.
        AppConstants.currentSubject = null;
        AppConstants.currentLiveKey = "";
        AppConstants.todaySubject = null;
    }


    /**
     * Paid courses, those with a price above 0, need confirmation before the soft delete, while
     * free ones are deleted at once. index comes from the swipe position, so havedCourses must be
     * in the order the adapter shows.
     */
    final void deleteCourse(final int index) {
        final HavedLiveCourse course = havedCourses.get(index);
        if (course.getLivecourseid().getPrice() > 0) {
            DialogUtils.showConfirmDialog(getActivity(), "这是付费的课程，您确认删除吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletion is soft: status 1 hides the row from later loads. saveEventually
                    // queues the save, and the list is reloaded once the save completes.
                    softDeleteCourse(course);
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog and leaves the record as it is.
                    dialog.dismiss();
                }
            });
        } else {
            softDeleteCourse(course);
        }

    }

    /**
     * Status 1 is the value both purchased-course queries exclude, and tab 0 is reloaded even when
     * the save reports an error.
     */
    private void softDeleteCourse(HavedLiveCourse course) {
        course.setStatus(1);
        course.saveEventually(new SaveCallback() {
            @Override
            public void done(AVException e) {
                loadHavedCourses();
            }
        });
    }

    private void openCourseDetail() {
        // Nothing opens while no current subject is set.
        if (null != AppConstants.currentSubject) {
            openCourseDetail(AppConstants.currentSubject.getLiveCourse());
        }
    }

    private void openCourseDetail(LiveCourse course) {
        Intent intent = new Intent(getActivity(), LiveCourseDetailActivityForNew.class);

        // The course id and introduction are passed with type 1 and isbuy false, whichever tab or
        // banner subject the course came from.
        intent.putExtra("objectid", course.getObjectId());
        intent.putExtra("desc", course.getIntroduce());
        intent.putExtra("type", 1);
        intent.putExtra("isbuy", false);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The @Bind fields are set only after the base onCreateView returns the view, so code that
        // runs inside it cannot use them directly.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before the views are unbound, so no CourseChangeEvent reaches this
        // fragment while its view fields are null.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(int position) {
        // A banner tap on a subject with status 1 or 2 checks the login, then ownership through
        // countSubscribers, before any detail opens; every other status opens the notice screen.
        LiveSubject subject = subjects.get(position);
        if (SubjectStatusUtil.getStatus(subject) == 1 || SubjectStatusUtil.getStatus(subject) == 2) {
            if (requireLogin(true)) {
               countSubscribers(subject);
            }
        } else {
            navigateTo(LiveNoticeActivity.class);
        }
    }

    /**
     * Adds tagText as a push tag off the main thread and hands the result string to onTagAdded on
     * the main thread; addTag sends the whole tagText as one value.
     */
    class AddTagTask extends AsyncTask<Void, Void, String> {
        String tagText;
        String[] tags;

        public AddTagTask(String tag) {
            this.tagText = tag;
            this.tags = tagText.split(",");
        }

        /**
         * Returns the tag manager's result as text, or 'Fail' when the call throws.
         */
        protected String addTag(Void... params) {
            //单个添加
            String result;
            try {
                result = PushAgent.getInstance(getActivity()).getTagManager().add(tagText).toString();
            } catch (Exception e) {
                e.printStackTrace();
                result = "Fail";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String str) {
            onTagAdded(str);
        }

        /**
         * Empty hook for the result string; a subclass can override it to react.
         */
        protected void onTagAdded(String s) {

        }

        @Override
        protected String doInBackground(Void... params) {
            return addTag(params);
        }
    }
}
