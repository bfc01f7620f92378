/*
 * Checks, under Robolectric, the three broadcasts the app reacts to: a push payload sent straight
 * to PushReceiver, a connectivity change that uploads unsynced video progress, and a
 * download-complete broadcast that updates a saved handout. Each test sends its broadcast and then
 * idles the main looper, so the receiver's work runs before the assertions. The network test also
 * polls with Wait until no unsynced record is left. The tests share state through the app's local
 * databases (DBController, RecordDBController) and, for uploads, through the JSON table files read
 * by Cloud.rows.
 */
package com.draremex.android.accountlife;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.domain.Pdf;
import com.draremex.android.accountlife.domain.VideoViewRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The receivers of the manifest: push messages, network back, system downloads finished. */
@RunWith(RobolectricTestRunner.class)
public class AppReceiversTest {

    /**
     * The Robolectric application that every broadcast goes through and every database is opened
     * on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A LeanCloud push of type 0 is kept for the message screen; other types are not. */
    @Test
    public void pushMessageIsStored() {
        // Two payloads are sent in turn: type 0 with a time, title and alert, then type 5; the
        // count of 1 below shows the type-5 one was not kept.
        for (String data : new String[]{"{\"type\":0,\"time\":1500000000000,\"title\":\"开课提醒\",\"alert\":\"今晚八点直播\"}",
                "{\"type\":5,\"title\":\"其他\"}"}) {
            // setComponent makes the broadcast explicit to PushReceiver, so delivery does not
            // depend on a matching intent filter; the channel and data travel as extras keyed
            // under com.avos.avoscloud.
            app.sendBroadcast(new Intent("com.draremex.push").setComponent(new ComponentName(app, PushReceiver.class))
                    .putExtra("com.avos.avoscloud.Channel", "public").putExtra("com.avos.avoscloud.Data", data));
            idleMainLooper();
        }
        // Exactly one row, and queryFirstMessage returns the alert text of the type-0 payload.
        assertEquals(1, DBController.getInstance(app).queryAllMessage().size());
        assertEquals("今晚八点直播", DBController.getInstance(app).queryFirstMessage().getAlert());
    }

    /** When the network comes back, video progress kept offline is uploaded and marked synced. */
    @Test
    public void networkBackUploadsVideoProgress() throws Exception {
        // The record is saved with isSync 1 and status 2 so that queryNotSyncVideoRecord is
        // expected to list it until the upload; genenertor is called after the fields are set and
        // before saving.
        VideoViewRecord record = new VideoViewRecord();
        record.setUid("u1");
        record.setVideoId("v9");
        record.setStatus(2);
        record.setIsSync(1);
        record.genenertor();
        final RecordDBController db = RecordDBController.getInstance(app);
        db.newOrUpdate(record);
        // A bare CONNECTIVITY_ACTION with no extras and no component; whichever receiver listens
        // for it starts the upload.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleMainLooper();
        // Up to 50 rounds of 100 ms, idling the main looper each round; if the list never empties,
        // Wait returns quietly and the assertion below fails instead.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return db.queryNotSyncVideoRecord().isEmpty();
            }
        });
        assertTrue(db.queryNotSyncVideoRecord().isEmpty());
        // rows is also the assertion message, so a failure prints the stored table; the matches
        // expect a space after each colon, so they depend on how the rows are written out.
        String rows = Cloud.rows("VideoViewRecord");
        assertTrue(rows, rows.contains("\"videoId\": \"v9\"") && rows.contains("\"status\": 2"));
    }

    /** A finished system download marks its handout as downloaded; an unknown id changes nothing. */
    @Test
    public void finishedHandoutDownloadIsMarked() {
        // A handout row with down id "42" and type 0 is saved before any broadcast.
        Pdf pdf = new Pdf();
        pdf.setDownId("42");
        pdf.setType(0);
        DBController db = DBController.getInstance(app);
        db.newOrUpdateDoRecord(pdf);
        // Id 7 is sent before 42; the check at the top of each round sees type 0 again after id 7,
        // which shows an unknown id left row 42 alone.
        for (long id : new long[]{7, 42}) {
            assertEquals(0, db.queryPdfByDownId(42).getType());
            app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idleMainLooper();
        }
        // Only the broadcast for id 42 turns the type into 1.
        assertEquals(1, db.queryPdfByDownId(42).getType());
    }
}
