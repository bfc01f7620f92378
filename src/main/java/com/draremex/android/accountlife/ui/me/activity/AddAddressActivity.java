/*
 * Lets the user enter or edit a recipient name, phone, area and street address and saves them on
 * the current user. initData pre-fills the form from the user's stored recipient fields, and the
 * area row opens a city picker dialog whose result is read back from the current user when it
 * closes. The save button checks that all four fields are non-blank and that the phone passes
 * StringUtils.isPhone. It then saves the user in the background and, on success, posts
 * ADD_ADDRESS_SUCCESS on EventBus and closes.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.gensee.utils.StringUtil;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.AddressEvent;
import com.draremex.android.accountlife.view.TitleBar;
import com.draremex.android.accountlife.view.dialog.DialogForCity;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加收件地址
 */
public class AddAddressActivity extends BaseTitleActivity {

  @Bind(R.id.tb) TitleBar tb;

  @Bind(R.id.et_name) EditText etName;
  @Bind(R.id.et_phone) EditText etPhone;
  @Bind(R.id.tv_area) TextView tvArea;
  @Bind(R.id.et_detail_address) EditText etDetailAddress;
  @Bind(R.id.btn_change_exam_ok) Button btnChangeExamOk;

  @Bind(R.id.ll_area) LinearLayout llArea;

  /**
   * Trimmed copies of the form values, filled only when save passes validation.
   */
  private String recipientName;
  private String recipientPhone;
  private String area;
  private String detailAddress;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_addaddress);
    ButterKnife.bind(this);
  }

  @Override protected void initTitleBar() {
    super.initTitleBar();
    tb.showSettingTitle();
    tb.setTitle("添加地址");
  }

  @Override protected void initData() {
    super.initData();
    loadUserAddress();
  }

  /**
   * 加载用户之前保存地址
   */
  private void loadUserAddress() {
    User user = getCurrentUser();
    // A null recipient means nothing was stored before, so the form is left empty; otherwise all
    // four fields are filled from the user.
    if (user.getRecipient() != null) {
      etName.setText(user.getRecipient());
      etPhone.setText(user.getRecipientPhone());
      tvArea.setText(user.getRecipientArea());
      etDetailAddress.setText(user.getRecipientAddress());
    }
  }

  /**
   * 是否有输入为空
   */
  private boolean isInputIncomplete() {
    // Each value is trimmed first, so a field holding only spaces counts as empty; for example "
    // " becomes "" and makes the method return true.
    return StringUtil.isEmpty(tvArea.getText().toString().trim())
        || StringUtil.isEmpty(etDetailAddress.getText().toString().trim())
        || StringUtil.isEmpty(etName.getText().toString().trim())
        || StringUtil.isEmpty(etPhone.getText().toString().trim()) ? true : false;
  } @OnClick({
      R.id.btn_change_exam_ok, R.id.ll_area
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_change_exam_ok:
        //保存收货地址
        if (!isInputIncomplete()) {
          recipientName = etName.getText().toString().trim();
          area = tvArea.getText().toString().trim();
          recipientPhone = etPhone.getText().toString().trim();
          detailAddress = etDetailAddress.getText().toString().trim();

          // The phone check runs locally before any network call, so an invalid number only shows
          // a toast and nothing is saved.
          if (StringUtils.isPhone(recipientPhone)) {
            User user = getCurrentUser();
            user.setRecipientPhone(recipientPhone);
            user.setRecipientAddress(detailAddress);
            user.setRecipient(recipientName);
            user.saveInBackground(new SaveCallback() {
              @Override public void done(AVException e) {
                // A null exception means the save succeeded; on failure the exception text is
                // shown and the activity stays open so the user can retry.
                if (e == null) {
                  ToastUtils.show(getApplicationContext(), "保存成功");
                  EventBus.getDefault().post(AddressEvent.ADD_ADDRESS_SUCCESS);
                  finish();
                } else {
                  ToastUtils.show(getApplicationContext(), e.toString());
                }
              }
            });
          } else {
            ToastUtils.show(getApplicationContext(), "请输入正确的手机号");
          }
        } else {
          ToastUtils.show(this, "请将信息填写完整");
        }
        break;
      case R.id.ll_area:
        //三级联动选择
        Dialog dialog = DialogForCity.getInstance().createDialog(this);
        dialog.show();
        // Whenever the dialog closes, the listener refreshes tvArea from the current user's stored
        // area, whether or not a new area was picked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override public void onDismiss(DialogInterface dialog) {
            tvArea.setText(getCurrentUser().getRecipientArea());
          }
        });
        break;

      default:
        break;
    }
  }
}
