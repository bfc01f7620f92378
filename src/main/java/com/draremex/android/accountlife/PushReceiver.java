/*
 * Receives push broadcasts and reads the channel and data extras, parsing the data extra as JSON
 * into a MessageInfo. The message is then dispatched on its type. One type runs CurrentUserSaver
 * in the background to save the current user through Logger. Type 0 stores the message and sends
 * an ACTION_PUSH_MESSAGE broadcast. The context field is set in onReceive and read afterwards by
 * the helpers and the background task. Any exception in onReceive is caught and logged, and the
 * push is dropped.
 */
package com.draremex.android.accountlife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.draremex.android.accountlife.domain.MessageInfo;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.utils.BroadcastUtils;
import com.draremex.android.accountlife.utils.JsonUtils;
import com.draremex.android.accountlife.utils.Logger;
import com.draremex.android.accountlife.utils.PushMessageStore;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * Set on each onReceive before dispatching, because saveAndBroadcast and CurrentUserSaver read
	 * it rather than take a parameter.
	 */
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			this.context = context;
			String action = intent.getAction();
			// Missing extras or data that is not valid JSON throws here, and the catch below logs
			// it.
			String channel = intent.getExtras().getString("com.avos.avoscloud.Channel");
			JSONObject json = new JSONObject(intent.getExtras().getString("com.avos.avoscloud.Data"));

			Logger.log("push get action:" + action + " on channel:" + channel + " with data:" + json);

			dispatchPush(json);
		} catch (Exception e) {
			Logger.log("push error: " + e.getMessage());
		}

	}

	private void dispatchPush(JSONObject json) {
		if (json == null) {
			return;
		}
		MessageInfo message = JsonUtils.toObject(json, MessageInfo.class);
		int type = message.getType();
		// Only the two listed types have an action; any other type is ignored.
		switch (type) {
			case 81676454:
				handleUserPush(message);
				break;
			case 0:
				saveAndBroadcast(message);
				break;
			default:
				break;
		}
	}

	private void handleUserPush(MessageInfo message) {
		new CurrentUserSaver().execute();
	}

	private void saveAndBroadcast(MessageInfo message) {
		Intent intent = new Intent();
		intent.setAction(AppConfig.ACTION_PUSH_MESSAGE);
		// The message is stored before the broadcast, so receivers of ACTION_PUSH_MESSAGE can
		// already read it.
		PushMessageStore.save(context, message);
		BroadcastUtils.send(context, intent);
	}

	class CurrentUserSaver extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			return saveCurrentUser(params);
		}

		protected Boolean saveCurrentUser(Void... params) {
			// Reads the current user when the task runs, not when the push arrived.
			User currentUser = User.getCurrentUser();
			return Logger.saveUser(context, currentUser);
		}

	}

}
