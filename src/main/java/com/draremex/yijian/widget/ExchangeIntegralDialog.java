/*
 * An exchange confirmation dialog that the caller configures after construction. It fills two text
 * lines, picks an enabled or disabled exchange button via canExchange or noExchange, and registers
 * listeners. The cancel button's text decides its role: when set to 积分获取规则 it is restyled, and
 * tapping it fires RuleListener after closing. Tapping exchange notifies ExchageTomatoListener,
 * then closes.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.yijian.R;

public class ExchangeIntegralDialog extends Dialog {
	private Context mContext;
	@Bind(R.id.id_need_tomato_size)
	TextView needTextView;
	@Bind(R.id.id_overplus)
	TextView overplusTextView;
	@Bind(R.id.id_exchange)
	TextView exchangeTextView;
	@Bind(R.id.id_cancle)
	TextView cancleTextView;
	private RuleListener ruleListener;
	private ExchageTomatoListener exchangeListener;

	/**
	 * Only this constructor inflates the layout and binds the views the setters rely on.
	 */
	public ExchangeIntegralDialog(Context context) {
		super(context);
		mContext = context;
		initView();

	}

	protected ExchangeIntegralDialog(Context context,
			boolean cancelOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelOnTouchOutside, cancelListener);

	}

	protected ExchangeIntegralDialog(Context context, int theme) {
		super(context, theme);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.exchange_integral);
		ButterKnife.bind(this);
		// 去掉黑色边框
		getWindow().setBackgroundDrawable(new BitmapDrawable());

	}

	public void setFirstText(String text) {
		needTextView.setText(text);
	}

	public void setNextText(String text) {
		overplusTextView.setText(text);
	}

	public void setCancleText(String text) {
		cancleTextView.setText(text);
		// The comparison reads the text back from the view, so only an exact match with 积分获取规则
		// triggers the grey rules styling.
		if (cancleTextView.getText().toString().equals("积分获取规则")) {
			cancleTextView.setBackground(mContext.getResources().getDrawable(
					R.drawable.bg_study_intagral_no));
			cancleTextView.setTextColor(mContext.getResources().getColor(
					R.color.study_main_color));
		}
	}

	public void noExchange() {
		// Disabling the view also stops x_exchange from firing, so the listener cannot be reached
		// in this state.
		exchangeTextView.setText("无法兑换");
		exchangeTextView.setTextColor(mContext.getResources().getColor(
				R.color.study_goods_live_course_module_teacher_name_color));
		exchangeTextView.setEnabled(false);
		exchangeTextView.setBackground(mContext.getResources().getDrawable(
				R.drawable.bg_study_intagral_no));
	}

	/**
	 * Reverses every change noExchange makes: text, colour, enabled state and background.
	 */
	public void canExchange() {
		exchangeTextView.setText("兑换");
		exchangeTextView.setTextColor(mContext.getResources().getColor(
				R.color.study_white));
		exchangeTextView.setEnabled(true);
		exchangeTextView.setBackground(mContext.getResources().getDrawable(
				R.drawable.common_btn_bg));
	}

	@OnClick(R.id.id_cancle)
	public void x_cancle(View view) {
		// Dismiss runs first, so the rules listener is free to open another dialog, such as the
		// rules dialog, without overlap.
		dismiss();
		if (cancleTextView.getText().toString().equals("积分获取规则")) {
			if (ruleListener != null)
				ruleListener.onRule();
		}
	}

	@OnClick(R.id.id_exchange)
	public void x_exchange(View view) {

		// The listener runs before dismiss; with no listener set, the tap just closes the dialog.
		if (exchangeListener != null)
			exchangeListener.onExchage();
		dismiss();
	}

	public void setExchangeListener(ExchageTomatoListener exchangeListener) {
		this.exchangeListener = exchangeListener;
	}

	/**
	 * Callback for a confirmed exchange, invoked only from x_exchange.
	 */
	public interface ExchageTomatoListener {
		public void onExchage();
	}

	public void setRuleListener(RuleListener ruleListener) {
		this.ruleListener = ruleListener;
	}

	/**
	 * Callback for the rules link, invoked only when the cancel button's text is 积分获取规则.
	 */
	public interface RuleListener {
		public void onRule();
	}

}
