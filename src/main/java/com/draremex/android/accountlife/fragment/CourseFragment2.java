/*
 * Shows one course's passes as an expandable list whose header summarises knowledge points,
 * finished points and a suggested daily workload. registerReceivers reads the fragment arguments
 * and starts two AsyncTasks. PassLoadTask fetches the course's passes, marks each one done,
 * current or locked from local study reports, and groups them under stage entries.
 * KnowledgeCountTask counts knowledge points and subjects and derives the daily target from the
 * exam date. Opening a pass writes 2 under "refresh"+courseIndex so that onResume reloads both
 * tasks; a non-empty pass load resets it to 0. Header taps open list screens, or a summary dialog
 * that is built once and then reused.
 */
package com.draremex.android.accountlife.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.CollectionListActivity;
import com.draremex.android.accountlife.activity.ExamDetailActivity;
import com.draremex.android.accountlife.activity.ExaminationListActivity;
import com.draremex.android.accountlife.activity.ShiCaoListActivity;
import com.draremex.android.accountlife.activity.StudyReportActivity;
import com.draremex.android.accountlife.activity.TestInfoActivity;
import com.draremex.android.accountlife.activity.WrongExamsListActivity;
import com.draremex.android.accountlife.adapter.PassCircleAdapter;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.PassGroup;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.DateUtils;
import com.draremex.android.accountlife.util.PreferenceUtils;
import com.draremex.android.accountlife.util.ToastUtils;
import com.draremex.android.accountlife.util.UserHelper;
import com.draremex.android.accountlife.view.CircleProgress;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseFragment2 extends BaseFragment {

    @Bind(R.id.tv_knowledge_point)
    TextView tv_knowledge_point;
    @Bind(R.id.tv_knowledge_point_finish)
    TextView tv_knowledge_point_finish;
    @Bind(R.id.tv_knowledge_point_needfinish)
    TextView tv_knowledge_point_needfinish;
    @Bind(R.id.course_header_bt_start)
    Button course_header_bt_start;
    @Bind(R.id.course_header_tv_passnum)
    TextView course_header_tv_passnum;
    @Bind(R.id.course_header_tv_passcount)
    TextView course_header_tv_passcount;
    /**
     * Dialog views, assigned only when initHelper first builds the course dialog.
     */
    LinearLayout dateLayout;
    TextView testTimeText;
    DatePicker datePicker;

    /**
     * Arc in the dialog whose end angle is the share of right answers times 360.
     */
    CircleProgress circleProgress;
    private ExpandableListView expandListView;
    private PassCircleAdapter passAdapter;
    /**
     * Taken from the "indexid" argument. The values 0, 1 and anything else select different
     * analytics event ids and course names, and the value is also the suffix of every per-course
     * preference key.
     */
    int courseIndex;
    private String courseTitle;
    private RecordDBController recordDB;
    /**
     * Cached result of the pass query. The network is queried only while this list is empty, so
     * later reloads recompute styles from local reports against the same passes.
     */
    List<Pass> passes = new ArrayList<>();
    /**
     * Empty list handed to the adapter at creation; loaded results reach the adapter through
     * setGroups instead.
     */
    List<PassGroup> passGroups = new ArrayList<>();
    /**
     * passName, passId, passNum, passSubject and examCount describe the current pass (style 2)
     * found by queryPassGroups, and they feed the start button.
     */
    private String passName = "";
    private int examCount = 1;
    /**
     * Sum of getExamCount over all non-stage passes; the dialog shows it as the exam total.
     */
    private int doneCount = 0;
    /**
     * Number of non-stage passes, shown in the header and the dialog.
     */
    private int passCount = 0;
    private Integer passId;
    private boolean shicaoMode = false;
    private String passNum = "";

    private String passSubject = "";

    /**
     * Created on first use in initHelper and kept, so its figures reflect the moment it was built.
     */
    private Dialog courseDialog;
    @Bind(R.id.course_header_ll_shicao)
    LinearLayout courseHeaderLlShicao;

    private RecordDBController recordDBController;
    /**
     * Set by showCounts when the stored exam date differs from the current one, which forces the
     * daily target to be recomputed.
     */
    private boolean testTimeChanged = false;

    /**
     * Returns false, so initViews calls bindViews itself, and only after the header view has been
     * added to the list.
     */
    @Override
    protected boolean shouldBindViews() {
        return false;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root's layout params from the XML are not applied.
        return inflater.inflate(R.layout.layout_course_fragment2, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The header must be added to the list before bindViews(getView()) runs, so that lookups
        // from the fragment root can reach the header's ids.
        View v = View.inflate(getActivity(), R.layout.course_listview_header, null);
        expandListView = (ExpandableListView) getView().findViewById(R.id.course_listview2);
        expandListView.addHeaderView(v);
        bindViews(getView());
        // The adapter receives this fragment and courseIndex along with the shared passGroups
        // list.
        passAdapter = new PassCircleAdapter(getActivity(), passGroups, this, courseIndex);
        // The start button stays inert until showPassGroups has loaded a non-empty result and sets
        // it clickable.
        course_header_bt_start.setClickable(false);
        // 取消默认的箭头
        expandListView.setGroupIndicator(null);
        // 监听Group单击事件，默认展开
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view,
                                        int groupPosition, long id) {
                return true;
            }
        });
        expandListView.setAdapter(passAdapter);

    }


    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        Bundle b = getArguments();
        // "indexid" must be present as an Integer; a missing value fails when it is unboxed into
        // the int field.
        courseIndex = (Integer) b.get("indexid");
        courseTitle = b.getString("title");
        shicaoMode = b.getBoolean("shicao");
        // The practice entry row is only ever made visible here, never hidden, so it keeps its
        // layout visibility unless the "shicao" argument is true.
        if (shicaoMode) {
            courseHeaderLlShicao.setVisibility(View.VISIBLE);
        }
        // Both tasks read courseIndex, so it has to be assigned before they start.
        new PassLoadTask().execute(courseIndex);
        new KnowledgeCountTask().execute(courseIndex);
        AppConfig.needRefresh = false;
        course_header_bt_start.setClickable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.course_header_ll_ctj)
    public void OnClickCtj() {
        // Picks the analytics event for course 0, course 1 or any other index; the same three-way
        // split recurs in the other click handlers.
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click151");
        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click160");
        } else {
            MobclickAgent.onEvent(getActivity(), "click169");
        }
        Intent intent = new Intent(getActivity(),
                WrongExamsListActivity.class);
        intent.putExtra("selectCategory", courseIndex);
        intent.putExtra("title", courseTitle);
        startActivity(intent);
    }

    @OnClick(R.id.course_header_ll_scj)
    public void OnClickScj() {
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click149");
        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click158");
        } else {
            MobclickAgent.onEvent(getActivity(), "click167");
        }
        Intent intent = new Intent(getActivity(),
                CollectionListActivity.class);
        intent.putExtra("selectCategory", courseIndex);
        intent.putExtra("title", courseTitle);
        startActivity(intent);
    }

    @OnClick(R.id.course_header_ll_fzmnt)
    public void OnClickFzmnt() {
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click150");
        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click159");
        } else {
            MobclickAgent.onEvent(getActivity(), "click168");
        }
        Intent intent = new Intent(getActivity(),
                ExaminationListActivity.class);
        intent.putExtra("selectCategory", courseIndex);
        intent.putExtra("title", courseTitle);
        startActivity(intent);
    }

    @OnClick(R.id.course_header_ll_shicao)
    public void OnClickZx() {
        MobclickAgent.onEvent(getActivity(), "click172");
        openActivity(ShiCaoListActivity.class);

    }

    // 开始答题
    @OnClick(R.id.course_header_bt_start)
    public void OnClickStart() {
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click145");
        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click154");
        } else {
            MobclickAgent.onEvent(getActivity(), "click163");
        }

        // Writing 2 makes the onResume check (> 1) reload passes and counts when the user comes
        // back.
        PreferenceUtils.getInstance(getActivity())
                .putInt("refresh" + courseIndex, 2);
        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        intent.putExtra("isPass", true);
        intent.putExtra("courseId", courseIndex);
        // passId is null until a load has found a current pass, which is why the button is kept
        // unclickable before that.
        intent.putExtra("passId", passId);
        intent.putExtra("title", passSubject);
        intent.putExtra("num", passNum);
        startActivityForResult(intent, AppConfig.requestCodePass);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * The state values match the styles set in queryPassGroups: 1 (completed) opens the study
     * report, 2 (current) opens the exam, and 3 (locked) only shows a toast. Any other value does
     * nothing, although the refresh flag has already been written.
     */
    public void openPassByState(Integer pasdId, int state, String subject, String number) {
        PreferenceUtils.getInstance(getActivity())
                .putInt("refresh" + courseIndex, 2);
        switch (state) {
            case 1:
                Intent intent1 = new Intent(getActivity(), StudyReportActivity.class);
                intent1.putExtra("courseId", courseIndex);
                intent1.putExtra("passId", pasdId);
                intent1.putExtra("title", subject);
                intent1.putExtra("num", number);
                startActivityForResult(intent1, AppConfig.requestCodePass);
                getActivity().overridePendingTransition(0, 0);
                break;
            case 2:
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("courseId", courseIndex);
                intent.putExtra("isPass", true);
                intent.putExtra("title", subject);
                intent.putExtra("passId", pasdId);
                intent.putExtra("num", number);
                startActivityForResult(intent, AppConfig.requestCodePass);
                getActivity().overridePendingTransition(0, 0);
                break;
            case 3:
                ToastUtils.show(getActivity(),
                        getString(R.string.pass_unenter), 0);
                break;

            default:
                break;
        }
    }

    /**
     * Skipped when the fragment is detached, since getString and the views need an attached
     * activity.
     */
    public void updatePassStats(String passName, int passCount) {
        if (getActivity() != null) {
            course_header_tv_passnum.setText(passName);
            course_header_tv_passcount.setText(getString(R.string.pass_count, passCount));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A value above 1 means a pass screen was opened since the last successful load.
        if (PreferenceUtils.getInstance(getActivity())
                .getInt("refresh" + courseIndex) > 1) {
            new PassLoadTask().execute(courseIndex);
            new KnowledgeCountTask().execute(courseIndex);
            AppConfig.needRefresh = false;
            course_header_bt_start.setClickable(false);
        }
    }

    /**
     * Runs the query on a background thread and renders the groups on the main thread. The query
     * also writes the counter and current-pass fields that the header and dialog read later.
     */
    class PassLoadTask extends AsyncTask<Integer, Void, List<PassGroup>> {

        @Override
        protected List<PassGroup> doInBackground(Integer... courseId) {
            return queryPassGroups(courseId);
        }

        @Override
        protected void onPostExecute(List<PassGroup> result) {
            showPassGroups(result);
        }

        /**
         * Uses the courseIndex field for both the query and the report lookups; the courseId
         * varargs are not read.
         */
        protected List<PassGroup> queryPassGroups(Integer... courseId) {
            // Reset on every run because passes may be reused from an earlier run and counted
            // again.
            passCount = 0;
            doneCount = 0;
            List<PassGroup> passGroups = new ArrayList<>();
            AVQuery<Pass> query;
            try {

                if (passes.size() < 1) {
                    recordDB = RecordDBController.getInstance(getActivity());
                    query = Pass.getQuery(Pass.class);
                    // NETWORK_ELSE_CACHE falls back to the cached result when the network request
                    // fails.
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    query.whereEqualTo("parentId", courseIndex);
                    passes = query.orderByAscending("orderIndex").find();
                }

                // 处理数据
                PassGroup tempPg = new PassGroup();
                // Passes are walked in orderIndex order. preComplete turns false at the first
                // non-stage pass that has no study report, and preVisible turns false at the next
                // pass after that. Example: A has a report, B has none, C follows. A gets style 1;
                // B gets style 2 and becomes the current pass; C gets style 3.
                Boolean preComplete = true;
                Boolean preVisible = true;
                for (Pass pass : passes) {
                    if (!preComplete) {
                        preVisible = false;
                    }
                    // The placeholder is only replaced by a lookup while preComplete holds, and
                    // style 1 requires that the lookup returned non-null, so back is always a real
                    // report there.
                    StudyReport back = new StudyReport();
                    // Entries whose name contains "阶段" are stage markers, not playable passes;
                    // they close the group that the preceding passes filled.
                    if (preComplete && !pass.getName().contains("阶段")) {
                        back = recordDB.queryStudyReportById(pass.getIndexId(),
                                courseIndex);
                        if (back == null) {
                            preComplete = false;
                        }
                    }
                    if (!pass.getName().contains("阶段")) {
                        passCount++;
                        doneCount = doneCount + pass.getExamCount();
                        if (preComplete && preVisible) {
                            pass.setStyle(1);

                            // Integer arithmetic on the percentage rate: a rate of 75 with 10
                            // exams gives 7 right and 3 wrong.
                            int right = back.getRate() * pass.getExamCount()
                                    / 100;
                            pass.setRight("" + right);
                            pass.setWrong("" + (pass.getExamCount() - right));
                        } else if (!preComplete && preVisible) {
                            pass.setStyle(2);
                            passId = pass.getIndexId();
                            passName = pass.getName();
                            passNum = pass.getName();
                            passSubject = pass.getSubject();
                            examCount = pass.getExamCount();
                        } else {
                            pass.setStyle(3);
                        }
                        tempPg.getPasses().add(pass);
                    } else {

                        // The closing group takes style 2 when the stage itself has no report and
                        // 1 otherwise. It also takes the stage's name and id, and a fresh group
                        // starts collecting the next passes.
                        if (recordDB.queryStudyReportById(pass.getIndexId(),
                                courseIndex) == null) {
                            tempPg.setStyle(2);
                        } else {
                            tempPg.setStyle(1);
                        }
                        tempPg.setName(pass.getName());
                        tempPg.setIndexId(pass.getIndexId());
                        passGroups.add(tempPg);
                        tempPg = new PassGroup();
                    }
                }
                // Passes after the last stage marker would otherwise be dropped, so they form a
                // final group named "空" with index id 1.
                if (passes.size() > 0
                        && !passes.get(passes.size() - 1).getName()
                        .contains("阶段")) {
                    tempPg.setName("空");
                    tempPg.setIndexId(1);
                    passGroups.add(tempPg);
                }

            } catch (AVException e) {
                e.printStackTrace();
            }
            return passGroups;
        }

        protected void showPassGroups(List<PassGroup> list) {
            super.onPostExecute(list);
            if (getActivity() != null) {
                // Only a non-empty result enables the start button and sets the refresh flag to 0,
                // so onResume will not reload again until a pass screen sets it back to 2.
                if (list.size() > 0) {
                    passAdapter.setGroups(list);
                    for (int i = 0; i < passAdapter.getGroupCount(); i++) {
                        expandListView.expandGroup(i);
                    }
                    updatePassStats(passName, passCount);
                    course_header_bt_start.setClickable(true);
                    PreferenceUtils.getInstance(getActivity())
                            .putInt("refresh" + courseIndex, 0);
                }
            }
        }
    }

    /**
     * Produces [knowledge point count, subject count]. If the first query fails the list is empty,
     * if the second fails it has one entry, and showCounts then leaves the header counts
     * untouched.
     */
    class KnowledgeCountTask extends AsyncTask<Integer, Void, List<Integer>> {

        @Override
        protected List<Integer> doInBackground(Integer... courseId) {
            return queryCounts(courseId);
        }

        @Override
        protected void onPostExecute(List<Integer> counts) {
            showCounts(counts);
        }

        protected List<Integer> queryCounts(Integer... courseId) {
            List<Integer> counts = new ArrayList<Integer>();
            AVQuery<KnowledgePoint> knowledgePointAVQuery = null;
            AVQuery<Subject> subjectAVQuery = null;
            try {
                knowledgePointAVQuery = KnowledgePoint.getQuery(KnowledgePoint.class);
                knowledgePointAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                knowledgePointAVQuery.whereEqualTo("courseId", courseIndex);
                counts.add(knowledgePointAVQuery.count());

                subjectAVQuery = Subject.getQuery(Subject.class);
                subjectAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                subjectAVQuery.whereEqualTo("courseId", courseIndex);
                counts.add(subjectAVQuery.count());
            } catch (AVException e) {
                e.printStackTrace();
            }
            return counts;
        }

        protected void showCounts(List<Integer> counts) {
            super.onPostExecute(counts);
            if (getActivity() != null) {
                String userTime = "";
                /***判断考试时间是否需要重新计算**********/
                if (appHelper.getString("testtime" + courseIndex) != null) {
                    if (User.getCurrentUser() != null) {
                        userTime = User.getCurrentUser()
                                .getTestInfo().getTime();
                    } else {
                        if (appHelper.getTestInfo().getTime() != null) {
                            userTime = appHelper.getTestInfo().getTime();
                        }
                    }
                    if (userTime == null || !userTime.equals(appHelper.getString("testtime" + courseIndex))) {
                        appHelper.putString("testtime" + courseIndex, userTime);
                        testTimeChanged = true;
                    } else {
                        testTimeChanged = false;
                    }

                } else {
                    testTimeChanged = true;
                }

                if (counts.size() > 1) {
                    tv_knowledge_point.setText("" + String.valueOf(counts.get(0)));
                    recordDB = RecordDBController.getInstance(getActivity());
                    // Finished points come from the local database for the current user and
                    // course, not from the cloud counts.
                    int double_int = (int) recordDB.countKnowledgeByCourseId(UserHelper.getUserId(), courseIndex);
                    tv_knowledge_point_finish.setText("" + double_int);
                    // When isCheckedToday returns true and the exam date is unchanged, the stored
                    // "courserenwu" value is shown; otherwise the target is recomputed and stored.
                    if (DateUtils.isCheckedToday(getActivity(), courseIndex) && !testTimeChanged) {
                        String renwu = PreferenceUtils.getInstance(getActivity()).getString("courserenwu" + courseIndex);
                        if (renwu != null) tv_knowledge_point_needfinish.setText("" + renwu);
                    } else {
                        testTimeChanged = false;
                        String todate = "";
                        if (User.getCurrentUser() != null) {
                            todate = User.getCurrentUser().getTestInfo().getTime();
                        } else {
                            if (appHelper.getTestInfo().getTime() != null) {
                                todate = appHelper.getTestInfo().getTime();
                            }
                        }

                        if (todate != null && !todate.equals("")) {
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date2 = sdf1.parse(todate);
                                long timeDiff = date2.getTime() - new Date().getTime();
                                // Whole days until the exam, truncated: 10.5 days gives 10, and a
                                // past date gives a negative number.
                                int d = (int) (timeDiff / (1000 * 60 * 60 * 24));
                                int realitydo = (int) recordDB.countDoRecordByCourseId(courseIndex);
                                int nexte;
                                // With d at 0 or below, the target is 0, which also avoids
                                // dividing by zero.
                                if (d > 0) {
                                    // Remaining subjects spread over the remaining days, clamped
                                    // to 0..69. Example: 500 subjects, 100 done and 20 days give
                                    // 20 per day.
                                    nexte = ((counts.get(1)) - realitydo) / d;
                                    if (nexte > 69) {
                                        nexte = 69;
                                    } else if (nexte < 0) {
                                        nexte = 0;
                                    }
                                } else {
                                    nexte = 0;
                                }
                                PreferenceUtils.getInstance(getActivity()).putString("courserenwu" + courseIndex, "" + nexte);
                                tv_knowledge_point_needfinish.setText("" + nexte);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no exam date set, the target falls back to a fixed 40.
                            PreferenceUtils.getInstance(getActivity()).putString("courserenwu" + courseIndex, 40 + "");
                            tv_knowledge_point_needfinish.setText(40 + "");
                        }
                    }
                }
            }
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            PassGroup item = (PassGroup) parent
                    .getItemAtPosition(position);
            if (item != null) {
                PreferenceUtils.getInstance(getActivity())
                        .putInt("refresh" + courseIndex, 2);
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("courseId", courseIndex);
                intent.putExtra("isPass", item.getIndexId());
                startActivity(intent);
            }
        }
    };


    /**
     * All three counter rows open the same summary dialog.
     */
    @OnClick({R.id.ll_knowledge})
    protected void onClickForDialog1() {
        initHelper();

    }

    @OnClick({R.id.ll_knowledge_finish})
    protected void onClickForDialog2() {
        initHelper();
    }

    @OnClick({R.id.ll_knowledge_needfinish})
    protected void onClickForDialog3() {
        initHelper();
    }

    /**
     * Builds the dialog only while courseDialog is null; later calls just show the existing one,
     * so its numbers and date text are not refreshed.
     */
    protected void initHelper() {
        Date newTestDate = new Date();

        if (courseDialog == null) {
            View dialogView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_course, null);
            ImageView ivCloseDialog = (ImageView) dialogView
                    .findViewById(R.id.iv_close_dialog);
            LinearLayout llChangeTestTime = (LinearLayout) dialogView
                    .findViewById(R.id.ll_change_test_time);

            TextView tvConfirm = (TextView) dialogView
                    .findViewById(R.id.tv_confirm);
            TextView needFinishNum = (TextView) dialogView.findViewById(R.id.d_tv_need_finish);
            TextView knowledge_point = (TextView) dialogView.findViewById(R.id.d_tv_sum);
            TextView right = (TextView) dialogView.findViewById(R.id.d_tv_right);
            TextView countpass = (TextView) dialogView.findViewById(R.id.d_tv_countpass);
            TextView course_name = (TextView) dialogView.findViewById(R.id.d_tv_name);
            TextView exam_num = (TextView) dialogView.findViewById(R.id.d_exam_num);
            TextView count_pass = (TextView) dialogView.findViewById(R.id.d_tv_c_count);
            count_pass.setText(getString(R.string.d_course_t7, ("" + passCount)));
            exam_num.setText("" + doneCount);
            course_name.setText(getString(R.string.d_course_t2, courseIndex == 0 ? "会计基础" : (courseIndex == 1 ? "会计电算化" : "财经法规")));
            countpass.setText(getString(R.string.d_course_t1, ("" + passCount)));

            circleProgress = (CircleProgress) dialogView.findViewById(R.id.d_circle);

            dateLayout = (LinearLayout) dialogView.findViewById(R.id.ll_date);
            testTimeText = (TextView) dialogView.findViewById(R.id.tv_test_time);

            datePicker = (DatePicker) dialogView.findViewById(R.id.dp_date);

            String userTime="";
            // Without a logged-in user, the locally stored test info supplies the exam date.
            if (getUser() == null) {
                if (appHelper.getTestInfo().getTime() != null) {
                    userTime = appHelper.getTestInfo().getTime();
                }
            } else {
                userTime = User.getCurrentUser()
                        .getTestInfo().getTime();
            }

            if(userTime!=null&&!userTime.equals("")){
                // Expects a year-month-day string with '-' separators. Any other shape leaves the
                // label at its layout default.
                String[] ss=userTime.split("-");
                if(ss.length==3){
                    testTimeText.setText(ss[0]+"年"+ss[1]+"月"+ss[2]+"日");
                }
            }else{
                testTimeText.setText("请设置考试时间");
            }
            recordDBController=RecordDBController.getInstance(getActivity());
            Long allcount=recordDBController.countDoRecordsByCourseid(UserHelper.getUserId(),courseIndex);
            // Handles zero answers separately so the percentage and angle never divide by zero.
            if(allcount==0){
                knowledge_point.setText(getString(R.string.d_course_t4, ("" + allcount)));
                right.setText(getString(R.string.d_course_t5,((Long)(0l))+"%"));
                circleProgress.setEndOuterProgressAngle(0);
            }else{
                Long rightcount=recordDBController.countRightDoRecordsByCourseid(UserHelper.getUserId(),courseIndex);
                knowledge_point.setText(getString(R.string.d_course_t4, ("" + allcount)));
                // Long division happens before the cast to double: 7 right out of 9 gives 77,
                // shown as "77.0%", and an arc angle of 7*360/9 = 280.
                right.setText(getString(R.string.d_course_t5, (double)(rightcount*100/allcount) + "%"));
                circleProgress.setEndOuterProgressAngle(rightcount * 360 / allcount);
            }

            // Copies whatever daily target the header currently shows, which may still be empty if
            // KnowledgeCountTask has not finished.
            needFinishNum.setText(tv_knowledge_point_needfinish.getText());

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dismissCourseDialog();
                }

            });
            llChangeTestTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    openActivity(TestInfoActivity.class);
                    dismissCourseDialog();
                }
            });

            ivCloseDialog.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissCourseDialog();
                }
            });
            // Cancelable, so the back key or an outside tap can also close it without going
            // through dismissCourseDialog.
            courseDialog = new Dialog(getActivity(), R.style.loading_dialog);
            courseDialog.setCancelable(true);
            courseDialog.setContentView(dialogView);
        }
        // Skips show when the dialog is already visible, so repeated taps do not stack calls.
        if (!courseDialog.isShowing()) {
            courseDialog.show();
        }

    }


     /**
      * Safe to call before the dialog exists or when it is already hidden.
      */
     protected void dismissCourseDialog() {
        if ((courseDialog != null) && (courseDialog.isShowing())) {
            courseDialog.dismiss();
        }
    }

}
