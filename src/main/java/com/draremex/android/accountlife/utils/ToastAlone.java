/*
 * Shows toasts from any thread by posting to the activity's UI thread. One shared Toast is reused,
 * so a new message replaces the text on screen instead of queuing behind it. The gravity overloads
 * give the shared toast a position and set mGravitySet. The plain overloads then cancel that toast
 * and make a fresh one, so a positioned message does not move later plain ones. A second Toast
 * shows inflated layouts for showMeHint and is released by cancelPrice.
 */
package com.draremex.android.accountlife.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ToastAlone {
	// 一段时间内的消息进行缓存，下一段时间内针对当前代码只有一个消息
	private static Toast mToast = null;
	/**
	 * True while the shared toast has a gravity set by a gravity overload.
	 */
	private static boolean mGravitySet = false;

	private ToastAlone() {
	}

	public static void showToast(final Activity ctx, final int stringid, final int lastTime) {
		ctx.runOnUiThread	(new Runnable() {
				
				@Override
				public void run() {
					// A toast left positioned by a gravity overload is replaced, so this message
					// shows at the default position.
					if(mToast == null || mGravitySet){
						if(mToast != null){
							mToast.cancel();
						}
						mToast = Toast.makeText(ctx, stringid, lastTime);
						mGravitySet = false;
					}
					mToast.setText(stringid);
					mToast.setDuration(lastTime);
					mToast.show();
				}
			});
	}
	
	public static void showToast(final Activity ctx, final String tips, final int lastTime) {
		ctx.runOnUiThread	(new Runnable() {
				
				@Override
				public void run() {
					if(mToast == null || mGravitySet){
						if(mToast != null){
							mToast.cancel();
						}
						mToast = Toast.makeText(ctx, tips, lastTime);
						mGravitySet = false;
					}
					mToast.setText(tips);
					mToast.setDuration(lastTime);
					mToast.show();
				}
			});
	}
	
	public static void showToast(final Activity ctx,final int gravity, final int stringid, final int lastTime) {
		ctx.runOnUiThread	(new Runnable() {
			
			@Override
			public void run() {
				// Reuses any existing toast, even one made by a plain overload; setGravity then
				// moves it.
				if(mToast == null){
					mToast = Toast.makeText(ctx, stringid, lastTime);
				}
				mToast.setText(stringid);
				mToast.setDuration(lastTime);
				mToast.setGravity(gravity, 0, 0);
				mGravitySet = true;
				mToast.show();
			}
		});
	}
	
	public static void showToast(final Activity ctx,final int gravity, final String text, final int lastTime) {
		ctx.runOnUiThread	(new Runnable() {
			
			@Override
			public void run() {
				if(mToast == null){
					mToast = Toast.makeText(ctx, text, lastTime);
				}
				mToast.setText(text);
				mToast.setDuration(lastTime);
				mToast.setGravity(gravity, 0, 0);
				mGravitySet = true;
				mToast.show();
			}
		});
	}
	
	private static Toast customToast;
	public static void showMeHint(final Activity ctx, final int id, final int time) {
		
		ctx.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The custom toast keeps the Activity from its first creation until cancelPrice
				// clears it; every call inflates a new view into it.
				if (customToast == null) {
					customToast = new Toast(ctx);
					customToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				}
				customToast.setView(View.inflate(ctx, id, null));
				customToast.setDuration(time);
				customToast.show();
			}
		});
		
	}
	
	
	/**
	 * Not posted to the UI thread, unlike the show methods.
	 */
	public static void cancelPrice() {
		if (customToast != null) {
			customToast.cancel();
			customToast = null;
		}
	}
}
