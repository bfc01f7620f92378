/*
 * Concrete management screen: the launch helpers start it, optionally with ssid, password and type
 * extras, and it gives the base class an orange main color plus slide animations for
 * relativeInfoLayout. showInfoPanel measures the panel at its parent's width to learn its full
 * height, collapses it to 1 pixel, makes it visible and slides it down to that height.
 * hideInfoPanel slides it up from its last measured height. Both durations are the height in dp
 * plus 200 ms.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.LorleZaWifiSdk;
import com.lorleza.wifi.sdk.core.SlideDownAnimation;
import com.lorleza.wifi.sdk.core.SlideUpAnimation;

/**
 * Wifi管理界面
 */
public class WifiManagerActivity extends WifiManagerBaseActivity {

    public static void launch(Activity activity) {
        // Starts the screen with no network extras.
        launch(activity, null, null, 0);
    }

    public static void launch(Activity activity, String ssid, String ssidPassword, int ssidType) {
        // Sets the SDK's static context, so the LorleZaWifiSdk setters work after this even
        // without init.
        LorleZaWifiSdk.context  = activity.getApplicationContext();
        Intent intent = new Intent(activity, WifiManagerActivity.class);
        // Extras are added only when both ssid and password are non-null; otherwise ssidType is
        // ignored and the screen starts plain.
        if (ssid != null && ssidPassword != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ssid", ssid);
            bundle.putString("ssidPassword", ssidPassword);
            bundle.putInt("ssidPasswordType", ssidType);
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    protected final int getMainStyleColor() {
        return R.color.lorleza_sdk_skin_main_style_bg_orange;
    }

    @Override
    protected final void showInfoPanel() {
        View mInfoLayout = relativeInfoLayout;
        // Exact parent width with unspecified height yields the panel's natural height even while
        // hidden; the parent must already be laid out, or the width is 0.
        mInfoLayout.measure(View.MeasureSpec.makeMeasureSpec(((View) mInfoLayout.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = mInfoLayout.getMeasuredHeight();
        // Starts the collapsed panel at 1 pixel so the slide grows it from almost nothing up to
        // the measured height.
        mInfoLayout.getLayoutParams().height = 1;
        mInfoLayout.setVisibility(View.VISIBLE);

        Animation animation = new SlideDownAnimation(mInfoLayout, height);
        // Pixels converted to dp plus a 200 ms base: 300 px at density 2.0 gives 150 + 200 = 350
        // ms.
        int duration = (int) (height / mInfoLayout.getContext()
                .getResources().getDisplayMetrics().density) + 200;
        animation.setDuration(duration);
        mInfoLayout.startAnimation(animation);
    }

    @Override
    protected final void hideInfoPanel() {
        View mInfoLayout = relativeInfoLayout;
        // Reuses the height from the last measure pass, such as the one in showInfoPanel, rather
        // than measuring again.
        int height = mInfoLayout.getMeasuredHeight();
        Animation animation = new SlideUpAnimation(mInfoLayout, height);
        int duration = (int) (height / mInfoLayout.getContext()
                .getResources().getDisplayMetrics().density) + 200;
        animation.setDuration(duration);
        mInfoLayout.startAnimation(animation);
    }
}
