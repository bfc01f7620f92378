// Stand-in for the zxing capture inactivity timer (not served by any registry): never closes the screen.
package com.mining.app.zxing.decoding;

import android.app.Activity;

public class InactivityTimer {

    public InactivityTimer(Activity activity) {
    }

    public void onActivity() {
    }

    public void shutdown() {
    }
}
