/*
 * Click handler for the buy button of LiveBuyFragmentFor24Live. It reads the fragment's loaded
 * course and current user at click time, not when the handler is created.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.content.Intent;
import android.view.View;

import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.pay.PayDetailActivityForNew;

/** "Buy" opens the payment screen for the 24-hour live course; without a user, the login screen. */
class BuyClickListener implements View.OnClickListener {
    private final LiveBuyFragmentFor24Live fragment;

    BuyClickListener(LiveBuyFragmentFor24Live fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the course has loaded do nothing.
        if (fragment.liveCourse == null) {
            return;
        }
        if (fragment.getCurrentUser() == null) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), PayDetailActivityForNew.class);
        // The course is passed as its toString() text under the key "LiveCourse", and the payment
        // screen reads it back from there.
        intent.putExtra("LiveCourse", fragment.liveCourse.toString());
        fragment.startActivity(intent);
    }
}
