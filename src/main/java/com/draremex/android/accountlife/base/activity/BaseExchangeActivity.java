/*
 * Exchanges a user's price balance for an account tied to an Exchange. A click checks the network
 * and login, then either shows an account the exchange already carries or checks the balance and
 * queries for a free ExchangeAccount of that exchange. saveAccount assigns that account to the
 * user and saves it in the background. Two dialogs show the account and password, and a login
 * result on request code 0 marks the user changed and refreshes the price.
 */
package com.draremex.android.accountlife.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.woblog.android.downloader.utils.NetworkUtils;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.ExchangeAccount;
import com.draremex.android.accountlife.domain.User;

public class BaseExchangeActivity extends BaseUserChangeActivity {
	/**
	 * Holds the balance computed by the latest requestExchange; it is written before the
	 * background query starts.
	 */
	double balance;
	private Dialog accountDialog;
	private Dialog successDialog;


	protected void requestExchange(Exchange exchange) {
		User user = getCurrentUser();
		// Price 100 and exchange price 80 give 20, which passes; price 50 gives -30 and the
		// insufficient hint; a balance of exactly 0 still passes.
		balance = user.getPrice() - exchange.getExchangePrice().intValue();
		if (balance >= 0) {
			AVQuery<ExchangeAccount> query = Exchange.getQuery(ExchangeAccount.class);
			// Asks for the first account of this exchange that has no user yet;
			// ExchangeAccountCallback receives the result.
			query.whereDoesNotExist("user");
			query.whereEqualTo("exchange", exchange);
			query.getFirstInBackground(new ExchangeAccountCallback(this, user, exchange));
		} else {
			showInsufficientHint();
		}
	}

	final void saveAccount(ExchangeAccount account, User user, Exchange exchange, double balance) {
		LogUtils.log("exchange query account:{}", account.toString());
		// The user is set before the save so that the save writes the assignment;
		// AccountSaveCallback gets the user, balance, exchange and account to act on the outcome.
		account.setUser(user);
		account.saveInBackground(new AccountSaveCallback(this, user, balance, exchange, account));
	}

	protected void showInsufficientHint() {
		ToastUtils.showLayout(getHostActivity(), R.layout.layout_me_hint, Toast.LENGTH_LONG);
	}

	protected void onExchangeClick(Exchange exchange) {
		if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
			ToastUtils.show(getHostActivity(), R.string.user_center_no_network, Toast.LENGTH_SHORT);
		} else {
			// requireLogin(true) opens the login screen and returns false when no one is signed
			// in, so nothing more happens until that result returns.
			if (requireLogin(true)) {
				// An exchange that already carries an account is only shown, not requested again.
				if (exchange.getExchangeAccount() != null) {
					showAccountDialog(exchange, exchange.getExchangeAccount());
				} else {
					requestExchange(exchange);
				}
			}
		}
	}



	protected void showAccountDialog(Exchange exchange, ExchangeAccount exchangeAccount) {
		// A new dialog is built whenever none is showing, so each fresh open shows the current
		// exchange's data; while one is showing, the call leaves it unchanged.
		if (accountDialog == null || !accountDialog.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(getHostActivity());
			View v = inflater.inflate(R.layout.dialog_show_account, null);
			ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close_dialog);
			TextView tv_course_account = (TextView) v.findViewById(R.id.tv_course_account);
			TextView tv_init_password = (TextView) v.findViewById(R.id.tv_init_password);
			TextView tv_using_method = (TextView) v.findViewById(R.id.tv_using_method);
			tv_course_account.setText(exchangeAccount.getAccount());
			tv_init_password.setText(exchangeAccount.getPassword());
			setUsingMethod(exchange, tv_using_method);
			iv_close.setOnClickListener(new CloseAccountListener(this));
			accountDialog = new Dialog(getHostActivity(), R.style.loading_dialog);
			accountDialog.setCancelable(true);
			accountDialog.setContentView(v);
		}
		if (accountDialog.isShowing() == false) {
			accountDialog.show();
		}

	}

	protected void dismissAccountDialog() {
		if (accountDialog != null && accountDialog.isShowing()) {
			accountDialog.dismiss();
		}

	}

	protected void showSuccessDialog(Exchange exchange, ExchangeAccount account) {

		// Same rule as the account dialog: the dialog is rebuilt unless one is already showing.
		if (successDialog == null || !successDialog.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(getHostActivity());
			View v = inflater.inflate(R.layout.dialog_exchange_success, null);
			ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close_dialog);
			TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
			TextView tv_cost = (TextView) v.findViewById(R.id.tv_cost);
			TextView tv_watch_address = (TextView) v.findViewById(R.id.tv_watch_address);
			TextView tv_course_account = (TextView) v.findViewById(R.id.tv_course_account);
			TextView tv_init_password = (TextView) v.findViewById(R.id.tv_init_password);
			TextView tv_using_method = (TextView) v.findViewById(R.id.tv_using_method);
			tv_title.setText(exchange.getPromotionName());
			tv_cost.setText(StringUtils.formatDecimal(exchange.getExchangePrice().intValue(), 0));
			tv_watch_address.setText(exchange.getLearningUrl());
			tv_course_account.setText(account.getAccount());
			tv_init_password.setText(account.getPassword());
			setUsingMethod(exchange, tv_using_method);
			iv_close.setOnClickListener(new CloseSuccessListener(this));
			successDialog = new Dialog(getHostActivity(), R.style.loading_dialog);
			successDialog.setCancelable(true);
			successDialog.setContentView(v);
		}
		if (successDialog.isShowing() == false) {
			successDialog.show();
		}

	}

	private void setUsingMethod(Exchange exchange, TextView tv) {
		// Without a using method the text view keeps its layout text.
		if (exchange.getUsingMethod() != null) {
			tv.setText(exchange.getUsingMethod().getContent());
		}
	}

	protected void dismissSuccessDialog() {
		if (successDialog != null && successDialog.isShowing()) {
			successDialog.dismiss();
		}
	}


	protected void setPriceText(TextView textView) {
		textView.setText(StringUtils.formatDecimal(getCurrentUser().getPrice(), 0));
	}

	protected void refreshAfterResult() {
		refreshPrice();
	}

	protected void refreshPrice() {
	}

	protected void onViewsCreated() {
	}

	protected boolean isLoginRequired() {
		return true;
	}

	protected void onExchangeSucceeded(Exchange exchange, ExchangeAccount account) {
	}

	protected void onExchangeComplete(Exchange exchange, ExchangeAccount account) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume2 runs after the base onResume has reported to MobclickAgent.
		onResume2();
	}

	protected void onResume2() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one requireLogin uses for LoginActivity. On RESULT_OK the handler
		// hook runs, the user is marked changed so that leaving this screen returns RESULT_OK, and
		// the price refresh hook runs.
		switch (requestCode) {
		case 0: {
			if (resultCode == RESULT_OK) {
				notifyHandler();
				markUserChanged();
				refreshAfterResult();
			}
			break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void notifyHandler() {
	}
}
