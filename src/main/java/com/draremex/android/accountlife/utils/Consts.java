/*
 * Holds app-wide constants and mutable static state shared between screens. It covers activity
 * request and result codes, intent action and extra keys, numeric server codes, bounds for the
 * verification code, and static slots that carry loaded domain objects and refresh flags from one
 * component to another. The non-final fields are plain static variables with no synchronization,
 * so any write is seen by every later reader. getSMSURL joins the host chosen in SERVER_ADDRESS to
 * the SMS path, and RandomUtils appends its signed query to that result.
 */
package com.draremex.android.accountlife.utils;

import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.Skills;
import com.draremex.android.accountlife.domain.StudyPlan;
import com.draremex.android.accountlife.domain.StudyProgress;
import com.draremex.android.accountlife.domain.TaskList;
import com.draremex.android.accountlife.domain.TestInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Consts {

    public static final String DEFAULT_USER_ID = "anon";
    //发送短信
    public static final String GET_USER_SMS_CODE = "/sms/sendSms.do?";
    private static final String HOST_API = "http://api.vendor-a.example";
    private static final String HOST_API_11 = "http://api11.vendor-b.example";
    private static final String HOST_API_2 = "http://api2.vendor-b.example";


    /**
     * IS_REFRESH and IS_REFRESH_SKILL_STATUS are flags that one screen sets for another to read;
     * this class never resets them.
     */
    public static boolean IS_REFRESH = false;

    public static boolean IS_REFRESH_SKILL_STATUS = false;

    public static boolean SELECT_MODEL = false;

    /**
     * STUDY_PLAN, STUDY_PROGRESS, SKILLS and the other domain-typed statics are null until a
     * caller assigns them, so readers must check for null.
     */
    public static List<StudyPlan> STUDY_PLAN;

    public static StudyProgress STUDY_PROGRESS;

    public static Skills SKILLS;

    /**
     * The field is private, so getSMSURL is its only reader; pointing it at another host constant
     * redirects the SMS request.
     */
    private static final String SERVER_ADDRESS = HOST_API_11;

    public static final int SEND_LOG = 81676454;
    //发送日志标识

    public static boolean isRefreShVideoList = false;

    public static int PASSWORD_ERROR = 210;

    /**
     * CODE_MINI and CODE_MAX are the inclusive bounds RandomUtils.getRandom uses, which gives
     * four-digit codes from 1000 to 9999.
     */
    public static int CODE_MINI = 1000;

    public static int CODE_MAX = 9999;

    public static String USERNAME = "USERNAME";

    public static String PASSWORD = "PASSWORD";

    public static int ERROR_USER_ALERY_REG = 214;

    public static int OUTPUT_X = 150;

    public static int OUTPUT_Y = 150;                          //图片的宽高

    public static String HEAD_IMAGE_NAME = "head_image_name.jpg";

    public static String OPEN_LOG = "1";                        //需要上传错误日志

    public static String CONFIG_FTP = "";

    public static String DOWNLOAD_URL = "http://viewer.maka.im/pcviewer/UZKXT4NS";  //默认下载URL

    public static int TYPE_VIDEO = 100;    //视屏 学习类型标示

    public static int TYPE_EXAM = 101;  //考试 学习类型标示

    public static double ADD1=10;

    public static double ADD2= 2;                //计算考试时间辅助参数

    public static String ANON_USER="-1";

    public static Exchange EXCHANGE;

    // 课程
    public static List<Course> COURSES = null;
    public static List<DoRecord> DORECORDS = null;
    //唯一标识符，用来列表删除用
    public static Map<String, String> DORECORDS_TEMP = new HashMap<>();
    //需要选择种类返回标识
    public static String SELECT_INDEX_ID = "select_index_id";
    public static int REQUEST_FOR_SELECT_CATEGORY=1;
    public static int REQUEST_FOR_Exam_Detail=1;
    public static String KEY_SELECTED_INDEX = "key_selected_index";
    public static String ACTION_REFRESH_DATA = "refresh_data";
    //通知更新未读数量
    public static String ACTION_MESSAGE_STATUS = "ACTION_MESSAGE_STATUS";

    public static String KEY_SELECT_TITLE = "key_select_title";

    public static TestInfo TEST_INFO;

    public static final int REUQUEST_LOGIN = 0;  //用户已经登录标示

    public static final int REUQUEST_ACCOUNT = 1;  //成功建立用户

    public static final int REQUEST_CREATE_ACCOUNT = 2;

    public static final int REQUEST_CHANGE_TEST_INFO = 3;

    public static final int REQUEST_CHANGE_TEST_LOCATION = 4;  //地点修改后的操作

    public static final int REQUEST_CROP_IMAGE = 6;  //编辑头像

    public static final int REQUEST_CHOICE_IMAGE = 7;  //编辑头像

    /**
     * RESULT_CANCELED 0 and RESULT_OK -1 match Android's Activity result values, so they can be
     * compared directly with a resultCode.
     */
    public static final int RESULT_CANCELED = 0;

    public static final int RESULT_OK = -1;

    /**
     * TYPE_PHONE to TYPE_SINA number the four account types 0 to 3.
     */
    public static final int TYPE_PHONE = 0;

    public static final int TYPE_QQ = 1;

    public static final int TYPE_WEIXIN = 2;

    public static final int TYPE_SINA = 3;

    public static final int REQUEST_EXCHANGE = 8;

    public static final int REQUEST_EXCHANGE_DETAIL = 8;  //兑换界面跳转到详情界面

    public static final int MESSAGE = 0;

    public static final int TAKE_PICTURE = 5;

    public static final int REQUEST_VIDEO_DETAIL = 9;


    public static int SHOW_STUDY_PLAN = 1;
    public static String TYPE = "type";
    public static String ACTION_REFRESH_STUDY_DATA = "ACTION_REFRESH_STUDY_DATA";
    public static String TITLE_PREFIX = "TITLE_PREFIX";
    public static String DEFAULT_SIGN_UP_TIME_URL = "http://pages.vendor-c.example/sign_up_time.html";
    public static String DEFAULT_TEST_TIME_URL = "http://pages.vendor-c.example/test_time.html";

    /**
     * STUDY_NOT, STUDY_CURRENT and STUDY_COMPLETE give 0, 1 and 2 as the three study states.
     */
    public static final int STUDY_NOT = 0;

    public static final int STUDY_CURRENT = 1;

    public static final int STUDY_COMPLETE = 2;
    //标示，已完成点击不能跳转
    public static int ITEM = 0;
    //标示切换集团，右上角显示为未设置状态
    public static boolean ISFRESH_PASS = false;

    public static Integer PASSID = 0;

    public static Integer NEEDFINISH = 0;

    public static KnowledgePoint KNOW;

    public static TaskList TASK;

    /**
     * Returns the SMS endpoint with its trailing "?", ready for the encoded parameters that
     * RandomUtils.getCodeUrl appends.
     */
    public static String getSMSURL(){
        return SERVER_ADDRESS + GET_USER_SMS_CODE;
    }

    public static int NOTE_INDEX = 0;

    public static boolean ischangedate=false;

    public static String PDF_PATH="";

    public static int PYA_STATE=0;//考试通过未通过
}
