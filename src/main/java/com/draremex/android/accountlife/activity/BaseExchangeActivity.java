/*
 * Redeems an Exchange for the logged-in user by claiming an unassigned ExchangeAccount on the
 * backend and showing its credentials. startExchange checks the network and login, shows the
 * account dialog when the exchange already carries an account, and otherwise goes through
 * queryExchangeAccount and saveExchangeAccount. Their callbacks end either in onExchangeFailed or
 * in the success hooks. On success the inherited user-changed flag is set, so leaving the screen
 * returns RESULT_OK.
 */
package com.draremex.android.accountlife.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.woblog.android.downloader.utils.NetworkUtils;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.ExchangeAccount;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.util.Logger;
import com.draremex.android.accountlife.util.ToastUtils;

public class BaseExchangeActivity extends BaseUserChangeActivity {

	/**
	 * Balance left after paying the price; written before the query starts and read by its
	 * callback.
	 */
	double priceDifference;
	private Dialog accountDialog;
	private Dialog successDialog;

	/**
	 * Requires a logged-in user, because getLoggedInUser returns null otherwise; startExchange
	 * ensures this through checkLogin.
	 */
	protected void queryExchangeAccount(final Exchange exchange) {
		final User user = getLoggedInUser();
		// Only the integer part of the price counts: a balance of 500 and a price of 300.7 give
		// 200 and proceed, while a balance of 250 gives -50 and fails.
		priceDifference = user.getPrice() - exchange.getExchangePrice().intValue();
		if (priceDifference >= 0) {
			AVQuery<ExchangeAccount> query = Exchange.getQuery(ExchangeAccount.class);
			// Picks the first account of this exchange that no user has claimed yet.
			query.whereDoesNotExist("user");
			query.whereEqualTo("exchange", exchange);

			query.getFirstInBackground(new GetCallback<ExchangeAccount>() {

				public void done(ExchangeAccount object, AVException e) {
					if (e != null) {
						onExchangeFailed();
						return;
					}
					saveExchangeAccount(object, user, exchange, priceDifference);
				}

				
			});
		} else {
			onExchangeFailed();
		}
	}

	//建立user和exchangeAccount的关系
	final void saveExchangeAccount(final ExchangeAccount exchangeAccount, final User user, final Exchange exchange, final double priceDifference) {
		Logger.debug("exchange query account:{}", exchangeAccount.toString());
		// Claims the account by linking it to the user; the success steps run only after the save
		// completes without error.
		exchangeAccount.setUser(user);
		exchangeAccount.saveInBackground(new SaveCallback() {
			public void done(AVException e) {
				if (e != null) {
					onExchangeFailed();
					return;
				}
				// Order: subclass hook, dialog with the credentials, flag for the result, then the
				// finished hook.
				onExchangeSuccess();
				showSuccessDialog(exchange, exchangeAccount);
				markUserChanged();
				onExchangeFinished();
			}
		});
	}

	/**
	 * 兑换失败后调用
	 */
	protected void onExchangeFailed() {
		ToastUtils.showView(getActivity2(), R.layout.layout_me_hint, Toast.LENGTH_LONG);
		
	}
	
	protected void startExchange(Exchange exchange) {
		// Without a network only a toast appears; with one, a missing login opens LoginActivity
		// and the method stops here.
		if (!NetworkUtils.isNetworkAvailable(getActivity2())) {
			ToastUtils.show(getActivity2(), R.string.user_center_no_network, Toast.LENGTH_SHORT);
		} else {
			boolean logged = checkLogin(true);
			if (!logged) {
				return;
			}

			ExchangeAccount existAccount = exchange.getExchangeAccount();
			// An account already attached to the exchange is shown directly, with no query, price
			// check or save.
			if (existAccount == null) {
				queryExchangeAccount(exchange);
				return;
			}
			showAccountDialog(exchange, existAccount);
		}
	}

	protected void showAccountDialog(Exchange exchange, ExchangeAccount account) {
		// A new dialog is built whenever none exists or the old one is hidden, so reopening shows
		// the given account; a dialog already on screen is left untouched.
		if (accountDialog == null || !accountDialog.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(getActivity2());
			View view = inflater.inflate(R.layout.dialog_show_account,null);
			ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close_dialog);
			TextView tv_course_account = (TextView) view.findViewById(R.id.tv_course_account);
			TextView tv_init_password = (TextView) view.findViewById(R.id.tv_init_password);
			TextView tv_using_method = (TextView) view.findViewById(R.id.tv_using_method);
			tv_course_account.setText(account.getAccount());
			tv_init_password.setText(account.getPassword());
			fillUsingMethod(exchange, tv_using_method);
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissAccountDialog();
				}
			});
			accountDialog  = new Dialog(getActivity2(), R.style.loading_dialog);
			accountDialog.setCancelable(true);
			accountDialog.setContentView(view);
		}
		if (!accountDialog.isShowing())
		accountDialog.show();
	}

	protected void dismissAccountDialog() {
		if (accountDialog != null && accountDialog.isShowing()) {
			accountDialog.dismiss();
		}
	}
	
	
	protected void showSuccessDialog(Exchange exchange, ExchangeAccount account) {
		if (successDialog == null || !successDialog.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(getActivity2());
			View view = inflater.inflate(R.layout.dialog_exchange_success,null);
			ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close_dialog);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			TextView tv_cost = (TextView) view.findViewById(R.id.tv_cost);
			TextView tv_watch_address = (TextView) view.findViewById(R.id.tv_watch_address);
			TextView tv_course_account = (TextView) view.findViewById(R.id.tv_course_account);
			TextView tv_init_password = (TextView) view.findViewById(R.id.tv_init_password);
			TextView tv_using_method = (TextView) view.findViewById(R.id.tv_using_method);
			tv_title.setText(exchange.getPromotionName());
			// Shows the integer price with no decimals, the same amount queryExchangeAccount
			// subtracts.
			tv_cost.setText(StringUtils.formatDecimal(exchange.getExchangePrice().intValue(), 0));
			tv_watch_address.setText(exchange.getLearningUrl());
			tv_course_account.setText(account.getAccount());
			tv_init_password.setText(account.getPassword());
			fillUsingMethod(exchange, tv_using_method);
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissSuccessDialog();
				}
			});
			successDialog = new Dialog(getActivity2(), R.style.loading_dialog);
			successDialog.setCancelable(true);
			successDialog.setContentView(view);
		}
		if (!successDialog.isShowing())
			successDialog.show();
	}

	private void fillUsingMethod(Exchange exchange, TextView tv_using_method) {
		// Without a using method the view keeps its layout text.
		if (exchange.getUsingMethod() != null)
			tv_using_method.setText(exchange.getUsingMethod().getContent());
		
	}

	protected void dismissSuccessDialog() {
		if (successDialog != null && successDialog.isShowing()) {
			successDialog.dismiss();
		}
	}
	
	/**
	 * Shows the user's balance with no decimals; requires a logged-in user.
	 */
	protected void showPrice(TextView tv_exchange_price) {
		User user = getLoggedInUser();
		tv_exchange_price.setText(StringUtils.formatDecimal(user.getPrice(), 0));
	}
	
	protected void onExchangeFinished() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 0 is the one checkLogin uses for LoginActivity. A RESULT_OK from it runs
		// the success hook, marks the user changed and calls onExchangeFinished, without showing
		// the success dialog.
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				onExchangeSuccess();
				markUserChanged();
				onExchangeFinished();
			}
			break;
		}
		// super is still called for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	protected void onExchangeSuccess() {
		
	}
}
