/*
 * Checks that ClearVideoAdapter, given one group of two cached downloads, reports the count and
 * total byte size through OnClearVideoListener after selectAll. The sizes are chosen so that their
 * sum goes past 2 GiB, beyond int range, so the total comes out right only when summed as a long.
 */
package com.draremex.android.accountlife.adapter;

import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.domain.DownloadInfoWapper;
import com.draremex.android.accountlife.listener.OnClearVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cn.woblog.android.downloader.domain.DownloadInfo;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClearVideoAdapterTest {

    /** Two cached videos of 1.5 GB each, all selected: the listener is told 3 GB. */
    @Test
    public void selectAllReportsTheSizeOfVideosPastTwoGigabytes() throws Exception {
        List<DownloadInfo> videos = new ArrayList<DownloadInfo>();
        for (int i = 1; i <= 2; i++) {
            DownloadInfo info = new DownloadInfo();
            info.setId(i);
            // 1536 MiB each: 1536 × 1024 × 1024 = 1,610,612,736 bytes, which still fits an int;
            // the 1536L literal keeps the product in long arithmetic.
            info.setSize(1536L * 1024 * 1024);
            videos.add(info);
        }
        DownloadInfoWapper group = new DownloadInfoWapper();
        group.setParentId(1);
        group.setDatas(videos);
        ClearVideoAdapter adapter = new ClearVideoAdapter(RuntimeEnvironment.getApplication());
        adapter.setDatas(Collections.singletonList(group));
        // Holds the reported count and size; -1 means onChanged has not run yet, which the wait
        // below tests for.
        final long[] reported = {-1, -1};
        adapter.setOnClearVideoListener(new OnClearVideoListener() {
            @Override
            public void onRequery() {
            }

            @Override
            public void onChanged(int size, long downloadedSize) {
                reported[0] = size;
                reported[1] = downloadedSize;
            }
        });

        adapter.selectAll();
        // The report may arrive after selectAll returns, so the test polls for up to five seconds
        // before asserting.
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reported[0] != -1;
            }
        });

        assertEquals(2, reported[0]);
        // 2 × 1,610,612,736 = 3,221,225,472 bytes, above Integer.MAX_VALUE (2,147,483,647).
        assertEquals(3072L * 1024 * 1024, reported[1]);
    }
}
