/*
 * Builds the account screen for the logged-in user, showing nickname, phone, login provider and
 * avatar, with rows to change the avatar, nickname or password, upload or download study data, and
 * log out. An avatar change runs camera (request 5) or gallery (7), then crop (6), then
 * uploadAvatar; photoPath is shared as the capture target, the crop output and the upload source.
 * After an avatar change, avatarChanged makes both back paths finish with RESULT_OK. Downloading
 * runs in SyncPassTask off the main thread, while uploading runs in syncStudyReports on the
 * calling thread. registerReceivers sets phoneAccount, and phoneAccount decides whether the
 * password dialog opens.
 */
package com.draremex.android.accountlife.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.service.DownloadService;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.event.LoginStateEvent;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.AvatarLoader;
import com.draremex.android.accountlife.util.IntentFactory;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.PreferenceUtils;
import com.draremex.android.accountlife.util.ScreenUtil;
import com.draremex.android.accountlife.util.ToastUtils;
import com.draremex.android.accountlife.util.UserHelper;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountManagerActivity extends BaseTitleActivity {

	@Bind(R.id.tv_nickname)
	TextView tv_nickname;
	@Bind(R.id.tv_phone)
	TextView tv_phone;
	@Bind(R.id.tv_current_account)
	TextView tv_current_account;
	@Bind(R.id.tv_current_account_icon)
	ImageView tv_current_account_icon;

	@Bind(R.id.profile_image)
	CircleImageView profile_image;

	/**
	 * Only uploadAvatar sets this to true; after that, the back key and the title back button both
	 * finish with RESULT_OK.
	 */
	boolean avatarChanged;
	/**
	 * True only for login types outside 1–3; false hides the password dialog.
	 */
	private boolean phoneAccount;
	/**
	 * Each course iteration of SyncPassTask replaces this list from the background thread.
	 */
	private List<Pass> passList = new ArrayList<Pass>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manager);
	}

	@Override
	protected void initData() {
		super.initData();
		titleBar.resetStyle();
		// 设置标题
		titleBar.setTitle(R.string.account_manager);
	}

	/**
	 * Fills the header from the logged-in user and the stored login type. For example, type 2
	 * shows the weixin label and icon and leaves phoneAccount false, while 0 or 7 hides the icon
	 * and sets phoneAccount true.
	 */
	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		loadNickname();
		initBase();
		tv_phone.setText(getLoggedInUser().getMobilePhoneNumber());
		// 1: QQ, 2: 微信, 3: 新浪微博, 其他: 手机号
		switch (dataManager.getLoginType()) {
		case 1:
			tv_current_account.setText(R.string.qq);
			tv_current_account_icon.setImageResource(R.drawable.icon_qq);
			tv_current_account_icon.setVisibility(View.VISIBLE);
			phoneAccount = false;
			break;
		case 2:
			tv_current_account.setText(R.string.weixin);
			tv_current_account_icon.setImageResource(R.drawable.icon_weixin);
			tv_current_account_icon.setVisibility(View.VISIBLE);
			phoneAccount = false;
			break;
		case 3:
			tv_current_account.setText(R.string.sinaweibo);
			tv_current_account_icon.setImageResource(R.drawable.icon_sina);
			tv_current_account_icon.setVisibility(View.VISIBLE);
			phoneAccount = false;
			break;
		default:
			tv_current_account.setText(R.string.phone);
			tv_current_account_icon.setImageDrawable(null);
			tv_current_account_icon.setVisibility(View.GONE);
			phoneAccount = true;
			break;
		}
	}

	/**
	 * Loads the avatar only when the user has one; otherwise profile_image keeps whatever the
	 * layout gave it.
	 */
	private void initBase() {
		if (getLoggedInUser().getAvatar() != null) {
			AvatarLoader.load(profile_image, getLoggedInUser().getAvatar());
		}
	}

	final void loadNickname() {
		tv_nickname.setText(getLoggedInUser().getNickname());
	}

	/**
	 * Logs an analytics event, then opens the photo-source sheet that starts the camera/gallery →
	 * crop → upload chain.
	 */
	@OnClick(R.id.rl_avator)
	public void rl_avator(View view) {
		MobclickAgent.onEvent(getActivity2(), "click96");
		init();
	}

	/**
	 * The upload runs on the main thread; the loading dialog is shown and dismissed inside this
	 * same call.
	 */
	@OnClick(R.id.rl_shangchuan)
	public void rl_shangchuan(View view) {
		syncStudyReports();
	}

	@OnClick(R.id.rl_xiachuan)
	public void rl_xiachuan(View view) {
		// 显示加载loading
		showLoadingDialogEmpty();
		// An empty Integer array is passed, and downloadPasses never reads its parameters.
		new SyncPassTask().execute(new Integer[0]);
	}

	/**
	 * The nickname dialog opens prefilled with the current nickname at full screen width. Its
	 * confirm and close buttons go to listener objects that hold the EditText and the dialog.
	 */
	@OnClick(R.id.rl_nickname)
	public void rl_nickname(View view) {
		MobclickAgent.onEvent(getActivity2(), "click98");
		final Dialog dialog = new Dialog(getActivity2(), R.style.ActionSheetDialogStyle);
		final View inflate = View.inflate(getActivity2(),
				R.layout.layout_change_nickname_dialog, null);
		ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_city_close);
		final EditText editText = (EditText) inflate.findViewById(R.id.et1);
		TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
		confirm.setOnClickListener(new NicknameConfirmListener(this, editText, dialog));
		imageView.setOnClickListener(new NicknameCloseListener(this, dialog));
		editText.setText(getLoggedInUser().getNickname());
		dialog.setContentView(inflate, new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth((Context) getActivity2()),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示位置
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = window.getAttributes();
		// Zero offsets keep the window exactly at the centre gravity set above.
		wl.x = 0;
		wl.y = 0;
		window.setAttributes(wl);
		dialog.show();
	}

	@OnClick(R.id.rl_change_password)
	public void rl_change_password(View view) {
		MobclickAgent.onEvent(getActivity2(), "click99");
		// Accounts from QQ, weixin or sinaweibo get no dialog; for them the click is only logged.
		if (phoneAccount) {
			final Dialog dialog = new Dialog(getActivity2(), R.style.ActionSheetDialogStyle);
			final View inflate = View.inflate(getActivity2(),
					R.layout.layout_change_passowrd_dialog, null);
			ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_city_close);
			final EditText editText1 = (EditText) inflate.findViewById(R.id.et1);

			final EditText editText2 = (EditText) inflate.findViewById(R.id.et2);
			TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
			confirm.setOnClickListener(new PasswordConfirmListener(this, editText1, editText2,
					dialog));
			imageView.setOnClickListener(new PasswordCloseListener(this, dialog));

			dialog.setContentView(inflate, new LinearLayout.LayoutParams(ScreenUtil
					.getScreenWidth((Context) getActivity2()), LinearLayout.LayoutParams.WRAP_CONTENT));
			Window window = dialog.getWindow();
			// 设置显示位置
			window.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			wl.y = 0;
			window.setAttributes(wl);
			dialog.show();
		}
	}

	@OnClick(R.id.rl_logout)
	public void rl_logout(View view) {
		MobclickAgent.onEvent(getActivity2(), "click99");
		// Order of logout: clear the cached user, finish with RESULT_OK, clear stored user info,
		// re-query download data, then post the logout event. finish() does not return early, so
		// the steps after it still run.
		User.logOut(); // 清除缓存用户对象
		finishWithResult();
		PreferenceUtils.getInstance(getActivity2()).setUserInfo(null);
		DownloadService.getDownloadManager(getActivity2()).queryDownloadData();
		postLogoutEvent();
	}

	/**
	 * RESULT_OK tells the calling screen that the account state or avatar changed.
	 */
	private void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// Back is intercepted only after an avatar change; otherwise the default key handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && avatarChanged) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, e);
	}

	@Override
	public void onTitleBackClick() {
		if (avatarChanged) {
			finishWithResult();
			return;
		}
		super.onTitleBackClick();
	}

	/**
	 * Defaults to AVATAR_NAME in the external storage root; takePhoto recomputes the same path
	 * before capture.
	 */
	String photoPath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + AppConfig.AVATAR_NAME, cachePath;

	/**
	 * Shows the photo-source sheet at full screen width, pinned to the bottom-left. Each option
	 * gets a listener that holds this dialog so it can close it.
	 */
	public void init() {
		final Dialog dialog = new Dialog(getActivity2(), R.style.ActionSheetDialogStyle);
		View inflate = View.inflate(getActivity2(), R.layout.dialog_change_photo, null);
		TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
		TextView choice_from_phone = (TextView) inflate.findViewById(R.id.choice_from_phone);
		TextView tv_take_picture = (TextView) inflate.findViewById(R.id.tv_take_picture);
		choice_from_phone.setOnClickListener(new PickPhotoListener(this, dialog));
		tv_take_picture.setOnClickListener(new TakePictureListener(this, dialog));
		cancel.setOnClickListener(new CancelPhotoListener(this, dialog));
		dialog.setContentView(inflate, new LinearLayout.LayoutParams(ScreenUtil
				.getScreenWidth((Context) getActivity2()), LinearLayout.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示位置
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		window.setAttributes(wl);
		dialog.show();
	}

	final void takePhoto() {
		// 执行拍照前，应该先判断SD卡是否存在
		String SDState = Environment.getExternalStorageState();
		// The camera starts only when external storage is mounted, because the photo is written to
		// photoPath there. Otherwise the user gets a toast and nothing starts.
		if (SDState.equals(Environment.MEDIA_MOUNTED)) {
			photoPath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + AppConfig.AVATAR_NAME;
			startActivityForResult(IntentFactory.createCaptureIntent(photoPath), 5);
		} else {
			ToastUtils.show(getActivity2(), R.string.sdcard_error, Toast.LENGTH_SHORT);
			return;
		}
	}

	/**
	 * 调用系统的裁剪功能
	 * 
	 * @param uri
	 */
	public void cropPhoto(Uri uri) {
		// Crop output goes back to photoPath, the same file the camera wrote, so request 6 reads
		// the cropped image from there.
		startActivityForResult(IntentFactory.createCropIntent(uri, photoPath), 6);

	}

	/**
	 * A resultCode of 0 is RESULT_CANCELED; a cancelled camera or gallery returns early and skips
	 * super. A crop result is uploaded whenever data is non-null, whatever its resultCode.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 5: 拍照, 6: 裁剪, 7: 从相册选择
		switch (requestCode) {
		case 6:
			if (data != null) {
				uploadAvatar();
			}
			break;
		case 7:
			if (resultCode == 0) {
				return;
			} else {
				cropPhoto(data.getData());// 裁剪图片
				break;
			}
		case 5:
			if (resultCode == 0) {
				return;
			} else {
				File file = new File(photoPath);
				// Crop starts only when the camera actually produced the file at photoPath.
				if (file.exists()) {
					cropPhoto(Uri.fromFile(new File(photoPath)));
				}
				break;
			}
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Decodes photoPath, shows the image at once and marks avatarChanged before any upload
	 * happens. If creating the AVFile throws IOException, the exception is only printed: the new
	 * image stays visible and the flag stays set, but nothing is uploaded.
	 */
	private void uploadAvatar() {
		Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
		profile_image.setImageBitmap(bitmap);// 用ImageView显示出来
		avatarChanged = true;
		final AVFile file;
		try {
			file = AVFile.withAbsoluteLocalPath(AppConfig.AVATAR_NAME, photoPath);
			file.saveInBackground(new AvatarSaveListener(this, file), new AvatarSaveErrorListener(
					this));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * For each local report, collects the first DoRecord of every subject in that pass and course,
	 * stamps it with the user id and serialises the list to JSON. It then saves a fresh
	 * StudyReport that copies the report's fields. For example, a report for pass 3, course 1 with
	 * four subjects, two of which have records, uploads a dorecord array of two entries. The
	 * "done" toast appears even when the query returned null.
	 */
	private void syncStudyReports() {
		showLoadingDialogEmpty();
		RecordDBController instance = RecordDBController.getInstance(getActivity2());
		// 更新学习报告
		List<StudyReport> queryStudyReportAll = instance.queryStudyReportAll(
				getLoggedInUser().getObjectId());
		if (queryStudyReportAll != null) {
			Logger.debug("allstudy{}", queryStudyReportAll.size());
			for (StudyReport report : queryStudyReportAll) {
				Logger.debug("allstudy{}", queryStudyReportAll.toString());
				int passId = report.getPassId();
				int courseId = report.getCourseId();
				// 上传数据 passId courseId
				List<Subject> subjects = new ArrayList<>();
				List<DoRecord> doRecords = new ArrayList<>();
				subjects = instance.queryPassSubject(passId, courseId);
				for (int i = 0; i < subjects.size(); i++) {
					DoRecord doRecord = instance.queryFirstDoRecord(subjects.get(i).getId());
					if (doRecord != null) {
						doRecord.setUserobjectid(getLoggedInUser().getObjectId());
						doRecords.add(doRecord);
					}
				}
				// 生成json 串
				Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
				String dorecords = gson.toJson(doRecords);
				Logger.debug("allstudy{}", report.getRate());
				StudyReport studyReport = new StudyReport();
				studyReport.setDorecord(dorecords);
				studyReport.setCourseId(report.getCourseId());
				studyReport.setPassId(report.getPassId());
				studyReport.setRate(report.getRate());
				studyReport.setUserobjectid(getLoggedInUser().getObjectId());
				studyReport.setErrorknow(report.getErrorknow());
				studyReport.setRightknow(report.getRightknow());
				// saveEventually does not wait for the result, so the finish toast below does not
				// mean the server has the data.
				studyReport.saveEventually();
			}
		}
		dismissLoadingDialog();
		ToastUtils.show(getActivity2(), "同步完成", 0);
	}

	private void postLogoutEvent() {
		LoginStateEvent stateEvent = new LoginStateEvent(0, true);
		EventBus.getDefault().post(stateEvent);
	}

	/**
	 * A raw AsyncTask: doInBackground runs off the main thread, and onPostExecute returns to the
	 * main thread with the String result.
	 */
	class SyncPassTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return downloadPasses((Integer[]) params);
		}

		@Override
		protected void onPostExecute(Object param) {
			onDownloadFinished((String) param);
		}

		/**
		 * For course ids 0, 1 and 2, fetches that course's passes by orderIndex, skipping any pass
		 * whose name contains 阶段. For each pass with no local report, it pulls the user's newest
		 * server report and stores it locally with its DoRecords. Returns "error" if any course
		 * query threw, otherwise "finish".
		 */
		protected String downloadPasses(Integer... params) {
			RecordDBController instance = RecordDBController.getInstance(getActivity2());
			boolean failed = false;
			// 课程数量
			for (int i = 0; i < 3; i++) {
				AVQuery<Pass> query = Pass.getQuery(Pass.class);
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				// The loop index i is both the pass parentId here and the report courseId below.
				query.whereEqualTo("parentId", i);
				try {
					passList = query.orderByAscending("orderIndex").find();
					for (Pass pass : passList) {
						if (!pass.getName().contains("阶段")) {
							int passid = pass.getIndexId();
							// 判断是否已经下载了 passid 和courseid
							StudyReport report = instance.queryStudyReportById(passid, i);
							if (report == null) {
								// 从服务器下载
								AVQuery<StudyReport> query2 = StudyReport
										.getQuery(StudyReport.class);
								query2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
								query2.whereEqualTo("courseId", i);
								query2.whereEqualTo("userobjectid", UserHelper.getCurrentUserId());
								query2.whereEqualTo("passId", pass.getIndexId());
								StudyReport studyReport = null;
								// Orders by updatedAt descending so the newest server copy for
								// this user, course and pass wins.
								studyReport = query2.orderByDescending("updatedAt").getFirst();
								// 保存学习数据
								if (studyReport != null) {
									// 把服务器下载的对象更新到本地
									instance.newOrUpdateStudyReport(studyReport);
									// 更新做题记录
									String dorecords = ((StudyReport) studyReport).getDorecord();
									Gson gson = new Gson();
									// Parses the report's dorecord JSON back into DoRecords; a
									// null list or a null entry is skipped.
									List<DoRecord> records = gson.fromJson(
											dorecords,
											new TypeToken<List<DoRecord>>() {
											}.getType());
									if (records != null) {
										for (DoRecord record : records) {
											if (record != null) {
												// 更新到本地
												instance.newOrUpdateDoRecord(record);
											}
										}
									}
								} else {
									// With no server report for this pass, the break leaves the
									// pass loop, so later passes of this course are not checked.
									break;
								}
							}
						}
					}
				} catch (AVException e) {
					e.printStackTrace();
					// The failure is remembered while the other courses still run; one failed
					// course makes the whole result "error".
					failed = true;
				}
			}
			return failed ? "error" : "finish";
		}

		/**
		 * Runs on the main thread: it dismisses the loading dialog, shows a success or failure
		 * toast, and posts the same LoginStateEvent(0, true) that logout posts.
		 */
		protected void onDownloadFinished(String result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			ToastUtils.show(getActivity2(), "finish".equals(result) ? "下载成功" : "下载失败", 0);
			postLogoutEvent();
		}
	}
}
