/*
 * Shows and edits the signed-in user's account: nickname, phone, login type and avatar, plus
 * uploading and downloading study progress. The avatar flow runs through startActivityForResult.
 * The camera (request 5) or gallery (request 7) result goes to a crop (request 6) that writes to
 * imagePath, and uploadAvatar then reads that same file, stores it as a cloud file and attaches it
 * to the user. Downloading runs in DownloadPassTask off the UI thread and fills the local
 * RecordDBController, while syncStudyReports reads that database and queues reports for the
 * server. Most edits end in finishWithResult so the caller sees RESULT_OK, and refresh events go
 * out on the default EventBus.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.service.DownloadService;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.ProgressCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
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
import com.draremex.android.accountlife.view.ImageViewForCircle;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountManagerActivity extends BaseTitleActivity
{
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.tv_current_account)
    TextView tv_current_account;

    @Bind(R.id.tv_current_account_icon)
    ImageView tv_current_account_icon;

    @Bind(R.id.profile_image)
    ImageViewForCircle profile_image;

    /**
     * Shared by takePhoto, cropPhoto and uploadAvatar: the camera writes here, the crop overwrites
     * it and the upload decodes it, so all three must agree on this one path.
     */
    String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppConstants.AVATAR_FILE_NAME;

    /**
     * Set once a new avatar has been shown locally; after that, both the back key and the
     * title-bar back finish with RESULT_OK instead of the default behaviour.
     */
    boolean profileChanged;

    /**
     * Set by refreshAccountInfo; the change-password row opens its dialog only when this is true.
     */
    private boolean isPhoneLogin;

    String tempString;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
    }

    @Override
    protected void setupTitleBar()
    {
        super.setupTitleBar();
        tb.showSettingTitle();
        tb.setTitle(R.string.account_manager);
    }

    /**
     * Maps the stored login type to a label and icon. Types 1, 2 and 3 are social logins and show
     * an icon, and any other value falls through to phone login with the icon hidden. For example,
     * type 2 shows the weixin string and icon and clears isPhoneLogin.
     */
    @Override
    protected void refreshAccountInfo()
    {
        super.refreshAccountInfo();
        refreshNickname();
        loadAvatar();
        tv_phone.setText(getCurrentUser().getMobilePhoneNumber());
        int type = preferenceHelper.getLoginType();
        switch (type)
        {
		case 1:

			tv_current_account.setText(R.string.qq);
			tv_current_account_icon
					.setImageResource(R.drawable.icon_qq);
			tv_current_account_icon.setVisibility(View.VISIBLE);
			isPhoneLogin = false;
			break;
		case 2:
			tv_current_account.setText(R.string.weixin);
			tv_current_account_icon
					.setImageResource(R.drawable.icon_weixin);
			tv_current_account_icon.setVisibility(View.VISIBLE);
			isPhoneLogin = false;
			break;
		case 3:
			tv_current_account.setText(R.string.sinaweibo);
			tv_current_account_icon
					.setImageResource(R.drawable.icon_sina);
			tv_current_account_icon.setVisibility(View.VISIBLE);
			isPhoneLogin = false;
			break;
        default:
            tv_current_account.setText(R.string.phone);
            tv_current_account_icon.setImageDrawable(null);
            tv_current_account_icon.setVisibility(View.GONE);
            isPhoneLogin = true;
            break;
        }
    }

    /**
     * If the user has no avatar, the view keeps whatever image it already had.
     */
    private void loadAvatar()
    {
        if (getCurrentUser().getAvatar() != null)
        {
            ContextHolder.loadImage(this, profile_image, getCurrentUser().getAvatar());
        }
    }

    final void refreshNickname()
    {
        tv_nickname.setText(getCurrentUser().getNickname());
    }
    
    @OnClick(R.id.rl_avator)
    public void rl_avator(View view){
        MobclickAgent.onEvent(getActivityContext(), "click96");
        showPhotoDialog();
    }
    
    @OnClick(R.id.rl_shangchuan)
    public void rl_shangchuan(View view){
        syncStudyReports();
    }
    
    @OnClick(R.id.rl_xiachuan)
    public void rl_xiachuan(View view){
        // The loading dialog is shown before the task starts, and the task's onPostExecute
        // dismisses it whatever the outcome.
        showLoadingDialog();
	     new DownloadPassTask().execute();
}

    
    /**
     * Holds the passes of the course being processed; each outer iteration of DownloadPassTask
     * replaces it with a fresh query result.
     */
    private List<Pass> passes = new ArrayList<Pass>();
    
    /**
     * Pulls the user's study reports from the server and stores them, with their embedded answer
     * records, in the local database. doInBackground returns "error" if any course query threw and
     * "finish" otherwise. onPostExecute turns that into a toast and a refresh event.
     */
    class DownloadPassTask extends AsyncTask<Integer,Integer,String>{

        @Override
        protected String doInBackground(Integer... params)
        {
            RecordDBController dbController  = RecordDBController.getInstance(getActivityContext());
            boolean failed = false;
            // Each value of i serves both as the pass parentId and as the course id, so the
            // courses read are 0, 1 and 2.
            for(int i=0;i<3;i++){
                AVQuery<Pass> query = Pass.getQuery(Pass.class);
                // NETWORK_ELSE_CACHE falls back to the query cache when the network request fails.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("parentId", i);
                try
                {
                    passes = query.orderByAscending("orderIndex").find();
                    for(Pass p : passes){
                        // Passes whose name contains "阶段" are skipped and get no report lookup.
                        if(!p.getName().contains("阶段")){
                            // Only passes with no local report are fetched, so this download never
                            // overwrites an existing local report.
                            StudyReport s = dbController.queryStudyReportById(p.getIndexId(), i);
                            if(s == null){
                                AVQuery<StudyReport> q = StudyReport.getQuery(StudyReport.class);
                                q.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                                q.whereEqualTo("courseId", i);
                                q.whereEqualTo("userobjectid", UserUtils.getUserObjectId());
                                q.whereEqualTo("passId", p.getIndexId());
                                // Of the user's reports for this course and pass, the most
                                // recently updated one is taken.
                                s = q.orderByDescending("updatedAt").getFirst();
                                if(s != null ){
                                	dbController.newOrUpdateStudyReport(s);
                                	String record_dorecord_user = s.getDorecord();
                                	// The report carries its answer records as a JSON array
                                	// string; each non-null entry is saved as its own DoRecord
                                	// row.
                                	List<DoRecord> doRecords = new Gson().fromJson(record_dorecord_user, new TypeToken<List<DoRecord>>()
                                	{
                                	}.getType());
                                	if (doRecords != null) {
	                                	for (DoRecord doRecord : doRecords)
	                                	{
	                                		if (doRecord != null)
	                                		{
	                                			dbController.newOrUpdateDoRecord(doRecord);
	                                		}
	                                	}
                                	}
                                }else{
                                	// A pass with no remote report ends the scan of this course's
                                	// remaining passes, and the outer loop moves on to the next
                                	// course.
                                	break;
                                }
                            }
                        }
                    }
                    
                }
                catch (AVException e)
                {
                    // One failing course marks the whole run as failed, but the loop still tries
                    // the remaining courses.
                    e.printStackTrace();
                    failed = true;
                }
            }
            return failed ? "error" : "finish";
        }
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            dismissLoadingDialog();
            ToastUtils.show(getActivityContext(), "finish".equals(result) ? "下载成功" : "下载失败", Toast.LENGTH_SHORT);
            // The refresh is posted on both success and failure, so listeners reload whatever did
            // get stored.
            postRefreshEvent();
        }
    }
    
    
    
    @OnClick(R.id.rl_nickname)
    public void rl_nickname(View view){
        MobclickAgent.onEvent(getActivityContext(), "click98");
        // The edit dialog is built by hand: the field is prefilled with the current nickname, and
        // the dialog spans the screen width, centred.
        final Dialog dialog = new Dialog(getActivityContext(), R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(getActivityContext(), R.layout.layout_change_nickname_dialog, null);
        ImageView iv_del = (ImageView) inflate.findViewById(R.id.iv_city_close);
        final EditText et1 = (EditText) inflate.findViewById(R.id.et1);
        TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
        confirm.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                String nickName = et1.getText().toString().trim();
                // Input is trimmed first, so whitespace-only input counts as empty and nothing is
                // saved.
                if(TextUtils.isEmpty(nickName)){
                    ToastUtils.show(getActivityContext(), "请输入用户昵称", Toast.LENGTH_SHORT);
                    return;
                }
                showLoadingDialog();
                // The new nickname goes onto the in-memory user before the background save sends
                // it.
                getCurrentUser().setNickname(nickName);
                getCurrentUser().saveInBackground(new SaveCallback()
                {
                    
                    @Override
                    public void done(AVException e)
                    {
                        // The loading dialog and the edit dialog close whatever the outcome; only
                        // success refreshes the label and closes the screen with RESULT_OK.
                        dismissLoadingDialog();
                        dialog.dismiss();
                        if(e != null){
                            ToastUtils.show(getActivityContext(), R.string.modify_nickname_fail, Toast.LENGTH_SHORT);
                        }else{
                            ToastUtils.show(getActivityContext(), R.string.modify_nickname_success, Toast.LENGTH_SHORT);
                            refreshNickname();
                            finishWithResult();
                        }
                    }
                });
                
            }
        });
        iv_del.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {
                dialog.dismiss();
            }
        });
        et1.setText(getCurrentUser().getNickname());
        dialog.setContentView(inflate, new LayoutParams(ScreenUtils.getScreenWidth(getActivityContext()), LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        window.setAttributes(lp);
        dialog.show();
    }

    @OnClick(R.id.rl_change_password)
    public void rl_change_password(View view){
        MobclickAgent.onEvent(getActivityContext(), "click99");
        // For social logins the click is recorded, but no dialog opens.
        if(isPhoneLogin){
            final Dialog dialog = new Dialog(getActivityContext(), R.style.ActionSheetDialogStyle);
            View inflate = View.inflate(getActivityContext(), R.layout.layout_change_passowrd_dialog, null);
            ImageView iv_del = (ImageView) inflate.findViewById(R.id.iv_city_close);
            final EditText et1 = (EditText) inflate.findViewById(R.id.et1);
            final EditText et2 = (EditText) inflate.findViewById(R.id.et2);
            TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
            confirm.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    String oldP = et1.getText().toString().trim();
                    String newP = et2.getText().toString().trim();
                    // Only the new password is checked locally. The old one is sent as typed and
                    // verified by the server, whose error message is shown on failure.
                    if (!StringUtils.isPassword(newP))
                    {
                        ToastUtils.show(getActivityContext(), R.string.new_password_hint2, Toast.LENGTH_SHORT);
                        return;
                    }
                    showLoadingDialog();
                    AVUser.updatePasswordInBackground(oldP, newP, new UpdatePasswordCallback()
                    {

                        @Override
                        public void done(AVException e)
                        {

                            dismissLoadingDialog();
                            if (e == null)
                            {
                                finishWithResult();
                                dialog.dismiss();
                                ToastUtils.show(getActivityContext(), R.string.update_password_success, Toast.LENGTH_SHORT);
                            }
                            else
                            {
                                ToastUtils.show(getActivityContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT);
                            }

                        }
                    });
                }
            });
            iv_del.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(inflate, new LayoutParams(ScreenUtils.getScreenWidth(getActivityContext()), LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            window.setAttributes(lp);
            dialog.show();
        }
    }

    @OnClick(R.id.rl_logout)
    public void rl_logout(View view){
        MobclickAgent.onEvent(getActivityContext(), "click99");
        // Logout clears the session and closes the screen with RESULT_OK. It then clears the saved
        // user, calls queryDownloadData on the download manager, posts a refresh, and posts a
        // CourseChangeEvent built with 0 and false.
        User.logOut();
        finishWithResult();
        PreferenceHelper.getInstance(getActivityContext()).saveUser(null);
        DownloadService.getDownloadManager(getActivityContext()).queryDownloadData();
        postRefreshEvent();
        CourseChangeEvent change = new CourseChangeEvent(0, false);
        EventBus.getDefault().post(change);
    }

    /**
     * Used after each successful edit and after logout, so the launching screen receives
     * RESULT_OK.
     */
    private void finishWithResult()
    {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The back key is consumed only when profileChanged is set, so an avatar change is reported
     * with RESULT_OK; otherwise the base class handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && profileChanged)
        {
            finishWithResult();
            ret = true;
        }
        else
        {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * The title-bar back follows the same rule as the back key.
     */
    @Override
    public void onLeftImageClick()
    {
        if (profileChanged)
        {
            finishWithResult();
        }
        else
        {
            super.onLeftImageClick();
        }
    }

    /**
     * Shows a bottom sheet with three choices. Gallery starts request 7, camera goes through
     * takePhoto (request 5), and cancel only closes. Each choice dismisses the sheet.
     */
    public void showPhotoDialog()
    {
        final Dialog dialog = new Dialog(getActivityContext(), R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(getActivityContext(), R.layout.dialog_change_photo, null);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView choice_from_phone = (TextView) inflate.findViewById(R.id.choice_from_phone);
        choice_from_phone.setOnClickListener(new OnClickListener()
        {

			@Override
			public void onClick(View v)
			{
                Intent i = NavigationUtils.getGalleryIntent();
                startActivityForResult(i, 7);
                dialog.dismiss();
			}
		});
        TextView tv_take_picture = (TextView) inflate.findViewById(R.id.tv_take_picture);
        tv_take_picture.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                takePhoto();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate, new LayoutParams(ScreenUtils.getScreenWidth(getActivityContext()), LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 调用系统相机进行拍照
     */
    final void takePhoto()
    {
        // Without mounted external storage the camera has nowhere to write imagePath, so a toast
        // is shown instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // Recomputed from the same constant as the field initializer, so the camera targets
            // the path that uploadAvatar later reads.
            imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppConstants.AVATAR_FILE_NAME;
            Intent intent = NavigationUtils.getCameraIntent(imagePath);
            startActivityForResult(intent, 5);
        }
        else
        {
            ToastUtils.show(getActivityContext(), R.string.sdcard_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 对图片进行裁剪
     * 
     * @param uri
     *            拍照或选择图片的uri之后裁剪
     */
    public void cropPhoto(Uri uri)
    {
        // The crop output is written to imagePath, the file uploadAvatar decodes after request 6
        // returns.
        Intent intent = NavigationUtils.getCropIntent(uri, imagePath);
        startActivityForResult(intent, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 5 crops the camera file only if it exists, 6 uploads only when the crop returned
        // an Intent, and 7 crops the picked image's Uri. A cancelled 5 or 7 returns before super
        // is called.
        switch (requestCode)
        {
        case 5:
            // Returning here skips super.onActivityResult.
            if (resultCode == RESULT_CANCELED)
            {
                return;
            }
            File f = new File(imagePath);
            if (f.exists())
            {
                Uri uri = Uri.fromFile(f);
                cropPhoto(uri);
            }
            break;
        case 6:
            if (data != null)
            {
                uploadAvatar();
            }
            break;
        case 7:
            if (resultCode == RESULT_CANCELED)
            {
                return;
            }
            Uri originalUri = data.getData();
            cropPhoto(originalUri);
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadAvatar()
    {
        // The bitmap is shown and profileChanged is set before the upload starts, so the screen
        // reports a change even if the upload then fails.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        profile_image.setImageBitmap(bm);
        profileChanged = true;
        try
        {
            final AVFile imageFile = AVFile.withAbsoluteLocalPath(AppConstants.AVATAR_FILE_NAME, imagePath);
            // The upload runs in two ordered steps. The file is saved first, and only after that
            // succeeds is it attached to the user and the user saved. A failure at either step
            // shows the same toast and stops.
            imageFile.saveInBackground(new SaveCallback()
            {
                @Override
                public void done(AVException e)
                {
                    if (e != null)
                    {
                        ToastUtils.show(getActivityContext(), "头像上传失败", Toast.LENGTH_LONG);
                        return;
                    }
                    getCurrentUser().setAvatar(imageFile);
                    getCurrentUser().saveInBackground(new SaveCallback()
                    {
                        @Override
                        public void done(AVException e)
                        {
                            if (e != null)
                            {
                                ToastUtils.show(getActivityContext(), "头像上传失败", Toast.LENGTH_LONG);
                                return;
                            }
                            postRefreshEvent();
                            ToastUtils.show(getActivityContext(), "头像上传成功", Toast.LENGTH_LONG);
                        }
                    });
                }
            }, new ProgressCallback()
            {
                @Override
                public void done(Integer percentDone)
                {

                }
            });
        }
        catch (IOException e)
        {
            // An IOException while creating the AVFile skips the upload, leaving the preview and
            // profileChanged set.
            e.printStackTrace();
        }
    }
    
    
    /**
     * Runs on the calling thread. For every local report of the current user, it collects the
     * first answer record of each subject in that pass and course, then queues a new StudyReport
     * carrying those records as JSON. saveEventually only queues the save, so the "同步完成" toast
     * follows queuing, not a server confirmation.
     */
    private void syncStudyReports(){
    	showLoadingDialog();
        RecordDBController db = RecordDBController.getInstance(getActivityContext());
        List<StudyReport> allstudy= db.queryStudyReportAll(getCurrentUser().getObjectId());
        if(allstudy != null){
        	LogUtils.log("allstudy{}", allstudy.size());
        	for(StudyReport ss : allstudy){
        		LogUtils.log("allstudy{}", allstudy.toString());
                int passId = ss.getPassId();
                int courseId = ss.getCourseId();
                List<Subject> list = new ArrayList<Subject>();
                List<DoRecord> ls = new ArrayList<DoRecord>();
                 list = db.queryPassSubject(passId, courseId);
                for(int i=0;i<list.size();i++){
                    // Subjects with no record contribute nothing, so a pass with no answers is
                    // sent as the empty array "[]".
                    DoRecord queryFirstRecord = db.queryFirstDoRecord(list.get(i).getId());
                    if(queryFirstRecord!=null){
                        queryFirstRecord.setUserobjectid(getCurrentUser().getObjectId());
                        ls.add(queryFirstRecord);
                    }
                }
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Only fields annotated with @Expose are written into the record JSON.
                Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
                String json = gson.toJson(ls);
                LogUtils.log("allstudy{}", ss.getRate());
                // A new object is built rather than saving ss, so each sync creates a new report
                // on the server instead of updating an old one.
                StudyReport st = new StudyReport();
                st.setDorecord(json);
                st.setCourseId(ss.getCourseId());
                st.setPassId(ss.getPassId());
                st.setRate(ss.getRate());
                st.setUserobjectid(getCurrentUser().getObjectId());
                st.setErrorknow(ss.getErrorknow());
                st.setRightknow(ss.getRightknow());
                st.saveEventually();
        	}
        }
        dismissLoadingDialog();
        ToastUtils.show(getActivityContext(), "同步完成", Toast.LENGTH_SHORT);
    }
    
    /**
     * Every refresh is a RefreshEvent2 built with 0 and true, posted on the default bus.
     */
    private void postRefreshEvent(){
        RefreshEvent2 refreshEvent = new RefreshEvent2(0, true);
        EventBus.getDefault().post(refreshEvent);
    }
}
