/*
 * Starts the transaction work through TransactionStarter whenever a connectivity broadcast arrives
 * and the network is reported available. With no network, the broadcast is ignored.
 */
package com.draremex.android.accountlife.transaction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.woblog.android.downloader.utils.NetworkUtils;

import com.draremex.android.accountlife.transaction.core.TransactionStarter;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			TransactionStarter.start(context);
		}
	}

}
