/*
 * After a course purchase, asks a user with no bound phone to verify a number by SMS code and then
 * moves on to the purchased course. initData parses the course from the intent, registers an SMS
 * SDK event handler and watches the phone field, so the get-code button is enabled only for a
 * valid number. SDK results reach smsHandler as messages: a sent code starts the button countdown,
 * a verified code stores the phone on the current user and opens the next screen, and a failure
 * shows a toast. Skipping, verifying and pressing back each finish this screen after starting
 * another.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.accountlife.view.CountDownButton;
import com.draremex.android.accountlife.view.TitleBar;

import java.lang.ref.WeakReference;

/**
 * 没有绑定手机，提示用户绑定手机
 */
public class BuyNoBindPhoneActivity extends BaseTitleActivity implements TextWatcher {

  /**
   * Message what codes passed from the SMS callback to smsHandler; they only need to differ from
   * each other.
   */
  public static final int MSG_COUNTDOWN_START = 1000;
  public static final int MSG_VERIFY_SUCCESS = 1001;
  public static final int MSG_VERIFY_FAILED = 1002;

  @Bind(R.id.tb) TitleBar tb;
  @Bind(R.id.cb_get_code) CountDownButton cbGetCode;
  @Bind(R.id.et_code) EditText etCode;
  @Bind(R.id.btn_change_exam_ok) Button btnChangeExamOk;
  @Bind(R.id.et_phone) EditText etPhone;
  @Bind(R.id.tv_title) TextView tvTitle;

  private String verifyCode;
  private String phone;
  /**
   * Decides routing: when it is non-empty, both skipping and successful verification open
   * GivingGiftActivity.
   */
  private String givingInfo;
  private LiveCourse liveCourse;

  /**
   * Created while the activity is constructed on the main thread, so with no explicit Looper its
   * messages are handled there, which lets SDK callbacks reach the views.
   */
  private final SmsHandler smsHandler = new SmsHandler(BuyNoBindPhoneActivity.this);

  private EventHandler eventHandler;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buynobindphone);
    ButterKnife.bind(this);
  }

  @Override protected void onDestroy() {
    // Unregistering the SDK handler and dropping queued messages keep late SMS results from
    // driving this screen after it is destroyed.
    if (eventHandler != null) {
      SMSSDK.unregisterEventHandler(eventHandler);
      eventHandler = null;
    }
    smsHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override public void onRightButtonClick() {
    super.onRightButtonClick();
    if (TextUtils.isEmpty(givingInfo)) {
      Intent intent = new Intent(this, CourseNoticeActivity.class);
      // The course travels in its string form, the same form that initData parses with
      // LiveCourse.parseAVObject.
      intent.putExtra("LiveCourse", liveCourse.toString());
      startActivity(intent);
    } else {
      Intent intent = new Intent(this, GivingGiftActivity.class);
      intent.putExtra("LiveCourse", liveCourse.toString());
      startActivity(intent);
    }

    finish();
  }

  @Override protected void initTitleBar() {
    super.initTitleBar();
    tb.showCityTitle();
    tb.setTitle("购买成功");
    tb.hiddenLeft();
    tb.setRightButtonText(R.string.skip);
    cbGetCode.changebackground(R.drawable.selector_nobindphone_code_button);
  }

  @Override protected void initData() {
    super.initData();
    initSms();
    String liveCourseStr = getIntent().getStringExtra("LiveCourse");
    try {
      liveCourse = (LiveCourse) LiveCourse.parseAVObject(liveCourseStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
    givingInfo = liveCourse.getGivingInfo();
    tvTitle.setText("您已成功购买【" + liveCourse.getName() + "】课程");
    etPhone.addTextChangedListener(this);
  }

  /**
   * 初始化短信sdk
   */
  private void initSms() {
    // 初始化短信SDK
    SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
    eventHandler = new EventHandler() {
      @Override public void afterEvent(int event, int result, Object data) {
        // Result -1 with event 3 or 2 maps to a success message. Any other result, whatever the
        // event, posts MSG_VERIFY_FAILED with the SDK's data. A -1 result for any other event
        // posts nothing.
        if (result == -1) {//操作成功
          if (event == 3) {//验证结果
            Message message = new Message();
            message.what = MSG_VERIFY_SUCCESS;
            smsHandler.sendMessage(message);
          } else if (event == 2) {//发送验证码成功
            Message message = new Message();
            message.what = MSG_COUNTDOWN_START;
            smsHandler.sendMessage(message);
          }
        } else {//验证码错误
          Message message = new Message();
          message.what = MSG_VERIFY_FAILED;
          message.obj = data;
          smsHandler.sendMessage(message);
        }
      }
    };

    SMSSDK.registerEventHandler(eventHandler);
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override public void afterTextChanged(Editable editable) {
    String phoneStr = editable.toString().trim();
    // An empty string, or one rejected by StringUtils.isPhone, disables the button, so a code can
    // only be requested for a number that passes the check.
    if (!TextUtils.isEmpty(phoneStr) && StringUtils.isPhone(phoneStr)) {
      cbGetCode.setEnabled(true);
    } else {
      cbGetCode.setEnabled(false);
    }
  }

  private class SmsHandler extends Handler {
    private final WeakReference<BuyNoBindPhoneActivity> activityRef;

    public SmsHandler(BuyNoBindPhoneActivity activity) {
      activityRef = new WeakReference<BuyNoBindPhoneActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      // Messages that arrive after the activity has been collected are dropped.
      BuyNoBindPhoneActivity activity = activityRef.get();
      if (activity != null) {
        switch (msg.what) {
          case MSG_COUNTDOWN_START:
            BuyNoBindPhoneActivity.this.startCountDown();
            break;
          case MSG_VERIFY_SUCCESS:
            BuyNoBindPhoneActivity.this.onVerifySuccess();
            break;
          case MSG_VERIFY_FAILED:
            ToastUtils.show(activity, "验证码错误或失效，请重新获取", Toast.LENGTH_SHORT);
            break;
          default:
            break;
        }
      }
    }
  }

  /**
   * 验证成功，保存手机号到云
   */
  private void onVerifySuccess() {
    User user = getCurrentUser();
    // The verified phone becomes both the username and the mobile number; saveEventually queues
    // the save, and navigation goes ahead without waiting for it.
    user.setUsername(phone);
    user.setMobilePhoneNumber(phone);
    user.saveEventually();
    if (TextUtils.isEmpty(givingInfo)) {
      Intent intent = new Intent(getActivityContext(), LiveCourseDetailActivity.class);
      // Page is set to 2 before toString so the value travels in the extra, which this screen
      // sends under the lowercase key "livecourse" together with isbuy true.
      liveCourse.setPage(2);
      intent.putExtra("livecourse", liveCourse.toString());
      intent.putExtra("isbuy", true);
      startActivity(intent);
    } else {
      Intent intent = new Intent(this, GivingGiftActivity.class);
      intent.putExtra("LiveCourse", liveCourse.toString());
      startActivity(intent);
    }
    finish();
  }

  @OnClick({
      R.id.btn_change_exam_ok, R.id.cb_get_code
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_change_exam_ok:
        // Submits the code for the phone currently typed, so phone is read again here even if it
        // changed after the code was requested.
        verifyCode = etCode.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.submitVerificationCode("86", phone, verifyCode);
        break;
      case R.id.cb_get_code:
        phone = etPhone.getText().toString().trim();
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // Requests a code; the countdown starts only when the SDK reports the send as done, not on
        // the click itself.
        SMSSDK.getVerificationCode("86", phone);
        break;

      default:
        break;
    }
  }

  /**
   * 按钮倒计时开始
   */
  public void startCountDown() {
    if (cbGetCode != null) {
      cbGetCode.startCountDown();
    }
  }

  @Override public void onBackPressed() {
    // Back always leads to the course detail screen with page 2, whatever givingInfo holds, after
    // super has already started finishing this activity.
    super.onBackPressed();
    Intent intent = new Intent(getActivityContext(), LiveCourseDetailActivity.class);
    liveCourse.setPage(2);
    intent.putExtra("livecourse", liveCourse.toString());
    intent.putExtra("isbuy", true);
    startActivity(intent);
    finish();
  }
}
