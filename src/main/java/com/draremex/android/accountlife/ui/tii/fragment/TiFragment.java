/*
 * Drives one course's practice home screen: it reads a course id and title from its arguments,
 * shows the entries that fit that course, and sends taps on to other activities, usually with the
 * course id attached. Notices and the current live item are requested once when listeners are set
 * up. On every resume the pass level shown as a tip over the start area is refreshed: it comes
 * from preferences, or else from a pass-list query in an AsyncTask. setLiveInfo must store
 * homeLive before the live-course tap can query records, and most taps log analytics events before
 * navigating.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.HomeLive;
import com.draremex.android.accountlife.domain.IndexGonggao;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.Liveforyx;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.Passpeople;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.common.WebActivity;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForLive;
import com.draremex.android.accountlife.ui.shicao.activity.ShiCaoListActivity;
import com.draremex.android.accountlife.ui.tii.activity.CollectionListActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivityForMulit;
import com.draremex.android.accountlife.ui.tii.activity.KhzyActivity;
import com.draremex.android.accountlife.ui.tii.activity.PassListActivityForNew;
import com.draremex.android.accountlife.ui.tii.activity.ThlxActivity;
import com.draremex.android.accountlife.ui.tii.activity.WrongExamsListActivity;
import com.draremex.android.accountlife.ui.tii.activity.YhjfActivity;
import com.draremex.android.accountlife.view.AutoTextView;
import com.tipview.widget.LevelTipView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Bound fields are package-private so the binder in this package can assign them.
 */
public class TiFragment extends BaseFragment {

    @Bind(R.id.tv_ti_ztsl)
    TextView tvTiZtsl;
    @Bind(R.id.rl_start)
    RelativeLayout rlStart;
    LiveSubject liveSubject;
    @Bind(R.id.tips)
    AutoTextView tips;
    @Bind(R.id.gonggao)
    LinearLayout gonggao;

    @Bind(R.id.tv_jsfx)
    TextView tvJsfx;

    @Bind(R.id.tv_shicao)
    TextView tvShicao;

    @Bind(R.id.tv_bdxxz)
    TextView tvBdxxz;

    @Bind(R.id.iv_ti_pass)
    ImageView ivTiPass;

    @Bind(R.id.tv_thlx)
    TextView tvThlx;

    @Bind(R.id.tv_mryt)
    TextView tvMryt;

    @Bind(R.id.tv_khzy)
    TextView tvKhzy;

    @Bind(R.id.tv_scj)
    TextView tvScj;

    @Bind(R.id.tv_ctj)
    TextView tvCtj;

    @Bind(R.id.ll_24_zhiboke)
    LinearLayout ll24Zhiboke;

    @Bind(R.id.ll_24_tongguanban)
    LinearLayout ll24Tongguanban;

    @Bind(R.id.tv_study_title)
    TextView tvStudyTitle;

    @Bind(R.id.tv_live_state)
    TextView tvLiveState;
    @Bind(R.id.iv_24_live)
    ImageView iv24Live;
    @Bind(R.id.tv_live_yx)
    TextView tvLiveYx;
    @Bind(R.id.tv_allpeople)
    TextView tvAllpeople;

    /**
     * Null until setLiveInfo stores the item; queryLiveCourseRecord reads its course id.
     */
    HomeLive homeLive;
    private String liveStateText; //直播状态
    private String courseTitle;  //当前科目标题
    private Integer allPeople; //学习人数
    private Boolean tongguanbanFlag; //通关版标识
    private Boolean zhibokeFlag; //直播课标识
    private Boolean ztslFlag; //真题实录标识

    /**
     * Starts empty; gonggao() reads the entry at gonggaoIndex from it.
     */
    List<IndexGonggao> gonggaoList = new ArrayList<IndexGonggao>();

    private LevelTipView passHintView;

    /**
     * The default 1 is overwritten from the arguments in initListeners. It keys the stored pass
     * name and is sent with most navigation intents.
     */
    private int courseId = 1; //定义3个类别

    int gonggaoIndex = 0;
    int refreshDelay = 5000;

    /**
     * A Handler made without a looper argument binds to the looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new Handler();

    Runnable refreshTask = new RefreshRunnable(this);


    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root is not attached here and its parent layout
        // attributes are not applied.
        return inflater.inflate(R.layout.layout_ti, null);
    }

    @Override protected void initListeners() {
        super.initListeners();
        // Requires arguments holding an Integer under "indexid"; a missing bundle or key throws
        // when the value is read or unboxed.
        Bundle bundle = getArguments();
        courseId = (Integer) bundle.get("indexid");
        courseTitle = bundle.getString("title");
        // Only 0, 1 and 2 change visibility, each showing exactly one of the three course-specific
        // entries; any other id keeps the layout's own visibility.
        switch (courseId) {
            case 0:
                tvShicao.setVisibility(View.GONE);
                tvJsfx.setVisibility(View.VISIBLE);
                tvBdxxz.setVisibility(View.GONE);
                break;
            case 1:
                tvShicao.setVisibility(View.VISIBLE);
                tvJsfx.setVisibility(View.GONE);
                tvBdxxz.setVisibility(View.GONE);
                break;
            case 2:
                tvJsfx.setVisibility(View.GONE);
                tvShicao.setVisibility(View.GONE);
                tvBdxxz.setVisibility(View.VISIBLE);
                break;
        }
        loadNotices();
        loadHomeLive();
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so a pass name saved while another screen was open
        // appears on return.
        loadPassLevel();
    }

    @Override protected void initData() {
        super.initData();
    }

    /**
     * 显示当前真实属于的关卡
     */
    private void loadPassLevel() {
        // The key carries the course id, e.g. courseId 2 reads "TI_PASS_NAME2", so each course
        // keeps its own level.
        String passName = PreferenceHelper.getInstance(getActivity()).getString("TI_PASS_NAME" + courseId);
        // A missing value starts the background lookup on the pass list; otherwise the stored name
        // is shown without any query.
        if (passName == null) {
            new LoadFirstPassTask().execute();
        } else {
            showPassLevel(passName);
        }
    }

    private void showPassLevel(String passName) {
        // The tip view is created and attached once, and later calls only change its text, so
        // repeated resumes do not stack tips on rlStart. For passName "3" the text is "第3关".
        if (passHintView == null) {
            passHintView = new LevelTipView(getActivity());
            passHintView.setText("第" + passName + "关");
            passHintView.setTextColor(getResources().getColor(R.color.color_02ab71));
            passHintView.setBackgroundColor(Color.WHITE);
            passHintView.attachTo(rlStart, 6, LevelTipView.Anchor.LEFT_TOP);
        } else {
            passHintView.setText("第" + passName + "关");
        }
    }

    /**
     * 首页公告
     */


    private void loadNotices() {
        AVQuery<IndexGonggao> query = IndexGonggao.getQuery(IndexGonggao.class);
        // NETWORK_ELSE_CACHE tries the server first and falls back to cached results when the
        // request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Only notices with type 1, in ascending index order; the results go to a callback that
        // receives this fragment.
        query.whereEqualTo("type", 1);
        query.orderByAscending("index");
        query.findInBackground(new NoticesCallback(this));
    }


    @OnClick(R.id.tv_thlx) public void tv_thlx() {
        //统计 做题-题海练习
        MobclickAgent.onEvent(getActivity(), "click306");
        //统计 做题-题海练习
        AnalyticsTracker.getInstance().onEvent(getActivity(), "做题_题海练习");

        Intent intent = new Intent(getActivity(), ThlxActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("title", courseTitle);
        startActivity(intent);
    }

    @OnClick(R.id.tv_mryt) public void tv_mryt() {
        //统计 做题-每日一题
        MobclickAgent.onEvent(getActivity(), "click305");
        //统计 做题-每日一题
        AnalyticsTracker.getInstance().onEvent(getActivity(), "做题_每日一题");

        Intent it = new Intent(getActivity(), ExamDetailActivity.class);
        it.putExtra("courseId", courseId);
        it.putExtra("isMeiri", true);
        // Request code 3 tags this launch for onActivityResult, and overridePendingTransition(0,
        // 0) right after suppresses the transition animation.
        startActivityForResult(it, 3);
        getActivity().overridePendingTransition(0, 0);
    }

    @OnClick(R.id.tv_ti_ztsl)
    public void tv_ti_ztsl() {
        //统计 做题_真题实录
        MobclickAgent.onEvent(getActivity(), "click308");
        //统计 做题-真题实录
        AnalyticsTracker.getInstance().onEvent(getActivity(), "做题_真题实录");

        Intent intent = new Intent(getActivity(), YhjfActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("title", courseTitle);
        startActivity(intent);
    }

    @OnClick(R.id.tv_khzy)
    public void tv_khzy() {
        //统计 做题_课后作业
        MobclickAgent.onEvent(getActivity(), "click307");
        //统计 做题-课后作业
        AnalyticsTracker.getInstance().onEvent(getActivity(), "做题_课后作业");
        // Logged-out users go to the login screen instead of the homework list.
        if ((requireLogin(false))) {
            startActivity(new Intent(getActivity(), KhzyActivity.class));
        } else {
            gotoLogin();
        }
    }

    @OnClick(R.id.tv_ctj)
    public void tv_ctj() {
        //统计 首页界面_错题集
        if (courseId == 0) {
            MobclickAgent.onEvent(getActivity(), "click151");
        } else if (courseId == 1) {
            MobclickAgent.onEvent(getActivity(), "click160");
        } else {
            MobclickAgent.onEvent(getActivity(), "click169");
        }


        Intent intent = new Intent(getActivity(), WrongExamsListActivity.class);
        intent.putExtra("selectCategory", courseId);
        intent.putExtra("title", courseTitle);
        startActivity(intent);
    }

    @OnClick(R.id.tv_scj)
    public void tv_scj() {
        //统计 首页界面_收藏夹
        if (courseId == 0) {
            MobclickAgent.onEvent(getActivity(), "click149");
            //统计 首页界面_收藏夹
            AnalyticsTracker.getInstance().onEvent(getActivity(), "首页会计基础_收藏夹");
        } else if (courseId == 1) {
            MobclickAgent.onEvent(getActivity(), "click158");
            //统计 首页界面_收藏夹
            AnalyticsTracker.getInstance().onEvent(getActivity(), "首页会计电算化_收藏夹");
        }else{
            MobclickAgent.onEvent(getActivity(), "click167");
            //统计 首页界面_收藏夹
            AnalyticsTracker.getInstance().onEvent(getActivity(), "首页财经法规_收藏夹");
        }


        Intent intent = new Intent(getActivity(), CollectionListActivity.class);
        intent.putExtra("selectCategory", courseId);
        intent.putExtra("title", courseTitle);
        startActivity(intent);
    }


    @OnClick(R.id.tv_bdxxz) public void tv_bdxxz() {
        Intent intent = new Intent(getActivity(), ExamDetailActivityForMulit.class);
        // The course id is passed as a string, e.g. 2 becomes "2".
        intent.putExtra("kemu", "" + courseId);
        startActivity(intent);
    }


    @OnClick(R.id.tv_shicao)
    public void tv_shicao() {
        //标签-实操图标
        MobclickAgent.onEvent(getActivity(), "click172");
        //统计 标签-实操图标
        AnalyticsTracker.getInstance().onEvent(getActivity(), "实操图标");
        navigateTo(ShiCaoListActivity.class);
    }

    /*开始闯关*/
    @OnClick(R.id.iv_ti_pass)
    public void iv_ti_pass() {
        //统计 首页闯关点击
        AnalyticsTracker.getInstance().onEvent(getActivity(), "首页_开始闯关");

        // Only logged-in users bump the shared counter. increment adds 1 to the field on the
        // server, and saveEventually keeps the save pending until it can be sent.
        if (PreferenceHelper.getInstance(getActivity()).isLogin()) {
            // createWithoutData gives a reference to an existing object by its id without fetching
            // it.
            AVObject student = AVObject.createWithoutData("Passpeople", "57c540f76be3ff00584a7f67");
            student.increment("allpeople", 1);
            student.saveEventually();
        }

        Intent intent = new Intent(getActivity(), PassListActivityForNew.class);
        intent.putExtra("courseid", courseId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_jsfx)
    public void tv_jsfx() {
        Intent intent = new Intent(getActivity(), ExamDetailActivityForMulit.class);
        intent.putExtra("kemu", "" + courseId);
        startActivity(intent);
    }

    @OnClick(R.id.gonggao)
    public void gonggao() {
        // With an empty list or an index past its end, get throws, so this tap relies on the
        // notices having loaded.
        IndexGonggao indexGonggao = gonggaoList.get(gonggaoIndex);
        String url = indexGonggao.getUrl();


        //统计 做题_口袋快报
        MobclickAgent.onEvent(getActivity(), "click300");
        //统计 口袋快报
        AnalyticsTracker.getInstance().onEvent(getActivity(), "做题_口袋快报");


        // A null or empty URL still logs the events above but opens nothing.
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /*通关班*/
    @OnClick(R.id.ll_24_tongguanban)
    public void ll_24_tongguanban() {
        //统计 首页_直播预告
        AnalyticsTracker.getInstance().onEvent(getActivity(), "首页_直播预告");

        // The choice rests on the label text: exactly "正在直播" passes true and any other text passes
        // false.
        liveStateText = tvLiveState.getText().toString();
        if (requireLogin(false)) {
            if (liveStateText.equals("正在直播")) {
                queryLiveCourseRecord(true);
            } else {
                queryLiveCourseRecord(false);
            }

        } else {
            gotoLogin();
        }
    }

    /*直播课*/
    @OnClick(R.id.ll_24_zhiboke)
    public void ll_24_zhiboke() {
        //统计 首页_直播课
        AnalyticsTracker.getInstance().onEvent(getActivity(), "首页_直播课");

        Intent it = new Intent(getActivity(), VodAutoActivityForLive.class);
        String type = "";
        int xin = PreferenceHelper.getInstance(getActivity()).getLevel();
        // Levels above 10 select type "C" and others "A", e.g. level 10 gives "A" and 11 gives
        // "C"; queryCurrentLive applies the same rule.
        if (xin > 10) {
            type = "C";
        } else {
            type = "A";
        }
        it.putExtra("type", type);
        startActivity(it);
    }

    /**
     * 跳转登录
     */
    private void gotoLogin() {
        Intent it = new Intent(getActivity(), LoginActivity.class);
        // Request code 0 tags the login result.
        startActivityForResult(it, 0);
    }

    private void loadHomeLive() {
        AVQuery<HomeLive> query = AVObject.getQuery(HomeLive.class);
        // Takes the first HomeLive whose state is not the string "-1"; no ordering is set, so
        // which match comes first is left to the server.
        query.whereNotEqualTo("state", "-1");
        query.getFirstInBackground(new HomeLiveCallback(this));
    }

    /**
     * Needs homeLive from setLiveInfo. Its course id builds a pointer without a fetch, and include
     * returns the pointed LiveCourse with the record. The flag reaches the callback unchanged.
     */
    private void queryLiveCourseRecord(final boolean tongguanban) {
        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.include("livecourseid");
        query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("LiveCourse", homeLive.getLivecourse()));
        // Restricts the match to the current user's record.
        query.whereEqualTo("user", TiFragment.this.getCurrentUser());
        query.getFirstInBackground(new HavedLiveCallback(this, tongguanban));
    }

    void queryCurrentLive() {
        int xin = PreferenceHelper.getInstance(getActivity()).getLevel();
        String type = "";
        if (xin > 10) {
            type = "C";
        } else {
            type = "A";
        }
        AVQuery<Liveforyx> query = Liveforyx.getQuery(Liveforyx.class);
        Date date = new Date();
        String dateString = DateUtils.formatDate(date);
        String ldt = DateUtils.formatDateTime(date);
        // Takes the five characters before the last three of the date-time string; for a value
        // ending in "14:05:30" that is "14:05". A string shorter than 8 characters makes substring
        // throw.
        String dt = ldt.substring(ldt.length() - 8, ldt.length() - 3);

        query.whereEqualTo("date", dateString);
        // start_time <= dt <= end_time is compared as strings, which orders correctly for
        // zero-padded times such as "09:30".
        query.whereLessThanOrEqualTo("start_time", dt);
        query.whereGreaterThanOrEqualTo("end_time", dt);
        query.whereEqualTo("type", type);

        // include returns the three pointed objects together with the result, so the callback can
        // read them without further queries.
        query.include("gnA");
        query.include("gnB");
        query.include("livecourse");
        query.getFirstInBackground(new LiveInfoCallback(this));
    }

    public void showLiveInProgress() {
        tvLiveYx.setText("直播中");
        // The background must be an AnimationDrawable, because it is cast and started right away;
        // setting the resource alone does not start it.
        iv24Live.setBackgroundResource(R.drawable.xml_gif_24_live);
        ((AnimationDrawable) iv24Live.getBackground()).start();
    }

    public void updatePassStats(Passpeople passpeople) {
        allPeople = passpeople.getAllpeople();
        tongguanbanFlag = passpeople.getIstongguanban();
        zhibokeFlag = passpeople.getIszhiboke();
        ztslFlag = passpeople.getIsztsl();
        tvAllpeople.setText("" + allPeople);
        //真题实录动画
        if (ztslFlag) {
            Drawable img_nv = getResources().getDrawable(R.drawable.xml_gif_ztsl);
            // setCompoundDrawables uses the bounds as given, so they are set from the minimum size
            // first; without them the drawable has empty bounds.
            img_nv.setBounds(0, 0, img_nv.getMinimumWidth(), img_nv.getMinimumHeight());
            tvTiZtsl.setCompoundDrawables(null, img_nv, null, null);
            // Index 1 is the top slot, matching the drawable passed second above, and it must be
            // an AnimationDrawable for the cast.
            Drawable[] drawables = tvTiZtsl.getCompoundDrawables();
            if (drawables != null) {
                ((AnimationDrawable) drawables[1]).start();
            }
        }

        if (zhibokeFlag) {
            // A false flag leaves the entry's visibility as the layout set it.
            ll24Zhiboke.setVisibility(View.VISIBLE);
        }

    }


    public void setLiveInfo(HomeLive homeLive, String stateText) {
        // Stores the item that later live-course taps read and sets the label that
        // ll_24_tongguanban compares.
        this.homeLive = homeLive;
        tvLiveState.setText(stateText);
    }

    /**
     * Started without arguments from loadPassLevel; doInBackground runs off the main thread and
     * onPostExecute runs back on it.
     */
    class LoadFirstPassTask extends AsyncTask<Integer, Void, String> {
        @Override protected String doInBackground(Integer... pass) {
            return findFirstPassName(pass);
        }

        @Override protected void onPostExecute(String result) {
            onPassNameLoaded(result);
        }

        /**
         * params is ignored; the query uses courseId and a blocking find, which is why it runs
         * inside doInBackground.
         */
        protected String findFirstPassName(Integer... params) {
            String passName = "";
            try {
                AVQuery<Pass> query1 = Pass.getQuery(Pass.class);
                query1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query1.whereEqualTo("parentId", courseId);
                List<Pass> categories = query1.orderByAscending("orderIndex").find();
                if (categories != null && categories.size() > 0) {
                    // getActivity is called here on the worker thread.
                    RecordDBController dbController = RecordDBController.getInstance(getActivity());
                    for (Pass pass : categories) {
                        // Names containing "阶段" are skipped. The first remaining pass without a
                        // study report is returned. If every one has a report, the last such name
                        // is kept. With no passes the result is "", and on AVException it is null.
                        if (!pass.getName().contains("阶段")) {
                            passName = pass.getName();
                            if (dbController.queryStudyReportById(pass.getIndexId(), courseId) == null) {
                                return passName;
                            }
                        }
                    }
                }
            } catch (AVException e) {
                e.printStackTrace();
                return null;
            }
            return passName;
        }

        protected void onPassNameLoaded(String passName) {
            // AsyncTask's own onPostExecute does nothing, so this call has no effect on the
            // result.
            super.onPostExecute(passName);
            // The fragment may have been detached while the query ran, so the tip is touched only
            // while an activity is present; a null result, returned after an AVException, shows
            // nothing.
            if (getActivity() != null && passName != null) {
                showPassLevel(passName);
            }
        }
    }
}
