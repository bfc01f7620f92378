/*
 * Signs the user in either with a phone number and password or through QQ, WeChat or Weibo, and on
 * success returns RESULT_OK to the caller and closes. Password logins go straight to
 * User.logInInBackground; third-party logins first get an authorization from ShareSDK, reusing a
 * stored one when it has a user id, then log in to the cloud with that token through
 * ExceptionCallback. After a third-party login the profile may be refilled from the platform's
 * user info, local records are reassigned to the user's object id, and a background task copies
 * study reports to the server. The forgot-password and register screens share request code 2, and
 * the phone and password they return are used to log in at once.
 */
package com.draremex.android.accountlife.ui.account;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.utils.StringUtils;
import cn.woblog.android.downloader.utils.TextUtils;

import com.analytics.agent.core.AnalyticsTracker;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.google.gson.GsonBuilder;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseAcountCommomActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.User;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseAcountCommomActivity implements PlatformActionListener {
    private boolean thirdPartyLogin; //是否是三方登陆
    private String platformName; // 平台名称 qq weibo weixin

    /**
     * Receives a what=0 message from notifyHandler whenever an authorization or a sub-screen comes
     * back; pending messages are dropped in onDestroy.
     */
    private Handler handler = new LoginHandler(this);

    /**
     * Taken from the launching intent's "position" extra, or -1 when the extra is missing.
     */
    int position;

    @Bind(R.id.tv_forget_password) TextView tv_forget_password;
    @Bind(R.id.tv_create_account) TextView tv_create_account;

    @Bind(R.id.ll_three_part_login_box) LinearLayout ll_three_part_login_box;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showCityTitle();
        tb.setTitle("");
        tb.showLeft();
        TextUtils.underLine(tv_forget_password);
        TextUtils.underLine(tv_create_account);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.setTitle("");
        position = getIntent().getIntExtra("position",-1);
    }

    @Override
    protected void bindPasswordWatcher(){
        super.bindPasswordWatcher();
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bt_login.setEnabled(et_phone.getText().length() >=1 && et_password.getText().length() >= 1);
            }
        });
    }

    @OnClick(R.id.tv_forget_password) public void tv_forget_password(View view){
        MobclickAgent.onEvent(getActivityContext(), "click81");
        AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "登录注册_忘记密码");
        // Uses request code 2, which onActivityResult turns into an automatic login when the
        // screen returns RESULT_OK.
        Intent i = new Intent(getActivityContext(), FoundPasswordActivity.class);

        launchForResult(i, 2);
    }


    @Override
    protected void onLoginClick(View view) {
        super.onLoginClick(view);
        // The trimmed values are what gets sent, so surrounding spaces never reach the server.
        username = et_phone.getText().toString().trim();
        password = et_password.getText().toString().trim();
        performLogin();

    }

    /**
     * Set either from the input fields or from a returning sub-screen, and read by performLogin.
     */
    String username,password;

    private void performLogin() {
        MobclickAgent.onEvent(getActivityContext(), "click80");
        AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "登录注册_登录");
        // Only a result with no exception and a non-null user continues; any failure ends here
        // with no message shown.
        User.logInInBackground(username, password, new LogInCallback<User>(){

            @Override
            public void done(User user, AVException e) {
                if (e == null && user != null){
                    onLoginSuccess();
                }

            }}, User.class);

    }
    /**
     * Shared end of every successful login path: the base class's post-login step runs before the
     * result is set and the screen closes.
     */
    final void onLoginSuccess(){
        afterLoginSuccess();
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.tv_qq_login) public void tv_qq_login(View view){
        MobclickAgent.onEvent(getActivityContext(), "click78");
        AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "登录注册_qq");
        loginWithPlatform("qq");
    }

    /**
     * Any name other than "qq" or "weixin" selects Weibo. When the platform already holds a valid
     * authorization with a non-empty user id, the stored token is sent to the server at once with
     * null user info, so the profile is not refreshed; otherwise this activity becomes the
     * listener and showUser starts the platform's authorization, whose outcome arrives in
     * onComplete, onError or onCancel.
     */
    private void loginWithPlatform(String name) {
    	Platform plat;
        platformName = name;
        if ("qq".equals(platformName)){
            plat = ShareSDK.getPlatform(getActivityContext(), QQ.NAME);
        }else if("weixin".equals(name)){
            plat = ShareSDK.getPlatform(getActivityContext(),Wechat.NAME);
            plat.removeAccount(true);
        }else{
            plat = ShareSDK.getPlatform(getActivityContext(),SinaWeibo.NAME);

        }
        if(plat.isValid()){
            plat.removeAccount();
            String userId = plat.getDb().getUserId();
            if (!android.text.TextUtils.isEmpty(userId)){
                markThirdPartyLogin();
                loginToServer(plat,null,platformName);
                reportPlatformStat();
                return;
            }
        }
        plat.setPlatformActionListener(this);
        plat.showUser(null);
    }

    // 0 = account, 1 = qq, 2 = weixin, 3 = weibo
    private void reportPlatformStat() {
        // For example "weibo" stores 3, while an unrecognised name stores 0, the same value as an
        // account login.
        if ("qq".equals(platformName)){
            preferenceHelper.setLoginType(1);
        }else if ("weixin".equals(platformName)){
            preferenceHelper.setLoginType(2);
        }else if ("weibo".equals(platformName)){
            preferenceHelper.setLoginType(3);
        }else{
            preferenceHelper.setLoginType(0);
        }

    }

    private void markThirdPartyLogin() {
        thirdPartyLogin = true;

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void loginToServer(Platform plat, HashMap<String, Object> userInfo,String platform) {

        // Builds third-party auth data from the platform database's token, its expiry time turned
        // into a string, the platform name and the platform user id; the result goes to
        // ExceptionCallback along with the profile map, which may be null.
        AVUser.loginWithAuthData(new AVUser.AVThirdPartyUserAuth(plat.getDb().getToken(), String.valueOf(plat.getDb().getExpiresTime()),
                platform, plat.getDb().getUserId()), new ExceptionCallback(userInfo,platform));

    }

    private User buildUser(HashMap<String,Object> userInfo) {
        // Fills in the currently logged-in user rather than a new object, and each platform uses
        // its own map keys; for any other platform name the user comes back unchanged.
        User user = getCurrentUser();
        if("qq".equals(platformName)){
            user.setNickname((String) userInfo.get("nickname"));
            user.setAvatar((String) userInfo.get("figureurl_qq_2"));
            user.setCity((String) userInfo.get("city"));
            user.setProvince((String) userInfo.get("province"));
            user.setGender((String) userInfo.get("gender"));
        }else if ("weixin".equals(platformName)){
            user.setNickname((String) userInfo.get("nickname"));
            user.setAvatar((String) userInfo.get("headimgurl"));

            // WeChat reports sex as an Integer, so it is turned into its decimal string before
            // being mapped to a local gender value.
            user.setGender(StringUtils.getLocalGender (String.valueOf(((Integer) userInfo.get("sex")).intValue())));
            preferenceHelper.setLoginType(2);

        }else if ("weibo".equals(platformName)){
            user.setNickname((String) userInfo.get("screen_name"));
            user.setAvatar((String) userInfo.get("avatar_large"));
            String location = (String) userInfo.get("location");
            if (location!=null){
                // The Weibo location is split on a space into province then city, e.g. "Guangdong
                // Shenzhen" gives province Guangdong and city Shenzhen; a single word sets only
                // the province.
                String[] loactions = location.split(" ");
                if (loactions.length>1)
                    user.setCity(loactions[1]);
                user.setProvince(loactions[0]);
            }

            user.setGender(StringUtils.getLocalGender ((String) userInfo.get("gender")));



        }
        return user;
    }

    @OnClick(R.id.tv_sina_login) public void tv_sina_login(View view){
        MobclickAgent.onEvent(getActivityContext(), "click79");
        AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "登录注册_微博");
        loginWithPlatform("weibo");
    }

    @OnClick(R.id.iv_weixin_login) public void iv_weixin_login(View view){
        MobclickAgent.onEvent(getActivityContext(), "click77");
        AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "登录注册_微信");
        loginWithPlatform("weixin");
    }

    @OnClick(R.id.tv_create_account) public void tv_create_account(View view){
        MobclickAgent.onEvent(getActivityContext(), "click82");
        AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "登录注册_创建账号");

        Intent i = new Intent(getActivityContext(), RegisterActivity.class);

        launchForResult(i, 2);
    }

    @Override
    public void onSizeChange(boolean shown,int width,int height) {
        // When shown, the third-party box is hidden and the root is pulled up by a third of the
        // reported height through a negative top padding, e.g. height 900 gives padding -300; the
        // hidden case restores both.
        if(shown){
            ll_three_part_login_box.setVisibility(View.GONE);
            al_root.setPadding(0, -(height / 3), 0, 0);
        }else{
            ll_three_part_login_box.setVisibility(View.VISIBLE);
            al_root.setPadding(0, 0, 0, 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){

        case 2:
            // A successful result must carry the PHONE and PASSWORD extras, which are then logged
            // in as an account login (type 0); any other result code does nothing.
            if (resultCode==RESULT_OK) {
                notifyHandler();
                username = data.getStringExtra(AppConstants.PHONE);
                password = data.getStringExtra(AppConstants.PASSWORD);
                preferenceHelper.setLoginType(0);
                performLogin();
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        notifyHandler();
        loginToServer(platform,res,platformName);
        reportPlatformStat();
    }

    private void notifyHandler() {
        handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Shows the platform's name followed by a failure text.
        ToastUtils.show(getActivityContext(), platform.getName() + "登陆失败", Toast.LENGTH_SHORT);
    }

    /**
     * A cancelled authorization leaves the screen as it is.
     */
    @Override
    public void onCancel(Platform platform, int action) {

    }

    /**
     * Runs copyStudyReports off the main thread for the user object id given as the first
     * parameter; the returned "finish" is only handed to AsyncTask's own onPostExecute.
     */
    class SyncRecordsTask extends AsyncTask<String, String, String>{

        @Override
        protected String doInBackground(String... params) {
            return syncRecords(params);
        }

        @Override
        protected void onPostExecute(String result) {
            postExecuteResult(result);
        }

        protected String syncRecords(String... params) {
            final String userObjectId = params[0];
            copyStudyReports(userObjectId);
            return "finish";
        }

        protected void postExecuteResult(String result) {
            super.onPostExecute(result);
        }
    }



    /**
     * Reassigns local collection, do-record, study-report and exam-report rows to the user's
     * object id before starting the sync task, because the task looks study reports up by that id.
     */
    private void switchUserData(User user) {
        RecordDBController dbController = RecordDBController.getInstance(getActivityContext());

        dbController.updateCollectionForChangeUser(user.getObjectId());
        dbController.updateDoRecordForChangeUser(user.getObjectId());
        dbController.updateStudyReportForChangeUser(user.getObjectId());
        dbController.updateExamReportForChangeUser(user.getObjectId());

        new SyncRecordsTask().execute(user.getObjectId());
    }

    private void copyStudyReports(String userObjectId) {
        RecordDBController dbController = RecordDBController.getInstance(getActivityContext());

        // Each returned report is resent as a new StudyReport that carries its progress fields and
        // a JSON list of the first do-record of every subject in its pass and course.
        final List<StudyReport> srlist = dbController.queryStudyReportAll(userObjectId);
        if (srlist != null) {

            LogUtils.log("allstudy{}", srlist.size());
            for(StudyReport sp: srlist)
            {
                LogUtils.log("allstudy{}", srlist.toString());
                //根据系列id和课程id 查询所有dorecord
                int pid = sp.getPassId();
                int cid = sp.getCourseId();
                List<DoRecord> qdr = new ArrayList<DoRecord>();
                qdr = new ArrayList<DoRecord>();
                List<Subject> sjlist = dbController.queryPassSubject(pid, cid);
                for(int i = 0; i < sjlist.size(); i++)
                {
                    DoRecord dr = dbController.queryFirstDoRecord(sjlist.get(i).getId());
                    // Subjects with no do-record are left out, e.g. three subjects of which two
                    // have records give a JSON array of two entries.
                    if (dr != null) {
                        // Each kept record is stamped with the current user's object id before it
                        // is serialized.
                        dr.setUserobjectid(getCurrentUser().getObjectId());
                        qdr.add(dr);
                    }
                }

                // Only fields marked with @Expose are written to the JSON.
                final String records = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()
                        .toJson(qdr);
                LogUtils.log("allstudy{}", sp.getRate());
                StudyReport studyReport = new StudyReport();
                studyReport.setDorecord(records);
                studyReport.setCourseId(sp.getCourseId());
                studyReport.setPassId(sp.getPassId());
                studyReport.setRate(sp.getRate());
                studyReport.setUserobjectid(userObjectId);
                studyReport.setErrorknow(sp.getErrorknow());
                studyReport.setRightknow(sp.getRightknow());

                // saveEventually queues the save so it can complete later if the network cannot be
                // reached now.
                studyReport.saveEventually();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing everything keeps queued messages from reaching the handler after the activity
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }



    /**
     * Handles the cloud login result for both third-party paths; userInfo is null when a stored
     * authorization was reused. Errors are ignored, so a failed server login leaves the screen
     * open with no message.
     */
    class ExceptionCallback extends LogInCallback<AVUser> {
        private HashMap<String, Object> userInfo;
        String platform = null;
        public ExceptionCallback(HashMap<String, Object> userInfo, String platform) {
            this.userInfo = userInfo;
            this.platform = platform;
        }


        @Override
        public void done(AVUser avUser, AVException e) {
            if (e == null) {
                User user = getCurrentUser();
                // profile data is only available after a fresh authorisation
                if (userInfo != null) {
                    user = buildUser(userInfo);
                    // The rebuilt profile is saved without waiting, and the login carries on at
                    // once.
                    user.saveInBackground();
                }
                // Runs on every successful third-party login, whether or not the profile was
                // rebuilt.
                switchUserData(user);
                onLoginSuccess();
            }
        }
    }
}
