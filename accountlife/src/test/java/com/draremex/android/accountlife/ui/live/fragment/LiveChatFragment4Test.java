package com.draremex.android.accountlife.ui.live.fragment;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.draremex.android.accountlife.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveChatFragment4Test {

    /** The user who rated leaves the chat while the rating count is still on its way: the screen closes quietly. */
    @Test
    public void ratingCountAfterLeavingIsDropped() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("LiveSubjectPingfen", "[{\"objectId\":\"p1\",\"score\":4,\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"u1\"},"
                + "\"liveSubject\":{\"__type\":\"Pointer\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\"}}]");
        CountDownLatch left = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                left.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        LiveChatFragment4 chat = new LiveChatFragment4();
        chat.setLiveSubjectObjectId("ls1");
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        screen.pause().stop().destroy();
        left.countDown();
        CountDownLatch counted = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(counted::countDown);
        counted.await(5, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();

        assertEquals(1, chat.userScoreCount);
        assertNull(chat.getActivity());
    }
}
