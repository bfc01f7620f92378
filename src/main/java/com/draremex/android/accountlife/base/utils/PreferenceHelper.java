/*
 * Wraps one private SharedPreferences file behind a per-application-context singleton, with typed
 * getters and setters and named accessors for each app setting. All writes go through apply, so
 * the in-memory values change at once and the disk write follows in the background. Test info is
 * also cached in memory: saveTestInfo fills the cache and the store together, while getTestInfo
 * reads the store only while the cache is empty. The download path is built from the stored
 * storage dir and the user id kept here.
 */
package com.draremex.android.accountlife.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.utils.JsonUtils;

import java.io.File;

/**
 * The app's settings, kept in the same shared preferences file as the older SPUtils.
 * Missing values read as: String null, int -1, long 0, boolean false.
 */
public class PreferenceHelper {

    /**
     * These strings name values already on devices, so each must stay exactly as written, odd
     * spellings included, or saved settings stop being found.
     */
    private static final String SP_NAME = "draremex_accounting_life_sp_name";
    private static final String KEY_STORAGE_DIR = "key_root_path";
    private static final String KEY_USE_SDCARD = "key_use_sdcard";
    private static final String KEY_TEST_INFO = "key_user_tset_info";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_FIRST_TIME = "FIRSTTIME";
    private static final String KEY_PUSH = "KEY_PUSH";
    private static final String KEY_MOBILE_CACHE = "KEY_234G_VIDEO";
    private static final String KEY_LOGIN_TYPE = "KEY_LOGIN_TYPE";
    private static final String KEY_CATEGORY = "key_select_gategory";
    private static final String KEY_KNOW_POINT_FIRST = "KEY_IS_KNOW_POINT_FIRST";
    private static final String KEY_EXAM_TYPE = "exam_type";
    private static final String KEY_FIRST_ENTER = "first_enter";
    private static final String KEY_LEVEL = "level";
    /**
     * Path segment placed between the storage root and the user id in getDownloadPath.
     */
    private static final String APP_PATH = "/al/";

    private static PreferenceHelper instance;

    private final Context context;
    private final SharedPreferences sp;
    /** Test info read once and kept until clearCache. */
    private TestInfo testInfo;

    private PreferenceHelper(Context context) {
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new helper when there is none or the held one came from a different application
     * context; the new helper starts with an empty test-info cache.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    /** Drops the shared instance; the stored values stay. */
    public void release() {
        synchronized (PreferenceHelper.class) {
            instance = null;
        }
    }

    public void clearCache() {
        testInfo = null;
    }

    /**
     * A null value removes the key; Integer, Long, Boolean and Float keep their types, and
     * anything else is stored as its toString text, so a Double 1.5 is saved as the string "1.5"
     * and must be read back with getString.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** True until the first launch has stored its date. */
    public boolean isFirstLaunch() {
        return getString(KEY_FIRST_TIME) == null;
    }

    public String getStorageDir() {
        return sp.getString(KEY_STORAGE_DIR, null);
    }

    public void setStorageDir(String dir) {
        putString(KEY_STORAGE_DIR, dir);
    }

    public boolean isUseSdcard() {
        return getBoolean(KEY_USE_SDCARD);
    }

    public void setUseSdcard(boolean useSdcard) {
        putBoolean(KEY_USE_SDCARD, useSdcard);
    }

    /** Folder for downloads: the storage dir + "/al/" + the user's id. */
    public String getDownloadPath() {
        // With no stored dir it falls back to the external storage root; for user id "u1" the
        // result is that root + "/al/u1/" with a trailing separator.
        String root = getStorageDir();
        if (root == null) {
            root = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return root + APP_PATH + getUserId() + File.separator;
    }

    /**
     * Tries the stored id first, then the current user's object id, and finally the literal
     * "anon".
     */
    private String getUserId() {
        String id = getString(KEY_USER_ID);
        if (id == null) {
            User user = User.getCurrentUser();
            id = user != null ? user.getObjectId() : "anon";
        }
        return id;
    }

    public void saveUser(User user) {
        // Putting a null string removes the key, so saveUser(null) makes getUserId fall back to
        // the current user.
        putString(KEY_USER_ID, user == null ? null : user.getObjectId());
    }

    public boolean isLogin() {
        return User.getCurrentUser() != null;
    }

    public void saveTestInfo(TestInfo info) {
        // The cache is set as well as the store, so a later getTestInfo returns this same object
        // without parsing the JSON.
        testInfo = info;
        putString(KEY_TEST_INFO, JsonUtils.toJson(info));
    }

    public TestInfo getTestInfo() {
        if (testInfo == null) {
            String json = getString(KEY_TEST_INFO);
            // With a missing or empty JSON string the cache stays null, and the store is read
            // again on the next call.
            if (!TextUtils.isEmpty(json)) {
                testInfo = JsonUtils.toObject(json, TestInfo.class);
            }
        }
        return testInfo;
    }

    public boolean isPushEnabled() {
        // Defaults to true when unset, unlike getBoolean, which defaults to false.
        return sp.getBoolean(KEY_PUSH, true);
    }

    public void setPushEnabled(boolean enabled) {
        putBoolean(KEY_PUSH, enabled);
    }

    /** Whether videos may be cached over a mobile network. */
    public boolean isMobileCacheEnabled() {
        return sp.getBoolean(KEY_MOBILE_CACHE, false);
    }

    public void setMobileCacheEnabled(boolean enabled) {
        putBoolean(KEY_MOBILE_CACHE, enabled);
    }

    public void setLoginType(int type) {
        putInt(KEY_LOGIN_TYPE, type);
    }

    public int getLoginType() {
        // Reads 0 when unset, not the -1 that getInt returns.
        return sp.getInt(KEY_LOGIN_TYPE, 0);
    }

    public int getCategoryId() {
        return sp.getInt(KEY_CATEGORY, 0);
    }

    public void markGuideShown() {
        // The key holds the inverse: it starts unset and reads as true, and marking the guide as
        // shown stores false.
        putBoolean(KEY_KNOW_POINT_FIRST, false);
    }

    public boolean isGuideShown() {
        // Returns false until markGuideShown has run once.
        return !sp.getBoolean(KEY_KNOW_POINT_FIRST, true);
    }

    /** 0 会计从业, 1 初级, 2 注册会计师 */
    public void setExamType(int type) {
        putInt(KEY_EXAM_TYPE, type);
    }

    public int getExamType() {
        return sp.getInt(KEY_EXAM_TYPE, 0);
    }

    public boolean isFirstEnter() {
        return sp.getBoolean(KEY_FIRST_ENTER, true);
    }

    public void setFirstEnterDone() {
        putBoolean(KEY_FIRST_ENTER, false);
    }

    /** The user's level; above 10 selects the "C" live group. */
    public int getLevel() {
        // Goes through getInt, so a level that was never stored reads as -1.
        return getInt(KEY_LEVEL);
    }

    /** Time of the newest message the user has seen. */
    public long getLastReadMessageTime() {
        // This key is written as a literal here and in the setter, so both must be changed
        // together.
        return getLong("last_read_message_time");
    }

    public void setLastReadMessageTime(long time) {
        putLong("last_read_message_time", time);
    }

    public boolean shouldShowGuide() {
        return !isGuideShown();
    }
}
