/*
 * Tests a chat fragment's handling of a rating count that arrives after its screen is gone, and
 * the order of history and live messages in its list. The shared helper leaveBeforeTheCountArrives
 * is also used by the replay chat test. It holds AsyncTask's serial executor with a latch, so any
 * background work the fragment queues on that executor cannot run until the host activity has been
 * destroyed. It then releases the executor and drains the work, so the test observes what the
 * fragment does with a late result.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.ChatHis;
import com.gensee.entity.ChatMsg;
import com.gensee.rtdemo.chat.PublicMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveChatFragment4Test {

    /** Rated by the current user, the chat is added to a screen that closes before the rating count, held back until then, comes in. */
    static void leaveBeforeTheCountArrives(Fragment chat) throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("LiveSubjectPingfen", "[{\"objectId\":\"p1\",\"score\":4,\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"u1\"},"
                + "\"liveSubject\":{\"__type\":\"Pointer\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\"}}]");
        // The blocker task parks the serial executor on this latch for up to five seconds.
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so any work the fragment
        // queues waits behind it.
        CountDownLatch left = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                left.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the interruption is not lost on the executor
                // thread.
                Thread.currentThread().interrupt();
            }
        });
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its startup work is queued while the
        // blocker still holds the executor.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        // Destroying the screen before the latch opens means the count cannot have been delivered
        // while the activity was alive.
        screen.pause().stop().destroy();
        left.countDown();
        // A marker task queued after everything else runs only once all earlier tasks on the
        // serial executor have finished, so awaiting it means the fragment's background work is
        // done.
        CountDownLatch counted = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(counted::countDown);
        counted.await(5, TimeUnit.SECONDS);
        // Idling the main looper delivers any results posted back to the main thread, now after
        // the activity is gone.
        shadowOf(getMainLooper()).idle();
    }

    /** The user who rated leaves the chat while the rating count is still on its way: the screen closes quietly. */
    @Test
    public void ratingCountAfterLeavingIsDropped() throws Exception {
        LiveChatFragment4 chat = new LiveChatFragment4();
        chat.setLiveSubjectObjectId("ls1");
        leaveBeforeTheCountArrives(chat);

        // 1 is the single seeded LiveSubjectPingfen row by u1 for ls1, so the late result was
        // still read into the fragment.
        assertEquals(1, chat.userScoreCount);
        // A null activity shows the fragment stayed detached after the late result was handled.
        assertNull(chat.getActivity());
    }

    /** Chat history stays on screen, ahead of a live message that arrives after it. */
    @Test
    public void historyStaysWhenLiveMessageArrives() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveChatFragment4 chat = new LiveChatFragment4();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        ChatHis his = new ChatHis();
        his.setUsername("小王");
        his.setContent("老师好");
        // History is loaded first and the live message appended after it, so the expected order is
        // history at position 0 and live at 1.
        chat.loadHistory(Collections.singletonList(his));
        ChatMsg live = new ChatMsg();
        live.setSender("李老师");
        live.setContent("开始上课");
        chat.appendMessages(Collections.singletonList(live));

        ListView list = (ListView) chat.getView().findViewById(R.id.chat_context_listview);
        assertEquals(2, list.getCount());
        // getRich holds the displayed text; position 0 still being the history entry shows that
        // appending did not replace the history.
        assertEquals("老师好", ((PublicMessage) list.getItemAtPosition(0)).getRich());
        assertEquals("开始上课", ((PublicMessage) list.getItemAtPosition(1)).getRich());
    }
}
