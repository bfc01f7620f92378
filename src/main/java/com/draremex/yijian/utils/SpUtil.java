/*
 * A process-wide singleton over one private SharedPreferences file named after the app package,
 * which holds flags, counters, ids, JSON-encoded lists and storage roots. Most setters write
 * through apply(), so the value is visible in memory at once and saved to disk later;
 * setAlertLive, setEmail and setIntegralSize use commit() and return whether the write succeeded.
 * Many keys are built by joining a base key with a uid, channel, phone, category or direction
 * value. The uid-scoped group reads getUid() on each call and falls back to the bare base key
 * while it is -1, so its values follow whatever uid saveUid last stored. Path getters derive
 * folders from stored roots and create any missing directories as a side effect.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GetCategoryIdResponse;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpUtil {
    /**
     * Volatile so the double-checked locking in both getInstance overloads publishes a fully
     * constructed instance to other threads.
     */
    private static volatile SpUtil instance;
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_ROOT_PATH = "key_root_path";
    private static final String KEY_ROOT_PATH_DOWNLOAD = "KEY_ROOT_PATH_DOWNLOAD";
    private static final String KEY_EXTERNAL_CARD = "KEY_EXTERNAL_CARD";
    /**
     * The stored key is "NOT_FIRST_OPEN" although the constant is FIRST_OPEN; isFirstOpen and
     * setFirstOpen both go through this constant, so only the string matters for saved data.
     */
    private static final String FIRST_OPEN = "NOT_FIRST_OPEN";
    private static final String MAST_TEACHER_OPEN = "MAST_TEACHER_OPEN";
    private static final String TRUE_EXAM_OPEN = "TRUE_EXAM_OPEN";
    private static final String LAST_VERSION = "LAST_VERSION";
    private static final String KEY_ALERT_LIVE = "KEY_ALERT_LIVE";
    private static final String OPEN_VIDEO_TIMES = "OPEN_VIDEO_TIMES";
    private static final String OPEN_LIVE_TIMES = "OPEN_LIVE_TIMES";
    private static final String WATCH_ON_PC = "WATCH_ON_PC";
    private static final String WATCH_ON_PC_RESET_TIME = "WATCH_ON_PC_RESET_TIME";
    private static final String COUNT_POINTS_WATCH_DURATION="COUNT_POINTS_WATCH_DURATION";
    private static final String LIVE_WATCH_ON_PC_STATUS="LIVE_WATCH_ON_PC_STATUS";
    private String KEY_Monet_cache = "KEY_Monet_cache";
    /**
     * Starts with a slash because getDBPath and getOldDBPath append the name straight to a
     * directory path that has no trailing separator.
     */
    public static final String NORMAL_DB_NAME = "/draremex.db";
    public static final String DOWNLOAD_DB_NAME = "/download.dat";
    private static final String DB_PATH = "/db/";
    private String KEY_DEVICES_ID = "KEY_DEVICES_ID";

    private SharedPreferences sp;
    private String DIALOG_TIP = "DIALOG_TIP";
    private String Light_SENSOR = "Light_SENSOR";
    private String DIALOG_TIP_CHAPTER_SETTING = "DIALOG_TIP_CHAPTER_SETTING";
    private String NEW_EXCLUSIVE_DIALOG_TIP = "NEW_EXCLUSIVE_DIALOG_TIP";
    private String NEW_EXCLUSIVE = "NEW_EXCLUSIVE";
    private String SETTING_PWD = "SETTING_PWD";
    private String KEY_LOGIN = "KEY_LOGIN";
    private String KEY_SK = "KEY_SK";
    private static final String VERSION_REMARK = "VERSION_REMARK";
    /**
     * The string "category_id" is the key for the JSON subject list in setSubjectId and
     * getSubjectId, the suffix for the per-uid list, and the base of the int key in setCategoryId
     * and getCategoryId.
     */
    private String SUBJECT_ID = "category_id";
    private static final String CATEGORY_ID = "REAL_CATEGORY_ID";
    private String BANNER_LIST = "banner_list";
    private static final String LIVE_IDS = "LIVE_IDS";
    private String LOGIN_RESPONSE = "login_response";
    private static final String KEY_EMAIL = "key_email";
    private static final String VIDEO_INFO_LIST = "VIDEO_INFO_LIST";
    private static final String KEY_SKIN = "KEY_SKIN";
    private static final String EXAM_SELECTED_SUBJECT_INDEX = "EXAM_SELECTED_SUBJECT_INDEX";
    private static final String DOWNLOAD_INNER = "DOWNLOAD_INNER";
    private static final String KEY_USERS = "KEY_USERS";
    private static final String KEY_USER_NAME = "KEY_USER_NAME";
    private static final String LOGIN_TYPE = "LOGIN_TYPE";
    private static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
    private static final String CATEGORY_CHILD_ID = "CATEGORY_CHILD_ID";
    private static final String CATEGORY_MASTER_MODULE_ID = "CATEGORY_MASTER_MODULE_ID";
    private static final String CATEGORY_MASTER_SUBJECT_IDS = "CATEGORY_MASTER_SUBJECT_IDS";
    private static final String CATEGORY_MASTER_TEACHER_NAMES = "CATEGORY_MASTER_TEACHER_NAMES";
    private static final String CATEGORY_MASTER_SUBJECT_NAMES = "CATEGORY_MASTER_SUBJECT_NAMES";
    private static final String CATEGORY_MASTER_TITLE = "CATEGORY_MASTER_TITLE";
    private static final String CATEGORY_MASTER_WATCHWORDS = "CATEGORY_MASTER_WATCHWORDS";
    private static final String CATEGORY_MASTER_BG = "CATEGORY_MASTER_BG";
    private static final String CATEGORY_EXAMPLE_TEACHER_NAMES = "CATEGORY_EXAMPLE_TEACHER_NAMES";
    private static final String CATEGORY_EXAMPLE_SUBJECT_IDS = "CATEGORY_EXAMPLE_SUBJECT_IDS";
    private static final String CATEGORY_EXAMPLE_MODULE_IDS = "CATEGORY_EXAMPLE_MODULE_IDS";
    private static final String CATEGORY_EXAMPLE_TITLE = "CATEGORY_EXAMPLE_TITLE";
    private static final String CATEGORY_EXAMPLE_BG = "CATEGORY_EXAMPLE_BG";
    private static final String CATEGORY_MASTER_SHARE_CONTENT = "CATEGORY_MASTER_SHARE_CONTENT";
    private static final String CATEGORY_MASTER_SHARE_TITLE = "CATEGORY_MASTER_SHARE_TITLE";
    private static final String CATEGORY_MASTER_STUDY_NUM = "CATEGORY_MASTER_STUDY_NUM";
    private static final String CATEGORY_MASTER_ORIGIN_DATE = "CATEGORY_MASTER_ORIGIN_DATE";
    private static final String YIJIAN_MASTER_TEACH_SEASON="YIJIAN_MASTER_TEACH_SEASON";
    private static final String LOGIN_APP_TYPE = "LOGIN_APP_TYPE";
    private static final String THIRE_TYPE = "THIRE_TYPE";
    private static final String INTEGRAL = "INTEGRAL";
    private static final String KEY_SUBJECT_ID = "KEY_SUBJECT_ID";
    private static final String KEY_USER_INFO = "KEY_USER_INFO";
    private static final String SYN_RECORD = "SYN_RECORD";
    private static final String KEY_GOODS_ID = "KEY_GOODS_ID";
    private static final String KEY_INTEGRAL_SIZE = "KEY_INTEGRAL_SIZE";
    private static final String KEY_SERVER_TIME_OFFSET = "KEY_SERVER_TIME_OFFSET";
    private String USER_STATIC = "user_static";
    private String KEY_234_cache = "KEY_234_cache";

    private SpUtil(Context context) {
        // The preferences file name is the package name, and MODE_PRIVATE keeps it private to the
        // app.
        sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Only the first call that finds no instance builds it, and later calls ignore their context;
     * the application context is used so the singleton does not keep an Activity alive.
     */
    public static SpUtil getInstance(Context context) {
        // Runs before the null check, so every call needs a non-null context even when the
        // instance already exists.
        Context appCt = context.getApplicationContext();
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil(appCt);
                }
            }
        }
        return instance;

    }

    /**
     * Builds the instance from YiJianApplication.getInstance(), so the first call must come after
     * that application object is available.
     */
    public static SpUtil getInstance() {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil(YiJianApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as an empty string, which cannot be told apart from a stored empty
        // string.
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        // apply() updates the in-memory map at once and queues the disk write without reporting
        // success.
        edit.apply();
    }

    public Boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public Integer getInt(String key) {
        // -1 is returned for a missing key, unlike getLong and getFloat, which default to zero.
        return sp.getInt(key, -1);
    }

    public void putInt(String key, Integer value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public Float getFloat(String key) {
        return sp.getFloat(key, 0.0f);
    }

    public void putFloat(String key, Float value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    public Long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void putLong(String key, Long value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public void saveUid(int uid) {
        sp.edit().putInt(KEY_USER_ID, uid).apply();
    }

    public int getUid() {
        // -1 means no uid has been saved, and the uid-scoped methods below test for exactly this
        // value to pick the shared key.
        return sp.getInt(KEY_USER_ID, -1);
    }

    /**
     * Builds "<download root>/haixueyijian/<name>/" and creates it if absent. java.io.File drops
     * the trailing slash, so for name "video" and the default root the result is
     * "<filesDir>/haixueyijian/video". The result of mkdirs is not checked.
     */
    public String getDownloadRootPath(String name) {
        String rootPath = getUserDownloadRootPath() + "/haixueyijian/" + name + "/";
        File root = new File(rootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }


    /**
     * 直播下载路径
     */

    public void setDownloadLivePath(String liveId, String liveDownloadPath) {
        // The raw liveId is the whole key, with no prefix, so it sits in the same namespace as
        // every other key in this file.
        sp.edit().putString(liveId, liveDownloadPath).apply();
    }

    public String getDownloadLivePath(String liveId) {
        // Returns null when no path has been stored for this live id.
        return sp.getString(liveId, null);
    }


    public void setDownloadInner(boolean inner) {
        sp.edit().putBoolean(DOWNLOAD_INNER, inner).apply();
    }

    public boolean getDownloadInner() {
        // Defaults to true, so inner storage is reported until setDownloadInner(false) is called.
        return sp.getBoolean(DOWNLOAD_INNER, true);
    }

    public String getUserDownloadRootPath() {
        // Defaults to the app's internal files directory when no download root has been stored.
        return sp.getString(KEY_ROOT_PATH_DOWNLOAD, YiJianApplication.getInstance().getFilesDir().toString());
    }


    public void setUserDownloadRootPath(String root) {
        sp.edit().putString(KEY_ROOT_PATH_DOWNLOAD, root).apply();
    }

    public boolean isExternalCard() {
        return sp.getBoolean(KEY_EXTERNAL_CARD, false);
    }

    public void setExternalCard(boolean external) {
        sp.edit().putBoolean(KEY_EXTERNAL_CARD, external).apply();
    }

    /**
     * Joins the ensured user root with dbName; with NORMAL_DB_NAME this gives
     * "<root>/haixueyijian/draremex.db". dbName must start with a separator, or it is glued onto
     * the folder name.
     */
    public String getDBPath(String dbName) {
        String rootPath = getUserRootPath();

        File root = new File(rootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath() + dbName;
    }

    @NonNull
    public String getUserRootPath() {
        // Reads the root stored under KEY_ROOT_PATH, which setRootPath writes and which is
        // separate from the download root, then appends the fixed "haixueyijian" folder and
        // creates it.
        String rootPath = getRootPath() + "/haixueyijian/";
        File root = new File(rootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    private String getRootPath() {
        // Defaults to the absolute path of the internal files directory.
        return sp.getString(KEY_ROOT_PATH, YiJianApplication.getInstance().getFilesDir().getAbsolutePath());
    }

    public void setRootPath(String root) {
        sp.edit().putString(KEY_ROOT_PATH, root).apply();
    }

    /**
     * Same layout as getDBPath, but rooted at the external storage directory given by
     * getOldRootPath.
     */
    public String getOldDBPath(String dbName) {
        String oldRootPath = getOldUserRootPath();
        File root = new File(oldRootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath() + dbName;
    }

    @NonNull
    private String getOldUserRootPath() {
        // Created on demand like getUserRootPath; if mkdirs fails on external storage, the path is
        // returned all the same.
        String rootPath = getOldRootPath() + "/haixueyijian/";
        File root = new File(rootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    // 旧版本数据存放在外部存储根目录
    private String getOldRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public boolean isFirstOpen() {
        // Stays true until setFirstOpen writes false, and this class has no method that sets it
        // back to true.
        return sp.getBoolean(FIRST_OPEN, true);
    }

    public void setFirstOpen() {
        sp.edit().putBoolean(FIRST_OPEN, false).apply();
    }

    public boolean isMastTeacherOpen(int uid) {
        // The flag is scoped by uid through concatenation; uid 42 reads the key
        // "MAST_TEACHER_OPEN42".
        return sp.getBoolean(MAST_TEACHER_OPEN + uid, false);
    }

    public void setMastTeacherOpen(int uid, boolean open) {
        sp.edit().putBoolean(MAST_TEACHER_OPEN + uid, open).apply();
    }

    public boolean isTrueExamOpen(int uid) {
        // Scoped by uid in the same way as the master-teacher flag, for example
        // "TRUE_EXAM_OPEN42".
        return sp.getBoolean(TRUE_EXAM_OPEN + uid, false);
    }

    public void setTrueExamOpen(int uid, boolean open) {
        sp.edit().putBoolean(TRUE_EXAM_OPEN + uid, open).apply();
    }

    public String getLastVersion() {
        return sp.getString(LAST_VERSION, "");
    }

    public void setLastVersion(String lastVersion) {
        sp.edit().putString(LAST_VERSION, lastVersion).apply();
    }

    //直播
    public boolean isAlertLive(String channelId) {
        // Each channel has its own flag under KEY_ALERT_LIVE plus the channel id, and it is false
        // until set.
        return sp.getBoolean(KEY_ALERT_LIVE + channelId, false);
    }

    public boolean setAlertLive(boolean alert, String channelId) {
        // Uses commit(), so the write happens on the calling thread and the boolean tells whether
        // it reached disk.
        return sp.edit().putBoolean(KEY_ALERT_LIVE + channelId, alert).commit();
    }

    //视频
    // 视频开启次数和当前开启次数
    public int getCurrentOpenVideoTime() {
        // Starts at 0 when the counter has never been written.
        return sp.getInt(OPEN_VIDEO_TIMES, 0);
    }

    public void setCurrentOpenVideoTimes() {
        // Read, add one, write: a stored 2 becomes 3. The increment goes through apply(), so a
        // read straight after it already sees the new value.
        int times = sp.getInt(OPEN_VIDEO_TIMES, 0);
        times++;
        sp.edit().putInt(OPEN_VIDEO_TIMES, times).apply();
    }

    public void resetCurrentOpenVideoTimes() {
        // Writes 0 rather than removing the key; reads give 0 either way.
        sp.edit().putInt(OPEN_VIDEO_TIMES, 0).apply();
    }

    public int getCurrentOpenLiveTime() {
        return sp.getInt(OPEN_LIVE_TIMES, 0);
    }

    public void setCurrentOpenLiveTimes() {
        // Same read-increment-write as the video counter, on a separate key.
        int times = sp.getInt(OPEN_LIVE_TIMES, 0);
        times++;
        sp.edit().putInt(OPEN_LIVE_TIMES, times).apply();
    }

    public void resetCurrentOpenLiveTimes() {
        sp.edit().putInt(OPEN_LIVE_TIMES, 0).apply();
    }

    // 视频是否在电脑端观看
    public boolean isWatchOnPc() {
        return sp.getBoolean(WATCH_ON_PC, false);
    }

    public void setWatchOnPc(boolean watchOnPc) {
        sp.edit().putBoolean(WATCH_ON_PC, watchOnPc).apply();
    }

    public void saveWatchOnPCStatusResetTime(long resetTime) {
        sp.edit().putLong(WATCH_ON_PC_RESET_TIME,resetTime).apply();

    }
    public long getWatchOnPCStatusResetTime(){
        // Returns 0 when no reset time has been saved.
        return sp.getLong(WATCH_ON_PC_RESET_TIME,0);
    }
    // 直播是否在电脑端观看
    public void saveLiveWatchOnPcStatus(boolean status){
        sp.edit().putBoolean(LIVE_WATCH_ON_PC_STATUS,status).apply();
    }

    public boolean getLiveWatchOnPcStatus(){
        return sp.getBoolean(LIVE_WATCH_ON_PC_STATUS,false);
    }
    //保存和获得观看视频的计时
    public void saveCountPointsWatchDuration(int countTime){
        // The watch-time counter is kept as an int and defaults to 0 when read.
        sp.edit().putInt(COUNT_POINTS_WATCH_DURATION,countTime).apply();
    }
    public int getCountPointsWatchDuration(){
        return sp.getInt(COUNT_POINTS_WATCH_DURATION,0);
    }

    public boolean isMonet() {
        // Stored under "KEY_Monet_cache" and false until set.
        return sp.getBoolean(KEY_Monet_cache, false);
    }

    public void setMonet(boolean authenticated) {
        sp.edit().putBoolean(KEY_Monet_cache, authenticated).apply();
    }

    public String getDeviceId() {
        // Returns null until setDeviceId stores a value.
        return sp.getString(KEY_DEVICES_ID, null);
    }

    public void setDeviceId(String deviceId) {
        sp.edit().putString(KEY_DEVICES_ID, deviceId).apply();
    }

    public void setSettingPwd(boolean pwd, int settingPwd) {
        // The int argument picks the slot: settingPwd 3 writes the key "SETTING_PWD3", and reads
        // of other slots are unaffected.
        sp.edit().putBoolean(SETTING_PWD + settingPwd, pwd).apply();
    }

    public boolean getSettingPwd(int settingPwd) {
        return sp.getBoolean(SETTING_PWD + settingPwd, false);
    }

    public void setDialogTip(boolean isDialog) {
        sp.edit().putBoolean(DIALOG_TIP, isDialog).apply();
    }

    public boolean getDialogTip() {
        return sp.getBoolean(DIALOG_TIP, false);
    }

    public void setDialogTipForChapter(boolean isDialog) {
        sp.edit().putBoolean(DIALOG_TIP_CHAPTER_SETTING, isDialog).apply();
    }

    public boolean getDialogTipForChapter() {
        return sp.getBoolean(DIALOG_TIP_CHAPTER_SETTING, false);
    }

    public void setLightSensor(boolean isLight) {
        sp.edit().putBoolean(Light_SENSOR, isLight).apply();
    }

    public boolean getLightSensor() {
        return sp.getBoolean(Light_SENSOR, false);
    }

    public void setNewTip(boolean isDialog) {
        sp.edit().putBoolean(NEW_EXCLUSIVE_DIALOG_TIP, isDialog).apply();
    }

    public boolean getNewTip() {
        return sp.getBoolean(NEW_EXCLUSIVE_DIALOG_TIP, false);
    }

    public void setNewExclusive(boolean isNew) {
        sp.edit().putBoolean(NEW_EXCLUSIVE, isNew).apply();
    }

    public boolean isNewExclusive() {
        return sp.getBoolean(NEW_EXCLUSIVE, false);
    }

    public void setLogin(boolean isLogin) {
        sp.edit().putBoolean(KEY_LOGIN, isLogin).apply();
    }

    public boolean isLogin() {
        // Only reflects what setLogin last stored; nothing in this class clears it when user data
        // changes.
        return sp.getBoolean(KEY_LOGIN, false);
    }

    public void setCurrentGoodsId(int id) {
        sp.edit().putInt(KEY_GOODS_ID, id).apply();
    }

    public int getCurrentGoodsId() {
        // Defaults to 0 when no goods id has been saved.
        return sp.getInt(KEY_GOODS_ID, 0);
    }

    public String getSK() {
        // Returns the literal "sk" when nothing has been stored.
        return sp.getString(KEY_SK, "sk");
    }

    public void setSK(String sk) {
        sp.edit().putString(KEY_SK, sk).apply();
    }

    public String getVersionRemark() {
        return sp.getString(VERSION_REMARK, "");
    }

    public void setVersionRemark(String remark) {
        sp.edit().putString(VERSION_REMARK, remark).apply();
    }

    public void setCategoryID(String uid, int id) {
        // The key is CATEGORY_ID followed by the uid string, for example "REAL_CATEGORY_ID42".
        // This class has no matching getter.
        sp.edit().putInt(CATEGORY_ID + uid, id).apply();
    }

    public void setSubjectId(List<GetCategoryIdResponse.DataEntity> dataBean) throws JSONException {
        //存储string、Json
        Gson gson1 = new Gson();
        // The whole list is written as a single Gson JSON string, and getSubjectId parses it back
        // by hand.
        String strJson1 = gson1.toJson(dataBean);
        sp.edit().putString(SUBJECT_ID, strJson1).apply();
    }

    public List<GetCategoryIdResponse.DataEntity> getSubjectId() {
        // "0" is the not-stored marker; any other value is taken as the JSON array written by
        // setSubjectId.
        String categoryId = sp.getString(SUBJECT_ID, "0");
        List<GetCategoryIdResponse.DataEntity> dataBeanList = new ArrayList<>();
        try {
            if (!categoryId.equals("0")) {
                // Each element must carry subjectId, sequence, subjectName and subjectShortName.
                // If one is missing, a JSONException ends the loop and the list keeps only the
                // elements parsed before it.
                JSONArray jsonArray1 = new JSONArray(categoryId);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                    GetCategoryIdResponse.DataEntity dataBean = new GetCategoryIdResponse.DataEntity();
                    dataBean.subjectId = jsonObject1.getInt("subjectId");
                    dataBean.sequence = jsonObject1.getInt("sequence");
                    dataBean.subjectName = jsonObject1.getString("subjectName");
                    dataBean.subjectShortName = jsonObject1.getString("subjectShortName");
                    dataBeanList.add(dataBean);
                }
            }
        } catch (JSONException e) {
            // Parse errors are logged and swallowed, so callers get an empty or partial list
            // instead of an exception.
            e.printStackTrace();
        }
        return dataBeanList;
    }

    public void setSubjectIdForUid(String uid, List<GetCategoryIdResponse.DataEntity> dataBean) throws JSONException {
        //存储string、Json
        Gson gson1 = new Gson();
        String strJson1 = gson1.toJson(dataBean);
        // The uid comes first in the key: uid "42" gives "42category_id".
        sp.edit().putString(uid + SUBJECT_ID, strJson1).apply();
    }

    public List<GetCategoryIdResponse.DataEntity> getSubjectIdForUid(String uid) {
        // Same "0" marker and parsing as getSubjectId, under the uid-prefixed key.
        String categoryId = sp.getString(uid + SUBJECT_ID, "0");
        List<GetCategoryIdResponse.DataEntity> dataBeanList = new ArrayList<>();
        try {
            if (!categoryId.equals("0")) {
                JSONArray jsonArray1 = new JSONArray(categoryId);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                    GetCategoryIdResponse.DataEntity dataBean = new GetCategoryIdResponse.DataEntity();
                    dataBean.subjectId = jsonObject1.getInt("subjectId");
                    dataBean.sequence = jsonObject1.getInt("sequence");
                    dataBean.subjectName = jsonObject1.getString("subjectName");
                    dataBean.subjectShortName = jsonObject1.getString("subjectShortName");
                    dataBeanList.add(dataBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataBeanList;
    }

    //预约直播
    public void saveAppointmentLives(ArrayList<Integer> ids){
        // Serialized through GsonUtils and read back by getAppointmentLives with an
        // ArrayList<Integer> type token.
        String liveIds = GsonUtils.toJson(ids);
        sp.edit().putString(LIVE_IDS,liveIds).apply();
    }
    public ArrayList<Integer> getAppointmentLives(){
        String liveIds = sp.getString(LIVE_IDS,"");
        // An empty or missing value skips parsing and yields a new empty list, so callers get a
        // list and not null.
        if (!TextUtils.isEmpty(liveIds)){
            return GsonUtils.fromJson(liveIds,new TypeToken<ArrayList<Integer>>(){});
        }
        return new ArrayList<Integer>();
    }

    public void setBannerData(ArrayList<Advo> bannerData) throws JSONException {
        //存储string、Json
        Gson gson1 = new Gson();
        String strJson1 = gson1.toJson(bannerData);
        // Written with Gson; getBannerData reads it back field by field with org.json.
        sp.edit().putString(BANNER_LIST, strJson1).apply();
    }

    public ArrayList<Advo> getBannerData() {
        // "0" again means nothing is stored, and an empty list is returned.
        String bannerBean = sp.getString(BANNER_LIST, "0");
        ArrayList<Advo> dataBeanList = new ArrayList<>();
        try {
            if (!bannerBean.equals("0")) {
                JSONArray jsonArray1 = new JSONArray(bannerBean);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                    Advo dataBean = new Advo();
                    dataBean.sequence = jsonObject1.getInt("sequence");
                    // sequence, adId and categoryId are read as ints, and imgUrl, adName and
                    // contentUrl as strings. A missing key stops parsing at that element, and the
                    // elements already read are kept.
                    dataBean.adId = jsonObject1.getInt("adId");
                    dataBean.categoryId = jsonObject1.getInt("categoryId");
                    dataBean.imgUrl = jsonObject1.getString("imgUrl");
                    dataBean.adName = jsonObject1.getString("adName");
                    dataBean.contentUrl = jsonObject1.getString("contentUrl");
                    dataBeanList.add(dataBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataBeanList;
    }

    public void setPersonInfo(String uid, LoginResponse.DataBean info) throws JSONException {
        //存储string、Json
        Gson gson1 = new Gson();
        String jsonStr = gson1.toJson(info);
        // Stored under the uid followed by "login_response", so each uid has its own copy.
        sp.edit().putString(uid + LOGIN_RESPONSE, jsonStr).apply();
    }

    public LoginResponse.DataBean getPeronInfo(String uid) {
        // The null default lets the method return null when nothing is saved for this uid.
        String jsonStr = sp.getString(uid + LOGIN_RESPONSE, null);
        LoginResponse.DataBean dataBean = null;
        if (jsonStr != null) {
            //解析string、json
            Gson gson = new Gson();
            dataBean = gson.fromJson(jsonStr, LoginResponse.DataBean.class);
        }
        return dataBean;
    }

    public boolean setEmail(String phone, String email) {
        // Keyed by phone plus "key_email" and written with commit(), so the return value reports
        // whether the write succeeded.
        return sp.edit().putString(phone + KEY_EMAIL, email).commit();
    }

    public String getEmail(String phone) {
        return sp.getString(phone + KEY_EMAIL, "");
    }

    // 保存视频信息列表
    public void saveVideoInfoList(int categoryId, ArrayList<VideoListInfo.DataEntity> dataEntities) {
        String jsonDataEntities = GsonUtils.toJson(dataEntities);
        sp.edit().putString(VIDEO_INFO_LIST + categoryId, jsonDataEntities).apply();
    }

    // 获得视频信息列表
    public ArrayList<VideoListInfo.DataEntity> getVideoInfoList(int categoryId) {
        // A missing list passes an empty string to GsonUtils, so the result for an unsaved
        // category depends on GsonUtils.
        String json = sp.getString(VIDEO_INFO_LIST + categoryId, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<VideoListInfo.DataEntity>>() {
        });
    }

    public void setDefaultSkin(boolean daySkin) {
        sp.edit().putBoolean(KEY_SKIN, daySkin).apply();
    }

    public boolean isDefaultSkin() {
        return sp.getBoolean(KEY_SKIN, true);
    }

    public void saveExamLibSelectedSubjectIndex(int index) {
        sp.edit().putInt(EXAM_SELECTED_SUBJECT_INDEX, index).apply();
    }

    public int getExamLibSelectedSubjectIndex() {
        return sp.getInt(EXAM_SELECTED_SUBJECT_INDEX, 0);
    }

    public void saveUserInfo(String username, String password) {
        // The password argument is never written. Both keys get the username, through two separate
        // apply() calls.
        sp.edit().putString(KEY_USER_NAME, username).apply();
        // 密码不保存在本地，getUserInfo()只得到用户名
        sp.edit().putString(KEY_USERS, username).apply();
    }

    public String[] getUserInfo() {
        String usersInServer = sp.getString(KEY_USERS, null);
        // Splits on the literal separator "|&" (the pipe is escaped in the regex). A single saved
        // username gives a one-element array, and null is returned if nothing was saved.
        return usersInServer != null ? usersInServer.split("\\|&") : null;
    }

    public String getUsername() {
        return sp.getString(KEY_USER_NAME, null);
    }

    //用户登录类型
    public int getLoginType() {
        return sp.getInt(LOGIN_TYPE, 0);
    }

    public void setLoginType(int loginType) {
        sp.edit().putInt(LOGIN_TYPE, loginType).apply();
    }

    public String getFontSize() {
        // Defaults to "small" when no size has been stored.
        return sp.getString(KEY_FONT_SIZE, "small");
    }

    public void setFontSize(String size) {
        sp.edit().putString(KEY_FONT_SIZE, size).apply();
    }

    //过滤“null”
    public String getStringToShow(String value) {
        // Maps both null and the literal text "null" to an empty string for display; any other
        // value is returned unchanged.
        if (value == null || value.equals("null")) {
            return "";
        } else {
            return value;
        }
    }

    public void saveYiJianMasterTeachSeason(int seasonNum){
        sp.edit().putInt(YIJIAN_MASTER_TEACH_SEASON, seasonNum).apply();
    }
    public int getYiJianMasterTeachSeason(){
        // -1 is returned when no season number has been saved.
        return sp.getInt(YIJIAN_MASTER_TEACH_SEASON, -1);
    }

    //首页——名师名课课程ID集合
    public void setCategoryMasterSubjectIDs(ArrayList<Integer> categoryMasterSubjectIDs) {
        String subjectIdList = GsonUtils.toJson(categoryMasterSubjectIDs);
        sp.edit().putString(CATEGORY_MASTER_SUBJECT_IDS, subjectIdList).apply();
    }

    public ArrayList<Integer> getCategoryMasterSubjectIDs() {
        String json = sp.getString(CATEGORY_MASTER_SUBJECT_IDS, "");
        // Each getter in this group passes an empty string to GsonUtils when its key was never
        // written, so its result then depends on GsonUtils.
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<Integer>>() {
        });
    }

    //首页——名师名课老师姓名集合
    public void setCategoryMasterTeacherNames(ArrayList<String> categoryMasterTeacherNames) {
        String teacherNames = GsonUtils.toJson(categoryMasterTeacherNames);
        sp.edit().putString(CATEGORY_MASTER_TEACHER_NAMES, teacherNames).apply();
    }

    public ArrayList<String> getCategoryMasterTeacherNames() {
        String json = sp.getString(CATEGORY_MASTER_TEACHER_NAMES, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
        });
    }

    //首页——名师名课Banner模块ID
    public void setCategoryMasterModuleID(ArrayList<Integer> moduleIds) {
        String moduleID = GsonUtils.toJson(moduleIds);
        sp.edit().putString(CATEGORY_MASTER_MODULE_ID, moduleID).apply();
    }

    public ArrayList<Integer> getCategoryMasterModuleID() {
        String json = sp.getString(CATEGORY_MASTER_MODULE_ID, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<Integer>>() {
        });
    }

    //首页——名师名课课程名集合
    public void setCategoryMasterSubjectNames(ArrayList<String> categoryMasterSubjectNames) {
        String subjectName = GsonUtils.toJson(categoryMasterSubjectNames);
        sp.edit().putString(CATEGORY_MASTER_SUBJECT_NAMES, subjectName).apply();
    }

    public ArrayList<String> getCategoryMasterSubjectNames() {
        String json = sp.getString(CATEGORY_MASTER_SUBJECT_NAMES, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
        });
    }

    //首页——名师名课Banner标题集合
    public void setCategoryMasterTitle(ArrayList<String> categoryMasterTitle) {
        String title = GsonUtils.toJson(categoryMasterTitle);
        sp.edit().putString(CATEGORY_MASTER_TITLE, title).apply();
    }

    public ArrayList<String> getCategoryMasterTitle() {
        String json = sp.getString(CATEGORY_MASTER_TITLE, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
        });
    }

    //首页——名师名课Banner激励语集合
    public void setCategoryMasterWatchwords(ArrayList<String> categoryMasterWatchwords) {
        String watchwords = GsonUtils.toJson(categoryMasterWatchwords);
        sp.edit().putString(CATEGORY_MASTER_WATCHWORDS, watchwords).apply();
    }

    public ArrayList<String> getCategoryMasterWatchwords() {
        String json = sp.getString(CATEGORY_MASTER_WATCHWORDS, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
        });
    }

    //首页——名师名课Banner背景
    public void setCategoryMasterBG(ArrayList<ArrayList<Integer>> categoryMasterBG) {
        // Builds the nested array by hand with org.json: [[255,0,0],[0,128,255]] is stored as
        // "[[255,0,0],[0,128,255]]", which getCategoryMasterBG parses back through GsonUtils as a
        // list of int lists.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < categoryMasterBG.size(); i++) {
            ArrayList<Integer> rgb = categoryMasterBG.get(i);
            // JSONArray(Collection) turns each inner Integer list into one JSON array of numbers.
            JSONArray registeredSubA = new JSONArray(rgb);
            jsonArray.put(registeredSubA);
        }
        sp.edit().putString(CATEGORY_MASTER_BG, jsonArray.toString()).apply();
    }

    public ArrayList<ArrayList<Integer>> getCategoryMasterBG() {
        String json = sp.getString(CATEGORY_MASTER_BG, "");
        // The read path uses GsonUtils, not org.json, so the stored text must stay plain nested
        // JSON arrays.
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<ArrayList<Integer>>>() {
        });
    }

    //首页——名师名课分享内容
    public void setCategoryMasterShareContent(ArrayList<String> categoryMasterShareContent) {
        String shareContent = GsonUtils.toJson(categoryMasterShareContent);
        sp.edit().putString(CATEGORY_MASTER_SHARE_CONTENT, shareContent).apply();
    }

    public ArrayList<String> getCategoryMasterShareContent() {
        String json = sp.getString(CATEGORY_MASTER_SHARE_CONTENT, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
        });
    }

    //首页——名师名课分享标题
    public void setCategoryMasterShareTitle(ArrayList<String> categoryMasterShareTitle) {
        String shareTitle = GsonUtils.toJson(categoryMasterShareTitle);
        sp.edit().putString(CATEGORY_MASTER_SHARE_TITLE, shareTitle).apply();
    }

    public ArrayList<String> getCategoryMasterShareTitle() {
        String json = sp.getString(CATEGORY_MASTER_SHARE_TITLE, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
        });
    }

    //首页——名师名课学习人数
    public void setCategoryMasterStudyNum(ArrayList<Integer> categoryMasterStudyNum) {
        String studyNum = GsonUtils.toJson(categoryMasterStudyNum);
        sp.edit().putString(CATEGORY_MASTER_STUDY_NUM, studyNum).apply();
    }

    public ArrayList<Integer> getCategoryMasterStudyNum() {
        String json = sp.getString(CATEGORY_MASTER_STUDY_NUM, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<Integer>>() {
        });
    }

    //首页——名师名课起始日期
    public void setCategoryStudyOriginDate(String beginTime) {
        // A single String is JSON-encoded, so "abc" is stored with its quotes as "\"abc\"" and is
        // unquoted again by getCategoryMasterOriginDate.
        String originDate = GsonUtils.toJson(beginTime);
        sp.edit().putString(CATEGORY_MASTER_ORIGIN_DATE, originDate).apply();
    }

    public String getCategoryMasterOriginDate() {
        String json = sp.getString(CATEGORY_MASTER_ORIGIN_DATE, "");
        // Decodes the quoted JSON string back into a plain String.
        return GsonUtils.fromJson(json, String.class);
    }

    //----------------------------------------------------------------------------------------------------------

    //首页——推荐老师集合
    public void setCategoryExampleTeacherNames(ArrayList<String> categoryMasterTeacherNames) {
        String teacherNames = GsonUtils.toJson(categoryMasterTeacherNames);
        sp.edit().putString(CATEGORY_EXAMPLE_TEACHER_NAMES, teacherNames).apply();
    }

    public ArrayList<String> getCategoryExampleTeacherNames() {
        String json = sp.getString(CATEGORY_EXAMPLE_TEACHER_NAMES, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
        });
    }

    //首页——推荐课程ID
    public void setCategoryExampleSubjectIDs(ArrayList<Integer> categoryMasterTeacherNames) {
        // Despite its name, the parameter is stored as the list of example subject ids.
        String subjectIdList = GsonUtils.toJson(categoryMasterTeacherNames);
        sp.edit().putString(CATEGORY_EXAMPLE_SUBJECT_IDS, subjectIdList).apply();
    }

    public ArrayList<Integer> getCategoryExampleSubjectIDs() {
        String json = sp.getString(CATEGORY_EXAMPLE_SUBJECT_IDS, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<Integer>>() {
        });
    }

    //首页——推荐Banner模块ID
    public void setCategoryExampleModuleIDs(ArrayList<Integer> moduleIds) {
        String moduleID = GsonUtils.toJson(moduleIds);
        sp.edit().putString(CATEGORY_EXAMPLE_MODULE_IDS, moduleID).apply();
    }

    public ArrayList<Integer> getCategoryExampleModuleIDs() {
        String json = sp.getString(CATEGORY_EXAMPLE_MODULE_IDS, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<Integer>>() {
        });
    }

    //首页——推荐课程名
    public void setCategoryExampleNames(ArrayList<String> categoryExampleTitles) {
        // Written under CATEGORY_EXAMPLE_TITLE, which getCategoryExampleTitles reads.
        String title = GsonUtils.toJson(categoryExampleTitles);
        sp.edit().putString(CATEGORY_EXAMPLE_TITLE, title).apply();
    }

    public ArrayList<String> getCategoryExampleTitles() {
        String json = sp.getString(CATEGORY_EXAMPLE_TITLE, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
        });
    }

    //首页——推荐课程背景集合
    public void setCategoryExampleBG(ArrayList<ArrayList<Integer>> categoryMasterBG) {
        // Same hand-built nested array as setCategoryMasterBG, under the example key.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < categoryMasterBG.size(); i++) {
            ArrayList<Integer> rgb = categoryMasterBG.get(i);
            JSONArray registeredSubA = new JSONArray(rgb);
            jsonArray.put(registeredSubA);
        }
        sp.edit().putString(CATEGORY_EXAMPLE_BG, jsonArray.toString()).apply();
    }

    public ArrayList<ArrayList<Integer>> getCategoryExampleBG() {
        String json = sp.getString(CATEGORY_EXAMPLE_BG, "");
        return GsonUtils.fromJson(json, new TypeToken<ArrayList<ArrayList<Integer>>>() {
        });
    }



    public void setCurrentSubjectId(int subjectId) {
        sp.edit().putInt(KEY_SUBJECT_ID, subjectId).apply();
    }

    public int getCurrentSubjectId() {
        // Defaults to 0, which differs from the -1 default of the uid-scoped ids below.
        return sp.getInt(KEY_SUBJECT_ID, 0);
    }

    public void setCategoryId(int categoryId) {
        // The uid is widened to long; when it is -1 the key is the bare SUBJECT_ID, and otherwise
        // the uid is appended, for example "category_id42".
        long uid = getUid();
        sp.edit().putInt(uid == -1 ? SUBJECT_ID : SUBJECT_ID + uid, categoryId).apply();
    }

    public int getCategoryId() {
        long uid = getUid();
        // Returns -1 when nothing is stored under the chosen key. A value saved with no uid is not
        // seen after a uid is saved, because the key changes.
        return sp.getInt(uid == -1 ? SUBJECT_ID : SUBJECT_ID + uid, -1);
    }

    public void setCategoryChildId(int categoryChildId) {
        long uid = getUid();
        // Uses a literal base key rather than a constant, with the same rule: bare when uid is -1,
        // otherwise suffixed with the uid.
        sp.edit().putInt(uid == -1 ? "CATEGORY_YISHI_CHILD_ID" : "CATEGORY_YISHI_CHILD_ID" + uid, categoryChildId).apply();
    }

    public int getCategoryChildId() {
        long uid = getUid();
        return sp.getInt(uid == -1 ? "CATEGORY_YISHI_CHILD_ID" : "CATEGORY_YISHI_CHILD_ID" + uid, -1);
    }

    public void setDirectionId(int directionId) {
        long uid = getUid();
        // Scoped by uid like the category ids; saveDirectionTree and getDirectionTree read this
        // value to pick their key.
        sp.edit().putInt(uid == -1 ? "DIRECTION_ID" : "DIRECTION_ID" + uid, directionId).apply();
    }

    public int getDirectionId() {
        long uid = getUid();
        return sp.getInt(uid == -1 ? "DIRECTION_ID" : "DIRECTION_ID" + uid, -1);
    }

    public void saveDirectionTree(ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> subjectList) {
        long uid = getUid();
        String json = new Gson().toJson(subjectList);
        // The key joins the base, the uid unless it is -1, and the current direction id: uid 42
        // and direction 7 give "DIRECTION_TREE_JSON427". Call setDirectionId before this, or the
        // tree is filed under the previous direction, or under -1 if none was set.
        sp.edit().putString((uid == -1 ? "DIRECTION_TREE_JSON" : "DIRECTION_TREE_JSON" + uid) + getDirectionId(), json).apply();
    }

    public ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> getDirectionTree() {
        long uid = getUid();
        // Built from the same parts as in saveDirectionTree. Gson returns null for the empty
        // default, so the result is null when no tree is saved for the current uid and direction.
        return new Gson().fromJson(sp.getString((uid == -1 ? "DIRECTION_TREE_JSON" : "DIRECTION_TREE_JSON" + uid) + getDirectionId(), ""),
                new TypeToken<ArrayList<GetDirectionsResponse.DataBean.SubjectListBean>>() {
                }.getType());
    }

    public void saveUser(LoginResponse.DataBean userInfo) {
        String userInfoJson = new Gson().toJson(userInfo);
        // A single global user entry, separate from the per-uid copies written by setPersonInfo.
        sp.edit().putString(KEY_USER_INFO, userInfoJson).apply();
    }

    public LoginResponse.DataBean getUser() {
        String userInfoJson = sp.getString(KEY_USER_INFO, "");
        // Gson yields null for the empty default string, so this returns null until saveUser has
        // run.
        return new Gson().fromJson(userInfoJson, LoginResponse.DataBean.class);
    }

    public void setLoginAPPType(int loginAPPType) {
        sp.edit().putInt(LOGIN_APP_TYPE, loginAPPType).apply();
    }

    public int getLoginAPPType() {
        // Defaults to 1 when no app login type has been stored.
        return sp.getInt(LOGIN_APP_TYPE, 1);
    }

    public void setSynbRecord(boolean record) {
        sp.edit().putBoolean(SYN_RECORD, record).apply();
    }

    public boolean isSynRecord() {
        // Defaults to true, so syncing is on until setSynbRecord(false) is called.
        return sp.getBoolean(SYN_RECORD, true);
    }

    public void saveIntegralExamCount(int count) {
        long uid = getUid();
        // The count follows the saved uid, with the bare INTEGRAL key while the uid is -1, and it
        // reads as 0 when missing.
        sp.edit().putInt(uid == -1 ? INTEGRAL : INTEGRAL + uid, count).apply();
    }

    public int getIntegralExamCount() {
        long uid = getUid();
        return sp.getInt(uid == -1 ? INTEGRAL : INTEGRAL + uid, 0);
    }

    public int getIntegralSize() {
        return sp.getInt(KEY_INTEGRAL_SIZE, 0);
    }

    public boolean setIntegralSize(int size) {
        // Written with commit(), so the caller learns whether the size was saved.
        return sp.edit().putInt(KEY_INTEGRAL_SIZE, size).commit();
    }

    public long getServerTimeOffSet() {
        // Returns 0 when no offset has been saved, and 0 is also what saveServerTimeOffSet stores
        // for a non-positive input.
        return sp.getLong(KEY_SERVER_TIME_OFFSET, 0);
    }

    /**
     * The argument is treated as an absolute time in the same milliseconds as
     * System.currentTimeMillis, and only the difference is kept: an input of 1000500 with a local
     * time of 1000000 stores 500.
     */
    public void saveServerTimeOffSet(long offset) {
        long localTime = System.currentTimeMillis();
        long toSaveOffset = 0;
        // Zero or negative input is not subtracted, so 0 is stored instead of a large negative
        // difference.
        if (offset > 0) {
            toSaveOffset = offset - localTime;
        }
        sp.edit().putLong(KEY_SERVER_TIME_OFFSET, toSaveOffset).apply();
    }
}
