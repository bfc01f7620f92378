package com.draremex.android.accountlife;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Waits up to 5 s for work on other threads, running the main looper in between. */
public final class Wait {

    private Wait() {
    }

    public static void until(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 50 && !c.call(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
    }
}
