package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseExamActivity;
import com.draremex.android.accountlife.base.utils.AppUsageUtils;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.base.utils.UserUtils;
import com.draremex.android.accountlife.domain.Collection;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Errors;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.MrztInfo;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TestPaper;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.ui.common.LookCollectionActivity;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.ui.tii.fragment.SubjectFragment;
import com.draremex.android.accountlife.view.MyViewPager;
import com.draremex.android.accountlife.view.OptionView;
import com.draremex.android.accountlife.view.Pop.PopForMoreSetting;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 题目详情活动.
 */

public class ExamDetailActivity extends BaseExamActivity implements
        VideoPlayerFragment.PrepareListener, VideoPlayerFragment.PlaybackListener {
    /**
     * Set to this activity in onCreate and again in readIntentAndLoad; the background tasks and
     * recordAnswer use it to obtain the RecordDBController instance.
     */
    private Context context;
    ExamDetailActivity activityRef;
    @Bind(R.id.exam_detail_video)
    FrameLayout exam_detail_video;

    @Bind(R.id.viewpager)
    MyViewPager viewpaper;

    @Bind(R.id.exam_bt_shoucang)
    Button exam_bt_shoucang;

    @Bind(R.id.exam_bt_jiexi)
    Button exam_bt_jiexi;

    @Bind(R.id.exam_bt_pre)
    Button exam_bt_pre;

    @Bind(R.id.exam_bt_next)
    Button exam_bt_next;

    @Bind(R.id.exam_bt_share)
    Button exam_bt_share;

    @Bind(R.id.exam_bt_remove)
    Button exam_bt_remove;

    @Bind(R.id.exam_detail_tv_bc)
    TextView exam_detail_tv_bc;

    @Bind(R.id.exam_detail_rl_title)
    RelativeLayout exam_detail_rl_title;

    @Bind(R.id.exam_detail_type)
    TextView exam_detail_type;

    @Bind(R.id.exam_detail_tv_qhktms)
    TextView exam_detail_tv_qhktms;

    @Bind(R.id.exam_detail_ll_footer)
    LinearLayout exam_detail_ll_footer;

    @Bind(R.id.exam_detail_tv_tip)
    TextView exam_detail_tv_tip;
    @Bind(R.id.share_tip)
    TextView share_tip;
    @Bind(R.id.left_cutline)
    View leftCutline;
    @Bind(R.id.right_cutline)
    View rightCutline;
    @Bind(R.id.exam_detail_tv_djs)
    TextView exam_detail_tv_djs;
    @Bind(R.id.exam_bt_jiaojuan)
    Button exam_bt_jiaojuan;
    /** 仿真模拟: the paper, its minutes, the open time (the report's "kstime") and the countdown. */
    private boolean isExamination = false;
    private String testPaperId;
    private int examTime;
    private Long startTime;
    private CountDownTimer countDownTimer;
    /**
     * Hand-in confirmation built by createSubmitDialog; its buttons dismiss it through this field.
     */
    Dialog submitDialog;

    /**
     * courseId and passId come from intent extras, -1 when absent.
     */
    private Integer courseId;
    private Integer passId;
    private boolean isLoaded = false;
    /**
     * Index of the last page with a stored DoRecord as computed by the load tasks, -1 when none;
     * pages up to it show the answered analysis icon, and it decides which page the pass and
     * random loaders open on.
     */
    private int lastDoneIndex = -1;
    /**
     * Questions in page order; doRecords, collections and AppConstants.currentDoRecords are kept
     * in the same order so a page index addresses the matching entry in each, and onClickRemove
     * removes from several of them together.
     */
    List<Subject> subjects = new ArrayList<>();
    /**
     * Stored DoRecord per page, null where the question was never answered; recordAnswer reads and
     * replaces entries by page index, so it needs one slot per page.
     */
    private List<DoRecord> doRecords = new ArrayList<>();
    /**
     * A list of nulls as long as subjects, installed as AppConstants.currentDoRecords when answers
     * should start blank.
     */
    private List<DoRecord> blankRecords = new ArrayList<>();
    /**
     * Options picked on the current page, handed over by onOptionClick and emptied once
     * showAnswerandAnalysis has used them.
     */
    private List<String> userChoices = new ArrayList<>();
    private OptionView.OnOptionClickListener optionClickListener;
    private RecordDBController recordDb;
    /**
     * Saved-question entry per page or null; drives the collect button's styling.
     */
    private List<Collection> collections = new ArrayList<Collection>();
    private SubjectPagerAdapter pagerAdapter;
    Toast wrongToast;
    /**
     * SubjectFragment per page keyed by the page index as a string ("0", "1", ...); filled by
     * SubjectPagerAdapter.getItem, so pages not yet created have no entry.
     */
    private Map<String, SubjectFragment> fragments = new HashMap<String, SubjectFragment>();
    /**
     * Mock-exam answers keyed the same way, each the picked options concatenated (e.g. "AC"); an
     * entry is removed when all options are cleared, so its size is the number of answered
     * questions.
     */
    private Map<String, String> choiceMap = new HashMap<String, String>();
    int currentPosition = 0;
    private boolean isAgain;
    boolean isWrongMode = false;
    boolean isCollectionMode = false;
    boolean isPassMode = false;
    private boolean isSimilarMode = false;
    boolean isVideoMode = false;
    private boolean isDailyMode = false;
    private boolean isThlxMode = false;
    private boolean isJie = false;
    private String chapterId = "";
    private String knowledgePointId = "";
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    final int REQUEST_WRONG_QUESTION = 1;
    final int REQUEST_COLLECTION_QUESTION = 2;
    final int DO_SIMILAR = 3;
    private int rightCount = 0;
    private String passNum;
    private int passSum;
    private String title = "";
    private boolean isCollected = false;
    /**
     * Request code for the calendar picker opened from the title bar in daily mode.
     */
    private final int requestCalendar = 4;
    private int screenWidth;
    private String dailyDate = "";
    /**
     * Incremented by recordAnswer on each call with a right answer and passed to the random-set
     * report as right_sum.
     */
    private int rightSum = 0;
    private PopupWindow popupWindow;
    /**
     * Top margin of the video box relative to the visible window frame, kept so the box returns to
     * the same place after landscape and on replay.
     */
    private int videoTop;
    /**
     * Page whose video is playing, and which of its two videos the next onKnowVideoClick plays
     * (see showVideo).
     */
    private int videoPosition;
    private int videoMode;


    /**
     * Inflates the layout, binds views, and creates the VideoPlayerFragment sized from dimension
     * resources with this activity listening to its controls, preparation and playback; the
     * fragment is registered with the base class through setVideoBoxView and setVideoFragment and
     * then placed into the video frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        ButterKnife.bind(this);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Each SubjectFragment created by the pager adapter reports option clicks to this activity
        // through this listener.
        optionClickListener = this;
        screenWidth = ScreenUtils.getScreenWidth((Context) this);
        context = this;
        activityRef = this;
        videoFragment = new VideoPlayerFragment();
        videoFragment.setControlListener((VideoPlayerFragment.ControlListener) this);
        videoFragment.setHasKnowPoints(true);

        int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        videoFragment.setVideoWidth(videoWidth);
        videoFragment.setVideoHeight(videoHeight);
        videoFragment.setPrepareListener(this);
        videoFragment.setPlaybackListener(this);

        setVideoBoxView(exam_detail_video);
        setVideoFragment(videoFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.exam_detail_video, videoFragment).commit();
    }


    @Override
    protected void readIntentAndLoad() {
        super.readIntentAndLoad();
        exam_detail_ll_footer.setVisibility(View.GONE);
        recordDb = RecordDBController.getInstance(this);
        context = this;
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        tb.setTitle(title);
        courseId = intent.getIntExtra("courseId", -1);
        chapterId = intent.getStringExtra("chapterid");
        knowledgePointId = intent.getStringExtra("knowledgePointId");
        passId = intent.getIntExtra("passId", -1);
        isAgain = intent.getBooleanExtra("isagain", false);
        isWrongMode = intent.getBooleanExtra("isWrongExams", false);
        isCollectionMode = intent.getBooleanExtra("isCollection", false);
        isPassMode = intent.getBooleanExtra("isPass", false);
        isSimilarMode = intent.getBooleanExtra("isDoSimilar", false);
        isVideoMode = intent.getBooleanExtra("isVideo", false);
        isDailyMode = intent.getBooleanExtra("isMeiri", false);
        isThlxMode = intent.getBooleanExtra("isThlx", false);
        isExamination = intent.getBooleanExtra("isExamination", false);
        showLoadingDialog();
        // 阶段练习模式
        if (isPassMode) {
            // The question count of the pass defaults to 20; passNum is forwarded unchanged to the
            // pass report.
            passSum = intent.getIntExtra("sum", 20);
            passNum = intent.getStringExtra("num");
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_share.setVisibility(View.VISIBLE);
            exam_detail_tv_bc.setVisibility(View.VISIBLE);
            // The flag records whether this pass was already downloaded; e.g. courseId 3 and
            // passId 7 read key "3passid7", the same key PassSubjectLoadTask writes after a
            // non-empty download.
            isCollected = PreferenceHelper.getInstance(getHostActivity()).getBoolean(courseId + "passid" + passId);
            LogUtils.log("subject isexit{}", courseId + "passid" + passId);
            new PassSubjectLoadTask().execute();
        }

        //错题练习模式
        if (isWrongMode) {
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_remove.setVisibility(View.VISIBLE);
            exam_detail_tv_qhktms.setVisibility(View.VISIBLE);
            new WrongSubjectLoadTask().execute();
        }

        //收藏题练习模式
        if (isCollectionMode) {
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_remove.setVisibility(View.VISIBLE);
            exam_detail_tv_qhktms.setVisibility(View.VISIBLE);
            new CollectionSubjectLoadTask().execute();
        }

        //相似题再做
        if (isSimilarMode) {
            MobclickAgent.onEvent(getHostActivity(), "同类题再做");
            com.h.a.b.a.c().b(getHostActivity(), "回放关闭小视频");
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_share.setVisibility(View.VISIBLE);
            exam_detail_tv_bc.setVisibility(View.VISIBLE);
            new OfflineKnowledgeLoadTask().execute();
        }

        //视频知识点练习模式
        if (isVideoMode) {
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_share.setVisibility(View.VISIBLE);
            // Keyed by course id followed by the knowledge point id, as KnowledgeSubjectLoadTask
            // writes it.
            isCollected = PreferenceHelper.getInstance(getHostActivity()).getBoolean(courseId + knowledgePointId);
            new KnowledgeSubjectLoadTask().execute();
        }

        //每日一题练习模式
        if (isDailyMode) {
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_share.setVisibility(View.VISIBLE);
            // A daily session shows a single question, so the previous and next buttons and their
            // dividers are hidden but keep their space (INVISIBLE rather than GONE).
            exam_bt_pre.setVisibility(View.INVISIBLE);
            exam_bt_next.setVisibility(View.INVISIBLE);
            leftCutline.setVisibility(View.INVISIBLE);
            rightCutline.setVisibility(View.INVISIBLE);
            isCollected = PreferenceHelper.getInstance(getHostActivity()).getBoolean(courseId + knowledgePointId);
            tb.showRightImageButton();
            tb.setRightImageButton(R.drawable.meiri_calendar);
            // The daily question is looked up by this formatted date; picking another date in the
            // calendar replaces it in onActivityResult.
            dailyDate = DateUtils.formatDate(new Date());
            tb.setTitle("每日一题" + dailyDate);

            new DailyLoadTask().execute();
        }
        // thlx 练习模式
        if (isThlxMode) {
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiexi.setVisibility(View.VISIBLE);
            exam_bt_share.setVisibility(View.VISIBLE);
            // Here dailyDate holds the meiritime extra, which RandomSubjectLoadTask matches
            // against the thjie field when isjie is set and the thzhang field otherwise; it is
            // also forwarded to the report.
            dailyDate = intent.getStringExtra("meiritime");
            isJie = intent.getBooleanExtra("isjie", false);
            new RandomSubjectLoadTask().execute();
        }
        // 仿真模拟考试模式
        if (isExamination) {
            exam_bt_shoucang.setVisibility(View.VISIBLE);
            exam_bt_jiaojuan.setVisibility(View.VISIBLE);
            exam_detail_tv_djs.setVisibility(View.VISIBLE);
            testPaperId = intent.getStringExtra("testpaperid");
            // Exam length in minutes, -1 when absent; the countdown starts only after the
            // questions load.
            examTime = intent.getIntExtra("time", -1);
            // Start time in epoch milliseconds, passed to the report as kstime.
            startTime = new Date().getTime();
            // The downloaded flag for a paper is keyed by the paper id alone.
            isCollected = PreferenceHelper.getInstance(getHostActivity()).getBoolean("" + testPaperId);
            new TestPaperSubjectLoadTask().execute();
        }
    }

    // 右侧更多
    @Override
    public void onRightMoreSettingClick() {
        super.onRightMoreSettingClick();
        showPop(tb);
    }

    /**
     * Builds the more-settings popup with five click handlers; the first four only close the
     * popup, the last switches night or day mode according to AppConstants.isNightMode and then
     * closes it.
     */
    private void initPopup() {
        popupWindow = PopForMoreSetting.getInstance().getPopupWindow(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                }
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 切换夜间/日间模式
                        if (!AppConstants.isNightMode) {
                            applyNightMode();
                        } else {
                            applyDayMode();
                        }
                        popupWindow.dismiss();
                    }
                });
    }

    @Override
    protected void initVideoPlayer() {
        super.initVideoPlayer();
        // Alpha 45 out of 255 makes the share tip background mostly transparent.
        share_tip.getBackground().setAlpha(45);
        //初始化pop
        initPopup();
        tb.setLeftImageButton(R.drawable.back);
        tb.hiddenArrow();
        // Keeps two pages on each side of the current one attached.
        viewpaper.setOffscreenPageLimit(2);
        viewpaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // The counter is 1-based, e.g. page index 4 of 10 questions shows "5/10".
                exam_detail_type.setText(typeName(subjects.get(i)));
                tb.setRightButtonText(i + 1 + "/" + subjects.size());
                if (i > 0) {
                    exam_bt_pre.setTextColor(getResources().getColor(R.color.color_02ab71));
                } else {
                    exam_bt_pre.setTextColor(getResources().getColor(R.color.color_999999));
                }
                // True only on the last page: with 10 questions the test is i > 8, so i = 9; pass
                // and random modes turn the next button into the report entry, other modes grey it
                // out.
                if (i > subjects.size() - 2) {
                    if (isPassMode || isThlxMode) {
                        exam_bt_next.setText(getResources().getString(R.string.study_report_title));
                    } else {
                        exam_bt_next.setText(getResources().getString(R.string.last_subject));
                        exam_bt_next.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                } else {
                    exam_bt_next.setText(getResources().getString(R.string.next_subject));
                    exam_bt_next.setTextColor(getResources().getColor(R.color.color_02ab71));
                }
                // Resets the analysis icon to unanswered, then switches it back if the page's
                // fragment is answered or the page lies at or before lastDoneIndex.
                exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_no)), null, null);
                // Null when the pager has not created this page yet; the icon then stays as just
                // set.
                SubjectFragment fragment = fragments.get("" + i);

                if (fragment != null) {
                    if (fragment.isAnswered()) {
                        exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);
                        if (isThlxMode) {
                            exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));
                        }
                    } else {
                        exam_detail_tv_bc.setText("");
                    }
                }
                if (i <= lastDoneIndex) {
                    exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);
                }

                // updateCollectionButton reads collections at the same index, so the list needs an
                // entry for every page.
                updateCollectionButton(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onOptionClick(List<String> choices, int position) {
        MobclickAgent.onEvent(getHostActivity(), "click18");
        com.h.a.b.a.c().b(getHostActivity(), "做题页_点选项");

        int index = viewpaper.getCurrentItem();
        // In the exam a choice is only recorded (no answer shown); single choices move on.
        if (isExamination) {
            if (choices.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (String str : choices) {
                    buffer.append(str);
                }
                // Correctness is an exact string match of the concatenated options against the
                // answer, so "BA" against the answer "AB" counts as wrong.
                recordAnswer(choices, subjects.get(index).getAnswer().equals(buffer.toString()), index);
                choiceMap.put("" + index, buffer.toString());
                // Auto-advance happens only for position values below 2 and never from the last
                // page.
                if (position < 2 && index < subjects.size() - 1) {
                    viewpaper.setCurrentItem(index + 1);
                }
            } else {
                choiceMap.remove("" + index);
            }
            return;
        }
        // Outside the exam the choices wait in userChoices until the answer is shown.
        this.userChoices = choices;
        // For position below 2 the answer appears at once; otherwise the page's submit button is
        // shown while at least one option is picked, and its press arrives as OnTjdaClick.
        if (position < 2) {
            showAnswerandAnalysis();
        } else {
            if (this.userChoices.size() > 0) {
                SubjectFragment fragment = fragments.get("" + index);
                if (fragment != null) {
                    fragment.showSubmitButton();
                }
            } else {
                SubjectFragment fragment = fragments.get("" + index);
                if (fragment != null) {
                    fragment.hideSubmitButton();
                }
            }
        }
    }

    @Override
    public void OnTjdaClick() {
        showAnswerandAnalysis();
    }


    /**
     * Compound drawables need bounds before they display, so this sets them to the drawable's
     * minimum size and returns it for inline use.
     */
    public Drawable setDrawableBounds(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @OnClick(R.id.exam_bt_jiexi)
    protected void showAnswerandAnalysis() {

        MobclickAgent.onEvent(getHostActivity(), "click20");
        com.h.a.b.a.c().b(getHostActivity(), "做题页_解析");

        int index = viewpaper.getCurrentItem();
        SubjectFragment fragment = fragments.get("" + index);
        fragment.hideSubmitButton();
        // Returning early for an answered page keeps a second tap of the analysis button from
        // recording the same question again.
        if (fragment.isAnswered()) {
            return;
        }
        // Shows the report-error link once the answer appears, except when reviewing wrong or
        // saved questions.
        if (!isWrongMode && !isCollectionMode) {
            exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));
        }

        if (userChoices.size() < 1) {
            fragment.showBlankAnswer();
        } else {
            fragment.showAnswerFromOptions(userChoices);
        }
        if (isDailyMode) {
            MrztInfo info = new MrztInfo();
            // The daily entry stores 1 for right and 2 for wrong and uses the date as its id, so
            // each date has one entry that a later answer updates.
            info.setAnswerquestions(fragment.isAnswerRight() ? 1 : 2);
            info.setDate(dailyDate);
            info.setCourseId(courseId);
            info.setId(dailyDate);
            try {
                DBController.getInstance(this).newOrUpdateMrzt(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Recording happens after the fragment has shown the answer, using the fragment's verdict
        // for the page.
        recordAnswer(userChoices, fragment.isAnswerRight(), index);
        // A wrong answer in pass or random mode shows a centred toast for 800 ms (see
        // showRepeatingToast).
        if (!fragment.isAnswerRight() && (isPassMode||isThlxMode)) {
            wrongToast = Toast.makeText(getHostActivity(), "错了哦", Toast.LENGTH_SHORT);
            showRepeatingToast(wrongToast, 800);
        }
        fragment.showAnalysis();
        exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);
        // Empties the list so the next page starts with no picked options.
        userChoices.clear();
    }

    /**
     * Brings the header and footer in line with the current page after the list changed, following
     * the pager listener's onPageSelected; unlike that listener it leaves the next button's colour
     * as it was when not on the last page.
     */
    public void refreshPageState() {
        int index = viewpaper.getCurrentItem();
        exam_detail_type.setText(typeName(subjects.get(index)));
        tb.setRightButtonText(index + 1 + "/" + subjects.size());
        if (index > 0) {
            exam_bt_pre.setTextColor(getResources().getColor(R.color.color_02ab71));
        } else {
            exam_bt_pre.setTextColor(getResources().getColor(R.color.color_999999));
        }
        if (index > subjects.size() - 2) {
            if (isPassMode || isThlxMode) {
                exam_bt_next.setText(getResources().getString(R.string.study_report_title));
            } else {
                exam_bt_next.setText(getResources().getString(R.string.last_subject));
                exam_bt_next.setTextColor(getResources().getColor(R.color.color_999999));
            }
        } else {
            exam_bt_next.setText(getResources().getString(R.string.next_subject));
        }
        exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_no)), null, null);
        SubjectFragment fragment = fragments.get("" + index);
        if (fragment != null) {
            if (fragment.isAnswered()) {
                exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);
                if (isThlxMode) {
                    exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));
                }
            } else {
                exam_detail_tv_bc.setText("");
            }
        }
        if (index <= lastDoneIndex) {
            exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);
        }

        updateCollectionButton(index);
    }

    @OnClick(R.id.exam_bt_pre)
    public void preExam() {

        MobclickAgent.onEvent(getHostActivity(), "click22");
        com.h.a.b.a.c().b(getHostActivity(), "做题页_上一题");

        int index = viewpaper.getCurrentItem();

        if (index > 0) {
            viewpaper.setCurrentItem(index - 1);
        }
    }

    @OnClick(R.id.exam_bt_next)
    public void nextExam() {

        MobclickAgent.onEvent(getHostActivity(), "click23");
        com.h.a.b.a.c().b(getHostActivity(), "做题页_下一题");

        int index = viewpaper.getCurrentItem();

        if (index < subjects.size() - 1) {
            viewpaper.setCurrentItem(index + 1);
        } else if (isPassMode || isThlxMode) {
            finishWithReport();
        }
    }

    /**
     * Opens the report matching the mode and finishes this activity without a transition
     * animation; random mode hands the questions over through AppConstants.subjectList, pass mode
     * sends knowledge-point counts and a success rate.
     */
    public void finishWithReport() {

        if (isThlxMode) {
            AppConstants.subjectList = subjects;
            Intent i = new Intent(this, ReportActivityForThlx.class);
            i.putExtra("meiritime", dailyDate);
            i.putExtra("righttitle", title);
            i.putExtra("right_sum", rightSum);
            i.putExtra("all_sum", subjects.size());
            i.putExtra("category", "thlx");
            startActivity(i);
            getHostActivity().overridePendingTransition(0, 0);
            finish();
        }
        if (isPassMode) {
            Intent i = new Intent(this, PassReportActivity.class);
            i.putExtra("allknow", countKnowledgePoints(subjects));
            // The extras are built in order: countRightKnowledgePoints adds to rightCount, which
            // the rate three lines below needs, e.g. 14 right of 20 gives 70.
            i.putExtra("rightknow", countRightKnowledgePoints(AppConstants.currentDoRecords));
            i.putExtra("isfirst", true);
            i.putExtra("courseId", courseId);
            i.putExtra("rate", rightCount * 100 / subjects.size());
            i.putExtra("passId", passId);
            i.putExtra("num", passNum);
            i.putExtra("title", title);
            startActivity(i);
            getHostActivity().overridePendingTransition(0, 0);
            finish();
        }
    }

    @OnClick(R.id.exam_bt_jiaojuan)
    public void onClickJiaojuan() {
        MobclickAgent.onEvent(getHostActivity(), "click135");
        // With questions left unanswered the dialog asks first, e.g. 50 questions and 47 answered shows 3.
        if (subjects.size() > choiceMap.size()) {
            submitDialog = createSubmitDialog(this, subjects.size() - choiceMap.size(), false);
            submitDialog.show();
        } else {
            submitExam();
        }
    }

    /**
     * time is in minutes; when it runs out the paper is handed in.
     */
    public void startCountdown(int time) {
        // Minutes become milliseconds with a one-second tick, e.g. 90 minutes gives 5,400,000 ms;
        // the int product overflows above 35,791 minutes.
        countDownTimer = new CountDownTimer(time * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows minutes and seconds without zero padding, e.g. 125,000 ms left shows
                // "2:5".
                exam_detail_tv_djs.setText(millisUntilFinished / 60000 + ":" + millisUntilFinished % 60000 / 1000);
            }

            public void onFinish() {
                wrongToast = Toast.makeText(getHostActivity(), "交卷时间到", Toast.LENGTH_SHORT);
                showRepeatingToast(wrongToast, 800);
                exam_detail_tv_djs.setText("00:00:00");
                // Running out of time hands the paper in however many questions are unanswered;
                // submitExam still needs at least one answer to open the report.
                submitExam();
            }
        };
        countDownTimer.start();
    }

    /**
     * The listeners dismiss the submitDialog field, so the caller stores the dialog there before showing it.
     */
    public Dialog createSubmitDialog(Context context, int count, boolean isSubmitEnd) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_jiaojuan, null);
        TextView content = (TextView) layout.findViewById(R.id.jiaojuan_tv_content);
        TextView content2 = (TextView) layout.findViewById(R.id.jiaojuan_tv_content2);
        View.OnClickListener close = new View.OnClickListener() {
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        };
        // Hand in: sets result code 1 for the caller, scores and opens the report, then closes the
        // dialog.
        layout.findViewById(R.id.jiaojuan_tv_jiaojuan).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(1);
                submitExam();
                submitDialog.dismiss();
            }
        });
        // Continue and the close icon only dismiss the dialog.
        layout.findViewById(R.id.jiaojuan_tv_continue).setOnClickListener(close);
        layout.findViewById(R.id.iv_close_dialog).setOnClickListener(close);
        // isSubmitEnd picks the fixed message and hides the second line; otherwise the message is
        // formatted with the number of unanswered questions.
        if (isSubmitEnd) {
            content.setText(getResources().getString(R.string.jiaojuan_dialog_content_last));
            content2.setVisibility(View.GONE);
        } else {
            content.setText(context.getString(R.string.jiaojuan_dialog_content, count));
            content2.setVisibility(View.VISIBLE);
        }
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        // Not cancelable, so back presses leave it open and only its buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * Scores the answered questions and opens the exam report, which stores it for the paper.
     * A multiple choice answered with part of its answer earns 1 point.
     */
    public void submitExam() {
        // With no recorded answer nothing is scored and a toast says no question has been done.
        if (choiceMap.size() > 0) {
            int score = 0;
            int right = 0;
            // Walks every question; unanswered ones (no choiceMap entry) add nothing, and an exact
            // match adds the question's subjectscore and counts as right.
            for (int i = 0; i < subjects.size(); i++) {
                String choice = choiceMap.get("" + i);
                if (choice == null) {
                    continue;
                }
                if (subjects.get(i).getAnswer().equals(choice)) {
                    score += subjects.get(i).getSubjectscore();
                    right++;
                } else if (subjects.get(i).getType() == 1 && isPartOfAnswer(subjects.get(i).getAnswer(), choice)) {
                    score++;
                }
            }
            // The report's error analysis reads the questions of the exam just taken from here.
            AppConstants.subjectList = subjects;
            Intent intent = new Intent(this, ReportActivityForFzmnk.class);
            intent.putExtra("testpaperid", testPaperId);
            intent.putExtra("paperid", testPaperId);
            // Forwards the integer testPaperId extra from this activity's own intent, 0 when
            // absent, beside the string paper id sent under two keys.
            intent.putExtra("testPaperId", getIntent().getIntExtra("testPaperId", 0));
            intent.putExtra("title", title);
            intent.putExtra("score", score);
            intent.putExtra("allnum", subjects.size());
            intent.putExtra("isfirst", true);
            intent.putExtra("rightnum", right);
            // Integer percent over all questions, answered or not: 37 right of 50 gives 74.
            intent.putExtra("rate", right * 100 / subjects.size());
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
     * True when every option in choice also appears in answer.
     */
    private boolean isPartOfAnswer(String answer, String choice) {
        // An empty choice passes trivially, but submitExam never sees one because cleared
        // selections are removed from choiceMap.
        for (int k = 0; k < choice.length(); k++) {
            if (answer.indexOf(choice.charAt(k)) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds or updates the DoRecord for page index and saves it to the shared answer maps and the
     * local store; an existing record for the page is reused, while a new one takes its errors
     * flag from this first result and the question's skill.
     */
    public void recordAnswer(List<String> choices, boolean isRight, int index) {
        DoRecord record;
        if (doRecords.get(index) != null) {
            record = doRecords.get(index);
        } else {
            record = new DoRecord();
            record.setIsErrors(!isRight);
            record.setSkill(subjects.get(index).getSkill());
        }
        record.setIsRight(isRight);
        // The record goes into AppConstants.answerRecords before the fields below are filled; it
        // is the same object, so the map sees the later changes too.
        AppConstants.answerRecords.put(subjects.get(index).getObjectId(), record);
        // With no options picked the record is stored as wrong whatever isRight said.
        if (choices.size() < 1) {
            record.setIsRight(false);
        }
        // The exam keeps its own right flag in addition to isRight.
        if (isExamination) {
            record.setIsExamRight(isRight);
        }
        StringBuffer choiceBuffer = new StringBuffer();
        for (String str : choices) {
            choiceBuffer.append(str);
        }
        // rightSum grows by one for each call with isRight true.
        if (isRight) {
            rightSum++;
        }
        Subject temp = subjects.get(index);
        record.setLevel(temp.getLevel_identity());
        record.setUserchoose(choiceBuffer.toString());
        record.setCourseId(temp.getCourseId());
        record.setPassId(temp.getPassId());
        record.setSubjectId(temp);
        record.setUserId(User.getCurrentUser());
        record.setPartId(temp.getPartId());
        record.setKonwledgePointid(temp.getKonwledgePointid());
        record.setChapterId(temp.getChapterId());
        record.setSubjectobjectid(temp.getId());
        record.setChapterid(temp.getChapterid());
        record.setChaptername(temp.getChaptername());
        record.setSkillobjectid(temp.getSkillobjectid());
        record.setUserobjectid(UserUtils.getUserObjectId());
        // The updated record replaces the page's entry in doRecords and in
        // AppConstants.currentDoRecords, which is the blank list or doRecords itself depending on
        // the mode and isAgain.
        doRecords.set(index, record);

        //记录点选内容
        AppConstants.currentDoRecords.set(index, record);
        AppConstants.choiceMap.put("" + index, choiceBuffer.toString());

        // newOrUpdateDoRecord inserts or overwrites the stored record.
        recordDb = RecordDBController.getInstance(context);
        recordDb.newOrUpdateDoRecord(record);
    }

    @OnClick(R.id.exam_bt_shoucang)
    public void OnCollection() {
        MobclickAgent.onEvent(getHostActivity(), "click19");
        com.h.a.b.a.c().b(getHostActivity(), "做题页_收藏");

        int index = viewpaper.getCurrentItem();
        if (collections.get(index) != null) {
            exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
            exam_bt_shoucang.setText("收藏");
            exam_bt_shoucang.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_no)), null, null);
            collections.set(index, null);
            recordDb.deleteCollection(subjects.get(index).getId());
        } else {
            exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
            exam_bt_shoucang.setText("已收藏");
            exam_bt_shoucang.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes)), null, null);

            Collection collection = new Collection();
            Subject temp = subjects.get(index);
            collection.setSubjectobjectid(temp.getId());
            collection.setCourseId(temp.getCourseId());
            collection.setChaptername(temp.getChaptername());
            collection.setKonwledgePointid(temp.getKonwledgePointid());
            collection.setChapterid(temp.getChapterid());
            collection.setUserobjectid(UserUtils.getUserObjectId());
            recordDb.newOrUpdateCollection(collection);
            collections.set(index, collection);
        }
    }

    /**
     * Applies saved or unsaved styling from collections at page; the list must have an entry at
     * that index.
     */
    public void updateCollectionButton(int page) {
        if (collections.get(page) != null) {
            exam_bt_shoucang.setText("已收藏");
            exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
            exam_bt_shoucang.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes)), null, null);
        } else {
            exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
            exam_bt_shoucang.setText("收藏");
            exam_bt_shoucang.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_no)), null, null);
        }
    }

    @OnClick(R.id.exam_bt_share)
    public void onClickShare() {

        MobclickAgent.onEvent(getHostActivity(), "click21");
        com.h.a.b.a.c().b(getHostActivity(), "做题页_分享");

        int index = viewpaper.getCurrentItem();
        // The current page's fragment must already be in fragments.
        fragments.get("" + index).saveScreenshot();
        share_tip.setVisibility(View.GONE);
        Subject temp = subjects.get(index);
        AppUsageUtils.share(getHostActivity(), temp.getTitle(), temp.getAnswer(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/screen_test.png");

    }

    @OnClick(R.id.exam_bt_remove)
    public void onClickRemove() {

        MobclickAgent.onEvent(getHostActivity(), "click105");
        recordDb = RecordDBController.getInstance(context);
        int index = viewpaper.getCurrentItem();
        if (subjects.size() < 2) {
            if (isCollectionMode) {
                Collection temp = collections.get(index);
                if (temp != null) {
                    temp.deleteEventually();
                }
            } else if (isWrongMode) {
                DoRecord temp = doRecords.get(index);
                if (temp != null) {
                    temp.setIsErrors(false);
                    recordDb.newOrUpdateDoRecord(temp);
                }
            }
            finish();

        } else {
            // When removing the last page, step back first so the pager's current page still
            // exists after the list shrinks.
            if (subjects.size() == index + 1) {
                viewpaper.setCurrentItem(index - 1);
            }
            subjects.remove(index);
            AppConstants.currentDoRecords.remove(index);
            // getItemPosition returns POSITION_NONE, so this recreates every page from the
            // shortened list.
            pagerAdapter.notifyDataSetChanged();
            refreshPageState();
        }
        // finish() does not end this method, so in the one-question case this cleanup runs as
        // well.
        if (isCollectionMode) {
            Collection temp = collections.get(index);
            collections.remove(index);
            if (temp != null) {
                recordDb.deleteCollection(temp.getSubjectobjectid());
            }
        } else if (isWrongMode) {
            // The error flag is cleared rather than the record deleted, so the answer history
            // stays in the store.
            DoRecord temp = doRecords.get(index);
            doRecords.remove(index);
            collections.remove(index);
            if (temp != null) {
                temp.setIsErrors(false);
                recordDb.newOrUpdateDoRecord(temp);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DO_SIMILAR) {
            LogUtils.log("DO_SIMILAR");
        } else if (requestCode == REQUEST_WRONG_QUESTION) {
            switch (resultCode) {
                case 1:
                    finish();
                    break;
                case 2:
                    showLoadingDialog();
                    new WrongSubjectLoadTask().execute();
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_COLLECTION_QUESTION) {
            switch (resultCode) {
                case 1:
                    finish();
                    break;
                case 2:
                    showLoadingDialog();
                    new CollectionSubjectLoadTask().execute();
                    break;
                default:
                    break;
            }
        } else if (requestCode == requestCalendar) {
            if (data != null) {
                long time = data.getLongExtra("date", -1);

                // -1 is the default for a missing date, so a result without a date changes
                // nothing.
                if (time != -1) {
                    Date date = new Date(time);
                    dailyDate = DateUtils.formatDate(date);
                    tb.setTitle("每日一题" + dailyDate);
                    showLoadingDialog();
                    exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_no)), null, null);
                    // DailyLoadTask appends to collections, so it is emptied first to keep it
                    // aligned with the new question.
                    collections.clear();
                    new DailyLoadTask().execute();
                }
            }
        }
    }

    /**
     * The list passed in is the activity's subjects list, since every load task returns that
     * field, so removals made in onClickRemove show up here.
     */
    class SubjectPagerAdapter extends FragmentStatePagerAdapter {
        List<Subject> subjects;

        public SubjectPagerAdapter(FragmentManager fm, List<Subject> sub) {
            super(fm);
            subjects = sub;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            LogUtils.log("create subjectframent position is {}", i);
            SubjectFragment fragment = new SubjectFragment();
            fragment.setOptionClickListener(optionClickListener);
            Bundle b = new Bundle();

            b.putInt("number", i);
            b.putBoolean("isagain", isAgain);
            b.putBoolean("isWrongExams", isWrongMode);
            b.putBoolean("isCollection", isCollectionMode);
            LogUtils.log("positon{}", i);
            b.putSerializable("subject", subjects.get(i));
            // Passes lastDoneIndex as it stands when the page is created.
            b.putInt("index", lastDoneIndex);
            fragment.setArguments(b);
            fragments.put("" + i, fragment);
            LogUtils.log("map put {}", i);
            return fragments.get("" + i);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            LogUtils.log("destroy fragment position is {}", position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return subjects.size();
        }
    }


    /**
     * Loads a pass's questions: on first use it downloads and stores them locally, then reads the
     * list back from the local store, attaches each question's stored record and saved entry, and
     * opens on the first unanswered page unless isAgain.
     */
    class PassSubjectLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... data) {
            recordDb = RecordDBController.getInstance(context);
            LogUtils.log("subject");
            LogUtils.log("subject{},{},{}", courseId, passId, isCollected);
            // isCollected here means already downloaded (read in readIntentAndLoad); when set, the
            // network step is skipped.
            if (!isCollected) {
                try {
                    LogUtils.log("subject download");
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    query.whereEqualTo("passId", passId);
                    query.whereEqualTo("courseId", courseId);
                    includeSubjectFields(query);
                    // NETWORK_ELSE_CACHE falls back to the query cache when the network request
                    // fails.
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    subjects = query.orderByAscending("orderId").find();
                    LogUtils.log("subject size{}", subjects.size());
                    if (subjects.size() > 0) {
                        normalizeSubjects(subjects);
                        // Only a non-empty result marks the pass as downloaded.
                        PreferenceHelper.getInstance(context).putBoolean(String.valueOf(courseId) + "passid" + String.valueOf(passId), true);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                }

            }
            // The local store is the source on every run, so the pages show the flattened rows
            // written by normalizeSubjects.
            subjects = recordDb.queryPassSubject(passId, courseId);
            // An empty local result resets the downloaded flag so the next visit tries the network
            // again.
            if (subjects == null || subjects.size() < 1) {
                PreferenceHelper.getInstance(context).putBoolean(String.valueOf(courseId) + "passid" + String.valueOf(passId), false);
            }
            // lastDoneIndex ends at the highest page with a record; with isAgain it is forced to 0
            // and every page gets a blank entry.
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                if (record != null) {
                    lastDoneIndex = i;
                }
                doRecords.add(record);
                if (isAgain) {
                    blankRecords.add(null);
                    lastDoneIndex = 0;
                }
            }
            if (isAgain) {
                AppConstants.currentDoRecords = blankRecords;
            } else {
                AppConstants.currentDoRecords = doRecords;
            }

            for (int i = 0; i < subjects.size(); i++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                collections.add(collection);
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> data) {
            super.onPostExecute(data);
            dismissLoadingDialog();
            if (data.size() > 0) {
                if (AppUsageUtils.shouldShowShareTip(context)) {
                    share_tip.setVisibility(View.VISIBLE);
                } else {
                    share_tip.setVisibility(View.GONE);
                }
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), data);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                if (isAgain) {
                    updateCollectionButton(0);
                    exam_detail_type.setText(typeName(data.get(0)));
                    tb.setRightButtonText(1 + "/" + data.size());
                    tb.showRightButton();
                } else {
                    if (data.size() > lastDoneIndex + 1) {
                        viewpaper.setCurrentItem(lastDoneIndex + 1);
                        currentPosition = lastDoneIndex + 1;
                        updateCollectionButton(lastDoneIndex + 1);
                        int current = lastDoneIndex + 1 + 1;
                        exam_detail_type.setText(typeName(data.get(lastDoneIndex + 1)));
                        tb.setRightButtonText(current + "/" + data.size());
                        tb.showRightButton();
                    } else {
                        viewpaper.setCurrentItem(lastDoneIndex);
                        currentPosition = lastDoneIndex;
                        updateCollectionButton(lastDoneIndex);
                        exam_detail_type.setText(typeName(data.get(lastDoneIndex)));
                        tb.setRightButtonText(data.size() + "/" + data.size());
                        tb.showRightButton();
                    }
                    isLoaded = true;
                }
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Loads the questions of one knowledge point, downloading first when not yet stored and then
     * reading from the local store; every attempt starts blank although the stored records are
     * kept in doRecords.
     */
    class KnowledgeSubjectLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... data) {
            recordDb = RecordDBController.getInstance(context);
            if (!isCollected) {
                try {
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    // Excludes daily questions, which have meiritime set.
                    query.whereDoesNotExist("meiritime");
                    query.whereEqualTo("courseId", courseId);
                    includeSubjectFields(query);
                    // Matches by a pointer to the KnowledgePoint built from its id without
                    // fetching that object.
                    query.whereEqualTo("konwledgePointId", KnowledgePoint.createWithoutData("KnowledgePoint", knowledgePointId));
                    subjects = query.orderByAscending("indexId").find();
                    if (subjects != null) {
                        normalizeSubjects(subjects);
                        PreferenceHelper.getInstance(context).putBoolean(String.valueOf(courseId) + knowledgePointId, true);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                }

            }
            // The local store is queried by course and knowledge point, the same pair that forms
            // the downloaded flag key.
            subjects = recordDb.querySubjectByKnowledge(courseId, knowledgePointId);
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                doRecords.add(record);
                blankRecords.add(null);
            }
            AppConstants.currentDoRecords = blankRecords;

            for (int i = 0; i < subjects.size(); i++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                collections.add(collection);
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> data) {
            super.onPostExecute(data);
            dismissLoadingDialog();
            if (data.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                if (data.size() < 2) {
                    exam_bt_next.setText("最后一题");
                }
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), data);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                exam_detail_type.setText(typeName(data.get(0)));
                isLoaded = true;
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                exam_detail_type.setText(typeName(data.get(0)));
                tb.setRightButtonText(1 + "/" + data.size());
                tb.showRightButton();
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads same-kind questions for a knowledge point from the local store only, with no network
     * step and no course filter.
     */
    class OfflineKnowledgeLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... data) {
            recordDb = RecordDBController.getInstance(context);
            subjects = recordDb.querySubjectByKnowledge(knowledgePointId);
            if (subjects != null) {
                for (int i = 0; i < subjects.size(); i++) {
                    DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                    if (record != null) {
                        lastDoneIndex = i;
                    }
                    doRecords.add(record);
                    blankRecords.add(null);
                    // Resetting inside the loop leaves lastDoneIndex at 0 once any question
                    // exists, so pages open from the first.
                    lastDoneIndex = 0;
                }
                AppConstants.currentDoRecords = blankRecords;

                for (int i = 0; i < subjects.size(); i++) {
                    Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                    collections.add(collection);
                }
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> data) {
            super.onPostExecute(data);
            dismissLoadingDialog();
            if (data.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                if (data.size() < 2) {
                    exam_bt_next.setText("最后一题");
                }
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), data);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                updateCollectionButton(0);
                exam_detail_type.setText(typeName(data.get(0)));
                tb.setRightButtonText(1 + "/" + data.size());
                tb.showRightButton();
                isLoaded = true;
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the one question for dailyDate and the course (limit 1), then rebuilds doRecords and
     * blankRecords from scratch so a date change replaces the previous question.
     */
    class DailyLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... data) {
            try {
                AVQuery<Subject> query = Subject.getQuery(Subject.class);
                query.whereEqualTo("courseId", courseId);
                query.whereEqualTo("meiritime", dailyDate);
                query.limit(1);
                includeSubjectFields(query);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                subjects = query.orderByAscending("orderId").find();
                normalizeSubjects(subjects);
            } catch (AVException e) {
                e.printStackTrace();
                // A failed query leaves an empty list, which shows the empty tip.
                subjects = new ArrayList<>();
            }
            doRecords = new ArrayList<>();
            blankRecords = new ArrayList<>();
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                if (record != null) {
                    lastDoneIndex = i;
                }
                doRecords.add(record);
                if (isAgain) {
                    blankRecords.add(null);
                    lastDoneIndex = 0;
                }
            }
            if (isAgain) {
                AppConstants.currentDoRecords = blankRecords;
            } else {
                AppConstants.currentDoRecords = doRecords;
            }

            for (int i = 0; i < subjects.size(); i++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                collections.add(collection);
            }

            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> data) {
            super.onPostExecute(data);
            dismissLoadingDialog();
            if (data.size() > 0) {
                if (AppUsageUtils.shouldShowShareTip(context)) {
                    share_tip.setVisibility(View.GONE);
                } else {
                    share_tip.setVisibility(View.GONE);
                }
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), data);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                updateCollectionButton(0);
                exam_detail_type.setText(typeName(data.get(0)));
                // Shows the calendar button; no page counter is set for the single daily question.
                tb.showRightImageButton();
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Picks up to ten questions whose thjie field (isjie set) or thzhang field equals dailyDate,
     * starting at a random offset, and starts every page blank.
     */
    class RandomSubjectLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... data) {
            recordDb = RecordDBController.getInstance(context);
            try {
                LogUtils.log("subject download");
                AVQuery<Subject> query = Subject.getQuery(Subject.class);
                if (isJie) {
                    query.whereEqualTo("thjie", dailyDate);
                    // count() is a separate request before find(); with 25 matches skip is drawn
                    // from 0 to 14, so the ten returned always lie inside the matches, and with 10
                    // or fewer skip is 0 and all are returned.
                    int count = query.count();
                    int skip = 0;
                    Random r = new Random();
                    if (count > 10) {
                        skip = r.nextInt(count - 10);
                    }
                    query.setSkip(skip);
                    query.setLimit(10);
                } else {
                    query.whereEqualTo("thzhang", dailyDate);
                    int count = query.count();
                    int skip = 0;
                    Random r = new Random();
                    if (count > 10) {
                        skip = r.nextInt(count - 10);
                    }
                    query.setSkip(skip);
                    query.setLimit(10);
                }
                includeSubjectFields(query);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                subjects = query.orderByAscending("orderId").find();
                LogUtils.log("subject size{}", subjects.size());
                if (subjects.size() > 0) {
                    normalizeSubjects(subjects);
                }
            } catch (AVException e) {
                e.printStackTrace();
            }
            // Forcing isAgain makes currentDoRecords the blank list and makes onPostExecute open
            // on page 0.
            isAgain = true;
            for (int i = 0; i < subjects.size(); i++) {
                // No stored records are looked up; doRecords only needs one slot per page for
                // recordAnswer.
                doRecords.add(null);
                if (isAgain) {
                    blankRecords.add(null);
                    lastDoneIndex = 0;
                }
            }
            if (isAgain) {
                AppConstants.currentDoRecords = blankRecords;
            } else {
                AppConstants.currentDoRecords = doRecords;
            }

            for (int i = 0; i < subjects.size(); i++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                collections.add(collection);
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> data) {
            super.onPostExecute(data);
            dismissLoadingDialog();
            if (data.size() > 0) {
                share_tip.setVisibility(View.GONE);
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), data);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                if (isAgain) {
                    updateCollectionButton(0);
                    exam_detail_type.setText(typeName(data.get(0)));
                    tb.setRightButtonText(1 + "/" + data.size());
                    tb.showRightButton();
                } else {
                    if (data.size() > lastDoneIndex + 1) {
                        viewpaper.setCurrentItem(lastDoneIndex + 1);
                        currentPosition = lastDoneIndex + 1;
                        updateCollectionButton(lastDoneIndex + 1);
                        int current = lastDoneIndex + 1 + 1;
                        exam_detail_type.setText(typeName(data.get(lastDoneIndex + 1)));
                        tb.setRightButtonText(current + "/" + data.size());
                        tb.showRightButton();
                    } else {
                        viewpaper.setCurrentItem(lastDoneIndex);
                        currentPosition = lastDoneIndex;
                        updateCollectionButton(lastDoneIndex);
                        exam_detail_type.setText(typeName(data.get(lastDoneIndex)));
                        tb.setRightButtonText(data.size() + "/" + data.size());
                        tb.showRightButton();
                    }
                    isLoaded = true;
                }
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the paper's subjects (downloaded once, then read from the local store); every attempt
     * starts unanswered, and the countdown starts once they are shown.
     */
    class TestPaperSubjectLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... data) {
            recordDb = RecordDBController.getInstance(context);
            if (!isCollected) {
                try {
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    query.whereEqualTo("testPaperId", TestPaper.createWithoutData("TestPaper", testPaperId));
                    includeSubjectFields(query);
                    // Ordered by chapterId, so the paper's questions come grouped by chapter.
                    subjects = query.orderByAscending("chapterId").find();
                    if (subjects != null) {
                        normalizeSubjects(subjects);
                        PreferenceHelper.getInstance(context).putBoolean(testPaperId + "", true);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                }
            }
            // Reading back from the store by paper id makes the local copy the list the exam runs
            // on.
            subjects = recordDb.querySubjectByTestPaper(testPaperId);
            for (int i = 0; i < subjects.size(); i++) {
                doRecords.add(recordDb.queryFirstDoRecord(subjects.get(i).getId()));
                blankRecords.add(null);
                // Records, blank entries and saved entries are collected in one loop, so all three
                // stay aligned with subjects.
                collections.add(recordDb.queryFirstCollection(subjects.get(i).getId()));
            }
            lastDoneIndex = 0;
            AppConstants.currentDoRecords = blankRecords;
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> data) {
            super.onPostExecute(data);
            dismissLoadingDialog();
            if (data.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), data);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                updateCollectionButton(0);
                exam_detail_type.setText(typeName(data.get(0)));
                tb.setRightButtonText("1/" + data.size());
                tb.showRightButton();
                // The countdown starts only when questions exist; an empty paper shows the tip and
                // no timer runs.
                startCountdown(examTime);
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the wrong-question review for a chapter from stored DoRecords, keeping records that
     * have a chapter name and whose subject is in the local store, so subjects, doRecords,
     * blankRecords and collections stay index-aligned; it can run again from onActivityResult,
     * hence the resets.
     */
    class WrongSubjectLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... data) {
            recordDb = RecordDBController.getInstance(context);
            doRecords = recordDb.queryDoRecordsByChapter(chapterId);
            List<DoRecord> matchedRecords = new ArrayList<>();
            subjects = new ArrayList<>();
            blankRecords.clear();
            for (int i = 0; i < doRecords.size(); i++) {
                if (doRecords.get(i) != null && doRecords.get(i).getChaptername() != null) {
                    Subject subject = new Subject();
                    if (doRecords.get(i) != null && doRecords.get(i).getSubjectobjectid() != null) {
                        subject = recordDb.querySubjecetById(doRecords.get(i).getSubjectobjectid());
                        if (subject != null) {
                            subjects.add(subject);
                            blankRecords.add(null);
                            matchedRecords.add(doRecords.get(i));
                        }
                    }
                }
            }
            // doRecords is replaced by the matched records only, so doRecords at i belongs to
            // subjects at i.
            doRecords = matchedRecords;
            collections = new ArrayList<Collection>();
            for (int i = 0; i < subjects.size(); i++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(i).getId());
                collections.add(collection);
            }
            // Answers start blank even though each page has a stored record.
            AppConstants.currentDoRecords = blankRecords;

            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> data) {
            super.onPostExecute(data);
            dismissLoadingDialog();
            if (data.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                if (data.size() < 2) {
                    exam_bt_next.setText("最后一题");
                }
                LogUtils.log("C.DORECORDS{}", AppConstants.currentDoRecords.size());
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), data);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                exam_detail_type.setText(typeName(data.get(0)));
                tb.setRightButtonText(1 + "/" + data.size());
                tb.showRightButton();
                updateCollectionButton(0);
                isLoaded = true;
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds the saved-question review for a chapter from stored Collection entries whose subject
     * exists locally, then attaches each question's stored record.
     */
    class CollectionSubjectLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... data) {
            recordDb = RecordDBController.getInstance(context);
            collections = recordDb.queryCollectionsByChapter(chapterId);
            subjects = new ArrayList<>();
            List<Collection> matchedCollections = new ArrayList<Collection>();
            for (int i = 0; i < collections.size(); i++) {
                Subject subject = new Subject();
                // Only collections whose subject is in the local store produce a page.
                subject = recordDb.querySubjecetById(collections.get(i).getSubjectobjectid());
                if (subject != null) {
                    subjects.add(subject);
                    matchedCollections.add(collections.get(i));
                }
            }
            // Dropping unmatched entries keeps collections aligned with subjects for
            // updateCollectionButton and onClickRemove.
            collections = matchedCollections;
            doRecords = new ArrayList<>();

            for (int i = 0; i < subjects.size(); i++) {
                if (subjects.get(i).getId() != null) {
                    DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                    if (record != null) {
                        lastDoneIndex = i;
                    }
                    doRecords.add(record);
                    if (isAgain) {
                        blankRecords.add(null);
                        lastDoneIndex = 0;
                    }
                }
                // This sits inside the loop, so the assignment repeats per question; with no
                // questions currentDoRecords is left as it was.
                if (isAgain) {
                    AppConstants.currentDoRecords = blankRecords;
                } else {
                    AppConstants.currentDoRecords = doRecords;
                }
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> data) {
            super.onPostExecute(data);
            dismissLoadingDialog();
            if (data.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                if (data.size() < 2) {
                    exam_bt_next.setText("最后一题");
                }
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), data);
                viewpaper.setAdapter(pagerAdapter);
                updateCollectionButton(0);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                exam_detail_type.setText(typeName(data.get(0)));
                tb.showRightButton();
                tb.setRightButtonText(1 + "/" + data.size());
                isLoaded = true;
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Toggles the more-settings popup, shown at the anchor's right edge and 100 px below its top,
     * e.g. an anchor at (0, 50) with width 720 puts it at (720, 150).
     */
    public void showPop(View view) {
        popupWindow.setFocusable(true);
        popupWindow.update();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1] + 100);
        }
    }

    /**
     * Maps type codes 0 to 3 to their label; any other code falls back to 单选, the same as code 0.
     */
    public String typeName(Subject subject) {
        int type = subject.getType();
        String name = "单选";
        switch (type) {
            case 0:
                name = "单选";
                break;
            case 1:
                name = "多选";

                break;
            case 2:
                name = "判断";
                break;
            case 3:
                name = "操作题";
                break;
            default:
                break;
        }
        return name;
    }

    @OnClick(R.id.exam_detail_tv_bc)
    public void OnClickBc() {
        int index = viewpaper.getCurrentItem();
        Errors err = new Errors();
        err.setUser(User.getCurrentUser());
        new Subject();
        err.setSubjectid(subjects.get(index).getIndexId() + "");
        err.saveEventually();
        ToastUtils.show(this, "提交成功", Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.exam_detail_tv_qhktms)
    public void OnClivkQhktms() {
        if (isWrongMode) {
            MobclickAgent.onEvent(getHostActivity(), "click102");
            com.h.a.b.a.c().b(getHostActivity(), "錯題集_移除");
            com.h.a.b.a.c().b(getHostActivity(), "错题集_切换看题模式");
            Intent intent = new Intent(this, LookWrongActivity.class);
            intent.putExtra("chapterid", chapterId);
            startActivityForResult(intent, REQUEST_WRONG_QUESTION);
        } else if (isCollectionMode) {
            MobclickAgent.onEvent(getHostActivity(), "click112");
            com.h.a.b.a.c().b(getHostActivity(), "收藏夹_切换看题模式");
            Intent intent = new Intent(this, LookCollectionActivity.class);
            intent.putExtra("chapterid", chapterId);
            startActivityForResult(intent, REQUEST_COLLECTION_QUESTION);
        }
    }


    /**
     * Counts distinct knowledge point ids over the first list.size() entries of the subjects
     * field; repeated ids, and null, count once each.
     */
    public int countKnowledgePoints(List<Subject> list) {
        HashSet<String> temp = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            String knowID = subjects.get(i).getKonwledgePointid();
            temp.add(knowID);
        }
        return temp.size();
    }

    /**
     * Counts distinct knowledge point ids among non-null right records, and adds one to rightCount
     * per right record as a side effect.
     */
    public int countRightKnowledgePoints(List<DoRecord> list) {
        HashSet<String> temp = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).isRight()) {
                String knowID = list.get(i).getKonwledgePointid();
                temp.add(knowID);
                rightCount++;
            }
        }
        return temp.size();
    }


    @Override
    protected void onPortraitEntered() {
        super.onPortraitEntered();
        tb.setVisibility(View.VISIBLE);
        exam_detail_rl_title.setVisibility(View.VISIBLE);
        exam_detail_ll_footer.setVisibility(View.VISIBLE);
        viewpaper.setScrollble(true);

        int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tb.setVisibility(View.VISIBLE);
        exam_detail_video.setLayoutParams(layoutParams);
        videoFragment.setFullScreen(false);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exam_detail_video.getLayoutParams();
        params.setMargins(0, videoTop, 0, 0);
        exam_detail_video.setLayoutParams(params);
    }

    @Override
    protected void onLandscapeEntered() {
        super.onLandscapeEntered();
        viewpaper.getCurrentItem();
        tb.setVisibility(View.GONE);
        exam_detail_rl_title.setVisibility(View.GONE);
        exam_detail_ll_footer.setVisibility(View.GONE);
        viewpaper.setScrollble(false);
        WindowManager.LayoutParams attrs = getHostActivity().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getHostActivity().getWindow().setAttributes(attrs);
        getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        //获取屏幕的宽
        int screen_w = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        //获取屏幕的高
        int screen_h = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screen_w, screen_h);
        exam_detail_video.setLayoutParams(params);
        videoFragment.setFullScreen(true);
        // make video bigger than screen.
        videoFragment.onVideoSizeChanged(screen_w, screen_h + 10);
    }

    @Override
    protected boolean useRelativeLayout() {
        return false;
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayStop() {

    }

    /**
     * 将subject返回的数据进行update
     */
    public void normalizeSubjects(List<Subject> subjects) {
        for (int i = 0; i < subjects.size(); i++) {
            Subject temp = subjects.get(i);
            // Only rows with status 0 are flattened and stored; rows with any other or a null
            // status never reach the local store, which the loaders then read from.
            if (temp.getStatus() != null && temp.getStatus() == 0) {
                // Pointer fields are flattened into plain ids and names (chapter, knowledge point,
                // paper, skill, level, videos) so the stored row can be used without the linked
                // objects.
                temp.setId(temp.getObjectId());
                if (isThlxMode) {
                    // Random-set questions take the course id from the intent.
                    temp.setCourseId(courseId);
                }
                if (temp.getChapterId() != null) {
                    temp.setChaptername(temp.getChapterId().getContent());
                    temp.setChapterid(temp.getChapterId().getObjectId());
                }
                if (temp.getKonwledgePointId() != null) {
                    temp.setKonwledgePointid(temp.getKonwledgePointId().getObjectId());
                }
                if (temp.getTestPaperId() != null) {
                    temp.setTestPaperid(temp.getTestPaperId().getObjectId());
                }
                temp.setSubjectscore(temp.getScore());
                if (temp.getSkill() != null) {
                    temp.setSkillobjectid(temp.getSkill().getObjectId());
                }
                if (temp.getLevel() != null) {
                    temp.setLevel_identity(temp.getLevel().getIdentity());
                }
                if (temp.getVideoId() != null) {
                    temp.setVideourlforSubject(temp.getVideoId().getUrl());
                    temp.setVideoidforSubject(temp.getVideoId().getObjectId());
                }
                if (temp.getKonwledgePointId() != null && temp.getKonwledgePointId().getVideoId() != null) {
                    temp.setVideourlforKnowledge(temp.getKonwledgePointId().getVideoId().getUrl());
                    temp.setVideoidforKnowledge(temp.getKonwledgePointId().getVideoId().getObjectId());
                }
                recordDb.newOrUpdateSubject(temp);
            }
        }
    }

    /**
     * Asks the query to return the linked objects inline so normalizeSubjects can read their
     * fields without further requests.
     */
    public void includeSubjectFields(AVQuery<Subject> query) {
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("paper");
        query.include("skill");
        query.include("level");
        query.include("videoId");
    }


    /**
     * Plays one of the question's two videos for page position and moves the video box to screen y
     * top; mode 1 plays the question's own video and sets videoMode to 2, any other mode plays the
     * knowledge-point video and sets it to 1, so each replay through onKnowVideoClick switches
     * between the two.
     */
    public void showVideo(int top, int position, int mode) {
        videoFragment.resetPlayer();
        videoPosition = position;
        String videoUrl;
        String videoId;
        if (mode == 1) {
            videoFragment.setKnowVideoText("知识点解析");
            videoUrl = subjects.get(position).getVideourlforSubject();
            videoId = subjects.get(position).getVideoidforSubject();
            videoMode = 2;
        } else {
            videoUrl = subjects.get(position).getVideourlforKnowledge();
            videoId = subjects.get(position).getVideoidforKnowledge();
            videoFragment.setKnowVideoText("视频解析");
            videoMode = 1;
        }
        videoFragment.resetPlayer();
        videoFragment.setVideoUrl(videoUrl, videoId);
        videoFragment.refreshVideoView();
        videoFragment.startPlayback(); // 开始播放
        exam_detail_video.setVisibility(View.VISIBLE);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Screen y minus the visible frame's top gives the margin inside the window, e.g. top 600
        // with the frame starting at 60 gives 540.
        videoTop = top - frame.top;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exam_detail_video.getLayoutParams();
        params.setMargins(0, videoTop, 0, 0);
        exam_detail_video.setLayoutParams(params);
    }

    /**
     * Moves the video box to screen y top with the same conversion as showVideo, without touching
     * playback.
     */
    public void setVideoTop(int top) {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        videoTop = top - frame.top;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exam_detail_video.getLayoutParams();
        params.setMargins(0, videoTop, 0, 0);
        exam_detail_video.setLayoutParams(params);
    }

    @Override
    public void onKnowVideoClick() {
        super.onKnowVideoClick();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Adds the frame top back because showVideo subtracts it, so the box stays where it was.
        showVideo(videoTop + frame.top, videoPosition, videoMode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown keeps onFinish from submitting the exam after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MobclickAgent.onEvent(getHostActivity(), "click25");
        com.h.a.b.a.c().b(getHostActivity(), "做题页_返回");
    }


    /**
     * Shows the toast centred at once and then every 3000 ms until a second timer fires after
     * length ms and cancels both; with length 800 the toast is shown once and cut off at 800 ms.
     */
    private void showRepeatingToast(final Toast toast, final int length) {
        toast.setGravity(Gravity.CENTER, 0, 0);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);

        final Timer cancel = new Timer();
        cancel.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
                cancel.cancel();
            }
        }, length);
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        Intent intent = new Intent(this, CustomCalendarActivity.class);
        intent.putExtra("courseId", courseId);
        startActivityForResult(intent, requestCalendar);
    }

    /**
     * Sets the global night flag and restyles the title bar, footer, header and popup; of the
     * question pages only the current page's fragment is restyled.
     */
    final void applyNightMode(){
        AppConstants.isNightMode = true;
        tb.setbackcolor(R.color.color_262b29);
        tb.setRightImageButton(R.drawable.meiri_night_calendar);
        tb.setMoreSettingButton(R.drawable.iv_night_mode_more);
        tb.setTitleTextColor(R.color.color_666666);
        tb.showRightTextColor(R.color.color_666666);
        tb.setLeftImageButton(R.drawable.iv_night_back);

        //做题页面
        exam_detail_ll_footer.setBackgroundColor(Color.parseColor("#343537"));
        exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_nigt_jiexi_no)), null, null);
        exam_bt_jiexi.setTextColor(Color.parseColor("#666666"));
        exam_bt_shoucang.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_night_shoucang_no)), null, null);
        exam_bt_shoucang.setTextColor(Color.parseColor("#666666"));
        exam_bt_share.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_night_fenxiang)), null, null);
        exam_bt_share.setTextColor(Color.parseColor("#666666"));
        exam_detail_rl_title.setBackgroundColor(getResources().getColor(R.color.color_202523));
        exam_detail_tv_bc.setTextColor(getResources().getColor(R.color.color_146348));
        exam_detail_tv_qhktms.setTextColor(getResources().getColor(R.color.color_146348));
        exam_detail_type.setTextColor(getResources().getColor(R.color.color_146348));
        int index = viewpaper.getCurrentItem();
        // The current page's fragment must exist in fragments.
        fragments.get("" + index).applyNightMode();
        PopForMoreSetting.getInstance().ChangeSkinNight();

    }
    /**
     * Reverses applyNightMode with the day colours and icons and clears the global night flag.
     */
    final void applyDayMode(){
        AppConstants.isNightMode = false;
        tb.setbackcolor(R.color.color_02ab71);
        tb.setMoreSettingButton(R.drawable.iv_day_mode_more);
        tb.setRightImageButton(R.drawable.meiri_calendar);
        tb.setTitleTextColor(R.color.white);
        tb.showRightTextColor(R.color.white);
        tb.setLeftImageButton(R.drawable.back);

        //app底部
        exam_detail_ll_footer.setBackgroundColor(Color.parseColor("#ffffff"));
        exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_no)), null, null);
        exam_bt_jiexi.setTextColor(Color.parseColor("#000000"));
        exam_bt_shoucang.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_no)), null, null);
        exam_bt_shoucang.setTextColor(Color.parseColor("#000000"));
        exam_bt_share.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_fenxiang)), null, null);
        exam_bt_share.setTextColor(Color.parseColor("#000000"));
        PopForMoreSetting.getInstance().ChangeSkinDay();
        //背景和state
        exam_detail_rl_title.setBackgroundColor(getResources().getColor(R.color.white));
        exam_detail_tv_bc.setTextColor(getResources().getColor(R.color.black));
        exam_detail_tv_qhktms.setTextColor(getResources().getColor(R.color.black));
        exam_detail_type.setTextColor(getResources().getColor(R.color.black));
        int index = viewpaper.getCurrentItem();
        fragments.get("" + index).applyDayMode();
    }
}
