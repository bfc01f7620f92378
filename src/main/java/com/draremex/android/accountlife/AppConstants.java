/*
 * Gathers fixed extras keys, action names and request codes together with the mutable static state
 * that screens hand to one another. Some names are aliases of one object: COURSES and CATEGORIES
 * hold the same list instance as courses, so an add or remove through any of the three is seen
 * through all of them. Other look-alike pairs are independent variables that only share a starting
 * value. Nothing here synchronizes access, and references without an initializer are null until
 * assigned.
 */
package com.draremex.android.accountlife;

import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.NewSubject;
import com.draremex.android.accountlife.domain.Shicaoleibie;
import com.draremex.android.accountlife.domain.StudyPlan;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TestInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide constants and the state screens hand to one another.
 */
public class AppConstants {

    /** 渠道 */
    public static final String channelName = "official";

    public static final String AVATAR_FILE_NAME = "avatar.jpg";

    public static final String PHONE = "PHONE";
    public static final String PASSWORD = "PASSWORD";

    /**
     * AppConfig.ACTION_PUSH_MESSAGE is defined from this value, so changing it changes both names.
     */
    public static final String pushMessageAction = "ACTION_PUSH_MESSAGE";
    public static final String ACTION_MESSAGE_STATUS = "ACTION_MESSAGE_STATUS";
    public static final String ACTION_CHANGE_CATEGORY = "ACTION_CHANGE_CATEGORY";
    public static final String ACTION_CHANGE_STUDY_CATEGORY = "ACTION_CHANGE_STUDY_CATEGORY";

    public static final String EXTRA_CATEGORY_INDEX = "EXTRA_CATEGORY_INDEX";
    public static final String EXTRA_CATEGORY_TYPE = "EXTRA_CATEGORY_TYPE";
    public static final String EXTRA_CATEGORY_NAME = "EXTRA_CATEGORY_NAME";
    public static final String EXTRA_TITLE_PREFIX = "EXTRA_TITLE_PREFIX";
    public static final int CATEGORY_TYPE_STUDY = 1;

    /**
     * The three request codes are distinct (1, 10, 11), so a single result callback can tell their
     * results apart by code.
     */
    public static final int REQUEST_SELECT_CATEGORY = 1;
    public static final int REQUEST_CODE_PASS = 10;
    public static final int REQUEST_CODE_DETAIL = 11;

    /** 试卷总分 */
    public static int TOTAL_SCORE = 100;
    /**
     * A separate variable from TOTAL_SCORE. Both start at 100, but assigning one leaves the other
     * unchanged.
     */
    public static int totalScore = 100;

    /** 聊天记录的时间 */
    public static String CHAT_TIME = "";
    /**
     * Independent of CHAT_TIME in the same way: both start empty, and writing one does not update
     * the other.
     */
    public static String chatTime = "";

    // 课程 / 学习计划
    public static List<Course> courses = new ArrayList<Course>();
    /**
     * These hold the list that courses held at class initialization, not copies. If courses is
     * later reassigned, COURSES and CATEGORIES stay on the old list.
     */
    public static List<Course> COURSES = courses;
    public static List<Course> CATEGORIES = courses;
    public static List<StudyPlan> STUDY_PLANS = new ArrayList<StudyPlan>();

    /**
     * Nothing here ties testInfoChanged to currentTestInfo. The flag changes only where code
     * assigns it, not when the info is replaced.
     */
    public static TestInfo currentTestInfo;
    public static boolean testInfoChanged;

    // 视频 / 知识点
    public static KnowledgePoint currentKnowledgePoint;
    public static KnowledgePoint currentPoint;
    public static boolean autoEnterDownloadMode;
    public static boolean refreshKnowledgePoints;
    public static boolean resetOnKnowPointResume;
    public static boolean resultChanged;

    // 做题
    public static int noteIndex;
    public static boolean isNightMode;
    public static boolean hideCorrectMark;
    public static String currentKemu;
    /**
     * These collections start empty rather than null, unlike subjectList, reportSubjects and
     * datikaList, which are null until assigned.
     */
    public static List<DoRecord> currentDoRecords = new ArrayList<DoRecord>();
    public static List<DoRecord> doRecordList = new ArrayList<DoRecord>();
    /**
     * HashMap compares keys with equals, so each key holds at most one record, and putting a
     * record under an existing key replaces the earlier one.
     */
    public static Map<String, DoRecord> doRecordMap = new HashMap<String, DoRecord>();
    public static Map<String, DoRecord> answerRecords = new HashMap<String, DoRecord>();
    public static List<Subject> subjectList;
    public static List<Subject> reportSubjects;
    public static List<NewSubject> datikaList;
    public static Map<String, String> userAnswers = new HashMap<String, String>();
    public static Map<String, String> choiceMap = new HashMap<String, String>();
    /** Answers of the multi-part questions by sub-question objectId. */
    public static Map<String, String> answerCache = new HashMap<String, String>();

    // 实操
    public static List<Shicaoleibie> subjectGroups = new ArrayList<Shicaoleibie>();

    // 直播
    public static LiveSubject currentLiveSubject;
    /**
     * These four LiveSubject references are separate variables, each null until assigned. Setting
     * one does not set the others.
     */
    public static LiveSubject selectedSubject;
    public static LiveSubject todaySubject;
    public static LiveSubject currentSubject;
    public static LiveCourse currentLiveCourse;
    /**
     * These strings start empty rather than null, so they can be compared or concatenated before
     * any live room is chosen.
     */
    public static String currentLiveId = "";
    public static String currentLiveKey = "";
    public static String selectedTag = "";
    public static boolean liveRated;
    public static boolean isLivePlaying;
    public static boolean backToLiveTab;
    public static boolean scoreFooterHidden;

    // 我
    public static Exchange currentExchange;
    public static boolean openDownloadTab;
}
