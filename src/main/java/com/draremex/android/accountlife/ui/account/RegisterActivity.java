/*
 * Registers a new account from a phone number, a password and an SMS code. sendVerificationCode
 * and onSubmit call the SMS SDK, whose events go to SmsEventHandler, and RegisterHandler turns the
 * message codes below into the countdown, the sign-up or an error toast. registerUser signs the
 * user up in the background through RegisterSignUpCallback. saveLocalUserData then moves local
 * records to the new object id and uploads the study reports on a worker thread.
 */
package com.draremex.android.accountlife.ui.account;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.smssdk.SMSSDK;
import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.utils.StringUtils;

import com.google.gson.GsonBuilder;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseAcountActivity;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.domain.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseAcountActivity {
    /**
     * Values of Message.what dispatched by RegisterHandler; any other value is ignored.
     */
    public static final int MSG_CODE_SENT = 1000;
    public static final int MSG_REGISTER_SUCCESS = 1001;
    public static final int MSG_CODE_ERROR = 1002;

    /**
     * Created with the activity but holding it only weakly, so a queued message cannot keep a
     * destroyed activity alive.
     */
    final RegisterHandler handler = new RegisterHandler(this);

    /**
     * Static, so it has no implicit reference to the outer activity; its only link is the
     * WeakReference.
     */
    static class RegisterHandler extends Handler {
        private final WeakReference<RegisterActivity> activityRef;

        public RegisterHandler(RegisterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity activity = activityRef.get();
            // If the activity has been collected, the message is dropped silently.
            if (activity != null) {
                switch (msg.what) {
                    case MSG_CODE_SENT:
                        activity.startCountDown();
                        break;
                    case MSG_REGISTER_SUCCESS:
                        activity.registerUser();
                        break;
                    case MSG_CODE_ERROR:
                        ToastUtils.show(activity, "验证码错误或失效，请重新获取", Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tb.showCityTitle();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        tb.setTitle(getString(R.string.create_account));
        initSms();
    }

    private void initSms() {
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // The SDK is set up before the handler is registered; onSubmit and sendVerificationCode
        // set it up again before each call, and onDestroy removes the handler.
        SMSSDK.registerEventHandler(new SmsEventHandler(this));
    }


    @Override
    protected void onSubmit(View v) {
        super.onSubmit(v);

        // An invalid password shows the new_password_hint2 toast and sends nothing; otherwise the
        // typed code is checked for this phone under country code 86.
        if (!StringUtils.isPassword(password)) {
            ToastUtils.show(getActivityContext(), R.string.new_password_hint2, Toast.LENGTH_SHORT);
        } else {
            SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
            SMSSDK.submitVerificationCode("86", phone, getInputCode());
        }
    }

    @Override
    protected boolean isVerificationRequired() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters every SMS event handler, including the one added in initSms, so no later
        // callback targets this screen.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void sendVerificationCode() {
        super.sendVerificationCode();
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // Requests a code for phone under country code 86; the countdown is started by
        // MSG_CODE_SENT, not here.
        SMSSDK.getVerificationCode("86", phone);
    }


    /**
     * The phone number serves as username, nickname and mobile number. Local data is reassigned
     * and refresh events are posted once signUpInBackground reports success, when the user has its
     * object id.
     */
    protected void registerUser() {
        User user = new User();
        user.setUsername(phone);
        user.setNickname(phone);
        user.setPassword(password);
        String channel = PreferenceHelper.getInstance(this).getString("CHANNEL");
        String firstTime = PreferenceHelper.getInstance(this).getString("FIRSTTIME");
        // An empty stored channel falls back to AppConstants.channelName, so "" gives channelName
        // while any stored value is sent as is.
        user.setQudao(channel.equals("") ? AppConstants.channelName : channel);
        user.setAnzhuantime(firstTime);
        user.setMobilePhoneNumber(phone);
        TestInfo testInfo = preferenceHelper.getTestInfo();
        // Test info is attached only when one was saved in preferences.
        if (testInfo != null) {
            user.setTestInfo(testInfo);
        }
        user.signUpInBackground(new RegisterSignUpCallback(this));

    }
    void saveLocalUserData(User user) {
        RecordDBController dbController = RecordDBController.getInstance(getActivityContext());
        // The four local tables are moved to the new object id first, so the sync queued below
        // finds the reports under that id.
        dbController.updateCollectionForChangeUser(user.getObjectId());
        dbController.updateDoRecordForChangeUser(user.getObjectId());
        dbController.updateStudyReportForChangeUser(user.getObjectId());
        dbController.updateExamReportForChangeUser(user.getObjectId());
        //同步资料
        new SyncReportsTask().execute(user.getObjectId());
    }
    /**
     * Same upload as the account screen's sync, but it queries by the given id while stamping
     * records with getCurrentUser()'s id; it shows no dialog or toast because it runs in
     * SyncReportsTask off the main thread.
     */
    private void syncStudyReportsLocal(String userObjectId) {
        RecordDBController controller = RecordDBController.getInstance(getActivityContext());
        List<StudyReport> allStudy = controller.queryStudyReportAll(userObjectId);
        if (allStudy != null) {
            LogUtils.log("allstudy{}", allStudy.size());
            for (StudyReport description : allStudy) {
                LogUtils.log("allstudy{}", allStudy.toString());
                int passid = description.getPassId();
                int courseid = description.getCourseId();
                List<Subject> subjects;
                List<DoRecord> uploadDoRecordList = new ArrayList<>();
                subjects = controller.queryPassSubject(passid, courseid);
                // Each subject contributes at most its first do-record; for example, four subjects
                // with one record each give a four-element JSON array.
                for (int j = 0; j < subjects.size(); j++) {
                    DoRecord doRecord = controller.queryFirstDoRecord(subjects.get(j).getId());
                    if (doRecord != null) {
                        doRecord.setUserobjectid(getCurrentUser().getObjectId());
                        uploadDoRecordList.add(doRecord);
                    }
                }
                String reportJSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                        .create()
                        .toJson(uploadDoRecordList);
                LogUtils.log("allstudy{}", description.getRate());
                StudyReport report = new StudyReport();
                report.setDorecord(reportJSON);
                report.setCourseId(description.getCourseId());
                report.setPassId(description.getPassId());
                report.setRate(description.getRate());
                report.setUserobjectid(getCurrentUser().getObjectId());
                report.setErrorknow(description.getErrorknow());
                report.setRightknow(description.getRightknow());
                // saveEventually queues each new report, so the task finishes without waiting for
                // the uploads.
                report.saveEventually();
            }
        }
    }

    class SyncReportsTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the object id passed by saveLocalUserData, and the result is always
            // "finish".
            syncStudyReportsLocal(params[0]);
            return "finish";
        }

        @Override
        protected void onPostExecute(String result) {
            // onSyncDone only calls the base onPostExecute, so completion has no visible effect.
            onSyncDone(result);
        }

        protected void onSyncDone(String result) {
            super.onPostExecute(result);
        }
    }

}
