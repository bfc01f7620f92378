// Stand-in for the zxing capture handler (not served by any registry): decodes nothing.
package com.mining.app.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Vector;

public class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler(Activity activity, Vector<?> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
