/*
 * Feeds decoded QR results straight into ScanqrActivity.handleDecode, without the camera, and
 * checks which screen each text opens.
 */
package com.draremex.android.accountlife.ui.common;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.draremex.android.accountlife.ui.tii.activity.ExaminationListActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanqrActivityTest {

    /** A scanned 模拟试题 code opens that paper list; any other code opens as a web page. */
    @Test
    public void scannedCodesOpenTheirPages() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ScanqrActivity scan = Robolectric.buildActivity(ScanqrActivity.class).setup().get();
        // A URL ending "?kdnmst1" must open ExaminationListActivity with title "会计电算化" and
        // selectCategory 1; the Result carries no raw bytes or result points, and the second
        // argument is null.
        scan.handleDecode(new Result("http://kd.example.com/?kdnmst1", null, null, BarcodeFormat.QR_CODE), null);
        Intent list = shadowOf(scan).getNextStartedActivity();
        assertEquals(ExaminationListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("会计电算化", list.getStringExtra("title"));
        assertEquals(1, list.getIntExtra("selectCategory", -1));

        // Any other text is passed on unchanged as the "url" extra of the started screen.
        scan.handleDecode(new Result("http://kd.example.com/news", null, null, BarcodeFormat.QR_CODE), null);
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals("http://kd.example.com/news", web.getStringExtra("url"));
        // Finishing is checked only after both scans, so it is not tied to either scan alone.
        assertTrue(scan.isFinishing());
    }
}
