/*
 * Runs a question-practice screen whose question set is chosen by launch flags: a pass, a test
 * paper, a chapter's wrong-answer records or collections, a knowledge point, or a skill. A
 * background task loads the set, and the pager shows one SubjectFragment per question. Loaders
 * fill subjects, doRecords and collections as index-aligned lists. Answers flow from each fragment
 * back through OnAnswerListener into recordAnswer, which writes to the local store and to the
 * shared AppConfig.doRecords and answerMap. Test papers add a countdown and a submit step that
 * scores answers per chapter, and a video fragment above the pager plays a question's or its
 * knowledge point's video.
 */
package com.draremex.android.accountlife.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.ChapterProgress;
import com.draremex.android.accountlife.domain.Collection;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Errors;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.Paper;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.fragment.SubjectFragment;
import com.draremex.android.accountlife.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.PreferenceUtils;
import com.draremex.android.accountlife.util.ScreenUtil;
import com.draremex.android.accountlife.util.ShareHelper;
import com.draremex.android.accountlife.util.ToastUtils;
import com.draremex.android.accountlife.util.UserHelper;
import com.draremex.android.accountlife.view.MyViewPager;
import com.draremex.android.accountlife.view.OptionView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Implements the video fragment's callbacks. onReady and the full-screen callbacks are empty here;
 * orientation changes are applied through onPortraitLayout and onLandscapeLayout.
 */
public class ExamDetailActivity extends BaseExamActivity implements VideoPlayerFragment.PreparedCallback,
        VideoPlayerFragment.FullScreenListener {

    @Bind(R.id.exam_detail_video)
    FrameLayout exam_detail_video;

    @Bind(R.id.viewpager)
    MyViewPager viewpaper;

    @Bind(R.id.exam_bt_shoucang)Button exam_bt_shoucang;

    @Bind(R.id.exam_bt_jiexi)Button exam_bt_jiexi;

    @Bind(R.id.exam_bt_pre)Button exam_bt_pre;

    @Bind(R.id.exam_bt_next)Button exam_bt_next;

    @Bind(R.id.exam_bt_share)Button exam_bt_share;

    @Bind(R.id.exam_bt_remove)Button exam_bt_remove;

    @Bind(R.id.exam_detail_tv_bc)TextView exam_detail_tv_bc;

    @Bind(R.id.exam_detail_tv_djs)TextView exam_detail_tv_djs;

    @Bind(R.id.exam_bt_jiaojuan)Button exam_bt_jiaojuan;

    @Bind(R.id.exam_bt_datika)Button exam_bt_datika;

    @Bind(R.id.exam_detail_rl_title)RelativeLayout exam_detail_rl_title;

    @Bind(R.id.exam_detail_type)TextView exam_detail_type;

    @Bind(R.id.exam_detail_tv_qhktms)TextView exam_detail_tv_qhktms;

    @Bind(R.id.exam_detail_ll_footer)LinearLayout exam_detail_ll_footer;

    @Bind(R.id.exam_detail_tv_tip)TextView exam_detail_tv_tip;

    @Bind(R.id.share_tip)TextView share_tip;
    /**
     * The local store for subjects, answer records and collections. Several methods fetch it again
     * from its singleton, including code that runs on the loader threads.
     */
    private RecordDBController recordDb;
    ExamDetailActivity activity;
    /**
     * Milliseconds since the epoch, taken when onCreate ran. It is stored on test-paper records
     * and passed to the exam report as kstime.
     */
    private Long startTime;
    private String testPaperId;
    private int examTime;
    private Integer courseId;
    private boolean isAgain;

    private Integer passId;

    private int statusBarHeight;
    Context context;
    /**
     * Questions in page order. Every list indexed by position (doRecords, blankRecords,
     * collections) must have the same length and order, because each is read with the pager's
     * current item.
     */
    List<Subject> subjects = new ArrayList<Subject>();
    /**
     * The stored answer record for each question, or null where none exists. recordAnswer reuses
     * an existing record and writes its entry back at the same index.
     */
    private List<DoRecord> doRecords = new ArrayList<DoRecord>();
    /**
     * A list of nulls, one per question. Loaders publish it as AppConfig.doRecords instead of the
     * stored records when a set is started again, and always for test paper, knowledge and
     * wrong-answer sets.
     */
    private List<DoRecord> blankRecords = new ArrayList<DoRecord>();

    /**
     * The exam score, summed only in submitExam: the subject's full score for an exact answer, and
     * 1 for a partly right multiple choice.
     */
    private int score = 0;
    /**
     * The highest position that has a stored record, or -1 when there is none; several loaders
     * force it to 0. Pages at or below it show the analysis icon as done, and it is passed to each
     * fragment as index.
     */
    private int lastAnsweredIndex = -1;
    private boolean loaded = false;

    /**
     * The number of exactly right answers. Both submitExam and countCorrectKnowledgePoints raise
     * it, and it feeds the rate extras of both reports.
     */
    private int correctCount = 0;
    private int videoTop;

    /**
     * The activity itself; the assignment compiles only because the superclass provides the
     * AnswerCallback type. It is handed to every SubjectFragment so their answers come back to
     * OnAnswerListener.
     */
    private OptionView.AnswerCallback answerListener;

    private SubjectPagerAdapter pagerAdapter;
    Dialog submitDialog;
    private CountDownTimer countDownTimer;
    Toast toast;
    /**
     * Shown in the title bar and forwarded to the study report and the answer card.
     */
    private String title = "";
    /**
     * Read from preferences before a loader starts. When it is true the loader skips the network
     * query and reads only the local store. The key depends on the mode: for example, courseId 3
     * and passId 7 give "3passid7".
     */
    private boolean hasLocalCache = false;
    private int sumCount;
    private String passNum;

    /**
     * Request codes for startActivityForResult: 0 for the answer card, and 1 and 2 for the
     * wrong-answer and collection pickers, which onActivityResult tells apart. A DO_SIMILAR result
     * is only logged.
     */
    final int DATIKA = 0;
    final int WRONG_BOOK = 1;
    final int COLLECTION = 2;
    final int DO_SIMILAR = 3;

    /**
     * The options chosen on the current question, shared by OnAnswerListener and
     * showAnswerandAnalysis. It holds the very list the fragment passed in, not a copy, so
     * clearing it also empties that list.
     */
    List<String> userAnswers = new ArrayList<String>();
    private List<Collection> collections = new ArrayList<Collection>();
    /**
     * Fragments keyed by position as a decimal string, filled by the adapter's getItem. An entry
     * is replaced whenever the pager recreates that page, and it is absent for a page that has not
     * been created yet.
     */
    private Map<String, SubjectFragment> SubjectFragments = new HashMap<String, SubjectFragment>();
    /**
     * Used in test-paper mode only: the joined answer per position string, for example "2" ->
     * "AC". Its size is the answered count used by the submit dialog, submitExam scores from it,
     * and it is also sent to the answer card.
     */
    private Map<String, String> userAnswerMap = new HashMap<String, String>();

    boolean isSkill = false;
    /**
     * Creates the video fragment with a size taken from dimension resources. It wires the
     * fragment's control, mask and full-screen callbacks to this activity, registers it with the
     * base class and places it in the exam_detail_video container. The start time and
     * AppConfig.examPageOpened are set here, before any question loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        answerListener = ExamDetailActivity.this;
        startTime = new Date().getTime();
        AppConfig.examPageOpened = true;
        statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        context = ExamDetailActivity.this;
        activity = ExamDetailActivity.this;

        videoFragment = new VideoPlayerFragment();
        videoFragment.setControlListener((VideoPlayerFragment.ControlListener) this);
        videoFragment.setKnowVideoEnabled(true);
        int width = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int height = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        videoFragment.setVideoWidth(width);
        videoFragment.setVideoHeight(height);
        videoFragment.setMaskListener(this);
        videoFragment.setFullScreenListener(this);
        attachVideoContainer(exam_detail_video);
        setVideoFragment(videoFragment);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.exam_detail_video, videoFragment);
        ft.commit();
    }

    /**
     * Reads the launch intent into the mode flags and ids. For each mode flag that is true, it
     * shows that mode's buttons and starts that mode's loader. The loading dialog shown first is
     * dismissed in the loader's onPostExecute, and the footer stays hidden until a loader returns
     * questions.
     */
    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        exam_detail_ll_footer.setVisibility(View.GONE);
        recordDb = RecordDBController.getInstance(this);
        context = ExamDetailActivity.this;
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        tb.setTitle(title);
        courseId = intent.getIntExtra("courseId", -1);
        chapterId = intent.getStringExtra("chapterid");
        knowledgePointId = intent.getStringExtra("knowledgePointId");
        passId = intent.getIntExtra("passId", -1);
        isAgain = intent.getBooleanExtra("isagain", false);
        testPaperId = intent.getStringExtra("testpaperid");
        isWrongExams = intent.getBooleanExtra("isWrongExams", false);
        isCollection = intent.getBooleanExtra("isCollection", false);
        isExamination = intent.getBooleanExtra("isExamination", false);
        isPass = intent.getBooleanExtra("isPass", false);
        isDoSimilar = intent.getBooleanExtra("isDoSimilar", false);
        isVideo = intent.getBooleanExtra("isVideo", false);
        isSkill = intent.getBooleanExtra("isSkill", false);
        showLoadingDialogEmpty();

        if (isPass) {
            sumCount = intent.getIntExtra("sum", 20);
            passNum = intent.getStringExtra("num");
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_share.setVisibility(View.VISIBLE);
            exam_detail_tv_bc.setVisibility(View.VISIBLE);
            // The cache flag must be read before the task starts, because doInBackground uses it
            // to decide whether to query the network.
            hasLocalCache = PreferenceUtils.getInstance(getActivity2()).getBoolean(courseId + "passid" + passId);
            Logger.log("subject isexit{}", courseId + "passid" + passId);
            new PassSubjectsTask().execute();
        }
        if (isWrongExams) {
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_remove.setVisibility(View.VISIBLE);
            exam_detail_tv_qhktms.setVisibility(View.VISIBLE);
            new WrongExamsTask().execute();
        }
        if (isCollection) {
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_remove.setVisibility(View.VISIBLE);
            exam_detail_tv_qhktms.setVisibility(View.VISIBLE);
            new CollectionsTask().execute();
        }
        if (isExamination) {
            exam_bt_datika.setVisibility(View.VISIBLE);
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiaojuan.setVisibility(View.VISIBLE);
            exam_detail_tv_djs.setVisibility(View.VISIBLE);
            // The exam length in minutes, or -1 if the extra is missing. It is passed to
            // startCountdown once the questions have loaded.
            examTime = intent.getIntExtra("time", -1);
            hasLocalCache = PreferenceUtils.getInstance(getActivity2()).getBoolean("" + testPaperId);
            new TestPaperSubjectsTask().execute();
        }
        if (isDoSimilar) {
            MobclickAgent.onEvent(getActivity2(), "click207");
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_share.setVisibility(View.VISIBLE);
            exam_detail_tv_bc.setVisibility(View.VISIBLE);
            new KnowledgeLoadTask().execute();
        }
        if (isVideo) {
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_share.setVisibility(View.VISIBLE);
            hasLocalCache = PreferenceUtils.getInstance(getActivity2()).getBoolean(courseId + knowledgePointId);
            new KnowledgeSubjectsTask().execute();
        }
        if (isSkill) {
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_share.setVisibility(View.VISIBLE);
            exam_detail_tv_bc.setVisibility(View.VISIBLE);
            // Requires AppConfig.currentSkill to be set before this screen opens. Its object id
            // keys both the cache flag and the local query.
            hasLocalCache = PreferenceUtils.getInstance(getActivity2())
                    .getBoolean("" + AppConfig.currentSkill.getObjectId());
            new SkillSubjectsTask().execute();
        }
    }

    /**
     * Sets up the share tip, the title bar and the pager's page listener. The offscreen limit
     * keeps the two pages on each side of the current one alive, so nearby fragments keep their
     * state while the user swipes.
     */
    @Override
    protected void initData() {
        super.initData();
        share_tip.getBackground().setAlpha(45);
        tb.setLeftImageButton(R.drawable.back);
        tb.hideRightButton();
        viewpaper.setOffscreenPageLimit(2);
        viewpaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Updates everything tied to the shown question: currentPosition, the type label, a
            // counter such as "3/10", the colour of the previous button, the text of the next
            // button, the analysis icon, the correction link text and the collect button.
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                exam_detail_type.setText(getTypeLabel(subjects.get(position)));
                tb.setRightButtonTextForS(position + 1 + "/" + subjects.size());
                tb.showRightButton();
                if (position > 0) {
                    exam_bt_pre.setTextColor(getResources().getColor(R.color.color_02ab71));
                } else {
                    exam_bt_pre.setTextColor(getResources().getColor(R.color.color_999999));
                }
                // True only on the last page: with 10 questions, size - 2 is 8, so only position 9
                // matches. In pass mode the next button then leads to the study report; otherwise
                // it is greyed out.
                if (position > subjects.size() - 2) {
                    if (isPass) {
                        exam_bt_next
                                .setText(getResources().getString(R.string.study_report_title));
                    } else {
                        exam_bt_next.setText(getResources().getString(R.string.last_subject));
                        exam_bt_next.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                } else {
                    exam_bt_next.setText(getResources().getString(R.string.next_subject));
                    exam_bt_next.setTextColor(getResources().getColor(R.color.color_02ab71));
                }
                // The icon is reset first. It then turns to done if this page's fragment has shown
                // its analysis, or if the page is at or below lastAnsweredIndex.
                exam_bt_jiexi.setCompoundDrawables(null, withBounds(getResources().getDrawable(
                        R.drawable.exam_jiexi_no)), null, null);
                SubjectFragment item = SubjectFragments.get("" + position);
                if (item != null) {
                    if (item.isAnalysisShown()) {
                        exam_bt_jiexi.setCompoundDrawables(null, withBounds(getResources()
                                .getDrawable(R.drawable.exam_jiexi_yes)), null, null);
                        exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));
                    } else {
                        exam_detail_tv_bc.setText("");
                    }
                }
                if (position <= lastAnsweredIndex) {
                    exam_bt_jiexi.setCompoundDrawables(null, withBounds(getResources().getDrawable(
                            R.drawable.exam_jiexi_yes)), null, null);
                }
                OnCollectionView(position);
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /**
     * Called by a fragment whenever its chosen options change; the question index comes from the
     * pager's current item, not from the position argument. In test-paper mode a non-empty choice
     * is joined, for example [A, C] -> "AC", compared with the answer, recorded and stored in
     * userAnswerMap. An empty choice removes the entry, so the question counts as unanswered.
     * Outside test-paper mode, position below 2 shows the analysis at once; otherwise the
     * fragment's confirm button is shown or hidden depending on whether anything is chosen.
     */
    @Override
    public void OnAnswerListener(List<String> checked, int position) {
        MobclickAgent.onEvent(getActivity2(), "click18");
        int currentPosition = viewpaper.getCurrentItem();
        if (isExamination) {
            boolean result = false;
            userAnswers = checked;
            if (userAnswers.size() > 0) {
                StringBuffer tempBuffer = new StringBuffer();
                for (String answer : userAnswers) {
                    tempBuffer.append(answer);
                }
                result = subjects.get(currentPosition).getAnswer()
                        .equals(tempBuffer.toString());
                recordAnswer(userAnswers, result, currentPosition);
                userAnswerMap.put("" + currentPosition, tempBuffer.toString());
                // Moves on automatically only when position is below 2, and never past the last
                // question.
                if (position < 2 && currentPosition < subjects.size() - 1) {
                    currentPosition++;
                    viewpaper.setCurrentItem(currentPosition);
                }
            } else {
                userAnswerMap.remove("" + currentPosition);
            }
        } else {
            userAnswers = checked;
            if (position < 2) {
                showAnswerandAnalysis();
            } else {
                if (userAnswers.size() > 0) {
                    SubjectFragment fragment = SubjectFragments.get("" + currentPosition);
                    if (fragment != null) {
                        fragment.showConfirmButton();
                    }
                } else {
                    SubjectFragment fragment = SubjectFragments.get("" + currentPosition);
                    if (fragment != null) {
                        fragment.hideConfirmButton();
                    }
                }
            }
        }

    }

    /**
     * A fragment callback that reveals the current question's analysis through the same path as
     * the button.
     */
    @Override
    public void init() {
        showAnswerandAnalysis();
    }

    /**
     * Compound drawables are drawn only when their bounds are set, so each icon gets its minimum
     * size as bounds. The drawable is changed in place and returned.
     */
    public Drawable withBounds(Drawable draw) {
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        return draw;
    }

    /**
     * Reveals the current question's answer and analysis once; if they are already shown, it only
     * hides the confirm button. Otherwise it shows the user's choice or a no-answer state, records
     * the result, and flashes a short toast in pass mode when the answer is wrong. It then shows
     * the analysis, marks the icon as done and clears userAnswers. The current page's fragment
     * must already be in SubjectFragments.
     */
    @OnClick(R.id.exam_bt_jiexi)
    protected void showAnswerandAnalysis() {
        MobclickAgent.onEvent(getActivity2(), "click20");
        int currentPosition = viewpaper.getCurrentItem();
        SubjectFragment fragment = SubjectFragments.get(""
                + currentPosition);
        fragment.hideConfirmButton();
        if (!fragment.isAnalysisShown()) {
            exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));
            if (userAnswers.size() < 1) {
                fragment.showNoAnswer();
            } else {
                fragment.showUserAnswers(userAnswers);
            }
            // Runs after the fragment has been given the choice, because isAnswerRight is read
            // from the fragment.
            recordAnswer(userAnswers, fragment.isAnswerRight(), currentPosition);
            if (!fragment.isAnswerRight()) {
                if (isPass) {
                    toast = Toast.makeText(getActivity2(), "错了哦", Toast.LENGTH_SHORT);
                    showTimedToast(toast, 800);
                }
            }
            fragment.showAnalysis();
            exam_bt_jiexi.setCompoundDrawables(null, withBounds(getResources().getDrawable(
                    R.drawable.exam_jiexi_yes)), null, null);
            // Clearing here means the next question starts with no choice carried over.
            userAnswers.clear();
        }
    }

    /**
     * Applies the same header and footer state as the page listener, for the pager's current item.
     * onClickRemove calls it after removing a question and rebuilding the pages.
     */
    public void refreshQuestionView() {
        int currentPosition = viewpaper.getCurrentItem();
        exam_detail_type.setText(getTypeLabel(subjects.get(currentPosition)));
        tb.setRightButtonTextForS(currentPosition + 1 + "/" + subjects.size());
        if (currentPosition > 0) {
            exam_bt_pre.setTextColor(getResources().getColor(R.color.color_02ab71));
        } else {
            exam_bt_pre.setTextColor(getResources().getColor(R.color.color_999999));
        }

        if (currentPosition > subjects.size() - 2) {
            if (isPass) {
                exam_bt_next.setText(getResources().getString(R.string.study_report_title));
            } else {
                exam_bt_next.setText(getResources().getString(R.string.last_subject));
                exam_bt_next.setTextColor(getResources().getColor(R.color.color_999999));
            }
        } else {
            exam_bt_next.setText(getResources().getString(R.string.next_subject));
        }

        exam_bt_jiexi.setCompoundDrawables(null, withBounds(getResources().getDrawable(
                R.drawable.exam_jiexi_no)), null, null);
        SubjectFragment fragment = SubjectFragments.get("" + currentPosition);
        if (fragment != null) {
            if (fragment.isAnalysisShown()) {
                exam_bt_jiexi.setCompoundDrawables(null, withBounds(getResources().getDrawable(
                        R.drawable.exam_jiexi_yes)), null, null);
                exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));
            } else {
                exam_detail_tv_bc.setText("");
            }
        }
        if (currentPosition <= lastAnsweredIndex) {
            exam_bt_jiexi.setCompoundDrawables(null,
                    withBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);
        }
        OnCollectionView(currentPosition);
    }

    /**
     * Moves back one page; does nothing on the first page.
     */
    @OnClick(R.id.exam_bt_pre)
    public void preExam() {
        MobclickAgent.onEvent(getActivity2(), "click22");
        int currentPosition = viewpaper.getCurrentItem();
        if (currentPosition > 0) {
            viewpaper.setCurrentItem(currentPosition - 1);
        }
    }

    /**
     * Moves forward one page. On the last page it opens the study report in pass mode and
     * otherwise does nothing.
     */
    @OnClick(R.id.exam_bt_next)
    public void nextExam() {
        MobclickAgent.onEvent(getActivity2(), "click23");
        int currentPosition = viewpaper.getCurrentItem();
        if (currentPosition < subjects.size() - 1) {
            viewpaper.setCurrentItem(currentPosition + 1);
        } else if (isPass) {
            openStudyReport();
        }
    }

    /**
     * Builds the study report for this pass: distinct knowledge points in the set, distinct points
     * with a right record in AppConfig.doRecords, and a percentage rate. It then finishes this
     * screen with no transition animation.
     */
    public void openStudyReport() {
        Intent intent = new Intent(this, StudyReportActivity.class);
        intent.putExtra("allknow", countKnowledgePoints(subjects));
        // Evaluated before the rate extra below, and countCorrectKnowledgePoints adds one to
        // correctCount per right record, so the rate uses that count. Starting from 0 with 20
        // questions and 15 right records, the rate is 15 * 100 / 20 = 75.
        intent.putExtra("rightknow", countCorrectKnowledgePoints(AppConfig.doRecords));
        intent.putExtra("isfirst", true);
        intent.putExtra("courseId", courseId);
        intent.putExtra("rate", correctCount * 100 / subjects.size());
        intent.putExtra("passId", passId);
        intent.putExtra("num", passNum);
        intent.putExtra("title", title);

        startActivity(intent);
        getActivity2().overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Opens the answer card with the question count and the answered map. Its result returns to
     * onActivityResult under request 0, where 2 jumps to a question and 1 submits.
     */
    @OnClick(R.id.exam_bt_datika)
    public void OnClickDatika() {
        MobclickAgent.onEvent(getActivity2(), "click133");
        int currentPosition = viewpaper.getCurrentItem();
        Intent intent = new Intent(this, DatikaActivity.class);
        intent.putExtra("count", subjects.size());
        intent.putExtra("title", title);
        // The HashMap is already Serializable; the cast only selects the matching putExtra
        // overload.
        intent.putExtra("exammap", (Serializable) userAnswerMap);
        startActivityForResult(intent, 0);
    }

    /**
     * Updates or creates the answer record at index current and saves it locally. doRecords must
     * already hold an entry for that index, which every loader ensures by adding one per question.
     * A new record's error flag is set from the first result and is never changed by later
     * answers. An empty choice always stores isRight as false.
     */
    public void recordAnswer(List<String> userAnswer, boolean result,
                             int current) {
        DoRecord record;
        if (doRecords.get(current) != null) {
            record = doRecords.get(current);
        } else {
            record = new DoRecord();
            record.setIsErrors(!result);
            record.setSkill(subjects.get(current).getSkill());
        }
        record.setIsRight(result);
        if (userAnswer.size() < 1) {
            record.setIsRight(false);
        }
        if (isExamination) {
            record.setIsExamRight(result);
            record.setTime(startTime);
        }
        StringBuffer appenAnswer = new StringBuffer();
        for (String answer : userAnswer) {
            appenAnswer.append(answer);
        }

        Subject subject = subjects.get(current);
        record.setLevel(subject.getLevel_identity());
        record.setUserchoose(appenAnswer.toString());
        record.setCourseId(subject.getCourseId());
        record.setPassId(subject.getPassId());
        record.setSubjectId(subject);
        record.setUserId(User.getCurrentUser());
        record.setPartId(subject.getPartId());
        record.setKonwledgePointid(subject.getKonwledgePointid());
        record.setChapterId(subject.getChapterId());
        record.setSubjectobjectid(subject.getId());
        record.setChapterid(subject.getChapterid());
        record.setChaptername(subject.getChaptername());
        record.setSkillobjectid(subject.getSkillobjectid());
        record.setUserobjectid(UserHelper.getUserObjectId());

        doRecords.set(current, record);
        // AppConfig.doRecords must be at least as long as subjects. Loaders publish either
        // doRecords or blankRecords, and both have one entry per question.
        AppConfig.doRecords.set(current, record);
        AppConfig.answerMap.put("" + current, appenAnswer.toString());
        recordDb = RecordDBController.getInstance(context);
        recordDb.newOrUpdateDoRecord(record);
    }

    /**
     * Toggles the current question's collected state, where a non-null entry in collections means
     * collected. If collected, it removes the collection from the local store by subject id and
     * stores null. Otherwise it saves a new Collection built from the subject's ids and chapter
     * and keeps it at that index.
     */
    @OnClick(R.id.exam_bt_shoucang)
    public void OnCollection() {
        MobclickAgent.onEvent(getActivity2(), "click19");
        int position = viewpaper.getCurrentItem();
        if (collections.get(position) != null) {
            exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
            exam_bt_shoucang.setText("收藏");
            exam_bt_shoucang.setCompoundDrawables(
                    null,
                    withBounds(getResources().getDrawable(
                            R.drawable.exam_shoucang_no)), null, null);

            // The slot is set to null rather than removed, so indices stay aligned with subjects.
            collections.set(position, null);
            recordDb.deleteCollection(subjects.get(position).getId());

        } else {
            exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
            exam_bt_shoucang.setText("已收藏");
            exam_bt_shoucang.setCompoundDrawables(null,
                    withBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes)), null,
                    null);
            Collection collection = new Collection();
            Subject subject = subjects.get(position);
            collection.setSubjectobjectid(subject.getId());
            collection.setCourseId(subject.getCourseId());
            collection.setChaptername(subject.getChaptername());
            collection.setKonwledgePointid(subject.getKonwledgePointid());
            collection.setChapterid(subject.getChapterid());
            collection.setUserobjectid(UserHelper.getUserObjectId());
            recordDb.newOrUpdateCollection(collection);
            collections.set(position, collection);
        }
    }

    /**
     * Sets the collect button's text, colour and icon from the entry in collections at position,
     * without changing any data.
     */
    public void OnCollectionView(int position) {
        if (collections.get(position) != null) {
            exam_bt_shoucang.setText("已收藏");
            exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
            exam_bt_shoucang.setCompoundDrawables(null,
                    withBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes)), null,
                    null);
        } else {
            exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
            exam_bt_shoucang.setText("收藏");
            exam_bt_shoucang.setCompoundDrawables(null,
                    withBounds(getResources().getDrawable(R.drawable.exam_shoucang_no)), null, null);
        }
    }

    /**
     * Has the current fragment capture the screen, hides the share tip, and shares the question's
     * title and answer. The image is expected at /al/screen_test.png under external storage.
     */
    @OnClick(R.id.exam_bt_share)
    public void onClickShare() {
        MobclickAgent.onEvent(getActivity2(), "click21");
        int currentPosition = viewpaper.getCurrentItem();
        SubjectFragment fragment = SubjectFragments.get("" + currentPosition);
        fragment.captureScreen();
        share_tip.setVisibility(View.GONE);
        Subject subject = subjects.get(currentPosition);
        ShareHelper.share(getActivity2(), subject.getTitle(), subject.getAnswer(),
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/screen_test.png");
    }

    /**
     * Removes the current question from a wrong-answer or collection list. With only one question
     * left, it deletes that collection with deleteEventually, or clears the record's error flag,
     * and then finishes. Otherwise it steps back if on the last page, removes the question from
     * subjects and AppConfig.doRecords, rebuilds the pages and refreshes the header. After either
     * branch, the entry at the same index is removed from the mode's lists and the local store is
     * updated.
     */
    @OnClick(R.id.exam_bt_remove)
    public void onClickRemove() {
        MobclickAgent.onEvent(getActivity2(), "click105");
        recordDb = RecordDBController.getInstance(context);
        int currentPosition = viewpaper.getCurrentItem();
        if (subjects.size() < 2) {
            if (isCollection) {
                Collection record = collections.get(currentPosition);
                if (record != null) {
                    record.deleteEventually();
                }
            } else if (isWrongExams) {
                DoRecord record = doRecords.get(currentPosition);
                if (record != null) {
                    record.setIsErrors(false);
                    recordDb.newOrUpdateDoRecord(record);
                }
            }
            finish();
        } else {
            // On the last page it moves to the previous page before removing. The local
            // currentPosition still holds the index to remove.
            if (subjects.size() == currentPosition + 1) {
                viewpaper.setCurrentItem(currentPosition - 1);
            }
            subjects.remove(currentPosition);
            AppConfig.doRecords.remove(currentPosition);
            // The adapter was given the list the loader returned, which is the same object as
            // subjects. Because getItemPosition returns POSITION_NONE, every page is recreated
            // with the shifted questions.
            pagerAdapter.notifyDataSetChanged();
            refreshQuestionView();
        }
        if (isCollection) {
            Collection record = collections.get(currentPosition);
            collections.remove(currentPosition);
            if (record != null) {
                recordDb.deleteCollection(record.getSubjectobjectid());
            }
        } else if (isWrongExams) {
            DoRecord record = doRecords.get(currentPosition);
            doRecords.remove(currentPosition);
            collections.remove(currentPosition);
            if (record != null) {
                record.setIsErrors(false);
                recordDb.newOrUpdateDoRecord(record);
            }
        }
    }

    /**
     * Submits at once when every question has an answer. Otherwise it asks first, passing the
     * number still unanswered: 50 questions with 47 answers gives 3.
     */
    @OnClick(R.id.exam_bt_jiaojuan)
    public void onClickJiaojuan() {
        MobclickAgent.onEvent(getActivity2(), "click135");
        int position = viewpaper.getCurrentItem();
        if (subjects.size() > userAnswerMap.size()) {
            submitDialog = createSubmitDialog(this, subjects.size() - userAnswerMap.size(), false);
            submitDialog.show();
        } else {
            submitExam();
        }
    }

    /**
     * Counts down the given number of minutes, ticking once a second and showing minutes and
     * seconds without padding: 125000 ms left shows "2:5". When time runs out it shows a toast and
     * submits. The timer is kept in countDownTimer so that submitExam and onDestroy can cancel it.
     */
    public void startCountdown(int time) {
        countDownTimer = new CountDownTimer(time * 60 * 1000, 1 * 1000) {
            public void onTick(long millisUntilFinished) {
                exam_detail_tv_djs.setText(millisUntilFinished / 60000 + ":"
                        + millisUntilFinished % 60000 / 1000);
            }

            public void onFinish() {
                toast = Toast.makeText(getActivity2(), "交卷时间到", Toast.LENGTH_SHORT);
                showTimedToast(toast, 800);
                exam_detail_tv_djs.setText("00:00:00");
                submitExam();
            }
        };
        countDownTimer.start();
    }

    /**
     * Builds a submit dialog from dialog_jiaojuan that the back key cannot cancel. The
     * jiaojuan_tv_jiaojuan view sets result 1 and submits; jiaojuan_tv_continue and the close
     * image only dismiss. The listeners dismiss the submitDialog field, not the local dialog, so
     * the caller must store the returned dialog there before showing it. isSubmitEnd switches to a
     * single message; otherwise the message includes count.
     */
    public Dialog createSubmitDialog(Context context, int count, final boolean isSubmitEnd) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_jiaojuan, null);
        TextView cancel = (TextView) layout.findViewById(R.id.jiaojuan_tv_jiaojuan);
        TextView ok = (TextView) layout.findViewById(R.id.jiaojuan_tv_continue);
        TextView content = (TextView) layout.findViewById(R.id.jiaojuan_tv_content);
        TextView content2 = (TextView) layout.findViewById(R.id.jiaojuan_tv_content2);
        ImageView iv_close_dialog = (ImageView) layout.findViewById(R.id.iv_close_dialog);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(1);
                submitExam();
                submitDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        });
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        });
        if (isSubmitEnd) {
            content.setText(getResources().getString(R.string.jiaojuan_dialog_content_last));
            content2.setVisibility(View.GONE);
        } else {
            content.setText(context.getString(R.string.jiaojuan_dialog_content, count));
            content2.setVisibility(View.VISIBLE);
        }

        Dialog dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        dialog.setCancelable(false); // 不能用“返回键”取消
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return dialog;
    }

    /**
     * Scores the exam and opens the report, but only when at least one answer exists; otherwise it
     * shows a toast and stays. A question counts only if it has an answer and a chapter name whose
     * label maps through chapterToKey. Only those questions add to score, correctCount and the
     * per-chapter progress sent as tree.
     */
    public void submitExam() {
        if (userAnswerMap.size() > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            List<ChapterProgress> progress = new ArrayList<ChapterProgress>();
            // Keyed by chapterToKey's letters, so the TreeMap yields chapters in chapter order a,
            // b, c and so on.
            Map<String, ChapterProgress> map = new TreeMap<String, ChapterProgress>();
            for (int i = 0; i < subjects.size(); i++) {
                if (userAnswerMap.get("" + i) != null
                        && subjects.get(i).getChaptername() != null) {
                    String chapterName = subjects.get(i).getChaptername();
                    // Cuts the chapter name just after the first 章: a name starting with "第三章"
                    // gives "第三章" and key c. A name without 章 gives an empty string, which maps to
                    // error and is skipped.
                    String index = chapterName.substring(0, chapterName.indexOf("章") + 1);
                    String id = chapterToKey(index);
                    if (!id.equals("error")) {
                        ChapterProgress cp = map.get(id);
                        if (cp == null) {
                            cp = new ChapterProgress();
                        }
                        int isRight = 0;
                        if (subjects.get(i).getAnswer()
                                .equals(userAnswerMap.get("" + i).toString())) {
                            score += subjects.get(i).getSubjectscore();
                            correctCount++;
                            isRight = 1;
                        } else {
                            // For multiple choice (type 1), a wrong answer still earns 1 point
                            // when every chosen option is in the correct one. With answer
                            // "ABD", "AB" and "AD" score 1 and "AC" scores 0.
                            if (subjects.get(i).getType() == 1) {
                                String choice = userAnswerMap.get("" + i).toString();
                                boolean part = true;
                                for (int k = 0; k < choice.length(); k++) {
                                    part &= subjects.get(i).getAnswer().indexOf(choice.charAt(k)) >= 0;
                                }
                                if (part) {
                                    score++;
                                }
                            }
                            isRight = 0;
                        }
                        cp.setRight(isRight + cp.getRight());// 做对数
                        cp.setAll(cp.getAll() + 1);// 做过
                        cp.setName(index);
                        map.put(id, cp);
                    }
                }
            }
            // Progress is the whole percentage right per chapter, with 0 raised to 1: 2 of 3 gives
            // 66, and 0 of 3 gives 1.
            for (String key : map.keySet()) {
                ChapterProgress cp = map.get(key);
                cp.setProgress(0);
                int progresss = cp.getRight() * 100 / cp.getAll();
                if (progresss == 0) {
                    progresss = 1;
                }
                cp.setProgress(progresss);
                progress.add(cp);
            }

            Intent intent = new Intent(this, ExaminationReportActivity.class);
            intent.putExtra("testpaperid", testPaperId);
            intent.putExtra("score", score);
            intent.putExtra("allnum", subjects.size());
            intent.putExtra("isfirst", true);
            intent.putExtra("rightnum", correctCount);
            // The rate divides by all questions, answered or not: 30 right out of 50 gives 60.
            intent.putExtra("rate", correctCount * 100 / subjects.size());
            intent.putExtra("tree", (Serializable) progress);
            intent.putExtra("time", examTime);
            intent.putExtra("courseId", courseId);
            intent.putExtra("kstime", startTime);

            startActivity(intent);

            finish();
        } else {
            ToastUtils.show(this, "您当前没有做题", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Routes results by request code. The answer card (0) can jump to a question or submit. The
     * wrong-answer and collection pickers finish this screen on 1, or reload their list with the
     * loading dialog on 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            switch (resultCode) {
                case 2: { // jump to the chosen question
                    int currentNumber = data.getIntExtra("number", -1);
                    // -1 marks a missing number, in which case the pager stays where it is.
                    if (currentNumber > -1) {
                        viewpaper.setCurrentItem(currentNumber);
                    }
                }
                    break;
                case 1: { // submit
                    submitExam();
                }
                    break;

                default:
                    break;
            }
        } else if (requestCode == DO_SIMILAR) {
            Logger.log("DO_SIMILAR");
        } else if (requestCode == WRONG_BOOK) {
            switch (resultCode) {
                case 1: {
                    this.finish();
                }
                    break;
                case 2: {
                    showLoadingDialogEmpty();
                    new WrongExamsTask().execute();
                }
                    break;

                default:
                    break;
            }
        } else if (requestCode == COLLECTION) {
            switch (resultCode) {
                case 1: {
                    this.finish();
                }
                    break;
                case 2: {
                    showLoadingDialogEmpty();
                    new CollectionsTask().execute();
                }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onFullScreenEnter() {

    }

    @Override
    public void onFullScreenExit() {

    }

    /**
     * Maps question types 0 to 3 to their labels. Any other value keeps the type-0 label.
     */
    public String getTypeLabel(Subject subject) {
        String type = "单选";
        switch (subject.getType()) {
            case 0:
                type = "单选";
                break;
            case 1:
                type = "多选";
                break;
            case 2:
                type = "判断";
                break;
            case 3:
                type = "操作题";
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Queues an Errors object for the current question, holding its indexId and the current user,
     * with saveEventually so it is sent whenever the network allows. The success toast shows
     * without waiting for the save.
     */
    @OnClick(R.id.exam_detail_tv_bc)
    public void OnClickBc() {
        int current = viewpaper.getCurrentItem();
        Errors record = new Errors();
        record.setUser(User.getCurrentUser());
        Subject subject = new Subject();
        record.setSubjectid("" + subjects.get(current).getIndexId());
        record.saveEventually();
        ToastUtils.show(this, "提交成功", Toast.LENGTH_SHORT);
    }

    /**
     * Opens the picker for the same chapter in wrong-answer or collection mode. Its request code
     * lets onActivityResult either finish or reload this screen.
     */
    @OnClick(R.id.exam_detail_tv_qhktms)
    public void OnClivkQhktms() {
        if (isWrongExams) {
            MobclickAgent.onEvent(getActivity2(), "click102");
            Intent intent = new Intent(this, LookWrongActivity.class);
            intent.putExtra("chapterid", chapterId);
            startActivityForResult(intent, WRONG_BOOK);
        } else if (isCollection) {
            MobclickAgent.onEvent(getActivity2(), "click112");
            Intent intent = new Intent(this, LookCollectionActivity.class);
            intent.putExtra("chapterid", chapterId);
            startActivityForResult(intent, COLLECTION);
        }
    }

    /**
     * Counts distinct knowledge point ids by collecting them in a set. It reads ids from the
     * subjects field for the first list.size() entries; openStudyReport passes subjects itself, so
     * both refer to the same list.
     */
    public int countKnowledgePoints(List<Subject> list) {
        HashSet<String> knowledgeIds = new HashSet<String>();
        for (int i = 0; i < list.size(); i++) {
            knowledgeIds.add(subjects.get(i).getKonwledgePointid());
        }
        return knowledgeIds.size();
    }

    /**
     * Counts distinct knowledge points that have at least one right record, skipping null entries.
     * As a side effect it adds one to correctCount for each right record.
     */
    public int countCorrectKnowledgePoints(List<DoRecord> records) {
        HashSet<String> knowledgeIds = new HashSet<String>();
        int count = 0;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i) != null) {
                if (records.get(i).isRight()) {
                    count++;
                    knowledgeIds.add(records.get(i).getKonwledgePointid());
                    correctCount++;
                }
            }
        }
        return knowledgeIds.size();
    }

    /**
     * Restores the normal layout: title bar, header and footer visible, swiping on, and the video
     * back to its dimension-resource size, centred. Its top margin is set to videoTop, the offset
     * last computed by playVideo or adjustVideoMargin.
     */
    @Override
    protected void onPortraitLayout() {
        super.onPortraitLayout();
        tb.setVisibility(View.VISIBLE);
        exam_detail_rl_title.setVisibility(View.VISIBLE);
        exam_detail_ll_footer.setVisibility(View.VISIBLE);
        viewpaper.setScrollble(true);
        int width = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int height = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tb.setVisibility(View.VISIBLE);
        exam_detail_video.setLayoutParams(layoutParams);
        videoFragment.setFullScreen(false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exam_detail_video
                .getLayoutParams();
        params.setMargins(0, videoTop, 0, 0);
        exam_detail_video.setLayoutParams(params);
    }

    /**
     * Turns the video full screen: it hides the title bar, header and footer, turns off pager
     * swiping, sets the window full-screen and sizes the container to the display. The fragment is
     * given a height 10 pixels taller than the display.
     */
    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();
        viewpaper.getCurrentItem();
        tb.setVisibility(View.GONE);
        exam_detail_rl_title.setVisibility(View.GONE);
        exam_detail_ll_footer.setVisibility(View.GONE);
        viewpaper.setScrollble(false);
        WindowManager.LayoutParams attrs = getActivity2().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity2().getWindow().setAttributes(attrs);
        getActivity2().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int videoWidth = getActivity2().getWindow().getWindowManager().getDefaultDisplay()
                .getWidth();
        int videoHeight = getActivity2().getWindow().getWindowManager().getDefaultDisplay()
                .getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        exam_detail_video.setLayoutParams(params);
        videoFragment.setFullScreen(true);
        int height = videoHeight + 10;
        videoFragment.updateVideoSize(videoWidth, height);
    }

    @Override
    protected boolean shouldKeepLandscape() {
        return false;
    }

    /**
     * Loads a pass's questions. Without the cache flag, it first downloads them by passId and
     * courseId ordered by orderId, then prepares and stores them, setting the flag only if any
     * came back; a network error is only printed. The list is then always read from the local
     * store. doRecords, collections and, when starting again, blankRecords are filled with one
     * entry per question.
     */
    class PassSubjectsTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            Logger.log("subject");
            Logger.log("subject{},{},{}", courseId, passId, hasLocalCache);
            if (!hasLocalCache) {
                try {
                    Logger.log("subject download");
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    query.whereEqualTo("passId", passId);
                    query.whereEqualTo("courseId", courseId);
                    includeSubjectRelations(query);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    // NETWORK_ELSE_CACHE falls back to the query cache when the network request
                    // fails.
                    subjects = query.orderByAscending("orderId").find();
                    Logger.log("subject size{}", subjects.size());
                    if (subjects.size() > 0) {
                        prepareSubjects(subjects);
                        PreferenceUtils.getInstance(context).putBoolean(courseId + "passid" + passId, true);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                }
            }
            // The local read is used even right after a download, so only subjects that
            // prepareSubjects stored will appear.
            subjects = recordDb.queryPassSubject(passId, courseId);
            // lastAnsweredIndex ends as the highest position with a stored record, or -1 if there
            // is none. When starting again it is forced to 0 on every pass of the loop.
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                if (record != null) {
                    lastAnsweredIndex = i;
                }
                doRecords.add(record);
                if (isAgain) {
                    blankRecords.add(null);
                    lastAnsweredIndex = 0;
                }
            }
            if (isAgain) {
                AppConfig.doRecords = blankRecords;
            } else {
                AppConfig.doRecords = doRecords;
            }
            for (int i = 0; i < subjects.size(); i++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                collections.add(collection);
            }
            return subjects;
        }

        /**
         * Runs on the main thread: hides the loading dialog and shows either the pager or, with no
         * questions, the empty tip. Resuming opens the page after the last answered one. With 20
         * questions and lastAnsweredIndex 4 it opens index 5 and shows "6/20"; with -1 it opens
         * index 0. When all are answered (19), it stays on 19 and shows "20/20".
         */
        @Override
        protected void onPostExecute(List<Subject> result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if (result.size() > 0) {
                if (ShareHelper.shouldShowShareTip(context)) {
                    share_tip.setVisibility(View.VISIBLE);
                } else {
                    share_tip.setVisibility(View.GONE);
                }
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), result);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                if (isAgain) {
                    OnCollectionView(0);
                    exam_detail_type.setText(getTypeLabel(result.get(0)));
                    tb.setRightButtonTextForS("1/" + result.size());
                    tb.showRightButton();
                } else {
                    if (result.size() > lastAnsweredIndex + 1) {
                        viewpaper.setCurrentItem(lastAnsweredIndex + 1);
                        currentPosition = lastAnsweredIndex + 1;
                        OnCollectionView(lastAnsweredIndex + 1);
                        int current = lastAnsweredIndex + 2;
                        exam_detail_type.setText(getTypeLabel(result.get(lastAnsweredIndex + 1)));
                        tb.setRightButtonTextForS(current + "/" + result.size());
                        tb.showRightButton();
                    } else {
                        viewpaper.setCurrentItem(lastAnsweredIndex);
                        currentPosition = lastAnsweredIndex;
                        OnCollectionView(lastAnsweredIndex);
                        exam_detail_type.setText(getTypeLabel(result.get(lastAnsweredIndex)));
                        tb.setRightButtonTextForS(result.size() + "/" + result.size());
                        tb.showRightButton();
                    }
                    loaded = true;
                }
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }

    }

    /****
     * 加载模考的试题
     *
     */
    class TestPaperSubjectsTask extends AsyncTask<Integer, Void, List<Subject>> {

        /**
         * Downloads the paper's questions by the testPaperId pointer, ordered by chapterId, when
         * they are not cached, then reads them locally. A test paper always starts blank:
         * AppConfig.doRecords gets the list of nulls and lastAnsweredIndex is 0.
         */
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            if (!hasLocalCache) {
                try {
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    query.whereEqualTo("testPaperId",
                            Paper.createWithoutData("TestPaper", testPaperId));
                    includeSubjectRelations(query);
                    subjects = query.orderByAscending("chapterId").find();
                    // Unlike the pass loader, this sets the flag for any non-null result,
                    // including an empty list.
                    if (subjects != null) {
                        prepareSubjects(subjects);
                        PreferenceUtils.getInstance(context).putBoolean(testPaperId + "", true);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                }
            }
            subjects = recordDb.querySubjectByTestPaper(testPaperId);
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                doRecords.add(record);
                blankRecords.add(null);
            }
            lastAnsweredIndex = 0;
            AppConfig.doRecords = blankRecords;
            for (int i = 0; i < subjects.size(); i++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                collections.add(collection);
            }
            return subjects;
        }

        /**
         * The countdown starts only after the questions are shown, so the exam time runs from the
         * first visible question.
         */
        @Override
        protected void onPostExecute(List<Subject> result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if (result.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), result);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                exam_detail_tv_djs.setVisibility(View.VISIBLE);
                exam_detail_type.setText(getTypeLabel(result.get(0)));
                tb.setRightButtonTextForS("1/" + result.size());
                startCountdown(examTime);
                tb.showRightButton();
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }

    }

    /***
     * 加载错题
     */
    class WrongExamsTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            // The wrong-answer list is built from local records of the chapter, one subject per
            // record whose subject is stored, so doRecords lines up with subjects. subjects is a
            // new list because a result from the picker reloads while the old pages still show.
            doRecords = recordDb.queryDoRecordsByChapter(chapterId);
            List<DoRecord> matchedRecords = new ArrayList<DoRecord>();
            subjects = new ArrayList<Subject>();
            blankRecords.clear();
            collections = new ArrayList<Collection>();
            // Records whose subject is not in the local store are dropped together with their
            // subject, so doRecords and subjects keep the same length.
            for (int i = 0; i < doRecords.size(); i++) {
                Subject subject = new Subject();
                subject = recordDb.querySubjecetById(doRecords.get(i).getSubjectobjectid());
                if (subject != null) {
                    subjects.add(subject);
                    blankRecords.add(null);
                    matchedRecords.add(doRecords.get(i));
                }
            }
            doRecords = matchedRecords;
            for (int i = 0; i < subjects.size(); i++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                collections.add(collection);
            }
            AppConfig.doRecords = blankRecords;
            return subjects;
        }

        /**
         * With a single question, the next button is labelled as the last one straight away,
         * because no page change will happen to set it.
         */
        @Override
        protected void onPostExecute(List<Subject> result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if (result.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                if (result.size() < 2) {
                    exam_bt_next.setText("最后一题");
                }
                Logger.log("Consts.DORECORDS{}", AppConfig.doRecords.size());
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), result);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                exam_detail_type.setText(getTypeLabel(result.get(0)));
                tb.setRightButtonTextForS("1/" + result.size());
                tb.showRightButton();
                OnCollectionView(0);
                loaded = true;
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }

    }

    /***
     * 加载收藏
     */
    class CollectionsTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            // Collections are replaced by the query result, and only those whose subject is
            // stored are kept, so the two stay aligned.
            collections = recordDb.queryCollectionsByChapter(chapterId);
            subjects = new ArrayList<Subject>();
            doRecords = new ArrayList<DoRecord>();
            blankRecords.clear();
            List<Collection> matchedCollections = new ArrayList<Collection>();
            for (int i = 0; i < collections.size(); i++) {
                Subject subject = new Subject();
                subject = recordDb.querySubjecetById(collections.get(i).getSubjectobjectid());
                if (subject != null) {
                    subjects.add(subject);
                    matchedCollections.add(collections.get(i));
                }
            }
            collections = matchedCollections;
            // lastAnsweredIndex becomes the highest position with a record, or 0 when starting
            // again. The stored records or the nulls are then published as AppConfig.doRecords.
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                if (record != null) {
                    lastAnsweredIndex = i;
                }
                doRecords.add(record);
                if (isAgain) {
                    blankRecords.add(null);
                    lastAnsweredIndex = 0;
                }
            }
            if (isAgain) {
                AppConfig.doRecords = blankRecords;
            } else {
                AppConfig.doRecords = doRecords;
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if (result.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                if (result.size() < 2) {
                    exam_bt_next.setText("最后一题");
                }
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), result);
                viewpaper.setAdapter(pagerAdapter);
                OnCollectionView(0);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                exam_detail_type.setText(getTypeLabel(result.get(0)));
                tb.showRightButton();
                tb.setRightButtonTextForS("1/" + result.size());
                loaded = true;
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }

    }

    /***
     * 按课程和知识点加载试题
     *
     */
    class KnowledgeSubjectsTask extends AsyncTask<Integer, Void, List<Subject>> {

        /**
         * Downloads questions by course and knowledge point pointer, ordered by indexId, when they
         * are not cached, then reads them locally. It always publishes the list of nulls, so
         * earlier records are not carried into AppConfig.doRecords.
         */
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            if (!hasLocalCache) {
                try {
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    query.whereEqualTo("courseId", courseId);
                    includeSubjectRelations(query);
                    query.whereEqualTo("konwledgePointId",
                            KnowledgePoint.createWithoutData("KnowledgePoint", knowledgePointId));
                    subjects = query.orderByAscending("indexId").find();
                    if (subjects != null) {
                        prepareSubjects(subjects);
                        PreferenceUtils.getInstance(context)
                                .putBoolean("" + courseId + knowledgePointId, true);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                }
            }
            subjects = recordDb.querySubjectByKnowledge(courseId, knowledgePointId);
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                doRecords.add(record);
                blankRecords.add(null);
            }
            AppConfig.doRecords = blankRecords;
            for (int i = 0; i < subjects.size(); i++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                collections.add(collection);
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if (result.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                if (result.size() < 2) {
                    exam_bt_next.setText("最后一题");
                }
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), result);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                exam_detail_type.setText(getTypeLabel(result.get(0)));
                tb.setRightButtonTextForS("1/" + result.size());
                tb.showRightButton();
                loaded = true;
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }

    }

    /***
     * 从本地按知识点加载试题
     *
     */
    class KnowledgeLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        /**
         * Reads the knowledge point's questions from the local store only, with no download.
         * lastAnsweredIndex is set to 0 at the end of each loop pass, so it ends at 0 whenever any
         * question exists.
         */
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            subjects = recordDb.querySubjectByKnowledge(knowledgePointId);
            if (subjects != null) {
                for (int i = 0; i < subjects.size(); i++) {
                    DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                    if (record != null) {
                        lastAnsweredIndex = i;
                    }
                    doRecords.add(record);
                    blankRecords.add(null);
                    lastAnsweredIndex = 0;
                }
                AppConfig.doRecords = blankRecords;
                for (int i = 0; i < subjects.size(); i++) {
                    Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                    collections.add(collection);
                }
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if (result.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                if (result.size() < 2) {
                    exam_bt_next.setText("最后一题");
                }
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), result);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                OnCollectionView(0);
                exam_detail_type.setText(getTypeLabel(result.get(0)));
                tb.setRightButtonTextForS("1/" + result.size());
                tb.showRightButton();
                loaded = true;
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }

    }

    /***
     * 按技能加载试题
     *
     */
    class SkillSubjectsTask extends AsyncTask<Integer, Void, List<Subject>> {

        /**
         * Follows the same flow as the pass loader, but filters the download by
         * AppConfig.currentSkill, orders by indexId and reads locally by the skill's object id.
         */
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            if (!hasLocalCache) {
                try {
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    query.whereEqualTo("skill", AppConfig.currentSkill);
                    includeSubjectRelations(query);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    subjects = query.orderByAscending("indexId").find();
                    if (subjects != null) {
                        prepareSubjects(subjects);
                        PreferenceUtils.getInstance(context)
                                .putBoolean(AppConfig.currentSkill.getObjectId() + "", true);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                }

            }
            subjects = recordDb.querySubjectBySkill(AppConfig.currentSkill.getObjectId());
            if (subjects != null) {
                for (int i = 0; i < subjects.size(); i++) {
                    DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                    if (record != null) {
                        lastAnsweredIndex = i;
                    }
                    doRecords.add(record);
                    if (isAgain) {
                        blankRecords.add(null);
                        lastAnsweredIndex = 0;
                    }
                }
                for (int i = 0; i < subjects.size(); i++) {
                    Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                    collections.add(collection);
                }
                if (isAgain) {
                    AppConfig.doRecords = blankRecords;
                } else {
                    AppConfig.doRecords = doRecords;
                }
            }
            return subjects;
        }

        /**
         * Uses the same resume rule as the pass loader: with isAgain it opens the first page,
         * otherwise the page after lastAnsweredIndex, or the last page when all are answered.
         */
        @Override
        protected void onPostExecute(List<Subject> result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if (result.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), result);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                if (isAgain) {
                    OnCollectionView(0);
                    exam_detail_type.setText(getTypeLabel(result.get(0)));
                    tb.setRightButtonTextForS("1/" + result.size());
                    tb.showRightButton();
                } else {
                    if (result.size() > lastAnsweredIndex + 1) {
                        viewpaper.setCurrentItem(lastAnsweredIndex + 1);
                        currentPosition = lastAnsweredIndex + 1;
                        OnCollectionView(lastAnsweredIndex + 1);
                        int current = lastAnsweredIndex + 2;
                        exam_detail_type.setText(getTypeLabel(result.get(lastAnsweredIndex + 1)));
                        tb.setRightButtonTextForS(current + "/" + result.size());
                        tb.showRightButton();
                    } else {
                        viewpaper.setCurrentItem(lastAnsweredIndex);
                        currentPosition = lastAnsweredIndex;
                        OnCollectionView(lastAnsweredIndex);
                        exam_detail_type.setText(getTypeLabel(result.get(lastAnsweredIndex)));
                        tb.setRightButtonTextForS(result.size() + "/" + result.size());
                        tb.showRightButton();
                    }
                    loaded = true;
                }

            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Creates a SubjectFragment on demand for each question in the list it was given. It passes
     * the mode flags, the question and lastAnsweredIndex as arguments, and records the fragment in
     * SubjectFragments by position.
     */
    class SubjectPagerAdapter extends FragmentStatePagerAdapter {
        List<Subject> items;

        public SubjectPagerAdapter(FragmentManager manager, List<Subject> items) {
            super(manager);
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            Logger.log("create subjectframent position is {}", position);
            SubjectFragment fragment = new SubjectFragment();
            fragment.setAnswerCallback(answerListener);
            Bundle bundle = new Bundle();
            bundle.putInt("number", position);
            bundle.putBoolean("isagain", isAgain);
            bundle.putBoolean("isExamination", isExamination);
            bundle.putBoolean("isWrongExams", isWrongExams);
            bundle.putBoolean("isCollection", isCollection);
            Logger.log("positon{}", position);
            bundle.putSerializable("subject", items.get(position));
            bundle.putInt("index", lastAnsweredIndex);
            fragment.setArguments(bundle);
            // Each call replaces the map entry, so the map points at the latest fragment created
            // for that position.
            SubjectFragments.put("" + position, fragment);
            Logger.log("map put {}", position);
            return SubjectFragments.get("" + position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Logger.log("destroy fragment position is {}", position);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and recreate every page, which
         * onClickRemove relies on after shifting the list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }

    /**
     * Copies values out of the included related objects into plain fields (ids, chapter name,
     * video URLs and ids, level identity, score) and saves each subject locally. Only subjects
     * with status 0 are handled; a null or other status is not written here. The query must have
     * used includeSubjectRelations so the related objects carry their data.
     */
    public void prepareSubjects(List<Subject> subjects) {
        for (int i = 0; i < subjects.size(); i++) {
            Subject subject = subjects.get(i);
            if (subject.getStatus() != null && subject.getStatus() == 0) {
                subject.setId(subject.getObjectId());
                if (subject.getChapterId() != null) {
                    subject.setChaptername(subject.getChapterId().getContent());
                    subject.setChapterid(subject.getChapterId().getObjectId());
                }
                if (subject.getKonwledgePointId() != null) {
                    subject.setKonwledgePointid(subject.getKonwledgePointId().getObjectId());
                }
                if (subject.getTestPaperId() != null) {
                    subject.setTestPaperid(subject.getTestPaperId().getObjectId());
                }
                subject.setSubjectscore(subject.getScore());
                if (subject.getSkill() != null) {
                    subject.setSkillobjectid(subject.getSkill().getObjectId());
                }
                if (subject.getLevel() != null) {
                    subject.setLevel_identity(subject.getLevel().getIdentity());
                }
                if (subject.getVideoId() != null) {
                    subject.setVideourlforSubject(subject.getVideoId().getUrl());
                    subject.setVideoidforSubject(subject.getVideoId().getObjectId());
                }
                if (subject.getKonwledgePointId() != null) {
                    if (subject.getKonwledgePointId().getVideoId() != null) {
                        subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId()
                                .getUrl());
                        subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId()
                                .getObjectId());
                    }
                }
                recordDb.newOrUpdateSubject(subject);
            }
        }
    }

    /**
     * Asks the query to fetch these pointer fields together with each subject, because
     * prepareSubjects reads their content, URLs and identities.
     */
    public void includeSubjectRelations(AVQuery<Subject> query) {
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("skill");
        query.include("level");
        query.include("videoId");
    }

    /**
     * The page index, kept in step by the page listener and the loaders. Most handlers read
     * viewpaper.getCurrentItem() directly instead.
     */
    int currentPosition = 0;
    boolean isWrongExams = false;
    boolean isCollection = false;
    boolean isExamination = false;
    boolean isPass = false;
    private boolean isDoSimilar = false;

    boolean isVideo = false;
    /**
     * Empty unless the intent supplies it. The wrong-answer and collection queries and pickers are
     * scoped by it.
     */
    private String chapterId = "";
    private String knowledgePointId = "";

    /**
     * 视频播放逻辑控制变量
     */
    private int videoType;
    /**
     * Together with videoType, remembers the last playVideo call so onKnowVideoClicked can play
     * again for the same question. videoType is 2 after a subject video and 1 after a knowledge
     * video.
     */
    private int videoIndex;

    /**
     * Plays a video for question clickindex: index 1 picks the subject's own video, and any other
     * value picks its knowledge point's video. It then shows the container with its top margin set
     * to length minus the visible frame's top, saving that margin in videoTop. For example, length
     * 500 with a frame top of 60 gives a 440 margin.
     */
    public void playVideo(int length, int clickindex, int index) {
        videoFragment.resetPlayer();
        videoIndex = clickindex;
        String videourl;
        String videoid;
        if (index == 1) {
            videoFragment.setVideoTitle("知识点解析");
            videourl = subjects.get(clickindex).getVideourlforSubject();
            videoid = subjects.get(clickindex).getVideoidforSubject();
            videoType = 2;
        } else {
            videourl = subjects.get(clickindex).getVideourlforKnowledge();
            videoid = subjects.get(clickindex).getVideoidforKnowledge();
            videoFragment.setVideoTitle("视频解析");
            videoType = 1;
        }
        videoFragment.resetPlayer();
        videoFragment.setVideoSource(videourl, videoid);
        videoFragment.preparePlayer();
        videoFragment.startPlayback();
        exam_detail_video.setVisibility(View.VISIBLE);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int contentTop = length - frame.top;
        videoTop = contentTop;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exam_detail_video
                .getLayoutParams();
        params.setMargins(0, contentTop, 0, 0);
        exam_detail_video.setLayoutParams(params);
    }

    /**
     * Moves the video container to a new screen y, the same way playVideo does, without touching
     * playback, and saves the margin in videoTop.
     */
    public void adjustVideoMargin(int length) {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int contentTop = length - frame.top;
        videoTop = contentTop;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exam_detail_video
                .getLayoutParams();
        params.setMargins(0, videoTop, 0, 0);
        exam_detail_video.setLayoutParams(params);
    }

    /**
     * Plays again at the same place: adding frame.top back cancels the subtraction in playVideo.
     * Passing videoType as index switches the source: after a subject video (type 2) the knowledge
     * video plays, and after that (type 1) the subject video plays again.
     */
    @Override
    public void onKnowVideoClicked() {
        super.onKnowVideoClicked();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        playVideo(videoTop + frame.top, videoIndex, videoType);

    }

    /**
     * Logs an analytics event for the back key, then lets the base class handle every key as
     * usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(getActivity2(), "click25");
        }
        return super.onKeyDown(keyCode, event);
    };

    /**
     * Cancelling first stops a pending onFinish from submitting the exam after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Maps the labels 第一章 to 第二十章 to one letter each, a to i and then k to u. This lets the
     * TreeMap in submitExam sort chapters by number, which sorting the labels themselves would not
     * do. Any other label returns error.
     */
    protected String chapterToKey(String key) {
        return key.equals("第一章") ? "a" :
                key.equals("第二章") ? "b" :
                key.equals("第三章") ? "c" :
                key.equals("第四章") ? "d" :
                key.equals("第五章") ? "e" :
                key.equals("第六章") ? "f" :
                key.equals("第七章") ? "g" :
                key.equals("第八章") ? "h" :
                key.equals("第九章") ? "i" :
                key.equals("第十章") ? "k" :
                key.equals("第十一章") ? "l" :
                key.equals("第十二章") ? "m" :
                key.equals("第十三章") ? "n" :
                key.equals("第十四章") ? "o" :
                key.equals("第十五章") ? "p" :
                key.equals("第十六章") ? "q" :
                key.equals("第十七章") ? "r" :
                key.equals("第十八章") ? "s" :
                key.equals("第十九章") ? "t" :
                key.equals("第二十章") ? "u" : "error";
    }

    /**
     * 居中反复显示toast，duration 毫秒后取消
     */
    private void showTimedToast(final Toast toast, int duration) {
        // The show task runs at once and then every 3000 ms on a Timer thread. With the 800 ms
        // used in this class, the toast is shown once before the cancel task stops it and both
        // timers.
        toast.setGravity(Gravity.CENTER, 0, 0);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0L, 3000L);
        final Timer cancelTimer = new Timer();
        cancelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
                cancelTimer.cancel();
            }
        }, duration);
    }

}
