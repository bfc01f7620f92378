/*
 * Drives the question-bank home screen for one course, whose id and title come from the fragment
 * arguments. initViews must create the expandable chapter list and its adapter before initData
 * starts background queries for notices, chapters, featured live courses and the current live
 * entry. Each query callback writes fields that the click handlers read later: notices and
 * noticeIndex for the rotating banner, indexLives and liveSubjects for the two course cards,
 * isZhiboLive for the live entry, and passpeopleId for the pass counter. onResume refreshes the
 * next-pass badge and the Passpeople data, and onDestroyView stops the banner's repeating handler
 * loop.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ThlxAdapter;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.OccupationUtils;
import com.draremex.android.accountlife.base.utils.PreferenceUtils;
import com.draremex.android.accountlife.base.utils.SubjectStatusUtils;
import com.draremex.android.accountlife.base.utils.TimeUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.IndexLive;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.Passpeople;
import com.draremex.android.accountlife.domain.ZhangForTihai;
import com.draremex.android.accountlife.transaction.event.ChangeTypeEvent;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.common.WebActivity;
import com.draremex.android.accountlife.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.accountlife.ui.live.activity.LiveAutoActivityForYx;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForLive;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForLiveForCpa;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForLiveForPrimary;
import com.draremex.android.accountlife.ui.tii.activity.CollectionListActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.accountlife.ui.tii.activity.PassListActivityForNew;
import com.draremex.android.accountlife.ui.tii.activity.RealQuestionsActivity;
import com.draremex.android.accountlife.ui.tii.activity.WrongExamsListActivity;
import com.draremex.android.accountlife.view.AutoTextView;
import com.draremex.android.accountlife.view.IndexLiveView;
import com.i.a.e_2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.h.a.b.a_2;

public class TiFragmentForCpa extends BaseFragment {
    @Bind(R.id.iv_ti_pass)
    ImageView ivTiPass;
    @Bind(R.id.tv_allpeople)
    TextView tvAllpeople;
    @Bind(R.id.rl_start)
    RelativeLayout rlStart;
    @Bind(R.id.tips)
    AutoTextView tips;
    @Bind(R.id.gonggao)
    LinearLayout gonggao;
    @Bind(R.id.tv_lnzt)
    TextView tvLnzt;
    @Bind(R.id.tv_shicao)
    TextView tvShicao;
    @Bind(R.id.tv_bdxxz)
    TextView tvBdxxz;
    @Bind(R.id.tv_scj)
    TextView tvScj;
    @Bind(R.id.tv_ctj)
    TextView tvCtj;
    @Bind(R.id.ll_account_line_two)
    LinearLayout llAccountLineTwo;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.tv_total_questions)
    TextView tvTotalQuestions;
    @Bind(R.id.live_course_one)
    IndexLiveView liveCourseOne;
    @Bind(R.id.live_course_two)
    IndexLiveView liveCourseTwo;
    @Bind(R.id.ll_index_lives)
    LinearLayout ll_index_lives;
    @Bind(R.id.iv_24_live)
    ImageView iv24Live;
    @Bind(R.id.tv_live_yx)
    TextView tvLiveYx;
    @Bind(R.id.ll_24_zhiboke)
    LinearLayout ll24Zhiboke;
    @Bind(R.id.iv_join_qq_group)
    ImageView ivJoinQqGroup;
    private Passpeople passpeople;

    /**
     * Only stores the value; nothing on screen changes until updatePasspeople runs, which onResume
     * does with this stored value.
     */
    public void setPasspeople(Passpeople passpeople) {
        this.passpeople = passpeople;
    }

    private List<AVObject> avObjectList;
    /**
     * Starts as an empty list and is replaced only by a non-empty result in showNotices, so the
     * rotator and the banner click index into whichever list was shown last.
     */
    private List<AVObject> notices = new ArrayList<>();
    /**
     * Replaced in initData by the "courseid" argument. It is then used as a query filter, as the
     * suffix of the stored pass-name key, and as the 0/1/other switch that picks the analytics
     * event ids.
     */
    private int courseId = 1;
    private String title;
    ExpandableListView expandableList;
    private ThlxAdapter adapter;
    private List<ZhangForTihai> chapters;
    private String passpeopleId;
    private Integer allPeople;
    private e_2 passBadge;
    /**
     * Defaults to an empty string, so the group icon stays hidden and the join URI ends with an
     * empty key until a Passpeople or the current user supplies a value.
     */
    private String qqKey = "";
    private String qqImg = "";

    /**
     * Kept parallel to indexLives: slot k holds the next session of indexLives.get(k), or null
     * until that slot's own query returns.
     */
    List<LiveSubject> liveSubjects = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_ti_cpa, null);
        return v;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Dereferences expandableList, and its listeners use adapter, so initViews must already have
     * run. The load calls only start background queries; their callbacks fill the screen later, in
     * whatever order they finish.
     */
    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        courseId = bundle.getInt("courseid");
        title = bundle.getString("title");

        loadNotices();

        loadChapters();
        loadIndexLives();
        loadLiveYx();
        // Records the new expanded state in the chapter itself, the reverse of what the list
        // reports before the click, and then returns false so the list still performs its default
        // expand or collapse.
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (expandableList.isGroupExpanded(groupPosition))
                    chapters.get(groupPosition).setIsshow(false);
                else {
                    chapters.get(groupPosition).setIsshow(true);
                }
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        // Keeps at most one chapter open. For example, with five groups, expanding group 2 marks
        // groups 0, 1, 3 and 4 as hidden and collapses them.
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int index) {
                int count = adapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (index != i) {
                        chapters.get(i).setIsshow(false);
                        expandableList.collapseGroup(i);
                    }
                }
            }
        });

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    /**
     * Uses tvAllpeople being non-null as the sign that views are bound; calling this before
     * binding, or with a null p, leaves both the screen and passpeopleId unchanged.
     */
    public void updatePasspeople(Passpeople p) {
        this.passpeople = p;
        if (tvAllpeople != null) {
            if (p != null) {
                passpeopleId = p.getObjectId();
                allPeople = p.getAllpeople();

                applyLiveFlags(p);
                qqKey = p.getQqkey();
                qqImg = p.getQqimg();
                // The group icon is only ever made visible here, never hidden, so once a non-empty
                // key has been seen it stays shown.
                if (!TextUtils.isEmpty(qqKey)) {
                    ivJoinQqGroup.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(qqImg)) {
                    // Glide delivers the image into a SimpleTarget, which sets it as the icon's
                    // background rather than its image content.
                    Glide.with(this)
                            .load(qqImg)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    Drawable drawable = resource;
                                    ivJoinQqGroup.setBackground(drawable);
                                }
                            });
                }
                tvAllpeople.setText(allPeople + "");
            }
        }
    }

    /**
     * Runs each time the screen returns: it re-reads the next unfinished pass, reapplies the
     * stored Passpeople, and redraws the chapter list so progress made in other screens appears.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadPassName();
        updatePasspeople(passpeople);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // The handler is removed before the views go away, since the rotator would otherwise keep
        // reposting itself and writing into the old tips view.
        noticeHandler.removeCallbacks(noticeRotator);
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The header is inflated without a parent and added before setAdapter, which older
        // ListView versions require for header views.
        View headerView = View.inflate(getActivity(), R.layout.ti_feed_listview_header_for_cpa, null);

        expandableList = (ExpandableListView) getView().findViewById(R.id.elv);
        expandableList.addHeaderView(headerView);
        expandableList.setGroupIndicator(null);
        bindViews(getView());
        adapter = new ThlxAdapter(getActivity());
        expandableList.setAdapter(adapter);
    }

    /**
     * The "正在直播" check reads the text that showLiveCourse writes when a session's status is 2, so
     * a card only opens in live mode while that text is shown; index 0 selects the first entry of
     * indexLives and liveSubjects.
     */
    @OnClick(R.id.live_course_one)
    public void live_course_one() {
        MobclickAgent.onEvent(getActivity(), "click505");
        AppConfig.fromPage = "";
        AppConfig.fromPage = "首页的课程预告";
        if (requireLogin(false)) {
            if (liveCourseOne.getCourseInfo().contains("正在直播")) {
                openLiveCourse(true, 0);
            } else {
                openLiveCourse(false, 0);
            }
        } else {
            goToLogin();
        }
    }

    /**
     * Same flow as live_course_one, but for the second card, so it uses index 1 of indexLives and
     * liveSubjects.
     */
    @OnClick(R.id.live_course_two)
    public void live_course_two() {
        MobclickAgent.onEvent(getActivity(), "click505");
        AppConfig.fromPage = "";
        AppConfig.fromPage = "首页的课程预告";
        if (requireLogin(false)) {
            if (liveCourseTwo.getCourseInfo().contains("正在直播")) {
                openLiveCourse(true, 1);
            } else {
                openLiveCourse(false, 1);
            }
        } else {
            goToLogin();
        }
    }

    @OnClick(R.id.chouti)
    public void onClickForChouti() {
        // The isThlxChouti flag together with courseId tells the exam screen to draw questions for
        // this course instead of opening a fixed paper.
        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        intent.putExtra("title", "智能抽题");
        intent.putExtra("isThlxChouti", true);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    private void loadChapters() {
        // Matches courseid as a string (courseId + ""), so course 1 is queried as "1".
        // NETWORK_ELSE_CACHE falls back to the last cached result when the network request fails.
        AVQuery<ZhangForTihai> query = ZhangForTihai.getQuery(ZhangForTihai.class);
        query.include("paper");
        query.whereEqualTo("courseid", courseId + "");
        query.orderByAscending("order");
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.findInBackground(new FindCallback<ZhangForTihai>() {
            @Override
            public void done(List<ZhangForTihai> list, AVException e) {
                if (e == null) {
                    // The total count is taken from the first chapter only, so an empty result
                    // leaves the previous total on screen.
                    if (list.size() > 0)
                        tvTotalQuestions.setText(list.get(0).getSubjectAllcount());
                    // chapters must be the same list handed to the adapter, because the group
                    // listeners index chapters by the adapter's group positions.
                    chapters = list;
                    for (int i = 0; i < list.size(); i++) {
                        expandableList.collapseGroup(i);
                    }
                    adapter.setData(list);
                }
            }
        });
    }

    /**
     * 显示第一个未完成关卡的名字
     */
    private void loadPassName() {
        // The key is "TI_PASS_NAME" plus the course id, for example "TI_PASS_NAME1" for course 1.
        // A stored value is shown at once; only a missing value starts the background lookup.
        String name = PreferenceUtils.getInstance(this.getActivity()).getString("TI_PASS_NAME" + courseId);
        if (name == null) {
            PassNameLoadTask task = new PassNameLoadTask();
            task.execute();
        } else {
            showPassName(name);
        }
    }

    /**
     * Declared as an inner class, so it holds a reference to the fragment and reads courseId and
     * getActivity from it on the worker thread.
     */
    class PassNameLoadTask extends AsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... params) {
            return queryFirstPassName(params);
        }

        @Override
        protected void onPostExecute(String passName) {
            onPassNameLoaded(passName);
        }

        /**
         * Walks the passes in orderIndex order, skipping names containing "阶段". Each candidate's
         * name is kept, and the first one with no study report for this course is returned. For
         * example, with A (has a report), 阶段1 and B (no report), it returns B. If every candidate
         * has a report it returns the last candidate's name; if there are none, or the query
         * fails, it returns "".
         */
        protected String queryFirstPassName(Integer... params) {
            String passName = "";
            try {
                AVQuery<Pass> passAVQuery = Pass.getQuery(Pass.class);
                passAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                passAVQuery.whereEqualTo("parentId", courseId);
                // find() blocks until the query completes, which is why it is called from
                // doInBackground rather than on the main thread.
                List<Pass> passList = passAVQuery.orderByAscending("orderIndex").find();
                if (passList != null) {
                    if (passList.size() > 0) {
                        RecordDBController dbCtrl = RecordDBController.getInstance(getActivity());
                        for (Pass pass : passList) {
                            if (!pass.getName().contains("阶段")) {
                                passName = pass.getName();
                                if (dbCtrl.queryStudyReportById(pass.getIndexId(), courseId) == null) {
                                    return passName;
                                }
                            }
                        }
                    }
                }
            } catch (AVException ex) {
                ex.printStackTrace();
            }
            return passName;
        }

        /**
         * The fragment may have been detached while the query ran, so the badge is updated only
         * when an activity is still attached.
         */
        protected void onPassNameLoaded(String passName) {
            super.onPostExecute(passName);
            if (getActivity() != null)
                showPassName(passName);
        }
    }

    /**
     * The badge is created and attached to rlStart only on the first call; later calls just change
     * its text. For example, a name of "3" becomes "第3关".
     */
    private void showPassName(String passName) {
        if (passBadge == null) {
            passBadge = new e_2(getActivity());
            passBadge.setText("第" + passName + "关");
            passBadge.setTextColor(this.getResources().getColor(R.color.color_02ab71));
            passBadge.setBackgroundColor(Color.WHITE);
            passBadge.a(rlStart, 6, e_2.a_2.LEFT_TOP);
        } else {
            passBadge.setText("第" + passName + "关");
        }
    }

    /**
     * Position of the notice currently shown; the banner click reads its url from this same index.
     */
    private int noticeIndex = 0;
    private int noticeInterval = 5000;
    Handler noticeHandler = new Handler();
    /**
     * The rotator reposts itself before updating the text, so the loop continues even when an
     * update throws and the exception is caught. With three notices, the index goes 0, 1, 2, 0;
     * tips.next() runs only when advancing, not when wrapping back to 0.
     */
    Runnable noticeRotator = new Runnable() {
        @Override
        public void run() {
            try {
                noticeHandler.postDelayed(noticeRotator, noticeInterval);
                if (noticeIndex < notices.size() - 1) {
                    noticeIndex++;
                    tips.next();
                    tips.setText(notices.get(noticeIndex).getString("content"));
                } else {
                    noticeIndex = 0;
                    tips.setText(notices.get(noticeIndex).getString("content"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A null gonggao means views are not bound yet, so the result is dropped. Removing pending
     * callbacks before posting keeps a second load from starting a second rotation chain at double
     * speed.
     */
    public void showNotices(List<AVObject> data) {
        if (gonggao == null) return;
        if (data != null && data.size() >= 1) {
            notices = data;
            tips.setText(notices.get(0).getString("content"));
            noticeHandler.removeCallbacks(noticeRotator);
            noticeHandler.postDelayed(noticeRotator, noticeInterval);
            gonggao.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_ctj)
    public void tv_ctj() {
        // Course ids 0 and 1 get their own event ids; every other id shares the third.
        if (courseId == 0) {
            MobclickAgent.onEvent(getActivity(), "click151");
        } else if (courseId == 1) {
            MobclickAgent.onEvent(getActivity(), "click160");
        } else {
            MobclickAgent.onEvent(getActivity(), "click169");
        }
        Intent intent = new Intent(getActivity(), WrongExamsListActivity.class);
        intent.putExtra("selectCategory", courseId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Same three-way split on courseId as tv_ctj, with different event ids and a matching label
     * for each course.
     */
    @OnClick(R.id.tv_scj)
    public void tv_scj() {
        if (courseId == 0) {
            MobclickAgent.onEvent(getActivity(), "click149");
            a_2.c().b(getActivity(), "首页会计基础_收藏夹");
        } else if (courseId == 1) {
            MobclickAgent.onEvent(getActivity(), "click158");
            a_2.c().b(getActivity(), "首页会计电算化_收藏夹");
        } else {
            MobclickAgent.onEvent(getActivity(), "click167");
            a_2.c().b(getActivity(), "首页财经法规_收藏夹");
        }
        Intent intent = new Intent(getActivity(), CollectionListActivity.class);
        intent.putExtra("selectCategory", courseId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick(R.id.tv_lnzt)
    public void tv_lnzt() {
        // Opens the past-exam list for this course, passing the same courseId and title that came
        // in the fragment arguments.
        Intent intent = new Intent(getActivity(), RealQuestionsActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    @OnClick(R.id.iv_ti_pass)
    public void iv_ti_pass() {
        a_2.c().b(getActivity(), "首页_开始闯关");
        // The counter is incremented on an object referenced only by passpeopleId, without
        // fetching it first. saveEventually queues the change to be sent when the network allows,
        // so navigation does not wait for it.
        if (PreferenceUtils.getInstance(getActivity()).shouldCountPassPeople()) {
            AVObject pp = AVObject.createWithoutData("Passpeople", passpeopleId);
            pp.increment("allpeople", 1);
            pp.saveEventually();
        }
        Intent intent = new Intent(getActivity(), PassListActivityForNew.class);
        intent.putExtra("courseid", courseId);
        startActivity(intent);
    }

    @OnClick(R.id.gonggao)
    public void gonggao() {
        // noticeIndex always points into the list the rotator is cycling through, so this reads
        // the url of the notice currently on screen. Nothing is opened when that url is null or
        // empty.
        String url = notices.get(noticeIndex).getString("url");
        MobclickAgent.onEvent(getActivity(), "click300");
        a_2.c().b(getActivity(), "做题_口袋快报");
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(this.getActivity(), WebActivity.class);
            AppConfig.fromPage = "";
            AppConfig.fromPage = "首页口袋快报";
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Started for a result with request code 0.
        startActivityForResult(intent, 0);
    }

    /**
     * The occupation type chooses which pair of Passpeople flags is read: type 0 uses the default
     * pair and type 1 the primary pair; any other type leaves both false. Nothing is done once the
     * fragment is detached.
     */
    private void applyLiveFlags(Passpeople p) {
        if (getActivity() == null) return;
        int type = PreferenceUtils.getInstance(getActivity()).getOccupationType();
        boolean isGuanbanForGuanbanCourse = false;
        boolean isZhibokeForZhibokeCourse = false;
        switch (type) {
            case 0: {
                isGuanbanForGuanbanCourse = p.getIstongguanban();
                isZhibokeForZhibokeCourse = p.getIszhiboke();
                break;
            }
            case 1: {
                isGuanbanForGuanbanCourse = p.getIstongguanbanForPrimary();
                isZhibokeForZhibokeCourse = p.getIszhibokeForPrimary();
                break;
            }
        }
    }

    @OnClick(R.id.ll_24_zhiboke)
    public void ll_24_zhiboke() {
        // isZhiboLive is set by loadLiveYx. When it is true, the live player opens; otherwise a
        // recorded-session screen is chosen by occupation type (1 primary, 2 the Cpa variant,
        // anything else the default).
        if (isZhiboLive) {
            Intent intent = new Intent(getActivity(), LiveAutoActivityForYx.class);
            startActivity(intent);
        } else {
            AppConfig.fromPage = "";
            AppConfig.fromPage = "首页直播";
            MobclickAgent.onEvent(getActivity(), "click317");
            a_2.c().b(getActivity(), "首页_体验直播");
            Intent intent = new Intent(getActivity(), VodAutoActivityForLive.class);
            int type = PreferenceUtils.getInstance(getActivity()).getOccupationType();
            if (type == 1)
                intent = new Intent(getActivity(), VodAutoActivityForLiveForPrimary.class);
            if (type == 2)
                intent = new Intent(getActivity(), VodAutoActivityForLiveForCpa.class);
            // Uses the same threshold as loadLiveYx: a live level of 11 or more sends "C", and 10
            // or less sends "A".
            intent.putExtra("type", PreferenceUtils.getInstance(getActivity()).getLiveLevel() > 10 ? "C" : "A");
            startActivity(intent);
        }
    }

    /**
     * Stays false until loadLiveYx finds a current entry whose isTureZhibo flag is set.
     */
    private boolean isZhiboLive;

    @OnClick(R.id.iv_join_qq_group)
    public void onClick() {
        // A key already stored on the current user takes precedence. Otherwise the key from
        // Passpeople is copied onto the user and saved in the background.
        if (getCurrentUser() != null) {
            String qqkeyP = getCurrentUser().getQqkey();
            if (!TextUtils.isEmpty(qqkeyP)) {
                qqKey = qqkeyP;
            } else {
                getCurrentUser().setQqkey(qqKey);
                getCurrentUser().saveEventually();
            }
        }
        MobclickAgent.onEvent(getActivity(), "click325");
        a_2.c().b(getActivity(), "首页_QQ群入口");
        Intent intent = new Intent();
        // The key is appended to the already-encoded URI. When no installed app handles this
        // scheme, startActivity throws and the catch shows a toast instead of crashing.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqKey));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持  
            ToastUtils.show(getActivity(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT);
        }
    }

    private void loadNotices() {
        // Fetches type-1 notices whose androidorios value is "0" or "1", ordered by index. Only a
        // successful, non-empty result reaches showNotices, so an empty result or an error keeps
        // whatever banner is already shown.
        AVQuery<AVObject> avQuery = new AVQuery<>("cpagonggao");
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        avQuery.whereEqualTo("type", 1);
        avQuery.whereContainedIn("androidorios", Arrays.asList("0", "1"));
        avQuery.orderByAscending("index");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null && list.size() > 0) {
                    showNotices(list);
                }
            }
        });
    }

    @Subscribe
    public void onChangeTypeEvent(ChangeTypeEvent event) {
        switch (event) {
            case REFRESHHOMEUI: {
                int type = preferenceHelper.getExamType();
                switch (type) {
                    case 0:
                        AppConfig.occupationData = OccupationUtils.getDefaultData();
                        break;
                    case 1:
                        AppConfig.occupationData = OccupationUtils.getPrimaryData();
                        break;
                    case 2:
                        AppConfig.occupationData = OccupationUtils.getCpaData();
                        break;
                }
                break;
            }

        }
    }

    /**
     * Replaced by loadIndexLives; showLiveCourse and openLiveCourse look up entries in it by card
     * index.
     */
    List<IndexLive> indexLives = new ArrayList<>();

    private void loadIndexLives() {
        String date = TimeUtils.formatDate(new Date());
        AVQuery<IndexLive> query = IndexLive.getQuery(IndexLive.class);
        query.whereEqualTo("type", "3");
        query.orderByAscending("order");
        query.include("livecoursepoint");

        query.findInBackground(new FindCallback<IndexLive>() {
            @Override
            public void done(List<IndexLive> avObjects, AVException e) {
                if (e == null && avObjects.size() > 0) {
                    indexLives = avObjects;
                    // liveSubjects is pre-filled with nulls to the same size so each nested
                    // callback can set(k) into its own slot, however out of order the callbacks
                    // return.
                    liveSubjects.clear();
                    for (int j = 0; j < avObjects.size(); j++) {
                        liveSubjects.add(null);
                    }
                    ll_index_lives.setVisibility(View.VISIBLE);
                    for (int i = 0; i < avObjects.size(); i++) {
                        final IndexLive obj = avObjects.get(i);
                        final String liveName = obj.getName();
                        // For each featured course, asks for sessions dated today or later, oldest
                        // first, so the first result is the next upcoming session; k is copied to
                        // a final local for use inside the callback.
                        AVQuery<LiveSubject> avQuery = LiveCourse.getQuery(LiveSubject.class);
                        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                        avQuery.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", obj.getLivecourse()));
                        avQuery.include("liveCourseid");
                        final int k = i;
                        avQuery.whereGreaterThanOrEqualTo("date", date);
                        avQuery.orderByAscending("date").findInBackground(new FindCallback<LiveSubject>() {
                            @Override
                            public void done(List<LiveSubject> subjects, AVException e) {
                                if (e == null && subjects.size() > 0) {
                                    liveSubjects.set(k, subjects.get(0));
                                    showLiveCourse(k, subjects.get(0), liveName);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Index 0 fills the first card and every other index fills the second. An empty session name
     * or picture falls back to the featured entry's name or picture.
     */
    public void showLiveCourse(int index, LiveSubject obj, String liveName) {
        String pic = obj.getPicurl();
        IndexLiveView iv = index == 0 ? liveCourseOne : liveCourseTwo;
        iv.setVisibility(View.VISIBLE);
        liveName = TextUtils.isEmpty(liveName) ? obj.getName() : liveName;
        iv.setPic(TextUtils.isEmpty(pic) ? indexLives.get(index).getPicurl() : pic);
        String content = "讲师:" + obj.getTeacher();

        String dateStr = obj.getDate();
        // Keeps the part of the time before "-", so "19:00-21:00" gives a start of "19:00".
        String startStr = obj.getTime().substring(0, obj.getTime().indexOf("-"));
        if (TimeUtils.formatDate(new Date()).equals(obj.getDate())) {
            // Only for today's sessions: a status below 2 shows today's start time, 2 shows the
            // live label, and anything higher shows the date and start like sessions on other
            // days.
            int status = SubjectStatusUtils.getStatus(obj);
            if (status < 2)
                iv.setCourseNameAndInfo(liveName, content + "    今日    " + startStr + "直播");
            else if (status == 2)
                iv.setCourseNameAndInfo(liveName, content + "    正在直播");
            else
                iv.setCourseNameAndInfo(liveName, content + "    " + dateStr + "    " + startStr);
        } else {
            iv.setCourseNameAndInfo(liveName, content + "    " + dateStr + "    " + startStr);
        }
    }

    /**
     * Looks for a purchase record linking the current user to the card's course. With a record,
     * live mode requires the session status to be 1 or 2; otherwise the course detail opens marked
     * as bought. Without a record, the detail opens from the featured entry marked as not bought.
     * When the query returns an error, nothing happens.
     */
    private void openLiveCourse(final boolean isLive, final int index) {
        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.include("livecourseid");
        query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("LiveCourse", indexLives.get(index).getLivecourse()));
        query.whereEqualTo("user", getCurrentUser());
        query.getFirstInBackground(new GetCallback<HavedLiveCourse>() {
            @Override
            public void done(HavedLiveCourse object, AVException e) {
                if (e == null) {
                    if (object != null) {
                        if (isLive) {//跳直播
                            int status = SubjectStatusUtils.getStatus(liveSubjects.get(index));
                            // A status below 2 (other than 1) shows "not started", 3 shows
                            // "ended", and any other value returns without a message.
                            if (status != 2 && status != 1) {
                                if (status < 2)
                                    ToastUtils.show(getActivity(), "直播未开始", Toast.LENGTH_SHORT);
                                else if (status == 3)
                                    ToastUtils.show(getActivity(), "直播已结束", Toast.LENGTH_SHORT);
                                return;
                            }
                            //跳直播
                            LiveSubject parse = liveSubjects.get(index);
                            Intent intent = new Intent(getActivity(), LiveAutoActivity3.class);
                            intent.putExtra("livesubject", parse.toString());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), LiveCourseDetailActivity.class);
                            LiveCourse livecourseid = object.getLivecourseid();
                            livecourseid.setPage(0);
                            intent.putExtra("livecourse", livecourseid.toString());
                            intent.putExtra("isbuy", true);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), LiveCourseDetailActivity.class);
                        intent.putExtra("livecourse", indexLives.get(index).getLivecoursepoint().toString());
                        intent.putExtra("isbuy", false);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void loadLiveYx() {
        // The live level picks type "A" or "C" with the same cutoff as ll_24_zhiboke, and the
        // occupation type picks the table: 1 uses "Primaryliveforyx", 2 uses "Cpaliveforyx", and
        // any other value uses "liveforyx".
        int v = PreferenceUtils.getInstance(getActivity()).getLiveLevel();
        String type = "A";
        if (v > 10)
            type = "C";
        AVQuery<AVObject> avQuery = new AVQuery<>("liveforyx");
        int vType = PreferenceUtils.getInstance(getActivity()).getOccupationType();
        switch (vType) {
            case 1: {
                avQuery = new AVQuery<>("Primaryliveforyx");
                break;
            }
            case 2: {
                avQuery = new AVQuery<>("Cpaliveforyx");
                break;
            }
        }
        Date date = new Date();
        String dateStr = TimeUtils.formatDate(date);
        String dateLong = TimeUtils.formatDateTime(date);
        // If formatDateTime ends in HH:mm:ss, this keeps HH:mm; for example, "...14:05:30" becomes
        // "14:05". That value must fall between the entry's start_time and end_time for today's
        // date.
        dateLong = dateLong.substring(dateLong.length() - 8, dateLong.length() - 3);
        avQuery.whereEqualTo("date", dateStr);
        avQuery.whereLessThanOrEqualTo("start_time", dateLong);
        avQuery.whereGreaterThanOrEqualTo("end_time", dateLong);
        avQuery.whereEqualTo("type", type);
        avQuery.include("gnA");
        avQuery.include("gnB");
        avQuery.include("livecourse");
        avQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null && avObject != null) {
                    // The flag is reset on every successful result and set only when isTureZhibo
                    // is true, so the entry can be shown while still opening the recorded-session
                    // screen.
                    isZhiboLive = false;
                    if (avObject.getBoolean("isTureZhibo"))
                        isZhiboLive = true;
                    ll24Zhiboke.setVisibility(View.VISIBLE);
                    tvLiveYx.setText("直播中");
                    iv24Live.setBackgroundResource(R.drawable.xml_gif_24_live);
                    // The cast requires xml_gif_24_live to be an animation-list drawable, and
                    // start() must come after the background is set, because it animates that
                    // drawable.
                    AnimationDrawable anim = (AnimationDrawable) iv24Live.getBackground();
                    anim.start();
                }
            }
        });
    }
}
