/*
 * Confirms that an email was sent for a live session and offers three actions: close, change the
 * address, or resend. Change opens EmailWriteDialog with the same liveId and title. Resend posts
 * through ApiService on an IO thread and shows an EmailSendingDialog while it waits. On the main
 * thread it then opens either a fresh success dialog or an EmailSendFailDialog. liveId, email and
 * title are carried forward, so each follow-up dialog can repeat the action.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EmailSendSuccessDialog extends Dialog {
	private Context mContext;
	/**
	 * Looked up in initView after the layout is set; it stays null if read before the constructor
	 * finishes.
	 */
	private CheckBox autoSendEmail;// 是否自动发送邮件

	private long liveId;
	/**
	 * The address a resend goes to, and the one passed to the next success dialog.
	 */
	private String email;// 用户的email
	private String title;

	private TextView tv_change_email;
	private TextView tv_resend_email;

	public EmailSendSuccessDialog(Context context, long liveId, String email,
                                  String title) {
		super(context);
		mContext = context;
		this.liveId = liveId;
		this.email = email;
		this.title = title;
		initView();
	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.dialog_send_success_email);
		ButterKnife.bind(this);
		// 去掉黑色边框
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) (this.getWindow().getWindowManager()
				.getDefaultDisplay().getWidth() * 0.85);
		window.setAttributes(params);

		setCanceledOnTouchOutside(false);

		// Runs after setContentView and ButterKnife.bind, so these ids resolve against
		// dialog_send_success_email.
		autoSendEmail = (CheckBox) findViewById(R.id.id_auto_send);
		tv_change_email = (TextView) findViewById(R.id.id_change_email);
		tv_resend_email = (TextView) findViewById(R.id.id_resend);

		autoSendEmail
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					@Instrumented
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// The check change is only forwarded to VdsAgent; the box's state is not
						// stored here.
						VdsAgent.onCheckedChanged(this, buttonView, isChecked);
					}
				});
	}

	/**
	 * 知道了
	 * 
	 * @param view
	 */
	@OnClick(R.id.id_know)
	public void know(View view) {
		dismiss();
	}

	@OnClick(R.id.id_change_email)
	public void change(View view) {
		// With no network, the user is told and this dialog stays open, so they can retry.
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtil.show(mContext, R.string.public_network_error_text);
			return;
		}
		EmailWriteDialog emailWriteDialog = new EmailWriteDialog(mContext,
				liveId, title);
		emailWriteDialog.show();
		// The write dialog is shown before this one is dismissed, so there is no moment with
		// neither on screen.
		dismiss();
	}

	@OnClick(R.id.id_resend)
	public void resend(View view) {
		// This network check is the same as in change. Failing it leaves the dialog open with a
		// toast.
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtil.show(mContext, R.string.public_network_error_text);
			return;
		}
		sendEmail(email, title);
		// The dialog closes right away. The request's outcome appears later as a new success or
		// fail dialog built from mContext.
		dismiss();
	}

	/**
	 * Sends to the liveId field; the email and title arguments are the caller's values, here the
	 * stored fields.
	 */
	private void sendEmail(String email, String title) {
		showLoadingView();
		// subscribeOn(io) keeps the request off the UI thread. observeOn(mainThread) lets the
		// callbacks show dialogs safely.
		ApiService.createNewApiService3()
				.sendEmailToUser(2, 1, liveId, email, title).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
					@Override
					public void call(Object o) {
						try {
							JSONObject jsonObject = new JSONObject(o
									.toString());
							// Success requires both "s" equal to 1 and "data" equal to "success".
							// For example, {"s":1,"data":"fail"} or {"s":0} leads to the fail
							// dialog.
							if (jsonObject.getInt("s") == 1) {
								if (jsonObject.getString("data").equals(
										"success"))
									showSuccessView();
								else
									showFailView();
							} else
								showFailView();
							// The spinner is hidden only after the result dialog has been shown.
							hideLoadingView();
						} catch (JSONException e) {
							e.printStackTrace();
							// A body that is not JSON, or lacks "s" or "data", counts as a failed
							// send.
							showFailView();
							hideLoadingView();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Transport or server errors delivered to onError also show the fail
						// dialog.
						showFailView();
						hideLoadingView();
					}
				});
	}

	/**
	 * Created lazily on the first send and reused, so repeated sends show the same loading dialog.
	 */
	private EmailSendingDialog dialog;

	private void showLoadingView() {
		if (dialog == null)
			dialog = new EmailSendingDialog(mContext);
		dialog.show();
	}

	private void hideLoadingView() {
		// A guard for hide being called before any show created the dialog.
		if (dialog != null)
			dialog.dismiss();
	}

	private void showSuccessView() {
		// A new instance is built each time, carrying the same liveId, email and title so that
		// resend works again.
		EmailSendSuccessDialog emailSendSuccessDialog = new EmailSendSuccessDialog(
				mContext, liveId, email, title);
		emailSendSuccessDialog.show();
	}

	private void showFailView() {
		EmailSendFailDialog emailSendFailDialog = new EmailSendFailDialog(
				mContext);
		emailSendFailDialog.show();
	}

}
