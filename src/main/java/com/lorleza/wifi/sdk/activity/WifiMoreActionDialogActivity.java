/*
 * Dialog activity listing the actions for one network, showing only the buttons that fit whether
 * it is connected, its updateType and its savedCount. A tap returns RESULT_OK with buttonType 1
 * for connect, 2 for update, 4 for remove or 8 for disconnect, together with the wifiVo it was
 * launched with. A touch no view consumes closes it without setting a result, so the caller
 * receives RESULT_CANCELED.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.util.SdkPreferences;
import com.lorleza.wifi.sdk.vo.WifiVo;

/**
 *  更多操作菜单
 */
public class WifiMoreActionDialogActivity extends Activity implements OnClickListener {

	/**
	 * These buttons are only ever made visible here; their starting visibility comes from the
	 * layout.
	 */
	private Button connectButton;
	private Button updateButton;
	private Button removeButton;
	private Button disconnectButton;

	private WifiVo wifiVo;

	public static void launch(Activity activity, Bundle bundle, int requestCode) {
		Intent intent = new Intent(activity, WifiMoreActionDialogActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {
		// The codes are distinct bit values 1, 2, 4 and 8; 0 marks a click on any other view.
		int buttonType;

		int viewId = v.getId();
		if (viewId == R.id.button_more_action_connect) {
			buttonType = 1;
		} else if (viewId == R.id.button_more_action_update) {
			buttonType = 2;
		} else if (viewId == R.id.button_more_action_remove) {
			buttonType = 4;
		} else if (viewId == R.id.button_more_action_disconnect) {
			buttonType = 8;
		} else {
			buttonType = 0;
		}

		// A click with code 0 leaves the dialog open and returns nothing.
		if (buttonType != 0) {
			finishWithButtonType(buttonType);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (SdkPreferences.getFlag(getApplicationContext(), "padMode")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.lorleza_sdk_dialog_wifi_more_action);

		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TextView ssidView = (TextView) findViewById(R.id.view_ssid);
		connectButton = (Button) findViewById(R.id.button_more_action_connect);
		updateButton = (Button) findViewById(R.id.button_more_action_update);
		removeButton = (Button) findViewById(R.id.button_more_action_remove);
		disconnectButton = (Button) findViewById(R.id.button_more_action_disconnect);
		connectButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		removeButton.setOnClickListener(this);
		disconnectButton.setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			wifiVo = bundle.getParcelable("wifiVo");
			if (wifiVo != null) {
				ssidView.setText(wifiVo.ssid);
				int savedCount = wifiVo.savedCount;
				int updateType = wifiVo.updateType;
				// A missing "isConnectedWifi" extra reads as false, so the network is treated as
				// not connected.
				boolean isConnectedWifi = bundle.getBoolean("isConnectedWifi");
				if (isConnectedWifi) {
					// 已连接的Wifi：显示“取消保存”和“断开连接”，updateType不为0时显示“更新”
					removeButton.setVisibility(View.VISIBLE);
					disconnectButton.setVisibility(View.VISIBLE);
					if (updateType != 0) {
						updateButton.setVisibility(View.VISIBLE);
					}
				} else {
					// 未连接的Wifi：显示“连接”，updateType不为0时显示“更新”，savedCount大于0时显示“删除”
					connectButton.setVisibility(View.VISIBLE);
					if (updateType != 0) {
						updateButton.setVisibility(View.VISIBLE);
					}
					// For example, savedCount 0 leaves remove hidden, while savedCount 2 shows it.
					if (savedCount > 0) {
						removeButton.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		
		// Same rule as the password dialog: 0 keeps the layout color, and the background must be a
		// GradientDrawable.
		int colorMainStyle = SdkPreferences.getInt(getApplicationContext(), "styleMain");
		if (colorMainStyle != 0) {
			((GradientDrawable) ssidView.getBackground()).setColor(colorMainStyle);
		}
	}

	/**
	 * wifiVo is returned as received and can be null if no "wifiVo" extra was given.
	 */
	private void finishWithButtonType(int buttonType) {
		Bundle bundle = new Bundle();
		bundle.putInt("buttonType", buttonType);
		bundle.putParcelable("wifiVo", wifiVo);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Called only for touches that no child view consumed; finishing without setResult yields
		// RESULT_CANCELED.
		finish();
		return true;
	}
}
