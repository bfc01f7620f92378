/*
 * Base for list adapters that redraw when a queued background task reports back: onNotify calls
 * notifyDataSetChanged. isLogin reports whether a current user exists.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;

import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.task.QueueTaskAbstract;

/*
 * 用户执行完子线程后更新adapter
 * 
 * */
public abstract class TaskBaseAdapter<T> extends CustomBaseAdapter<T> implements
		QueueTaskAbstract.OnNotifyKnowPointListener {

	public TaskBaseAdapter(Context context) {
		super(context);
	}

	public void onDestroy() {

	}
	
	/**
	 * 是否登录
	 * */
	public boolean isLogin() {
		if (User.getCurrentUser() != null) {
			return true;
		} else {
			return false;
		}
	} 

	@Override
	public void onNotify() {
		notifyDataSetChanged();
	}

}
