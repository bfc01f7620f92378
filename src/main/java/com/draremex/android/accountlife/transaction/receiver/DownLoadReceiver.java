/*
 * Finds the Pdf record tied to a finished download by its download id, sets its type to 1 and
 * writes it back to the same database.
 */
package com.draremex.android.accountlife.transaction.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.woblog.android.downloader.db.DBController;

import com.draremex.android.accountlife.domain.Pdf;

public class DownLoadReceiver extends BroadcastReceiver
{
	private DBController dbController;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		dbController = DBController.getInstance(context);
		// An absent extra reads as 0, and if no Pdf matches, nothing is written.
		long down = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
		Pdf p = dbController.queryPdfByDownId(down);
		if (p != null)
		{
			p.setType(1);
			dbController.newOrUpdateDoRecord(p);
		}
	}
}
