/*
 * Registers an account through SMS verification. onCodeRequestSkipped asks SMSSDK to send a code
 * to accountName, and onLoginClick checks the password before submitting the typed code.
 * registerReceivers registers an SmsEventHandler with SMSSDK, and onDestroy removes all handlers.
 * ActivityHandler turns messages into init, signUp or an error toast. signUp builds the user from
 * the account fields, moves local records to its objectId, starts a background upload of study
 * reports, posts a login-state event and then signs up through SignUpCallback.
 */
package com.draremex.android.accountlife.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.utils.StringUtils;

import com.google.gson.GsonBuilder;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.event.LoginStateEvent;
import com.draremex.android.accountlife.utils.Logger;
import com.draremex.android.accountlife.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseAcountActivity {

    public final static int MSG_CODE_SENT = 1000;
    public final static int MSG_SIGN_UP = 1001;
    public final static int MSG_ERROR = 1002;

    /**
     * Created with the activity, so messages posted to it run on the thread that built the
     * activity.
     */
    final ActivityHandler handler = new ActivityHandler(this);

    class ActivityHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a finished activity reachable; a
         * cleared reference drops the message.
         */
        private final WeakReference<RegisterActivity> activityRef;

        public ActivityHandler(RegisterActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_CODE_SENT:
                        init();
                        break;

                    case MSG_SIGN_UP:
                        signUp();
                        break;

                    case MSG_ERROR:
                        // msg.obj must be a Throwable, or this cast throws; its toString becomes
                        // the toast text.
                        ToastUtils.show(activity, ((Throwable) msg.obj).toString(), Toast.LENGTH_SHORT);
                        break;

                    default:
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
    protected void initData() {
        super.initData();
        titleBar.setRegisterStyle();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        titleBar.setTitle(getString(R.string.create_account));
        initSmsSdk();
    }

    private void initSmsSdk() {
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // create an object of event handler which you want to register.
        EventHandler eventHandler = new SmsEventHandler(this);
        //register the event handler.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void onLoginClick(android.view.View v) {
        super.onLoginClick(v);
        // A password that fails the check only shows a hint; no code is submitted.
        if (!StringUtils.isPassword(accountPassword)) {
            ToastUtils.show(getActivity2(), R.string.new_password_hint2, Toast.LENGTH_SHORT);
        } else {
            // verify code
            SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
            // Each SMSSDK call here first initializes the SDK again, so it does not depend on
            // initSmsSdk having run; "86" is the country code and accountName serves as the phone
            // number.
            SMSSDK.submitVerificationCode("86", accountName, getCodeInput());
        }
    }

    @Override
    protected boolean initBase() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every handler registered with SMSSDK, including the one added in initSmsSdk.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void onCodeRequestSkipped() {
        super.onCodeRequestSkipped();
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.getVerificationCode("86", accountName);
    }

    /**
     * Username, nickname and mobile number all take accountName, the phone number the code was
     * sent to.
     */
    protected void signUp() {
        User u = new User();
        u.setUsername(accountName);
        u.setNickname(accountName);
        u.setPassword(accountPassword);
        u.setMobilePhoneNumber(accountName);
        // attach the test info before registering
        TestInfo testInfo = dataManager.getTestInfo();
        if (testInfo != null) {
            u.setTestInfo(testInfo);
        }

        // Local records are re-keyed and the report upload is started before the sign-up request
        // is sent, using the objectId the new User holds at this point.
        updateLocalDataForUser(u);

        // Posted before the sign-up result arrives.
        EventBus.getDefault().post(new LoginStateEvent(0, true));

        u.signUpInBackground(new SignUpCallback(this));
    }

    private void updateLocalDataForUser(User u) {
        RecordDBController db = RecordDBController.getInstance(getActivity2());
        db.updateCollectionForChangeUser(u.getObjectId());
        db.updateDoRecordForChangeUser(u.getObjectId());
        db.updateStudyReportForChangeUser(u.getObjectId());
        db.updateExamReportForChangeUser(u.getObjectId());
        // upload local study reports in background
        new SyncReportsTask().execute(new String[]{u.getObjectId()});
    }

    /**
     * A raw AsyncTask: execute receives the String[] itself as its varargs array, so the cast in
     * doInBackground succeeds and params[0] is the objectId. The returned "finish" only reaches
     * onPostExecuteResult, which calls the base onPostExecute.
     */
    class SyncReportsTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            return copyReportsInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecuteResult((String) o);
        }

        protected String copyReportsInBackground(String... params) {
            copyStudyReports(params[0]);
            return "finish";
        }

        protected void onPostExecuteResult(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Runs on the background thread. For each stored study report of objectId, it gathers the
     * first do-record of every subject in the report's pass and course and tags those records with
     * the logged-in user's objectId. It then saves a new report carrying the JSON list and the
     * original course, pass, rate and knowledge counts.
     */
    private void copyStudyReports(String objectId) {
        RecordDBController recordDBController = RecordDBController.getInstance(getActivity2());
        List<StudyReport> allStudy = recordDBController.queryStudyReportAll(objectId);
        if (allStudy != null) {
            Logger.debug("allstudy{}", allStudy.size());
            for (StudyReport study : allStudy) {
                Logger.debug("allstudy{}", allStudy.toString());
                int passId = study.getPassId();
                int courseId = study.getCourseId();
                List<DoRecord> doRecordList = new ArrayList<DoRecord>();
                List<Subject> subjects = new ArrayList<Subject>();
                DoRecord record;
                subjects = recordDBController.queryPassSubject(passId, courseId);
                for (int i = 0; i < subjects.size(); i++) {
                    record = recordDBController.queryFirstDoRecord(subjects.get(i).getId());
                    // Subjects with no do-record add nothing, so a pass with none yields the JSON
                    // "[]".
                    if (record != null) {
                        record.setUserobjectid(getLoggedInUser().getObjectId());
                        doRecordList.add(record);
                    }
                }
                // Only fields marked @Expose are serialized.
                String dorecordJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(doRecordList);
                Logger.debug("allstudy{}", study.getRate());
                StudyReport studyReport = new StudyReport();
                studyReport.setDorecord(dorecordJson);
                studyReport.setCourseId(study.getCourseId());
                studyReport.setPassId(study.getPassId());
                studyReport.setRate(study.getRate());
                studyReport.setUserobjectid(getLoggedInUser().getObjectId());
                studyReport.setErrorknow(study.getErrorknow());
                studyReport.setRightknow(study.getRightknow());
                // saveEventually is not awaited, so the loop moves on without a save result.
                studyReport.saveEventually();
            }
        }
    }
}
