/*
 * Holds mutable static fields that screens read and assign directly to share run-time data, plus a
 * few constant keys and codes. Nothing here synchronizes access, so each reader sees whatever the
 * last writer stored. Fields without an initializer (noticeInfo, homePopInfo, categories,
 * studyProgress and the occupation lists) are null until some code assigns them.
 */
package com.draremex.android.accountlife;

import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.domain.IndexAd;
import com.draremex.android.accountlife.domain.IndexGonggao;
import com.draremex.android.accountlife.domain.ProfessionOption;
import com.draremex.android.accountlife.domain.StudyProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Run-time settings and data shared between screens.
 */
public class AppConfig {

    /**
     * Defined from AppConstants.pushMessageAction, so both names hold the same action string and a
     * comparison made with either one matches.
     */
    public static final String ACTION_PUSH_MESSAGE = AppConstants.pushMessageAction;

    public static final String EXTRA_USERNAME = "EXTRA_USERNAME";
    public static final String EXTRA_PASSWORD = "EXTRA_PASSWORD";
    /** LeanCloud: user name already taken */
    public static final int CODE_USER_ALREADY_EXIST = 202;

    /** 考试时间 / 报名时间 pages */
    public static String testTimeUrl = "http://pages.vendor-c.example/testtime.html";
    public static String signUpTimeUrl = "http://pages.vendor-c.example/signuptime.html";

    /** The notice the 小呆 bar shows; cleared when closed. */
    public static IndexGonggao noticeInfo;
    public static IndexAd homePopInfo;

    /** Where the user came from, for analytics. */
    public static String fromPage = "";
    public static String entrySource = "";

    public static List<Course> categories;
    public static boolean needRefresh;
    public static StudyProgress studyProgress;

    public static List<ProfessionOption> occupationData;
    public static List<ProfessionOption> recommendOccupations;
    /**
     * Unlike occupationData and recommendOccupations, which stay null until assigned,
     * professionOptions starts as an empty list.
     */
    public static List<ProfessionOption> professionOptions = new ArrayList<ProfessionOption>();

    /** Area data parsed from province_data.xml. */
    public static ArrayList<String> provinceList = new ArrayList<String>();
    /**
     * Both maps start empty, and a lookup for a key that was never put returns null rather than an
     * empty list.
     */
    public static Map<String, List<String>> cityDatasMap = new HashMap<String, List<String>>();
    public static Map<String, List<String>> districtDatasMap = new HashMap<String, List<String>>();
}
