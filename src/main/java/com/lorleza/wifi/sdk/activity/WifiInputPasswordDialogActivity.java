/*
 * Dialog-style activity that shows one network's SSID, takes its password and returns it to the
 * caller started through launch with startActivityForResult. The "wifiVo" parcelable read in
 * onCreate is handed back unchanged on connect, along with "ssidPassword" and buttonType 1, the
 * same code WifiMoreActionDialogActivity uses for connect. Cancel returns RESULT_CANCELED with no
 * data. The eye icon switches the field between masked and visible password input.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.util.SdkPreferences;
import com.lorleza.wifi.sdk.vo.WifiVo;

/**
 * wifi密码输入界面
 */
public class WifiInputPasswordDialogActivity extends Activity implements OnClickListener {

	private EditText passwordInput;
	private ImageView eyeIconView;
	/**
	 * Mirrors the field's current input type; false means masked, so the first tap on the eye
	 * reveals the text.
	 */
	private boolean passwordVisible = false;
	 Button connectButton;

	private WifiVo wifiVo;

	public static void launch(Activity activity, Bundle bundle, int requestCode) {
		Intent intent = new Intent(activity, WifiInputPasswordDialogActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {

		int viewId = v.getId();
		if (viewId == R.id.view_eye_icon) {
			// Saved before the input type changes and restored afterwards so the cursor stays
			// where the user left it.
			int selectionStart = passwordInput.getSelectionStart();
			if (passwordVisible) {
				eyeIconView.setImageResource(R.drawable.icon_eye_normal);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordVisible = false;
			} else {
				eyeIconView.setImageResource(R.drawable.icon_eye_selected);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordVisible = true;
			}
			passwordInput.setSelection(selectionStart);
		} else if (viewId == R.id.button_cancel) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (viewId == R.id.button_connect) {
			// Read as typed; an empty password is returned without any check here.
			String ssidPassword = passwordInput.getText().toString();
			Bundle bundle = new Bundle();
			// Value 1 is the connect code shared with WifiMoreActionDialogActivity's connect
			// button.
			bundle.putInt("buttonType", 1);
			bundle.putString("ssidPassword", ssidPassword);
			// Null when the activity was launched without a "wifiVo" extra; it is passed back as
			// is.
			bundle.putParcelable("wifiVo", wifiVo);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Flag written by LorleZaWifiSdk.setPadMode; the orientation is requested before the
		// layout is set.
		if (SdkPreferences.getFlag(getApplicationContext(), "padMode")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.lorleza_sdk_dialog_wifi_input_password);

		Window window = getWindow();
		// Stretches the dialog window to full screen width while its height follows the content.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TextView ssid = (TextView) findViewById(R.id.view_ssid);
		eyeIconView = (ImageView) findViewById(R.id.view_eye_icon);
		passwordInput = (EditText) findViewById(R.id.view_input_wifi_password);
		connectButton = (Button) findViewById(R.id.button_connect);
		findViewById(R.id.button_cancel).setOnClickListener(this);
		eyeIconView.setOnClickListener(this);
		connectButton.setOnClickListener(this);
		addPasswordInputWatcher();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			wifiVo = bundle.getParcelable("wifiVo");
			if (wifiVo != null) {
				ssid.setText(wifiVo.ssid);
			}
		}
		
		// 0 means setStyle never stored a main color, so the layout's own color stays; the cast
		// requires the SSID view's background to be a GradientDrawable.
		int colorMainStyle = SdkPreferences.getInt(getApplicationContext(), "styleMain");
		if (colorMainStyle != 0) {
			((GradientDrawable) ssid.getBackground()).setColor(colorMainStyle);
		}
	}

	private void addPasswordInputWatcher() {
		PasswordTextWatcher watcher = new PasswordTextWatcher(this);
		passwordInput.addTextChangedListener(watcher);
	}
}
