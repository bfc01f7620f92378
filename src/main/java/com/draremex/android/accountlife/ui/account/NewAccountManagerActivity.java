/*
 * Shows and edits the signed-in user's account: nickname, phone and avatar are read from
 * getCurrentUser() into the bound views, and rows log analytics events before opening the
 * nickname, password and phone screens. Changing the avatar runs a chain of activity results
 * through the shared photoPath: the bottom dialog starts the camera (request 5) or the album (7),
 * either result goes to cropPhoto (6), and the crop result triggers uploadAvatar. The sync row
 * turns local study reports into new server reports, while DownloadPassesTask pulls missing
 * reports back into the local database off the main thread. Logout clears the user, finishes with
 * RESULT_OK and posts refresh events.
 */
package com.draremex.android.accountlife.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.service.DownloadService;

import com.analytics.agent.core.AnalyticsTracker;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.NavigationUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.base.utils.UserUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.CourseChangeEvent;
import com.draremex.android.accountlife.transaction.event.RefreshEvent2;
import com.draremex.android.accountlife.ui.me.activity.BindPhoneActivity;
import com.draremex.android.accountlife.ui.me.activity.ChangeNikeNameActivity;
import com.draremex.android.accountlife.ui.me.activity.ChangePasswordActivity;
import com.draremex.android.accountlife.view.ImageViewForCircle;
import com.draremex.android.accountlife.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewAccountManagerActivity extends BaseTitleActivity {
	@Bind(R.id.profile_image)
	ImageViewForCircle profileImage;
	@Bind(R.id.tv_logout)
	TextView tvLogout;
	@Bind(R.id.sb)
	ImageView sb;
	@Bind(R.id.rl_xiazai)
	RelativeLayout rlXiachuan;
	@Bind(R.id.rl_shangchuan)
	RelativeLayout rlShangchuan;
	@Bind(R.id.rl_phone)
	RelativeLayout rlPhone;
	@Bind(R.id.rl_change_password)
	RelativeLayout rlChangePassword;
	@Bind(R.id.rl_nikename)
	RelativeLayout rlNikename;
	@Bind(R.id.rl_avator)
	RelativeLayout rlAvator;
	@Bind(R.id.tv_nickname)
	TextView tvNickname;
	@Bind(R.id.tv_phone_bind)
	TextView tvPhoneBind;
	@Bind(R.id._v_cut_line)
	View VCutLine;
	@Bind(R.id.tb)
	TitleBar tb;

	/**
	 * Shared by the camera, crop and upload steps: the camera writes here, the crop writes here,
	 * and uploadAvatar reads from here. It always holds the same fixed avatar path.
	 */
	String photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ AppConstants.AVATAR_FILE_NAME;//图片路径

	/**
	 * Set to true in uploadAvatar once a new picture is shown and its upload is started.
	 */
	private boolean avatarChanged;

	/**
	 * Replaced with each course's pass list inside DownloadPassesTask.doInBackground, so it is
	 * written from the background thread.
	 */
	private List<Pass> passes = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_account_manager);
		// Must follow setContentView, since the @Bind fields are looked up in the inflated layout.
		ButterKnife.bind(this);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		tb.showSettingTitle();
		tb.setTitle(R.string.account_manager);
	}

	@Override
	protected void initData() {
		super.initData();
		showNickname();
		loadAvatar();
		// The avatar is loaded only here; onResume refreshes just the nickname and phone, so text
		// changed on those screens shows on return.
		showPhone();
	}

	private void loadAvatar() {
		// With no avatar on the user, the circle view keeps whatever image the layout gives it.
		if (getCurrentUser().getAvatar() != null) {
			ContextHolder.loadImage(this, profileImage, getCurrentUser().getAvatar());
		}
	}

	private void loadProfileImage(String url) {
		ContextHolder.loadImage(profileImage, url);
	}

	private void showNickname() {
		tvNickname.setText(getCurrentUser().getNickname());
	}

	private void showPhone() {
		tvPhoneBind.setText(getCurrentUser().getMobilePhoneNumber());
	}

	//同步资料
	@OnClick(R.id.rl_shangchuan)
	public void rl_shangchuan(View v) {
		// The sync runs directly on the main thread; the loading dialog is shown and dismissed
		// inside that one call.
		syncStudyReports();
	}

	//下载资料
	@OnClick(R.id.rl_xiazai)
	public void rl_xiachuan(View v) {
		// The dialog opened here is dismissed by the task's onDownloadDone, whether the download
		// succeeded or failed.
		showLoadingDialog();
		new DownloadPassesTask().execute();
	}

	//修改密码
	@OnClick(R.id.rl_change_password)
	public void rl_change_password(View v) {

		MobclickAgent.onEvent(getActivityContext(), " click100");
		AnalyticsTracker.getInstance().onEvent(getActivityContext(), "账户管理_修改密码");

		openActivity(ChangePasswordActivity.class);
	}

	//退出当前账号
	@OnClick(R.id.tv_logout)
	public void tv_logout(View v) {

		MobclickAgent.onEvent(getActivityContext(), " click99");
		AnalyticsTracker.getInstance().onEvent(getActivityContext(), "账户管理_退出当前账号");

		// finish() only schedules the close, so every step below still runs: the saved user is
		// cleared, download data is re-queried, and both the refresh event and
		// CourseChangeEvent(0, false) are posted.
		User.logOut();
		finishWithResult();

		PreferenceHelper.getInstance(getActivityContext()).saveUser(null);

		DownloadService.getDownloadManager(getActivityContext()).queryDownloadData();
		postRefreshEvent();
		CourseChangeEvent courseChangeEvent = new CourseChangeEvent(0, false);
		EventBus.getDefault().post(courseChangeEvent);
	}

	//修改昵称
	@OnClick(R.id.rl_nikename)
	public void rl_nikename(View v) {

		MobclickAgent.onEvent(getActivityContext(), " click98");
		AnalyticsTracker.getInstance().onEvent(getActivityContext(), "账户管理_昵称");

		openActivity(ChangeNikeNameActivity.class);

	}

	//修改头像
	@OnClick(R.id.rl_avator)
	public void rl_avator(View v) {
		// The photo dialog opens only when requireLogin(false) returns true.
		if (requireLogin(false)) {
			showPhotoDialog();
		}
	}

	//绑定手机
	@OnClick(R.id.rl_phone)
	public void rl_phone(View v) {

		MobclickAgent.onEvent(getActivityContext(), " click97");
		AnalyticsTracker.getInstance().onEvent(getActivityContext(), "账户管理_手机号");

		openActivity(BindPhoneActivity.class);
	}

	private void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match the callers: 7 is the album pick, 5 the camera in takePhoto and 6
		// the crop in cropPhoto. Each analytics event is logged before the result check, so
		// cancelled picks are counted too.
		switch (requestCode) {
			case 7://从相册选择
				MobclickAgent.onEvent(getActivityContext(), "click96");
				AnalyticsTracker.getInstance().onEvent(getActivityContext(), "账户管理_头像");

				if (resultCode == RESULT_CANCELED) {
					// A cancelled pick returns here and skips super.onActivityResult below; any
					// other result code goes on to crop the picked Uri.
					return;
				}
				cropPhoto(data.getData());//调用剪裁

				break;
			case 5://拍照
				MobclickAgent.onEvent(getActivityContext(), "click96");
				AnalyticsTracker.getInstance().onEvent(getActivityContext(), "账户管理_头像");
				if (resultCode == RESULT_CANCELED) {
					return;
				}
				// The camera was told to write to photoPath, so its result is read from that file
				// rather than from data; if the file is missing, no crop is started.
				File file = new File(photoPath);
				if (file.exists()) {
					cropPhoto(Uri.fromFile(file));//调用剪裁
				}
				break;
			case 6://剪裁完成
				MobclickAgent.onEvent(getActivityContext(), "click96");
				AnalyticsTracker.getInstance().onEvent(getActivityContext(), "账户管理_头像");
				// The crop was given photoPath as well, so uploadAvatar reads the file there; a
				// null data intent skips the upload.
				if (data != null) {
					uploadAvatar();
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadAvatar() {
		// The preview is set and avatarChanged is raised before the upload is attempted, so both
		// stay in place even if creating the AVFile throws below.
		Bitmap photo = BitmapFactory.decodeFile(photoPath);
		profileImage.setImageBitmap(photo);
		avatarChanged = true;
		try {

			// Uploads under the fixed name AppConstants.AVATAR_FILE_NAME; AvatarUploadCallback
			// receives this activity and the file, while AvatarUploadProgressCallback receives
			// only the activity.
			final AVFile file = AVFile.withAbsoluteLocalPath(AppConstants.AVATAR_FILE_NAME, photoPath);

			file.saveInBackground(new AvatarUploadCallback(this, file),
					new AvatarUploadProgressCallback(this));
		} catch (IOException e) {
			// An IOException only prints a trace: no upload runs and the user sees no message.
			e.printStackTrace();
		}
	}

	//执行剪辑照片
	public void cropPhoto(Uri uri) {
		// For camera shots, the source Uri and the photoPath argument name the same file; the
		// result returns as request 6.
		startActivityForResult(NavigationUtils.getCropIntent(uri, photoPath),
				6);
	}
	//显示选择拍照等的对话框，用dialog实现
	public void showPhotoDialog() {
		final Dialog dialog = new Dialog(getActivityContext(), R.style.ActionSheetDialogStyle);
		View inflate = View.inflate(getActivityContext(), R.layout.dialog_change_photo, null);
		TextView tv_cancel = (TextView) inflate.findViewById(R.id.cancel);
		TextView tv_album = (TextView) inflate.findViewById(R.id.choice_from_phone);
		tv_album.setOnClickListener(new ChoosePhotoListener(this, dialog));
		TextView tv_camera = (TextView) inflate.findViewById(R.id.tv_take_picture);
		tv_camera.setOnClickListener(new TakePhotoListener(this, dialog));
		tv_cancel.setOnClickListener(new CancelPhotoListener(this, dialog));

		//将布局设置给Dialog
		dialog.setContentView(inflate, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivityContext()),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		//获得dialog的window窗口
		Window window = dialog.getWindow();
		//设置dialog在屏幕左下角
		window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		//获得window窗口的属性
		WindowManager.LayoutParams lp = window.getAttributes();
		//将属性设置给窗体
		lp.x = 0;
		// Bottom-left gravity with zero x and y offsets, together with the full screen width, pins
		// the sheet flush to the bottom edge.
		lp.y = 0;
		window.setAttributes(lp);
		dialog.show();//显示对话框
	}

	final void takePhoto() {
		// Nothing is launched unless external storage is mounted; otherwise only the sdcard_error
		// toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Recomputed just before launch so the camera and the later file check in
			// onActivityResult use one path; the result returns as request 5.
			photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
					+ AppConstants.AVATAR_FILE_NAME;
			startActivityForResult(NavigationUtils.getCameraIntent(photoPath),
					5);
		} else {
			ToastUtils.show(getActivityContext(), R.string.sdcard_error, Toast.LENGTH_SHORT);
		}
	}

	void postRefreshEvent() {
		RefreshEvent2 event = new RefreshEvent2(0, true);
		EventBus.getDefault().post(event);
	}

	private void syncStudyReports() {
		showLoadingDialog();
		RecordDBController controller = RecordDBController.getInstance(getActivityContext());
		// Reports are read for the current user's object id; a null list skips the loop but still
		// shows the completion toast.
		List<StudyReport> allStudy = controller.queryStudyReportAll(getCurrentUser().getObjectId());
		if (allStudy != null) {
			LogUtils.log("allstudy{}", allStudy.size());
			for (StudyReport description : allStudy) {
			  LogUtils.log("allstudy{}",allStudy.toString());
				int passid = description.getPassId();
				int courseid = description.getCourseId();
				List<Subject> subjects;
				List<DoRecord> uploadDoRecordList = new ArrayList<>();
				// For each subject of the report's pass and course, only the first do-record is
				// sent, stamped with the current user id; for example, three subjects of which two
				// have records give a JSON array of two records.
				subjects = controller.queryPassSubject(passid, courseid);
				for (int j = 0; j < subjects.size(); j++) {
					DoRecord doRecord = controller.queryFirstDoRecord(subjects.get(j).getId());
					if (doRecord != null) {
						doRecord.setUserobjectid(getCurrentUser().getObjectId());
						uploadDoRecordList.add(doRecord);
					}
				}
				// Only fields marked @Expose reach the JSON.
				String reportJSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
						.create()
						.toJson(uploadDoRecordList);
				LogUtils.log("allstudy{}",description.getRate());
				// A fresh StudyReport is built instead of saving the local one, copying course,
				// pass, rate and right and error knowledge.
				StudyReport report = new StudyReport();
				report.setDorecord(reportJSON);
				report.setCourseId(description.getCourseId());
				report.setPassId(description.getPassId());
				report.setRate(description.getRate());
				report.setUserobjectid(getCurrentUser().getObjectId());
				report.setErrorknow(description.getErrorknow());
				report.setRightknow(description.getRightknow());
				// saveEventually queues the save instead of waiting for it, so the toast below
				// does not mean the server has the reports.
				report.saveEventually();
			}
		}
		dismissLoadingDialog();
		ToastUtils.show(getActivityContext(),"同步完成",Toast.LENGTH_SHORT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showNickname();
		showPhone();
	}

	/**
	 * Pulls server study reports into the local database for course ids 0, 1 and 2, which are also
	 * the parentId values of the passes queried.
	 */
	class DownloadPassesTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected String doInBackground(Integer... params) {
			RecordDBController controller = RecordDBController.getInstance(getActivityContext());
			boolean failed = false;
			for (int j = 0; j < 3; j++) {
				AVQuery<Pass> query = Pass.getQuery(Pass.class);
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				// Passes are matched by parentId equal to the course index and read in orderIndex
				// order; the cache is used only when the network fails.
				query.whereEqualTo("parentId", j);
				try {

					passes = query.orderByAscending("orderIndex").find();
					for (Pass pass : passes) {

						// Passes whose name contains 阶段 are skipped, and passes that already have
						// a local report for this course are not fetched again.
						if (!pass.getName().contains("阶段")) {   //名称含“阶段”的不下载
							StudyReport local = controller.queryStudyReportById(pass.getIndexId(), j);

							if (local == null) {
								AVQuery<StudyReport> query2 = StudyReport.getQuery(StudyReport.class);
								query2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
								query2.whereEqualTo("courseId", j);
								query2.whereEqualTo("userobjectid", UserUtils.getUserObjectId());
								query2.whereEqualTo("passId", pass.getIndexId());
								// Takes the newest server report by updatedAt for this course,
								// user and pass, stores it, then stores each non-null do-record
								// decoded from its JSON.
								StudyReport report = query2.orderByDescending("updatedAt").getFirst();
								if (report != null) {
									controller.newOrUpdateStudyReport(report);
									String dorecordJSON = report.getDorecord();
									// The token's Type lets Gson build a typed list from the
									// do-record JSON; a null list is skipped.
									Type type = new PassListTypeToken(this).getType();
									Gson gson = new Gson();
									List<DoRecord> list = gson.fromJson(dorecordJSON, type);
									if (list != null) {
										for (DoRecord doRecord : list) {
											if (doRecord != null) {
												controller.newOrUpdateDoRecord(doRecord);
											}
										}
									}
								} else {
									// The first pass without a server report ends this course's
									// pass loop, and the outer loop moves on to the next course.
									break;
								}
							}
						}
					}
				} catch (AVException e) {
					e.printStackTrace();
					// A failed query marks the run but does not stop the remaining courses; any
					// failure makes the result "error".
					failed = true;
				}
			}
			return failed ? "error" : "finish";
		}

		@Override
		protected void onPostExecute(String result) {
			onDownloadDone(result);
		}

		protected void onDownloadDone(String result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			if ("finish".equals(result)) {
				ToastUtils.show(getActivityContext(),"下载成功",Toast.LENGTH_SHORT);
			} else {
				ToastUtils.show(getActivityContext(),"下载失败",Toast.LENGTH_SHORT);
			}
			// The refresh event is posted for both outcomes.
			postRefreshEvent();
		}

	}

}
