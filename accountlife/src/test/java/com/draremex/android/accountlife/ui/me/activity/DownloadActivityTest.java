/*
 * Robolectric tests for the downloads screen, fed directly through the downloader library's
 * database rather than the Cloud store. store writes one DownloadInfo per video, and each test
 * stores one finished and one paused video in the same chapter. texts flattens a view's text so
 * assertions can search it. One test checks the counts for the finished video and its listing on
 * the details screen. The other uses edit mode, select all and delete all on the in-progress page,
 * then checks that only the finished record remains in the database.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /**
     * The id is reused as the objectId suffix, file name and cTime. courseId 0 and parentId 1 put
     * every stored record in the same chapter, 第一章 总论.
     */
    private static void store(int id, String name, DownloadStatus status) {
        DownloadInfo info = new DownloadInfo();
        info.setId(id);
        info.setObjectId("v" + id);
        info.setName(name);
        info.setUrl("http://example.com/v" + id + ".mp4");
        info.setPath(RuntimeEnvironment.getApplication().getFilesDir() + "/v" + id + ".mp4");
        // Each record is 3 * 1024 * 1024 bytes; a DONE record gets full progress, any other status
        // 1024 bytes.
        info.setSize(3 * 1024 * 1024);
        info.setProgress(status == DownloadStatus.DONE ? 3 * 1024 * 1024 : 1024);
        info.setStatus(status);
        info.setCourseId(0);
        info.setParentId(1);
        info.setParentName("第一章 总论");
        info.setcTime(id);
        // The record goes straight into the library's database, which the activity reads when it
        // is built.
        DBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdate(info);
    }

    /**
     * Concatenates the text of every TextView under the view in depth-first order, each followed
     * by |; e.g. a row with texts a and b gives "a|b|", and a view with no TextView gives "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void aFinishedDownloadIsListedUnderItsCategory() {
        store(1, "会计的概念", DownloadStatus.DONE);
        store(2, "会计要素", DownloadStatus.PAUSE);
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idleMainLooper();
        // Only the DONE record counts: 3 * 1024 * 1024 bytes reads as 3.0M, so both totals show
        // one video of 3.0M.
        assertEquals("1视频/3.0M", ((TextView) downloads.findViewById(R.id.base_count)).getText().toString());
        assertEquals("1视频/3.0M", ((TextView) downloads.findViewById(R.id.all_count)).getText().toString());

        // Opening the category starts the details screen, which is built from the recorded intent.
        downloads.findViewById(R.id.ll_account_base).performClick();
        Intent next = shadowOf(downloads).getNextStartedActivity();
        ViedeoDetailsActivity videos = Robolectric.buildActivity(ViedeoDetailsActivity.class, next).setup().get();
        ExpandableListView elv = (ExpandableListView) videos.findViewById(R.id.elv);
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        // The finished video is expected as the only child of a single chapter group.
        assertEquals(1, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        View row = adapter.getChildView(0, 0, true, null, elv);
        assertTrue(texts(row).contains("会计的概念"));
    }

    @Test
    public void deleteAllInEditModeRemovesTheUnfinishedDownloads() throws Exception {
        store(1, "会计的概念", DownloadStatus.DONE);
        store(2, "会计要素", DownloadStatus.PAUSE);
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ((ViewPager) downloads.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 of the pager is the in-progress list; idling lets it load before counting.
        idleMainLooper();
        final ListView lv = (ListView) downloads.findViewById(R.id.lv_downloading);
        // Only the paused record is in progress, so the adapter holds one entry.
        assertEquals(1, lv.getAdapter().getCount());
        // populateItems makes the ListView create its child views, so getChildAt(0) is not null.
        shadowOf(lv).populateItems();
        assertTrue(texts(lv.getChildAt(0)).contains("会计要素"));

        // The title bar's right button switches to edit mode, where check_all and delete_all are
        // used.
        downloads.findViewById(R.id.title_bar_right_button).performClick();
        idleMainLooper();
        downloads.findViewById(R.id.check_all).performClick();
        // Polls until the first row's checkbox shows as ticked, then idles before deleting.
        Wait.until(() -> checked(lv));
        idleMainLooper();
        downloads.findViewById(R.id.delete_all).performClick();
        Wait.until(() -> lv.getAdapter().getCount() == 0);
        assertEquals(0, lv.getAdapter().getCount());
        // One record is left and it is the DONE one, so delete all removed only the unfinished
        // download.
        assertEquals(1, DBController.getInstance(RuntimeEnvironment.getApplication()).queryAllDownload().size());
        assertEquals(DownloadStatus.DONE, DBController.getInstance(RuntimeEnvironment.getApplication()).queryAllDownload().get(0).getStatus());
    }

    /**
     * Creates the rows before reading, then reports the first row's cb_select state; it needs at
     * least one row in the list.
     */
    private static boolean checked(ListView lv) {
        shadowOf(lv).populateItems();
        return ((CheckBox) lv.getChildAt(0).findViewById(R.id.cb_select)).isChecked();
    }
}
