/*
 * Exercises real downloads of a knowledge point's video against a local HttpServer, through
 * KnowPointActivity's download mode. serve fills a 300000-byte pattern and answers plain requests
 * with 200 and Range requests with 206 from the requested offset. When holdFirst is set, the first
 * plain request stalls after 100000 bytes until release is counted down. addDownload seeds one
 * point pointing at the server, sets Wi-Fi, and adds the point. The tests then poll the
 * downloader's stored record for status and progress and compare the saved file with the source
 * bytes. The @After method releases any stalled handler and stops the server.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadStatus;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.view.ItemVideoChild;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Caching a knowledge point's video in the download mode of KnowPointActivity (the cn.woblog downloader). */
@RunWith(RobolectricTestRunner.class)
public class KnowPointDownloadTest {

    /**
     * Source bytes the server sends; serve fills them, and the tests compare the downloaded file
     * against them.
     */
    private final byte[] video = new byte[300000];
    /**
     * Holds the first stalled response until counted down, either by the pause test or by stop
     * after each test.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * The last Range header the server received, such as "bytes=110000-"; it is written on the
     * server thread and read by the test thread.
     */
    private volatile String range;
    /**
     * Set by a test before addDownload to make the first plain request stall midway.
     */
    private volatile boolean holdFirst;
    private HttpServer server;

    /** Serves the video; the first full request stops after 100000 bytes until released. Ranges are answered with 206. */
    private String serve() throws IOException {
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 7);
        // Port 0 lets the system pick a free port, and the returned url is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String r = ex.getRequestHeaders().getFirst("Range");
                // Strips the header down to its start offset: "bytes=110000-" gives 110000.
                // Without a header the response starts at 0.
                int from = r == null ? 0 : Integer.parseInt(r.replaceAll("\\D+(\\d+)-.*", "$1"));
                if (r != null) range = r;
                // The declared length is always the rest of the file from the offset, so 300000
                // for a plain request and 190000 from offset 110000.
                ex.sendResponseHeaders(r == null ? 200 : 206, video.length - from);
                OutputStream out = ex.getResponseBody();
                try {
                    // A stalled first response flushes 100000 bytes so the client can report that
                    // progress. It then waits up to 10 s and sends only 10000 more before closing.
                    if (r == null && holdFirst) {
                        out.write(video, 0, 100000);
                        out.flush();
                        release.await(10, TimeUnit.SECONDS);
                        out.write(video, 100000, 10000);
                    } else {
                        out.write(video, from, video.length - from);
                    }
                } catch (Exception ignored) {
                }
                ex.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
    }

    @After
    public void stop() {
        // Counts down first so that a handler still stalled on the latch returns before the server
        // stops.
        release.countDown();
        server.stop(0);
    }

    /** Opens the chapter's points on wifi, selects the one point in download mode and adds it. */
    private KnowPointActivity addDownload() throws Exception {
        String url = serve();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi must be active before the add tap, because off Wi-Fi the activity refuses to
        // queue.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // chapterId 7 matches the data extra below, so this single point is the only row.
        Cloud.seed("KnowledgePoint", "[{\"objectId\":\"k1\",\"id\":101,\"chapterId\":7,\"courseId\":0,\"orderIndex\":1,\"content\":\"会计要素\","
                + "\"videoId\":{\"__type\":\"File\",\"objectId\":\"f1\",\"name\":\"v.mp4\",\"url\":\"" + url + "\"}}]");
        final KnowPointActivity activity = Robolectric.buildActivity(KnowPointActivity.class,
                new Intent().putExtra("data", 7).putExtra("courseId", 0).putExtra("title", "第一章")).setup().get();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getListView().getChildCount() > 0;
            }
        });
        // Enters download mode from the title bar, then drains the looper so the row's checkbox is
        // ready to tap.
        activity.tb.findViewById(R.id.title_bar_right_image).performClick();
        idleMainLooper();
        row(activity).cb_select.performClick();
        activity.findViewById(R.id.tv_add_download).performClick();
        idleMainLooper();
        return activity;
    }

    /**
     * The chapter has one point, so child 0 of the list is always its row.
     */
    private static ItemVideoChild row(KnowPointActivity activity) {
        return (ItemVideoChild) activity.getListView().getChildAt(0);
    }

    /**
     * Reads the first stored download, the only one these tests create.
     */
    private static DownloadInfo stored(Context context) {
        return DBController.getInstance(context).queryAllDownload().get(0);
    }

    @Test
    public void addedVideoIsDownloadedWhole() throws Exception {
        final KnowPointActivity activity = addDownload();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                // The download runs on its own thread, so the test polls the stored status instead
                // of idling the looper.
                return stored(activity).getStatus() == DownloadStatus.DONE;
            }
        });
        DownloadInfo info = stored(activity);
        assertEquals(DownloadStatus.DONE, info.getStatus());
        assertEquals(300000, info.getSize());
        assertArrayEquals(video, Files.readAllBytes(new File(info.getPath()).toPath()));
        // Status text on the row changes through the main looper, so it is drained before reading
        // 已下载, which means "downloaded".
        idleMainLooper();
        assertEquals("已下载", ((TextView) row(activity).findViewById(R.id.tv_download_status1)).getText().toString());
    }

    @Test
    public void pausedDownloadResumesWhereItStopped() throws Exception {
        holdFirst = true;
        final KnowPointActivity activity = addDownload();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until at least the first 100000 bytes have arrived, which is the point
                // where the server stalls.
                return row(activity).getDownloadInfo() != null && row(activity).getDownloadInfo().getProgress() >= 100000;
            }
        });
        // Tapping the row's controller while the transfer is stalled pauses it. Releasing right
        // after lets the handler finish its short response so the connection closes.
        row(activity).getIv_download_controller().performClick();
        release.countDown();
        idleMainLooper();
        assertEquals(DownloadStatus.PAUSE, stored(activity).getStatus());
        // Gives the download thread time to write what it received before the file length is
        // measured.
        Thread.sleep(300);
        final long kept = new File(stored(activity).getPath()).length();
        // The kept part must hold at least the first chunk and less than the whole file. If all
        // 110000 bytes sent arrived, kept is 110000.
        assertTrue(kept >= 100000 && kept < video.length);

        // A second tap resumes. The client is expected to ask for the rest from the kept length,
        // so the server answers 206 from that offset.
        row(activity).getIv_download_controller().performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return stored(activity).getStatus() == DownloadStatus.DONE;
            }
        });
        // Proves the resume started at the kept length, for example "bytes=110000-", and the
        // byte-for-byte comparison proves the joined file is whole.
        assertEquals("bytes=" + kept + "-", range);
        assertTrue(Arrays.equals(video, Files.readAllBytes(new File(stored(activity).getPath()).toPath())));
    }
}
