/*
 * Keeps app settings in one private SharedPreferences file, reached through one shared instance,
 * and gives typed getters and setters for flags, selections, timestamps, the user id and share
 * counters. Every setter except saveLastMessageTime returns the result of commit(), which writes
 * at once and reports whether the write succeeded. Each getter gives its own default when the key
 * is absent. Storage paths are built from a saved root path plus the app folder, and the download
 * path also adds the id from getUID, so it changes when the user logs in. Share date and count
 * keys end with the user id and share type, so each user and each type is counted apart.
 */
package com.draremex.android.accountlife.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.domain.User;

import java.io.File;

public class SPUtils {

	/**
	 * Name of the preferences file; changing it makes every value stored before unreachable.
	 */
	private static final String SP_NAME = "draremex_accounting_life_sp_name";

	private static final String KEY_SELECT_GATEGORY = "key_select_gategory";

	/**
	 * Built lazily by getInstance; the Context given on the first call decides which object is
	 * held.
	 */
	private static SPUtils mInstance;

	private SharedPreferences sp;

	private Context context;

	private static final String KEY_IS_FIRST = "key_is_first";
	private static final String KEY_FULL_PLAY = "KEY_FULL_PLAY";

	private String KEY_DOWNLOAD_PATH = "key_download_path";

	// 根路径
	private String KEY_ROOT_PATH = "key_root_path";

	private String APP_PATH = "/al/";

	/**
	 * Subfolder and file name joined in getDBPath; DB_NAME has its own leading slash because
	 * getPath returns an absolute path with no trailing separator.
	 */
	private String DB_PATH = "db";

	private String DB_NAME = "/db.dat";

	private String KEY_USER_ID = "key_user_id";

	private String KEY_USER_TSET_INFO = "key_user_tset_info";

	private String KEY_PUSH = "KEY_PUSH";

	private String KEY_234G_EXAM = "KEY_234G_EXAM";
	private String KEY_234G_VIDEO = "KEY_234G_VIDEO";

	private String KEY_STUDY_SELECT_GATEGORY = "KEY_STUDY_SELECT_GATEGORY";

	//最后一条信息的发送时间
	private static final String KEY_LAST_MESSAGE_TIME = "KEY_LAST_MESSAGE_TIME";

	// 登录类型
	private String KEY_LOGIN_TYPE = "KEY_LOGIN_TYPE";

	// 分享获取金币
	// 最后一次分享成功的时间
	private String KEY_SHARE_DATE = "KEY_SHARE_DATE";
	// 今日分享的次数
	private String KEY_SHARE_COUNT = "KEY_SHARE_COUNT";

	// 是否是第一次查看知识点
    private String KEY_IS_KNOW_POINT_FIRST = "KEY_IS_KNOW_POINT_FIRST";

	/**
	 * Opens the preferences through the application context, so every instance reads the same file
	 * whatever Context is passed.
	 */
	public SPUtils(Context context) {
		this.context = context;
		sp = context.getApplicationContext().getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * The first call builds the instance and later calls ignore their context argument.
	 */
	public static SPUtils getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SPUtils(context);
		}
		return mInstance;
	}

	/**
	 * True until setFirst stores false; nothing here sets it back to true.
	 */
	public boolean isFirst() {
		return sp.getBoolean(KEY_IS_FIRST, true);
	}

	public boolean setFirst() {
		return sp.edit().putBoolean(KEY_IS_FIRST, false).commit();
	}


	public boolean isKnowPointFirst() {
		return sp.getBoolean(KEY_IS_KNOW_POINT_FIRST, true);
	}

	public boolean setKnowPointFirst() {
		return sp.edit().putBoolean(KEY_IS_KNOW_POINT_FIRST, false).commit();
	}

	public int getSelectCategory() {
		return sp.getInt(KEY_SELECT_GATEGORY,0);
	}

	public boolean setSelectCategory(int selectIndex) {
		return sp.edit().putInt(KEY_SELECT_GATEGORY, selectIndex).commit();
	}

	public int getStudyPlanSelectCategory() {
		return sp.getInt(KEY_STUDY_SELECT_GATEGORY,0);
	}

	public boolean setStudyPlanSelectCategory(int selectIndex) {
		return sp.edit().putInt(KEY_STUDY_SELECT_GATEGORY, selectIndex).commit();
	}

	// 获取科目最后更新时间
	public long getSubjectUpdateDate(String subjectId) {
		// The subject id itself is the key, with no prefix, so it shares one namespace with the
		// other keys here; 0 means no update time has been saved.
		return sp.getLong(subjectId, 0);
	}

	//保存科目最后更新时间
	public boolean setSubjectUpdateDate(String subjectId, long time) {
		return sp.edit().putLong(subjectId, time).commit();
	}

	public String getStringforcourse(String key) {
		// Null when the key is absent.
		return sp.getString(key, null);
	}

	public boolean setStringforcourse(String key, String text) {
		return sp.edit().putString(key, text).commit();
	}

	/**
	 * Null until setRootPath has stored a root; otherwise root + "/al/" + separator + uid +
	 * separator, e.g. root "/sdcard" and uid "anon" give "/sdcard/al//anon/".
	 */
	public String getRootPath() {

		String path = sp.getString(KEY_ROOT_PATH, null);

		if (path != null) {
			path = path + APP_PATH + File.separator + getUID()
					+ File.separator;
		}
		return path;
	}
	
	/**
	 * Unlike getRootPath, falls back to the external storage directory when no root is saved, and
	 * returns the bare root with no app folder.
	 */
	public String getAppPath(){
		String root = sp.getString(KEY_ROOT_PATH, null);
		if(root == null){
			root = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return root;
	}
	
	/**
	 * Not per user: root + separator + "/al/" + separator, so the database folder is shared by all
	 * users; null when no root is saved.
	 */
	public String getRootDBPath(){
		String path = sp.getString(KEY_ROOT_PATH, null);

		if (path != null) {
			path = path + File.separator
					+ APP_PATH + File.separator;
		}
		return path;
	}

	/**
	 * @param path
	 *            根路径字符串
	 * @return 保存结果
	 */
	public boolean setRootPath(String path) {
		return sp.edit().putString(KEY_ROOT_PATH, path).commit();
	}

	/**
	 * Same value as getRootPath, so downloads are kept per user.
	 */
	public String getDownloadPath() {
		return getRootPath();
	}

	/**
	 * 获取UID, 当未登录的时候反回的值是anon
	 */
	public String getUID() {
		// An id stored by setUID wins; otherwise User.getCurrentUser is asked, any exception
		// counts as no user, and "anon" is the fallback. The fallback is not stored, so a later
		// login changes the result.
		String userID = sp.getString(KEY_USER_ID, null);
		if (userID == null) {
			User currentUser = null;
			try{
				currentUser = User.getCurrentUser();
			}catch (Exception e){

			}

			if (currentUser != null) {
				userID = currentUser.getObjectId();
			} else {
				userID = "anon";
			}

		}
		return userID;
	}

	/**
	 * 设置用户ID
	 * 
	 * @param userID
	 *            用户ID
	 * @return 设置结果
	 */
	public boolean setUID(String userID) {
		return sp.edit().putString(KEY_USER_ID, userID).commit();
	}

	/**
	 * Creates the directory and any missing parents before returning its absolute path, which has
	 * no trailing separator.
	 */
	private String getPath(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Expects setRootPath to have been called; e.g. root "/sdcard" gives "/sdcard/al/db/db.dat",
	 * since File folds the repeated separators.
	 */
	public String getDBPath() {
		String dir = getRootDBPath() +DB_PATH;
		return getPath(dir) + DB_NAME;
	}

	/**
	 * Same folder as getDBPath, with a different file name.
	 */
	public String tempgetDBPath() {
		String dir = getRootDBPath() + DB_PATH;
		return getPath(dir) + "/temp.dat";
	}

	public boolean saveTestInfo(TestInfo info) {
		MyLog.d("save user test info:{}", info);
		return sp.edit().putString(KEY_USER_TSET_INFO, JsonUtils.toJson(info))
				.commit();
	}

	public TestInfo getTestInfo() {

		// Null when nothing is saved or the stored string is empty; otherwise the object
		// JsonUtils.toObject builds from the JSON.
		String json = sp.getString(KEY_USER_TSET_INFO, null);

		TestInfo testInfo = null;

		if (json != null && !TextUtils.isEmpty(json)) {

			testInfo = JsonUtils.toObject(json, TestInfo.class);
		}

		return testInfo;
	}

	/**
	 * 是否推送
	 * 
	 * @return true->允许推送
	 */
	public boolean isPush() {

		return sp.getBoolean(KEY_PUSH, true);
	}

	public boolean setPush(boolean isPush) {
		return sp.edit().putBoolean(KEY_PUSH, isPush).commit();
	}

	public boolean is234gExam() {

		// Defaults to true, while the video setting below defaults to false.
		return sp.getBoolean(KEY_234G_EXAM, true);
	}

	public boolean set234gExam(boolean is234gExam) {
		return sp.edit().putBoolean(KEY_234G_EXAM, is234gExam).commit();
	}

	public boolean is234gVideo() {

		return sp.getBoolean(KEY_234G_VIDEO, false);
	}

	public boolean set234gVideo(boolean is234gVideo) {
		return sp.edit().putBoolean(KEY_234G_VIDEO, is234gVideo).commit();
	}

	public void saveLastMessageTime(long lastTime) {
		// The commit result is dropped, unlike the other setters.
		sp.edit().putLong(KEY_LAST_MESSAGE_TIME, lastTime).commit();
	}

	/**
	 * 加载上次拉取消息的sp数据
	 */
	public long getLastMessageTime() {

		return sp.getLong(KEY_LAST_MESSAGE_TIME, 0);
	}

	/**
	 * 设置登录类型
	 */
	public boolean setLoginType(int type) {
		return sp.edit().putInt(KEY_LOGIN_TYPE, type).commit();
	}

	public int getLoginType() {
		return sp.getInt(KEY_LOGIN_TYPE, 0);
	}

	/**
	 * 获取上次分享的时间
	 */
	public String getLastShareDate(int type) {
		// Key is KEY_SHARE_DATE + user id + type, e.g. user "anon" and type 1 give
		// "KEY_SHARE_DATEanon1"; null when this user has no saved date for this type.
		String userID = getNotUID();
		return sp.getString(KEY_SHARE_DATE + userID + type, null);
	}

	/**
	 * 设置这次分享的时间
	 */
	public boolean setLastShareDate(String date, int type) {
		String userID = getNotUID();
		return sp.edit().putString(KEY_SHARE_DATE + userID + type, date).commit();
	}

	/**
	 * 获取分享的次数
	 */
	public int getShareCount(int type){
		String userID = getNotUID();
		// 0 when no count is saved for this user and type.
		return sp.getInt(KEY_SHARE_COUNT + userID + type, 0);
	}

	/**
	 * 设置分享的次数
	 */
	public boolean setShareCount(int count, int type){
		String userID = getNotUID();
		return sp.edit().putInt(KEY_SHARE_COUNT + userID + type, count).commit();
	}

	/**
	 * Gives the user part of the share keys.
	 */
	private String getNotUID() {
		String userID = getUID();
		if (userID == null) {
			userID = "anon";
		}
		return userID;
	}

	/**
	 * 获取该key对应的弹框是否已经弹过
	 */
	public boolean getPassIsExit(String key) {
		// The caller picks the key; false until setPassIsExit stores true.
		return sp.getBoolean(key, false);
	}

	/**
	 * 设置该key对应的弹框是否已经弹过
	 */
	public boolean setPassIsExit(String key,boolean b) {
		return sp.edit().putBoolean(key, b).commit();
	}
	/**
	 * 获取是否全屏播放
	 */
	public boolean isFullPlay() {
		return sp.getBoolean(KEY_FULL_PLAY, true);
	}

	/**
	 * 设置是否全屏播放
	 */
	public boolean setFullPlay(boolean fullPlay) {
		return sp.edit().putBoolean(KEY_FULL_PLAY, fullPlay).commit();
	}

	/**
	 * 保存字符串
	 */
	public boolean setString(String key ,String s) {
		return sp.edit().putString(key, s).commit();
	}

	/**
	 * 获得字符串
	 */
	public String getString(String key) {
		return sp.getString(key, null);
	}

	/**
	 * 保存整型数据
	 */
	public boolean setInt(String key ,int s) {
		return sp.edit().putInt(key, s).commit();
	}

	/**
	 * 获得整型数据
	 */
	public int getInt(String key) {
		// -1 when absent, unlike the 0 default of the typed int getters above.
		return sp.getInt(key, -1);
	}

}
