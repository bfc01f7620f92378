package com.draremex.yijian;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Waits (up to 5 s) for an answer from the stand-in server, running the main looper meanwhile. */
public class Wait {
    public static void until(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 50 && !c.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
