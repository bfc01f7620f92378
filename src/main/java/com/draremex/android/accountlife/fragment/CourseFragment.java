/*
 * Shows one course's pass map and study figures. The arguments give the course index, the title
 * and whether the practical entry is visible, and then two background tasks run. LoadPassesTask
 * marks each pass as passed, current or locked from local study reports, groups them under stage
 * entries and hands the groups to the adapter. LoadCountsTask fetches knowledge-point and subject
 * counts and derives a daily target. Both tasks run again on a login refresh, and again in
 * onResume when the "refresh"+index preference is above 1.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.CollectionListActivity;
import com.draremex.android.accountlife.activity.ExamDetailActivity;
import com.draremex.android.accountlife.activity.ExaminationListActivity;
import com.draremex.android.accountlife.activity.ShiCaoListActivity;
import com.draremex.android.accountlife.activity.StudyReportActivity;
import com.draremex.android.accountlife.activity.WrongExamsListActivity;
import com.draremex.android.accountlife.adapter.PassCircleAdapter;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.PassGroup;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.event.LoginStateEvent;
import com.draremex.android.accountlife.utils.AppConfig;
import com.draremex.android.accountlife.utils.DateUtils;
import com.draremex.android.accountlife.utils.PreferenceUtils;
import com.draremex.android.accountlife.utils.ToastUtils;
import com.draremex.android.accountlife.utils.UserUtils;
import com.draremex.android.accountlife.view.CircleProgress;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseFragment extends BaseFragment {
    private ExpandableListView courseListView;
    /**
     * These dialog widgets are assigned only when initHelper first builds the dialog; the date
     * listeners read them later through these fields.
     */
    LinearLayout dateLayout;
    TextView testTimeView;
    DatePicker datePicker;
    CircleProgress circleProgress;

    /**
     * The header and row views below are filled by the view binder and set back to null in
     * onDestroyView, so they are only usable while the view exists.
     */
    @Bind(R.id.course_header_bt_start)
    Button course_header_bt_start;
    @Bind(R.id.course_header_tv_passnum)
    TextView course_header_tv_passnum;
    @Bind(R.id.course_header_tv_passcount)
    TextView course_header_tv_passcount;
    @Bind(R.id.course_header_ll_shicao)
    LinearLayout courseHeaderLlShicao;

    @Bind(R.id.tv_knowledge_point)
    TextView tv_knowledge_point;
    @Bind(R.id.tv_knowledge_point_finish)
    TextView tv_knowledge_point_finish;
    @Bind(R.id.tv_knowledge_point_needfinish)
    TextView tv_knowledge_point_needfinish;

    private PassCircleAdapter passAdapter;
    /**
     * Holds the raw pass list after the first successful query. While it is non-empty,
     * LoadPassesTask skips the server and only restyles these objects.
     */
    List<Pass> passes = new ArrayList<>();
    /**
     * Each load builds a new list that is handed to the adapter. This instance is the adapter's
     * initial data.
     */
    List<PassGroup> passGroups = new ArrayList<>();

    private Dialog dialog;
    /**
     * Comes from the "indexid" argument. It selects the server query filter, every preference key
     * suffix and which analytics event id is sent.
     */
    int courseIndex;
    private String title;
    /**
     * passId, passName, passTitle, subject and examCount describe the current pass, meaning the
     * first one without a study report. Every pass load overwrites them, and OnClickStart sends
     * passId, subject and passTitle.
     */
    private Integer passId;
    private String passName = "";
    private int examCount = 1;
    /**
     * Both counters are reset and then summed over non-stage passes on each pass load; the dialog
     * later shows them.
     */
    private int totalExamCount = 0;
    private int passCount = 0;

    private RecordDBController recordController;
    private RecordDBController dialogRecordController;
    private boolean isShicao = false;
    private String passTitle = "";
    private String subject = "";


    /**
     * applyCounts sets this flag when the stored test date for this course no longer matches the
     * current one. A true value forces the daily target to be recomputed instead of reused from
     * the cache.
     */
    private boolean testTimeChanged = false;
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only position 0 reacts; it opens the current pass from the last load as an exam,
            // using type 2.
            if (position == 0) {
                openPassByType(passId, 2, subject, passTitle);
            }
        }
    };


    @Override
    protected boolean shouldBindViews() {
        // Returning false leaves view binding to initViews, which binds only after the list header
        // has been inflated and attached.
        return false;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration pairs with the unregister call in onDestroyView. The layout is
        // inflated without a parent.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.layout_course_fragment, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        View v = View.inflate(getActivity(), R.layout.course_listview_header, null);
        courseListView = (ExpandableListView) getView().findViewById(R.id.course_listview);
        // The header is added before setAdapter and before bindViews, because the bound fields
        // include header views such as the start button and the counters.
        courseListView.addHeaderView(v);
        bindViews(getView());
        // The adapter starts on the field list passGroups and receives this fragment and
        // courseIndex. showPassGroups later replaces its data with each new load.
        passAdapter = new PassCircleAdapter(getContext(), passGroups, this, courseIndex);
        // The start button stays unclickable until showPassGroups has applied a non-empty load.
        course_header_bt_start.setClickable(false);
        courseListView.setGroupIndicator(null);

        courseListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        courseListView.setAdapter(passAdapter);

    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        Bundle bundle = getArguments();
        // The "indexid" argument must be present, because unboxing a missing value throws.
        courseIndex = (Integer) bundle.get("indexid");
        title = bundle.getString("title");
        isShicao = bundle.getBoolean("shicao");
        // The practical entry stays hidden unless the "shicao" argument is true.
        if (isShicao) {
            courseHeaderLlShicao.setVisibility(View.VISIBLE);
        }
        // Both tasks read courseIndex, so they start only after it has been set above.
        new LoadPassesTask().execute(courseIndex);
        new LoadCountsTask().execute(courseIndex);

        AppConfig.isLoaded = false;

        course_header_bt_start.setClickable(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onLoginStateEvent(LoginStateEvent event) {
        // This is the same reload that registerReceivers and onResume perform, run only when the
        // login change asks for a refresh.
        if (event.shouldRefresh()) {
            // 重新载入关卡
            new LoadPassesTask().execute(courseIndex);
            new LoadCountsTask().execute(courseIndex);

            AppConfig.isLoaded = false;

            course_header_bt_start.setClickable(false);
        }
    }

    /**
     * Runs the same classification as LoadPassesTask.loadPassGroups, with the same trace. It
     * differs in using findInBackground, in clearing and then filling the field passGroups, and in
     * querying only while passes is empty.
     */
    private void loadPasses() {
        passCount = 0;
        totalExamCount = 0;
        passGroups.clear();
        if (passes.size() < 1) {
            recordController = RecordDBController.getInstance(getActivity());
            AVQuery<Pass> query = Pass.getQuery(Pass.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("parentId", courseIndex);
            query.orderByAscending("orderIndex").findInBackground(new FindCallback<Pass>() {
                @Override
                public void done(List<Pass> avObjects, AVException e) {
                    PassGroup passGroup = new PassGroup();
                    Boolean isPassed = true;
                    Boolean isPrePassed = true;
                    for (Pass pass : avObjects) {
                        if (!isPassed) {
                            isPrePassed = false;
                        }
                        StudyReport report = new StudyReport();
                        if (isPassed) {
                            if (!pass.getName().contains("阶段")) {
                                report = recordController.queryStudyReportById(pass.getIndexId(), courseIndex);
                                if (report != null) {
                                    isPassed = true;
                                } else {
                                    isPassed = false;
                                }
                            }
                        }
                        if (!pass.getName().contains("阶段")) {
                            passCount += 1;
                            totalExamCount += pass.getExamCount();
                            if (isPassed && isPrePassed) {
                                pass.setStyle(1);
                                int right = (report.getRate() * pass.getExamCount()) / 100;
                                pass.setRight("" + right);
                                pass.setWrong("" + (pass.getExamCount() - right));
                            } else if (!isPassed && isPrePassed) {
                                pass.setStyle(2);
                                passId = pass.getIndexId();
                                passName = pass.getName();
                                passTitle = pass.getName();
                                subject = pass.getSubject();
                                examCount = pass.getExamCount();
                            } else {
                                pass.setStyle(3);
                            }
                            passGroup.getPasses().add(pass);
                        } else {
                            if (recordController.queryStudyReportById(pass.getIndexId(), courseIndex) == null) {
                                passGroup.setStyle(2);
                            } else {
                                passGroup.setStyle(1);
                            }

                            passGroup.setName(pass.getName());
                            passGroup.setIndexId(pass.getIndexId());
                            passGroups.add(passGroup);
                            passGroup = new PassGroup();

                        }
                    }
                    // Passes after the last stage entry form a final group named 空; see the
                    // matching step in loadPassGroups.
                    if (avObjects.size() > 0) {
                        Pass pass = avObjects.get(avObjects.size() - 1);
                        if (!pass.getName().contains("阶段")) {
                            passGroup.setName("空");
                            passGroup.setIndexId(1);
                            passGroups.add(passGroup);
                        }
                    }

                }
            });
        }
    }

    @OnClick(R.id.course_header_ll_ctj)
    public void OnClickCtj() {
        // Index 0 and index 1 each get their own analytics event id, and every other index shares
        // the third. The list screen receives the course index as selectCategory.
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

    @OnClick(R.id.course_header_ll_scj)
    public void OnClickScj() {
        // Uses the same index-to-event mapping as OnClickCtj, then opens the collection list for
        // this course.
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click149");
        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click158");
        } else {
            MobclickAgent.onEvent(getActivity(), "click167");
        }
        Intent intent = new Intent(getActivity(), CollectionListActivity.class);
        intent.putExtra("selectCategory", courseIndex);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick(R.id.course_header_ll_fzmnt)
    public void OnClickFzmnt() {
        // Uses the same index-to-event mapping as OnClickCtj, then opens the mock exam list for
        // this course.
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click150");
        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click159");
        } else {
            MobclickAgent.onEvent(getActivity(), "click168");
        }
        Intent intent = new Intent(getActivity(), ExaminationListActivity.class);
        intent.putExtra("selectCategory", courseIndex);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick(R.id.course_header_ll_shicao)
    public void OnClickZx() {
        // One event id is used for every course, and the practical list opens with no extras.
        MobclickAgent.onEvent(getActivity(), "click172");
        openActivity(ShiCaoListActivity.class);
    }

    @OnClick(R.id.course_header_bt_start)
    public void OnClickStart() {
        if (courseIndex == 0) {
            MobclickAgent.onEvent(getActivity(), "click145");
        } else if (courseIndex == 1) {
            MobclickAgent.onEvent(getActivity(), "click154");
        } else {
            MobclickAgent.onEvent(getActivity(), "click163");
        }
        // Writing 2 makes onResume reload passes and counts when this fragment returns; a
        // successful showPassGroups then resets the value to 0.
        PreferenceUtils.getInstance(getActivity()).putInt("refresh" + courseIndex, 2);
        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        intent.putExtra("isPass", true);
        intent.putExtra("courseId", courseIndex);
        // passId, subject and passTitle come from the current pass found by the last pass load.
        intent.putExtra("passId", passId);
        intent.putExtra("title", subject);
        intent.putExtra("num", passTitle);
        startActivityForResult(intent, AppConfig.courseRequestCode);
        // Passing 0 for both animations switches screens with no transition.
        getActivity().overridePendingTransition(0, 0);
    }

    public void openPassByType(Integer passId, int type, String title, String num) {
        // Every type sets the refresh flag first, the locked toast included, so onResume reloads
        // even if no screen was opened.
        PreferenceUtils.getInstance(getActivity()).putInt("refresh" + courseIndex, 2);
        // Type 1 opens the study report and type 2 opens the exam for the pass, both for a result.
        // Type 3 only shows the locked-pass toast, and any other value does nothing more.
        switch (type) {
            case 1:
                Intent itn = new Intent(getActivity(), StudyReportActivity.class);
                itn.putExtra("courseId", courseIndex);
                itn.putExtra("passId", passId);
                itn.putExtra("title", title);
                itn.putExtra("num", num);
                startActivityForResult(itn, AppConfig.courseRequestCode);
                getActivity().overridePendingTransition(0, 0);
                break;
            case 2:
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("courseId", courseIndex);
                intent.putExtra("isPass", true);
                intent.putExtra("title", title);
                intent.putExtra("passId", passId);
                intent.putExtra("num", num);
                startActivityForResult(intent, AppConfig.courseRequestCode);
                getActivity().overridePendingTransition(0, 0);
                break;
            case 3:
                ToastUtils.show(getActivity(), getString(R.string.pass_unenter), Toast.LENGTH_SHORT);
                break;
        }
    }

    public void updatePassInfo(String name, int count) {
        // The update is skipped when the fragment is detached, because getString needs an attached
        // context.
        if (getActivity() != null) {
            course_header_tv_passnum.setText(name);
            course_header_tv_passcount.setText(getString(R.string.pass_count, count));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        int refresh = PreferenceUtils.getInstance(getActivity()).getInt("refresh" + courseIndex);
        // A reload happens only for values above 1, as written by OnClickStart and openPassByType.
        if (refresh > 1) {
            new LoadPassesTask().execute(courseIndex);
            new LoadCountsTask().execute(courseIndex);

            AppConfig.isLoaded = false;

            course_header_bt_start.setClickable(false);
        }
    }

    @OnClick(R.id.ll_knowledge)
    protected void onClickForDialog1() {
        initHelper();
    }

    @OnClick(R.id.ll_knowledge_finish)
    protected void onClickForDialog2() {
        initHelper();
    }

    @OnClick(R.id.ll_knowledge_needfinish)
    protected void onClickForDialog3() {
        initHelper();
    }

    /**
     * Builds the dialog once and caches it in dialog. Later taps skip construction and just show
     * it again, so the counters and texts keep the values from that first build.
     */
    protected void initHelper() {
        Date date = new Date();
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_course, null);
            final ImageView closeView = ((ImageView) view.findViewById(R.id.iv_close_dialog));
            final LinearLayout changeTestTimeLayout = ((LinearLayout) view.findViewById(R.id.ll_change_test_time));
            final TextView confirmView = ((TextView) view.findViewById(R.id.tv_confirm));
            final TextView needFinishView = ((TextView) view.findViewById(R.id.d_tv_need_finish));
            final TextView sumView = ((TextView) view.findViewById(R.id.d_tv_sum));
            final TextView rightView = ((TextView) view.findViewById(R.id.d_tv_right));
            final TextView countPassView = ((TextView) view.findViewById(R.id.d_tv_countpass));
            final TextView nameView = ((TextView) view.findViewById(R.id.d_tv_name));
            final TextView examNumView = ((TextView) view.findViewById(R.id.d_exam_num));
            final TextView countExamView = ((TextView) view.findViewById(R.id.d_tv_c_count));
            // Index 0 and index 1 each pick their own course name, and any other index gets the
            // third.
            final String c_title = courseIndex == 0 ? "会计基础" : (courseIndex == 1 ? "会计电算化" : "财经法规");
            countExamView.setText(getString(R.string.d_course_t7, passCount + ""));
            examNumView.setText(totalExamCount + "");
            nameView.setText(getString(R.string.d_course_t2, c_title));
            countPassView.setText(getString(R.string.d_course_t1, passCount + ""));

            circleProgress = ((CircleProgress) view.findViewById(R.id.d_circle));
            dateLayout = ((LinearLayout) view.findViewById(R.id.ll_date));
            testTimeView = ((TextView) view.findViewById(R.id.tv_test_time));
            datePicker = (DatePicker) view.findViewById(R.id.dp_date);
            String testTime = "";
            // A logged-in user's test date comes from the account; otherwise the locally stored
            // test info is used.
            if (getUser() != null) {
                testTime = User.getCurrentUser().getTestInfo().getTime();
            } else {
                if (appHelper.getTestInfo().getTime() != null) {
                    testTime = appHelper.getTestInfo().getTime();
                }
            }
            // A date appears only when it splits into exactly three parts on '-'. An empty or
            // missing date shows the prompt text instead.
            if (testTime != null && !testTime.equals("")) {
                final String[] split = testTime.split("-");
                if (split.length == 3) {
                    testTimeView.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
                }
            } else {
                testTimeView.setText("请设置考试时间");
            }

            dialogRecordController = RecordDBController.getInstance(getActivity());
            Long allRecordCount = dialogRecordController.countDoRecordsByCourseid(UserUtils.getUserId(), courseIndex);
            // With no answer records the rate shows 0% and the ring stays empty, which also keeps
            // the division below from running with a zero divisor.
            if (allRecordCount == 0) {
                sumView.setText(getString(R.string.d_course_t4, allRecordCount + ""));
                rightView.setText(getString(R.string.d_course_t5, 0 + "%"));
                circleProgress.setEndOuterProgressAngle(0);
            } else {
                Long rightCount = dialogRecordController.countRightDoRecordsByCourseid(UserUtils.getUserId(), courseIndex);
                sumView.setText(getString(R.string.d_course_t4, allRecordCount + ""));
                // The long division happens before the cast, so the percentage is truncated: 2
                // right of 3 gives 66, shown as 66.0%. The ring angle uses the same ratio, 360*2/3
                // = 240 degrees.
                rightView.setText(getString(R.string.d_course_t5, (double) (rightCount * 100 / allRecordCount) + "%"));
                circleProgress.setEndOuterProgressAngle(360 * rightCount / allRecordCount);
            }


            // Copies the daily target text that applyCounts had produced when the dialog is built.
            needFinishView.setText(tv_knowledge_point_needfinish.getText());

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm hides the date picker area and shows the change-date entry again. It
                    // also resets the label from the stored test date, not from the picker.
                    dateLayout.setVisibility(View.GONE);
                    changeTestTimeLayout.setVisibility(View.VISIBLE);

                    String testTime = "";
                    if (getUser() != null) {
                        testTime = User.getCurrentUser().getTestInfo().getTime();
                    } else {
                        if (appHelper.getTestInfo().getTime() != null) {
                            testTime = appHelper.getTestInfo().getTime();
                        }
                    }
                    // A null stored date becomes an empty array, so the label keeps its current
                    // text.
                    final String[] split = testTime == null ? new String[0] : testTime.split("-");

                    if (split.length == 3) {
                        final String s1 = split[0] + "年" + split[1] + "月" + split[2] + "日";
                        testTimeView.setText(s1);
                    }
                }
            });
            changeTestTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DatePicker months are zero-based, hence the +1. The label is rebuilt from
                    // the picker's current date, and the picker area is opened.
                    String newTestTime = datePicker.getYear() + "-"
                            + (datePicker.getMonth() + 1) + "-"
                            + datePicker.getDayOfMonth();
                    dateLayout.setVisibility(View.VISIBLE);
                    changeTestTimeLayout.setVisibility(View.GONE);
                    final String[] split = newTestTime.split("-");
                    if (split.length == 3) {
                        final String s = split[0] + "年" + split[1] + "月" + split[2] + "日";
                        testTimeView.setText(s);
                    }
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            dialog = new Dialog(getActivity(), R.style.loading_dialog);
            // Back dismisses the dialog as well as the close icon does.
            dialog.setCancelable(true);
            dialog.setContentView(view);
        }
        // The isShowing guard keeps repeated taps on the knowledge rows from showing the dialog
        // twice.
        if (!dialog.isShowing())
            dialog.show();
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * The two count queries run off the main thread, and applyCounts updates the views on the main
     * thread through onPostExecute.
     */
    class LoadCountsTask extends AsyncTask<Integer, Void, List<Integer>> {

        @Override
        protected List<Integer> doInBackground(Integer... params) {
            return loadCounts(params);
        }

        @Override
        protected void onPostExecute(List<Integer> result) {
            applyCounts(result);
        }

        /**
         * Returns the knowledge-point count at index 0 and the subject count at index 1. If a
         * query fails, the list is left shorter and applyCounts skips the view update.
         */
        protected List<Integer> loadCounts(Integer... params) {
            List<Integer> counts = new ArrayList<Integer>();
            try {
                AVQuery<KnowledgePoint> query = KnowledgePoint.getQuery(KnowledgePoint.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("courseId", courseIndex);
                counts.add(query.count());

                AVQuery<Subject> subjectQuery = Subject.getQuery(Subject.class);
                subjectQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                subjectQuery.whereEqualTo("courseId", courseIndex);
                counts.add(subjectQuery.count());
            } catch (AVException e) {
                e.printStackTrace();
            }
            return counts;
        }

        protected void applyCounts(List<Integer> counts) {
            super.onPostExecute(counts);
            if (getActivity() != null) {
                String testTime = "";
                // The stored per-course test date is compared with the current one. Equal means
                // unchanged; a different value is stored and marked changed; with nothing stored,
                // the date counts as changed.
                if (appHelper.getValue("testtime" + courseIndex) != null) {
                    if (User.getCurrentUser() != null) {
                        testTime = User.getCurrentUser().getTestInfo().getTime();
                    } else {
                        if (appHelper.getTestInfo().getTime() != null) {
                            testTime = appHelper.getTestInfo().getTime();
                        }
                    }
                    if (testTime != null && testTime.equals(appHelper.getValue("testtime" + courseIndex))) {
                        testTimeChanged = false;
                    } else {
                        appHelper.putValue("testtime" + courseIndex, testTime);
                        testTimeChanged = true;
                    }
                } else {
                    testTimeChanged = true;
                }
                // Both counts must be present; see loadCounts.
                if (counts.size() > 1) {
                    tv_knowledge_point.setText("" + String.valueOf(counts.get(0)));
                    recordController = RecordDBController.getInstance(getActivity());
                    // The finished knowledge-point count comes from the local record database for
                    // the current user.
                    int recordNum = (int) recordController.countKnowledgeByCourseId(UserUtils.getUserId(), courseIndex);
                    tv_knowledge_point_finish.setText("" + recordNum);
                    // The cached daily target is reused only when DateUtils reports an update
                    // today for this course and the test date is unchanged. Otherwise the target
                    // is recomputed and cached under "courserenwu"+index.
                    if (DateUtils.isUpdatedToday(getActivity(), courseIndex) && !testTimeChanged) {
                        String target = PreferenceUtils.getInstance(getActivity()).getString("courserenwu" + courseIndex);
                        if (target != null) {
                            tv_knowledge_point_needfinish.setText("" + target);
                        }
                    } else {
                        testTimeChanged = false;
                        String userTestTime = "";
                        if (User.getCurrentUser() != null) {
                            userTestTime = User.getCurrentUser().getTestInfo().getTime();
                        } else {
                            if (appHelper.getTestInfo().getTime() != null) {
                                userTestTime = appHelper.getTestInfo().getTime();
                            }
                        }
                        if (userTestTime != null && !userTestTime.equals("")) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                // Days left is the millisecond gap divided by 86400000 and
                                // truncated. A test later today therefore gives 0 and a past test
                                // gives a negative value, and both lead to a target of 0.
                                int daysLeft = (int) ((simpleDateFormat.parse(userTestTime).getTime() - new Date().getTime()) / 86400000L);
                                int count = (int) recordController.countDoRecordByCourseId(courseIndex);
                                int exTemp;
                                if (daysLeft > 0) {
                                    // Spreads the remaining subjects over the days left, clamped
                                    // to 0..69. For example, 1000 subjects with 300 done over 10
                                    // days gives 70, clamped to 69; 500 subjects with 300 done
                                    // gives 20.
                                    exTemp = (counts.get(1) - count) / daysLeft;
                                    if (exTemp > 69) {
                                        exTemp = 69;
                                    } else if (exTemp < 0) {
                                        exTemp = 0;
                                    }
                                } else {
                                    exTemp = 0;
                                }
                                PreferenceUtils.getInstance(getActivity()).putString("courserenwu" + courseIndex, exTemp + "");
                                tv_knowledge_point_needfinish.setText("" + exTemp);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Without a test date the target falls back to 40 and is cached the
                            // same way.
                            PreferenceUtils.getInstance(getActivity()).putString("courserenwu" + courseIndex, 40 + "");
                            tv_knowledge_point_needfinish.setText(40 + "");
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds the pass groups off the main thread and then, on the main thread, hands them to the
     * adapter, expands every group and enables the start button.
     */
    class LoadPassesTask extends AsyncTask<Integer, Void, List<PassGroup>> {

        @Override
        protected List<PassGroup> doInBackground(Integer... params) {
            return loadPassGroups(params);
        }

        @Override
        protected void onPostExecute(List<PassGroup> result) {
            showPassGroups(result);
        }

        protected List<PassGroup> loadPassGroups(Integer... params) {
            // The counters are shared fields written here in the background and read by
            // updatePassInfo and the dialog.
            passCount = 0;
            totalExamCount = 0;
            // This local list shadows the field of the same name and becomes the adapter data in
            // showPassGroups.
            final List<PassGroup> passGroups = new ArrayList<>();
            try {
                // Only the first successful run queries the server, ordered by orderIndex. Later
                // runs restyle the cached Pass objects from the current local reports.
                if (passes.size() < 1) {
                    recordController = RecordDBController.getInstance(getActivity());
                    AVQuery<Pass> query = Pass.getQuery(Pass.class);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    query.whereEqualTo("parentId", courseIndex);
                    passes = query.orderByAscending("orderIndex").find();
                }
                PassGroup passGroup = new PassGroup();
                // isPassed records whether every non-stage pass so far has a study report.
                // isPrePassed lags one pass behind it, so the first pass without a report becomes
                // the current one.
                Boolean isPassed = true;
                Boolean isPrePassed = true;
                for (Pass pass : passes) {
                    if (!isPassed) {
                        isPrePassed = false;
                    }
                    StudyReport report = new StudyReport();
                    // Reports are looked up only while every earlier pass has one; after the first
                    // gap, isPassed stays false for the rest of the list.
                    if (isPassed) {
                        if (!pass.getName().contains("阶段")) {
                            report = recordController.queryStudyReportById(pass.getIndexId(), courseIndex);
                            if (report != null) {
                                isPassed = true;
                            } else {
                                isPassed = false;
                            }
                        }
                    }
                    // Non-stage passes go into the open group with style 1 for passed, 2 for
                    // current and 3 for locked. Trace A with a report, then B without one, then C:
                    // A gets 1, B gets 2 and sets passId, and C gets 3 because isPrePassed has
                    // turned false.
                    if (!pass.getName().contains("阶段")) {
                        passCount += 1;
                        totalExamCount += pass.getExamCount();
                        if (isPassed && isPrePassed) {
                            pass.setStyle(1);
                            // The report's rate is treated as a percentage with integer division.
                            // A rate of 75 over 10 exams gives 7 right and 3 wrong.
                            int right = (report.getRate() * pass.getExamCount()) / 100;
                            pass.setRight("" + right);
                            pass.setWrong("" + (pass.getExamCount() - right));
                        } else if (!isPassed && isPrePassed) {
                            pass.setStyle(2);
                            passId = pass.getIndexId();
                            passName = pass.getName();
                            passTitle = pass.getName();
                            subject = pass.getSubject();
                            examCount = pass.getExamCount();
                        } else {
                            pass.setStyle(3);
                        }
                        passGroup.getPasses().add(pass);
                    } else {
                        // A pass whose name contains 阶段 closes the current group. The group takes
                        // its name and index, is styled 1 if that stage has a report and 2
                        // otherwise, and a new group starts.
                        if (recordController.queryStudyReportById(pass.getIndexId(), courseIndex) == null) {
                            passGroup.setStyle(2);
                        } else {
                            passGroup.setStyle(1);
                        }

                        passGroup.setName(pass.getName());
                        passGroup.setIndexId(pass.getIndexId());
                        passGroups.add(passGroup);
                        passGroup = new PassGroup();
                    }
                }
                // Passes after the last stage entry go into a final group named 空 with index 1. No
                // such group is added when the list ends with a stage entry.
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

        protected void showPassGroups(List<PassGroup> result) {
            super.onPostExecute(result);
            if (getActivity() != null) {
                // An empty result leaves the adapter, the button and the refresh flag unchanged.
                if (result.size() > 0) {
                    passAdapter.setData(result);

                    for (int i = 0; i < passAdapter.getGroupCount(); i++) {
                        courseListView.expandGroup(i);// 初始化时，将ExpandableListView以展开的方式呈现
                    }

                    // Shows the current pass name and the count of non-stage passes from this
                    // load.
                    updatePassInfo(passName, passCount);
                    course_header_bt_start.setClickable(true);
                    // Clearing the flag stops onResume from reloading until another pass screen is
                    // opened.
                    PreferenceUtils.getInstance(getActivity()).putInt("refresh" + courseIndex, 0);
                }
            }
        }
    }
}
