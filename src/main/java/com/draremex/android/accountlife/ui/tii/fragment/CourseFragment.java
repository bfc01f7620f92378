/*
 * A course tab that shows the ordered list of passes (practice sections) grouped under stage
 * headings, with the user's progress and header shortcuts to other exercise screens. After
 * initData and initListeners run, LoadPassListTask reads the pass list from the cloud once, then
 * works out each pass's state from local study records. Its onPostExecute fills the adapter,
 * enables the start button and then starts loadHomeLive, which loads the live-course banner.
 * loadNotices fills the scrolling notice text in parallel. courseIndex, read from the fragment
 * arguments, selects the course and is passed to every query, record lookup, intent and analytics
 * event.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.analytics.agent.core.AnalyticsTracker;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.PassCircleAdapter;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.TimeUtil;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.avos.avoscloud.AVObject;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.HomeLive;
import com.draremex.android.accountlife.domain.IndexGonggao;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.PassGroup;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.transaction.events.RefreshEvent;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.common.WebActivity;
import com.draremex.android.accountlife.ui.live.LiveCourseDetailsActivity;
import com.draremex.android.accountlife.ui.shicao.activity.ShiCaoListActivity;
import com.draremex.android.accountlife.ui.tii.activity.CollectionListActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivityForMulit;
import com.draremex.android.accountlife.ui.tii.activity.ExaminationListActivity;
import com.draremex.android.accountlife.ui.tii.activity.KhzyActivity;
import com.draremex.android.accountlife.ui.tii.activity.PassReportActivity;
import com.draremex.android.accountlife.ui.tii.activity.ThlxActivity;
import com.draremex.android.accountlife.ui.tii.activity.WrongExamsListActivity;
import com.draremex.android.accountlife.ui.tii.activity.YhjfActivity;
import com.draremex.android.accountlife.view.AutoTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseFragment extends BaseFragment {

    /**
     * These fields are filled by bindViews in initData and set to null again by ButterKnife.unbind
     * in onDestroyView. Any asynchronous callback that arrives after that must not touch them.
     */
    @Bind(R.id.tips)
    AutoTextView tips;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.gonggao)
    LinearLayout gonggao;
    @Bind(R.id.course_header_bt_start)
    Button course_header_bt_start;
    @Bind(R.id.course_header_tv_passnum)
    TextView course_header_tv_passnum;
    @Bind(R.id.course_header_tv_passcount)
    TextView course_header_tv_passcount;
    @Bind(R.id.course_header_ll_shicao)
    LinearLayout courseHeaderLlShicao;
    @Bind(R.id.course_header_ll_budingxiang)
    LinearLayout courseHeaderLlBudingxiang;
    @Bind(R.id.course_header_ll_jsfxt)
    LinearLayout courseHeaderLlJsfxt;

    /**
     * Set in initListeners from the "indexid" argument. Values 0, 1 and 2 choose the course; any
     * other value takes the final else branch in the click handlers.
     */
    int courseIndex;
    private String title;
    private RecordDBController recordDbController;
    /**
     * Index of the first pass without a study record, written by LoadPassListTask. It stays null
     * until a load finds such a pass, which is why the start button is disabled before then.
     */
    private Integer passId;
    private PassCircleAdapter passCircleAdapter;
    ExpandableListView courseListView;
    TextView studyTitleView;
    TextView studyContentView;
    TextView liveStateView;
    RelativeLayout detailsIntroductLayout;
    RelativeLayout homeLiveLayout;
    LiveSubject liveSubject;
    HomeLive homeLive;
    /**
     * Filled from the server only while empty, so a refresh reuses the same Pass objects and only
     * re-reads the local study records. The background task reads and replaces this list off the
     * main thread.
     */
    List<Pass> passes = new ArrayList<Pass>();
    List<PassGroup> passGroups = new ArrayList<PassGroup>();
    /**
     * passName, passNum, passSubject and examCount are written by doInBackground for the current
     * pass. They are read on the main thread by showPassInfo and OnClickStart after the task
     * completes.
     */
    private String passName = "";
    private int examCount = 1;
    private int totalExamCount = 0, passCount = 0;
    private String passNum = "";
    private String passSubject = "";
    private String liveState;

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.layout_course_fragment, null);
    }

    @Override
    protected boolean shouldBindViews() {
        // Returning false leaves binding to initData, which calls bindViews only after the list
        // header has been inflated and attached.
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // The header layout is inflated and added before bindViews runs, because the header view
        // holds several of the bound ids.
        View view = View.inflate(getActivity(), R.layout.course_listview_header, null);
        courseListView = (ExpandableListView) getView().findViewById(R.id.course_listview);
        courseListView.addHeaderView(view);
        studyTitleView = (TextView) getView().findViewById(R.id.tv_study_title);
        studyContentView = (TextView) getView().findViewById(R.id.tv_study_content);
        liveStateView = (TextView) getView().findViewById(R.id.tv_live_state);
        detailsIntroductLayout = (RelativeLayout) getView().findViewById(R.id.rl_details_introduct);
        homeLiveLayout = (RelativeLayout) getView().findViewById(R.id.rl_homelive);
        ImageView imageView = (ImageView) getView().findViewById(R.id.iv_yhjf);
        imageView.setBackgroundResource(R.drawable.xml_picgif_ztsl);
        // The cast depends on xml_picgif_ztsl inflating to an AnimationDrawable; any other
        // drawable type would throw a ClassCastException here.
        final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        bindViews(getView());
        // The adapter receives this fragment and the value courseIndex holds at this moment, and
        // it starts with the still-empty passGroups list.
        passCircleAdapter = new PassCircleAdapter(getContext(), passGroups, this, courseIndex);
        // Stays disabled until LoadPassListTask has set passId.
        course_header_bt_start.setClickable(false);
        courseListView.setGroupIndicator(null);
        courseListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning true consumes group clicks, so groups can never be collapsed;
                // onPostExecute expands all of them.
                return true;
            }
        });
        //课程子列表
        courseListView.setAdapter(passCircleAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Bundle bundle = getArguments();
        // Unboxing throws a NullPointerException if the "indexid" argument is missing.
        courseIndex = (Integer) bundle.get("indexid");
        title = bundle.getString("title");
        // Each course shows exactly one of the three optional header entries. For an index outside
        // 0 to 2, the visibility set in the layout is kept.
        switch (courseIndex) {
            case 0:
                //会计基础
                courseHeaderLlShicao.setVisibility(View.GONE);
                courseHeaderLlJsfxt.setVisibility(View.VISIBLE);
                courseHeaderLlBudingxiang.setVisibility(View.GONE);
                break;
            case 1:
                //会计电算化
                courseHeaderLlShicao.setVisibility(View.VISIBLE);
                courseHeaderLlBudingxiang.setVisibility(View.GONE);
                courseHeaderLlJsfxt.setVisibility(View.GONE);
                break;
            case 2:
                //经济法基础
                courseHeaderLlShicao.setVisibility(View.GONE);
                courseHeaderLlJsfxt.setVisibility(View.GONE);
                courseHeaderLlBudingxiang.setVisibility(View.VISIBLE);
                break;
        }
        // loadHomeLive is not called directly here; it runs at the end of this task's
        // onPostExecute.
        new LoadPassListTask().execute(courseIndex);
        course_header_bt_start.setClickable(false);
        loadNotices();
    }


    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.shouldRefresh()) {
            // Because passes is cached, a refresh recomputes the pass states from local records
            // without querying the server again.
            new LoadPassListTask().execute(courseIndex);
            course_header_bt_start.setClickable(false);
        }
    }

    @OnClick(R.id.course_header_ll_ctj)
    public void OnClickCtj() {
        // The analytics event id depends on the course; any index other than 0 or 1 is recorded
        // under the third id.
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click151");
        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click160");
        } else {
            MobclickAgent.onEvent(getActivity(), "click169");
        }
        Intent intent = new Intent(getActivity(), WrongExamsListActivity.class);
        intent.putExtra("selectCategory", courseIndex);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick(R.id.rl_details_introduct)
    public void rl_details_introduct() {
        // The isCharge choice depends on the label text currently shown, so it must match the text
        // set for state 1 in loadHomeLive.
        liveState = liveStateView.getText().toString();
        if (requireLogin(false)) {
            if (liveState.equals("正在直播")) {
                queryHavedLiveCourse(true);
            } else {
                queryHavedLiveCourse(false);
            }
        } else {
            gotoLogin();
        }
    }

    /**
     * This needs homeLive, which is only set once loadHomeLive's query has returned. The
     * details screen opens only when the current user has a HavedLiveCourse row for that live
     * course. On any error nothing happens.
     */
    private void queryHavedLiveCourse(final boolean ischarge) {
        if (homeLive == null) {
            return;
        }
        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.include("livecourseid");
        // The pointer is built from the stored live-course id alone, so matching is done on the
        // server without fetching the course first.
        query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("LiveCourse", homeLive.getLivecourse()));
        query.whereEqualTo("user", getCurrentUser());
        query.getFirstInBackground(new GetCallback<HavedLiveCourse>() {
            @Override
            public void done(HavedLiveCourse avObject, AVException e) {
                if (e == null) {
                    Intent intent = new Intent(getActivity(), LiveCourseDetailsActivity.class);
                    intent.putExtra("isCharge", ischarge);
                    intent.putExtra("LiveCourse", homeLive.getLivecourse());
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.course_header_ll_scj)
    public void OnClickScj() {
        // Each course records the event twice, once through each analytics client, with
        // course-specific names.
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click149");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "首页会计基础_收藏夹");

        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click158");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "首页会计电算化_收藏夹");
        } else {
            MobclickAgent.onEvent(getActivity(), "click167");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "首页财经法规_收藏夹");
        }
        Intent intent = new Intent(getActivity(), CollectionListActivity.class);
        intent.putExtra("selectCategory", courseIndex);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick(R.id.course_header_ll_fzmnt)
    public void OnClickFzmnt() {
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click150");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "首页会计基础_仿真模拟考");

        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click159");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "首页会计电算化_仿真模拟考");
        } else {
            MobclickAgent.onEvent(getActivity(), "click168");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "首页财经法规_仿真模拟考");
        }
        Intent intent = new Intent(getActivity(), ExaminationListActivity.class);
        intent.putExtra("selectCategory", courseIndex);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick(R.id.course_header_ll_shicao)
    public void OnClickZx() {
        MobclickAgent.onEvent(getActivity(), "click172");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "实操图标");
        // Unlike the neighbouring handlers, this one passes no course index or title to the next
        // screen.
        navigateTo(ShiCaoListActivity.class);
    }

    @OnClick(R.id.course_header_ll_budingxiang)
    public void OnClickbudingxiang() {
        Intent intent = new Intent(getActivity(), ExamDetailActivityForMulit.class);
        // This entry is visible only for course 2 (set in initListeners), so "kemu" is normally
        // the string "2".
        intent.putExtra("kemu", "" + courseIndex);
        startActivity(intent);
    }

    @OnClick(R.id.course_header_ll_jsfxt)
    public void OnClickjsfxt() {
        Intent intent = new Intent(getActivity(), ExamDetailActivityForMulit.class);
        // This entry is visible only for course 0, so "kemu" is normally "0"; apart from that it
        // launches the same screen as OnClickbudingxiang.
        intent.putExtra("kemu", "" + courseIndex);
        startActivity(intent);
    }

    @OnClick(R.id.course_header_ll_khzy)
    public void course_header_ll_khzy() {
        MobclickAgent.onEvent(getActivity(), "click307");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题_课后作业");
        if (requireLogin(false)) {
            startActivity(new Intent(getActivity(), KhzyActivity.class));
        } else {
            gotoLogin();
        }

    }

    /**
     * Loads the first HomeLive whose state is not "-1" and shows it in the banner. It also stores
     * it in homeLive for queryHavedLiveCourse. If there is no match or an error occurs, the banner
     * and homeLive stay unchanged.
     */
    private void loadHomeLive() {
        AVQuery<HomeLive> query = AVObject.getQuery(HomeLive.class);
        query.whereNotEqualTo("state", "-1");
        query.getFirstInBackground(new GetCallback<HomeLive>() {
            @Override
            public void done(HomeLive avObject, AVException avException) {
                // getActivity() being null means the fragment has been detached, so no view is
                // touched.
                if (avObject != null && getActivity() != null) {
                    homeLive = avObject;
                    studyTitleView.setText(avObject.getTitle());
                    studyContentView.setText(avObject.getCourseName());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
                    String simpleClass = simpleDateFormat.format(avObject.getServerTime());
                    // The formatted start time is written first as the default; states 0 and 1
                    // then replace it with a fixed label. Any state outside 0 to 2 keeps the time.
                    liveStateView.setText(simpleClass);
                    if (avObject.getState() == 0) {
                        liveStateView.setText(R.string.live_end);
                    } else if (avObject.getState() == 1) {
                        liveStateView.setText(R.string.living);
                    } else if (avObject.getState() == -1) {
                        liveStateView.setVisibility(View.GONE);
                        detailsIntroductLayout.setVisibility(View.INVISIBLE);
                    } else if (avObject.getState() == 2) {
                        long time = TimeUtil.getLongTime(avObject.getServerTime());
                        // The value is divided by the number of milliseconds in a day, and the
                        // remainder is dropped. For example, 216000000 gives 2, so the label reads
                        // 2天后开课. Anything under one day gives 0, so the label falls back to the
                        // formatted time.
                        long day = time / 86400000;
                        if (day > 0) {
                            liveStateView.setText(day + "天后开课");
                        } else {
                            liveStateView.setText(simpleClass + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the pass groups off the main thread and applies them on it. Every run resets the
     * counters and rebuilds each group from scratch.
     */
    class LoadPassListTask extends AsyncTask<Integer, Integer, List<PassGroup>> {

        @Override
        protected void onPostExecute(List<PassGroup> passGroups) {
            super.onPostExecute(passGroups);
            // An empty result, from no passes or a failed query, leaves the adapter untouched and
            // the start button disabled.
            if (getActivity() != null && passGroups.size() > 0) {
                passCircleAdapter.setData(passGroups);
                for (int i = 0, count = passCircleAdapter.getGroupCount(); i < count; i++) {
                    courseListView.expandGroup(i);
                }
                showPassInfo(passName, passCount);
                course_header_bt_start.setClickable(true);
            }
            // Runs after every load, including failed or empty ones.
            loadHomeLive();
        }

        @Override
        protected List<PassGroup> doInBackground(Integer... params) {
            passCount = 0;
            totalExamCount = 0;
            List<PassGroup> passGroups = new ArrayList<PassGroup>();
            try {
                // recordDbController is assigned only in this branch, on the first run; later runs
                // rely on that instance.
                if (passes.size() < 1) {
                    recordDbController = RecordDBController.getInstance(getActivity());
                    AVQuery<Pass> query = Pass.getQuery(Pass.class);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    query.whereEqualTo("parentId", courseIndex);
                    passes = query.orderByAscending("orderIndex").find();
                }
                PassGroup passGroup = new PassGroup();
                // The two flags mark each pass as done (style 1), current (style 2) or locked
                // (style 3) as the list is walked in order.
                Boolean prePassReported = true;//当前节之前的所有节都被做过
                Boolean unenter = true;//当前节为锁住状态
                for (Pass pass : passes) {
                    // The flag is checked before this pass is examined, so the first pass without
                    // a record is still the current one and only the passes after it are locked.
                    // For records present, missing and absent: passes A, B and C get styles 1, 2
                    // and 3.
                    if (!prePassReported) {
                        unenter = false;
                    }
                    StudyReport studyReport = new StudyReport();
                    // Names containing 阶段 are stage headings, not passes. Record lookup stops at
                    // the first pass without a record.
                    if (prePassReported && !pass.getName().contains("阶段")) {
                        studyReport = recordDbController.queryStudyReportById(pass.getIndexId(), courseIndex);
                        if (studyReport == null) {
                            prePassReported = false;
                        }
                    }
                    if ((!pass.getName().contains("阶段"))) {
                        passCount++;
                        totalExamCount = totalExamCount + pass.getExamCount();
                        if (prePassReported && unenter) {
                            pass.setStyle(1);
                            // The number right is the rate as a percentage of the question count,
                            // rounded up. For example, rate 75 with 10 questions gives 7.5, which
                            // becomes 8 right and 2 wrong.
                            int ceilCount = (int) Math.ceil((double) studyReport.getRate() * pass.getExamCount() / 100);
                            if ((double) (studyReport.getRate() * pass.getExamCount() / 100) > (double) ceilCount) {
                                ceilCount += 1;
                            }
                            pass.setRight("" + ceilCount);
                            pass.setWrong("" + (pass.getExamCount() - ceilCount));
                        } else if (!prePassReported && unenter) {
                            pass.setStyle(2);
                            // Only the first unrecorded pass reaches this branch, so these fields
                            // describe the pass the start button opens. If every pass has a
                            // record, they keep their earlier values.
                            passId = pass.getIndexId();
                            passName = pass.getName();
                            passNum = pass.getName();
                            passSubject = pass.getSubject();
                            examCount = pass.getExamCount();
                        } else {
                            pass.setStyle(3);
                        }
                        passGroup.getPasses().add(pass);
                    } else {
                        // A heading's style comes from its own record, whatever the state of the
                        // passes before it.
                        StudyReport studyReport1 = recordDbController.queryStudyReportById(pass.getIndexId(), courseIndex);
                        if (studyReport1 != null) {
                            passGroup.setStyle(1);
                        } else {
                            passGroup.setStyle(2);
                        }
                        passGroup.setName(pass.getName());
                        passGroup.setIndexId(pass.getIndexId());
                        // A heading closes the group of passes collected before it, so in the
                        // server order each heading follows its passes.
                        passGroups.add(passGroup);
                        passGroup = new PassGroup();
                    }
                }
                // Passes after the last heading would otherwise be dropped, so they go into a
                // final group named 空 with indexId 1.
                if (passes.size() > 0) {
                    Pass pass = passes.get(passes.size() - 1);
                    if (!pass.getName().contains("阶段")) {
                        passGroup.setName("空");
                        passGroup.setIndexId(1);
                        passGroups.add(passGroup);
                    }
                }

            } catch (AVException e) {
                e.printStackTrace();
            }
            return passGroups;
        }
    }

    /**
     * The style values match those set in doInBackground: 1 opens the report, 2 opens the exam, 3
     * only shows a toast. The preference key includes the course, for example "refresh1" for
     * course 1.
     */
    public void openPassByType(Integer indexId, int style, String passName, String passNum) {
        PreferenceHelper.getInstance(getActivity()).putInt("refresh" + courseIndex, 2);
        switch (style) {
            case 1:
                Intent intent1 = new Intent(getActivity(), PassReportActivity.class);
                intent1.putExtra("courseId", courseIndex);
                intent1.putExtra("passId", indexId);
                intent1.putExtra("title", passName);
                intent1.putExtra("num", passNum);
                startActivityForResult(intent1, AppConstants.REQUEST_CODE_PASS);
                getActivity().overridePendingTransition(0, 0);
                break;
            case 2:
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("courseId", courseIndex);
                intent.putExtra("isPass", true);
                intent.putExtra("title", passName);
                intent.putExtra("passId", indexId);
                intent.putExtra("num", passNum);
                startActivityForResult(intent, AppConstants.REQUEST_CODE_PASS);
                getActivity().overridePendingTransition(0, 0);
                break;
            case 3:
                ToastUtils.show(getActivity(), getString(R.string.pass_unenter), Toast.LENGTH_SHORT);
                break;
        }
    }

    @OnClick(R.id.course_header_bt_start)
    public void OnClickStart() {
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click145");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "首页会计基础_开始做题");
        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click154");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "首页会计电算化_开始做题");
        } else {
            MobclickAgent.onEvent(getActivity(), "click163");
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "首页财经法规_开始做题");
        }
        PreferenceHelper.getInstance(getActivity()).putInt("refresh" + courseIndex, 2);
        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        intent.putExtra("isPass", true);
        intent.putExtra("courseId", courseIndex);
        // Uses the current pass found by the last load. The title comes from passSubject, whereas
        // openPassByType uses the pass name.
        intent.putExtra("passId", passId);
        intent.putExtra("title", passSubject);
        intent.putExtra("num", passNum);
        startActivityForResult(intent, AppConstants.REQUEST_CODE_PASS);
        getActivity().overridePendingTransition(0, 0);
    }

    public void showPassInfo(String passName, int passCount) {
        if (getActivity() != null) {
            course_header_tv_passnum.setText(passName);
            // The count shown is passCount, the number of passes whose names are not headings.
            course_header_tv_passcount.setText(getString(R.string.pass_count, passCount));
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the list header row, so it is skipped.
            if (position == 0)
                return;
            LiveSubject liveSubject = (LiveSubject) view.getTag();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, the bound fields are null. This is why the notice callback checks tips
        // before using it.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Reads the Date header from a fixed web address on a background thread, then opens
     * YhjfActivity on the main thread. The fetched time itself is not used to start the activity.
     */
    public class ServerTimeTask extends AsyncTask<String, Void, Long> {

        @Override
        protected Long doInBackground(String... params) {
            return fetchServerTime(params);
        }

        @Override
        protected void onPostExecute(Long result) {
            onTimeFetched(result);
        }

        protected Long fetchServerTime(String... params) {
            URL url = null;
            try {

                url = new URL("http://www.baidu.com");// 取得资源对象
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            URLConnection uc = null;// 生成连接对象
            try {
                uc = url.openConnection();
                uc.connect();// 发出连接
            } catch (IOException e) {
                e.printStackTrace();
            }

            // URLConnection.getDate returns milliseconds since the epoch, or 0 when the response
            // has no Date header.
            return uc.getDate();
        }

        protected void onTimeFetched(Long ld) {
            super.onPostExecute(ld);

            Intent intent = new Intent(getActivity(), YhjfActivity.class);
            startActivity(intent);
        }

    }

    private void gotoLogin() {
        // Request code 0 is used for the login result.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);

    }


    @OnClick({R.id.course_header_ll_yhjf})
    public void course_header_ll_yhjf() {
        MobclickAgent.onEvent(getActivity(), "click308");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题_真题实录");
        Intent intent = new Intent(getActivity(), YhjfActivity.class);
        intent.putExtra("courseId", courseIndex);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick({R.id.course_header_ll_thlx})
    public void course_header_ll_thlx() {
        MobclickAgent.onEvent(getActivity(), "click306");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题_题海练习");
        Intent intent = new Intent(getActivity(), ThlxActivity.class);
        intent.putExtra("courseId", courseIndex);
        intent.putExtra("title", title);
        startActivity(intent);

    }

    @OnClick({R.id.course_header_ll_mryt})
    public void course_header_ll_mryt() {
        MobclickAgent.onEvent(getActivity(), "click305");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题_每日一题");
        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        intent.putExtra("courseId", courseIndex);
        intent.putExtra("isMeiri", true);
        // Request code 3 is used here instead of AppConstants.REQUEST_CODE_PASS.
        startActivityForResult(intent, 3);
        getActivity().overridePendingTransition(0, 0);

    }

    /**
     * The notice list is shared by loadNotices, which fills it; refreshTask, which cycles through
     * it; and gonggao, which opens the entry at gonggaoIndex.
     */
    List<IndexGonggao> gonggaoList = new ArrayList<IndexGonggao>();
    int gonggaoIndex = 0;//当前滚动的公告

    public void loadNotices() {
        final AVQuery<IndexGonggao> query = IndexGonggao.getQuery(IndexGonggao.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("type", 1);
        query.orderByAscending("index");
        query.findInBackground(new FindCallback<IndexGonggao>() {

            @Override
            public void done(List<IndexGonggao> units, AVException e) {
                // The callback can arrive after the view is destroyed. At that point tips has been
                // set to null by unbind.
                if (getActivity() == null || tips == null) {
                    return;
                }
                // An empty result or a failed query hides the notice bar. The previous list is
                // kept in that case, but it is no longer shown.
                if (units != null && units.size() > 0) {
                    gonggaoList.clear();
                    gonggaoList.addAll(units);

                    tips.removeCallbacks(refreshTask);
                    int size = gonggaoList.size();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < size; i++) {
                        // Each notice is preceded by a long run of spaces, so the items scroll
                        // past one at a time. For example, notices A and B become spaces, A,
                        // spaces, B.
                        sb.append("                                                                          ");
                        sb.append(gonggaoList.get(i).getName());
                    }
                    tips.setText(sb.toString());
                    tips.init(getActivity().getWindowManager());
                    tips.startScroll();

                    // The divider view1 and the notice container are shown and hidden together.
                    view1.setVisibility(View.VISIBLE);
                    gonggao.setVisibility(View.VISIBLE);
                } else {
                    view1.setVisibility(View.GONE);
                    gonggao.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Delay in milliseconds between notice changes; a value of 0 or less stops the task from
     * posting itself again.
     */
    int refreshInterval = 5 * 1000;
    Handler handler = new Handler();
    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            // The pending copy is removed before reposting, so at most one run is queued on the
            // handler.
            handler.removeCallbacks(this);
            if (refreshInterval > 0) {
                handler.postDelayed(this, refreshInterval);
            }
            if (gonggaoList != null && gonggaoList.size() > 0) {
                // The index wraps around. With 3 notices, the runs show "1、", "2、" and "3、", then
                // the index is reset to 0 on the fourth run.
                if (gonggaoIndex >= gonggaoList.size()) {
                    gonggaoIndex = 0;
                }
                tips.setText((gonggaoIndex + 1) + "、" + gonggaoList.get(gonggaoIndex).getName());
                gonggaoIndex = gonggaoIndex + 1;
            }
        }
    };

    @OnClick(R.id.tips)
    public void gonggao() {
        // The URL is read from the entry at the current gonggaoIndex. The analytics events are
        // recorded even when the URL is null or empty, in which case nothing is opened.
        String url = gonggaoList.get(gonggaoIndex).getUrl();

        MobclickAgent.onEvent(getActivity(), "click300");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题_口袋快报");
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }
}
