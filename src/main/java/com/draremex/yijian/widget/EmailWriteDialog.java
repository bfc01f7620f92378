/*
 * Asks the user for an email address, pre-filled from the stored user profile or from an address
 * saved earlier for the current uid. On confirm, the address is checked for network access,
 * emptiness and format, then saved per uid and sent. The send goes through ApiService on an IO
 * thread with an EmailSendingDialog shown. It ends in either an EmailSendSuccessDialog carrying
 * the entered address or an EmailSendFailDialog.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EmailWriteDialog extends Dialog {
	private Context mContext;
	@Bind(R.id.id_email)
	EditText etEmail;

    /**
     * Set in the constructor before initView, which reads the user and saved email from it.
     */
    private SpUtil spUtil;
	@Bind(R.id.id_know)
	TextView tvIdKnow;
	private long liveId;
	private String title;

	public EmailWriteDialog(Context context, long liveId, String title) {
		super(context);
		mContext = context;
		this.liveId = liveId;
		this.title = title;
        // Must come before initView, or the pre-fill step would read a null spUtil.
        spUtil = SpUtil.getInstance(mContext);
		initView();
	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.dialog_write_email);
		ButterKnife.bind(this);
		// 去掉黑色边框
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) (this.getWindow().getWindowManager()
				.getDefaultDisplay().getWidth() * 0.85);
		window.setAttributes(params);
		setCanceledOnTouchOutside(false);
        LoginResponse.DataBean user = spUtil.getUser();
		// Pre-fill order: a non-empty, valid profile email wins; otherwise the email saved under
		// the uid string is used if valid; otherwise the field stays empty.
		if (!TextUtils.isEmpty(user.email)&&RegUtils.isEmail(user.email))
			etEmail.setText(user.email);
		else if (!TextUtils.isEmpty(spUtil.getEmail(spUtil.getUid()+"")) && RegUtils.isEmail(spUtil.getEmail(spUtil.getUid()+"")))
            etEmail.setText(spUtil.getEmail(spUtil.getUid()+""));
	}

	@OnClick(R.id.id_cancle)
	public void cancle(View view) {
		dismiss();
	}

	/**
	 * 知道了（确定按钮）
	 * 
	 * @param view
	 */
	@OnClick(R.id.id_know)
	public void know(View view) {
        // The network is checked before the address, so offline users see the network toast even
        // with an invalid address.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.public_network_error_text);
            return;
        }
		String email = etEmail.getText().toString().trim();
		if (TextUtils.isEmpty(email) || !RegUtils.isEmail(email)) {
			ToastUtil.show(mContext, R.string.jy_right_email_tip);
			return;
		}
		// 保存email
		spUtil.setEmail(spUtil.getUid()+"",email);
		sendEmail(email,title);
		// The dialog closes at once. The outcome arrives as a separate success or fail dialog
		// built from mContext.
		dismiss();
	}




	/**
	 * email is final so that the success callback can hand the typed address to the next dialog.
	 */
	private void sendEmail(final String email, String title) {
		showLoadingView();
		ApiService.createNewApiService3()
				.sendEmailToUser(2, 1, liveId, email, title).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
			@Override
			public void call(Object o) {
				try {
					JSONObject jsonObject = new JSONObject(o
							.toString());
					// The same rule as the success dialog applies: "s" must equal 1 and "data"
					// must equal "success". Any other value, parse error or stream error leads to
					// the fail view.
					if (jsonObject.getInt("s") == 1) {
						if (jsonObject.getString("data").equals(
								"success"))
							showSuccessView(email);
						else
							showFailView();
					} else
						showFailView();
					hideLoadingView();
				} catch (JSONException e) {
					e.printStackTrace();
					showFailView();
					hideLoadingView();
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				showFailView();
				hideLoadingView();
			}
		});
	}

	/**
	 * Lazily created and reused across sends from this dialog.
	 */
	private EmailSendingDialog dialog;

	private void showLoadingView() {
		if (dialog == null)
			dialog = new EmailSendingDialog(mContext);
		dialog.show();
	}

	private void hideLoadingView() {
		if (dialog != null)
			dialog.dismiss();
	}

	private void showSuccessView(String email) {
		// Passing the entered address means that resend in the success dialog targets what the
		// user typed.
		EmailSendSuccessDialog emailSendSuccessDialog = new EmailSendSuccessDialog(
				mContext, liveId, email,title );
		emailSendSuccessDialog.show();
	}

	private void showFailView() {
		EmailSendFailDialog emailSendFailDialog = new EmailSendFailDialog(
				mContext);
		emailSendFailDialog.show();
	}
}
