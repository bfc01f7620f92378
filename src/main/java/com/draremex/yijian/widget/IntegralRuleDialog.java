/*
 * Shows the points rules from dialog_integral_rule at 85% of screen width, without a title. Both
 * its confirm and close views dismiss it.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.yijian.R;

public class IntegralRuleDialog extends Dialog {
	private Context mContext;
	@Bind(R.id.id_know)
	TextView tv_know;
	@Bind(R.id.id_cancle)
	ImageView iv_x;

	public IntegralRuleDialog(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.dialog_integral_rule);
		// Binding must follow setContentView so that id_know and id_cancle exist.
		ButterKnife.bind(this);
		// 去掉黑色边框
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// For example, a 720-pixel-wide display gives (int)(720 × 0.85) = 612 pixels.
		params.width = (int) (this.getWindow().getWindowManager()
				.getDefaultDisplay().getWidth() * 0.85);
		window.setAttributes(params);
	}

	/**
	 * Unlike the email dialogs, this one does not call setCanceledOnTouchOutside(false), so the
	 * platform default for outside taps applies.
	 */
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
		dismiss();
	}
}
