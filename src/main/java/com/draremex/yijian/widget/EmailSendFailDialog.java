/*
 * Shows a titleless failure notice from dialog_send_fail_email at 85% of screen width, which
 * ignores touches outside it. Its id_back button dismisses it.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.yijian.R;

public class EmailSendFailDialog extends Dialog {
	private Context mContext;

	public EmailSendFailDialog(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.dialog_send_fail_email);
		// Binding must follow setContentView, because the binder looks up id_back in the layout
		// that has just been set.
		ButterKnife.bind(this);
		// 去掉黑色边框
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The width is the display width scaled and truncated by the int cast. For example, a
		// 1080-pixel display gives (int)(918.0) = 918 pixels.
		params.width = (int) (this.getWindow().getWindowManager()
				.getDefaultDisplay().getWidth() * 0.85);
		window.setAttributes(params);
		setCanceledOnTouchOutside(false);
	}

	@OnClick(R.id.id_back)
	public void know(View view) {
		dismiss();
	}

}
