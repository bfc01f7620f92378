/*
 * Lets the user review and change their exam: the city and date rows show the current user's
 * TestInfo, and two radio buttons pick an exam type stored through ExamSettings. The confirm
 * button saves that type, posts two refresh events on the default EventBus and closes the screen.
 * Tapping the city row opens another activity for a result, and tapping the date row opens a date
 * dialog. When a BackEvent arrives, the date text is redrawn. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, so it receives events only between those calls.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.transaction.message.BackEvent;
import com.draremex.android.accountlife.transaction.event.ChangeTypeEvent;
import com.draremex.android.accountlife.view.TitleBar;
import com.draremex.android.accountlife.view.dialog.DialogForExamtime;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeExamActivity extends BaseTitleActivity {

    @Bind(R.id.tb) TitleBar tb;
    @Bind(R.id.rl_change_exam_city) RelativeLayout rlChangeExamCity;
    @Bind(R.id.rl_change_exam_time) RelativeLayout rlChangeExamTime;
    @Bind(R.id.btn_change_exam_ok) Button btnChangeExamOk;
    @Bind(R.id.radio_accounting_exam) RadioButton radioAccountingExam;
    @Bind(R.id.radio_primary_exam) RadioButton radioPrimaryExam;
    @Bind(R.id.tv_change_exam_city) TextView tvChangeExamCity;
    @Bind(R.id.tv_change_exam_time) TextView tvChangeExamTime;

    /**
     * Filled by refreshCityText and then read by refreshTimeText, so the city refresh has to run
     * first.
     */
    private TestInfo testInfo;
    private Dialog examTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_exam);
        // Pairs with the unregister in onDestroy; the @Subscribe method below receives BackEvent
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        // Fills the @Bind fields through the matching view binder, so any code that uses those
        // fields has to run after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showSettingTitle();
        tb.setTitle("更改考试");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // With a user, the city and date come from that user's TestInfo. Without one, only the
        // exam type radio is set, because that value comes from ExamSettings and needs no user.
        if (getCurrentUser()!=null) {
            refreshCityText();
            refreshTimeText();
            refreshExamType();
        }else {

            refreshExamType();

        }
    }

    /**
     * Shows the most specific place known: the city name if there is one, otherwise the province
     * name, otherwise empty text. For example, a TestInfo with a province but no city shows the
     * province.
     */
    private void refreshCityText() {
        if (getCurrentUser()!=null) {
            testInfo = getCurrentUser().getTestInfo();
            if (testInfo.hasCityName()) {
                tvChangeExamCity.setText(testInfo.getCityName());
            }else if (testInfo.getProvinceName()!=null) {
                tvChangeExamCity.setText(testInfo.getProvinceName());
            }else {
                tvChangeExamCity.setText("");
            }
        }else {
            tvChangeExamCity.setText("");
        }
    }
    /**
     * Reads the testInfo field that refreshCityText cached instead of fetching it from the user
     * again.
     */
    private void refreshTimeText() {
        if (testInfo.getTime()!=null) {
            tvChangeExamTime.setText(testInfo.getTime());
        }else {
            if (testInfo.getProvinceName()!=null) {
                tvChangeExamTime.setText(testInfo.getTime());
            }else {
                tvChangeExamTime.setText("");
            }
        }
    }

    /**
     * Type 0 checks the accounting radio and type 1 checks the primary radio; any other value
     * leaves both as the layout set them.
     */
    private void refreshExamType() {
        int examType = ExamSettings.getExamType();

        if (examType==0) {
            radioAccountingExam.setChecked(true);
        }
        if (examType==1) {
            radioPrimaryExam.setChecked(true);
        }
    }


    @OnClick({R.id.rl_change_exam_city, R.id.rl_change_exam_time, R.id.btn_change_exam_ok, R.id.radio_accounting_exam, R.id.radio_primary_exam})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_exam_city:
                // Both row actions need the logged-in user's TestInfo, so the tap does nothing
                // unless requireLogin(true) returns true.
                if (!requireLogin(true)) {
                    return;
                }
                Intent intent = new Intent(getActivityContext(), ChosetestareaActivity.class);
                // Request code 0. onActivityResult redraws the city text when the user comes back,
                // whatever the request and result codes are.
                launchForResult(intent, 0);
                break;
            case R.id.rl_change_exam_time:
                if (!requireLogin(true)) {
                    return;
                }
                String time = getCurrentUser().getTestInfo().getTime();
                // The stored date is read as three hyphen-separated numbers passed as year, month
                // and day. A null time becomes an empty array, so it takes the today branch below.
                String[] split = time != null ? time.split("-") : new String[0];
                // Fewer than three parts, including the null case, falls back to today's date.
                if (split.length>2) {
                    examTimeDialog = DialogForExamtime.getInstance().createLoadingDialog(getActivityContext(), 1, true, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));

                }else {
                    // Calendar.MONTH is zero-based, so one is added to match the parsed path.
                    Calendar instance = Calendar.getInstance();
                    examTimeDialog = DialogForExamtime.getInstance().createLoadingDialog(getActivityContext(), 1, true, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
                }
                examTimeDialog.show();
                break;
            case R.id.btn_change_exam_ok:

                // This screen knows only two types, so anything other than accounting is saved as
                // type 1.
                if (radioAccountingExam.isChecked()) {
                    ExamSettings.setExamType(0);
                }else {
                    ExamSettings.setExamType(1);
                }
                // Both events are posted after the type is saved, so subscribers that read
                // ExamSettings see the new value.
                EventBus.getDefault().post(ChangeTypeEvent.REFRESHHOMEUI);
                EventBus.getDefault().post(ChangeTypeEvent.REFRESHVIDEOUI);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the same city, province, empty fallback as refreshCityText, but with a local
        // TestInfo so the cached field is left as it was.
        if (getCurrentUser()!=null) {
            TestInfo testInfo = getCurrentUser().getTestInfo();
            if (testInfo.hasCityName()) {
                tvChangeExamCity.setText(testInfo.getCityName());
            }else if (testInfo.getProvinceName()!=null) {
                tvChangeExamCity.setText(testInfo.getProvinceName());
            }else {
                tvChangeExamCity.setText("");
            }
        }
    }

    /**
     * Runs for each BackEvent while the activity is registered and redraws only the date text from
     * the current user's TestInfo.
     */
    @Subscribe
    public void onTestInfoChanged(BackEvent event) {
        TestInfo testInfo = getCurrentUser().getTestInfo();

        if (testInfo!=null) {
            tvChangeExamTime.setText(testInfo.getTime());
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops BackEvent from reaching an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
