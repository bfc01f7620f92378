/*
 * Builds a course-tabbed study screen on a category-selecting base. The tabs come from a cloud
 * query, the title bar shows the first study plan's category, and tapping main_iv_hd copies study
 * records from the server into the local RecordDBController store. registerReceivers starts both
 * queries. The course callback fills titles and fragments together before installing the adapter,
 * which reads the shared fragments list. StudyDataSyncTask runs the copy on a worker thread and
 * reports the outcome with a toast. Category choices from the base class move the pager, and a
 * login started by goLogin returns through onActivityResult to confirm the current DialogManager
 * dialog.
 */
package com.draremex.android.accountlife.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.astuetz.PagerSlidingTabStrip;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.LoginActivity;
import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.StudyPlan;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.manager.DialogManager;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.ToastUtils;
import com.draremex.android.accountlife.util.UserHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StudyFragmentBak extends BaseSelectCategoryFragment {

    /**
     * Tab labels, one per fetched course, filled in the course query callback.
     */
    String[] titles;
    /**
     * Pages served by the adapter, indexed in step with titles; replaced by a new empty list on
     * each registerReceivers call.
     */
    List<Fragment> fragments;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.main_tv_hd)
    TextView main_tv_hd;

    private DisplayMetrics displayMetrics;

    Dialog dialog;
    private RecordDBController recordDb;
    /**
     * 更多视图窗口
     */
    private PopupWindow morePopup;
    /**
     * Passes of the course being synced. Each loop pass in downloadData overwrites it, on the
     * worker thread.
     */
    private List<Pass> passes = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_study_fragment, null);
    }

    @Override
    protected void prepareCategoryIntent(Intent intent) {
        super.prepareCategoryIntent(intent);
        // Adds the current category type under the key "type" to the intent the base class
        // prepares.
        intent.putExtra("type", AppConfig.categoryType);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }
        });
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();

        initCategory();
        AVQuery query = StudyPlan.getQuery(StudyPlan.class);
        query.orderByAscending("indexId");
        // CACHE_THEN_NETWORK can call the callback once for the cached result and again for the
        // network result, so the label may be set twice.
        query.setCachePolicy(AVQuery.CachePolicy.CACHE_THEN_NETWORK);
        query.findInBackground(new FindCallback<StudyPlan>() {
            @Override
            public void done(List<StudyPlan> list, AVException e) {
                if (e == null) {
                    if (null != list && list.size() > 0) {
                        StudyPlan tempStudyPlan = list.get(0);
                        // The plans are sorted by indexId, so the label shows the first plan's
                        // category.
                        TextView tvBar = (TextView) tb.findViewById(R.id.tv_study_category);
                        StringBuilder name = new StringBuilder();
                        // For example, a category named X is shown as "X   ▼".
                        name.append(tempStudyPlan.getCategoryName()).append("   ▼");
                        tvBar.setText(name);
                    } else {
                        ToastUtils.show(getActivity(), "网络故障，请稍后再试", 0);
                    }
                }
            }
        });


        main_tv_hd.setMovementMethod(ScrollingMovementMethod.getInstance());
        fragments = new ArrayList<>();
        AVQuery query1 = Course.getQuery(Course.class);
        // NETWORK_ELSE_CACHE tries the server first and falls back to a cached result.
        query1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);

        query1.orderByAscending("indexId").findInBackground(new FindCallback<Course>() {
            @Override
            public void done(List<Course> list, AVException e) {
                if (e == null) {
                    if (null != list && list.size() > 0) {
                        titles = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            Course course = list.get(i);
                            StringBuilder name = new StringBuilder();
                            // Stage 5 courses show only their name; other courses add a space and
                            // the year. Titles are not shortened here.
                            if (course.getStage() == 5) {
                                name.append(course.getSName());
                            } else {
                                name.append(course.getSName()).append(" ").append(course.getYear());
                            }
                            titles[i] = name.toString();
                            StudyCourseListFragment studyCourseListFragment1 = new StudyCourseListFragment(course);
                            fragments.add(studyCourseListFragment1);
                        }

                        // The adapter is set only after titles and fragments are both complete, so
                        // their lengths match.
                        pager.setAdapter(new StudyBakPagerAdapter(getChildFragmentManager(), titles));
                        // setViewPager is posted 10 ms later, so it runs after the adapter is in
                        // place.
                        tabs.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tabs.setViewPager(pager);
                            }
                        }, 10);
                    }
                }
            }
        });
    }

    private void startDownload() {
        StudyDataSyncTask task = new StudyDataSyncTask();
        // The Integer array is passed through as the params array, which is why the cast in
        // doInBackground holds.
        task.execute(new Integer[0]);
    }

    /**
     * Raw AsyncTask: downloadData runs on a worker thread, and its String result reaches
     * showDownloadResult on the main thread through onPostExecute.
     */
    class StudyDataSyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadData((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showDownloadResult((String) o);
        }

        protected String downloadData(Integer... params) {
            RecordDBController recordDb;
            recordDb = RecordDBController.getInstance(getActivity());
            boolean failed = false;
            // Courses 0, 1 and 2 are synced in turn. j serves both as the pass parentId and as the
            // report's courseId and local lookup key.
            for (int j = 0; j < 3; j++) {
                AVQuery query = Pass.getQuery(Pass.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("parentId", j);
                try {
                    // find runs synchronously, which is possible here because this loop is on the
                    // worker thread.
                    passes = query.orderByAscending("orderIndex").find();
                    for (Pass pass : passes) {
                        // Only a pass with no local report starts a server fetch; passes already
                        // stored are skipped.
                        StudyReport studyReport = recordDb.queryStudyReportById(pass.getIndexId(), j);
                        if (null == studyReport) {
                            AVQuery<StudyReport> studyReportAVQuery = StudyReport.getQuery(StudyReport.class);
                            studyReportAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                            studyReportAVQuery.whereEqualTo("courseId", j);
                            studyReportAVQuery.whereEqualTo("userobjectid", UserHelper.getUserObjectId());
                            // getFirst returns the first report that matches both this course and
                            // the current user.
                            StudyReport studyReport1 = studyReportAVQuery.getFirst();
                            if (null != studyReport1) {
                                recordDb.newOrUpdateStudyReport(studyReport1);
                                //解析记录
                                String studyReportStr = studyReport1.getDorecord();
                                Gson gson = new Gson();
                                List<DoRecord> doRecordList = gson.fromJson(studyReportStr, new TypeToken<List<DoRecord>>() {
                                }.getType());

                                // Gson returns null for null input, so a report without records
                                // writes no DoRecord rows.
                                if (null != doRecordList) {
                                    for (DoRecord doRecord : doRecordList) {
                                        recordDb.newOrUpdateDoRecord(doRecord);
                                    }
                                }
                            } else {
                                // 服务器上没有学习报告时，不再检查本课程剩余关卡
                                break;
                            }
                        }
                    }
                } catch (AVException e) {
                    // A failure on one course sets the flag but the loop goes on. For example, an
                    // error at j = 1 still lets j = 2 sync, and the result is "error".
                    e.printStackTrace();
                    failed = true;
                }
            }

            return failed ? "error" : "finish";
        }

        protected void showDownloadResult(String s) {
            super.onPostExecute(s);
            // Any result other than "finish" shows the failure toast.
            ToastUtils.show(getActivity(), "finish".equals(s) ? "下载成功" : "下载失败", 0);

        }

    }

    /**
     * 加载等待
     */
    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
        // Shows dialog only when one has been assigned; this method does not create it.
        if (null != dialog) {
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setExamCategory(int position, String name) {
        // A category choice moves the pager to the page at that position with smooth scrolling;
        // name is not used.
        pager.setCurrentItem(position, true);
    }

    @Override
    protected void setStudyCategory(int position, String name) {
        super.setStudyCategory(position, name);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps two pages on each side of the current one alive, so nearby course lists are not
        // rebuilt while swiping.
        pager.setOffscreenPageLimit(2);
        tb.initStudyBar();
        initTabStrip();

        initMorePopup();
    }

    /**
     * 设置 tab 样式
     */
    private void initTabStrip() {
        // The dp sizes below are converted to pixels with this density; at density 2, the 4 dp
        // indicator becomes 8 px.
        displayMetrics = getResources().getDisplayMetrics();

        tabs.setShouldExpand(true);//是否充满
        tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC), Typeface.ITALIC);
        tabs.setDividerColor(getResources().getColor(R.color.transparent));//分割线颜色
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));//底部线高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));//指示器高度
        tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));//底部线颜色
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_02ab71));//指示器颜色
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void refreshTab() {
        super.refreshTab();
        MobclickAgent.onEvent(getActivity(), "click13");
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
    }

    class StudyBakPagerAdapter extends FragmentPagerAdapter {

        /**
         * Placeholder labels that the constructor replaces; the page count comes from whichever
         * array is held.
         */
        String[] titles = {"1", "2", "3"};

        public StudyBakPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the outer fragments list, so position must be below both its size and
            // titles.length.
            Fragment fragment = fragments.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * 初始化更多选项视图
     */
    private void initMorePopup() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_study_more, null);
        LinearLayout ll_work_list = (LinearLayout) view.findViewById(R.id.ll_work_list);
        LinearLayout ll_skill_list = (LinearLayout) view.findViewById(R.id.ll_skill_list);
        LinearLayout ll_study_zx = (LinearLayout) view.findViewById(R.id.ll_study_zx);
        // Each of the three menu rows only closes the popup.
        ll_work_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMorePopup();
            }
        });

        ll_skill_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMorePopup();
            }
        });

        ll_study_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMorePopup();
            }
        });

        // The popup fills the parent size. Touching its content closes it through the listener set
        // further down.
        morePopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        morePopup.setTouchable(true);
        morePopup.setAnimationStyle(R.style.popwin_anim_style);

        Drawable drawable = getResources().getDrawable(R.drawable.more_bg);
        // 0x66 is 102 of 255, so the background is drawn at about 40% opacity.
        drawable.setAlpha(0x66);
        morePopup.setBackgroundDrawable(drawable);

        // A touch outside the popup closes it. Returning false leaves the event unconsumed.
        morePopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    morePopup.dismiss();
                    return false;
                }
                return false;
            }
        });

        // A touch not taken by a menu row closes the popup and is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissMorePopup();
                return true;
            }
        });
    }

    /**
     * 隐藏更多选项视图
     */
    final void dismissMorePopup() {
        // Requires initMorePopup to have run first; before that, morePopup is null.
        morePopup.dismiss();
    }

    /**
     * 切换更多选项视图显示状态
     */
    public void toggleMorePopup(View anchor) {
        // Focus is set and update is applied before the check, so a popup that is already showing
        // picks up the change.
        morePopup.setFocusable(true);
        morePopup.update();
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            morePopup.showAsDropDown(anchor);
        }
    }

    @OnClick({R.id.main_iv_hd})
    public void onClickHd() {
        // Each click starts a new sync task; earlier tasks are not checked or cancelled.
        startDownload();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void initHelper() {
        tb.refreshHelper();
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        MobclickAgent.onEvent(getActivity(), "click10");
        // Opens or closes the popup below the title bar tb after logging the event.
        toggleMorePopup(tb);
    }

    /**
     * 跳转登录页面
     */
    public void goLogin() {
        MobclickAgent.onEvent(getActivity(), "click61");
        // Request code 10 is the one onActivityResult matches to handle the login result.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                // Only a successful login acts. performClick fires the confirm view's listener,
                // rerunning the confirm action of the dialog DialogManager currently holds, if
                // there is one.
                if (resultCode == Activity.RESULT_OK) {
                    View contentView = DialogManager.getInstance().getContentView();
                    if (null != contentView) {
                        TextView dialogConfirmTV = (TextView) contentView.findViewById(R.id.confirm);
                        dialogConfirmTV.performClick();
                    }
                }
                break;
        }
    }

}
