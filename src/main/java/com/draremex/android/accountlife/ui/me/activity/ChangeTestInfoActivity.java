/*
 * Shows and edits the user's exam time and place. initData fills the labels from the current
 * user's TestInfo. The location row opens CityActivity for a result and rereads the labels on
 * success, the time row toggles an inline DatePicker, and confirm writes the picked date into
 * TestInfo and saves in the background. Two more rows open ShowTestTimeActivity in sign-up or
 * test-time mode, and a location change makes back or the left title image return RESULT_OK.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.ui.splash.CityActivity;
import com.umeng.analytics.MobclickAgent;

/*
* 更改考试信息界面
* */
public class ChangeTestInfoActivity extends BaseTitleActivity {
    /**
     * Set only after CityActivity returns OK; confirm sets the global AppConstants flag instead.
     */
    boolean testInfoChanged;
    @Bind(R.id.tv_test_location)
    TextView tv_test_location;
    @Bind(R.id.tv_test_time)
    TextView tv_test_time;
    @Bind(R.id.current_test_info)
    TextView current_test_info;

    @Bind(R.id.rl_date_picker)
    LinearLayout rl_date_picker;
    @Bind(R.id.dp_date)
    DatePicker dp_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_test_info);
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        tb.showSettingTitle();
        tb.setTitle(R.string.test_time_location);
    }

    @Override
    protected void initData() {
        super.initData();
        showCurrentTestInfo();
    }

    final void showCurrentTestInfo() {
        TestInfo testInfo = getCurrentUser().getTestInfo();
        // With no stored info the labels keep their layout text; otherwise the city name wins over
        // the province when present, and the summary joins time and place with a space.
        if (testInfo != null) {
            if (testInfo.hasCityName()) {
                current_test_info.setText(testInfo.getTime() + " " + testInfo.getCityName());
                tv_test_location.setText(testInfo.getCityName());
            } else {
                current_test_info.setText(testInfo.getTime() + " " + testInfo.getProvinceName());
                tv_test_location.setText(testInfo.getProvinceName());
            }
            tv_test_time.setText(testInfo.getTime());
        }
    }

    @OnClick(R.id.rl_change_test_location)
    public void rl_change_test_location(View view) {
        MobclickAgent.onEvent(getActivityContext(), "click92");//考试地点切换

        Intent intent = new Intent(getActivityContext(), CityActivity.class);
        // Request code 4 is the one onActivityResult checks.
        intent.putExtra("isResult", true);
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes or a cancelled pick change nothing; on success the labels are reread
        // from the current user, and the returned data is not read.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            showCurrentTestInfo();
            testInfoChanged = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_confirm)
    public void tv_confirm(View view) {
        // The global flag is set before the save and whatever its outcome.
        AppConstants.testInfoChanged = true;
        String year = String.valueOf(dp_date.getYear());
        // DatePicker months count from 0, so index 2 becomes 3 and then 03; days are padded the
        // same way, 7 becoming 07, giving a year-MM-dd string.
        String month = String.valueOf(dp_date.getMonth() + 1);
        if (month.length() < 2) {
            month = "0" + month;
        }
        String day = String.valueOf(dp_date.getDayOfMonth());
        if (day.length() < 2) {
            day = "0" + day;
        }
        LogUtils.log("change test date:{} {} {}", year, month, day);
        User user = getCurrentUser();
        // Edits the stored TestInfo in place, or a new one if none is stored. Only the time changes.
        TestInfo testInfo = user.getTestInfo() != null ? user.getTestInfo() : new TestInfo();
        testInfo.setTime(year + "-" + month + "-" + day);

        user.setTestInfo(testInfo);
        user.saveInBackground(new TestInfoSaveCallback(this, testInfo));
    }

    @OnClick(R.id.rl_change_test_time)
    public void rl_change_test_time(View view) {

        MobclickAgent.onEvent(getActivityContext(), "click93");//考试时间切换

        // Each tap flips the picker between shown and gone, and the check below reads the new
        // state.
        rl_date_picker.setVisibility(rl_date_picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        //设置图标的资源样式，向上，向下
        if (rl_date_picker.getVisibility() == View.VISIBLE) {
            tv_test_time.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.me_arrow_up), null);
        } else {
            tv_test_time.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.me_arrow_down), null);
        }
    }

    @OnClick(R.id.rl_show_sign_up_time)
    public void rl_show_sign_up_time(View view) {

        MobclickAgent.onEvent(getActivityContext(), "click94");//查看报名时间

        com.h.a.b.a_2.c().b(getActivityContext(), "考试时间/地区_查看各地区报名时间");
        openActivity(ShowTestTimeActivity.class);
    }

    @OnClick(R.id.rl_show_test_time)
    public void rl_show_test_time(View view) {

        MobclickAgent.onEvent(getActivityContext(), "click95");//查看测试时间

        com.h.a.b.a_2.c().b(getActivityContext(), "考试时间/地区_查看各地区考试时间");
        Intent intent = new Intent(getActivityContext(), ShowTestTimeActivity.class);
        // isTestTime true selects the test-time listing; the sign-up row opens the same screen
        // without it.
        intent.putExtra("isTestTime", true);
        openIntent(intent);
    }

    @Override
    public void onLeftImageClick() {
        // The result is set before the base handling, so it is in place if the screen closes.
        if (testInfoChanged) {
            setResultOk();
        }
        super.onLeftImageClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with a pending change sets the result; the key still goes to the base
        // handling either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && testInfoChanged) {
            setResultOk();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setResultOk() {
        // No data Intent is attached; the caller sees only RESULT_OK.
        setResult(Activity.RESULT_OK);
    }
}
